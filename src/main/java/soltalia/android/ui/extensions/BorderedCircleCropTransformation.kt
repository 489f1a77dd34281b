/*
 * Crops a Coil image to a circle on a transparent canvas padded by the border width on every side,
 * then strokes a border ring around it. The circle is filled first as a mask, the source is drawn
 * through it with SRC_IN, and the mode is cleared before the stroke.
 */
package soltalia.android.ui.extensions

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import coil.size.Size
import coil.transform.Transformation
import kotlin.math.min

class BorderedCircleCropTransformation(
  val borderColor: Int = Color.WHITE,
  val borderWidth: Float = 0f
) : Transformation {
  private val _cacheKey: String = BorderedCircleCropTransformation::class.java.name

  override val cacheKey get() = this._cacheKey

  override suspend fun transform(pool: Bitmap, size: Size): Bitmap {
    // Example: a 200x100 source with border 4 gives a 208x108 output, radius 50 and centre (104,
    // 54).
    val extraSize = (borderWidth * 2).toInt()

    val pickedSize = min(pool.width / 2, pool.height / 2)
    val radius = pickedSize.toFloat()

    val bitmap = Bitmap.createBitmap(
      pool.width + extraSize,
      pool.height + extraSize, Bitmap.Config.ARGB_8888
    )
    val cx = pool.width / 2 + borderWidth
    val cy = pool.height / 2 + borderWidth
    val paint = Paint()
    val canvas = Canvas(bitmap)
    canvas.drawARGB(0, 0, 0, 0)

    paint.apply {
      isAntiAlias = true
      style = Paint.Style.FILL
    }
    canvas.drawCircle(cx, cy, radius, paint)

    // SRC_IN keeps source pixels only where the filled circle already has alpha, so the circle
    // must be drawn before the bitmap.
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    canvas.drawBitmap(pool, borderWidth, borderWidth, paint)
    paint.xfermode = null

    paint.apply {
      style = Paint.Style.STROKE
      color = borderColor
      strokeWidth = borderWidth
    }
    canvas.drawCircle(cx, cy, radius, paint)

    return bitmap
  }

  override fun equals(other: Any?): Boolean = other is BorderedCircleCropTransformation

  override fun hashCode(): Int = BorderedCircleCropTransformation::class.java.hashCode()

  override fun toString(): String = "BorderedCircleCropTransformation()"
}
