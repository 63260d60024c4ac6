// Stand-in for the Mobile Ads SDK: the listener that MobileAds.initialize() calls.
package com.google.android.gms.ads.initialization

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: InitializationStatus)
}
