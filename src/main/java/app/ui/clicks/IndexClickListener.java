/*
 * Click listener bound to a fixed index, so each click forwards that index to the callback and one
 * callback can serve many views.
 */
package app.ui.clicks;

import android.view.View;

public final class IndexClickListener implements View.OnClickListener {
    public final IndexCallback callback;
    public final int index;

    public IndexClickListener(IndexCallback callback, int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        callback.onIndexSelected(index);
    }

    public interface IndexCallback {
        void onIndexSelected(int index);
    }
}
