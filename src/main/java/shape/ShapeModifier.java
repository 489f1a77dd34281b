/*
 * Content able to transform one ShapeData into another.
 */
package shape;

import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.model.content.ShapeData;

public interface ShapeModifier extends Content {
  /**
   * Modify the shape.
   */
  ShapeData modifyShape(ShapeData shapeData);
}
