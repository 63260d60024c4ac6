/*
 * Registers the application class with Hilt so it builds the app-wide dependency container.
 */
package earth.darkwhite.modded_next

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class MyApp: Hilt_MyApp()
