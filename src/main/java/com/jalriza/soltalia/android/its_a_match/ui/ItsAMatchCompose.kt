/*
 * Draws the card shown when two profiles match: a bordered, rounded panel with a close button in
 * the top-end corner, a logo, an uppercase heading, two circular profile photos laid over a
 * background image, a title and description, and two action buttons. ItsAMatchCompose reads the
 * text from ItsAMatchVisual and hands the same visual to ItsAMatchPhotos, which turns its photo
 * data, size and crossfade values into Coil image requests. Neither function holds state, so each
 * recomposition redraws from the visual passed in. Every user action is passed up through the
 * caller's lambdas.
 */
package com.jalriza.soltalia.android.its_a_match.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

import com.openrelationship.main.R

import soltalia.android.ui.compose.AppButton
import soltalia.android.ui.compose.AppOutlineButton
import soltalia.android.ui.compose.AppText

import theme.AppBorders
import theme.AppCorners
import theme.AppDimens
import theme.AppTypography

/**
 * Each callback defaults to an empty lambda, so a caller or preview may leave any of them out and
 * the matching control then does nothing.
 */
@Composable
fun ItsAMatchCompose(
    visual: ItsAMatchVisual,
    closeItsAMatch: () -> Unit = {},
    openMessage: () -> Unit = {},
    viewProfile: () -> Unit = {},
) {
    // The 16dp padding comes before the border, so it lands outside the card's outline. Border and
    // background share one RoundedCornerShape, so the fill keeps to the same rounded corners as
    // the outline.
    Column(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(16.dp)
            .border(
                width = AppBorders.XXS,
                color = colorResource(id = R.color.primary),
                shape = RoundedCornerShape(AppCorners.XXXS)
            )
            .background(
                color = colorResource(id = R.color.appBackground),
                shape = RoundedCornerShape(AppCorners.XXXS)
            )
            ,
        // keeps the close button at the end of the card
        horizontalAlignment = Alignment.End,

    ) {
        // Padding only at top and end, together with the outer column's Alignment.End, keeps the
        // button in the card's top-end corner. Its empty contentDescription gives the icon no
        // spoken label.
        IconButton(
            modifier = Modifier
                .wrapContentSize()
                .padding(top = AppDimens.m, end = AppDimens.m),
            onClick = closeItsAMatch,
            content = {
                Icon(
                    painter = painterResource(id = R.drawable.close),
                    contentDescription = ""
                )
            }
        )

        // This inner column keeps the default start alignment, so children that must be centred
        // either call align(CenterHorizontally) or fill the width and centre their text.
        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(16.dp)
        ) {
            // fillMaxWidth comes after the padding, so the logo gets the width left once the L
            // insets on both sides are taken away. FillHeight scales it to that box's height.
            Image(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(start = AppDimens.L, top = AppDimens.S, end = AppDimens.L)
                    .fillMaxWidth(1f),
                painter = painterResource(id = R.drawable.logo),
                contentDescription = "logo",
                contentScale = ContentScale.FillHeight,
            )

            // Kotlin's uppercase() ignores the device locale, so the heading is cased the same way
            // in every language setting.
            AppText(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(top = AppDimens.m),
                text = stringResource(R.string.speed_match_its_a_match).uppercase(),
                color = colorResource(id = R.color.text_color_on_background),
                style = AppTypography.titleLarge.copy(textAlign = TextAlign.Center)
            )

            // The modifier passed here, with its horizontal centring, reaches the Row of photos
            // inside ItsAMatchPhotos, not its Surface.
            ItsAMatchPhotos(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .align(Alignment.CenterHorizontally),
                visual = visual
            )

            // Title and description both come straight from visual. Full width plus
            // TextAlign.Center centres lines of any length.
            AppText(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(top = AppDimens.sectionTop),
                text = visual.title,
                color = colorResource(id = R.color.text_color_on_background),
                style = AppTypography.titleLarge.copy(textAlign = TextAlign.Center)
            )

            AppText(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(top = AppDimens.m),
                text = visual.description,
                color = colorResource(id = R.color.text_color_on_background),
                style = AppTypography.bodyLarge.copy(textAlign = TextAlign.Center)
            )


            // The main action sits closer to the text (top S), and the outline button below is
            // pushed further down (top XL).
            AppButton(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .align(Alignment.CenterHorizontally)
                    .padding(start = AppDimens.XL, top = AppDimens.S, end = AppDimens.XL),
                onClick = openMessage,
                text = stringResource(R.string.speed_match_message_them)
            )

            // bottomInset pads below the last button, so it is not the last thing touching the
            // card's bottom edge.
            AppOutlineButton(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .align(Alignment.CenterHorizontally)
                    .padding(
                        start = AppDimens.XL,
                        bottom = AppDimens.bottomInset,
                        top = AppDimens.XL,
                        end = AppDimens.XL
                    ),
                onClick = viewProfile,
                text = stringResource(R.string.speed_match_profile)
            )
        }
    }
}

/**
 * The modifier parameter styles only the photo Row. The Surface builds its own full-width modifier
 * with a sectionTop gap above it.
 */
@Composable
fun ItsAMatchPhotos(modifier: Modifier, visual: ItsAMatchVisual) {
    Surface(
        modifier =Modifier
            .fillMaxWidth(1f)
            .padding(top = AppDimens.sectionTop),
    ) {

        // Surface stacks its children on top of each other, so this background image is drawn
        // first and the photo Row is painted over it.
        Image(
            painter = painterResource(id = R.drawable.background_its_a_match_profiles),
            contentDescription = "",
            modifier = Modifier.background(
                colorResource(id = R.color.appBackground)
            )
        )

        Row(
            modifier = modifier,
        ) {

            // A new request is built on each recomposition. rememberAsyncImagePainter loads
            // whatever visual.leftPhotoData refers to, at visual.photoSize, fading in over
            // visual.crossfadeMillis.
            val leftPhoto = ImageRequest.Builder(LocalContext.current)
                .data(visual.leftPhotoData)
                .size(visual.photoSize)
                .crossfade(visual.crossfadeMillis)
                .build()

            // Both photos use weight 0.9, so they split the Row's width evenly. aspectRatio(1f)
            // makes each slot square, and clip turns it into a circle. The background comes after
            // clip, so the placeholder colour also fills a circle while loading. Crop fills that
            // circle without stretching the photo.
            Image(
                painter = rememberAsyncImagePainter(model = leftPhoto),
                contentDescription = "",
                modifier = Modifier
                    .weight(.9f)
                    .padding(end = AppDimens.XS)
                    .aspectRatio(1f)
                    .border(
                        width = 2.dp,
                        color = colorResource(id = R.color.primary),
                        shape = CircleShape
                    )
                    .clip(CircleShape)
                    .background(
                        colorResource(id = R.color.itsAMatchViewProfileButtonBackground)
                    ),
                contentScale = ContentScale.Crop
            )

            // Builds the right photo's request from rightPhotoData at the same photoSize as the
            // left one.
            val rightPhoto = ImageRequest.Builder(LocalContext.current)
                .data(visual.rightPhotoData)
                .size(visual.photoSize)
                .crossfade(visual.photoSize)
                .build()

            // Mirrors the left photo, with padding on the start side so the XS gap falls between
            // the two circles.
            Image(
                painter = rememberAsyncImagePainter(model = rightPhoto),
                contentDescription = "",
                modifier = Modifier
                    .weight(.9f)
                    .padding(start = AppDimens.XS)
                    .aspectRatio(1f)
                    .border(
                        width = 2.dp,
                        color = colorResource(id = R.color.primary),
                        shape = CircleShape
                    )
                    .clip(CircleShape)
                    .background(
                        colorResource(id = R.color.itsAMatchViewProfileButtonBackground)
                    ),
                contentScale = ContentScale.Crop
            )
        }
    }
}
