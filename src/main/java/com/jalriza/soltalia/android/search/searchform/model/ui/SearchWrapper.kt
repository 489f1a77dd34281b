/*
 * Builds the search settings screen from a SearchViewModel, collecting each state flow it reads
 * with collectAsStateWithLifecycle, so collection pauses below the started state and the screen
 * recomposes on every new value. A toolbar and title are drawn in both branches. Below them comes
 * either a full-size loading indicator or the SearchScreen form plus a search button. Input flows
 * back to the view model in three ways: updateLookingFor for the gender checkboxes, updateCounts
 * for the orientation spinners, and direct updates of visualState or moreOptionsExpanded for
 * photos, age, username and the options toggle.
 */
package com.jalriza.soltalia.android.search.searchform.model.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.update

import com.jalriza.soltalia.android.search.searchform.model.network.request.SearchFormRequestFactory
import com.jalriza.soltalia.android.search.searchform.viewModel.SearchViewModel
import com.openrelationship.main.R

import soltalia.android.ui.compose.AppButton
import soltalia.android.ui.compose.AppToolbar
import soltalia.android.ui.compose.LoadingIndicator
import soltalia.android.ui.compose.screenTitle
import soltalia.android.ui.data.profile.Gender

import theme.AppDimens

/**
 * onBackArrowClick is only forwarded to the toolbar; the view model is read for state and written
 * through the callbacks, and is not created here.
 */
@Composable
fun SearchWrapper(viewModel: SearchViewModel, onBackArrowClick: () -> Unit) {
    val visual = viewModel.searchVisual.collectAsStateWithLifecycle()

    val loading = viewModel.loadingFlow.collectAsStateWithLifecycle()
    // The section flags map by position: showSectionOne drives the men section, showSectionTwo the
    // women section and showSectionThree the trans section, as wired into SearchScreen below.
    val sectionTwo = viewModel.showSectionTwo.collectAsStateWithLifecycle()
    val sectionOne = viewModel.showSectionOne.collectAsStateWithLifecycle()
    val sectionThree = viewModel.showSectionThree.collectAsStateWithLifecycle()
    // hasChanged gates the search button, both its enabled flag and its click handler.
    val searchChanged = viewModel.hasChanged.collectAsStateWithLifecycle()

    val moreOptions = viewModel.isMoreOptionsExpanded.collectAsStateWithLifecycle()
    // optionsLabel holds a string resource id, not text; it is resolved with stringResource when
    // passed as the more-options button title.
    val optionsLabel = viewModel.optionsLabel.collectAsStateWithLifecycle()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.appBackground), RectangleShape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AppToolbar(backResId = R.drawable.ic_arrow_back, onBackArrowClick = onBackArrowClick)
        screenTitle(title = stringResource(R.string.search_your_search_settings))

        // While loading is true, the form and button are not composed at all, so none of their
        // callbacks can fire.
        if (loading.value) {
            LoadingIndicator(
                modifier = Modifier.fillMaxSize(),
                visible = true
            )
        } else {
            // Each gender checkbox calls updateLookingFor with its own Gender constant, and each
            // orientation spinner calls updateCounts with the matching SexualOrientation constant,
            // passing the spinner value through unchanged. Username input is trimmed before it is
            // stored, so "  abc " is saved as "abc", while age is stored as given. The
            // more-options click reads moreOptionsExpanded and writes back its negation, so two
            // clicks restore the first value. Changing city sends the Submit navigation event.
            SearchScreen(
                visual = visual.value,
                isWomanVisible = sectionTwo.value,
                isManVisible = sectionOne.value,
                isTransVisible = sectionThree.value,
                moreOptionsVisible = moreOptions.value,
                moreOptionsButtonTitle = stringResource(optionsLabel.value),

                // ---- Callbacks ----
                onCoupleCheckedChange = {
                    viewModel.updateLookingFor(
                        isSelected = it,
                        gender = Gender.COUPLE
                    )
                },
                onMenCheckedChange = { viewModel.updateLookingFor(isSelected = it, gender = Gender.MALE) },
                onWomenCheckedChange = {
                    viewModel.updateLookingFor(
                        isSelected = it,
                        gender = Gender.FEMALE
                    )
                },
                onTransCheckedChange = {
                    viewModel.updateLookingFor(
                        isSelected = it,
                        gender = Gender.TRANS
                    )
                },
                onChangeCityClicked = { viewModel.sendNavigationAction(SearchViewModel.SearchEvent.Submit) },
                onlyPhotosClicked = { withPhotosOnly ->
                    viewModel.visualState.update { it.copy(withPhotosOnly = withPhotosOnly) }
                },
                moreOptionsClicked = {
                    viewModel.moreOptionsExpanded.value = !viewModel.moreOptionsExpanded.value
                },
                onAgeChanged = { stringResource ->
                    viewModel.visualState.update { it.copy(membersAge = stringResource) }
                },
                onUsernameChanged = { username ->
                    val cleanUsername = username.trim()
                    viewModel.visualState.update { it.copy(username = cleanUsername) }
                },

                coupleManSexualitySpinner = {
                    viewModel.updateCounts(it, SearchFormRequestFactory.SexualOrientation.COUPLE_MAN)
                },
                coupleWomanSexualitySpinner = {
                    viewModel.updateCounts(it, SearchFormRequestFactory.SexualOrientation.COUPLE_WOMAN)
                },
                menSexualitySpinner = { viewModel.updateCounts(it, SearchFormRequestFactory.SexualOrientation.MAN) },
                womenSexualitySpinner = { viewModel.updateCounts(it, SearchFormRequestFactory.SexualOrientation.WOMAN) },
                transSexualitySpinner = { viewModel.updateCounts(it, SearchFormRequestFactory.SexualOrientation.TRANS) },
            )


            // The enabled flag and the guard in onClick both read searchChanged, so search() runs
            // only while hasChanged is true.
            AppButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppDimens.defaultSpacing),
                text = stringResource(R.string.search_search),
                enabled = searchChanged.value,
                containerColor = colorResource(R.color.primary_disabled),
                textColor = colorResource(R.color.primaryButtonTextColor),
                onClick = {
                    if (searchChanged.value) {
                        viewModel.search()
                    }
                }
            )

            // Leaves one default spacing of room below the button at the end of the column.
            Spacer(modifier = Modifier.height(AppDimens.defaultSpacing))
        }
    }
}
