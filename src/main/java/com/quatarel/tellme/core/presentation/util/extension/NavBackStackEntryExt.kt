/*
 * Compose helpers that pick a ViewModel owner from the navigation back stack, look up entries by
 * route ignoring query parameters, and decode JSON route data from a SavedStateHandle.
 */
package com.quatarel.tellme.core.presentation.util.extension

import android.util.Log

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

import com.quatarel.tellme.core.presentation.base.BaseRoute

import kotlinx.serialization.json.Json

// Scopes the Hilt ViewModel to the graph's entry if it is on the back stack, otherwise to the given entry.
@Composable
inline fun <reified T : ViewModel> NavBackStackEntry.sharedViewModel2(
    navController: NavController,
    navGraphRoute: BaseRoute,
    navBackStackEntry: NavBackStackEntry
): T {
    // Remembered per entry, so the back stack is searched again only when navBackStackEntry
    // changes. For "graph?id=1" the lookup uses "graph"; split always yields at least one element.
    val parentEntry: NavBackStackEntry? = remember(navBackStackEntry) {
        navGraphRoute.toString()
            .split('?')
            .firstOrNull()
            ?.let { route ->
                navController.getBackStackEntryOrNullWithoutQueryParams(route)
            }
    }

    // Falls back to the current entry when no graph entry matches, so the ViewModel is then not
    // shared.
    return hiltViewModel(
        parentEntry ?: navBackStackEntry
    )
}

/**
 * Scopes the Hilt ViewModel to the graph's back stack entry found by its typed route.
 */
@Composable
inline fun <reified T : ViewModel> NavBackStackEntry.sharedViewModel(
    navController: NavController,
    navGraphRoute: BaseRoute,
    navBackStackEntry: NavBackStackEntry
): T {

    // Navigation's getBackStackEntry throws IllegalArgumentException when the route is not on the
    // back stack.
    val parentEntry = remember(navBackStackEntry) {
        navController.getBackStackEntry(navGraphRoute)
    }
    // Runs on every recomposition, logging at error level.
    Log.e("currentDestination", "parentEntry : $parentEntry")

    return hiltViewModel(
        parentEntry
    )
}

/**
 * Returns null when there is no entry; otherwise delegates with the entry as its own
 * ViewModelStoreOwner.
 */
@Composable
inline fun <reified T : ViewModel> NavBackStackEntry?.viewModel(): T? {
    return if (this == null) null
    else this.viewModel<T>(this)
}

/**
 * The default owner comes from LocalViewModelStoreOwner and fails with the given message when none
 * is provided.
 */
@Composable
inline fun <reified T : ViewModel> NavBackStackEntry.viewModel(
    viewModelStoreOwner: ViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
): T {
    // Keying by the class name gives one instance of T per owner.
    return viewModel(viewModelStoreOwner = viewModelStoreOwner, key = T::class.java.name)
}

/**
 * Finds the first back stack entry whose route, cut at '?', equals routeBase.
 */
fun NavController.getBackStackEntryOrNullWithoutQueryParams(
    routeBase: String
): NavBackStackEntry? {
    return currentBackStack
        .value
        .find {
            // Entries with a null route never match.
            it.destination
                .route
                ?.split('?')
                ?.firstOrNull() == routeBase
        }
}

/**
 * Reads a JSON string stored under the key and decodes it into T.
 */
inline fun <reified T : Any> SavedStateHandle.getRouteData(key: String = "routeData"): T {
    // A missing key throws IllegalStateException; malformed JSON fails inside the decoder.
    return get<String>(key)?.let { jsonString ->
        Json.decodeFromString<T>(jsonString)
    } ?: throw IllegalStateException("No route data found for key: $key")
}
