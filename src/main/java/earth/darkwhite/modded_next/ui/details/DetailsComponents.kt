/*
 * Builds the Compose pieces of a post's details screen: a header, a stats row, download buttons,
 * an expandable description, a horizontal screenshot strip and a download dialog. A download flows
 * through three steps: a button in DownloadLayout stores its url and sets a flag, the flag
 * composes ItemDownload, and ItemDownload either runs the action at once or asks for the storage
 * permission first. Whichever path finishes, it calls onDone to clear the flag, which removes
 * ItemDownload again. Description keeps its own expanded state, and the card and its arrow button
 * toggle that same state.
 */
package earth.darkwhite.modded_next.ui.details

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.core.app.ActivityCompat
import earth.darkwhite.modded_next.R
import earth.darkwhite.modded_next.database.model.DownloadUrl
import earth.darkwhite.modded_next.database.model.Post
import earth.darkwhite.modded_next.ui.components.lightColor
import earth.darkwhite.modded_next.ui.components.padLarge
import earth.darkwhite.modded_next.ui.components.padMedium
import earth.darkwhite.modded_next.ui.components.padSmall
import earth.darkwhite.modded_next.ui.components.paddingMediumLarge
import earth.darkwhite.modded_next.ui.components.paddingMediumSmall
import earth.darkwhite.modded_next.ui.components.spacerCustom

@Composable
fun DetailHeader(post: Post) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        modifier = Modifier
            .fillMaxWidth()
            .paddingMediumLarge(),
    ) {
        AsyncImage(
            post.thumbnail,
            80.dp,
            12.dp,
        )

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Long titles are cut to two lines and end with an ellipsis.
            Text(
                text = post.title,
                style = MaterialTheme.typography.titleMedium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(padSmall),
            ) {
                DetailsRow(
                    resId = R.drawable.widgets_outline,
                    textId = R.string.category,
                    text = post.category
                )
            }

            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(padSmall),
            ) {
                // The line joins three parts with bullet separators: with isNew true and isMod
                // false it reads date, " • ", the is_new string, " • ", the is_not_mod string.
                DetailsRow(
                    resId = R.drawable.schedule,
                    textId = R.string.date,
                    text = post.date + " \u2022 " + stringResource(if (post.isNew) R.string.is_new else R.string.is_not_new) + " \u2022 " + stringResource(
                        if (post.isMod) R.string.is_mod else R.string.is_not_mod
                    )
                )
            }
        }
    }
}

/**
 * Lays out rating, size, internet need and download count as four columns with a divider between
 * each pair.
 */
@Composable
fun DetailStats(post: Post) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceEvenly,
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .paddingMediumLarge()
    ) {
        DetailsColumn(resId = R.drawable.round_star, textId = R.string.rating, text = post.rate)
        CustomDivider()
        DetailsColumn(
            resId = R.drawable.download_box_filled,
            textId = R.string.app_size,
            text = post.size
        )
        CustomDivider()
        // The icon and the label both follow isOnline, so they always agree.
        DetailsColumn(
            resId = if (post.isOnline) R.drawable.wifi else R.drawable.wifi_off,
            textId = R.string.internet,
            text = if (post.isOnline) "Required" else "Not required"
        )
        CustomDivider()
        Column(
            verticalArrangement = Arrangement.spacedBy(padSmall),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(post.hits, style = MaterialTheme.typography.labelMedium)
            Text(
                text = stringResource(R.string.downloads),
                style = MaterialTheme.typography.labelMedium.copy(lightColor())
            )
        }
    }
}

@Composable
fun DownloadLayout(links: List<DownloadUrl>, onInitDownload: (String) -> Unit) {
    // isInit is true from a button click until ItemDownload calls onDone. selectedLink holds the
    // url of the most recent click; its empty start value is read only after a click has set it.
    val isInit = remember { mutableStateOf(false) }
    val selectedLink = remember { mutableStateOf("") }

    Spacer(Modifier.spacerCustom(padMedium))
    // Each link gets one full-width button, in list order; an empty list shows only the spacers.
    links.forEach { link ->
        Button(
            onClick = remember(selectedLink, link, isInit) {
                {
                    selectedLink.value = link.url
                    isInit.value = true
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = padLarge)
        ) {
            Text(link.name)
        }
        Spacer(Modifier.spacerCustom(2.dp))
    }

    Spacer(Modifier.spacerCustom(padSmall))

    // ItemDownload stays composed from the click until it has run the action or the permission
    // request is answered, so its launcher is still registered when the answer comes.
    if (isInit.value) {
        // The lambda reads selectedLink.value when it is called, not when it is built, so it sends
        // the url of the latest click.
        ItemDownload(
            onClick = remember(onInitDownload, selectedLink) {
                { onInitDownload(selectedLink.value) }
            },
            // Consume the click so the download is started only once
            onDone = { isInit.value = false }
        )
    }
}

/**
 * Runs onClick once the storage permission allows it, then calls onDone. The caller must drop this
 * composable when onDone runs; if it stays composed, the SideEffect repeats on every
 * recomposition.
 */
@Composable
fun ItemDownload(onClick: () -> Unit, onDone: () -> Unit) {
    val context = LocalContext.current
    val requestPermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = { isGranted ->
            if (isGranted) {
                onClick()
            } else {
                Toast.makeText(
                    context,
                    context.getString(R.string.permission_denied_cannot_download),
                    Toast.LENGTH_SHORT
                ).show()
            }
            onDone()
        },
    )

    // On the granted path the action runs once this composition is applied, after the launcher
    // above is registered. Otherwise only the permission callback above can start it.
    SideEffect {
        // When permissionCheck returns false it has already launched the request, so nothing runs
        // here; the launcher's callback takes over.
        if (permissionCheck(requestPermissionLauncher, context)) {
            onClick()
            onDone()
        }
    }
}

// Storage write permission only has to be requested at runtime on API 23 to 28
private fun permissionCheck(
    requestPermissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    context: Context
): Boolean {
    // Worked cases: on API 28 without the permission, the request is launched and the function
    // returns false. On API 28 with the permission, or on API 22 or API 29, it returns true and no
    // request is made.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        if (!hasPermission(context)) {
            requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            return false
        } else {
            return true
        }
    } else return true
}

/**
 * True only when checkSelfPermission reports PERMISSION_GRANTED for WRITE_EXTERNAL_STORAGE.
 */
private fun hasPermission(context: Context): Boolean {
    return ActivityCompat.checkSelfPermission(
        context,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    ) == PackageManager.PERMISSION_GRANTED
}

@Composable
fun Description(title: Int, body: String, initialState: Boolean = false) {
    // An empty body renders nothing at all, not even the title card.
    if (body.isNotEmpty()) {
        // remember has no key, so initialState is read only on the first composition; later
        // changes to the argument do not reset the state.
        val expand = remember { mutableStateOf(initialState) }
        // The arrow angle animates between 0 and 180 degrees as the expanded state flips.
        val arrowRotation = animateFloatAsState(if (expand.value) 180f else 0f)

        OutlinedCard(
            shape = RoundedCornerShape(25.dp),
            modifier = Modifier
                .paddingMediumLarge()
                .animateContentSize(
                    animationSpec = spring(
                        dampingRatio = Spring.DampingRatioNoBouncy,
                        stiffness = Spring.StiffnessLow
                    ),
                ),
            onClick = remember(expand) { DescriptionToggleAction(expand) },
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                Text(
                    text = stringResource(title),
                    style = MaterialTheme.typography.titleMedium,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .weight(1f)
                        .paddingMediumSmall(),
                )

                IconButton(
                    onClick = remember(expand) { DescriptionToggleAction(expand) }
                ) {
                    // DescriptionArrowIcon returns a composable, which is invoked at once with the
                    // animated rotation.
                    DescriptionArrowIcon(arrowRotation)()
                }
            }
            if (expand.value) {
                Text(
                    text = body,
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier
                        .padding(horizontal = padLarge)
                        .padding(bottom = padLarge)
                        .fillMaxWidth()
                )
            }
        }
    }
}

@Composable
fun Screenshots(screenshots: List<String>) {
    // Nothing is drawn for an empty list; otherwise the row scrolls sideways when the images are
    // wider than the screen.
    if (screenshots.isNotEmpty()) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .horizontalScroll(rememberScrollState())
                .fillMaxSize()
                .paddingMediumLarge(),
        ) {
            screenshots.forEach { screenshot ->
                ScreenshotImages(screenshot)
                // A gap is added after every screenshot whose string differs from the last one.
                // For example, [a, b, a] gets a gap only after b.
                if (screenshots[screenshots.size - 1] != screenshot)
                    Spacer(Modifier.width(padMedium).fillMaxHeight())
            }
        }
    }
}

/**
 * Shows a dialog of fixed 180dp height for one download. Dismissing it, by back press or by
 * tapping outside, calls onClick(false).
 */
@Composable
fun DownloadPopup(
    name: String,
    url: String,
    mimeMap: MimeTypeMap,
    onClick: (Boolean) -> Unit
) {
    val context = LocalContext.current
    Dialog(
        onDismissRequest = remember(onClick) { { onClick(false) } }
    ) {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .height(180.dp),
            shape = RoundedCornerShape(padLarge)
        ) {
            // DownloadPopupContent returns a composable, which is invoked at once inside the
            // Surface with the same onClick and mimeMap.
            DownloadPopupContent(url, name, onClick, mimeMap, context)()
        }
    }
}
