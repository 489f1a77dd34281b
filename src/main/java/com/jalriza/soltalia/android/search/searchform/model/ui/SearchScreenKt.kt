/*
 * Builds a scrollable search form in Jetpack Compose that passes every choice up through callbacks
 * and keeps no search state of its own, apart from the age slider's thumb position. SearchScreen
 * reads a SearchVisual and a set of visibility flags. It lays out, in order, four SearchLookingFor
 * sections (couples, women, men, trans), then SearchLocation, AppRangeSlider, a photo switch, a
 * more-options button and, when open, SearchUsername. Each SearchLookingFor turns a row index and
 * a button position into one of the screen's sexuality callbacks. The age slider's start value and
 * its bounds both come from toAgeRange, so a list with missing entries still gives a usable range.
 */
package com.jalriza.soltalia.android.search.searchform.model.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.RangeSlider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.openrelationship.main.R
import soltalia.android.ui.compose.AppBasicInput
import soltalia.android.ui.compose.AppCheckBox
import soltalia.android.ui.compose.AppSelectableButton
import soltalia.android.ui.compose.AppSwitch
import soltalia.android.ui.compose.AppText
import soltalia.android.ui.compose.profile.ToggleButtonGroup
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import theme.AppBorders
import theme.AppCorners
import theme.AppDimens
import theme.AppTextStyles

/**
 * Shows a label, the current range as whole numbers, and a two-thumb slider whose bounds are the
 * default range from toAgeRange, 18f..80f. The position lives in local state seeded from
 * initialValue. Because remember has no key, only the value passed on first composition seeds it,
 * and later initialValue changes do not move the thumbs. The state keeps the slider's fractional
 * values while the text and the callback use truncated ones, so 25.7..40.2 displays and reports 25
 * and 40.
 */
@Composable
fun AppRangeSlider(
    modifier: Modifier = Modifier,
    ageLabel: String,
    initialValue: List<Float>,
    onValueChange: (List<Float>) -> Unit,
) {
    // A short or empty list still yields a range, for example listOf(30f) seeds 30f..80f.
    var rangeSliderPosition by remember { mutableStateOf(initialValue.toAgeRange()) }

    Column(modifier = modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            AppText(
                text = ageLabel,
                color = colorResource(R.color.searchTextColor),
                style = AppTextStyles.label
            )
            // Both numbers go through toInt, which drops the fraction toward zero, so the text
            // always matches the values reported to onValueChange.
            AppText(
                text = stringResource(
                    R.string.search_age_range,
                    rangeSliderPosition.start.toInt(),
                    rangeSliderPosition.endInclusive.toInt()
                ),
                color = colorResource(R.color.text_color_on_background),
                style = AppTextStyles.label
            )
        }

        // The local state is set before the callback fires, so the thumbs follow the drag even if
        // the caller ignores the reported values.
        RangeSlider(
            value = rangeSliderPosition,
            onValueChange = { newRange ->
                rangeSliderPosition = newRange
                // ages are reported as whole years
                onValueChange(
                    listOf(
                        newRange.start.toInt().toFloat(),
                        newRange.endInclusive.toInt().toFloat()
                    )
                )
            },
            modifier = Modifier.fillMaxWidth(),
            valueRange = emptyList<Float>().toAgeRange(),
            colors = SliderDefaults.colors(
                thumbColor = colorResource(R.color.primary),
                activeTrackColor = colorResource(R.color.primary),
                inactiveTrackColor = colorResource(R.color.searchLookingForBackground)
            )
        )
    }
}

/**
 * Draws a 50 dp high rounded, outlined bar holding the location label, the city name and an
 * underlined change-city link, with rowEdgeSpacing at both ends. Only the link text is clickable,
 * and tapping it calls onChangeCityClicked with no arguments.
 */
@Composable
fun SearchLocation(
    modifier: Modifier = Modifier,
    cityName: String,
    locationLabel: String,
    onChangeCityClicked: () -> Unit = {}
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(50.dp)
            .background(
                colorResource(R.color.searchLocationBackground),
                RoundedCornerShape(AppCorners.section)
            )
            .border(
                AppBorders.outline,
                colorResource(R.color.searchTextColor),
                RoundedCornerShape(AppCorners.section)
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(Modifier.width(AppDimens.rowEdgeSpacing))
        AppText(
            text = locationLabel,
            color = colorResource(R.color.searchTextColor),
            style = AppTextStyles.label
        )
        Spacer(Modifier.width(AppDimens.itemSpacing))
        // Weight 1f gives the city name all the width left after the fixed texts and spacers. This
        // pushes the link to the right edge and limits a long name to that share of the row.
        AppText(
            modifier = Modifier.weight(1f),
            text = cityName,
            color = colorResource(R.color.text_color_on_background),
            style = AppTextStyles.label
        )
        Spacer(Modifier.width(AppDimens.itemSpacing))
        AppText(
            modifier = Modifier.clickable { onChangeCityClicked() },
            text = stringResource(R.string.search_location_change_city),
            color = colorResource(R.color.searchTextColor),
            style = AppTextStyles.label.copy(textDecoration = TextDecoration.Underline)
        )
        Spacer(Modifier.width(AppDimens.rowEdgeSpacing))
    }
}

/**
 * Renders one looking-for section: a checkbox header with the title and, only while checked, one
 * label plus ToggleButtonGroup per entry in labels. The three arrays are read by the same index,
 * so labels[i], buttonTexts[i] and pickedPosition[i] describe one row. The labels array sets the
 * row count; the other two arrays may be shorter. Toggle taps report the row index and button
 * position through onLookingForClicked, and the checkbox reports through onCheckedChange; the
 * section itself holds no state.
 */
@Composable
fun SearchLookingFor(
    sectionTitle: String,
    checked: Boolean,
    labels: Array<String>,
    buttonTexts: Array<Array<String>>,
    pickedPosition: Array<Int>,
    onLookingForClicked: (Int, Int) -> Unit,
    onCheckedChange: (Boolean) -> Unit,
) {
    // Only a checked section gets the rounded border. The clip after it keeps the header row's
    // rectangular background inside the rounded corners.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .then(
                if (checked) {
                    Modifier
                        .border(
                            AppBorders.section,
                            colorResource(R.color.searchTextColor),
                            RoundedCornerShape(AppCorners.section)
                        )
                        .clip(RoundedCornerShape(AppCorners.section))
                } else {
                    Modifier
                }
            )
    ) {
        // When checked, the header is filled with searchTextColor, which is why the title text
        // turns white further down.
        Row(
            modifier = if (checked) {
                Modifier.background(colorResource(R.color.searchTextColor), RectangleShape)
            } else {
                Modifier
            }
        ) {
            // The box gets a text_color_primary outline and a white fill only when checked;
            // unchecked, it has no border and a searchGray fill.
            val checkBoxBorder = if (checked) {
                Modifier.border(
                    AppBorders.outline,
                    colorResource(R.color.text_color_primary),
                    RoundedCornerShape(AppCorners.checkBox)
                )
            } else {
                Modifier
            }
            // Checked and unchecked colors are both transparent, so the visible box comes from
            // checkModifier's background and border, and only the checkmark is drawn in
            // text_color_primary.
            AppCheckBox(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppDimens.sectionPadding, vertical = AppDimens.itemSpacing),
                textModifier = Modifier
                    .padding(start = AppDimens.sectionPadding)
                    .fillMaxWidth(),
                checkModifier = checkBoxBorder.background(
                    colorResource(if (checked) R.color.white else R.color.searchGray),
                    RoundedCornerShape(AppCorners.checkBox)
                ),
                text = sectionTitle,
                textStyle = AppTextStyles.label,
                textColor = colorResource(if (!checked) R.color.text_color_primary else R.color.white),
                checkboxColors = CheckboxDefaults.colors(
                    checkedColor = colorResource(R.color.transparent),
                    uncheckedColor = colorResource(R.color.transparent),
                    checkmarkColor = colorResource(R.color.text_color_primary)
                ),
                checked = checked,
                verticalAlignment = Alignment.CenterVertically,
                onCheckedChange = onCheckedChange
            )
        }

        // The rows exist only while checked. Unchecking removes them, and reopening redraws them
        // from pickedPosition, since no selection is kept here.
        if (checked) {
            labels.forEachIndexed { index, label ->
                AppText(
                    modifier = Modifier
                        .padding(horizontal = AppDimens.labelStartPadding)
                        .padding(top = AppDimens.labelTopPadding),
                    text = label,
                    style = AppTextStyles.label
                )
                // a missing entry falls back to a single "any" option
                val texts = if (index >= 0 && index <= buttonTexts.size - 1) {
                    buttonTexts[index]
                } else {
                    arrayOf(stringResource(R.string.sexual_orientation_any))
                }
                // A missing position defaults to the first button. For example, two labels with a
                // one-entry pickedPosition leave the second row at position 0.
                val checkedPosition = if (index >= 0 && index <= pickedPosition.size - 1) {
                    pickedPosition[index]
                } else {
                    0
                }
                // Arguments up to isBorderMiddleEqual are positional, so the five color ids,
                // border, corner, text style, texts and the false flag must stay in the order
                // ToggleButtonGroup declares.
                ToggleButtonGroup(
                    Modifier
                        .fillMaxWidth()
                        .height(40.dp)
                        .padding(start = AppDimens.labelStartPadding)
                        .padding(top = AppDimens.toggleTopPadding, bottom = AppDimens.labelTopPadding),
                    checkedPosition,
                    R.color.searchLookingForChecked,
                    R.color.searchLookingForUnchecked,
                    R.color.text_color_primary,
                    R.color.text_color_primary,
                    R.color.searchTextColor,
                    AppBorders.section,
                    AppCorners.section,
                    AppTextStyles.button,
                    texts,
                    false,
                    isBorderMiddleEqual = true,
                    onButtonClick = { position -> onLookingForClicked(index, position) }
                )
            }
        }
        // The spacer is drawn whether or not the section is checked, so even a collapsed section
        // ends with sectionPadding of height.
        Spacer(
            Modifier
                .height(AppDimens.sectionPadding)
                .fillMaxWidth()
        )
    }
}

/**
 * Lays out the whole form in a column that takes 90 percent of the available height and scrolls
 * through scrollState. Apart from the slider, every input only calls a callback, so the caller
 * must feed new values back through visual and the flags for the screen to change. coroutineScope
 * belongs to this composition and is used only to animate the scroll after the more-options button
 * is pressed.
 */
@Composable
fun SearchScreen(
    visual: SearchVisual = SearchVisual(),
    isWomanVisible: Boolean,
    isManVisible: Boolean,
    isTransVisible: Boolean,
    moreOptionsVisible: Boolean,
    moreOptionsButtonTitle: String,
    onCoupleCheckedChange: (Boolean) -> Unit,
    onMenCheckedChange: (Boolean) -> Unit,
    onWomenCheckedChange: (Boolean) -> Unit,
    onTransCheckedChange: (Boolean) -> Unit,
    onChangeCityClicked: () -> Unit,
    onlyPhotosClicked: (Boolean) -> Unit,
    moreOptionsClicked: () -> Unit,
    onAgeChanged: (List<Float>) -> Unit,
    onUsernameChanged: (String) -> Unit,
    coupleManSexualitySpinner: (Int) -> Unit,
    coupleWomanSexualitySpinner: (Int) -> Unit,
    menSexualitySpinner: (Int) -> Unit,
    womenSexualitySpinner: (Int) -> Unit,
    transSexualitySpinner: (Int) -> Unit,
) {
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(0.9f)
            .verticalScroll(scrollState)
    ) {
        // The top gap uses screenPadding instead of the default itemSpacing, matching the
        // horizontal screen padding.
        VerticalSpace(AppDimens.screenPadding)
        AppText(
            modifier = Modifier.padding(horizontal = AppDimens.screenPadding),
            text = visual.searchForTitle,
            color = colorResource(R.color.searchTextColor),
            style = AppTextStyles.label
        )
        // The padded Box and the inner Column with searchLookingForBackground put all four
        // sections on one rounded panel.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppDimens.screenPadding)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        colorResource(R.color.searchLookingForBackground),
                        RoundedCornerShape(AppCorners.section)
                    )
            ) {
                // For each section, lookingFor provides the orientation names shown on the buttons
                // and the index of the picked one.
                val lookingFor = visual.lookingFor
                val orientations = lookingFor.sexualOrientation
                val selected = lookingFor.selectedOrientation

                // The couples section takes its checked state from lookingForMembers.couples in
                // visual, while the other three use the isWomanVisible, isManVisible and
                // isTransVisible parameters. It is the only section with two rows, and any row
                // index other than 0 goes to the woman callback.
                SearchLookingFor(
                    sectionTitle = stringResource(R.string.search_couples),
                    checked = lookingFor.lookingForMembers.couples,
                    labels = arrayOf(
                        stringResource(R.string.search_couple_men_sexuality),
                        stringResource(R.string.search_couple_women_sexuality)
                    ),
                    buttonTexts = arrayOf(
                        orientations.coupleSexualOrientation.maleSexualOrientation.toTypedArray(),
                        orientations.coupleSexualOrientation.femaleSexualOrientation.toTypedArray()
                    ),
                    pickedPosition = arrayOf(selected.coupleMale, selected.coupleFemale),
                    onLookingForClicked = { index, position ->
                        // the first row is the man of the couple, the second the woman
                        (if (index == 0) coupleManSexualitySpinner else coupleWomanSexualitySpinner)(position)
                    },
                    onCheckedChange = onCoupleCheckedChange
                )
                VerticalSpace()
                // Single-row sections ignore the row index because their only row always reports
                // index 0.
                SearchLookingFor(
                    sectionTitle = stringResource(R.string.search_woman),
                    checked = isWomanVisible,
                    labels = arrayOf(stringResource(R.string.search_women_sexuality)),
                    buttonTexts = arrayOf(orientations.femaleSexualOrientation.toTypedArray()),
                    pickedPosition = arrayOf(selected.female),
                    onLookingForClicked = { _, position -> womenSexualitySpinner(position) },
                    onCheckedChange = onWomenCheckedChange
                )
                VerticalSpace()
                SearchLookingFor(
                    sectionTitle = stringResource(R.string.search_man),
                    checked = isManVisible,
                    labels = arrayOf(stringResource(R.string.search_men_sexuality)),
                    buttonTexts = arrayOf(lookingFor.sexualOrientation.maleSexualOrientation.toTypedArray()),
                    pickedPosition = arrayOf(lookingFor.selectedOrientation.male),
                    onLookingForClicked = { _, position -> menSexualitySpinner(position) },
                    onCheckedChange = onMenCheckedChange
                )
                VerticalSpace()
                SearchLookingFor(
                    sectionTitle = stringResource(R.string.search_trans),
                    checked = isTransVisible,
                    labels = arrayOf(stringResource(R.string.search_trans_sexuality)),
                    buttonTexts = arrayOf(lookingFor.sexualOrientation.transSexualOrientation.toTypedArray()),
                    pickedPosition = arrayOf(lookingFor.selectedOrientation.trans),
                    onLookingForClicked = { _, position -> transSexualitySpinner(position) },
                    onCheckedChange = onTransCheckedChange
                )
            }
        }
        VerticalSpace()
        SearchLocation(
            modifier = Modifier.padding(horizontal = AppDimens.screenPadding),
            cityName = visual.locationCity,
            locationLabel = visual.locationLabel,
            onChangeCityClicked = onChangeCityClicked
        )
        VerticalSpace()
        // membersAge is only the slider's starting value; because AppRangeSlider's state is not
        // keyed, a later membersAge is not shown.
        AppRangeSlider(
            modifier = Modifier.padding(horizontal = AppDimens.screenPadding),
            ageLabel = visual.ageLabel,
            initialValue = visual.membersAge,
            onValueChange = onAgeChanged
        )
        // A fixed 1 dp full-width line separates the location and age block from the switch and
        // options below.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp),
            color = colorResource(R.color.searchHorizontalLine)
        )
        VerticalSpace()
        // The switch shows visual.withPhotosOnly and reports each toggle to onlyPhotosClicked. It
        // does not change anything until the caller updates visual.
        AppSwitch(
            modifier = Modifier.padding(horizontal = AppDimens.screenPadding),
            checked = visual.withPhotosOnly,
            onCheckedChange = onlyPhotosClicked,
            title = R.string.search_with_photo,
            colors = SwitchDefaults.colors(
                checkedTrackColor = colorResource(R.color.searchSwitchChecked),
                uncheckedThumbColor = colorResource(R.color.searchSwitchUncheckedThumb),
                uncheckedTrackColor = colorResource(R.color.searchSwitchUncheckedTrack),
                uncheckedBorderColor = colorResource(R.color.searchSwitchUncheckedBorder)
            )
        )
        VerticalSpace()
        // isCollapsed is true while the username field is hidden. On click, moreOptionsVisible
        // inside the lambda still holds the value from the composition that built it, so it
        // reflects the state before this click; false means the field is about to open.
        AppSelectableButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppDimens.screenPadding),
            text = moreOptionsButtonTitle,
            containerColor = colorResource(R.color.searchMoreOptionsContainer),
            textColor = colorResource(R.color.searchMoreOptionsText),
            selectedContainerColor = colorResource(R.color.searchMoreOptionsSelectedContainer),
            selectedTextColor = colorResource(R.color.searchMoreOptionsSelectedText),
            isCollapsed = !moreOptionsVisible,
            onClick = {
                moreOptionsClicked()
                coroutineScope.launch {
                    // when the options are about to open, give them time to appear before scrolling
                    if (!moreOptionsVisible) {
                        // The wait runs inside the launched coroutine, so the click handler
                        // returns at once. When the options are closing, the scroll starts
                        // immediately.
                        delay(50L)
                    }
                    // This scrolls by 1000 pixels. A ScrollState cannot move past its maximum, so
                    // near the end the motion stops at the bottom.
                    scrollState.animateScrollBy(1000f)
                }
            }
        )
        // SearchUsername is composed only while moreOptionsVisible is true, and it enters and
        // leaves with AnimatedVisibility's default transitions.
        AnimatedVisibility(visible = moreOptionsVisible) {
            SearchUsername(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppDimens.screenPadding),
                userName = visual.username,
                onValueChange = onUsernameChanged
            )
        }
        VerticalSpace()
    }
}

/**
 * Adds a full-width gap whose height defaults to AppDimens.itemSpacing. SearchScreen uses it
 * between blocks, with screenPadding once at the top.
 */
@Composable
fun VerticalSpace(height: Dp = AppDimens.itemSpacing) {
    Spacer(
        Modifier
            .height(height)
            .fillMaxWidth()
    )
}

/**
 * Stacks a title, a text input given userName, and a caption drawn at half opacity, separated by
 * inputSpacing. Each edit is passed to onValueChange, whose default discards it. The shown text
 * comes only from userName, which the caller supplies.
 */
@Composable
fun SearchUsername(
    modifier: Modifier = Modifier,
    userName: String,
    onValueChange: (String) -> Unit = {},
) {
    Column(modifier = modifier) {
        AppText(
            text = stringResource(R.string.search_search_username),
            color = colorResource(R.color.searchTextColor),
            style = AppTextStyles.title
        )
        Spacer(Modifier.height(AppDimens.inputSpacing))
        AppBasicInput(
            modifier = Modifier.fillMaxWidth(),
            text = userName,
            hintId = R.string.search_search_username_hint,
            onValueChange = onValueChange
        )
        Spacer(Modifier.height(AppDimens.inputSpacing))
        AppText(
            modifier = Modifier.alpha(0.5f),
            text = stringResource(R.string.search_search_username_underline_title),
            color = colorResource(R.color.text_color_on_background),
            style = AppTextStyles.caption
        )
    }
}

/**
 * Builds a closed range from the first two entries, using 18f for a missing start and 80f for a
 * missing end; entries after the second are ignored. For example, an empty list gives 18f..80f,
 * listOf(25f) gives 25f..80f, and listOf(20f, 30f, 99f) gives 20f..30f.
 */
fun List<Float>.toAgeRange(): ClosedFloatingPointRange<Float> {
    val start = getOrElse(0) { 18f }
    val end = getOrElse(1) { 80f }
    return start..end
}
