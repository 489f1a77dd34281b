/*
 * Draws a column with up to two rows of member-profile buttons. The first is a navigation row with
 * previous and next buttons, emitted only when navigationButtonsVisual reports either one; the
 * second is an action row with favorite, chat and match buttons. Texts, colors and line limits
 * come from memberVisual and its matchStatus, and memberVisual.actionsDisabled turns off all three
 * action buttons on top of the two enable flags. The column and each row repeat one node-building
 * sequence that shares the applier, nodeFactory and the three ComposeUiNode setters, with each e
 * call paired with a U(false). A restart lambda registered at the end calls the function again
 * with the same arguments.
 */
package com.jalriza.soltalia.android.memberProfile.model.ui.compose

import androidx.compose.animation.d_2
import androidx.compose.foundation.gestures.snapping.i_2
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.c0_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.g0_2
import androidx.compose.foundation.layout.i0_2
import androidx.compose.foundation.layout.j0_2
import androidx.compose.foundation.layout.k_2
import androidx.compose.foundation.lazy.layout.j_2
import androidx.compose.runtime.Updater
import androidx.compose.runtime.e_2
import androidx.compose.runtime.t1_2
import androidx.compose.ui.b_2
import androidx.compose.ui.g_2
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.v_2
import com.jalriza.soltalia.android.memberProfile.model.ui.MemberNavigationButtonsVisual
import com.jalriza.soltalia.android.memberProfile.model.ui.MemberProfileVisual
import com.openrelationship.main.R
import composeutil.ComposeErrors
import soltalia.android.ui.compose.AppButtonKt
import resources.ColorResources
import theme.AppDimens
import theme.AppTypography
import theme.ButtonDimens

fun MemberActionButtonsWithRows(
    modifier: g_2,
    memberVisual: MemberProfileVisual,
    navigationButtonsVisual: MemberNavigationButtonsVisual,
    isFavoriteButtonEnabled: Boolean,
    isMatchButtonEnabled: Boolean,
    prevClicked: () -> Unit,
    nextClicked: () -> Unit,
    favoriteClicked: () -> Unit,
    chatClicked: () -> Unit,
    matchClicked: () -> Unit,
    composer: e_2,
    changed: Int
) {
    // composerImpl comes from composer.o with this function's key, and every later call in this
    // body goes through it rather than through composer.
    val composerImpl = composer.o(1471237667)
    // Only the favorite and match text styles use buttonFontSize; the navigation style passes 0L
    // in that position.
    val buttonFontSize = j_2.h(15)
    // rowHeight goes into j0_2.e for both rows, and spacing into c_2.g for the column and both
    // rows.
    val rowHeight = 48f
    val spacing = 8f
    val columnArrangement = c_2.g(spacing)
    composerImpl.e(-483455358)
    val columnPolicy = k_2.a(columnArrangement, b_2.a_2.m, composerImpl)
    composerImpl.e(-1323940314)
    val columnKeyHash = composerImpl.P
    val columnLocals = composerImpl.P()
    val nodeFactory = ComposeUiNode.Companion.b
    val columnContent = LayoutKt.b(modifier)
    // Evaluates to 6 for any changed. The 0x30 term is masked away, (changed and 0xe) shifted left
    // by 3 lands in 0x70, and the further shift by 9 moves those bits to 0xE000, which the 0x1c00
    // mask clears; for changed = 0xe this gives 0x70, then 0xE000, then 0, so the result is 0 or
    // 6.
    val columnFlags = (((((0x30 or (changed and 0xe)) shl 3) and 0x70) shl 9) and 0x1c00) or 6
    val applier = composerImpl.a
    // If the applier is not an androidx.compose.runtime.c_2, ComposeErrors.invalidApplier() is
    // called before any node work; both rows repeat this check on the same applier value.
    if (applier !is androidx.compose.runtime.c_2) {
        ComposeErrors.invalidApplier()
    }
    composerImpl.q()
    // composerImpl.O chooses between creating the node with nodeFactory through t and calling y,
    // and the same branch recurs for each row.
    if (composerImpl.O) {
        composerImpl.t(nodeFactory)
    } else {
        composerImpl.y()
    }
    val setMeasurePolicy = ComposeUiNode.Companion.f
    // The measure policy and locals go through Updater.b with ComposeUiNode setters that are read
    // once here and reused by both rows.
    Updater.b(composerImpl, columnPolicy, setMeasurePolicy)
    val setLocals = ComposeUiNode.Companion.e
    Updater.b(composerImpl, columnLocals, setLocals)
    val setKeyHash = ComposeUiNode.Companion.i
    // setKeyHash runs only when composerImpl.O is true or the value from f() differs from
    // columnKeyHash, so an unchanged hash is not written again.
    if (composerImpl.O || composerImpl.f() != columnKeyHash) {
        androidx.compose.animation.c_2.b(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
    }
    // (columnFlags shr 3) and 0x70 is (6 shr 3) and 0x70 = 0, the same 0 that the two rows pass
    // directly.
    d_2.a((columnFlags shr 3) and 0x70, columnContent, t1_2(composerImpl), composerImpl, 2058660585)
    composerImpl.e(321499267)
    // rowScope, rowAlignment and baseModifier are shared by both rows and by every button or
    // placeholder modifier below.
    val rowScope = i0_2.a
    val rowAlignment = b_2.a_2.j
    val baseModifier = g_2.a_2.b
    // Both flags are read once and decide both whether the row exists and which of its positions
    // gets a button.
    val hasNext = navigationButtonsVisual.hasNext
    val hasPrevious = navigationButtonsVisual.hasPrevious
    // Navigation row, shown only when a previous or next profile exists.
    if (hasPrevious || hasNext) {
        // Built as j0_2.e on baseModifier with rowHeight, then j0_2.d with 1f; the action row
        // applies the same two calls in the opposite order.
        val navigationRowModifier = j0_2.d(j0_2.e(baseModifier, rowHeight), 1f)
        val navigationArrangement = c_2.g(spacing)
        composerImpl.e(693286680)
        val navigationPolicy = g0_2.a(navigationArrangement, rowAlignment, composerImpl)
        composerImpl.e(-1323940314)
        val navigationKeyHash = composerImpl.P
        val navigationLocals = composerImpl.P()
        val navigationContent = LayoutKt.b(navigationRowModifier)
        if (applier !is androidx.compose.runtime.c_2) {
            ComposeErrors.invalidApplier()
        }
        composerImpl.q()
        if (composerImpl.O) {
            composerImpl.t(nodeFactory)
        } else {
            composerImpl.y()
        }
        Updater.b(composerImpl, navigationPolicy, setMeasurePolicy)
        Updater.b(composerImpl, navigationLocals, setLocals)
        if (composerImpl.O || composerImpl.f() != navigationKeyHash) {
            androidx.compose.animation.c_2.b(navigationKeyHash, composerImpl, navigationKeyHash, setKeyHash)
        }
        d_2.a(0, navigationContent, t1_2(composerImpl), composerImpl, 2058660585)
        // Each branch passes its own key to e and ends with U(false), so the calls stay paired
        // whichever branch runs.
        if (hasPrevious) {
            composerImpl.e(1346096488)
            val prevModifier = rowScope.a(j0_2.c(baseModifier, 1f), 1f, true)
            // Navigation labels come from fixed string resources, and the enabled state comes from
            // navigationButtonsVisual.isEnabled alone, not from memberVisual.actionsDisabled.
            val prevText = i_2.h(R.string.profile_prev_profile, composerImpl)
            val isEnabled = navigationButtonsVisual.isEnabled
            val buttonSize = ButtonDimens.standard
            // textColor and contentColor resolve the same resource but fill different AppButton
            // positions.
            val textColor = ColorResources.colorResource(R.color.text_color_on_background, composerImpl)
            val transparentColor = ColorResources.colorResource(R.color.transparent, composerImpl)
            val contentColor = ColorResources.colorResource(R.color.text_color_on_background, composerImpl)
            // prevClicked is the sixth parameter, so its flags sit in 0x70000 of changed; shl 12
            // moves them to 0x70000000 in AppButton's second flags word, turning 0x20000 into
            // 0x20000000.
            AppButtonKt.AppButton(
                prevModifier, prevText,
                v_2.a(3, 16744447, 0L, 0L, 0L, 0L, null, null, AppTypography.navigationButton, null, null, null, null),
                null, contentColor, textColor, 0L, transparentColor, 0L, 0L, 0L, isEnabled, false, false, false,
                buttonSize, 0f, 0, 0f, prevClicked, composerImpl,
                0, ((changed shl 12) and 0x70000000) or 0x6c00, 464712
            )
            composerImpl.U(false)
        } else {
            // Without a previous profile, a BoxKt.a with the same modifier chain takes the
            // button's place, so the row always holds two children in the order previous, next.
            composerImpl.e(1346097256)
            BoxKt.a(rowScope.a(j0_2.c(baseModifier, 1f), 1f, true), composerImpl, 0)
            composerImpl.U(false)
        }
        if (hasNext) {
            composerImpl.e(1346097430)
            val nextModifier = rowScope.a(j0_2.c(baseModifier, 1f), 1f, true)
            val nextText = i_2.h(R.string.profile_next_profile, composerImpl)
            val isEnabled = navigationButtonsVisual.isEnabled
            val buttonSize = ButtonDimens.standard
            val textColor = ColorResources.colorResource(R.color.text_color_on_background, composerImpl)
            val transparentColor = ColorResources.colorResource(R.color.transparent, composerImpl)
            val contentColor = ColorResources.colorResource(R.color.text_color_on_background, composerImpl)
            // nextClicked's flags sit in 0x380000, and shl 9 moves them into the same 0x70000000
            // slot.
            AppButtonKt.AppButton(
                nextModifier, nextText,
                v_2.a(3, 16744447, 0L, 0L, 0L, 0L, null, null, AppTypography.navigationButton, null, null, null, null),
                null, contentColor, textColor, 0L, transparentColor, 0L, 0L, 0L, isEnabled, false, false, false,
                buttonSize, 0f, 0, 0f, nextClicked, composerImpl,
                0, ((changed shl 9) and 0x70000000) or 0x6c00, 464712
            )
            composerImpl.U(false)
        } else {
            composerImpl.e(1346098198)
            BoxKt.a(rowScope.a(j0_2.c(baseModifier, 1f), 1f, true), composerImpl, 0)
            composerImpl.U(false)
        }
        androidx.compose.foundation.text.b_2.c(composerImpl, false, true, false, false)
    }
    // Pairs with e(321499267) and runs whether or not the navigation row was emitted.
    composerImpl.U(false)

    // Action row: favorite, chat and match buttons.
    val actionRowModifier = j0_2.e(j0_2.d(baseModifier, 1f), rowHeight)
    val actionArrangement = c_2.g(spacing)
    composerImpl.e(693286680)
    val actionPolicy = g0_2.a(actionArrangement, rowAlignment, composerImpl)
    composerImpl.e(-1323940314)
    val actionKeyHash = composerImpl.P
    val actionLocals = composerImpl.P()
    val actionContent = LayoutKt.b(actionRowModifier)
    if (applier !is androidx.compose.runtime.c_2) {
        ComposeErrors.invalidApplier()
    }
    composerImpl.q()
    if (composerImpl.O) {
        composerImpl.t(nodeFactory)
    } else {
        composerImpl.y()
    }
    Updater.b(composerImpl, actionPolicy, setMeasurePolicy)
    Updater.b(composerImpl, actionLocals, setLocals)
    if (composerImpl.O || composerImpl.f() != actionKeyHash) {
        androidx.compose.animation.c_2.b(actionKeyHash, composerImpl, actionKeyHash, setKeyHash)
    }
    d_2.a(0, actionContent, t1_2(composerImpl), composerImpl, 2058660585)

    // Every action button uses the same rowScope.a(j0_2.c(baseModifier, 1f), 1f, true) chain as
    // the navigation buttons.
    val favoriteModifier = rowScope.a(j0_2.c(baseModifier, 1f), 1f, true)
    val favoriteText = i_2.h(memberVisual.favoriteText, composerImpl)
    val backgroundColorRes = memberVisual.favoriteBackgroundColor
    val backgroundColor = ColorResources.colorResource(backgroundColorRes, composerImpl)
    val textColorRes = memberVisual.favoriteTextColor
    val textColor = ColorResources.colorResource(textColorRes, composerImpl)
    val blueColor = ColorResources.colorResource(R.color.favoriteIndicatorBackgroundBlue, composerImpl)
    // The text and background resources are resolved several times, and each result fills a
    // separate color parameter of AppButton. Here the fixed second color slot takes blueColor,
    // where the match button takes matchGreen.
    val secondTextColor = ColorResources.colorResource(textColorRes, composerImpl)
    val secondBackgroundColor = ColorResources.colorResource(backgroundColorRes, composerImpl)
    val thirdBackgroundColor = ColorResources.colorResource(backgroundColorRes, composerImpl)
    val thirdTextColor = ColorResources.colorResource(textColorRes, composerImpl)
    val buttonPadding = AppDimens.actionButtonPadding
    val favoritePadding = c0_2(buttonPadding, buttonPadding, buttonPadding, buttonPadding)
    val actionsDisabled = memberVisual.actionsDisabled
    // Favorite is enabled only when actions are not disabled and the caller's flag is true. Chat
    // ignores both caller flags and depends on actionsDisabled alone.
    val isFavoriteEnabled = !actionsDisabled && isFavoriteButtonEnabled
    val favoriteMaxLines = memberVisual.favoriteMaxLines
    val actionTextStyle = AppTypography.actionButton
    val favoriteTextStyle = v_2.a(3, 16613375, 0L, 0L, 0L, buttonFontSize, null, null, actionTextStyle, null, null, null, null)
    val buttonSize = ButtonDimens.standard
    // favoriteClicked's flags sit in 0x1C00000, and shl 6 moves them into the 0x70000000 slot.
    AppButtonKt.AppButton(
        favoriteModifier, favoriteText, favoriteTextStyle, favoritePadding,
        textColor, blueColor, secondTextColor, backgroundColor, secondBackgroundColor, thirdBackgroundColor, thirdTextColor,
        isFavoriteEnabled, false, false, false, buttonSize, 0f, favoriteMaxLines, 0f,
        favoriteClicked, composerImpl, 0, (changed shl 6) and 0x70000000, 356352
    )

    // chatClicked's flags sit in 0xE000000, and shr 6 moves them to 0x380000 for PrimaryAppButton.
    AppButtonKt.PrimaryAppButton(
        rowScope.a(j0_2.c(baseModifier, 1f), 1f, true),
        i_2.h(R.string.profile_messages, composerImpl), false, !actionsDisabled,
        ColorResources.colorResource(R.color.primaryButtonColor, composerImpl),
        ColorResources.colorResource(R.color.primaryButtonTextColor, composerImpl),
        ColorResources.colorResource(R.color.primaryButtonColor, composerImpl),
        ColorResources.colorResource(R.color.primaryButtonTextColor, composerImpl),
        ColorResources.colorResource(R.color.primaryButtonColor, composerImpl),
        ColorResources.colorResource(R.color.primaryButtonTextColor, composerImpl), actionTextStyle, null, null, false, false,
        0f, chatClicked, composerImpl, 0, ((changed shr 6) and 0x380000) or 0xc00, 55300
    )

    val matchModifier = rowScope.a(j0_2.c(baseModifier, 1f), 1f, true)
    // matchStatus supplies the label and both color resources, so the button's look follows the
    // match state while its enabled state comes from isMatchEnabled.
    val matchStatus = memberVisual.matchStatus
    val matchText = i_2.h(matchStatus.text, composerImpl)
    val isMatchEnabled = !actionsDisabled && isMatchButtonEnabled
    val matchGreen = ColorResources.colorResource(R.color.taldeLiaGreen, composerImpl)
    val matchTextColor = ColorResources.colorResource(matchStatus.textColor, composerImpl)
    val matchBackgroundColor = ColorResources.colorResource(matchStatus.backgroundColor, composerImpl)
    val secondMatchTextColor = ColorResources.colorResource(matchStatus.textColor, composerImpl)
    val secondMatchBackgroundColor = ColorResources.colorResource(matchStatus.backgroundColor, composerImpl)
    val thirdMatchBackgroundColor = ColorResources.colorResource(matchStatus.backgroundColor, composerImpl)
    val thirdMatchTextColor = ColorResources.colorResource(matchStatus.textColor, composerImpl)
    val matchPadding = c0_2(buttonPadding, buttonPadding, buttonPadding, buttonPadding)
    // Match fixes the line limit at 2 and passes AppDimens.matchButtonSize where favorite passes
    // favoriteMaxLines and 0f. matchClicked's flags already sit in 0x70000000, so changed is
    // masked without shifting.
    AppButtonKt.AppButton(
        matchModifier, matchText,
        v_2.a(3, 16613375, 0L, 0L, 0L, buttonFontSize, null, null, actionTextStyle, null, null, null, null), matchPadding,
        matchTextColor, matchGreen, secondMatchTextColor, matchBackgroundColor, secondMatchBackgroundColor,
        thirdMatchBackgroundColor, thirdMatchTextColor, isMatchEnabled, false, false, false, buttonSize, 0f, 2,
        AppDimens.matchButtonSize, matchClicked, composerImpl, 0, (changed and 0x70000000) or 0xc00000, 94208
    )
    androidx.compose.foundation.text.b_2.c(composerImpl, false, true, false, false)
    // This call returns a nullable scope; when it is null, no restart lambda is attached.
    val scope = androidx.compose.ui.text.input.p_2.b(composerImpl, false, true, false, false)
    // All ten arguments are captured from this call. Only the composer comes from the restart, and
    // changed has bit 0 set before it goes through c0_2.f.
    if (scope != null) {
        // Re-runs this function when its restart scope is invalidated.
        scope.d = { recomposeComposer: e_2, _: Int ->
            MemberActionButtonsWithRows(
                modifier, memberVisual, navigationButtonsVisual,
                isFavoriteButtonEnabled, isMatchButtonEnabled, prevClicked, nextClicked,
                favoriteClicked, chatClicked, matchClicked, recomposeComposer, kotlinx.coroutines.c0_2.f(changed or 1)
            )
            Unit
        }
    }
}
