/*
 * Name and avatar url under which the user's own replies appear.
 */
package com.talvilio.android.pushnotifications.chat

class ChatReplier(val username: String, val thumbnail: String)
