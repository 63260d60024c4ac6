/*
 * Flips a shared Boolean state on each call, so it can be passed straight in as a click callback.
 */
package earth.darkwhite.modded_next.ui.details

import androidx.compose.runtime.MutableState

class DescriptionToggleAction(private val expandState: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        expandState.value = !expandState.value
    }
}
