package soltalia.android.ui.loadingIndicator

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.openrelationship.main.R

/**
 * The very basic loading design, used to indicate there is
 * some loading activity in the background.
 */
class LoadingIndicatorView : FrameLayout {
  /**
   * Only the XML inflation constructor exists, so the view is meant to be declared in layouts.
   */
  constructor(context: Context, attr: AttributeSet?) :
      super(context, attr, 0) {
    // The layout is inflated as children of this FrameLayout.
    inflate(context, R.layout.loading_indicator, this)
  }
}
