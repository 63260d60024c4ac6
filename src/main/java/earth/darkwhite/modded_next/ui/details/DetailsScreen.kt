/*
 * Shows the post currently held by HomeViewModel as a scrollable detail page and runs a
 * download-confirmation popup over it. Tapping a link stores its URL and opens the popup.
 * Confirming a download shows a toast and hands the interstitial ad a running count of confirmed
 * downloads.
 */
package earth.darkwhite.modded_next.ui.details

import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import earth.darkwhite.modded_next.R
import earth.darkwhite.modded_next.ui.components.AdMobInterstitial
import earth.darkwhite.modded_next.ui.home.HomeViewModel

@Composable
fun DetailsScreen(
    viewModel: HomeViewModel,
    interstitialAd: AdMobInterstitial,
    mimeTypeMap: MimeTypeMap = MimeTypeMap.getSingleton()
) {

    // These three states survive recomposition: popup visibility, the link picked for it, and how
    // many downloads were confirmed.
    val openDialog = remember { mutableStateOf(false) }
    val downloadUrl = remember { mutableStateOf("") }
    val count = remember { mutableStateOf(0) }

    interstitialAd.loadAd()

    val context = LocalContext.current

    // Collection starts from null, so nothing is drawn until a non-null post arrives.
    viewModel.currentPost.collectAsStateWithLifecycle(null).value?.let { appInfo ->
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            DetailHeader(post = appInfo)
            DetailStats(post = appInfo)
            DownloadLayout(
                links = appInfo.links,
                onInitDownload = remember(downloadUrl, openDialog) {
                    {
                        downloadUrl.value = it
                        openDialog.value = true
                    }
                }
            )
            Description(
                title = R.string.mod_description,
                body = appInfo.modDesc
            )
            // Substring test is case-sensitive: category "Action Game" picks game_description,
            // "action game" falls back to app_description.
            Description(
                title = if (appInfo.category.contains("Game")) R.string.game_description else R.string.app_description,
                body = appInfo.appDesc
            )
            Screenshots(screenshots = appInfo.screenshots)
        }

        // Both popup outcomes reset openDialog, so it closes whether or not the user downloads.
        if (openDialog.value) {
            DownloadPopup(
                appInfo.title, downloadUrl.value, mimeTypeMap,
                onClick = { isDownload ->
                    openDialog.value = false
                    if (isDownload) {
                        Toast.makeText(
                            context,
                            context.getString(R.string.download_started),
                            Toast.LENGTH_LONG
                        )
                            .show()
                        // The count is read before the increment, so the first confirmed download
                        // passes 0 and the second passes 1.
                        interstitialAd.showAd(count.value)
                        count.value++
                    }

                }
            )
        }
    }
}
