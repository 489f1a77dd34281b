/*
 * Builds a phone verification screen in Compose: a title showing the phone number, a link to
 * change the number, a row of single-digit code boxes and an optional error line. OtpCodeScreen
 * lays these out and passes its callbacks through to OtpCodeView. OtpCodeView keeps one digit
 * string and one FocusRequester per box; typing, backspace and focus moves all write to that
 * shared state. After each change it joins the digits and reports either a full code through
 * smsFulled or an incomplete one through smsNotFulled.
 */
package com.example.phone_verification.model.ui.compose

import android.text.TextUtils
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.openrelationship.main.R
import soltalia.android.ui.compose.AppText
import soltalia.android.ui.compose.spannableText.SpannableText
import theme.AppColors
import theme.AppDimens
import theme.AppTypography

/**
 * Stateless screen: the caller owns the number, the error flag and the error text, and reacts to
 * the callbacks by updating them.
 */
@Composable
fun OtpCodeScreen(
    modifier: Modifier,
    smsFulled: (value: String) -> Unit,
    smsNotFulled: () -> Unit,
    updateNumber: () -> Unit,
    number: String,
    isError: Boolean,
    errorMsg: String
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(AppDimens.screenTopSpacing))
        // The title string is formatted with number, and number is also passed as the span, so
        // that part is drawn semibold in the primary colour.
        SpannableText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = AppDimens.textTopPadding),
            fullText = stringResource(id = R.string.phone_code_verification_title, number),
            subText = number,
            textStyle = AppTypography.titleStyle.copy(textAlign = TextAlign.Center),
            subTextWeight = FontWeight.SemiBold,
            textColorRes = R.color.text_color_on_background,
            spanColorRes = R.color.primary
        )
        Spacer(modifier = Modifier.height(AppDimens.titleBottomSpacing))
        // The whole text row is clickable and only calls updateNumber; navigation is left to the
        // caller.
        AppText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = AppDimens.textTopPadding)
                .clickable { updateNumber() },
            text = stringResource(id = R.string.phone_code_verification_update_number),
            color = colorResource(id = R.color.primary),
            style = AppTypography.linkStyle.copy(
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
        )
        Spacer(modifier = Modifier.height(AppDimens.codeTopSpacing))
        // The code length is fixed at four boxes here, regardless of OtpCodeView's own default.
        OtpCodeView(
            modifier = Modifier.fillMaxWidth(),
            smsCodeLength = 4,
            smsFulled = { smsFulled(it) },
            smsNotFulled = { smsNotFulled() },
            isError = isError
        )
        // isError drives both the red borders inside OtpCodeView and this message, so the two
        // appear and disappear together.
        if (isError) {
            AppText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 40.dp, top = AppDimens.textTopPadding),
                text = errorMsg,
                color = colorResource(id = R.color.sign_up_error),
                style = AppTypography.errorStyle.copy(textAlign = TextAlign.Start)
            )
        }

    }
}

/**
 * Renders smsCodeLength square boxes of size dp each, with focus moving forward on each digit and
 * backward on backspace in an empty box.
 */
@Composable
fun OtpCodeView(
    modifier: Modifier,
    smsCodeLength: Int = 4,
    smsFulled: (value: String) -> Unit,
    smsNotFulled: () -> Unit,
    size: Float = 60F,
    isError: Boolean
) {
    // Remembered so the same requesters stay attached across recompositions; the box at index i is
    // focused through focusRequesters[i].
    val focusRequesters = remember { List(smsCodeLength) { FocusRequester() } }
    val isInFocus = remember { List(smsCodeLength) { false } }.toMutableList()
    // Each entry is either empty or one digit, so the joined length equals the number of filled
    // boxes; writes to this snapshot list recompose the fields.
    val enteredNumbers = remember { mutableStateListOf(*Array(smsCodeLength) { "" }) }
    // Holds a style per box so that one box's alignment can change without touching the others.
    val textStyleState =
        remember { mutableStateListOf(*Array(smsCodeLength) { AppTypography.codeStyle.copy(textAlign = TextAlign.Start) }) }
    var fulledNumbers = ""

    // Reports a complete code once per value, and that some digits are missing otherwise
    fun checkEnteredCode() {
        // Example: ["1","2","","4"] joins to "124", whose length 3 is below 4, so smsNotFulled is
        // called.
        val s = enteredNumbers.joinToString("")
        if (s.length == smsCodeLength && fulledNumbers != s) {
            fulledNumbers = s
            if (s != "0000"){
                smsFulled(s)
            }
        } else if (s.length < smsCodeLength) {
            smsNotFulled()
        }
    }

    // Boxes are laid out from the start edge, each followed by a fixed gap.
    Row(
        modifier = modifier.fillMaxSize(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        repeat(smsCodeLength) {

            OutlinedTextField(
                textStyle = textStyleState[it],
                value = enteredNumbers.getOrNull(it)?.trim() ?: "",
                onValueChange = { otpFirst ->
                    textStyleState[it] =
                        textStyleState[it].copy(textAlign = if (otpFirst.isEmpty()) TextAlign.Start else TextAlign.Center)
                    if (TextUtils.isDigitsOnly(otpFirst)) {
                        // Swallows any exception from requestFocus or the state writes, so a
                        // failed focus request cannot crash the input handler.
                        runCatching {
                            // Focuses the box being edited before deciding where focus goes next.
                            focusRequesters[it].requestFocus()
                            // Other lengths are ignored: empty input changes nothing, because
                            // clearing happens in the backspace handler, and pasted text of three
                            // or more digits is dropped.
                            when (otpFirst.length) {
                                1 -> {
                                    // The digit is stored before checkEnteredCode runs, so a digit
                                    // in the last box can complete the code.
                                    enteredNumbers[it] = otpFirst.trim()
                                    checkEnteredCode()
                                    // getOrNull returns null after the last box, so focus stays
                                    // there.
                                    focusRequesters.getOrNull(it + 1)?.requestFocus()
                                }
                                // A second digit typed into a box that already has one is not
                                // stored; focus just moves to the next box.
                                2 -> {
                                    focusRequesters.getOrNull(it + 1)?.requestFocus()
                                }
                            }
                        }
                    }
                },
                isError = isError,
                modifier = Modifier
                    .height(size.dp)
                    .width(size.dp)
                    //Handling focus states
                    .focusRequester(focusRequesters[it])
                    .onFocusChanged { f -> isInFocus[it] = f.isFocused }
                    //Handling key events
                    .onKeyEvent { keyEvent ->
                        val e = keyEvent.nativeKeyEvent
                        // Reads the stored digit rather than the field text, which is the same
                        // value after trimming.
                        val value = enteredNumbers.getOrNull(it) ?: ""
                        // Only key-down is handled, so one press clears a box or moves focus once,
                        // not twice.
                        if (Key(e.keyCode) == Key.Backspace && keyEvent.type == KeyEventType.KeyDown) {
                            if (value.isNotEmpty()) {
                                // Clearing a digit always leaves the code short, so
                                // checkEnteredCode reports smsNotFulled.
                                enteredNumbers[it] = ""
                                checkEnteredCode()
                            } else {
                                // In the first box getOrNull(-1) is null, so backspace there does
                                // nothing.
                                focusRequesters.getOrNull(it - 1)?.requestFocus()
                            }
                        }
                        // Returning false leaves the event unconsumed, so the text field still
                        // receives the key.
                        false
                    },
                singleLine = true,
                maxLines = 1,
                colors = OutlinedTextFieldDefaults.colors(
                    unfocusedContainerColor = colorResource(id = R.color.phoneVerificationCodeInputField),
                    focusedContainerColor = colorResource(id = R.color.phoneVerificationCodeInputField),
                    errorContainerColor = colorResource(id = R.color.phoneVerificationCodeInputField),
                    focusedBorderColor = colorResource(id = R.color.overlay_pink_color),
                    unfocusedBorderColor = colorResource(id = R.color.transparent),
                    errorBorderColor = colorResource(id = R.color.taldeLiaRed)
                ),
                placeholder = { Box(modifier = Modifier.fillMaxSize()) },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number
                )
            )
            // The 8 dp gap is added after every box, including the last.
            Spacer(modifier = Modifier.width(8.dp))
        }

    }
}
