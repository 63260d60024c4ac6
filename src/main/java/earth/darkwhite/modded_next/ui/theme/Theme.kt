/*
 * The scheme is chosen again on every composition, so content recomposes with the other scheme
 * when night mode changes.
 */
package earth.darkwhite.modded_next.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * Material 3 with the dark scheme while the system is in dark mode, the light one otherwise.
 */
@Composable
fun ModdedTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = if (isSystemInDarkTheme()) DarkColors else LightColors,
        content = content
    )
}
