/*
 * Draws a corner by adding an arc and then a line, both sized by interpolation times width.
 */
package app.ui.shape;

import shape.MutableStore;

public final class ShapeEdgeTreatment extends MutableStore {
    public final float unsetValue = -1f;

    @Override
    public final void getCornerPath(float width, float interpolation, TextLinkBuilder shapePath) {
        float sizeLeft = interpolation * width;
        shapePath.addArc(sizeLeft, 270f - 90f, 90f);
        // With width 10 and interpolation 0.5 the line ends at (5, 0).
        shapePath.lineTo((float) (Math.sin(Math.toRadians(90f)) * interpolation * width),
                (float) (Math.sin(Math.toRadians(0f)) * interpolation * width));
    }
}
