/*
 * Holds one composable lambda, created once at top level under a fixed key, that shows a single
 * SexualOrientation value as a row of text.
 */
package com.jalriza.soltalia.android.registration.signUp.model.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import com.openrelationship.main.R
import soltalia.android.ui.compose.AppText
import soltalia.android.ui.data.profile.attributes.SexualOrientation
import theme.Typography

/**
 * Each call looks up the value's string resource for the current locale and draws it full width
 * and centered, in the on-background text color and the drop-down item font family.
 */
@Suppress("ktlint:standard:function-naming")
val `lambda-1` =
    composableLambdaInstance(
        97038035,
        false
    ) @Composable { it: SexualOrientation ->
        AppText(
            modifier = Modifier.fillMaxWidth(1F),
            text = stringResource(it.stringRes),
            color = colorResource(R.color.text_color_on_background),
            style = TextStyle(
                fontFamily = Typography.dropDownItemFontFamily,
                textAlign = TextAlign.Center
            )
        )
    }
