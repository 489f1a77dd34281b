package app.ui.shape;

import android.graphics.RectF;
import com.google.android.material.shape.CornerSize;

import java.util.Arrays;

/**
 * A <code>CornerSize</code> that always returns a certain size and will not update with a shape's
 * bounds change.
 */
public final class AbsoluteCornerSize implements CornerSize {
  public final float size;

  public AbsoluteCornerSize(float size) {
    this.size = size;
  }

  /**
   * The bounds are ignored, so the same instance can be shared by any shape.
   */
  @Override
  public float getCornerSize(RectF rectF) {
    return size;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof AbsoluteCornerSize)) {
      return false;
    }
    AbsoluteCornerSize that = (AbsoluteCornerSize) o;
    return size == that.size;
  }

  @Override
  public int hashCode() {
    // Boxing the size lets equal sizes produce the same hash as required by equals.
    return Arrays.hashCode(new Object[] {size});
  }
}
