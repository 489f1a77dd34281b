/*
 * Draws each edge as a straight line, ignoring angle and interpolation.
 */
package app.ui.shape;

import com.google.android.material.shape.ShapePath;

public class EdgeTreatment {

    public void addEdgePath(float length, float angle, float interpolation, ShapePath shapePath) {
        shapePath.lineTo(length, 0f);
    }

}
