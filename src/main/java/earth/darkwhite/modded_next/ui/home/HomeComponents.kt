/*
 * Composable pieces for a home screen: a clickable post row, a scroll-to-top button driven by a
 * list's scroll state, an animated search field, an overflow menu that fires rate, share and email
 * intents, and an expand/collapse floating button. None of them hold list or query data; callers
 * pass in the post, list state, search value and expand flags, and get events back through
 * callbacks. The only state kept here is remembered UI state: the menu's open flag, the search
 * field's focus requester and the derived button visibility. SearchTextField also writes back to
 * the caller, resetting the query to empty whenever it is collapsed.
 */
package earth.darkwhite.modded_next.ui.home

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import earth.darkwhite.modded_next.R
import earth.darkwhite.modded_next.database.model.Post
import earth.darkwhite.modded_next.ui.components.CustomTextField
import earth.darkwhite.modded_next.ui.components.DropdownItemTemplate
import earth.darkwhite.modded_next.ui.components.TopAppBarAction
import earth.darkwhite.modded_next.ui.components.padLarge
import earth.darkwhite.modded_next.ui.components.padMedium
import earth.darkwhite.modded_next.ui.components.padSmall
import earth.darkwhite.modded_next.ui.details.AsyncImage
import earth.darkwhite.modded_next.ui.details.PostRow
import kotlinx.coroutines.launch

/**
 * Shows one post as a row of thumbnail plus a text column, and reports the post's title, not the
 * whole Post, to onClick when any part of the row is tapped.
 */
@Composable
fun ItemDetails(
    item: Post,
    onClick: (postName: String) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                onClick.invoke(item.title)
            }
            .padding(horizontal = 12.dp, vertical = 10.dp)
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.spacedBy(padMedium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AsyncImage(item.thumbnail, 58.dp, 10.dp)
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = item.title,
                style = MaterialTheme.typography.bodyMedium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // Content inside this block gets the current content color at half alpha, so the
            // metadata reads dimmer than the title.
            CompositionLocalProvider(
                LocalContentColor provides LocalContentColor.current.copy(
                    alpha = 0.5f
                )
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(padSmall),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    PostRow(resource = R.drawable.round_widgets, description = R.string.category, text = item.category)
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(padSmall),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The labels come from two flags and are joined with the date, e.g. isNew true
                    // and isMod false give "<date> • New • Original".
                    val updateSince = if (item.isNew) "New" else "Update"
                    val version = if (item.isMod) "Mod" else "Original"
                    val date = "${item.date} • $updateSince • $version"
                    PostRow(resource = R.drawable.watch_later, description = R.string.date, text = date)
                    PostRow(resource = R.drawable.download_box_filled, description = R.string.app_size, text = item.size)
                }
            }
        }
    }
}

/**
 * Shows ScrollToTopButton only once the list has scrolled past its first item, and jumps back to
 * the top when it is pressed.
 */
@Composable
fun ScrollButton(listState: LazyListState) {
    val coroutineScope = rememberCoroutineScope()
    val showButton by remember {
        // derivedStateOf only triggers recomposition when the boolean flips: scrolling from index
        // 0 to 3 shows the button, while 3 to 7 changes nothing.
        derivedStateOf {
            listState.firstVisibleItemIndex > 0
        }
    }
    AnimatedVisibility(
        visible = showButton,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        ScrollToTopButton {
            coroutineScope.launch {
                // scrollToItem jumps straight to index 0 without animating; it is a suspend call,
                // so it runs in the remembered composition scope.
                listState.scrollToItem(0)
            }
        }
    }
}

@Composable
fun ScrollToTopButton(onClick: () -> Unit) {
    // The box fills all available space so the small button can sit bottom-centre, padLarge above
    // the bottom edge.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = padLarge),
        contentAlignment = Alignment.BottomCenter
    ) {
        SmallFloatingActionButton(
            onClick = onClick
        ) {
            Image(imageVector = Icons.Default.KeyboardArrowUp, contentDescription = null)
        }
    }
}

/**
 * Animated text field whose visibility follows searchExpand; it pulls focus when shown and clears
 * the caller's query when hidden.
 */
@Composable
fun SearchTextField(
    search: TextFieldValue,
    onSearchTextChanged: (TextFieldValue) -> Unit,
    searchExpand: Boolean = false,
    onClose: () -> Unit
) {
    val focusRequester = remember { FocusRequester() }
    AnimatedVisibility(
        visible = searchExpand,
        enter = slideInVertically(initialOffsetY = { -it })
                + fadeIn(initialAlpha = 0.3f)
                + scaleIn(initialScale = 0.3f),
        exit = slideOutVertically() + fadeOut() + scaleOut(targetScale = 0.3f)
    ) {
        CustomTextField(
            value = search,
            onValueChange = onSearchTextChanged,
            onDoneClick = onClose,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .focusRequester(focusRequester)
                .onFocusChanged {
                    // When the field loses focus, the requester's captured focus is released.
                    if (!it.isFocused) focusRequester.freeFocus()
                }
        )
    }
    if (searchExpand) {
        // Keyed on Unit, the effect runs once each time this branch enters composition; collapsing
        // removes it, so expanding again requests focus anew.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
    } else {
        // While collapsed, each composition of this branch hands the caller an empty
        // TextFieldValue, so the query is reset to empty text.
        onSearchTextChanged.invoke(TextFieldValue())
    }
}


/**
 * Overflow icon plus dropdown menu whose open flag is kept locally; every item runs its action and
 * then sets the flag back to false so the menu closes.
 */
@Composable
fun TopAppBarActions(onNavigationToFaq: () -> Unit) {
    val context = LocalContext.current
    var dropDownMenuExpand by remember { mutableStateOf(false) }
    TopAppBarAction(
        icon = R.drawable.more_vert,
        description = R.string.more_options,
        onClick = { dropDownMenuExpand = true }
    )
    DropdownMenu(
        expanded = dropDownMenuExpand,
        onDismissRequest = { dropDownMenuExpand = false }
    ) {
        DropdownItemTemplate(R.string.faq, Icons.Default.Info, onClick = {
            onNavigationToFaq.invoke()
            dropDownMenuExpand = false
        })
        DropdownItemTemplate(R.string.rate_app, Icons.Default.Star, onClick = {
            rateApp(context)
            dropDownMenuExpand = false
        })
        DropdownItemTemplate(R.string.share_app, Icons.Default.Share, onClick = {
            shareApp(context)
            dropDownMenuExpand = false
        })
        DropdownItemTemplate(R.string.request_app, Icons.Default.Email, onClick = {
            requestAppOrGame(context)
            dropDownMenuExpand = false
        })
    }
}

/**
 * Tries the market: scheme first; if no app can handle it, ActivityNotFoundException is caught and
 * the same package id is opened as a Play Store web page.
 */
private fun rateApp(context: Context) {
    try {
        context.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=${context.packageName}")
            )
        )
    } catch (ex: ActivityNotFoundException) {
        context.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=${context.packageName}")
            )
        )
    }
}

/**
 * Builds a plain-text send intent with a subject and a message that ends in the store link for
 * this package, then wraps it in a chooser so the user picks the target app.
 */
private fun shareApp(context: Context) {
    val intent = Intent(Intent.ACTION_SEND)
    val downloadLink = "http://play.google.com/store/apps/details?id=${context.packageName}"
    val shareMessage = "Get Modded Apps & Games (Premium, Ad Free) for FREE!!!\n" + downloadLink
    intent.type = "text/plain"
    intent.putExtra(Intent.EXTRA_SUBJECT, "Modded Apks Store")
    intent.putExtra(Intent.EXTRA_TEXT, shareMessage)
    context.startActivity(Intent.createChooser(intent, "Share App"))
}

/**
 * Opens an email draft to the contact address from resources, with the request title as subject.
 */
private fun requestAppOrGame(context: Context) {
    val help = context.getString(R.string.contact_email)
    val subject = context.getString(R.string.request_title)
    // ACTION_SENDTO with a mailto: URI limits handlers to apps that take that scheme, and the
    // address and subject travel in the URI itself.
    val emailIntent = Intent(Intent.ACTION_SENDTO)
    emailIntent.data = Uri.parse("mailto:$help?subject=$subject")
    try {
        context.startActivity(
            Intent.createChooser(
                emailIntent,
                "Send mail..."
            )
        )
    } catch (ex: ActivityNotFoundException) {
        // If no app can handle the chooser intent, a short toast reports that there is no email
        // client and nothing else happens.
        Toast.makeText(
            context,
            "There are no email clients installed.",
            Toast.LENGTH_SHORT
        ).show()
    }
}

/**
 * Floating button that crossfades its arrow when expand changes: true shows the down arrow, false
 * the up arrow.
 */
@Composable
fun HomeFAB(expand: Boolean = false, onClick: () -> Unit) {
    FloatingActionButton(
        onClick = onClick
    ) {
        Crossfade(targetState = expand) {
            Image(
                imageVector = if (it) Icons.Default.KeyboardArrowDown else Icons.Default.KeyboardArrowUp,
                contentDescription = null
            )
        }
    }
}
