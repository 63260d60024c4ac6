/*
 * Singleton destination that AppNavHost uses as its start destination.
 */
package earth.darkwhite.modded_next

object Home: AppDestination {
    override val route: String = "Home"
}
