/*
 * Draws a stroke whose color is animated, with an optional color filter supplied through a value
 * callback. Cap, join and the other stroke settings go to BaseStrokeContent; this class puts color
 * and filter on the inherited paint just before delegating the drawing. Color changes reach this
 * object as an update listener.
 */
package shape;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ColorKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ValueCallbackKeyframeAnimation;
import com.airbnb.lottie.model.content.ShapeStroke;
import com.airbnb.lottie.value.LottieValueCallback;

public final class StrokeContent extends BaseStrokeContent {
    public final com.airbnb.lottie.model.layer.BaseLayer layer;
    public final String name;
    public final boolean hidden;
    public final ColorKeyframeAnimation colorAnimation;
    public ValueCallbackKeyframeAnimation colorFilterAnimation;

    public StrokeContent(
            com.airbnb.lottie.LottieDrawable drawable,
            com.airbnb.lottie.model.layer.BaseLayer layer,
            ShapeStroke stroke) {

        super(
                drawable,
                layer,
                stroke.g.toPaintCap(),
                stroke.h.toPaintJoin(),
                stroke.i,
                stroke.e,
                stroke.f,
                stroke.c,
                stroke.b);

        this.layer = layer;
        name = stroke.a_7;
        hidden = stroke.j;

        // The color animation is both listened to and handed to layer.e, so its updates notify
        // this content.
        final BaseKeyframeAnimation<Integer, Integer> colorObjectAnimation = stroke.d.s();
        colorAnimation = (ColorKeyframeAnimation) colorObjectAnimation;
        colorAnimation.addUpdateListener(this);
        layer.e(colorObjectAnimation);
    }

    @Override
    public void addValueCallback(
            final LottieValueCallback callback, final Object property) {

        // The base class sees every callback first; only the color and color-filter properties are
        // handled further here.
        super.addValueCallback(callback, property);

        if (property == LottieProperty.b) {
            colorAnimation.setValueCallback(callback);
        } else if (property == LottieProperty.K) {
            // Any previous filter animation is passed to layer.q before the field is replaced.
            ValueCallbackKeyframeAnimation previousColorFilterAnimation = colorFilterAnimation;
            if (previousColorFilterAnimation != null) {
                layer.q(previousColorFilterAnimation);
            }

            // A null callback removes the filter animation, so drawContent stops setting a filter.
            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new ValueCallbackKeyframeAnimation(callback, null);
                colorFilterAnimation.addUpdateListener(this);
                layer.e(colorAnimation);
            }
        }
    }

    @Override
    public void drawContent(
            Canvas canvas, Matrix parentMatrix, int parentAlpha) {

        // A hidden stroke draws nothing, not even the base-class drawing.
        if (hidden) return;

        final int color =
                colorAnimation.l(
                        colorAnimation.b(),
                        colorAnimation.d());

        // Color and filter must be on the paint before the base class draws with it.
        paint.setColor(color);
        ValueCallbackKeyframeAnimation colorFilterAnimation = this.colorFilterAnimation;
        if (colorFilterAnimation != null) {
            paint.setColorFilter((ColorFilter) colorFilterAnimation.f());
        }
        super.drawContent(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public String getName() {
        return name;
    }
}
