/*
 * Holds the app's Material 3 palette as fixed ARGB colors, one val per role for a light and a dark
 * theme, and packs them into two ColorScheme objects. The md_theme_* vals are read by
 * lightColorScheme or darkColorScheme when the file's top-level properties are initialized, which
 * produces LightColors and DarkColors. Initialization follows file order, so these vals need to
 * stay declared above the two schemes. To change a role, edit its val. The change only reaches a
 * scheme if that scheme's call names the val.
 */
package earth.darkwhite.modded_next.ui.theme

import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color

/**
 * Light theme roles. Each Color here is built from a 0xAARRGGBB Long, and every value in this
 * block starts with an FF alpha byte, so each color is fully opaque. Each on* color is the content
 * color meant to sit on its partner, for example onPrimary text over a primary fill.
 */
val md_theme_light_primary = Color(0xFF1d5fa6)
val md_theme_light_onPrimary = Color(0xFFffffff)
val md_theme_light_primaryContainer = Color(0xFFd4e3ff)
val md_theme_light_onPrimaryContainer = Color(0xFF001c3a)
val md_theme_light_secondary = Color(0xFF5c53a7)
val md_theme_light_onSecondary = Color(0xFFffffff)
val md_theme_light_secondaryContainer = Color(0xFFe4dfff)
val md_theme_light_onSecondaryContainer = Color(0xFF180362)
val md_theme_light_tertiary = Color(0xFF6d5676)
val md_theme_light_onTertiary = Color(0xFFffffff)
val md_theme_light_tertiaryContainer = Color(0xFFf7d8ff)
val md_theme_light_onTertiaryContainer = Color(0xFF271430)
val md_theme_light_error = Color(0xFFba1a1a)
val md_theme_light_errorContainer = Color(0xFFffdad6)
val md_theme_light_onError = Color(0xFFffffff)
val md_theme_light_onErrorContainer = Color(0xFF410002)
val md_theme_light_background = Color(0xFFfdfcff)
val md_theme_light_onBackground = Color(0xFF1a1c1e)
val md_theme_light_surface = Color(0xFFfdfcff)
val md_theme_light_onSurface = Color(0xFF1a1c1e)
val md_theme_light_surfaceVariant = Color(0xFFe0e2ec)
val md_theme_light_onSurfaceVariant = Color(0xFF43474e)
val md_theme_light_outline = Color(0xFF74777f)
/**
 * Kotlin treats lowercase and uppercase hex digits as the same value, so 0xff and 0xFF both give
 * full alpha.
 */
val md_theme_light_inverseOnSurface = Color(0xfff1f0f4)
val md_theme_light_inverseSurface = Color(0xff2f3033)
val md_theme_light_inversePrimary = Color(0xffa5c8ff)
val md_theme_light_shadow = Color(0xFF000000)
/**
 * Same value as md_theme_light_primary, so tinted surfaces follow the primary color. Change both
 * together.
 */
val md_theme_light_surfaceTint = Color(0xFF1d5fa6)
val md_theme_light_outlineVariant = Color(0xFFc3c6cf)
val md_theme_light_scrim = Color(0xFF000000)

/**
 * Dark theme roles mirror the light ones. Several values are swapped between the two sets, so
 * editing one palette usually means editing the matching val in the other.
 */
val md_theme_dark_primary = Color(0xFFa5c8ff)
val md_theme_dark_onPrimary = Color(0xFF00315e)
val md_theme_dark_primaryContainer = Color(0xFF004785)
/**
 * Same value as md_theme_light_primaryContainer. Likewise, the dark onSecondaryContainer,
 * onTertiaryContainer and onErrorContainer reuse the light secondaryContainer, tertiaryContainer
 * and errorContainer values.
 */
val md_theme_dark_onPrimaryContainer = Color(0xFFd4e3ff)
val md_theme_dark_secondary = Color(0xFFc7bfff)
val md_theme_dark_onSecondary = Color(0xFF2d2176)
val md_theme_dark_secondaryContainer = Color(0xFF443a8e)
val md_theme_dark_onSecondaryContainer = Color(0xFFe4dfff)
val md_theme_dark_tertiary = Color(0xFFdabde2)
val md_theme_dark_onTertiary = Color(0xFF3d2946)
val md_theme_dark_tertiaryContainer = Color(0xFF553f5e)
val md_theme_dark_onTertiaryContainer = Color(0xFFf7d8ff)
val md_theme_dark_error = Color(0xFFffb4ab)
val md_theme_dark_errorContainer = Color(0xFF93000a)
val md_theme_dark_onError = Color(0xFF690005)
val md_theme_dark_onErrorContainer = Color(0xFFffdad6)
/**
 * Background and surface share one value. It is also used for the light onBackground and onSurface
 * and for the dark inverseOnSurface.
 */
val md_theme_dark_background = Color(0xFF1a1c1e)
val md_theme_dark_onBackground = Color(0xFFe3e2e6)
val md_theme_dark_surface = Color(0xFF1a1c1e)
val md_theme_dark_onSurface = Color(0xFFe3e2e6)
val md_theme_dark_surfaceVariant = Color(0xFF43474e)
val md_theme_dark_onSurfaceVariant = Color(0xFFc3c6cf)
val md_theme_dark_outline = Color(0xff8d9199)
val md_theme_dark_inverseOnSurface = Color(0xff1a1c1e)
val md_theme_dark_inverseSurface = Color(0xffe3e2e6)
/**
 * Equals md_theme_light_primary, while md_theme_light_inversePrimary equals md_theme_dark_primary.
 * Each theme's inverse primary is therefore the other theme's primary.
 */
val md_theme_dark_inversePrimary = Color(0xff1d5fa6)
val md_theme_dark_shadow = Color(0xFF000000)
val md_theme_dark_surfaceTint = Color(0xFFa5c8ff)
val md_theme_dark_outlineVariant = Color(0xFF43474e)
val md_theme_dark_scrim = Color(0xFF000000)

val seed = Color(0xFF1f60a6)

/**
 * Built once at file initialization and then shared wherever it is referenced. Every argument is
 * named, so their order does not matter. Adding a role means declaring its val above and adding a
 * matching argument here.
 */
val LightColors = lightColorScheme(
    primary = md_theme_light_primary,
    onPrimary = md_theme_light_onPrimary,
    primaryContainer = md_theme_light_primaryContainer,
    onPrimaryContainer = md_theme_light_onPrimaryContainer,
    inversePrimary = md_theme_light_inversePrimary,
    secondary = md_theme_light_secondary,
    onSecondary = md_theme_light_onSecondary,
    secondaryContainer = md_theme_light_secondaryContainer,
    onSecondaryContainer = md_theme_light_onSecondaryContainer,
    tertiary = md_theme_light_tertiary,
    onTertiary = md_theme_light_onTertiary,
    tertiaryContainer = md_theme_light_tertiaryContainer,
    onTertiaryContainer = md_theme_light_onTertiaryContainer,
    background = md_theme_light_background,
    onBackground = md_theme_light_onBackground,
    surface = md_theme_light_surface,
    onSurface = md_theme_light_onSurface,
    surfaceVariant = md_theme_light_surfaceVariant,
    onSurfaceVariant = md_theme_light_onSurfaceVariant,
    inverseSurface = md_theme_light_inverseSurface,
    inverseOnSurface = md_theme_light_inverseOnSurface,
    error = md_theme_light_error,
    onError = md_theme_light_onError,
    errorContainer = md_theme_light_errorContainer,
    onErrorContainer = md_theme_light_onErrorContainer,
    outline = md_theme_light_outline,
)

/**
 * Same role list as LightColors, but passed to darkColorScheme. Keep the two argument lists in
 * step so both themes set the same roles.
 */
val DarkColors = darkColorScheme(
    primary = md_theme_dark_primary,
    onPrimary = md_theme_dark_onPrimary,
    primaryContainer = md_theme_dark_primaryContainer,
    onPrimaryContainer = md_theme_dark_onPrimaryContainer,
    inversePrimary = md_theme_dark_inversePrimary,
    secondary = md_theme_dark_secondary,
    onSecondary = md_theme_dark_onSecondary,
    secondaryContainer = md_theme_dark_secondaryContainer,
    onSecondaryContainer = md_theme_dark_onSecondaryContainer,
    tertiary = md_theme_dark_tertiary,
    onTertiary = md_theme_dark_onTertiary,
    tertiaryContainer = md_theme_dark_tertiaryContainer,
    onTertiaryContainer = md_theme_dark_onTertiaryContainer,
    background = md_theme_dark_background,
    onBackground = md_theme_dark_onBackground,
    surface = md_theme_dark_surface,
    onSurface = md_theme_dark_onSurface,
    surfaceVariant = md_theme_dark_surfaceVariant,
    onSurfaceVariant = md_theme_dark_onSurfaceVariant,
    inverseSurface = md_theme_dark_inverseSurface,
    inverseOnSurface = md_theme_dark_inverseOnSurface,
    error = md_theme_dark_error,
    onError = md_theme_dark_onError,
    errorContainer = md_theme_dark_errorContainer,
    onErrorContainer = md_theme_dark_onErrorContainer,
    outline = md_theme_dark_outline,
)
