/*
 * Builds the Compose navigation graph with Home as the start destination and one composable entry
 * per route. Home and Details receive the same HomeViewModel instance, and Details also gets the
 * interstitial ad. Tapping on Home first runs the caller's onDetailsClick, then moves to Details
 * through navigateSingleTop.
 */
package earth.darkwhite.modded_next

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import earth.darkwhite.modded_next.ui.components.AdMobInterstitial
import earth.darkwhite.modded_next.ui.details.DetailsScreen
import earth.darkwhite.modded_next.ui.faq.FaqScreen
import earth.darkwhite.modded_next.ui.home.HomeScreen
import earth.darkwhite.modded_next.ui.home.HomeViewModel

@Composable
fun AppNavHost(
    navController: NavHostController,
    viewModel: HomeViewModel,
    interstitialAd: AdMobInterstitial,
    onDetailsClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    NavHost(
        navController = navController,
        startDestination = Home.route,
        modifier = modifier 
    ) {
        composable(route = Home.route) {
            HomeScreen(
                viewModel = viewModel,
                onClick = {
                    onDetailsClick()
                    navController.navigateSingleTop(
                        route = Details.route
                    )
                }
            )
        }

        composable(route = FAQ.route) {
            FaqScreen()
        }
        
        composable(route = Details.route) {
            DetailsScreen(
                viewModel = viewModel,
                interstitialAd = interstitialAd
            )
        }
    }
}



/**
 * Pops back to the graph's start destination without removing it, saving the popped entries'
 * state, then pushes the route; e.g. Home, Details, then FAQ leaves only Home and FAQ.
 */
fun NavHostController.navigateSingleTop(route: String) =
    navigate(route) {
        popUpTo(graph.findStartDestination().id) {
            saveState = true
        }
//         Avoid multiple copies of the same destination
        launchSingleTop = true
//         Restore state when selecting a previously selected item
        restoreState = true
    }
