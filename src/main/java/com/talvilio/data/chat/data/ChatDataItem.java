/*
 * A DefaultPageTracker subclass that adds nothing and passes its int argument to the superclass
 * constructor.
 */
package com.talvilio.data.chat.data;

public final class ChatDataItem extends soltalia.android.ui.extensions.DefaultPageTracker {
    public ChatDataItem(int i) {
        super(i);
    }
}
