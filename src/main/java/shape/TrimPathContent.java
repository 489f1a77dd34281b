/*
 * Holds the animated start, end and offset of one trim path and relays any change in them to
 * registered listeners, such as a shape that it trims. All three animations are passed to layer.e
 * and listened to by this object.
 */
package shape;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;
import com.airbnb.lottie.model.content.ShapeTrimPath;

import java.util.ArrayList;
import java.util.List;

public final class TrimPathContent implements Content, BaseKeyframeAnimation.AnimationListener {
    public final ShapeTrimPath.Type type;
    public final boolean hidden;
    public final FloatKeyframeAnimation start;
    public final FloatKeyframeAnimation end;
    public final FloatKeyframeAnimation offset;

    /**
     * Raw list; addListener appends without checking, so a listener added twice is called twice.
     */
    public final ArrayList listeners = new ArrayList();

    public TrimPathContent(com.airbnb.lottie.model.layer.BaseLayer layer, ShapeTrimPath trimPath) {
        hidden = trimPath.e;
        type = trimPath.a;
        start = (FloatKeyframeAnimation) trimPath.b.s();
        end = (FloatKeyframeAnimation) trimPath.c.s();
        offset = (FloatKeyframeAnimation) trimPath.d.s();

        layer.e(start);
        layer.e(end);
        layer.e(offset);
        start.addUpdateListener(this);
        end.addUpdateListener(this);
        offset.addUpdateListener(this);
    }

    @Override
    public void onValueChanged() {
        // Listeners are called in the order they were added.
        for (int i = 0; i < listeners.size(); i++) {
            ((BaseKeyframeAnimation.AnimationListener) listeners.get(i)).onValueChanged();
        }
    }

    /**
     * A trim path takes nothing from neighboring contents.
     */
    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    }

    public void addListener(BaseKeyframeAnimation.AnimationListener listener) {
        listeners.add(listener);
    }
}
