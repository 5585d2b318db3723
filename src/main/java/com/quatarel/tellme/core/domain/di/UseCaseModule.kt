/*
 * Builds the app's domain layer for Hilt: each provider takes a repository implementation, widens
 * it to its domain interface, wraps that one object in several single-purpose use cases and
 * returns them grouped in a per-feature bundle. Every binding is scoped to SingletonComponent, so
 * each bundle is built at most once per application component and all injection sites share it.
 * Inside a bundle, every use case holds the same repository reference, so any state that
 * repository keeps is shared across them. Three extra providers expose the speaking, listening and
 * writing send-response use cases outside their bundles. The core bundle also takes two data
 * stores. Dagger resolves the order of construction from the parameters, so callers never invoke
 * these functions directly.
 */
package com.quatarel.tellme.core.domain.di

import com.quatarel.tellme.core.data.dataStore.DataStoreTellMe
import com.quatarel.tellme.core.data.dataStore.DataStoreUser
import com.quatarel.tellme.core.data.repo.CoreRepoImpl
import com.quatarel.tellme.core.domain.repo.CoreRepo
import com.quatarel.tellme.core.domain.useCase.CoreUseCase
import com.quatarel.tellme.core.domain.useCase.DecreaseHeartUseCase
import com.quatarel.tellme.core.domain.useCase.GamificationModalUseCase
import com.quatarel.tellme.core.domain.useCase.utilUseCase.GetNextAppRouteUseCase
import com.quatarel.tellme.featureAssessment.data.repo.AssessmentRepoImpl
import com.quatarel.tellme.featureAssessment.data.repo.FakeAssessmentRepoImpl
import com.quatarel.tellme.featureAssessment.domain.repo.AssessmentRepo
import com.quatarel.tellme.featureAssessment.domain.useCase.AssessmentUseCase
import com.quatarel.tellme.featureAssessment.domain.useCase.ChooseLevelUseCase
import com.quatarel.tellme.featureAssessment.domain.useCase.CreateLessonUseCase
import com.quatarel.tellme.featureAssessment.domain.useCase.CreateNewSeasonUseCase
import com.quatarel.tellme.featureAssessment.domain.useCase.GetAssessmentResultUseCase
import com.quatarel.tellme.featureAssessment.domain.useCase.GetGrammarUseCase
import com.quatarel.tellme.featureAssessment.domain.useCase.GetListeningUseCase
import com.quatarel.tellme.featureAssessment.domain.useCase.GetSpeakingUseCase
import com.quatarel.tellme.featureAssessment.domain.useCase.GetVocabNextPartUseCase
import com.quatarel.tellme.featureAssessment.domain.useCase.GetVocabUseCase
import com.quatarel.tellme.featureAssessment.domain.useCase.SubmitGrammarResultUseCase
import com.quatarel.tellme.featureAssessment.domain.useCase.SubmitListeningResultUseCase
import com.quatarel.tellme.featureAssessment.domain.useCase.SubmitSpeakingResultUseCase
import com.quatarel.tellme.featureAssessment.domain.useCase.SubmitVocabLastPartUseCase
import com.quatarel.tellme.featureAuth.data.repo.AuthRepoImpl
import com.quatarel.tellme.featureAuth.data.repo.FakeAuthRepoImpl
import com.quatarel.tellme.featureAuth.domain.repo.AuthRepo
import com.quatarel.tellme.featureAuth.domain.useCase.AuthUseCase
import com.quatarel.tellme.featureAuth.domain.useCase.CreatePassUseCase
import com.quatarel.tellme.featureAuth.domain.useCase.DeleteAccountUseCase
import com.quatarel.tellme.featureAuth.domain.useCase.ForgotPassUseCase
import com.quatarel.tellme.featureAuth.domain.useCase.GoogleAuthLoginTokenUseCase
import com.quatarel.tellme.featureAuth.domain.useCase.GoogleAuthLoginUseCase
import com.quatarel.tellme.featureAuth.domain.useCase.LoginUseCase
import com.quatarel.tellme.featureAuth.domain.useCase.ResendOTPUseCase
import com.quatarel.tellme.featureAuth.domain.useCase.ResetPassUseCase
import com.quatarel.tellme.featureAuth.domain.useCase.SignupUseCase
import com.quatarel.tellme.featureAuth.domain.useCase.ValidateForgotPassOTPUseCase
import com.quatarel.tellme.featureAuth.domain.useCase.ValidateSignupOTPUseCase
import com.quatarel.tellme.featureBilling.data.repo.BillingRepoImpl
import com.quatarel.tellme.featureBilling.domain.repo.BillingRepo
import com.quatarel.tellme.featureBilling.domain.useCase.BillingUseCase
import com.quatarel.tellme.featureBilling.domain.useCase.GetCoinPackagesUseCase
import com.quatarel.tellme.featureBilling.domain.useCase.GetExchangeUseCase
import com.quatarel.tellme.featureBilling.domain.useCase.PurchaseCoinPackagesUseCase
import com.quatarel.tellme.featureBilling.domain.useCase.PurchaseExchangeUseCase
import com.quatarel.tellme.featureBilling.domain.useCase.VerifyPurchaseUseCase
import com.quatarel.tellme.featureExam.data.repo.ExamRepoImpl
import com.quatarel.tellme.featureExam.data.repo.FakeExamRepoImpl
import com.quatarel.tellme.featureExam.domain.repo.ExamRepo
import com.quatarel.tellme.featureExam.domain.useCase.CreateUserExamUseCase
import com.quatarel.tellme.featureExam.domain.useCase.ExamUseCase
import com.quatarel.tellme.featureExam.domain.useCase.GetExaDetailUseCase
import com.quatarel.tellme.featureExam.domain.useCase.GetExamBriefUseCase
import com.quatarel.tellme.featureExam.domain.useCase.GetExamInquiryUseCase
import com.quatarel.tellme.featureExam.domain.useCase.GetExamUseCase
import com.quatarel.tellme.featureExam.domain.useCase.GetResultExamUseCase
import com.quatarel.tellme.featureExam.domain.useCase.SubmitAndGetNewQuestionUseCase
import com.quatarel.tellme.featureGamification.data.repo.GamificationRepoImpl
import com.quatarel.tellme.featureGamification.domain.repo.GamificationRepo
import com.quatarel.tellme.featureGamification.domain.useCase.AchievementsHistoryListUseCase
import com.quatarel.tellme.featureGamification.domain.useCase.AchievementsListUseCase
import com.quatarel.tellme.featureGamification.domain.useCase.AchievementsUserClaimUseCase
import com.quatarel.tellme.featureGamification.domain.useCase.GamificationReferralUseCase
import com.quatarel.tellme.featureGamification.domain.useCase.GamificationStreakUseCase
import com.quatarel.tellme.featureGamification.domain.useCase.GamificationUseCase
import com.quatarel.tellme.featureGamification.domain.useCase.GamificationUserUseCase
import com.quatarel.tellme.featureGlossary.data.repo.FakeGlossaryRepoImpl
import com.quatarel.tellme.featureGlossary.data.repo.GlossaryRepoImpl
import com.quatarel.tellme.featureGlossary.domain.repo.GlossaryRepo
import com.quatarel.tellme.featureGlossary.domain.useCase.GeneralGlossaryUseCase
import com.quatarel.tellme.featureGlossary.domain.useCase.GetBookmarkedGrammarListUseCase
import com.quatarel.tellme.featureGlossary.domain.useCase.GetBookmarkedWordListUseCase
import com.quatarel.tellme.featureGlossary.domain.useCase.GetCategoriesUseCase
import com.quatarel.tellme.featureGlossary.domain.useCase.GetGrammarLevelsUseCase
import com.quatarel.tellme.featureGlossary.domain.useCase.GetVocabularyListUseCase
import com.quatarel.tellme.featureGlossary.domain.useCase.GetWordDetailsUseCase
import com.quatarel.tellme.featureGlossary.domain.useCase.GetWordListUseCase
import com.quatarel.tellme.featureGlossary.domain.useCase.GlossaryUseCase
import com.quatarel.tellme.featureGlossary.domain.useCase.PurchaseCategoryUseCase
import com.quatarel.tellme.featureGlossary.domain.useCase.PurchaseGrammarLevelUseCase
import com.quatarel.tellme.featureGrammar.data.repo.GrammarRepoImpl
import com.quatarel.tellme.featureGrammar.domain.repo.GrammarRepo
import com.quatarel.tellme.featureGrammar.domain.useCase.DismissGuidanceUseCase
import com.quatarel.tellme.featureGrammar.domain.useCase.EvaluateGrammarUseCase
import com.quatarel.tellme.featureGrammar.domain.useCase.EvaluateWordsUseCase
import com.quatarel.tellme.featureGrammar.domain.useCase.GetGrammarListUseCase
import com.quatarel.tellme.featureGrammar.domain.useCase.GetGrammarSeasonUseCase
import com.quatarel.tellme.featureGrammar.domain.useCase.GetGuidanceStateUseCase
import com.quatarel.tellme.featureGrammar.domain.useCase.GetVocabSeasonUseCase
import com.quatarel.tellme.featureGrammar.domain.useCase.GrammarUseCase
import com.quatarel.tellme.featureGrammar.domain.useCase.SaveGrammarUseCase
import com.quatarel.tellme.featureGrammar.domain.useCase.SaveWordUseCase
import com.quatarel.tellme.featureLeague.data.repo.LeagueRepoImpl
import com.quatarel.tellme.featureLeague.domain.repo.LeagueRepo
import com.quatarel.tellme.featureLeague.domain.useCase.GetActiveLeagueUseCase
import com.quatarel.tellme.featureLeague.domain.useCase.LeagueLeaderboardUseCase
import com.quatarel.tellme.featureLeague.domain.useCase.LeagueUseCase
import com.quatarel.tellme.featureLeague.domain.useCase.UserLeagueByIdUseCase
import com.quatarel.tellme.featureLesson.listening.data.remote.repo.ListeningRepoImpl
import com.quatarel.tellme.featureLesson.listening.domain.repo.ListeningRepo
import com.quatarel.tellme.featureLesson.listening.domain.useCase.GetDetailListeningUseCase
import com.quatarel.tellme.featureLesson.listening.domain.useCase.ListeningUseCase
import com.quatarel.tellme.featureLesson.listening.domain.useCase.SendResponseListeningUseCase
import com.quatarel.tellme.featureLesson.speaking.data.repo.SpeakingRepoImpl
import com.quatarel.tellme.featureLesson.speaking.domain.repo.SpeakingRepo
import com.quatarel.tellme.featureLesson.speaking.domain.useCase.GetDetailSpeakingUseCase
import com.quatarel.tellme.featureLesson.speaking.domain.useCase.GetUserDataUseCase
import com.quatarel.tellme.featureLesson.speaking.domain.useCase.SendUserResponseUseCase
import com.quatarel.tellme.featureLesson.speaking.domain.useCase.SpeakingUseCase
import com.quatarel.tellme.featureLesson.writing.data.repo.WritingRepoImpl
import com.quatarel.tellme.featureLesson.writing.domain.repo.WritingRepo
import com.quatarel.tellme.featureLesson.writing.domain.useCase.GetDetailWritingUseCase
import com.quatarel.tellme.featureLesson.writing.domain.useCase.SendResponseWritingUseCase
import com.quatarel.tellme.featureLesson.writing.domain.useCase.WritingUseCase
import com.quatarel.tellme.featureProfile.data.repo.FakeProfileRepoImpl
import com.quatarel.tellme.featureProfile.data.repo.ProfileRepoImpl
import com.quatarel.tellme.featureProfile.domain.repo.ProfileRepo
import com.quatarel.tellme.featureProfile.domain.useCase.GetJobListUseCase
import com.quatarel.tellme.featureProfile.domain.useCase.GetLifestyleListUseCase
import com.quatarel.tellme.featureProfile.domain.useCase.ProfileUseCase
import com.quatarel.tellme.featureProfile.domain.useCase.SetupProfileUseCase
import com.quatarel.tellme.featureProfile.domain.useCase.SubmitProfileInfoUseCase
import com.quatarel.tellme.featureProfile.domain.useCase.UpdateLanguageUseCase
import com.quatarel.tellme.featureQuiz.data.repository.FakeQuizRepoImpl
import com.quatarel.tellme.featureQuiz.data.repository.QuizRepoImpl
import com.quatarel.tellme.featureQuiz.domain.repository.QuizRepo
import com.quatarel.tellme.featureQuiz.domain.useCase.GetQuizUseCase
import com.quatarel.tellme.featureQuiz.domain.useCase.QuizUseCase
import com.quatarel.tellme.featureQuiz.domain.useCase.SubmitQuizUseCase
import com.quatarel.tellme.featureSeason.data.repo.SeasonRepoImpl
import com.quatarel.tellme.featureSeason.domain.repo.SeasonRepo
import com.quatarel.tellme.featureSeason.domain.useCase.GetSeasonForUserUseCase
import com.quatarel.tellme.featureSeason.domain.useCase.SeasonUseCase
import com.quatarel.tellme.featureSplash.data.repository.SplashRepoImpl
import com.quatarel.tellme.featureSplash.domain.repository.SplashRepo
import com.quatarel.tellme.featureSplash.domain.useCase.CreateSplashUseCase
import com.quatarel.tellme.featureSplash.domain.useCase.GetSplashUseCase
import com.quatarel.tellme.featureSplash.domain.useCase.SplashUseCase

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

// Fake repositories are injected but unused; every use case is built on the remote repository.
@Module
@InstallIn(SingletonComponent::class)
object UseCaseModule {

    /**
     * Hilt must be able to build both parameter types, the fake included, or the graph fails to
     * compile, so removing FakeProfileRepoImpl's binding means removing the parameter too.
     */
    @Provides
    @Singleton
    fun provideProfileUseCase(
        fake: FakeProfileRepoImpl,
        remote: ProfileRepoImpl
    ): ProfileUseCase {
        // The `as` cast gives the value the interface type that the use case constructors take. It
        // is checked at runtime, so a remote class that stopped implementing ProfileRepo would
        // throw ClassCastException when Hilt first builds this bundle, not at compile time.
        val repository = remote as ProfileRepo

        // CreateNewSeasonUseCase and CreateLessonUseCase come from the assessment feature's
        // package, but here they are built on the profile repository, so the profile bundle can
        // start a season or lesson itself.
        return ProfileUseCase(
            getJobListUseCase = GetJobListUseCase(repository),
            getLifestyleListUseCase = GetLifestyleListUseCase(repository),
            submitProfileInfoUseCase = SubmitProfileInfoUseCase(repository),
            setupProfileUserUseCase = SetupProfileUseCase(repository),
            updateLanguageUseCase = UpdateLanguageUseCase(repository),
            createNewSeason = CreateNewSeasonUseCase(repository),
            createLesson = CreateLessonUseCase(repository)
        )
    }

    /**
     * Like the profile provider, this requires a Hilt binding for FakeQuizRepoImpl even though
     * only the remote one feeds the bundle.
     */
    @Provides
    @Singleton
    fun provideQuizUseCase(
        fake: FakeQuizRepoImpl,
        remote: QuizRepoImpl
    ): QuizUseCase {
        // The bundle's two use cases share this single repository, so fetching and submitting a
        // quiz go through one object.
        val repository = remote as QuizRepo

        // Only the fetch and submit use cases are bundled, so any further quiz operation needs a
        // new constructor argument here as well as in QuizUseCase.
        return QuizUseCase(
            getQuizUseCase = GetQuizUseCase(repository),
            submitQuizUseCase = SubmitQuizUseCase(repository)
        )
    }

    /**
     * Every login, signup, OTP, password and account-deletion path in the app reaches the network
     * through the one repository passed here.
     */
    @Provides
    @Singleton
    fun provideAuthUseCase(
        fake: FakeAuthRepoImpl,
        remote: AuthRepoImpl
    ): AuthUseCase {
        // A runtime-checked widening cast, as in the other providers. It fails with
        // ClassCastException on first injection if AuthRepoImpl does not implement AuthRepo.
        val repository = remote as AuthRepo

        // The eleven arguments are named, so their order need not match the constructor's, but
        // each name must match a parameter of AuthUseCase exactly. Note that
        // ValidateForgotPassOTPUseCase is assigned to validateForgetPassOTPUseCase.
        return AuthUseCase(
            createPassUseCase = CreatePassUseCase(repository),
            forgotPassUseCase = ForgotPassUseCase(repository),
            loginUseCase = LoginUseCase(repository),
            resendOTPUseCase = ResendOTPUseCase(repository),
            validateForgetPassOTPUseCase = ValidateForgotPassOTPUseCase(repository),
            validateSignupOTPUseCase = ValidateSignupOTPUseCase(repository),
            resetPassUseCase = ResetPassUseCase(repository),
            signupUseCase = SignupUseCase(repository),
            googleAuthLoginUseCase = GoogleAuthLoginUseCase(repository),
            googleAuthLoginTokenUseCase = GoogleAuthLoginTokenUseCase(repository),
            deleteAccountUseCase = DeleteAccountUseCase(repository)
        )
    }

    /**
     * Unlike the providers above, this one takes no fake parameter, so the splash graph depends
     * only on SplashRepoImpl being injectable.
     */
    @Provides
    @Singleton
    fun provideSplashUseCase(
        remote: SplashRepoImpl
    ): SplashUseCase {
        // Splash reads and creates both go through this one repository reference.
        val repository = remote as SplashRepo

        // Get and create are bundled together, so a caller that only needs to read splash data
        // still receives the create use case.
        return SplashUseCase(
            getSplashUseCase = GetSplashUseCase(repository),
            createSplashUseCase = CreateSplashUseCase(repository)
        )
    }

    /**
     * Provided on its own rather than inside SpeakingUseCase, so a class can inject just the send
     * step. It receives SpeakingRepoImpl directly, without the widening cast, so the constructor
     * must accept that type or a supertype of it.
     */
    @Provides
    @Singleton
    fun provideSendUserResponseSpeakingUseCase(
        repo: SpeakingRepoImpl
    ): SendUserResponseUseCase {
        // This instance is separate from anything in the speaking bundle, though both come from
        // the same SpeakingRepoImpl binding.
        return SendUserResponseUseCase(repo)
    }

    /**
     * Builds the read side of speaking lessons, the detail and user-data lookups, while sending
     * answers is handled by the provider above.
     */
    @Provides
    @Singleton
    fun provideSpeakingUseCase(
        remote: SpeakingRepoImpl
    ): SpeakingUseCase {
        // Both bundled lookups share this reference, so detail and user data come from one
        // repository object.
        val repository = remote as SpeakingRepo

        // The unqualified GetUserDataUseCase here resolves to the speaking package's class through
        // the file's import. The other features' classes of the same name must therefore be
        // written out in full.
        return SpeakingUseCase(
            getDetailSpeakingUseCase = GetDetailSpeakingUseCase(repository),
            getUserDataUseCase = GetUserDataUseCase(repository)
        )
    }

    /**
     * Mirrors the speaking send provider: a standalone singleton for the listening send step,
     * built on the concrete ListeningRepoImpl without a cast.
     */
    @Provides
    @Singleton
    fun provideSendUserResponseListeningUseCase(
        repo: ListeningRepoImpl
    ): SendResponseListeningUseCase {
        // Separate from the listening bundle's use cases, which are built on the same
        // ListeningRepoImpl binding.
        return SendResponseListeningUseCase(repo)
    }

    /**
     * Groups the listening lesson's detail and user-data lookups. ListeningRepoImpl is also
     * requested by the league provider below.
     */
    @Provides
    @Singleton
    fun provideListeningUseCase(
        remote: ListeningRepoImpl
    ): ListeningUseCase {
        // The cast to ListeningRepo fixes the type the two bundled use cases receive. It is
        // checked at runtime, as elsewhere in this module.
        val repository = remote as ListeningRepo

        // The fully qualified name selects the listening package's GetUserDataUseCase. Without it
        // the imported speaking class would be used, which expects a speaking repository and would
        // not compile against a ListeningRepo.
        return ListeningUseCase(
            getDetailListeningUseCase = GetDetailListeningUseCase(repository),
            getUserDataUseCase = com.quatarel.tellme.featureLesson.listening.domain.useCase.GetUserDataUseCase(
                repository
            )
        )
    }

    /**
     * A standalone singleton for the writing send step. It is injected with the concrete
     * WritingRepoImpl, following the speaking and listening send providers.
     */
    @Provides
    @Singleton
    fun provideSendResponseWritingUseCase(
        repo: WritingRepoImpl
    ): SendResponseWritingUseCase {
        // Shares the WritingRepoImpl binding with the writing bundle but is a distinct use case
        // instance.
        return SendResponseWritingUseCase(repo)
    }

    /**
     * Bundles the writing lesson's read operations, detail and user data, around one repository.
     */
    @Provides
    @Singleton
    fun provideWritingUseCase(
        remote: WritingRepoImpl
    ): WritingUseCase {
        // The runtime-checked widening cast gives both bundled use cases the WritingRepo type.
        val repository = remote as WritingRepo

        // The fully qualified name picks the writing package's GetUserDataUseCase over the
        // imported speaking one, so the type matches the WritingRepo argument.
        return WritingUseCase(
            getDetailWritingUseCase = GetDetailWritingUseCase(repository),
            getUserDataUseCase = com.quatarel.tellme.featureLesson.writing.domain.useCase.GetUserDataUseCase(
                repository
            )
        )
    }

    /**
     * Builds the season bundle, whose two use cases both read through SeasonRepoImpl.
     */
    @Provides
    @Singleton
    fun provideSeasonUseCase(
        remote: SeasonRepoImpl
    ): SeasonUseCase {
        // A single SeasonRepo reference serves both the season lookup and the user-data lookup.
        val repository = remote as SeasonRepo

        // This is the fourth GetUserDataUseCase class in the module, written out in full so it
        // binds to the season package rather than the imported speaking one.
        return SeasonUseCase(
            getSeasonForUserUseCase = GetSeasonForUserUseCase(repository),
            getUserDataUseCase = com.quatarel.tellme.featureSeason.domain.useCase.GetUserDataUseCase(repository)
        )
    }

    /**
     * Requires a Hilt binding for FakeAssessmentRepoImpl as a parameter, while the bundle is built
     * only from the remote repository.
     */
    @Provides
    @Singleton
    fun provideAssessmentUseCase(
        fake: FakeAssessmentRepoImpl,
        remote: AssessmentRepoImpl
    ): AssessmentUseCase {
        // All eleven assessment steps share this one AssessmentRepo reference, so any per-session
        // state the repository keeps is visible to every step.
        val repository = remote as AssessmentRepo

        // The argument names pair a get use case with a submit use case for vocabulary, grammar,
        // listening and speaking, followed by result retrieval and level choice. Nothing here
        // enforces the order in which screens call them.
        return AssessmentUseCase(
            getVocabUseCase = GetVocabUseCase(repository),
            getVocabNextPartUseCase = GetVocabNextPartUseCase(repository),
            submitVocabLastPartUseCase = SubmitVocabLastPartUseCase(repository),
            getGrammarUseCase = GetGrammarUseCase(repository),
            submitGrammarResultUseCase = SubmitGrammarResultUseCase(repository),
            getListeningUseCase = GetListeningUseCase(repository),
            submitListeningResultUseCase = SubmitListeningResultUseCase(repository),
            getSpeakingUseCase = GetSpeakingUseCase(repository),
            submitSpeakingResultUseCase = SubmitSpeakingResultUseCase(repository),
            getAssessmentResultUseCase = GetAssessmentResultUseCase(repository),
            chooseLevelUseCase = ChooseLevelUseCase(repository)
        )
    }

    /**
     * Grammar and vocabulary season features are built from GrammarRepoImpl alone, with no fake
     * parameter.
     */
    @Provides
    @Singleton
    fun provideGrammarUseCase(
        remote: GrammarRepoImpl
    ): GrammarUseCase {
        // One GrammarRepo reference backs every grammar use case, including the guidance state and
        // dismissal pair, so a dismissal and a later state read go through the same object.
        val repository = remote as GrammarRepo

        // SaveWordUseCase and GetGrammarListUseCase here are the grammar feature's imported
        // classes. The glossary provider needs qualified names to reach its own classes of the
        // same names.
        return GrammarUseCase(
            getGrammarListUseCase = GetGrammarListUseCase(repository),
            getGrammarSeasonUseCase = GetGrammarSeasonUseCase(repository),
            evaluateGrammarUseCase = EvaluateGrammarUseCase(repository),
            getVocabSeasonUseCase = GetVocabSeasonUseCase(repository),
            saveWordUseCase = SaveWordUseCase(repository),
            saveGrammarUseCase = SaveGrammarUseCase(repository),
            evaluateWordsUseCase = EvaluateWordsUseCase(repository),
            getGuidanceStateUseCase = GetGuidanceStateUseCase(repository),
            dismissGuidanceUseCase = DismissGuidanceUseCase(repository)
        )
    }

    /**
     * Takes two repositories: LeagueRepoImpl for league data and ListeningRepoImpl for the
     * user-data lookup, so the league graph also depends on the listening binding.
     */
    @Provides
    @Singleton
    fun provideLeagueUseCase(
        remote: LeagueRepoImpl,
        remoteListening: ListeningRepoImpl
    ): LeagueUseCase {
        // Only the league repository is widened. The listening repository is passed on as its
        // concrete type.
        val repository = remote as LeagueRepo
        // The three league use cases read through LeagueRepo, but getUserDataUseCase uses the
        // listening package's class over ListeningRepoImpl. A change to that listening user-data
        // path therefore also changes the league bundle.
        return LeagueUseCase(
            getActiveLeagueUseCase = GetActiveLeagueUseCase(repository),
            leaderboardUseCase = LeagueLeaderboardUseCase(repository),
            userLeagueByIdUseCase = UserLeagueByIdUseCase(repository),
            getUserDataUseCase = com.quatarel.tellme.featureLesson.listening.domain.useCase.GetUserDataUseCase(
                remoteListening
            )
        )
    }

    /**
     * Builds gamification user, referral, streak and achievements use cases on
     * GamificationRepoImpl.
     */
    @Provides
    @Singleton
    fun provideGamificationUseCase(
        remote: GamificationRepoImpl
    ): GamificationUseCase {
        // The widening cast is checked at runtime. All six bundled use cases share the resulting
        // reference.
        val repository = remote as GamificationRepo

        // Claiming an achievement and listing achievements or their history all use the same
        // repository, so reads and claims see one object.
        return GamificationUseCase(
            gamificationUserUseCase = GamificationUserUseCase(repository),
            gamificationReferralUseCase = GamificationReferralUseCase(repository),
            gamificationStreakUseCase = GamificationStreakUseCase(repository),
            achievementsUserClaimUseCase = AchievementsUserClaimUseCase(repository),
            achievementsListUseCase = AchievementsListUseCase(repository),
            achievementsHistoryListUseCase = AchievementsHistoryListUseCase(repository),
        )
    }

    /**
     * Requires a Hilt binding for FakeGlossaryRepoImpl in addition to the remote repository the
     * bundle uses.
     */
    @Provides
    @Singleton
    fun provideGlossaryUseCase(
        fake: FakeGlossaryRepoImpl,
        remote: GlossaryRepoImpl
    ): GlossaryUseCase {
        // Every glossary use case, including the purchase ones, is built on this single
        // GlossaryRepo reference.
        val repository = remote as GlossaryRepo

        // The glossary's SaveWordUseCase and GetGrammarListUseCase are written out in full because
        // the unqualified names refer to the grammar feature's imported classes. Those classes
        // take a GrammarRepo and would not compile with this argument.
        return GlossaryUseCase(
            getGeneralGlossaryUseCase = GeneralGlossaryUseCase(repository),
            getVocabularyListUseCase = GetVocabularyListUseCase(repository),
            purchaseCategoryUseCase = PurchaseCategoryUseCase(repository),
            saveWordUseCase = com.quatarel.tellme.featureGlossary.domain.useCase.SaveWordUseCase(repository),
            getWordListUseCase = GetWordListUseCase(repository),
            getBookmarkedWordListUseCase = GetBookmarkedWordListUseCase(repository),
            getCategoriesUseCase = GetCategoriesUseCase(repository),
            getWordDetailsUseCase = GetWordDetailsUseCase(repository),
            getGrammarLevelsUseCase = GetGrammarLevelsUseCase(repository),
            purchaseGrammarLevelUseCase = PurchaseGrammarLevelUseCase(repository),
            getGrammarListUseCase = com.quatarel.tellme.featureGlossary.domain.useCase.GetGrammarListUseCase(
                repository
            ),
            getBookmarkedGrammarListUseCase = GetBookmarkedGrammarListUseCase(repository)
        )
    }

    /**
     * Coin packages, purchase, verification and exchange all come from BillingRepoImpl, with no
     * fake parameter.
     */
    @Provides
    @Singleton
    fun provideBillingUseCase(
        remote: BillingRepoImpl
    ): BillingUseCase {
        // The runtime-checked cast gives the five billing use cases the BillingRepo type they are
        // constructed with.
        val repository = remote as BillingRepo

        // Purchase and verification are separate use cases over the same repository. Any ordering
        // between purchasing and verifying is left to the callers.
        return BillingUseCase(
            getCoinPackagesUseCase = GetCoinPackagesUseCase(repository),
            purchaseCoinPackagesUseCase = PurchaseCoinPackagesUseCase(repository),
            verifyPurchaseUseCase = VerifyPurchaseUseCase(repository),
            getExchangeUseCase = GetExchangeUseCase(repository),
            purchaseExchangeUseCase = PurchaseExchangeUseCase(repository)
        )
    }

    /**
     * Requires both exam repository bindings as parameters, while only the remote one is passed
     * on.
     */
    @Provides
    @Singleton
    fun provideExamUseCase(
        fake: FakeExamRepoImpl,
        remote: ExamRepoImpl
    ): ExamUseCase {
        // All seven exam use cases share this reference, from creating a user exam through
        // submitting answers to reading results.
        val repository = remote as ExamRepo

        // GetExaDetailUseCase is the class name as declared and is assigned to
        // getExamDetailUseCase. Renaming either side requires matching the ExamUseCase constructor
        // parameter.
        return ExamUseCase(
            getExamUseCase = GetExamUseCase(repository),
            getExamInquiryUseCase = GetExamInquiryUseCase(repository),
            createUserExamUseCase = CreateUserExamUseCase(repository),
            getExamBriefUseCase = GetExamBriefUseCase(repository),
            getExamDetailUseCase = GetExaDetailUseCase(repository),
            submitAndGetNewQuestionUseCase = SubmitAndGetNewQuestionUseCase(repository),
            getResultExamUseCase = GetResultExamUseCase(repository)
        )
    }

    /**
     * Besides CoreRepoImpl, Hilt must supply DataStoreTellMe and DataStoreUser. Here they are used
     * only to build the route use case.
     */
    @Provides
    @Singleton
    fun provideCoreUseCase(
        remote: CoreRepoImpl,
        dataStoreTellMe: DataStoreTellMe,
        dataStoreUser: DataStoreUser
    ): CoreUseCase {
        // Only the heart and gamification-modal use cases read through this repository.
        val repository = remote as CoreRepo

        // GetNextAppRouteUseCase is built from the two data stores rather than CoreRepo, so
        // choosing the next route depends on stored data and not on any CoreRepo call.
        return CoreUseCase(
            decreaseHeartUseCase = DecreaseHeartUseCase(repository),
            getNextAppRouteUseCase = GetNextAppRouteUseCase(dataStoreTellMe, dataStoreUser),
            gamificationModalUseCase = GamificationModalUseCase(repository)
        )
    }

}
