/*
 * Shows a web page in a full-size WebView and turns any download that page starts into a system
 * DownloadManager job, with the given name shown as a title below. On every resource load, the
 * WebView client injects a script that hides a fixed set of page elements, leaving the download
 * part visible. When the page starts a download, the listener first reports it through
 * onClick(true). It then builds a request that carries the page's cookies and user agent and saves
 * the file in the public Downloads folder. The name supplies both the notification title and the
 * saved file name.
 */
package earth.darkwhite.modded_next.ui.details

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.CookieManager
import android.webkit.MimeTypeMap
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.viewinterop.AndroidView
import earth.darkwhite.modded_next.ui.components.padLarge

/**
 * The context is used only to reach the download service, and mimeMap only to turn the reported
 * MIME type into a file extension.
 */
class DownloadPopupContent(
    private val url: String,
    private val name: String,
    private val onClick: (Boolean) -> Unit,
    private val mimeMap: MimeTypeMap,
    private val context: Context
) {
    /**
     * JavaScript is switched on below because the element-hiding script runs through javascript:
     * URLs, so the lint warning about enabling it is suppressed.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Composable
    operator fun invoke() {
        // The factory builds the WebView once, and update runs after creation and on later
        // recompositions, loading url again each time.
        AndroidView(
            factory = {
                WebView(it).apply {
                    settings.javaScriptEnabled = true
                    // Script on the page may not open new windows by itself, which keeps
                    // navigation inside this one view.
                    settings.javaScriptCanOpenWindowsAutomatically = false
                    webViewClient = object : WebViewClient() {
                        // This runs for each resource the page loads, so the hiding script is
                        // applied again as the page builds up rather than only once. Each
                        // statement hides just the first element matching its class name, or the
                        // element with its id.
                        override fun onLoadResource(view: WebView, url: String) {
                            super.onLoadResource(view, url)
                            // Hide the page's extra elements so only the download part stays visible
                            loadUrl("javascript:(function() { " +
                                    "document.getElementsByClassName('recomend_text')[0].style.display='none'; " +
                                    "document.getElementsByClassName('telegram_button')[0].style.display='none'; " +
                                    "document.getElementsByClassName('server_select_text')[0].style.display='none'; " +
                                    "document.getElementsByClassName('server_select')[0].style.display='none'; " +
                                    "document.getElementsByClassName('russia')[0].style.display='none'; " +
                                    "document.getElementsByClassName('title_ico')[0].style.display='none'; " +
                                    "document.getElementsByClassName('download green direct')[0].style.display='none'; " +
                                    "document.getElementById('yandex_rtb_R-A-2115856-1').style.display='none'; " +
                                    "document.getElementById('similar').style.display='none'; " +
                                    "document.getElementsByClassName('needsclick')[0].style.display='none'; " +
                                    "document.getElementsByClassName('similar scroll')[0].style.display='none'; " +
                                    "document.getElementsByClassName('loadd_server_res')[0].style.display='none'; " +
                                    "document.getElementsByClassName('download green')[0].style.display='none'; " +
                                    "document.getElementsByClassName('padd20')[0].style.display='none'; " +
                                    "document.getElementsByClassName('top_bar')[0].style.display='none'; " +
                                    "document.getElementsByClassName('sw_apps_view')[0].style.display='none'; " +
                                    "document.getElementsByClassName('theme')[0].style.display='none'; " +
                                    "document.getElementsByClassName('get_load')[0].style.display='none'; " +
                                    "document.getElementsByClassName('padd50')[0].style.display='none'; " +
                                    "})()")
                        }
                    }
                    // Called when the page hands a file to download instead of rendering it;
                    // onClick(true) tells the caller a download began before the request is built
                    // and enqueued.
                    setDownloadListener { downloadUrl, userAgent, contentDisposition, mimetype, contentLength ->
                        onClick(true)
                        // This is null when the MIME type has no known extension, and the
                        // destination below then falls back to the bare name.
                        val extension = mimeMap.getExtensionFromMimeType(mimetype)
                        val request = DownloadManager.Request(Uri.parse(downloadUrl)).apply {
                            setMimeType(mimetype)
                            // Sending the WebView's cookies and user agent lets the download
                            // manager fetch the file with the same session the page used.
                            addRequestHeader("cookie", CookieManager.getInstance().getCookie(downloadUrl))
                            addRequestHeader("User-Agent", userAgent)
                            setDescription("Downloading file...")
                            setTitle(name)
                            // The system notification is shown while the file downloads and stays
                            // after it completes.
                            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                            // Example: name "Foo" with mimetype "image/png" is saved as "Foo.png"
                            // in the public Downloads folder; a type with no known extension as "Foo".
                            setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, if (extension != null) "$name.$extension" else name)
                        }
                        (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
                            .enqueue(request)
                    }
                    // The outer-class qualifier is needed because a bare url inside WebView.apply
                    // would resolve to the WebView's own current url property.
                    loadUrl(this@DownloadPopupContent.url)
                }
            },
            modifier = Modifier.fillMaxSize(),
            update = {
                it.loadUrl(url)
            }
        )
        // The name is limited to two lines and ends in an ellipsis when it is longer.
        Text(
            text = name,
            modifier = Modifier.padding(padLarge),
            color = MaterialTheme.colorScheme.primaryContainer,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.titleMedium
        )
    }
}
