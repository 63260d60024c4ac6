/*
 * Singleton destination for the FAQ screen, keyed by its route string.
 */
package earth.darkwhite.modded_next

object FAQ: AppDestination {
    override val route: String = "FAQ"
}
