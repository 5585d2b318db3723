/*
 * Hosts the whole Compose UI in one activity. On creation it applies the stored locale and sets
 * crash-report collection. It then calls setContent again each time the selected language code
 * changes. Each content pass creates a nav controller and starts a collector that turns
 * NavigationManager events into navigation. The same pass attaches a listener that recolors the
 * system bars per destination, and hands MainScreen a NavHost built by the graph-builder
 * extensions below. One gamification modal destination uses a string route carrying URI-encoded
 * JSON, which the String extension at the end decodes.
 */
package com.quatarel.tellme.core.presentation.main

import android.annotation.SuppressLint
import android.graphics.Color.TRANSPARENT
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.LocaleListCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.navigation.navigation
import androidx.navigation.toRoute
import com.quatarel.tellme.core.common.util.helper.isProMode
import com.quatarel.tellme.core.data.dataStore.DataStoreTellMe
import com.quatarel.tellme.core.presentation.base.NavigationEvent
import com.quatarel.tellme.core.presentation.base.NavigationManager
import com.quatarel.tellme.core.presentation.ui.common.GamificationModalScreen
import com.quatarel.tellme.core.presentation.ui.common.GamificationModalViewModel
import com.quatarel.tellme.core.presentation.ui.route.AssessmentGraphRoute
import com.quatarel.tellme.core.presentation.ui.route.AssessmentOptionRoute
import com.quatarel.tellme.core.presentation.ui.route.AssessmentResultDetailRoute
import com.quatarel.tellme.core.presentation.ui.route.AssessmentResultRoute
import com.quatarel.tellme.core.presentation.ui.route.AssessmentRoute
import com.quatarel.tellme.core.presentation.ui.route.AuthGraphRoute
import com.quatarel.tellme.core.presentation.ui.route.BillingRoute
import com.quatarel.tellme.core.presentation.ui.route.BookmarkedGrammarListRoute
import com.quatarel.tellme.core.presentation.ui.route.BookmarkedWordListRoute
import com.quatarel.tellme.core.presentation.ui.route.ChooseLevelRoute
import com.quatarel.tellme.core.presentation.ui.route.CreatePassRoute
import com.quatarel.tellme.core.presentation.ui.route.CustomNavType
import com.quatarel.tellme.core.presentation.ui.route.ExamRoute
import com.quatarel.tellme.core.presentation.ui.route.ExamRouteQuestion
import com.quatarel.tellme.core.presentation.ui.route.ExamRouteResult
import com.quatarel.tellme.core.presentation.ui.route.ForgotPassRoute
import com.quatarel.tellme.core.presentation.ui.route.GameGraphRoute
import com.quatarel.tellme.core.presentation.ui.route.GameRoute
import com.quatarel.tellme.core.presentation.ui.route.GamificationGraphModalRoute
import com.quatarel.tellme.core.presentation.ui.route.GamificationGraphRoute
import com.quatarel.tellme.core.presentation.ui.route.GamificationModalRoute
import com.quatarel.tellme.core.presentation.ui.route.GamificationRoute
import com.quatarel.tellme.core.presentation.ui.route.GlossaryRoute
import com.quatarel.tellme.core.presentation.ui.route.GrammarLevelsRoute
import com.quatarel.tellme.core.presentation.ui.route.GrammarListRoute
import com.quatarel.tellme.core.presentation.ui.route.GrammarRoute
import com.quatarel.tellme.core.presentation.ui.route.HomeGraphRoute
import com.quatarel.tellme.core.presentation.ui.route.HomeRoute
import com.quatarel.tellme.core.presentation.ui.route.LanguagePickerRoute
import com.quatarel.tellme.core.presentation.ui.route.LeagueDashboardRoute
import com.quatarel.tellme.core.presentation.ui.route.LeagueGraphRoute
import com.quatarel.tellme.core.presentation.ui.route.LeagueProfileRoute
import com.quatarel.tellme.core.presentation.ui.route.LeagueRoute
import com.quatarel.tellme.core.presentation.ui.route.ListeningLessonRoute
import com.quatarel.tellme.core.presentation.ui.route.ListeningPointsRoute
import com.quatarel.tellme.core.presentation.ui.route.ListeningResultRoute
import com.quatarel.tellme.core.presentation.ui.route.LoginRoute
import com.quatarel.tellme.core.presentation.ui.route.NotificationRoute
import com.quatarel.tellme.core.presentation.ui.route.OTPRoute
import com.quatarel.tellme.core.presentation.ui.route.OnboardingRoute
import com.quatarel.tellme.core.presentation.ui.route.ProfileInfoRoute
import com.quatarel.tellme.core.presentation.ui.route.QuestionAudioRoute
import com.quatarel.tellme.core.presentation.ui.route.QuizRoute
import com.quatarel.tellme.core.presentation.ui.route.RefinedSpeechRoute
import com.quatarel.tellme.core.presentation.ui.route.RefinedWritingRoute
import com.quatarel.tellme.core.presentation.ui.route.ResetPassRoute
import com.quatarel.tellme.core.presentation.ui.route.SeasonGraphRoute
import com.quatarel.tellme.core.presentation.ui.route.SeasonRoute
import com.quatarel.tellme.core.presentation.ui.route.SettingGraphRoute
import com.quatarel.tellme.core.presentation.ui.route.SettingsLanguageRoute
import com.quatarel.tellme.core.presentation.ui.route.SettingsProfileRoute
import com.quatarel.tellme.core.presentation.ui.route.SettingsResetPasswordRoute
import com.quatarel.tellme.core.presentation.ui.route.SettingsRoute
import com.quatarel.tellme.core.presentation.ui.route.SettingsSoundEffectRoute
import com.quatarel.tellme.core.presentation.ui.route.SettingsThemeRoute
import com.quatarel.tellme.core.presentation.ui.route.SetupProfileRoute
import com.quatarel.tellme.core.presentation.ui.route.SignupRoute
import com.quatarel.tellme.core.presentation.ui.route.SpeakingLessonRoute
import com.quatarel.tellme.core.presentation.ui.route.SplashGraphRoute
import com.quatarel.tellme.core.presentation.ui.route.SplashRoute
import com.quatarel.tellme.core.presentation.ui.route.TurnToSpeakRoute
import com.quatarel.tellme.core.presentation.ui.route.VocabularyRoute
import com.quatarel.tellme.core.presentation.ui.route.WordListRoute
import com.quatarel.tellme.core.presentation.ui.route.WaitingResponseRoute
import com.quatarel.tellme.core.presentation.ui.route.WritingPointsRoute
import com.quatarel.tellme.core.presentation.ui.route.WritingRoute
import com.quatarel.tellme.core.presentation.ui.route.YouGotBadgesRoute
import com.quatarel.tellme.core.presentation.ui.route.YourSpeakingResultsRoute
import com.quatarel.tellme.core.presentation.ui.route.YourVoiceRoute
import com.quatarel.tellme.core.presentation.ui.route.YourVoiceTranscriptRoute
import com.quatarel.tellme.core.presentation.ui.route.YourWritingResultRoute
import com.quatarel.tellme.R
import com.quatarel.tellme.featureAssessment.domain.model.AssessmentResult
import com.quatarel.tellme.featureAssessment.presentation.assessmentOption.AssessmentOptionScreen
import com.quatarel.tellme.featureAssessment.presentation.assessmentOption.AssessmentOptionViewModel
import com.quatarel.tellme.featureLeague.presentation.league.dashboard.DashboardLeagueScreen
import com.quatarel.tellme.featureLeague.presentation.league.dashboard.DashboardLeagueViewModel
import com.quatarel.tellme.featureSeason.presentation.season.SeasonScreen
import com.quatarel.tellme.featureSeason.presentation.season.SeasonViewModel
import com.quatarel.tellme.featureLesson.common.WaitingResponseScreen
import com.quatarel.tellme.featureLesson.common.WaitingResponseViewModel
import com.quatarel.tellme.featureLesson.common.contract.WaitingResponseEvent
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import kotlin.reflect.typeOf
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * Preference store, read both as flows (language code, dark theme) and synchronously through
     * getString with the "language_code" key.
     */
    @Inject
    lateinit var dataStoreTellMe: DataStoreTellMe

    /**
     * Used only in setupTools to switch report collection on or off.
     */
    @Inject
    lateinit var crashlytics: FirebaseCrashlytics

    /**
     * Source of app-wide navigation requests that observeNavigationEvents turns into calls on the
     * current nav controller.
     */
    @Inject
    lateinit var navigationManager: NavigationManager

    /**
     * Handle to the collector started by observeNavigationEvents. It is null until the first call
     * and is cancelled before each new collector is assigned, so at most one collector runs at a
     * time.
     */
    private var navigationEventsJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must stay first. Hilt injects the lateinit fields here, so setLanguage and setupTools,
        // which read them, would throw UninitializedPropertyAccessException if moved above this
        // call.
        super.onCreate(savedInstanceState)
        // Light and dark scrims are both transparent for the status and navigation bars, so
        // content draws behind them in either system theme. SystemBarStyle.auto picks the icon
        // shade from the system's dark mode, and uiNavigationBarColorSplash later recolors the
        // bars per destination.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(
                TRANSPARENT,
                TRANSPARENT,
            ),
            navigationBarStyle = SystemBarStyle.auto(
                TRANSPARENT,
                TRANSPARENT,
            ),
        )
        // Set Locale
        setLanguage()

        // Setup Tools
        setupTools()

        // Each distinct value of selectedLanguageCode runs setContent again, so the UI is rebuilt
        // after a language change; a write of any other key to the store emits the same value
        // again and is skipped. The emitted value itself is never read.
        val selectedLanguageCode = dataStoreTellMe.selectedLanguageCode.distinctUntilChanged()
        // Nothing is shown until the flow emits its first value, because setContent is only called
        // inside collect. lifecycleScope cancels this collection when the activity is destroyed.
        lifecycleScope.launch {
            selectedLanguageCode.collect {
                setContent {
                    val navController = rememberNavController()
                    // Keyed on navController, so the collector is restarted for each new
                    // controller. observeNavigationEvents launches in lifecycleScope and returns
                    // at once, so the collector outlives this effect. It stops only when the next
                    // call cancels it or the activity is destroyed.
                    LaunchedEffect(navController) { observeNavigationEvents(navController) }
                    // The theme chosen in settings; until one is chosen the system's is followed.
                    val isDarkTheme = dataStoreTellMe.isDarkThemeEnabled.collectAsState(null).value ?: isSystemInDarkTheme()
                    // Called before MainScreen builds the NavHost, when the back stack can still
                    // be empty. The listener it registers fires once destinations are entered.
                    uiNavigationBarColorSplash(navController, isDarkTheme)
                    // The language tag is read synchronously from the store on each composition of
                    // this block and falls back to the device language. For example, with no
                    // stored code on a device set to French, this passes
                    // Locale.forLanguageTag("fr").
                    MainScreen(
                        navController = navController,
                        isDarkTheme = isDarkTheme,
                        language = Locale.forLanguageTag(getSelectedLanguageCode()),
                        setupNavHost = { SetupNavHost(navController) },
                    )
                }
            }
        }
    }

    /**
     * Collection is on only when isProMode() returns true. Because onCreate calls this every time,
     * the flag is re-applied after each activity recreation.
     */
    private fun setupTools() {
        // Crashlytics
        crashlytics.setCrashlyticsCollectionEnabled(isProMode())
    }

    /**
     * Builds the single NavHost whose graph holds every destination the app can navigate to.
     */
    @Composable
    fun SetupNavHost(
        controller: NavHostController,
    ) {
        val modifier = Modifier
            .fillMaxSize()
            .consumeWindowInsets(WindowInsets(left = 0.dp))

        // The app opens at SplashGraphRoute, whose own start destination is SplashRoute, so
        // SplashContent is the first screen composed.
        NavHost(
            navController = controller,
            startDestination = SplashGraphRoute,
            modifier = modifier,
        ) {
            // Each call adds a nested graph (or, for gamificationModalGraph, plain destinations)
            // to this builder. A route that is navigated to must be registered in one of them, or
            // navigate throws IllegalArgumentException.
            authGraph(controller)
            splashGraph(controller)
            assessmentGraph(controller)
            seasonGraph(controller)
            homeGraph(controller)
            leagueGraph(controller)
            gameGraph(controller)
            gamificationGraph(controller)
            settingsGraph(controller)
            gamificationModalGraph(controller)

            // Language Picker
            composable<LanguagePickerRoute> { with(LanguagePickerDestination(controller)) { Content(it) } }

            // Exam
            composable<ExamRoute> { with(ExamDestination(controller)) { Content(it) } }
            // In these lambdas, this is the AnimatedContentScope of the composable destination and
            // it is the NavBackStackEntry. The destination classes take both either as a receiver
            // with Content or through invoke.
            composable<ExamRouteQuestion> { with(ExamQuizDestination(controller)) { Content(it) } }
            composable<ExamRouteResult> { ExamResultDestination(controller)(this, it) }

            // Profile
            composable<SetupProfileRoute> { SetupProfileDestination(controller)(this, it) }
            composable<ProfileInfoRoute> { ProfileInfoDestination(controller)(this, it) }

            // Quiz
            composable<QuizRoute> { QuizDestination(controller)(this, it) }
        }
    }

    /* start of Splash Graph screens */
    private fun NavGraphBuilder.splashGraph(
        navController: NavHostController,
    ) {
        // Entering SplashGraphRoute lands on SplashRoute; OnboardingRoute is reached by navigating
        // to it explicitly.
        navigation<SplashGraphRoute>(
            startDestination = SplashRoute,
        ) {
            // Onboarding Screen
            composable<OnboardingRoute> {
                OnboardingContent(navController)(this, it)
            }

            // Splash Screen
            composable<SplashRoute> {
                SplashContent(navController)(this, it)
            }
        }
    }
    /* end of Splash Graph screens */

    /* start of Auth Graph screens */
    private fun NavGraphBuilder.authGraph(
        navController: NavHostController,
    ) {
        // Navigating to AuthGraphRoute opens LoginRoute; the other auth screens are reached by
        // navigating to their own routes.
        navigation<AuthGraphRoute>(
            startDestination = LoginRoute,
        ) {
            // Create Password Screen
            composable<CreatePassRoute> {
                CreatePassDestination(it, navController)
            }

            // Forgot Password Screen
            composable<ForgotPassRoute> {
                // with(...) { invoke(it) } calls the destination's invoke inside its own receiver
                // scope, passing only the back stack entry.
                with(ForgotPassDestination(navController)) { invoke(it) }
            }

            // Login Screen
            composable<LoginRoute> {
                with(LoginDestination(navController)) { invoke(it) }
            }

            // OTP Screen
            composable<OTPRoute> {
                with(OtpDestination(navController)) { invoke(it) }
            }

            // Reset Password Screen
            composable<ResetPassRoute> {
                with(ResetPassDestination(navController)) { invoke(it) }
            }

            // Signup Screen
            composable<SignupRoute> {
                AuthGraphComposable(navController)(this, it)
            }
        }
    }
    /* end of Auth Graph screens */

    /* start of Assessment Graph screens */
    private fun NavGraphBuilder.assessmentGraph(
        navController: NavHostController,
    ) {
        // Navigating to AssessmentGraphRoute opens the option screen, not AssessmentRoute.
        navigation<AssessmentGraphRoute>(
            startDestination = AssessmentOptionRoute,
        ) {
            // Assessment Screen
            composable<AssessmentRoute> {
                AssessmentDestination(navController)(this, it)
            }

            // Assessment Option Screen
            composable<AssessmentOptionRoute> {
                // hiltViewModel is scoped to this back stack entry. The view model and its state
                // survive recomposition and configuration change, and are cleared when the entry
                // is popped.
                val viewModel: AssessmentOptionViewModel = hiltViewModel()
                // collectAsState without an initial value requires uiState to be a StateFlow; each
                // new state recomposes the screen.
                val uiState by viewModel.uiState.collectAsState()
                // Events go back through viewModel::onEvent. The effect flow is passed as is, and
                // nothing in this lambda collects it.
                AssessmentOptionScreen(uiState, viewModel::onEvent, navController, viewModel.effect)
            }

            // Assessment Result Screen
            composable<AssessmentResultRoute> {
                AssessmentResultDestination(navController)(this, it)
            }

            // Assessment Result Detail Screen
            composable<AssessmentResultDetailRoute>(
                typeMap = mapOf(
                    typeOf<AssessmentResult>() to CustomNavType.assessmentResult,
                ),
            ) {
                // The typeMap above registers CustomNavType.assessmentResult for this route's
                // AssessmentResult-typed argument. Without such a map, typed navigation accepts
                // only built-in argument types, so removing it makes graph building fail.
                AssessmentResultDetailDestination(it, navController)
            }

            // Choose Level Screen
            composable<ChooseLevelRoute> {
                ChooseLevelDestination(navController)(this, it)
            }
        }
    }
    /* end of Assessment Graph screens */

    /* start of Season Graph screens */
    private fun NavGraphBuilder.seasonGraph(
        navController: NavHostController,
    ) {
        // Navigating to SeasonGraphRoute opens SeasonRoute. The speaking, listening, writing and
        // grammar lesson screens are all registered in this graph.
        navigation<SeasonGraphRoute>(
            startDestination = SeasonRoute,
        ) {
            // Season Screen
            composable<SeasonRoute> {
                // Same wiring as the assessment option screen: an entry-scoped view model, its
                // StateFlow collected as state, and the effect flow passed through unchanged.
                val viewModel: SeasonViewModel = hiltViewModel()
                val uiState by viewModel.uiState.collectAsState()
                SeasonScreen(uiState, viewModel::onEvent, navController, viewModel.effect)
            }

            // Billing Screen
            composable<BillingRoute> {
                BillingDestination(navController)(this, it)
            }

            /* start of Screen Speaking */
            composable<SpeakingLessonRoute> {
                SpeakingDestination(navController)(this, it)
            }

            composable<YourSpeakingResultsRoute> {
                SpeakingResultsDestination(navController)(this, it)
            }

            composable<YourVoiceRoute> {
                YourVoiceDestination(navController)(this, it)
            }

            composable<RefinedSpeechRoute> {
                SeasonGraphComposable6(navController)(this, it)
            }
            /* end of Screen Speaking */

            /* start of Screen Listening */
            composable<ListeningLessonRoute> {
                SeasonGraphComposable7(navController)(this, it)
            }

            composable<TurnToSpeakRoute> {
                SeasonGraphComposable8(navController)(this, it)
            }

            composable<ListeningResultRoute> {
                ListeningLessonContent(navController)(this, it)
            }

            composable<QuestionAudioRoute> {
                // These two destinations take the controller, the scope and the entry as separate
                // arguments rather than through invoke.
                MainActivitySeasonGraph10(navController, this, it)
            }

            composable<YourVoiceTranscriptRoute> {
                MainActivitySeasonGraph11(navController, this, it)
            }

            composable<ListeningPointsRoute> {
                ListeningLessonDestination(navController)(this, it)
            }

            composable<WaitingResponseRoute> {
                // Entry-scoped view model. The screen below shows fixed texts for the listening
                // results while the response is pending.
                val viewModel: WaitingResponseViewModel = hiltViewModel()
                // NavBack is the only effect.
                LaunchedEffect(viewModel) { viewModel.effect.collect { navController.navigateUp() } }
                // The click does not navigate directly. It sends OnBackClick to the view model,
                // and navigation happens only if an effect then arrives on the flow collected
                // above.
                WaitingResponseScreen(
                    responseWaitingTitle = stringResource(R.string.your_listening_results),
                    responseWaitingBody = stringResource(R.string.response_waiting_body),
                    image = R.drawable.ic_response_onprogress,
                    onClick = { viewModel.onEvent(WaitingResponseEvent.OnBackClick) },
                )
            }
            /* end of Screen Listening */

            /* start of Screen Writing */
            composable<WritingRoute> {
                WritingLessonDestination(navController)(this, it)
            }

            composable<YourWritingResultRoute> {
                YourWritingResultDestination(navController)(this, it)
            }

            composable<WritingPointsRoute> {
                // The writing points and refined writing destinations are plain calls taking the
                // controller and the entry, with no AnimatedContentScope passed.
                PointsWritingDestination(navController, it)
            }

            composable<RefinedWritingRoute> {
                RefinedWritingDestination(navController, it)
            }
            /* end of Screen Writing */

            /* start of Screen Grammar */
            composable<GrammarRoute> {
                GrammarDestination(it, navController)
            }
            /* end of Screen Grammar */
        }
    }
    /* end of Season Graph screens */

    /* start of Home Graph screens */
    private fun NavGraphBuilder.homeGraph(
        navController: NavHostController,
    ) {
        // Navigating to HomeGraphRoute opens HomeRoute.
        navigation<HomeGraphRoute>(
            startDestination = HomeRoute,
        ) {
            // Home Screen
            composable<HomeRoute> {
                HomeDestination(it, navController)
            }

            // Notification Screen
            composable<NotificationRoute> {
                // The notification, glossary, vocabulary and word list destinations take the
                // scope, the entry and the controller as plain arguments, in that order.
                NotificationDestination(this, it, navController)
            }

            // Glossary Screen
            composable<GlossaryRoute> {
                GlossaryDestination(this, it, navController)
            }

            // Vocabulary Screen
            composable<VocabularyRoute> {
                VocabularyDestination(this, it, navController)
            }

            // Word List Screen
            composable<WordListRoute> {
                WordListDestination(this, it, navController)
            }

            // Bookmarked Word List Screen
            composable<BookmarkedWordListRoute> {
                // Called inside the destination's own receiver scope, with only the back stack
                // entry passed to invoke.
                with(BookmarkedWordListComposable(navController)) { invoke(it) }
            }

            // Grammar Screen
            composable<GrammarRoute> {
                GrammarDestination(it, navController)
            }

            // Grammar Levels Screen
            composable<GrammarLevelsRoute> {
                with(GrammarLevelsComposable(navController)) { invoke(it) }
            }

            // Grammar List Screen
            composable<GrammarListRoute> {
                HomeGraphGrammarListDestination(navController)(this, it)
            }

            // Bookmarked Grammar List Screen
            composable<BookmarkedGrammarListRoute> {
                BookmarkedGrammarListDestination(it, navController)
            }

            // Grammar Screen
            composable<GrammarRoute> {
                GrammarDestination(it, navController)
            }
        }
    }
    /* end of Home Graph screens */

    /* start of League Graph screens */
    private fun NavGraphBuilder.leagueGraph(
        navController: NavHostController,
    ) {
        // Navigating to LeagueGraphRoute opens LeagueRoute.
        navigation<LeagueGraphRoute>(
            startDestination = LeagueRoute,
        ) {
            // League Screen
            composable<LeagueRoute> {
                LeagueGraphLeagueDestination(navController)(this, it)
            }

            // League Profile Screen
            composable<LeagueProfileRoute> {
                LeagueGraphProfileLeagueDestination(navController)(this, it)
            }

            // League Dashboard Screen
            composable<LeagueDashboardRoute> {
                val viewModel: DashboardLeagueViewModel = hiltViewModel()
                val uiState by viewModel.uiState.collectAsState()
                // it.toRoute() rebuilds the route object from this back stack entry's arguments,
                // with its type inferred from DashboardLeagueScreen's first parameter. The
                // StateFlow, onEvent and effect wiring then follows the same pattern as the other
                // view-model screens.
                DashboardLeagueScreen(it.toRoute(), uiState, viewModel::onEvent, navController, viewModel.effect)
            }
        }
    }

    /* end of League Graph screens */

    /* start of Game Graph screens */
    private fun NavGraphBuilder.gameGraph(
        navController: NavHostController,
    ) {
        // The game graph has one destination, GameRoute, which is also its start.
        navigation<GameGraphRoute>(
            startDestination = GameRoute,
        ) {
            // Game Screen
            composable<GameRoute> {
                GameGraphComposable(navController)(this, it)
            }
        }
    }

    /* end of Game Graph screens */

    /* start of Gamification Modal Graph screens */
    private fun NavGraphBuilder.gamificationModalGraph(
        navController: NavHostController,
    ) {
        // A string route rather than a typed one. Its single routeData argument is URI-encoded
        // JSON, and a caller builds the path by putting that text in place of {routeData}.
        composable(
            route = "gamification_modal_route/{routeData}",
            arguments = listOf(
                navArgument("routeData") {
                    type = NavType.StringType
                },
            ),
        ) { backStackEntry ->
            val routeData = backStackEntry.arguments?.getString("routeData").orEmpty()
            // Decoding runs on every composition of this destination, before the view model is
            // fetched. A routeData that is not valid JSON for GamificationModalRoute makes
            // decodeFromString throw here, during composition.
            routeData.decodeToGamificationModalRoute()

            // Scoped to this back stack entry, so each navigation to the modal creates a new entry
            // and a new view model instance.
            val viewModel = hiltViewModel<GamificationModalViewModel>()
            val uiState by viewModel.uiState.collectAsState()

            GamificationModalScreen(
                uiState = uiState,
                onEvent = viewModel::onEvent,
                navController = navController,
                effect = viewModel.effect,
            )
        }

        // The typed route that the glossary and grammar screens navigate to shows the same modal.
        // It carries no routeData, which GamificationModalViewModel requires.
        composable<GamificationGraphModalRoute> {
            // Also entry-scoped, so it shares no instance with the string-route destination above,
            // even though both show the same screen.
            val viewModel = hiltViewModel<GamificationModalViewModel>()
            val uiState by viewModel.uiState.collectAsState()
            GamificationModalScreen(uiState, viewModel::onEvent, navController, viewModel.effect)
        }
    }

    /* end of Gamification Modal Graph screens */

    /* start of Gamification Graph screens */
    private fun NavGraphBuilder.gamificationGraph(
        navController: NavHostController,
    ) {
        // Navigating to GamificationGraphRoute opens GamificationRoute; YouGotBadgesRoute is
        // reached by navigating to it explicitly.
        navigation<GamificationGraphRoute>(
            startDestination = GamificationRoute,
        ) {
            // Gamification Screen
            composable<GamificationRoute> {
                GamificationScreenComposable(navController)(this, it)
            }

            // You Got Badges Screen
            composable<YouGotBadgesRoute> {
                YouGotBadgesComposable(navController)(this, it)
            }
        }
    }

    /* end of Gamification Graph screens */

    /* start of Settings Graph screens */
    private fun NavGraphBuilder.settingsGraph(
        navController: NavHostController,
    ) {
        // Navigating to SettingGraphRoute opens SettingsRoute; the profile, sound effect, theme,
        // reset password and language screens are reached from there by route.
        navigation<SettingGraphRoute>(
            startDestination = SettingsRoute,
        ) {
            // Settings Screen
            composable<SettingsRoute> {
                SettingScreenContent(navController)(this, it)
            }

            // Settings Profile Screen
            composable<SettingsProfileRoute> {
                EditProfileContent(navController)(this, it)
            }

            // Settings Sound Effect Screen
            composable<SettingsSoundEffectRoute> {
                SoundEffectDestination(navController)(this, it)
            }

            // Settings Theme Screen
            composable<SettingsThemeRoute> {
                ThemeDestination(navController)(this, it)
            }

            // Settings Reset Password Screen
            composable<SettingsResetPasswordRoute> {
                ResetPasswordDestination(navController)(this, it)
            }

            // Settings Language Screen
            composable<SettingsLanguageRoute> {
                LanguageDestination(navController)(this, it)
            }
        }
    }

    /* end of Settings Graph screens */

    /**
     * Sets the Locale based on the preferred language code.
     */
    private fun setLanguage() {
        // Read synchronously at creation. When nothing is stored, nothing is applied, and the app
        // keeps whatever application locale is already in effect.
        val savedLanguageCode = dataStoreTellMe.getString("language_code", null)
        if (savedLanguageCode != null) {
            // From API 33 (TIRAMISU), per-app locales go through the platform LocaleManager; below
            // that, AppCompatDelegate applies them. Both parse a comma-separated tag list, so a
            // stored "en,fr" becomes a two-entry list with English first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val localeManager = getSystemService(android.app.LocaleManager::class.java)
                // If getSystemService returns null, the ?. skips the assignment and the locales
                // stay as they are.
                localeManager?.applicationLocales = android.os.LocaleList.forLanguageTags(savedLanguageCode)
            } else {
                AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(savedLanguageCode))
            }
        }
    }

    /**
     * Gets the preferred language code.
     */
    private fun getSelectedLanguageCode(): String {
        // Uses the same key as setLanguage. With nothing stored, it returns the default locale's
        // language, for example "en" on a device set to English (United States), so the result is
        // never null.
        return dataStoreTellMe.getString("language_code", null) ?: Locale.getDefault().language
    }

    /**
     * Collection runs only while the activity is at least STARTED and pauses below that. Each
     * received event is passed to navigate as the route it names.
     */
    fun observeNavigationEvents(navController: NavController) {
        // Observes navigation events from the manager while the activity is started.
        navigationEventsJob?.cancel()
        navigationEventsJob = lifecycleScope.launchWhenStarted {
            // collectLatest cancels handling of an event when a newer one arrives. Because
            // navigate here returns without suspending, each event is still handled in full.
            navigationManager.navigationEvents.collectLatest { event ->
                when (event) {
                    // Pushes LoginRoute, the auth graph's start screen, onto the current back
                    // stack without popUpTo, so the screens below it stay on the stack.
                    NavigationEvent.NavigateToLogin -> navController.navigate(LoginRoute)
                }
            }
        }
    }

    /**
     * The suppression silences the lint rule that Unit-returning composables should start with an
     * uppercase letter.
     */
    @SuppressLint("ComposableNaming")
    @Composable
    fun uiNavigationBarColorSplash(
        navController: NavHostController,
        isDarkTheme: Boolean,
    ) {
        // Bound to the current window; each set call below changes that window's bar colors.
        val systemUiController = rememberSystemUiController()

        // Rebuilt whenever the controller, the system UI controller or the theme changes, so the
        // listener always captures the current isDarkTheme. For example, switching to dark mode
        // builds a new listener whose default color is 0xFF16171A.
        val destinationChangedListener = remember(navController, systemUiController, isDarkTheme) {
            NavController.OnDestinationChangedListener { _, _, _ ->
                val backgroundColor: Color = when (navController.currentDestination?.route) {
                    // Typed routes are matched by comparing the destination's route string with
                    // the route class's JVM name; any other route string falls to the else branch.
                    SplashRoute::class.java.name -> Color(0xFF7537F1)

                    GamificationGraphModalRoute::class.java.name -> Color.Transparent

                    else -> {
                        // Every other destination gets the theme background: 0xFF16171A when dark,
                        // 0xFFFBFBFC when light.
                        when {
                            isDarkTheme -> Color(0xFF16171A) // Dark Mode
                            else        -> Color(0xFFFBFBFC) // Light Mode
                        }
                    }
                }

                when (navController.currentDestination?.route) {
                    // On the splash screen, both bars take its background color, and the icon
                    // shade is left to the controller's default.
                    SplashRoute::class.java.name -> {
                        systemUiController.setStatusBarColor(
                            color = backgroundColor,
                        )
                        systemUiController.setNavigationBarColor(
                            color = backgroundColor,
                        )
                    }

                    GamificationGraphModalRoute::class.java.name -> {
                        // setSystemBarsColor makes both bars transparent. The navigation bar is
                        // then set again with dark icons on a light theme, which replaces the
                        // first call's icon choice for that bar.
                        systemUiController.setSystemBarsColor(
                            color = Color.Transparent,
                        )
                        systemUiController.setNavigationBarColor(
                            color = Color.Transparent,
                            darkIcons = !isDarkTheme,
                        )
                    }

                    else -> {
                        // For example, HomeRoute in the light theme gives a transparent status bar
                        // and a 0xFFFBFBFC navigation bar with dark icons.
                        systemUiController.setStatusBarColor(
                            color = Color.Transparent,
                        )
                        systemUiController.setNavigationBarColor(
                            color = backgroundColor,
                            darkIcons = !isDarkTheme,
                        )
                    }
                }
            }
        }

        // Adding the listener makes NavController call it at once with the current destination
        // when the back stack is not empty, so a theme change recolors the bars without any
        // navigation. onDispose removes the old listener when a key changes or the composable
        // leaves, so listeners do not pile up on the controller.
        DisposableEffect(navController, destinationChangedListener) {
            navController.addOnDestinationChangedListener(destinationChangedListener)
            onDispose { navController.removeOnDestinationChangedListener(destinationChangedListener) }
        }
    }

    /**
     * Decodes a URI-encoded JSON string into a [GamificationModalRoute].
     */
    fun String.decodeToGamificationModalRoute(): GamificationModalRoute {
        // Uri.decode reverses the percent-encoding of the path segment. The JSON is then parsed
        // with CustomNavType.jsonParser, so it must match GamificationModalRoute's serializer;
        // malformed text throws.
        val decodedJson = Uri.decode(this)
        return CustomNavType.jsonParser.decodeFromString(
            GamificationModalRoute.serializer(),
            decodedJson,
        )
    }
}
