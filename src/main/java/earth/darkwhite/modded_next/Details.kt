/*
 * Singleton destination whose route key, used by NavHost and navigation calls, is "Detail".
 */
package earth.darkwhite.modded_next

object Details: AppDestination {
    override val route: String = "Detail"
}
