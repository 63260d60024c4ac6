// Stand-in for the Mobile Ads SDK: an ad's error, and the error of a failed load.
package com.google.android.gms.ads

open class AdError(val code: Int, val message: String, val domain: String)

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain)
