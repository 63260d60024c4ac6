/*
 * Hosts the app's single Compose screen. On creation it starts the Mobile Ads SDK, lets the window
 * draw behind the system bars, and creates one interstitial ad helper bound to this activity. It
 * then renders MainScreen inside the app theme, passing it that helper and the HomeViewModel.
 */
package earth.darkwhite.modded_next

import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import com.google.android.gms.ads.MobileAds
import dagger.hilt.android.AndroidEntryPoint
import earth.darkwhite.modded_next.ui.components.AdMobInterstitial
import earth.darkwhite.modded_next.ui.home.HomeViewModel
import earth.darkwhite.modded_next.ui.main.MainScreen
import earth.darkwhite.modded_next.ui.theme.ModdedTheme

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    private val viewModel: HomeViewModel by viewModels()

    /**
     * This is set in onCreate; reading it any earlier throws UninitializedPropertyAccessException.
     */
    lateinit var interstitialAd: AdMobInterstitial

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialization runs asynchronously; the callback only logs the resulting status.
        MobileAds.initialize(this) { Log.d("DW.modded_next", "provideMobileAd:$it") }

        // Passing false draws content edge to edge, so the composables must apply system bar
        // insets themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        interstitialAd = AdMobInterstitial(this)
        setContent {
            ModdedTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    MainScreen(interstitialAd, viewModel)
                }
            }
        }
    }
}
