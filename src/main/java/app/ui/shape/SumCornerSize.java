/*
 * Nested sums are flattened at construction, so the wrapped size is never itself a SumCornerSize
 * and equality compares the base size with the total offset.
 */
package app.ui.shape;

import android.graphics.RectF;
import com.google.android.material.shape.CornerSize;

import java.util.Arrays;

/**
 * A <code>CornerSize</code> to return the wrapped CornerSize + adjustment.
 */
public final class SumCornerSize implements CornerSize {
  public final CornerSize wrapped;
  public final float offset;

  public SumCornerSize(float offset, CornerSize wrapped) {
    // For example, offset 2 wrapping SumCornerSize(3, base) is stored as offset 5 wrapping base.
    while (wrapped instanceof SumCornerSize) {
      offset += ((SumCornerSize) wrapped).offset;
      wrapped = ((SumCornerSize) wrapped).wrapped;
    }
    this.wrapped = wrapped;
    this.offset = offset;
  }

  @Override
  public float getCornerSize(RectF rectF) {
    // The result is clamped at zero, so an offset of -8 on a size of 5 gives 0 rather than -3.
    return Math.max(0f, wrapped.getCornerSize(rectF) + offset);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof SumCornerSize)) {
      return false;
    }
    SumCornerSize other = (SumCornerSize) o;
    return wrapped.equals(other.wrapped) && offset == other.offset;
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[] {wrapped, offset});
  }
}
