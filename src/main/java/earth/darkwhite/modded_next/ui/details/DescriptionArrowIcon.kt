/*
 * Draws a drop-down arrow icon rotated by the degrees held in a Float state. The state is read
 * inside the graphics layer modifier, so when a caller animates that state, the arrow turns and is
 * redrawn.
 */
package earth.darkwhite.modded_next.ui.details

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import earth.darkwhite.modded_next.R

class DescriptionArrowIcon(private val angle: State<Float>) {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = Icons.Default.ArrowDropDown,
            contentDescription = stringResource(R.string.expand),
            modifier = Modifier.graphicsLayer(rotationZ = angle.value)
        )
    }
}
