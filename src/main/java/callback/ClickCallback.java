package callback;

import android.view.View;

/**
 * A binding's click listener: each bound view gets its own instance with a fixed source id, and a
 * click calls the owning binding's onClick with that id.
 */
public final class ClickCallback implements View.OnClickListener {
    public interface ClickHandler {
        void onClick(int sourceId);
    }

    private final ClickHandler handler;
    private final int sourceId;

    public ClickCallback(ClickHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        handler.onClick(sourceId);
    }
}
