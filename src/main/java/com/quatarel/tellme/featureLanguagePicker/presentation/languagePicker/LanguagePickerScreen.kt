/*
 * Draws the language picker: a fixed header, a selectable list of languages and an action button,
 * always laid out left-to-right in the Nunito typography. The screen holds no state of its own; it
 * redraws from LanguagePickerState and reports every tap to onEvent as a LanguagePickerEvent.
 * One-off LanguagePickerEffect values arrive on the effect flow. They are collected in one
 * coroutine that either relaunches the hosting activity or navigates up. Each list row shows a
 * flag image picked by matching the language's code.
 */
package com.quatarel.tellme.featureLanguagePicker.presentation.languagePicker

import android.app.Activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController

import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.BackgroundPatterns
import com.quatarel.tellme.core.presentation.ui.component.Option
import com.quatarel.tellme.core.presentation.ui.component.ButtonTellMe
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.route.LanguagePickerRoute
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.ui.theme.LocalTellMeTypo
import com.quatarel.tellme.core.presentation.ui.theme.NunitoTypo
import com.quatarel.tellme.core.presentation.util.DefaultPreview
import com.quatarel.tellme.featureLanguagePicker.presentation.utils.helper.Language

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Composable
fun LanguagePickerScreen(
    uiState: LanguagePickerState,
    onEvent: (LanguagePickerEvent) -> Unit,
    navController: NavController,
    effect: Flow<LanguagePickerEffect>
) {

    // Effect collection is set up alongside the UI, so effects are handled whenever this screen is
    // in composition, independent of state changes.
    ObserveToEffects(effect, navController)

    // Forcing Ltr keeps the layout from mirroring when the active locale is right-to-left, and
    // NunitoTypo replaces whatever typography the theme would otherwise supply.
    CompositionLocalProvider(
        LocalLayoutDirection provides LayoutDirection.Ltr,
        LocalTellMeTypo provides NunitoTypo
    ) {

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = TellMeTheme.colors.bgBackground
                )
                .padding(horizontal = TellMeTheme.spacing.space16),
            contentAlignment = Alignment.TopStart
        ) {

            BackgroundPatterns()

            // System-bar padding sits on the Column rather than the Box, so the background and
            // patterns fill the whole screen while the content stays clear of the status and
            // navigation bars.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .statusBarsPadding()
                    .navigationBarsPadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                //screen info
                ScreenInfo(
                    modifier = Modifier
                        .padding(top = TellMeTheme.spacing.space64)
                )

                // language list
                LanguageList(
                    languageList = uiState.languageList,
                    selectedLanguageIndex = uiState.selectedLanguageIndex,
                    onLanguageClick = {
                        onEvent(LanguagePickerEvent.LanguageClick(it))
                    },
                    modifier = Modifier
                        .padding(vertical = TellMeTheme.spacing.space16)
                        .weight(1f)
                )

                //action button
                ButtonTellMe(
                    onClick = {
                        onEvent(
                            LanguagePickerEvent.StartClick(LanguagePickerRoute.toString())
                        )
                    },
                    state = uiState.actionButtonState,
                    modifier = Modifier
                        .padding(bottom = TellMeTheme.spacing.space24)
                )
            }
        }
    }

}

@Composable
private fun ObserveToEffects(
    flow: Flow<LanguagePickerEffect>,
    controller: NavController
) {

    val context = LocalContext.current

    // The Unit key means collection starts once when the screen enters composition and is not
    // restarted if flow or controller change; leaving composition cancels it.
    LaunchedEffect(Unit) {
        flow.collect {
            when (it) {

                LanguagePickerEffect.RestartApp -> {
                    // The context must be an Activity here. Its launch intent is captured before
                    // finishing so the new instance starts exactly as the current one did.
                    val intent = (context as Activity).intent

                    // Finishing first removes the old instance, so the restart does not leave a
                    // second copy of the activity on the back stack.
                    context.finish()

                    context.startActivity(intent)
                }
                LanguagePickerEffect.NavBack -> {
                    // NavBack only pops this destination; nothing is passed back to the previous
                    // screen.
                    controller.navigateUp()
                }
            }
        }
    }
}


@Composable
private fun ScreenInfo(
    modifier: Modifier = Modifier
) {

    // spacedBy puts space12 between the image, title and subtitle but none above the first or
    // below the last.
    Column(
        verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space12),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
    ) {

        // image
        Image(
            painter = painterResource(R.drawable.img_earth),
            contentDescription = null,
            modifier = Modifier
                .size(112.dp)
        )

        TextTellMe(
            text = stringResource(R.string.language_picker_title),
            style = TellMeTheme.typography.header3
        )

        // Subtitle
        TextTellMe(
            text = stringResource(R.string.language_picker_desc),
            style = TellMeTheme.typography.body2,
            color = TellMeTheme.colors.textSubtitle2
        )
    }
}


/**
 * A null selectedLanguageIndex matches no row, so nothing is selected. With two languages and
 * index 1, only the second row is selected.
 */
@Composable
fun LanguageList(
    languageList: List<Language>,
    selectedLanguageIndex: Int?,
    onLanguageClick: (Int) -> Unit,
    modifier: Modifier = Modifier
) {

    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(
            vertical = TellMeTheme.spacing.space16
        ),
        verticalArrangement = Arrangement.spacedBy(
            TellMeTheme.spacing.space16
        )
    ) {

        // The index passed to onLanguageClick is the list position, the same value compared
        // against selectedLanguageIndex. Reordering languageList therefore changes which row an
        // index refers to.
        itemsIndexed(languageList) { index, item ->

            val isSelected = selectedLanguageIndex == index

            Option(
                selected = isSelected,
                optionName = stringResource(item.labelResId),
                index = index,
                icon = getLanguageFlagByCode(item.code),
                onClick = remember(onLanguageClick, index) { { _: Boolean -> onLanguageClick(index) } }
            )
        }
    }
}

/**
 * Any code other than English or Persian falls back to the English flag, so every row gets an
 * image.
 */
private fun getLanguageFlagByCode(languageCode: String): Int = when (languageCode) {

    Language.ENGLISH.code -> R.drawable.img_flag_england
    Language.PERSIAN.code -> R.drawable.img_flag_iran

    else -> R.drawable.img_flag_england
}


/**
 * The preview uses a default state and an empty flow, so no effect ever fires and no navigation or
 * restart happens.
 */
@DefaultPreview
@Composable
private fun Preview() {
    TellMeTheme {
        LanguagePickerScreen(
            uiState = LanguagePickerState(),
            onEvent = {},
            navController = rememberNavController(),
            effect = flow {  }
        )
    }
}
