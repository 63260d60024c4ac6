/*
 * Builds the app's main scaffold: a top bar, a floating button and the navigation host that shows
 * each screen. The current back stack entry is observed, and its route decides whether the back
 * arrow, the top bar actions and the floating button appear. Search visibility and the typed query
 * are saveable state shared by three parts: the floating button toggles search, the search field
 * closes it, and the navigation host closes it when details are opened. Every edit of the query
 * goes straight to the view model's onSearchQuerySubmit, with no separate submit step.
 */
package earth.darkwhite.modded_next.ui.main

import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import earth.darkwhite.modded_next.AppNavHost
import earth.darkwhite.modded_next.FAQ
import earth.darkwhite.modded_next.Home
import earth.darkwhite.modded_next.R
import earth.darkwhite.modded_next.appScreensRouteList
import earth.darkwhite.modded_next.navigateSingleTop
import earth.darkwhite.modded_next.ui.components.AdMobInterstitial
import earth.darkwhite.modded_next.ui.components.customPadding
import earth.darkwhite.modded_next.ui.home.HomeFAB
import earth.darkwhite.modded_next.ui.home.HomeViewModel
import earth.darkwhite.modded_next.ui.home.SearchTextField
import earth.darkwhite.modded_next.ui.home.TopAppBarActions

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainScreen(interstitial: AdMobInterstitial = AdMobInterstitial(LocalContext.current), viewModel: HomeViewModel) {
    // Navigation controller
    val navController = rememberNavController()
    // Get current route in NavHost
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    val currentDestination = navBackStackEntry?.destination
    // Falls back to Home.route when there is no entry yet or the route is not in
    // appScreensRouteList, so such screens get no back arrow but do get the home actions and
    // floating button.
    val currentScreen =
        appScreensRouteList.find { it == currentDestination?.route }
            ?: Home.route

    // Search input related states
    var isSearchExpand by rememberSaveable { mutableStateOf(false) }
    // TextFieldValue needs its own Saver to survive configuration changes and process recreation,
    // and it keeps the cursor and selection as well as the text.
    var searchInput by rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue("")) }

    // Applying both paddings to the whole Scaffold keeps the top bar, floating button and content
    // above the system navigation bar and the on-screen keyboard.
    Scaffold(
        modifier = Modifier
            .navigationBarsPadding()
            .imePadding(),
        topBar = {
            TopAppBar(title = { Text(stringResource(id = R.string.app_name)) }, navigationIcon = {
                // If current route isn't the main screen route, display the navigation back button
                if (currentScreen != Home.route) {
                    // Pops the current destination, returning to whatever screen opened it.
                    IconButton(onClick = { navController.navigateUp() }) {
                        Icon(Icons.Rounded.ArrowBack, stringResource(id = R.string.back))
                    }
                }
            }, actions = {
                SearchTextField(searchInput, onSearchTextChanged = {
                    searchInput = it
                    viewModel.onSearchQuerySubmit(searchInput.text)
                }, searchExpand = isSearchExpand, onClose = {
                    isSearchExpand = false
                })
                // When a user starts searching do not show anything else
                if (currentScreen == Home.route && !isSearchExpand) {
                    // These actions appear only while search is collapsed, and the click opens the
                    // FAQ screen through navigateSingleTop.
                    TopAppBarActions {
                        isSearchExpand = false
                        navController.navigateSingleTop(FAQ.route)
                    }
                }
            })
        },
        bottomBar = {
        },
        floatingActionButton = {
            // The FAB is only shown on the home screen
            if (currentScreen == Home.route) {
                // The same flag drives the button's look and the search field, so one tap opens
                // search and the next closes it.
                HomeFAB(expand = isSearchExpand, onClick = { isSearchExpand = !isSearchExpand })
            }
        },
    ) { padding ->
        AppNavHost(
            navController,
            viewModel,
            interstitial,
            onDetailsClick = { isSearchExpand = false },
            modifier = Modifier.padding(customPadding(padding))
        )
    }
}
