package app.ui.shape;

public class EdgeTreatment {

    /**
     * Default edge ignores angle and interpolation and draws a straight line to (length, 0);
     * subclasses override this for other shapes.
     */
    public void addEdgePath(float length, float angle, float interpolation, TextLinkBuilder shapePath) {
        shapePath.lineTo(length, 0f);
    }

}
