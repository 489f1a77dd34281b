package callback;

import android.view.View;

import java.util.function.IntConsumer;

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

    private final IntConsumer target;
    private final int sourceId;

    public ClickListener(Listener owner, int sourceId) {
        this((IntConsumer) owner::_internalCallbackOnClick, sourceId);
    }

    public ClickListener(ClickCallback owner, int sourceId) {
        this((IntConsumer) owner::onCallbackClick, sourceId);
    }

    public ClickListener(ClickHandler owner, int sourceId) {
        this((IntConsumer) owner::handleClick, sourceId);
    }

    private ClickListener(IntConsumer target, int sourceId) {
        this.target = target;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        target.accept(sourceId);
    }
}
