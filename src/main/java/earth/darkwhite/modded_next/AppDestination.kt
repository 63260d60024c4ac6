/*
 * Contract for a navigation destination: each implementer supplies one route string.
 */
package earth.darkwhite.modded_next

interface AppDestination {
    val route: String
}
