/*
 * Renders a league profile screen from a ProfileLeagueState: a loading view while loading, then a
 * scrolling column with the user's name, avatar, level badge, name and email, level and join date,
 * a per-skill score chart and two buttons, plus an upload-photo bottom sheet. The composable keeps
 * no state of its own. It reads everything from uiState and reports taps as ProfileLeagueEvent
 * values through the event callback. ObserveToEffects sends OnStart with the route's id once when
 * the screen enters composition, then collects the effect flow and turns each ProfileLeagueEffect
 * into a NavController call. The system back button skips that flow and navigates straight to the
 * league graph.
 */
package com.quatarel.tellme.featureLeague.presentation.league.profile

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.navigation.NavController
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.BackgroundPatterns
import com.quatarel.tellme.core.presentation.ui.component.BottomSheetTellMeWithContent
import com.quatarel.tellme.core.presentation.ui.component.ButtonTellMe
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.component.loading.LoadingScreen
import com.quatarel.tellme.core.presentation.ui.route.LeagueGraphRoute
import com.quatarel.tellme.core.presentation.ui.route.LeagueProfileRoute
import com.quatarel.tellme.core.presentation.ui.route.SettingsRoute
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.ui.theme.nunito
import com.quatarel.tellme.core.presentation.util.LightPreview
import com.quatarel.tellme.core.presentation.util.extension.noRippleClickable
import com.quatarel.tellme.core.presentation.util.helper.getLevelTagByLevelNumber
import com.quatarel.tellme.core.presentation.util.helper.time.getMonthAndYear
import com.quatarel.tellme.featureAssessment.presentation.assessmentResult.ResultScoreChart
import com.quatarel.tellme.featureLeague.presentation.league.dashboard.ProfileInfoBox
import com.quatarel.tellme.featureLeague.presentation.league.main.component.HeaderLeagueScreen
import com.quatarel.tellme.featureSeason.presentation.season.components.AnimatedVisibility

/**
 * The preview uses default state, route id 0 and an empty effect flow, so the collector finishes
 * at once and no navigation runs; the OnStart event goes to a no-op lambda.
 */
@LightPreview
@Composable
private fun Preview() {
    TellMeTheme {
        ProfileLeagueScreen(
            args = LeagueProfileRoute(id = 0),
            uiState = ProfileLeagueState(),
            event = {},
            navController = androidx.navigation.compose.rememberNavController(),
            effect = flowOf()
        )

    }
}

@Composable
fun ProfileLeagueScreen(
    args: LeagueProfileRoute,
    uiState: ProfileLeagueState,
    event: (ProfileLeagueEvent) -> Unit,
    navController: NavController,
    effect: Flow<ProfileLeagueEffect>
) {
    // OnStart is sent from inside a LaunchedEffect keyed on Unit, so it fires once per entry into
    // composition, not on every recomposition; args.id is read at that first launch, and a later
    // change to args would not resend it.
    ObserveToEffects(effect, navController, onEvent = {
        event(
            ProfileLeagueEvent.OnStart(
                args.id
            )
        )
    })

    // System back is handled here rather than through OnBackClick and the NavBack effect, so it
    // replaces the stack instead of popping one entry.
    BackHandler {
        // Custom back behavior
        navController.navigate(LeagueGraphRoute) {
            // Entries are popped up to and including destination id 0 before LeagueGraphRoute is
            // pushed, so back from the league graph does not return to this profile.
            popUpTo(0) {
                inclusive = true
            }
            // If LeagueGraphRoute is already on top, launchSingleTop reuses it instead of stacking
            // a second copy.
            launchSingleTop = true
        }
    }

    // profileData can be null, for example in the default state, so every read below uses safe
    // calls with fallbacks such as an empty string or level 0.
    val profileData = uiState.profileData

    // The Box draws its children in order: loading view, background patterns, profile content,
    // then the bottom sheet, each later one over the earlier ones.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = TellMeTheme.colors.bgBackground,
            )
            .statusBarsPadding()
            .navigationBarsPadding(),
        contentAlignment = Alignment.Center,
    ) {
        // LoadingScreen gets the isLoading flag and handles its own visibility; the profile
        // content below uses the inverse of the same flag, so the two swap when loading ends.
        LoadingScreen(
            title = stringResource(R.string.profile_loading_title),
            description = stringResource(R.string.profile_loading_description),
            isLoading = uiState.isLoading,
            iconId = R.drawable.ic_audio_melody,
            imageId = R.drawable.img_listen_loading,
        )

        BackgroundPatterns()

        AnimatedVisibility(
            visible = !uiState.isLoading,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // TOP BAR
                HeaderLeagueScreen(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(
                            horizontal = TellMeTheme.spacing.space16,
                        )
                        .zIndex(1f),
                    title = stringResource(R.string.profile),
                    onBackClick = {
                        event(ProfileLeagueEvent.OnBackClick)
                    },
                    onSettingsClick = {
                        event(ProfileLeagueEvent.OnSettingClick)
                    }
                )
                // The header is pinned to the top with zIndex 1 so it draws over this scrolling
                // column; the 40 spacer at the top of the column keeps the first item from
                // starting under the header.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(TellMeTheme.spacing.space16)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(modifier = Modifier.height(TellMeTheme.spacing.space40))

                    // The subtitle is null when dateJoined is missing, and the displayed name
                    // falls back to an empty string when there is no first name.
                    ProfileInfoBox(
                        modifier = Modifier.noRippleClickable {

                        },
                        name = profileData?.firstName ?: "",
                        imageUrl = profileData?.avatarUrl,
                        subtitle = profileData?.dateJoined?.let { getMonthAndYear(it) }
                    ) {
                        Column(
                            modifier = Modifier,
                            verticalArrangement = Arrangement.spacedBy(
                                space = TellMeTheme.spacing.space8,
                            ),
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The level badge and the large level tag appear only when
                            // overallLevel is known. When it is null, the column inside the info
                            // box stays empty.
                            if (profileData?.overallLevel != null) {
                                TextTellMe(
                                    modifier = Modifier
                                        .background(
                                            color = TellMeTheme.colors.glowPrimary,
                                            shape = TellMeTheme.shapes.r16
                                        )
                                        .padding(
                                            horizontal = TellMeTheme.spacing.space12,
                                            vertical = TellMeTheme.spacing.space8
                                        ),
                                    text = stringResource(
                                        R.string.lv,
                                        profileData.overallLevel
                                    ),
                                    color = TellMeTheme.colors.textPurple,
                                    style = TellMeTheme.typography.label3
                                )
                                TextTellMe(
                                    text = getLevelTagByLevelNumber(profileData.overallLevel),
                                    color = TellMeTheme.colors.textPurple,
                                    fontSize = 32.sp,
                                    fontFamily = nunito,
                                    fontWeight = FontWeight.W800,
                                )
                            }
                        }
                    }
                    Spacer(modifier = Modifier.height(TellMeTheme.spacing.space8))
                    // The full name joins first and last name with a space, and each missing part
                    // becomes empty. For example, firstName "Ana" with no lastName gives "Ana ",
                    // and no data at all gives a single space.
                    RowBox(
                        text1 = stringResource(R.string.full_name),
                        text2 = stringResource(R.string.email),
                        value1 = "${profileData?.firstName.orEmpty()} ${profileData?.lastName.orEmpty()}",
                        value2 = profileData?.email ?: ""
                    )
                    Spacer(modifier = Modifier.height(TellMeTheme.spacing.space16))

                    // The tag is looked up with overallLevel, or with 0 when it is missing, and
                    // the raw number follows in parentheses. For example, level 3 gives the tag
                    // for 3 followed by "(3)".
                    RowBox(
                        text1 = stringResource(R.string.level),
                        text2 = stringResource(R.string.joined_at),
                        value1 = "${getLevelTagByLevelNumber(profileData?.overallLevel ?: 0)} (${profileData?.overallLevel})",
                        value2 = profileData?.dateJoined?.let { getMonthAndYear(it) } ?: ""
                    )

                    // Each skill number defaults to 0, and its tag is computed from the same
                    // defaulted number, so the number and tag always agree. The vocabulary entries
                    // come from wordLevel.
                    ResultScoreChart(
                        grammarLevelNumber = profileData?.grammarLevel ?: 0,
                        grammarLevelTag = getLevelTagByLevelNumber(profileData?.grammarLevel ?: 0),
                        listeningLevelNumber = profileData?.listeningLevel ?: 0,
                        listeningLevelTag = getLevelTagByLevelNumber(profileData?.listeningLevel ?: 0),
                        speakingLevelNumber = profileData?.speakingLevel ?: 0,
                        speakingLevelTag = getLevelTagByLevelNumber(profileData?.speakingLevel ?: 0),
                        vocabularyLevelNumber = profileData?.wordLevel ?: 0,
                        vocabularyLevelTag = getLevelTagByLevelNumber(profileData?.wordLevel ?: 0),
                        modifier = Modifier
                            .weight(1f)
                            .padding(vertical = TellMeTheme.spacing.space16),
                    )

                    // Both buttons get weight 1f, so they split the row width equally around the
                    // 16 spacer. Both are built with ButtonStatus.DISABLE and an empty click
                    // handler.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        ButtonTellMe(
                            state = ButtonState(
                                text = stringResource(R.string.certificate),
                                buttonStatus = ButtonStatus.DISABLE,
                            ),
                            onClick = {},
                            modifier = Modifier.weight(1f)
                        )
                        Spacer(modifier = Modifier.width(TellMeTheme.spacing.space16))
                        ButtonTellMe(
                            state = ButtonState(
                                text = stringResource(R.string.level_up),
                                buttonStatus = ButtonStatus.DISABLE,
                            ),
                            onClick = {},
                            modifier = Modifier.weight(1f)
                        )
                    }

                }
            }
        }


        // Visibility and sheet state come from uiState. Dismissing the sheet, saving and updating
        // all send the same BottomSheetDismiss event, so closing the sheet is left to whoever
        // handles events.
        BottomSheetTellMeWithContent(onDismiss = {
            event(ProfileLeagueEvent.BottomSheetDismiss)
        }, visible = uiState.isBottomSheetOpen, bottomSheetState = uiState.bottomSheetState
        ) {
            UploadPhotoBottomSheetContent(onSave = {
                event(ProfileLeagueEvent.BottomSheetDismiss)
            }, onUpdate = {
                event(ProfileLeagueEvent.BottomSheetDismiss)
            })
        }

    }
}

/**
 * Lays out two label and value pairs side by side in equal-width columns: text1 sits over value1
 * on the left, text2 over value2 on the right, and long values are cut with an ellipsis.
 */
@Composable
private fun RowBox(
    text1: String,
    text2: String,
    value1: String,
    value2: String,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space2),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier
                .weight(1f),
            horizontalAlignment = Alignment.Start
        ) {
            TextTellMe(
                text = text1,
                color = TellMeTheme.colors.textTitle,
                style = TellMeTheme.typography.label1
            )
            TextTellMe(
                text = value1,
                color = TellMeTheme.colors.textSubtitle2,
                style = TellMeTheme.typography.label3,
                overflow = TextOverflow.Ellipsis,
            )
        }
        Column(
            modifier = Modifier
                .weight(1f),
            horizontalAlignment = Alignment.Start
        ) {
            TextTellMe(
                text = text2,
                color = TellMeTheme.colors.textTitle,
                style = TellMeTheme.typography.label1
            )
            TextTellMe(
                text = value2,
                color = TellMeTheme.colors.textSubtitle2,
                style = TellMeTheme.typography.label3,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}


/**
 * Runs a single coroutine tied to the screen's composition. onEvent runs first, then the effect
 * flow is collected in that same coroutine until the screen leaves composition, which cancels the
 * collection.
 */
@Composable
private fun ObserveToEffects(
    effect: Flow<ProfileLeagueEffect>, navController: NavController, onEvent: () -> Unit
) {
    LaunchedEffect(Unit) {
        onEvent()
        // collect suspends for as long as the flow stays active. With the preview's empty flow it
        // returns at once.
        effect.collect {
            when (it) {
                // NavBack pops a single entry with navigateUp, unlike the system back handler,
                // which navigates to LeagueGraphRoute.
                ProfileLeagueEffect.NavBack -> {
                    navController.navigateUp()
                }

                ProfileLeagueEffect.NavSettingScreen -> {
                    navController.navigate(route = SettingsRoute)
                }

                ProfileLeagueEffect.NavLeagueProfileScreen -> {
                    // A new LeagueProfileRoute is built with its default arguments and no id, so
                    // another copy of this screen opens on top of the current one.
                    navController.navigate(route = LeagueProfileRoute())
                }


            }
        }
    }
}
