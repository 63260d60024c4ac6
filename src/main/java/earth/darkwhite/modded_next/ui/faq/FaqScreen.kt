/*
 * Lists every FAQ entry in one scrolling column.
 */
package earth.darkwhite.modded_next.ui.faq

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import earth.darkwhite.modded_next.data.faqDataList
import earth.darkwhite.modded_next.ui.details.Description

/**
 * One expandable card per entry of [faqDataList]: the question as its title, the answer as its body.
 */
@Composable
fun FaqScreen() {
    // A plain Column with verticalScroll composes every card at once, unlike a lazy list.
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        // description holds a string resource id that is resolved here; title is handed to
        // Description unchanged.
        faqDataList.forEach { faq ->
            Description(title = faq.title, body = stringResource(faq.description))
        }
    }
}
