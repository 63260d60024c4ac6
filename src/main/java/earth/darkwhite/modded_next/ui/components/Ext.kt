/*
 * Modifier shortcuts built on the shared padding steps, plus a dimmed colour read from the theme.
 */
package earth.darkwhite.modded_next.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

@Composable
fun lightColor(): Color {
    // This reads the theme, so call it during composition. It returns onBackground at 60% opacity.
    return MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f)
}

/**
 * Adds 16 dp on the left and right and 8 dp on the top and bottom.
 */
fun Modifier.paddingMediumLarge(): Modifier =
    this.padding(horizontal = padLarge, vertical = padMedium)

/**
 * Adds 8 dp on the left and right and 4 dp on the top and bottom.
 */
fun Modifier.paddingMediumSmall(): Modifier =
    this.padding(horizontal = padMedium, vertical = padSmall)

/**
 * This makes a full-width gap, e.g. 8.dp gives an 8 dp tall spacer.
 */
fun Modifier.spacerCustom(padding: Dp): Modifier =
    this.height(padding).fillMaxWidth()
