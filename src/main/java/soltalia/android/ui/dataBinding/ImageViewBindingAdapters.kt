/*
 * Supplies static image adapters: one sets a drawable resource, and two identical URL adapters
 * both pass to loadImage, which queues an asynchronous load on the shared Coil image loader.
 */
package soltalia.android.ui.dataBinding

import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest

object ImageViewBindingAdapters {
@JvmStatic
fun setImageResource(imageView: ImageView, resId: Int?) {
    // A null id clears the image instead of keeping the previous one.
    if (resId != null)
        imageView.setImageResource(resId)
    else
        imageView.setImageDrawable(null)
}

@JvmStatic
fun loadImage(imageView: ImageView, url: String?, placeholder: Int?, errorPlaceholder: Int?) =
    imageView.loadImage(url, placeholder, errorPlaceholder)

@JvmStatic
fun setImageUrl(imageView: ImageView, url: String?, placeholder: Int?, errorPlaceholder: Int?) =
    imageView.loadImage(url, placeholder, errorPlaceholder)
}

fun ImageView.loadImage(url: String?, placeholder: Int?, errorPlaceholder: Int?) {

    val imageLoaderBuilder = Coil.imageLoader(context)
    val requestBuilder = ImageRequest.Builder(context).data(url).target(this)

    // Null or non-positive ids are skipped. A positive placeholder also serves as the error image
    // unless a positive errorPlaceholder is given next, because the later error call replaces it.
    placeholder?.run {
        if (this > 0)
            requestBuilder.placeholder(placeholder).error(placeholder)
    }

    errorPlaceholder?.run {
        if (this > 0)
            requestBuilder.error(errorPlaceholder)
    }

    // Fades the loaded image in over 100 ms.
    requestBuilder.crossfade(100)

    imageLoaderBuilder.enqueue(requestBuilder.build())
}
