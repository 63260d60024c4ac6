/*
 * End-to-end Robolectric tests that drive the app through Compose semantics and Robolectric
 * shadows. Each test is told apart by its method name in the server's answer lambda. Results of
 * the background sync are read back from ShadowLog tags. Shadows record started activities,
 * toasts, dialogs, permission requests and DownloadManager requests.
 */
package earth.darkwhite.modded_next

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.webkit.WebView
import androidx.activity.ComponentDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextInput
import androidx.navigation.compose.rememberNavController
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import earth.darkwhite.modded_next.ui.home.HomeViewModel
import earth.darkwhite.modded_next.ui.theme.DarkColors
import earth.darkwhite.modded_next.ui.theme.LightColors
import earth.darkwhite.modded_next.ui.theme.ModdedTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

/**
 * The app as a user starts it: MyApp and MainActivity from the manifest, the Hilt graph, Room from
 * the seed asset, the stand-ins, and a local server that holds the Firebase node.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(AndroidJUnit4::class)
class AppTest {
    /**
     * Runs once per test with the method name. The receiver is the server, so posts() embeds its
     * port, and a null answer means nothing listens.
     */
    private val server = NodeServer { test ->
        when (test) {
            "syncPermissionDenied" -> 401 to "{\"error\" : \"Permission denied\"}"
            "syncNothingListening" -> null
            // Two posts share a title: Candy Cave and the extra post listed after it.
            "homeRowsAndScrollToTop" -> 200 to posts(extra = 20).replace("\"Post 9\"", "\"Candy Cave\"")
            else -> 200 to posts(extra = 20)
        }
    }
    private val rule = createAndroidComposeRule<MainActivity>().also { ShadowLog.stream = System.out }

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(server).around(rule).around(server.started)

    private val app get() = ApplicationProvider.getApplicationContext<MyApp>()

    /**
     * Each poll first idles Compose and the main looper so that pending work lands before the
     * check. After 10 seconds it fails with a timeout.
     */
    private fun waitUntil(condition: () -> Boolean) = rule.waitUntil(10_000) { rule.waitForIdle(); condition() }

    /**
     * Uses onAllNodes because it returns an empty list instead of failing when nothing matches,
     * and it still counts duplicates such as the two Candy Cave rows.
     */
    private fun waitFor(text: String) = waitUntil { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    /** The FAB, and the scroll-to-top button while it shows: the buttons with no description. */
    private val unnamedButton = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and
        SemanticsMatcher("no description") { SemanticsProperties.ContentDescription !in it.config }

    /**
     * onNodeWithText needs exactly one match, so this works only where the node holds a single
     * Candy Cave, not with the renamed post of homeRowsAndScrollToTop.
     */
    private fun openDetails() {
        waitFor("Candy Cave")
        rule.onNodeWithText("Candy Cave").performClick()
        waitFor("Required")
    }

    /**
     * Waits until the repository logs a line containing Listener, then returns every HomeViewModel
     * message logged so far.
     */
    private fun syncLog(): List<String> {
        waitUntil { ShadowLog.getLogsForTag("HomeRepo").any { "Listener" in it.msg } }
        return ShadowLog.getLogsForTag("HomeViewModel").map { it.msg }
    }

    /**
     * Home is the start destination, so it shows the title and the overflow menu but no Back
     * button. The log line and the non-null field show the ad helper was set up at launch.
     */
    @Test
    fun start() {
        rule.onNodeWithText("Modded").assertExists()
        rule.onNodeWithContentDescription("More options").assertExists()
        rule.onNodeWithContentDescription("Back").assertDoesNotExist()
        assertTrue(ShadowLog.getLogsForTag("DW.modded_next").any { it.msg.startsWith("provideMobileAd:") })
        assertNotNull(rule.activity.interstitialAd)
    }

    /**
     * Replaces the app's UI with two ModdedTheme passes in one composition. Each pass runs under a
     * LocalConfiguration whose uiMode is forced to night no or night yes; isSystemInDarkTheme
     * reads that value, and the pass records the background its scheme gives.
     */
    @Test
    fun themeFollowsSystemDarkMode() {
        val backgrounds = mutableMapOf<Int, Color>()
        rule.runOnUiThread {
            rule.activity.setContent {
                for (mode in listOf(Configuration.UI_MODE_NIGHT_NO, Configuration.UI_MODE_NIGHT_YES)) {
                    val configuration = Configuration(LocalConfiguration.current).apply { uiMode = mode }
                    CompositionLocalProvider(LocalConfiguration provides configuration) {
                        ModdedTheme { backgrounds[mode] = MaterialTheme.colorScheme.background }
                    }
                }
            }
        }
        rule.waitForIdle()
        assertEquals(LightColors.background, backgrounds[Configuration.UI_MODE_NIGHT_NO])
        assertEquals(DarkColors.background, backgrounds[Configuration.UI_MODE_NIGHT_YES])
    }

    /**
     * Waits for both sample titles in the list and checks that the repository logged its insert of
     * the fetched posts.
     */
    @Test
    fun syncInsertsTheNodesPosts() {
        waitFor("Pancake \u2013 The Game")
        waitFor("Candy Cave")
        assertTrue(ShadowLog.getLogsForTag("HomeRepo").any { it.msg == "fetchNewData: insertPosts" })
    }

    /**
     * A 401 with an error body must show up as an error message in the view model's log, while
     * Home keeps working.
     */
    @Test
    fun syncPermissionDenied() {
        assertTrue(syncLog().any { it.endsWith("(Error fetching data)") })
        rule.onNodeWithText("Modded").assertExists()
    }

    /**
     * The server is stopped before launch, so the connection is refused, and the failure
     * callback's message must say so.
     */
    @Test
    fun syncNothingListening() {
        assertTrue(syncLog().any { "onFailedFetch" in it && "refused" in it })
        rule.onNodeWithText("Modded").assertExists()
    }

    /**
     * The node holds 22 posts with Post 9 renamed to Candy Cave, so that title shows twice.
     */
    @Test
    fun homeRowsAndScrollToTop() {
        waitFor("Pancake \u2013 The Game")
        rule.onNodeWithText("22-Jan \u2022 New \u2022 Original").assertExists()
        rule.onNodeWithText("Game \u2022 RPG").assertExists()
        rule.onNodeWithText("100MB").assertExists()
        assertEquals(2, rule.onAllNodes(hasText("Candy Cave")).fetchSemanticsNodes().size)
        // fetchSemanticsNode needs exactly one match. That holds only while the list is at the top
        // and the scroll-to-top button is hidden; its id then tells the FAB apart.
        val fabId = rule.onNode(unnamedButton).fetchSemanticsNode().id
        val scrollToTop = unnamedButton and SemanticsMatcher("not the FAB") { it.id != fabId }
        rule.onNode(scrollToTop).assertDoesNotExist()
        // Index 15 of 22 is far enough down for the scroll-to-top button to appear. Tapping it
        // must bring back the first post and hide the button again.
        rule.onNode(hasScrollToIndexAction()).performScrollToIndex(15)
        rule.onNode(scrollToTop).performClick()
        waitFor("Pancake \u2013 The Game")
        rule.onNode(scrollToTop).assertDoesNotExist()
    }

    /**
     * The FAB toggles the search field. Typing Cand filters by title until Post 9 disappears, and
     * a second tap closes the field and brings every post back.
     */
    @Test
    fun searchFiltersByTitleAndCollapsingClears() {
        waitFor("Post 9")
        rule.onNode(unnamedButton).performClick()
        rule.onNode(hasSetTextAction()).performTextInput("Cand")
        rule.waitUntilDoesNotExist(hasText("Post 9"), 10_000)
        rule.onNodeWithText("Candy Cave").assertExists()
        rule.onNode(unnamedButton).performClick()
        waitFor("Post 9")
        rule.onNode(hasSetTextAction()).assertDoesNotExist()
    }

    /**
     * The tapped post's size, link name and descriptions show, and tapping the mod description
     * heading reveals its body. Back must return to Home, where no Back button remains.
     */
    @Test
    fun detailsShowsTheTappedPost() {
        openDetails()
        rule.onNodeWithText("1GB").assertExists()
        waitUntil { rule.activity.interstitialAd.interstitialAd != null }
        rule.onNodeWithText("dl name3").assertExists()
        rule.onNodeWithText("App description").assertExists()
        rule.onNodeWithText("Mod description").performClick()
        rule.onNodeWithText("Mod Description").assertExists()
        rule.onNodeWithText("22-Jan \u2022 Update \u2022 Mod").assertExists()
        rule.onNodeWithContentDescription("Back").performClick()
        waitFor("Pancake \u2013 The Game")
        rule.onNodeWithContentDescription("Back").assertDoesNotExist()
    }

    /**
     * Searches the latest dialog's view tree depth first and returns the first WebView. The
     * non-null assertions fail the test if there is no dialog window or no WebView.
     */
    private fun dialogWebView(): WebView {
        fun find(view: View): WebView? = view as? WebView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        return find(ShadowDialog.getLatestDialog().window!!.decorView)!!
    }

    @Test
    fun downloadIsHandedToDownloadManager() {
        // Robolectric's MimeTypeMap starts with no mappings, so apk is registered for the app's
        // extension lookup; the later unknown type stays unmapped.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("apk", "application/vnd.android.package-archive")
        openDetails()
        rule.onNodeWithText("dl name3").performClick()
        rule.onNode(isDialog()).assertExists()
        (ShadowDialog.getLatestDialog() as ComponentDialog).onBackPressedDispatcher.onBackPressed()
        rule.onNode(isDialog()).assertDoesNotExist()
        assertNull(ShadowToast.getLatestToast())

        rule.onNodeWithText("dl name3").performClick()
        rule.onNode(isDialog()).assertExists()
        val webView = dialogWebView()
        // posts() pointed every link at this server's file.php, so this shows the WebView loaded
        // the tapped link.
        assertEquals("http://127.0.0.1:${server.port}/file.php", shadowOf(webView).lastLoadedUrl)
        // Acts out the page starting a download: URL, user agent, empty content disposition, the
        // APK type and a length of 10.
        shadowOf(webView).downloadListener.onDownloadStart(
            "http://127.0.0.1:${server.port}/app.apk", "TestAgent", "", "application/vnd.android.package-archive", 10
        )
        rule.waitForIdle()
        rule.onNode(isDialog()).assertDoesNotExist()
        assertEquals("Download started", ShadowToast.getTextOfLatestToast())
        val manager = app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // getRequest(0) is the first enqueued request. Its title, headers and file name come from
        // the post and the download callback.
        val request = shadowOf(shadowOf(manager).getRequest(0))
        assertEquals("Candy Cave", request.title)
        assertTrue(request.requestHeaders.any { it.first == "User-Agent" && it.second == "TestAgent" })
        assertTrue(request.requestHeaders.any { it.first == "cookie" })
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        assertEquals(downloads.resolve("Candy Cave.apk").path, request.destination.path)

        // A type with no known extension is saved under the bare name.
        rule.onNodeWithText("dl name3").performClick()
        rule.onNode(isDialog()).assertExists()
        shadowOf(dialogWebView()).downloadListener.onDownloadStart(
            "http://127.0.0.1:${server.port}/app.bin", "TestAgent", "", "application/x-unknown", 10
        )
        rule.waitForIdle()
        assertEquals(downloads.resolve("Candy Cave").path, shadowOf(shadowOf(manager).getRequest(1)).destination.path)
    }

    @Test
    fun downloadAsksForStoragePermissionOnApi23To28Only() {
        openDetails()
        val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        /** Taps the download button on API 28, then answers the request it makes as Android does. */
        fun tapAndAnswer(result: Int) {
            val before = shadowOf(rule.activity).lastRequestedPermission
            // Restored in finally, so a failing tap cannot leave later code seeing API 28.
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 28)
            try {
                rule.onNodeWithText("dl name3").performClick()
                rule.waitForIdle()
            } finally {
                ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
            }
            val asked = shadowOf(rule.activity).lastRequestedPermission
            // A new request object, compared by identity, shows that this tap asked again.
            assertTrue(asked !== before)
            assertEquals(listOf(permission), asked.requestedPermissions.toList())
            rule.onNode(isDialog()).assertDoesNotExist()
            // Granting before the answer arrives makes any later permission check agree with it.
            if (result == PackageManager.PERMISSION_GRANTED) shadowOf(app).grantPermissions(permission)
            val answer = Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, arrayOf(permission))
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, intArrayOf(result))
            rule.runOnUiThread {
                // Delivers the answer with the request's code through the key Robolectric uses for
                // permission results, so it reaches the app's result callback.
                shadowOf(rule.activity).internalCallDispatchActivityResult("@android:requestPermissions:", asked.requestCode, 0, answer)
            }
            rule.waitForIdle()
        }
        tapAndAnswer(PackageManager.PERMISSION_DENIED)
        assertEquals(app.getString(R.string.permission_denied_cannot_download), ShadowToast.getTextOfLatestToast())
        rule.onNode(isDialog()).assertDoesNotExist()
        tapAndAnswer(PackageManager.PERMISSION_GRANTED)
        rule.onNode(isDialog()).assertExists()
        assertEquals("http://127.0.0.1:${server.port}/file.php", shadowOf(dialogWebView()).lastLoadedUrl)
    }

    /**
     * Counts 1, 2 and 4 keep the same loaded ad, and 3 consumes it. 5 finds nothing to show, and 6
     * ends with a new ad object.
     */
    @Test
    fun interstitialShowsOnEveryThirdConfirmedDownload() {
        val ads = rule.activity.interstitialAd
        rule.runOnUiThread { ads.loadAd() }
        rule.waitForIdle()
        val loaded = ads.interstitialAd!!
        for (count in listOf(1, 2, 4)) {
            rule.runOnUiThread { ads.showAd(count) }
            rule.waitForIdle()
            assertTrue(ads.interstitialAd === loaded)
        }
        rule.runOnUiThread { ads.showAd(3) }
        rule.waitForIdle()
        assertNull(ads.interstitialAd)
        rule.runOnUiThread { ads.showAd(5) }
        rule.waitForIdle()
        assertNull(ads.interstitialAd)
        rule.runOnUiThread { ads.showAd(6) }
        rule.waitForIdle()
        assertTrue(ads.interstitialAd != null && ads.interstitialAd !== loaded)
    }

    /**
     * Opens FAQ from the overflow menu, expands one card to show its answer, and returns Home with
     * Back.
     */
    @Test
    fun faqCardsExpand() {
        rule.onNodeWithContentDescription("More options").performClick()
        rule.onNodeWithText("FAQ").performClick()
        rule.onNodeWithText("Can I keep the original and the mod installed together?").assertExists()
        rule.onNodeWithText("How do I install an APK file?").performClick()
        rule.onNode(hasText("allow the app that opens it", substring = true)).assertExists()
        rule.onNodeWithContentDescription("Back").performClick()
        rule.onNodeWithContentDescription("More options").assertExists()
    }

    /**
     * nextStartedActivity takes the oldest queued intent off Robolectric's list of started
     * activities. It returns null when the tap started nothing.
     */
    private fun menu(item: String): Intent? {
        rule.onNodeWithContentDescription("More options").performClick()
        rule.onNodeWithText(item).performClick()
        return shadowOf(app).nextStartedActivity
    }

    /**
     * Rate opens the store URI directly, while Share and Request start a chooser whose
     * EXTRA_INTENT holds the real intent.
     */
    @Test
    fun overflowRateShareRequest() {
        val store = "details?id=earth.darkwhite.modded_next"
        assertEquals(Uri.parse("market://$store"), menu("Rate app")!!.data)
        val share = menu("Share app")!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("http://play.google.com/store/apps/$store"))
        val mail = menu("Request app")!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:contact@example.com?subject=App request", mail.data.toString())
    }

    /**
     * Only a browser is registered for the web store URL, and checkActivities(true) makes starting
     * an unresolvable intent throw. Rate therefore falls back to the web URL, and Request starts
     * nothing and shows a toast.
     */
    @Test
    fun overflowFallsBackWithoutStoreOrMailApp() {
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=${app.packageName}"))
        shadowOf(app.packageManager).addResolveInfoForIntent(web, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" }
        })
        shadowOf(app).checkActivities(true)
        assertEquals(web.data, menu("Rate app")!!.data)
        assertNull(menu("Request app"))
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast())
    }

    /**
     * Builds the nav host directly and navigates to FAQ, FAQ, Details and FAQ. The back stack must
     * end as Home followed by a single FAQ.
     */
    @Test
    fun navigateSingleTopLeavesOneCopyOfARoute() {
        lateinit var navController: NavHostController
        // Goes through the Hilt default factory from Hilt_MainActivity, giving the activity's own
        // HomeViewModel instance.
        val viewModel = ViewModelProvider(rule.activity)[HomeViewModel::class.java]
        rule.runOnUiThread {
            rule.activity.setContent {
                navController = rememberNavController()
                AppNavHost(navController, viewModel, rule.activity.interstitialAd, {})
            }
        }
        rule.waitForIdle()
        rule.runOnUiThread {
            listOf(FAQ.route, FAQ.route, Details.route, FAQ.route).forEach { navController.navigateSingleTop(it) }
        }
        rule.waitForIdle()
        val routes = navController.currentBackStack.value.mapNotNull { it.destination.route }
        assertEquals(listOf(Home.route, FAQ.route), routes)
    }
}
