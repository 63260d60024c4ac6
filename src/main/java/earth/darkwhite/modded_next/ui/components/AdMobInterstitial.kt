/*
 * Keeps at most one preloaded interstitial ad and shows it on every third request. loadAd starts a
 * load only when none is in progress and no ad is cached, and its callback clears the loading flag
 * and stores any loaded ad. showAd clears the stored ad once the ad is dismissed or fails to show,
 * and then asks for a replacement.
 */
package earth.darkwhite.modded_next.ui.components

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import earth.darkwhite.modded_next.R

class AdMobInterstitial(private val context: Context) {

    /**
     * Null means no ad is ready to show.
     */
    var interstitialAd: InterstitialAd? = null
    /**
     * Stays true from the start of a load until either load callback runs.
     */
    var isLoading: Boolean = false

    fun loadAd() {
        // Stops a second load from starting while one is in progress or an ad is already waiting.
        if (!isLoading && interstitialAd == null) {
            isLoading = true
            InterstitialAd.load(
                context,
                context.getString(R.string.admob_interstitial_id),
                AdRequest.Builder().build(),
                object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        // Clearing the flag lets a later loadAd call retry.
                        isLoading = false
                        Log.d(
                            "DW.modded_next",
                            "onAdFailedToLoad: domain: ${adError.domain}, code: ${adError.code}, message: ${adError.message}"
                        )
                    }

                    override fun onAdLoaded(mInterstitialAd: InterstitialAd) {
                        Log.d("DW.modded_next", "Ad was loaded.")
                        isLoading = false
                        interstitialAd = mInterstitialAd
                    }
                })
        }
    }

    // Shows an ad only on every third call
    fun showAd(adCount: Int) {
        // Counts 0, 3 and 6 pass, while 1 and 2 return here without preloading either.
        if (adCount % 3 != 0) return
        if (interstitialAd != null) {
            // The callback is set before show() so that the stored ad is cleared when it closes.
            interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    Log.d("DW.modded_next","onAdDismissedFullScreenContent: ")
                    // With the ad cleared, the guard in loadAd allows a new load.
                    interstitialAd = null
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    Log.d("DW.modded_next", "onAdFailedToShowFullScreenContent: ${adError.code}, ${adError.message}")
                    interstitialAd = null
                }
            }
            // The cast throws ClassCastException unless the context is an Activity.
            interstitialAd?.show(context as Activity)
        }
        // Right after a show the ad is still stored, because dismissal comes later, so this call
        // does nothing until a later showAd.
        loadAd()
    }
}
