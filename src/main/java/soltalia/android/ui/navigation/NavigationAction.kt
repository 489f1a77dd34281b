/*
 * Describes each navigation request a screen or view model can raise. NavigationAction wraps
 * exactly one Action, travels as a UiEvent, and is declared Serializable. Action is a sealed
 * hierarchy of parameterless objects and small classes that carry arguments such as a username,
 * token, Uri or Intent. Destination extends Action, so the same wrapper carries it too. Each class
 * with arguments hand-writes toString, equals and hashCode over all its values, so requests with
 * the same arguments compare equal; the objects rely on having a single instance, and the wrapper
 * defers equality and hashing to the action it holds.
 */
package soltalia.android.ui.navigation

import android.content.Intent
import android.net.Uri

import com.talvilio.android.analytics.model.pageView.PageViewNames

import soltalia.android.ui.confirmationDialog.ConfirmationDialogVisual
import soltalia.android.ui.data.profile.UserPhoneVerificationStatus
import soltalia.android.ui.multipleSelection.MultipleSelectionVisual
import soltalia.android.ui.overlays.uploadPhoto.UploadPhotoOverlayType

import java.io.Serializable

import events.UiEvent

/**
 * The one value emitted for navigation; a receiver reads action and branches on its type. Because
 * equality is delegated to the action, any comparison or hashed collection treats two wrappers as
 * the same request whenever their actions are equal.
 */
class NavigationAction(
    val action: Action
) : UiEvent(), Serializable {

    /**
     * Sealed, so a when over Action can cover every subtype without an else branch; adding a
     * subtype makes each such exhaustive when fail to compile until it handles the new case.
     */
    sealed class Action {

        /**
         * navigateUp defaults to false, so NavigateToLogin() equals NavigateToLogin(false) and
         * both hash to 0, while passing true hashes to 1.
         */
        class NavigateToLogin(
            val navigateUp: Boolean = false,
        ) : Action() {
            override fun toString(): String {
                return "NavigateToLogin(navigateUp=$navigateUp)"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is NavigateToLogin) return false

                if (navigateUp != other.navigateUp) return false

                return true
            }

            override fun hashCode(): Int {
                return if (navigateUp) 1 else 0
            }


        }

        /**
         * A Kotlin object has one instance, so the inherited identity equals is enough for it to
         * match itself. Its toString is the default class-name-and-hash form, not the readable
         * form the argument classes print.
         */
        object ActionAfterLogout : Action()

        /**
         * The first of four numbered steps after a chat opened from a deep link. Nothing in these
         * objects records an order; the number exists only in the name, and a receiver tells them
         * apart by type alone.
         */
        object FirstActionAfterChatFromDeeplink : Action()

        object SecondActionAfterChatFromDeeplink : Action()

        object ThirdActionAfterChatFromDeeplink : Action()

        object FourthActionAfterChatFromDeeplink : Action()

        /**
         * isTokenExpired defaults to false; equality and hash depend on it alone, giving hash 1
         * when true and 0 when false.
         */
        class NavigateToForgotPassword(
            val isTokenExpired: Boolean = false,
        ) : Action() {
            override fun toString(): String {
                return "NavigateToForgotPassword(isTokenExpired=$isTokenExpired)"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is NavigateToForgotPassword) return false

                if (isTokenExpired != other.isTokenExpired) return false

                return true
            }

            override fun hashCode(): Int {
                return if (isTokenExpired) 1 else 0
            }
        }

        /**
         * Its partner SecondActionAfterForgotPassword is declared further down, after the chat
         * actions; declaration order has no effect on either.
         */
        object FirstActionAfterForgotPassword : Action()

        /**
         * Equality and hash rest only on username. String comparison is case-sensitive, so two
         * usernames that differ only in letter case make two different requests.
         */
        class NavigateToChat(
            val username: String
        ) : Action() {
            override fun toString(): String {
                return "NavigateToChat(username=$username)"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is NavigateToChat) return false

                if (username != other.username) return false

                return true
            }

            override fun hashCode(): Int {
                return username.hashCode()
            }
        }

        /**
         * Same single field as NavigateToChat but a distinct class. The is check in equals means a
         * deep-link request never equals a plain chat request for the same username, even though
         * both hash to username.hashCode().
         */
        class NavigateToChatFromDeeplink(
            val username: String
        ) : Action() {
            override fun toString(): String {
                return "NavigateToChatFromDeeplink(username=$username)"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is NavigateToChatFromDeeplink) return false

                if (username != other.username) return false

                return true
            }

            override fun hashCode(): Int {
                return username.hashCode()
            }
        }

        object SecondActionAfterForgotPassword : Action()

        /**
         * isFromProfile defaults to false and is the only value compared; the hash is 1 or 0 to
         * match.
         */
        class NavigateToItsAMatch(
            val isFromProfile: Boolean = false,
        ) : Action() {
            override fun toString(): String {
                return "NavigateToItsAMatch(isFromProfile=$isFromProfile)"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is NavigateToItsAMatch) return false

                if (isFromProfile != other.isFromProfile) return false

                return true
            }

            override fun hashCode(): Int {
                return if (isFromProfile) 1 else 0
            }

        }


        /**
         * First of two login follow-up steps; like the other numbered objects, it carries no data.
         */
        object FirstActionAfterLogin : Action()

        object SecondActionAfterLogin : Action()

        /**
         * ref has no default and must always be passed; showPrevNext and openFromChat default to
         * false. All four values take part in equals, so the same username opened from a different
         * ref is a different request.
         */
        class NavigateToMemberProfile(
            val username: String,
            val ref: PageViewNames,
            val showPrevNext: Boolean = false,
            val openFromChat: Boolean = false,
        ) : Action() {
            override fun toString(): String {
                return "NavigateToMemberProfile(username=$username, ref=$ref, showPrevNext=$showPrevNext, openFromChat=$openFromChat)"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is NavigateToMemberProfile) return false

                if (username != other.username) return false
                if (ref != other.ref) return false
                if (showPrevNext != other.showPrevNext) return false
                if (openFromChat != other.openFromChat) return false

                return true
            }

            /**
             * Folds the fields left to right with the multiplier 31. With h for the username hash
             * and r for the ref hash, both flags true give ((31h + r)·31 + 1)·31 + 1. Int overflow
             * wraps silently rather than failing.
             */
            override fun hashCode(): Int {
                var result = username.hashCode()
                result = 31 * result + ref.hashCode()
                result = 31 * result + (if (showPrevNext) 1 else 0)
                result = 31 * result + (if (openFromChat) 1 else 0)
                return result
            }


        }

        /**
         * Takes only a username. No ref or openFromChat is recorded, unlike
         * NavigateToMemberProfile.
         */
        class NavigateToMemberProfileFromDeepLink(
            val username: String,
        ) : Action() {
            /**
             * A body property fixed at false rather than a constructor argument, so every instance
             * holds the same value. Equality in practice reduces to username, and hashCode works
             * out to 31·username.hashCode() + 0.
             */
            val showPrevNext: Boolean = false

            override fun toString(): String {
                return "NavigateToMemberProfileFromDeepLink(username=$username, showPrevNext=$showPrevNext)"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is NavigateToMemberProfileFromDeepLink) return false

                if (username != other.username) return false
                if (showPrevNext != other.showPrevNext) return false

                return true
            }

            override fun hashCode(): Int {
                var result = username.hashCode()
                result = 31 * result + (if (showPrevNext) 1 else 0)
                return result
            }


        }

        /**
         * A single follow-up step for a profile opened through a deep link.
         */
        object ActionAfterMemberProfileFromDeepLink : Action()

        /**
         * position defaults to 0. Int.hashCode returns the value itself, so position 3 hashes to 3
         * and the default hashes to 0.
         */
        class NavigateToNotifications(
            val position: Int = 0,
        ) : Action() {
            override fun toString(): String {
                return "NavigateToNotifications(position=$position)"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is NavigateToNotifications) return false

                if (position != other.position) return false

                return true
            }

            override fun hashCode(): Int {
                return position.hashCode()
            }


        }

        /**
         * First of two follow-up steps after the notifications screen.
         */
        object FirstActionAfterNotifications : Action()

        object SecondActionAfterNotifications : Action()

        /**
         * Both values are required. With h for the token's hash, isLoggedOut true hashes to 31h +
         * 1 and false to 31h. Two requests with the same token but different isLoggedOut are
         * therefore not equal.
         */
        class NavigateToPasswordReset(
            val token: String,
            val isLoggedOut: Boolean,
        ) : Action() {
            override fun toString(): String {
                return "NavigateToPasswordReset(token=$token, isLoggedOut=$isLoggedOut)"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is NavigateToPasswordReset) return false

                if (token != other.token) return false
                if (isLoggedOut != other.isLoggedOut) return false

                return true
            }

            override fun hashCode(): Int {
                var result = token.hashCode()
                result = 31 * result + (if (isLoggedOut) 1 else 0)
                return result
            }


        }

        /**
         * A single follow-up step after the password reset.
         */
        object ActionAfterPasswordReset : Action()

        /**
         * Only the status is required; phoneNumber and iso2 fall back to their defaults. hashCode
         * is declared first, but member order has no effect: it folds status, phone number and
         * iso2 in that order, the same fields equals compares. String equality is case-sensitive,
         * so an iso2 of "US" does not equal the default "us".
         */
        class NavigateToPhoneVerification(
            val userPhoneVerificationStatus: UserPhoneVerificationStatus,
            val phoneNumber: String = "",
            val iso2: String = "us"
        ) : Action() {
            override fun hashCode(): Int {
                var result = userPhoneVerificationStatus.hashCode()
                result = 31 * result + phoneNumber.hashCode()
                result = 31 * result + iso2.hashCode()
                return result
            }

            override fun toString(): String {
                return "NavigateToPhoneVerification(userPhoneVerificationStatus=$userPhoneVerificationStatus, phoneNumber=$phoneNumber, iso2=$iso2)"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is NavigateToPhoneVerification) return false

                if (userPhoneVerificationStatus != other.userPhoneVerificationStatus) return false
                if (phoneNumber != other.phoneNumber) return false
                if (iso2 != other.iso2) return false

                return true
            }
        }

        /**
         * isPrivate is required; the other three default, with logFromWhere set to
         * PageViewNames.DEFAULT. The hash starts from isPrivate as 1 or 0. For example, isPrivate
         * true and isMyPhotosPrivate false give 31·1 + 0 = 31 before the username and logFromWhere
         * hashes are folded in.
         */
        class NavigateToPhotos(
            val isPrivate: Boolean,
            val isMyPhotosPrivate: Boolean = false,
            val memberUsername: String = "",
            val logFromWhere: PageViewNames = PageViewNames.DEFAULT,
        ) : Action() {
            override fun toString(): String {
                return "NavigateToPhotos(isPrivate=$isPrivate, isMyPhotosPrivate=$isMyPhotosPrivate, memberUsername=$memberUsername, logFromWhere=$logFromWhere)"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is NavigateToPhotos) return false

                if (isPrivate != other.isPrivate) return false
                if (isMyPhotosPrivate != other.isMyPhotosPrivate) return false
                if (memberUsername != other.memberUsername) return false
                if (logFromWhere != other.logFromWhere) return false

                return true
            }

            override fun hashCode(): Int {
                var result = if (isPrivate) 1 else 0
                result = 31 * result + (if (isMyPhotosPrivate) 1 else 0)
                result = 31 * result + memberUsername.hashCode()
                result = 31 * result + logFromWhere.hashCode()
                return result
            }
        }

        /**
         * Carries only isPrivate, so it is never equal to a NavigateToPhotos, whatever that one's
         * fields hold. Its hash is 1 or 0.
         */
        class NavigateToPhotosFromDeeplink(
            val isPrivate: Boolean,
        ) : Action() {
            override fun toString(): String {
                return "NavigateToPhotosFromDeeplink(isPrivate=$isPrivate)"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is NavigateToPhotosFromDeeplink) return false

                if (isPrivate != other.isPrivate) return false

                return true
            }

            override fun hashCode(): Int {
                return if (isPrivate) 1 else 0
            }


        }

        /**
         * Compared by profileId alone. Int.hashCode is the value, so profile 42 hashes to 42.
         */
        class NavigateToReport(
            val profileId: Int,
        ) : Action() {
            override fun toString(): String {
                return "NavigateToReport(profileId=$profileId)"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is NavigateToReport) return false

                if (profileId != other.profileId) return false

                return true
            }

            override fun hashCode(): Int {
                return profileId.hashCode()
            }
        }

        /**
         * First of seven numbered steps after a report. They differ only by type and carry no
         * data.
         */
        object FirstActionAfterReport : Action()

        object SecondActionAfterReport : Action()

        object ThirdActionAfterReport : Action()

        object FourthActionAfterReport : Action()

        object FifthActionAfterReport : Action()

        object SixthActionAfterReport : Action()

        object SeventhActionAfterReport : Action()

        /**
         * Equality and hash are delegated wholly to the Uri, so two requests match exactly when
         * their Uri objects are equal.
         */
        class RedirectToWeb(
            val uri: Uri,
        ) : Action() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is RedirectToWeb) return false

                if (uri != other.uri) return false

                return true
            }

            override fun hashCode(): Int {
                return uri.hashCode()
            }

            override fun toString(): String {
                return "RedirectToWeb(uri=$uri)"
            }
        }

        /**
         * First of two follow-up steps after leaving for the web.
         */
        object FirstActionAfterRedirectToWeb : Action()

        object SecondActionAfterRedirectToWeb : Action()

        /**
         * fromAll defaults to false and is the only value compared; the hash is 1 when true and 0
         * when false.
         */
        class Logout(
            val fromAll: Boolean = false,
        ) : Action() {
            override fun toString(): String {
                return "Logout(fromAll=$fromAll)"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Logout) return false

                if (fromAll != other.fromAll) return false

                return true
            }

            override fun hashCode(): Int {
                return if (fromAll) 1 else 0
            }


        }

        /**
         * Keyed by a username String. It shares no type with Destination.GarvaNix, which takes an
         * Int userId, so the two never compare equal.
         */
        class ShowGarvaNixOverlay(
            val username: String,
        ) : Action() {

            override fun toString(): String {
                return "ShowGarvaNixOverlay(username=$username)"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ShowGarvaNixOverlay) return false

                if (username != other.username) return false

                return true
            }

            override fun hashCode(): Int {
                return username.hashCode()
            }
        }

        /**
         * Equality and hash are delegated to ConfirmationDialogVisual. Two such requests match
         * only as far as that class's own equals and hashCode allow.
         */
        class ShowConfirmationDialog(
            val visual: ConfirmationDialogVisual,
        ) : Action() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ShowConfirmationDialog) return false

                if (visual != other.visual) return false

                return true
            }

            override fun hashCode(): Int {
                return visual.hashCode()
            }

            override fun toString(): String {
                return "ShowConfirmationDialog(visual=$visual)"
            }
        }

        /**
         * A single follow-up step after the confirmation dialog.
         */
        object ActionAfterConfirmationDialog : Action()

        /**
         * Like ShowConfirmationDialog, its equality and hash come entirely from the
         * MultipleSelectionVisual it holds.
         */
        class ShowMultipleSelectionDialog(
            val multipleSelectionVisual: MultipleSelectionVisual,
        ) : Action() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ShowMultipleSelectionDialog) return false

                if (multipleSelectionVisual != other.multipleSelectionVisual) return false

                return true
            }

            override fun hashCode(): Int {
                return multipleSelectionVisual.hashCode()
            }

            override fun toString(): String {
                return "ShowMultipleSelectionDialog(multipleSelectionVisual=$multipleSelectionVisual)"
            }
        }

        /**
         * Leaving ordinal out gives -1, which is also its hash, since Int.hashCode returns the
         * value.
         */
        class ShowRandomAllowNotificationOverlay(
            val ordinal: Int = -1,
        ) : Action() {
            override fun toString(): String {
                return "ShowRandomAllowNotificationOverlay(ordinal=$ordinal)"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ShowRandomAllowNotificationOverlay) return false

                if (ordinal != other.ordinal) return false

                return true
            }

            override fun hashCode(): Int {
                return ordinal.hashCode()
            }
        }

        /**
         * First of four numbered follow-up steps for this overlay, told apart only by type.
         */
        object FirstActionAfterRandomAllowNotificationOverlay : Action()

        object SecondActionAfterRandomAllowNotificationOverlay : Action()

        object ThirdActionAfterRandomAllowNotificationOverlay : Action()

        object FourthActionAfterRandomAllowNotificationOverlay : Action()

        /**
         * The overlay type is the only value, and it decides both equality and hash.
         */
        class ShowUploadPhotoOverlay(
            val uploadPhotoOverlayType: UploadPhotoOverlayType
        ) : Action() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ShowUploadPhotoOverlay) return false

                if (uploadPhotoOverlayType != other.uploadPhotoOverlayType) return false

                return true
            }

            override fun hashCode(): Int {
                return uploadPhotoOverlayType.hashCode()
            }

            override fun toString(): String {
                return "ShowUploadPhotoOverlay(uploadPhotoOverlayType=$uploadPhotoOverlayType)"
            }
        }

        /**
         * A single follow-up step after the upload photo overlay.
         */
        object ActionAfterUploadPhotoOverlay : Action()

        /**
         * intent is nullable, while token is required. android.content.Intent does not override
         * equals, so two of these requests match only when they hold the same Intent instance or
         * both hold null.
         */
        class DeepLinkLogOut(
            val token: String,
            val intent: Intent?
        ) : Action() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is DeepLinkLogOut) return false

                if (token != other.token) return false
                if (intent != other.intent) return false

                return true
            }

            override fun hashCode(): Int {
                var result = token.hashCode()
                // A null intent adds 0 through the elvis operator, so the hash becomes
                // 31·token.hashCode(); a present intent adds its own hash.
                result = 31 * result + (intent?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return "DeepLinkLogOut(token=$token, intent=$intent)"
            }
        }


        /*
         * Parameterless actions the activity's NavigationActionHandler performs; like the objects
         * above, each is a singleton compared by identity.
         */
        object NavigateToHomeAfterLogin : Action()

        object NavigateToSessionExpired : Action()

        object NavigateFromSessionExpiredToForgotPassword : Action()

        object NavigateToBottomNavGraph : Action()

        object SelectHomeTab : Action()

        object CheckTaldeLiaTab : Action()

        object ShowMainBottomSheet : Action()

        object NavigateToMyMatches : Action()

        object NavigateToEditProfile : Action()

        object NavigateToProfileSettings : Action()

        object NavigateToProfileSettingsFromDeeplink : Action()

        object NavigateToSearchForm : Action()

        object NavigateToSearchFormFromHome : Action()

        object NavigateToBlockList : Action()

        object NavigateToDeleteAccount : Action()

        object NavigateToNotificationsPlayground : Action()

        object NavigateToOverlaysPlayground : Action()

        object ShowMandatoryUpdateDialog : Action()

        object ShowAboutMeDialog : Action()

        object ShowMyFenbeRenOverlay : Action()

        object ShowMyInterestsOverlay : Action()

        object ShowMyZodiacOverlay : Action()

        object ShowInvalidEmailOverlay : Action()

        object StartOverlays : Action()

        object RequestNotificationPermission : Action()

        object VerifyPhoneNumberIfNeeded : Action()

        object HandleDeepLink : Action()

        object OpenPlayStore : Action()

        /**
         * OverlayDestination and BannerDestination are direct Action objects, not members of the
         * Destination hierarchy below, so code that matches on Destination does not see them.
         */
        object OverlayDestination : Action()

        object BannerDestination : Action()

        // Sent by screens: leaving a member profile after a block, a block from chat, opening the
        // speed match tab, and the end of the welcome animation.
        object Back : Action()

        object MemberBlocked : Action()

        object NavigateToTaldeLia : Action()

        object WelcomeFinished : Action()

    }

    /**
     * Screens a view model asks for by name; each is an Action, so it travels in the same wrapper
     * and follows the same equality rules as the actions above.
     */
    sealed class Destination : Action() {

        /**
         * The parameterless destinations are singletons, like the objects in Action, and compare
         * by identity. ClearBackStack and HomeAndClearBackstack are separate objects and are never
         * equal to each other.
         */
        object BrowsingScreen : Destination()

        object ClearBackStack : Destination()

        object EmptyInbox : Destination()

        object HomeAndClearBackstack : Destination()

        object NextNavGfAppNav : Destination()

        object ProblematicUser : Destination()

        object UpdateSkipped : Destination()

        /**
         * Compared by the Int userId alone, so userId 42 hashes to 42.
         */
        class GarvaNix(
            val userId: Int,
        ) : Destination() {
            override fun toString(): String {
                return "GarvaNix(userId=$userId)"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is GarvaNix) return false

                if (userId != other.userId) return false

                return true
            }

            override fun hashCode(): Int {
                return userId.hashCode()
            }
        }

        /**
         * As with ShowRandomAllowNotificationOverlay, an ordinal of -1 stands for no particular
         * entry.
         */
        class NotificationsPermission(
            val ordinal: Int,
        ) : Destination() {
            /**
             * Unlike ShowRandomAllowNotificationOverlay, ordinal has no default here and must
             * always be passed. The two classes never compare equal, even when they hold the same
             * ordinal.
             */
            override fun toString(): String {
                return "NotificationsPermission(ordinal=$ordinal)"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is NotificationsPermission) return false

                if (ordinal != other.ordinal) return false

                return true
            }

            override fun hashCode(): Int {
                return ordinal.hashCode()
            }
        }

        /**
         * Holds the same four values as NavigateToMemberProfile, but none has a default and the
         * hash starts from ref rather than username. A Profile and a NavigateToMemberProfile with
         * matching fields are never equal, because each equals checks its own type.
         */
        class Profile(
            val ref: PageViewNames,
            val username: String,
            val showPrevNext: Boolean,
            val openFromChat: Boolean,
        ) : Destination() {
            override fun toString(): String {
                return "Profile(ref=$ref, username=$username, showPrevNext=$showPrevNext, openFromChat=$openFromChat)"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Profile) return false

                if (ref != other.ref) return false
                if (username != other.username) return false
                if (showPrevNext != other.showPrevNext) return false
                if (openFromChat != other.openFromChat) return false

                return true
            }

            override fun hashCode(): Int {
                var result = ref.hashCode()
                result = 31 * result + username.hashCode()
                result = 31 * result + (if (showPrevNext) 1 else 0)
                result = 31 * result + (if (openFromChat) 1 else 0)
                return result
            }
        }
    }

    /**
     * Equal when both wrap equal actions. This holds for the same object, or for argument classes
     * whose fields all match, as each class's own equals decides.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavigationAction) return false

        if (action != other.action) return false

        return true
    }

    /**
     * A wrapper hashes exactly as its action does; for example, NavigationAction(Logout(true))
     * hashes to 1.
     */
    override fun hashCode(): Int {
        return action.hashCode()
    }


    /**
     * Nests the action's own text. A logout from everywhere prints
     * NavigationAction(action=Logout(fromAll=true)), while an object prints its default
     * class-name-and-hash form inside the brackets.
     */
    override fun toString(): String {
        return "NavigationAction(action=$action)"
    }
}
