package callback;

import android.view.View;

/**
 * A binding's click listener: each bound view gets its own instance with a fixed source id, and a
 * click is forwarded to the owning binding with that id. Bindings name the owner interface in one
 * of three ways, so each form is accepted.
 */
public final class ClickListener implements View.OnClickListener {
    public interface Listener {
        void _internalCallbackOnClick(int sourceId);
    }

    public interface ClickCallback {
        void onCallbackClick(int id);
    }

    public interface ClickHandler {
        void handleClick(int sourceId);
    }

    private final Object owner;
    private final int sourceId;

    public ClickListener(Listener owner, int sourceId) {
        this.owner = owner;
        this.sourceId = sourceId;
    }

    public ClickListener(ClickCallback owner, int sourceId) {
        this.owner = owner;
        this.sourceId = sourceId;
    }

    public ClickListener(ClickHandler owner, int sourceId) {
        this.owner = owner;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        if (owner instanceof Listener) {
            ((Listener) owner)._internalCallbackOnClick(sourceId);
        } else if (owner instanceof ClickCallback) {
            ((ClickCallback) owner).onCallbackClick(sourceId);
        } else {
            ((ClickHandler) owner).handleClick(sourceId);
        }
    }
}
