/*
 * Serves paged search results for the current query and the post matching the last clicked title,
 * both read from the repository. Setting either state flow re-runs its lookup, and a background
 * data refresh starts once at construction.
 */
package earth.darkwhite.modded_next.ui.home

import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn

import dagger.hilt.android.lifecycle.HiltViewModel

import earth.darkwhite.modded_next.database.model.Post
import earth.darkwhite.modded_next.repository.HomeRepo

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

@HiltViewModel
class HomeViewModel @Inject constructor(
    private val repo: HomeRepo
) : ViewModel() {

    companion object {
        const val TAG = "HomeViewModel"
    }

    private val _query = MutableStateFlow("")
    private val _currentPost = MutableStateFlow("")

    /**
     * flatMapLatest drops the old pager when the query changes, and cachedIn keeps loaded pages
     * across recollection, such as after recomposition.
     */
    val searchResult: Flow<PagingData<Post>> = _query
        .flatMapLatest { query ->
            repo.getSearchResultPager(query).distinctUntilChanged()
        }.cachedIn(viewModelScope)

    /**
     * Not cached or shared, so each collector runs its own getPost lookup.
     */
    val currentPost = _currentPost
        .flatMapLatest {
            Log.d(TAG, "postIt")
            repo.getPost(it)
        }

    init {
        Log.d(TAG, "HomeViewModel init")
        // Failures are only logged; the refresh is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            repo.fetchNewData({}, onFailedFetch = {
                Log.d(TAG, "HomeViewModel: fetchNewData onFailedFetch, ($it)")
            })
        }
    }

    fun onSearchQuerySubmit(query: String) {
        // StateFlow ignores an equal value, so submitting the same query again does not reload
        // results.
        _query.value = query
    }

    fun onPostClick(postTitle: String) {
        _currentPost.value = postTitle
    }
}
