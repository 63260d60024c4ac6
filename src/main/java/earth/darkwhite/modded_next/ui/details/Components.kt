/*
 * Small Compose building blocks for a details screen: a faint vertical divider, one-line text
 * styles, tinted icons, rounded remote images loaded with Coil, and icon-plus-text combinations.
 * Most pieces use the shared lightColor() for tint or text colour. PostRow and DetailsRow emit
 * their icon and text with no container of their own, so the caller's layout decides how the two
 * are arranged.
 */
package earth.darkwhite.modded_next.ui.details

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import earth.darkwhite.modded_next.R
import earth.darkwhite.modded_next.ui.components.lightColor
import earth.darkwhite.modded_next.ui.components.padLarge
import earth.darkwhite.modded_next.ui.components.padMedium
import earth.darkwhite.modded_next.ui.components.padSmall

/**
 * Draws a 1dp-wide line that fills the parent's height, so it is meant to sit inside a Row. The
 * vertical padding shortens it by padMedium at both ends, and onBackground at 20% alpha keeps it
 * faint.
 */
@Composable
fun CustomDivider() {
    Divider(
        modifier = Modifier
            .fillMaxHeight()
            .width(1.dp)
            .padding(vertical = padMedium),
        color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.2f)
    )
}

@Composable
fun TextLarge(text: String) {
    // Long text is cut to a single line ending in an ellipsis rather than wrapping.
    Text(
        text = text,
        style = MaterialTheme.typography.labelLarge.copy(color = lightColor()),
        fontWeight = FontWeight.Normal,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

@Composable
fun TextMedium(text: String) {
    // The padSmall end padding keeps this text apart from whatever follows it in the same row.
    Text(
        text = text,
        style = MaterialTheme.typography.labelMedium.copy(
            color = lightColor()
        ),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        modifier = Modifier.padding(end = padSmall)
    )
}

// description is not used; the icon is drawn without a content description
@Composable
fun ImageTemplateLight(@DrawableRes resource: Int, @StringRes description: Int, size: Dp = padLarge) {
    // Icons default to padLarge; PostRow passes 12.dp to get a smaller icon.
    Image(
        painter = painterResource(id = resource),
        contentDescription = null,
        modifier = Modifier.size(size),
        colorFilter = ColorFilter.tint(lightColor())
    )
}

@Composable
fun ImageTemplate(@DrawableRes resource: Int, @StringRes description: Int) {
    // Unlike ImageTemplateLight, this icon keeps an accessible label from the description
    // resource, is tinted with onBackground and always uses padLarge.
    Image(
        painter = painterResource(id = resource),
        contentDescription = stringResource(id = description),
        modifier = Modifier.size(padLarge),
        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground)
    )
}

@Composable
fun AsyncImage(imgUrl: String, size: Dp, clipDp: Dp) {
    // This resolves to Coil's AsyncImage, not this wrapper, because the named arguments model,
    // error and contentScale don't match this function's parameters. Clipping comes before
    // background, so the surfaceVariant fill is rounded too. If loading fails, error_outline is
    // shown. Crop fills the square.
    AsyncImage(
        model = imgUrl,
        contentDescription = null,
        modifier = Modifier
            .size(size)
            .clip(RoundedCornerShape(clipDp))
            .background(MaterialTheme.colorScheme.surfaceVariant),
        error = painterResource(R.drawable.error_outline),
        contentScale = ContentScale.Crop
    )
}

@Composable
fun ScreenshotImages(imgUrl: String) {
    // Clip comes first, so both the fill and the image are rounded. Height is fixed at 350dp.
    // defaultMinSize keeps at least 175dp of width when the content would be narrower, and the 1dp
    // border follows the same 25dp corners.
    AsyncImage(
        model = imgUrl,
        contentDescription = null,
        modifier = Modifier
            .clip(RoundedCornerShape(25.dp))
            .height(350.dp)
            .defaultMinSize(minWidth = 175.dp)
            .background(MaterialTheme.colorScheme.surfaceVariant)
            .border(1.dp, lightColor(), RoundedCornerShape(25.dp)),
        error = painterResource(R.drawable.error_outline),
        contentScale = ContentScale.FillHeight
    )
}

@Composable
fun PostRow(@DrawableRes resource: Int, @StringRes description: Int, text: String) {
    // Both children are emitted straight into the caller's scope, so a surrounding Row places the
    // icon before the text.
    ImageTemplateLight(resource, description, size = 12.dp)
    TextMedium(text)
}

@Composable
fun DetailsRow(@DrawableRes resId: Int, @StringRes textId: Int, text: String) {
    // Same pairing as PostRow, but with the default padLarge icon and the larger label style.
    ImageTemplateLight(resId, textId)
    TextLarge(text)
}

@Composable
fun DetailsColumn(@DrawableRes resId: Int, @StringRes textId: Int, text: String) {
    // Stacks the icon above its text, centred, with a padSmall gap. Unlike TextLarge and
    // TextMedium, this text has no line limit or ellipsis.
    Column(
        verticalArrangement = Arrangement.spacedBy(padSmall),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ImageTemplate(resId, textId)
        Text(
            text = text,
            style = MaterialTheme.typography.labelMedium.copy(color = lightColor())
        )
    }
}
