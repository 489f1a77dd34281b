/*
 * Data-binding class that holds references to the overlay layout's views: text fields, images, six
 * buttons, three ComposeViews and three ConstraintLayout containers, plus a
 * GarvaNixOverlayViewModel slot. The constructor hands the binding component and root view to
 * ViewDataBinding with a local field count of 2, then stores each view argument in its matching
 * field. Being abstract, it leaves ViewDataBinding's binding methods to a subclass, and this class
 * only keeps the references.
 */
package app.garvanix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talvilio.android.overlay.garvanix.viewModel.GarvaNixOverlayViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class GarvaNixOverlayBinding2 extends ViewDataBinding {
    /**
     * Fields are final and set once by the constructor, so a view can't be swapped after the
     * binding is created.
     */
    public final MaterialButton actionButton;
    public final ImageView avatarBadgeImage;
    public final ImageView avatarFrame;
    public final ImageView avatarImage;
    public final TextView ageText;
    public final TextView bioText;
    public final ComposeView bottomComposeView;
    public final TextView captionText;
    public final MaterialButton confirmButton;
    public final ConstraintLayout contentLayout;
    public final ImageView crownImage;
    public final TextView distanceText;
    public final MaterialButton declineButton;
    public final ImageView flagImage;
    public final TextView privatePhotosText;
    public final ConstraintLayout footerLayout;
    public final ImageView giftImage;
    public final ConstraintLayout headerLayout;
    public final ImageView heartImage;
    public final TextView interestsText;
    public final MaterialButton likeButton;
    public final TextView locationText;
    public final ComposeView matchComposeView;
    public final TextView nameText;
    public final ImageView onlineIcon;
    public final ImageView premiumIcon;
    public final TextView ratingText;
    public final MaterialButton reportButton;
    public final MaterialButton skipButton;
    public final ImageView starImage;
    public final TextView subtitleText;
    public final TextView timeText;
    public final TextView titleText;
    public final ComposeView topComposeView;
    public final ImageView verifiedIcon;
    /**
     * Not final and not set by the constructor, so it stays null until assigned.
     */
    public GarvaNixOverlayViewModel viewModel;

    /**
     * Arguments come in a different order from the field declarations, and several have other
     * names. Callers must follow this parameter list, not the field list; a swapped pair of
     * same-typed views would compile and bind the wrong view.
     */
    public GarvaNixOverlayBinding2(
            Object bindingComponent,
            View view,
            MaterialButton buttonAction,
            ComposeView bottomComposeView,
            MaterialButton confirmButton,
            ComposeView matchComposeView,
            MaterialButton declineButton,
            MaterialButton likeButton,
            ComposeView topComposeView,
            ImageView badge,
            ImageView frame,
            TextView ageText,
            ImageView avatar,
            TextView bioText,
            ImageView crownIcon,
            TextView caption,
            ImageView flagIcon,
            ImageView giftIcon,
            ImageView heartIcon,
            ImageView onlineIndicator,
            TextView distanceText,
            TextView footnote,
            TextView interestsText,
            TextView locationText,
            ImageView premiumIndicator,
            ImageView starIcon,
            ImageView verifiedIcon,
            TextView nameText,
            TextView ratingText,
            ConstraintLayout contentContainer,
            MaterialButton reportButton,
            ConstraintLayout footerContainer,
            ConstraintLayout headerContainer,
            TextView subtitleText,
            MaterialButton skipButton,
            TextView timeText,
            TextView titleText) {
        // The third argument is the number of observable local fields ViewDataBinding tracks for
        // this binding.
        super(bindingComponent, view, 2);
        // buttonAction is stored as actionButton.
        this.actionButton = buttonAction;
        this.bottomComposeView = bottomComposeView;
        this.confirmButton = confirmButton;
        this.matchComposeView = matchComposeView;
        this.declineButton = declineButton;
        this.likeButton = likeButton;
        this.topComposeView = topComposeView;
        // badge and frame fill the avatar badge and avatar frame fields.
        this.avatarBadgeImage = badge;
        this.avatarFrame = frame;
        this.ageText = ageText;
        this.avatarImage = avatar;
        this.bioText = bioText;
        // crownIcon, flagIcon, giftIcon, heartIcon and starIcon go to fields ending in Image.
        this.crownImage = crownIcon;
        this.captionText = caption;
        this.flagImage = flagIcon;
        this.giftImage = giftIcon;
        this.heartImage = heartIcon;
        // onlineIndicator and premiumIndicator go to onlineIcon and premiumIcon.
        this.onlineIcon = onlineIndicator;
        this.distanceText = distanceText;
        // The footnote argument is stored as privatePhotosText.
        this.privatePhotosText = footnote;
        this.interestsText = interestsText;
        this.locationText = locationText;
        this.premiumIcon = premiumIndicator;
        this.starImage = starIcon;
        this.verifiedIcon = verifiedIcon;
        this.nameText = nameText;
        this.ratingText = ratingText;
        // The container arguments map to the three layout fields: contentContainer,
        // footerContainer and headerContainer.
        this.contentLayout = contentContainer;
        this.reportButton = reportButton;
        this.footerLayout = footerContainer;
        this.headerLayout = headerContainer;
        this.subtitleText = subtitleText;
        this.skipButton = skipButton;
        this.timeText = timeText;
        this.titleText = titleText;
    }
}
