/*
 * Builds the welcome screen in Compose: a background image, an animated logo and intro area driven
 * by a MotionLayout scene, the welcome content slotted into that scene, and a loading overlay on
 * top. WelcomeScreenWrapper collects the view model's state flows and turns navigation and
 * view-model events into plain callbacks. It passes those to the stateless WelcomeScreen, which
 * hands the animation flags to MotionWelcomeContent. That composable plays three scene transitions
 * in a fixed order and then calls onAnimationFinished, which lets the wrapper clear loading and
 * move navigation on.
 */
package com.jalriza.soltalia.android.registration.welcomeScreen.model.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ExperimentalMotionApi
import androidx.constraintlayout.compose.MotionLayout
import androidx.constraintlayout.compose.MotionScene
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import com.jalriza.soltalia.android.registration.welcomeScreen.viewModel.WelcomeScreenViewModel
import com.openrelationship.main.R
import soltalia.android.ui.compose.AppText
import soltalia.android.ui.compose.AutoResizeAppText
import soltalia.android.ui.compose.LoadingIndicator
import soltalia.android.ui.compose.partialBackground
import soltalia.android.ui.navigation.NavigationAction
import soltalia.android.ui.signup.SocialLoginOption
import navigation.safeNavigate as navigateSafely
import theme.AppDimens
import theme.AppTextStyles

/**
 * Holds no state of its own: every flag and click handler comes from the caller, so the same
 * layout can be shown with any combination of social-login buttons and loading state.
 */
@Composable
fun WelcomeScreen(
    isLoading: Boolean,
    isOnWelcomeScreen: Boolean,
    isUserLoggedIn: Boolean,
    onAnimationFinished: () -> Unit,
    onLoginClick: () -> Unit,
    onForgotPasswordClick: () -> Unit,
    onRegisterClick: () -> Unit,
    isSocialVisible: Boolean,
    isGoogleVisible: Boolean,
    isFacebookVisible: Boolean,
    onGoogleClick: () -> Unit,
    onFacebookClick: () -> Unit
) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {

        // A boolean resource chooses the image opacity, so different resource configurations can
        // fade the background to 0.15 or show it at full strength.
        Image(
            painter = painterResource(id = R.drawable.welcome_screen_bg),
            contentDescription = null,
            modifier = Modifier.fillMaxSize().alpha(
                if (LocalContext.current.resources.getBoolean(R.bool.isWelcomeWithAlpha)) 0.15f else 1f
            ),
            contentScale = ContentScale.Crop
        )

        // The welcome content is passed as the trailing slot, so it is placed inside the motion
        // scene's "welcome_content" column and moves with the scene rather than sitting directly
        // in this Box.
        MotionWelcomeContent(
            isOnWelcomeScreen = isOnWelcomeScreen,
            isUserLoggedIn = isUserLoggedIn,
            onAnimationFinished = onAnimationFinished
        ) {
            WelcomeContent(
                onLoginClick = onLoginClick,
                onForgotPasswordClick = onForgotPasswordClick,
                onRegisterClick = onRegisterClick,
                isSocialVisible = isSocialVisible,
                onGoogleClick = onGoogleClick,
                isGoogleVisible = isGoogleVisible,
                onFacebookClick = onFacebookClick,
                isFacebookVisible = isFacebookVisible
            )
        }

        // It is declared last in the Box, so it draws above the background and the animated
        // content whenever isLoading is true.
        LoadingIndicator(
            Modifier.fillMaxSize().background(
                color = colorResource(R.color.loading_indicator_background)
            ),
            isLoading,
            true
        )
    }
}

@Composable
fun WelcomeScreenWrapper(
    viewModel: WelcomeScreenViewModel,
    navController: NavController
) {
    // These flows are collected with the lifecycle, so collection stops while the lifecycle is
    // below the started state and resumes with the latest value.
    val isLoading by viewModel.isLoading.collectAsStateWithLifecycle()
    val isSocialVisible by viewModel.isSocialLogInHolderVisible.collectAsStateWithLifecycle()
    val isGoogleVisible by viewModel.googleLoginEnabled.collectAsStateWithLifecycle()
    val isFacebookVisible by viewModel.facebookLoginEnabled.collectAsStateWithLifecycle()

    // The destination is read as a plain property during composition, not observed, so this flag
    // reflects the back stack only at the time this composes.
    val currentDestination = navController.currentDestination
    val isCurrentlyOnWelcomeScreen = currentDestination?.id == R.id.welcomeFragment

    WelcomeScreen(
        isLoading = isLoading,
        isOnWelcomeScreen = isCurrentlyOnWelcomeScreen,
        isUserLoggedIn = viewModel.preferences.currentUserId != 0,
        onAnimationFinished = {
            viewModel.isLoading.value = false
            if (!viewModel.justSignedIn) {
                viewModel.navigationEvents.post(NavigationAction(NavigationAction.Action.WelcomeFinished))
            }
        },
        onLoginClick = {
            navController.navigateSafely(ActionOnlyNavDirections(R.id.action_welcomeFragment_to_logInFragment))
        },
        onForgotPasswordClick = {
            viewModel.navigationEvents.post(
                NavigationAction(NavigationAction.Action.NavigateToForgotPassword(false))
            )
        },
        onRegisterClick = {
            navController.navigateSafely(CreateAccountAction(null, SocialLoginOption.NONE))
        },
        isSocialVisible = isSocialVisible,
        isGoogleVisible = isGoogleVisible,
        isFacebookVisible = isFacebookVisible,
        onGoogleClick = {
            viewModel.onEvent(WelcomeScreenViewModel.Event.GoogleLoginClicked)
        },
        onFacebookClick = {
        }
    )
}

/**
 * Plays the intro as three chained transitions of one motion scene by switching transitionName and
 * driving a shared progress value from 0 to 1 for each transition.
 */
@OptIn(ExperimentalMotionApi::class)
@Composable
fun MotionWelcomeContent(
    isOnWelcomeScreen: Boolean,
    isUserLoggedIn: Boolean,
    onAnimationFinished: () -> Unit,
    content: @Composable ColumnScope.() -> Unit = {}
) {
    val context = LocalContext.current
    // The scene JSON is read from the raw resource once and kept across recompositions, so the
    // file is not reopened each time progress changes.
    val sceneJson = remember {
        context.resources.openRawResource(R.raw.welcome_motion_scene)
            .readBytes()
            .toString(Charsets.UTF_8)
    }

    var transitionName by remember { mutableStateOf("initial_to_logo_alpha") }
    // Every animation frame writes the Animatable value into this state. That state change
    // recomposes the MotionLayout at the new progress.
    var progress = remember { mutableFloatStateOf(0f) }
    val progressAnimation = remember { Animatable(0f) }
    // Keyed on Unit, so the sequence runs once per entry into composition, using the flags as they
    // were then. If the screen is not the current destination or a user is logged in, nothing
    // animates and onAnimationFinished is never called from here.
    LaunchedEffect(Unit) {
        if (isOnWelcomeScreen && !isUserLoggedIn) {
            // Timeline from launch: stage one runs from 500 to 1500 ms, stage two from 1750 to
            // 2250 ms, and stage three from 2250 to 3000 ms, after which onAnimationFinished
            // fires.
            progressAnimation.animateTo(
                targetValue = 1f,
                animationSpec = tween(
                    durationMillis = 1000,
                    delayMillis = 500
                )
            ) { progress.floatValue = value }
            transitionName = "logo_alpha_to_logo_move"
            // The Animatable is back at 0 before the next transition starts. Without this reset,
            // animateTo(1f) would begin at 1 and the next stage would end at once.
            progressAnimation.snapTo(0f)
            progressAnimation.animateTo(
                targetValue = 1f,
                animationSpec = tween(
                    durationMillis = 500,
                    delayMillis = 250
                )
            ) { progress.floatValue = value }
            transitionName = "logo_move_to_action_buttons"
            progressAnimation.snapTo(0f)
            progressAnimation.animateTo(
                targetValue = 1f,
                animationSpec = tween(durationMillis = 750, delayMillis = 0)
            ) { progress.floatValue = value }
            onAnimationFinished()
        }
    }
    // A new MotionScene object is built from the cached JSON on each recomposition. The scene
    // plays whichever transition is named, at the given progress.
    MotionLayout(
        motionScene = MotionScene(content = sceneJson),
        progress = progress.floatValue,
        transitionName = transitionName,
        modifier = Modifier.fillMaxSize()
    ) {
        // customFloat reads the value that the current transition gives this element's custom
        // attribute at the current progress.
        partialBackground(
            Modifier.layoutId("logo_background"),
            colorResource(
                // The scene's custom "background" value selects the toolbar colour once it is non-zero
                if (customFloat("logo_background", "background").toInt() == 0) R.color.transparent
                else R.color.toolbarBackgroundColor
            ),
            RectangleShape
        )
        Image(
            painter = painterResource(id = R.drawable.logo),
            contentDescription = null,
            modifier = Modifier.layoutId("logo")
        )
        AutoResizeAppText(
            modifier = Modifier.layoutId("logo_desc"),
            text = stringResource(R.string.sign_up_info_text),
            color = colorResource(R.color.welcome_text_color),
            style = AppTextStyles.logoDescription.copy(textAlign = TextAlign.Center),
            maxLines = 1
        )
        // The corner radius comes from the scene's "corner_size" custom value, read as dp, so the
        // badge's rounding can change during the transition.
        Box(
            modifier = Modifier
                .layoutId("logo_free")
                .background(
                    color = colorResource(R.color.logo_free_text),
                    shape = RoundedCornerShape(customFloat("logo_free", "corner_size").dp)
                )
                .padding(
                    vertical = AppDimens.logoFreeVerticalPadding,
                    horizontal = AppDimens.logoFreeHorizontalPadding
                ),
            contentAlignment = Alignment.Center
        ) {
            AppText(
                modifier = Modifier,
                text = stringResource(R.string.sign_up_info_text_free),
                color = colorResource(R.color.white),
                style = AppTextStyles.logoFree,
                autoSize = true
            )
        }
        // The caller's content runs in this ColumnScope, centred horizontally. Its placement comes
        // entirely from the scene's "welcome_content" constraints.
        Column(
            modifier = Modifier.layoutId("welcome_content"),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            content()
        }
    }
}
