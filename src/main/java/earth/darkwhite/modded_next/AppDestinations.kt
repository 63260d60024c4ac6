/*
 * Gathers the three destination routes into one list, Home first.
 */
package earth.darkwhite.modded_next

val appScreensRouteList = listOf(
    Home.route,
    FAQ.route,
    Details.route
)
