package earth.darkwhite.modded_next.data

import androidx.annotation.StringRes

/**
 * Both fields are string resource IDs, resolved to text only when displayed.
 */
data class FaqData(
    @StringRes val title: Int,
    @StringRes val description: Int
)
