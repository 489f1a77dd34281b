/*
 * Binding that holds the views of a video overlay, namely a message text, two material buttons and
 * a video view, together with an overlay state variable. The constructor passes zero to the base
 * class and then stores each view.
 */
package taldelia.databinding;

import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import overlay.SpeedMatchOverlayState;

public abstract class VideoOverlayBinding extends ViewDataBinding {

    public final TextView messageTextView;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;

    public final android.widget.VideoView videoView;

    /**
     * No method here assigns the state, so it stays null until another caller sets it.
     */
    public SpeedMatchOverlayState taldeLiaOverlayState;

    public VideoOverlayBinding(Object _bindingComponent,
                               android.view.View _root,
                               TextView titleText,
                               MaterialButton primaryButton,
                               MaterialButton secondaryButton,
                               android.widget.VideoView videoView) {
        super(_bindingComponent, _root, 0);
        // The titleText argument is stored as messageTextView.
        this.messageTextView = titleText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.videoView = videoView;
    }

}
