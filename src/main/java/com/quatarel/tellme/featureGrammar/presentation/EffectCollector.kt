/*
 * Maps each grammar screen effect to a one-off UI action: going back, asking for the microphone
 * permission, opening the app's system settings or showing the gamification modal. Being a
 * FlowCollector, it can be handed straight to a flow's collect, which runs these actions one at a
 * time in emission order.
 */
package com.quatarel.tellme.featureGrammar.presentation

import android.Manifest
import android.app.Activity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.navigation.NavController
import com.quatarel.tellme.core.presentation.ui.route.GamificationGraphModalRoute
import com.quatarel.tellme.core.presentation.util.extension.openAppSettings
import com.quatarel.tellme.featureGrammar.presentation.contract.GrammarEffect
import kotlinx.coroutines.flow.FlowCollector

internal class EffectCollector(
    private val navController: NavController,
    private val audioPermissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    private val activity: Activity
) : FlowCollector<GrammarEffect> {
    override suspend fun emit(value: GrammarEffect) {
        when (value) {
            GrammarEffect.NavBack -> navController.navigateUp()
            GrammarEffect.LaunchAudioPermission -> {
                // The granted flag arrives in the callback registered with this launcher, not
                // here.
                audioPermissionLauncher.launch(
                    Manifest.permission.RECORD_AUDIO
                )
            }
            GrammarEffect.OpenAppSettings -> {
                activity.openAppSettings()
            }
            GrammarEffect.NavToGamificationModal -> {
                navController.navigate(GamificationGraphModalRoute)
            }
        }
    }
}
