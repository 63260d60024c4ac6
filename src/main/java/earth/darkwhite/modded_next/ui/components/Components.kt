/*
 * Shared spacing constants and small Material 3 pieces for the screens: an app-bar icon button, a
 * dropdown menu row and a single-line search field. Resource ids are resolved inside each
 * composable, so callers pass ids and the text follows the current locale. customPadding strips
 * horizontal insets. For example, PaddingValues(16.dp) becomes top 16, bottom 16, start 0 and end
 * 0.
 */
package earth.darkwhite.modded_next.ui.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

/**
 * Each step is half the one above: 16, 8, then 4 dp.
 */
val padLarge = 16.dp
val padMedium = 8.dp
val padSmall = 4.dp

// Keeps only the vertical padding of the given values.
fun customPadding(initialPaddingValues: PaddingValues): PaddingValues =
    PaddingValues(
        start = 0.dp,
        top = initialPaddingValues.calculateTopPadding(),
        end = 0.dp,
        bottom = initialPaddingValues.calculateBottomPadding()
    )


/**
 * Both ids must name existing resources, because painterResource and stringResource throw
 * Resources.NotFoundException otherwise.
 */
@Composable
fun TopAppBarAction(
    @DrawableRes icon: Int,
    @StringRes description: Int,
    onClick: () -> Unit
) {
    IconButton(onClick = { onClick() }) {
        // The label comes from a string resource, so screen readers announce a localized name for
        // this icon-only button.
        Icon(painter = painterResource(id = icon), contentDescription = stringResource(description))
    }
}


/**
 * Taps only reach onClick. DropdownMenuItem does not close its menu, so the caller's handler must
 * clear whatever expanded state shows the menu.
 */
@Composable
fun DropdownItemTemplate(
    @StringRes text: Int,
    icon: ImageVector,
    onClick: () -> Unit
) {
    // The icon gets no description because the item's text already labels it.
    DropdownMenuItem(
        text = { Text(stringResource(id = text)) },
        onClick = { onClick() },
        leadingIcon = {
            Icon(imageVector = icon, contentDescription = null)
        }
    )
}

/**
 * A borderless search box. The caller owns value and must feed each onValueChange result back in,
 * or typing has no visible effect; cursor and selection live in the same TextFieldValue. Text
 * colour and size are read from the theme during composition, so they follow light or dark mode.
 * The "Search" placeholder is a literal, unlike the resource-based labels above.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    onDoneClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // This is remembered so it survives recomposition. The field and the decoration box share it,
    // so focus state drives the decoration.
    val interactionSource = remember { MutableInteractionSource() }
    // The field and the decoration box share this value so the decoration works on the same text
    // that is shown.
    val visualTransformation = VisualTransformation.None

    // Pressing Done calls onDoneClick rather than adding a newline. The empty container draws no
    // background or indicator. The placeholder shows only while value.text is empty.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = true,
        singleLine = true,
        textStyle = TextStyle(
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = MaterialTheme.typography.titleMedium.fontSize
        ),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(
            onDone = { onDoneClick() }
        ),
        visualTransformation = visualTransformation,
        interactionSource = interactionSource,
        decorationBox = { innerTextField ->
            TextFieldDefaults.DecorationBox(
                value = value.text,
                innerTextField = innerTextField,
                enabled = true,
                singleLine = true,
                visualTransformation = visualTransformation,
                interactionSource = interactionSource,
                placeholder = { Text(text = "Search") },
                leadingIcon = { Icon(imageVector = Icons.Default.Search, contentDescription = null) },
                container = {}
            )
        }
    )
}
