/*
 * Clips a Coil image to a rounded rectangle inside a transparent canvas padded by the border width
 * on each side, then strokes a border along the same outline. The shape is filled as a mask, the
 * source is drawn through it with SRC_IN, and the xfermode is cleared before the stroke.
 */
package soltalia.android.ui.extensions

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import coil.size.Size
import coil.transform.Transformation

class BorderedRoundRectCropTransformation(
  val borderColor: Int = Color.WHITE,
  val borderWidth: Float = 0f
) : Transformation {
  private val _cacheKey: String = BorderedRoundRectCropTransformation::class.java.name

  override val cacheKey get() = this._cacheKey

  override suspend fun transform(pool: Bitmap, size: Size): Bitmap {
    val extraSize = (borderWidth * 2).toInt()

    // Corner radius follows width only: a 200-pixel-wide source gets 40-pixel corners whatever its
    // height.
    val radius = 0.2f * pool.width

    val bitmap = Bitmap.createBitmap(
      pool.width + extraSize,
      pool.height + extraSize, Bitmap.Config.ARGB_8888
    )

    val paint = Paint()
    paint.apply {
      isAntiAlias = true
      style = Paint.Style.FILL
    }

    val canvas = Canvas(bitmap)
    canvas.drawARGB(0, 0, 0, 0)

    // Offset by the border width so the source sits centred in the padded bitmap, e.g. (4, 4, 204,
    // 104) for a 200x100 source with border 4.
    val rect = RectF(
      borderWidth,
      borderWidth,
      pool.width + borderWidth,
      pool.height + borderWidth
    )
    canvas.drawRoundRect(rect, radius, radius, paint)

    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    canvas.drawBitmap(pool, borderWidth, borderWidth, paint)
    paint.xfermode = null

    paint.apply {
      style = Paint.Style.STROKE
      color = borderColor
      strokeWidth = borderWidth
    }
    canvas.drawRoundRect(rect, radius, radius, paint)

    return bitmap
  }

  override fun equals(other: Any?): Boolean = other is BorderedRoundRectCropTransformation

  override fun hashCode(): Int = BorderedRoundRectCropTransformation::class.java.hashCode()

  override fun toString(): String = "BorderedRoundRectCropTransformation()"
}
