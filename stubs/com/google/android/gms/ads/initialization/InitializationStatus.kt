// Stand-in for the Mobile Ads SDK: the status that initialization reports, always ready here.
package com.google.android.gms.ads.initialization

class InitializationStatus {
    override fun toString(): String = "InitializationStatus(ready)"
}
