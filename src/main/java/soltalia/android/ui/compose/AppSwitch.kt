package soltalia.android.ui.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import com.openrelationship.main.R
import theme.defaultTextStyle

/**
 * Source form of AppSwitchKt.kt (compiler output that can't build): a full-width row whose title
 * fills the space left of the switch; tapping anywhere on the row toggles it.
 */
@Composable
fun AppSwitch(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    @StringRes title: Int,
    textStyle: TextStyle = defaultTextStyle,
    colors: SwitchColors = SwitchDefaults.colors(),
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .toggleable(value = checked, role = Role.Switch, onValueChange = onCheckedChange),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AppText(
            modifier = Modifier.weight(1f),
            text = stringResource(title),
            color = colorResource(R.color.text_color_on_background),
            style = textStyle,
            maxLines = 1,
        )
        Switch(checked = checked, onCheckedChange = null, colors = colors)
    }
}
