package earth.darkwhite.modded_next.ui.home

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey

/**
 * [HomeScreen] displays the list of available apps with infinite scrolling
 * The data is retrieved from a Repository.
 */
@Composable
fun HomeScreen(viewModel: HomeViewModel, modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
    val state = rememberLazyListState()

    val list = viewModel.searchResult.collectAsLazyPagingItems()

    LazyColumn(modifier = modifier, state = state) {
        // Keys must be unique within the list, so rows are keyed by the primary key: titles may
        // repeat.
        items(
            count = list.itemCount,
            key = list.itemKey { it.index }
        ) { index ->
            val post = list[index]
            if (post != null) {
                ItemDetails(item = post, onClick = { postTitle ->
                    viewModel.onPostClick(postTitle)
                    onClick()
                })
            }
        }
    }
    // Shares the list's state so the button can read and move its scroll position.
    ScrollButton(listState = state)
}
