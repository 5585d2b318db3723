/*
 * Builds and wires the app's object graph for Hilt. A singleton container creates, on first
 * request, one shared instance per binding for the network stack, database, data stores,
 * repositories and use cases. Child containers for retained activity state, activities, fragments,
 * views, services and view models each hold references back to their parents. Callers start at
 * builder(), supply an ApplicationContextModule, and then step down through the scope builders in
 * order: retained, then activity, then fragment, then view. Each container resolves a request
 * through a SwitchingProvider whose integer id picks one switch case. Singleton ids are wrapped in
 * DoubleCheck so they are built once, while view-model ids build a new object on every call.
 */
package com.quatarel.tellme.core.common;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.quatarel.tellme.core.common.di.AppModule_ProvideFirebaseCrashlyticsFactory;
import com.quatarel.tellme.core.common.di.AppModule_ProvideTellMeAppFactory;
import com.quatarel.tellme.core.data.dataStore.DataStoreTellMe;
import com.quatarel.tellme.core.data.dataStore.DataStoreUser;
import com.quatarel.tellme.core.data.di.DataModule_ProvideDataStoreTellMeFactory;
import com.quatarel.tellme.core.data.di.DataModule_ProvideDataStoreUserFactory;
import com.quatarel.tellme.core.data.di.DatabaseModule_ProvideAppDatabaseFactory;
import com.quatarel.tellme.core.data.di.DatabaseModule_ProvideCategoryDaoFactory;
import com.quatarel.tellme.core.data.di.DatabaseModule_ProvideGrammarDaoFactory;
import com.quatarel.tellme.core.data.di.DatabaseModule_ProvideGrammarLevelDaoFactory;
import com.quatarel.tellme.core.data.di.DatabaseModule_ProvideLeagueDaoFactory;
import com.quatarel.tellme.core.data.di.DatabaseModule_ProvideSeasonDaoFactory;
import com.quatarel.tellme.core.data.di.DatabaseModule_ProvideSubcategoryDaoFactory;
import com.quatarel.tellme.core.data.di.DatabaseModule_ProvideWordDaoFactory;
import com.quatarel.tellme.core.data.di.FakeRepoModule_ProvidesFakeAssessmentRepoFactory;
import com.quatarel.tellme.core.data.di.FakeRepoModule_ProvidesFakeAuthRepoFactory;
import com.quatarel.tellme.core.data.di.FakeRepoModule_ProvidesFakeExamRepoFactory;
import com.quatarel.tellme.core.data.di.FakeRepoModule_ProvidesFakeGlossaryRepoFactory;
import com.quatarel.tellme.core.data.di.FakeRepoModule_ProvidesFakeProfileRepoFactory;
import com.quatarel.tellme.core.data.di.FakeRepoModule_ProvidesFakeQuizRepoFactory;
import com.quatarel.tellme.core.data.di.RepoModule_ProvideBillingRepoFactory;
import com.quatarel.tellme.core.data.di.RepoModule_ProvidesAssessmentRepoFactory;
import com.quatarel.tellme.core.data.di.RepoModule_ProvidesAuthRepoFactory;
import com.quatarel.tellme.core.data.di.RepoModule_ProvidesCoreRepoFactory;
import com.quatarel.tellme.core.data.di.RepoModule_ProvidesExamRepoFactory;
import com.quatarel.tellme.core.data.di.RepoModule_ProvidesGamificationRepoFactory;
import com.quatarel.tellme.core.data.di.RepoModule_ProvidesGlossaryRepoFactory;
import com.quatarel.tellme.core.data.di.RepoModule_ProvidesGrammarRepoFactory;
import com.quatarel.tellme.core.data.di.RepoModule_ProvidesLeagueRepoFactory;
import com.quatarel.tellme.core.data.di.RepoModule_ProvidesListeningRepoFactory;
import com.quatarel.tellme.core.data.di.RepoModule_ProvidesProfileRepoFactory;
import com.quatarel.tellme.core.data.di.RepoModule_ProvidesQuizRepoFactory;
import com.quatarel.tellme.core.data.di.RepoModule_ProvidesSeasonRepoFactory;
import com.quatarel.tellme.core.data.di.RepoModule_ProvidesSpeakingRepoFactory;
import com.quatarel.tellme.core.data.di.RepoModule_ProvidesSplashRepoFactory;
import com.quatarel.tellme.core.data.di.RepoModule_ProvidesWritingRepoFactory;
import com.quatarel.tellme.core.data.di.RetrofitModule_ProvideBillingApiFactory;
import com.quatarel.tellme.core.data.di.RetrofitModule_ProvideCoreApiFactory;
import com.quatarel.tellme.core.data.di.RetrofitModule_ProvideGsonBuilderFactory;
import com.quatarel.tellme.core.data.di.RetrofitModule_ProvideHeaderInterceptorFactory;
import com.quatarel.tellme.core.data.di.RetrofitModule_ProvideLeagueApiFactory;
import com.quatarel.tellme.core.data.di.RetrofitModule_ProvideListeningApiFactory;
import com.quatarel.tellme.core.data.di.RetrofitModule_ProvideOkHttpClientFactory;
import com.quatarel.tellme.core.data.di.RetrofitModule_ProvideSeasonApiFactory;
import com.quatarel.tellme.core.data.di.RetrofitModule_ProvideSpeakingApiFactory;
import com.quatarel.tellme.core.data.di.RetrofitModule_ProvideWritingApiFactory;
import com.quatarel.tellme.core.data.di.RetrofitModule_ProvidesAssessmentApiFactory;
import com.quatarel.tellme.core.data.di.RetrofitModule_ProvidesAuthApiFactory;
import com.quatarel.tellme.core.data.di.RetrofitModule_ProvidesExamApiFactory;
import com.quatarel.tellme.core.data.di.RetrofitModule_ProvidesGamificationApiFactory;
import com.quatarel.tellme.core.data.di.RetrofitModule_ProvidesGlossaryApiFactory;
import com.quatarel.tellme.core.data.di.RetrofitModule_ProvidesGrammarApiFactory;
import com.quatarel.tellme.core.data.di.RetrofitModule_ProvidesNavigationManagerFactory;
import com.quatarel.tellme.core.data.di.RetrofitModule_ProvidesProfileApiFactory;
import com.quatarel.tellme.core.data.di.RetrofitModule_ProvidesQuizApiFactory;
import com.quatarel.tellme.core.data.di.RetrofitModule_ProvidesRetrofitFactory;
import com.quatarel.tellme.core.data.di.RetrofitModule_ProvidesSplashApiFactory;
import com.quatarel.tellme.core.data.local.TellMeDB;
import com.quatarel.tellme.core.data.remote.CoreApi;
import com.quatarel.tellme.core.data.repo.CoreRepoImpl;
import com.quatarel.tellme.core.data.util.AuthAndHeaderInterceptor;
import com.quatarel.tellme.core.domain.di.UseCaseModule_ProvideAssessmentUseCaseFactory;
import com.quatarel.tellme.core.domain.di.UseCaseModule_ProvideAuthUseCaseFactory;
import com.quatarel.tellme.core.domain.di.UseCaseModule_ProvideBillingUseCaseFactory;
import com.quatarel.tellme.core.domain.di.UseCaseModule_ProvideCoreUseCaseFactory;
import com.quatarel.tellme.core.domain.di.UseCaseModule_ProvideExamUseCaseFactory;
import com.quatarel.tellme.core.domain.di.UseCaseModule_ProvideGamificationUseCaseFactory;
import com.quatarel.tellme.core.domain.di.UseCaseModule_ProvideGlossaryUseCaseFactory;
import com.quatarel.tellme.core.domain.di.UseCaseModule_ProvideGrammarUseCaseFactory;
import com.quatarel.tellme.core.domain.di.UseCaseModule_ProvideLeagueUseCaseFactory;
import com.quatarel.tellme.core.domain.di.UseCaseModule_ProvideListeningUseCaseFactory;
import com.quatarel.tellme.core.domain.di.UseCaseModule_ProvideProfileUseCaseFactory;
import com.quatarel.tellme.core.domain.di.UseCaseModule_ProvideQuizUseCaseFactory;
import com.quatarel.tellme.core.domain.di.UseCaseModule_ProvideSeasonUseCaseFactory;
import com.quatarel.tellme.core.domain.di.UseCaseModule_ProvideSendResponseWritingUseCaseFactory;
import com.quatarel.tellme.core.domain.di.UseCaseModule_ProvideSendUserResponseListeningUseCaseFactory;
import com.quatarel.tellme.core.domain.di.UseCaseModule_ProvideSendUserResponseSpeakingUseCaseFactory;
import com.quatarel.tellme.core.domain.di.UseCaseModule_ProvideSpeakingUseCaseFactory;
import com.quatarel.tellme.core.domain.di.UseCaseModule_ProvideSplashUseCaseFactory;
import com.quatarel.tellme.core.domain.di.UseCaseModule_ProvideWritingUseCaseFactory;
import com.quatarel.tellme.core.domain.useCase.CoreUseCase;
import com.quatarel.tellme.core.presentation.base.NavigationManager;
import com.quatarel.tellme.core.presentation.main.MainActivity;
import com.quatarel.tellme.core.presentation.main.MainActivity_MembersInjector;
import com.quatarel.tellme.core.presentation.ui.common.GamificationModalViewModel;
import com.quatarel.tellme.core.presentation.ui.common.GamificationModalViewModel_HiltModules;
import com.quatarel.tellme.featureAssessment.data.remote.AssessmentApi;
import com.quatarel.tellme.featureAssessment.data.repo.AssessmentRepoImpl;
import com.quatarel.tellme.featureAssessment.data.repo.FakeAssessmentRepoImpl;
import com.quatarel.tellme.featureAssessment.domain.useCase.AssessmentUseCase;
import com.quatarel.tellme.featureAssessment.presentation.assessment.AssessmentViewModel;
import com.quatarel.tellme.featureAssessment.presentation.assessment.AssessmentViewModel_HiltModules;
import com.quatarel.tellme.featureAssessment.presentation.assessmentOption.AssessmentOptionViewModel;
import com.quatarel.tellme.featureAssessment.presentation.assessmentOption.AssessmentOptionViewModel_HiltModules;
import com.quatarel.tellme.featureAssessment.presentation.assessmentResult.AssessmentResultViewModel;
import com.quatarel.tellme.featureAssessment.presentation.assessmentResult.AssessmentResultViewModel_HiltModules;
import com.quatarel.tellme.featureAssessment.presentation.assessmentResultDetail.AssessmentResultDetailViewModel;
import com.quatarel.tellme.featureAssessment.presentation.assessmentResultDetail.AssessmentResultDetailViewModel_HiltModules;
import com.quatarel.tellme.featureAssessment.presentation.chooseLevel.ChooseLevelViewModel;
import com.quatarel.tellme.featureAssessment.presentation.chooseLevel.ChooseLevelViewModel_HiltModules;
import com.quatarel.tellme.featureAuth.data.remote.dto.AuthApi;
import com.quatarel.tellme.featureAuth.data.repo.AuthRepoImpl;
import com.quatarel.tellme.featureAuth.data.repo.FakeAuthRepoImpl;
import com.quatarel.tellme.featureAuth.domain.useCase.AuthUseCase;
import com.quatarel.tellme.featureAuth.presentation.createPass.CreatePassViewModel;
import com.quatarel.tellme.featureAuth.presentation.createPass.CreatePassViewModel_HiltModules;
import com.quatarel.tellme.featureAuth.presentation.forgotPass.ForgotPassViewModel;
import com.quatarel.tellme.featureAuth.presentation.forgotPass.ForgotPassViewModel_HiltModules;
import com.quatarel.tellme.featureAuth.presentation.login.LoginViewModel;
import com.quatarel.tellme.featureAuth.presentation.login.LoginViewModel_HiltModules;
import com.quatarel.tellme.featureAuth.presentation.otp.OTPViewModel;
import com.quatarel.tellme.featureAuth.presentation.otp.OTPViewModel_HiltModules;
import com.quatarel.tellme.featureAuth.presentation.resetPass.ResetPassViewModel;
import com.quatarel.tellme.featureAuth.presentation.resetPass.ResetPassViewModel_HiltModules;
import com.quatarel.tellme.featureAuth.presentation.signup.SignupViewModel;
import com.quatarel.tellme.featureAuth.presentation.signup.SignupViewModel_HiltModules;
import com.quatarel.tellme.featureBilling.data.remote.BillingApi;
import com.quatarel.tellme.featureBilling.data.repo.BillingRepoImpl;
import com.quatarel.tellme.featureBilling.domain.useCase.BillingUseCase;
import com.quatarel.tellme.featureBilling.presentation.shop.BillingViewModel;
import com.quatarel.tellme.featureBilling.presentation.shop.BillingViewModel_HiltModules;
import com.quatarel.tellme.featureExam.data.remote.ExamApi;
import com.quatarel.tellme.featureExam.data.repo.ExamRepoImpl;
import com.quatarel.tellme.featureExam.data.repo.FakeExamRepoImpl;
import com.quatarel.tellme.featureExam.domain.useCase.ExamUseCase;
import com.quatarel.tellme.featureExam.presentation.exam.ExamViewModel;
import com.quatarel.tellme.featureExam.presentation.exam.ExamViewModel_HiltModules;
import com.quatarel.tellme.featureGame.presentation.game.GameViewModel;
import com.quatarel.tellme.featureGame.presentation.game.GameViewModel_HiltModules;
import com.quatarel.tellme.featureGamification.data.remote.GamificationApi;
import com.quatarel.tellme.featureGamification.data.repo.GamificationRepoImpl;
import com.quatarel.tellme.featureGamification.domain.useCase.GamificationUseCase;
import com.quatarel.tellme.featureGamification.presentation.gamification.GamificationViewModel;
import com.quatarel.tellme.featureGamification.presentation.gamification.GamificationViewModel_HiltModules;
import com.quatarel.tellme.featureGlossary.data.datasource.local.dao.CategoryDao;
import com.quatarel.tellme.featureGlossary.data.datasource.local.dao.GrammarDao;
import com.quatarel.tellme.featureGlossary.data.datasource.local.dao.GrammarLevelDao;
import com.quatarel.tellme.featureGlossary.data.datasource.local.dao.SubcategoryDao;
import com.quatarel.tellme.featureGlossary.data.datasource.local.dao.WordDao;
import com.quatarel.tellme.featureGlossary.data.datasource.remote.GlossaryApi;
import com.quatarel.tellme.featureGlossary.data.repo.FakeGlossaryRepoImpl;
import com.quatarel.tellme.featureGlossary.data.repo.GlossaryRepoImpl;
import com.quatarel.tellme.featureGlossary.domain.useCase.GlossaryUseCase;
import com.quatarel.tellme.featureGlossary.presentation.bookmarkedGrammarList.BookmarkedGrammarListViewModel;
import com.quatarel.tellme.featureGlossary.presentation.bookmarkedGrammarList.BookmarkedGrammarListViewModel_HiltModules;
import com.quatarel.tellme.featureGlossary.presentation.bookmarkedWordList.BookmarkedWordListViewModel;
import com.quatarel.tellme.featureGlossary.presentation.bookmarkedWordList.BookmarkedWordListViewModel_HiltModules;
import com.quatarel.tellme.featureGlossary.presentation.glossary.GlossaryViewModel;
import com.quatarel.tellme.featureGlossary.presentation.glossary.GlossaryViewModel_HiltModules;
import com.quatarel.tellme.featureGlossary.presentation.grammarLeves.GrammarLevelsViewModel;
import com.quatarel.tellme.featureGlossary.presentation.grammarLeves.GrammarLevelsViewModel_HiltModules;
import com.quatarel.tellme.featureGlossary.presentation.grammarList.GrammarListViewModel;
import com.quatarel.tellme.featureGlossary.presentation.grammarList.GrammarListViewModel_HiltModules;
import com.quatarel.tellme.featureGlossary.presentation.vocabulary.VocabularyViewModel;
import com.quatarel.tellme.featureGlossary.presentation.vocabulary.VocabularyViewModel_HiltModules;
import com.quatarel.tellme.featureGlossary.presentation.wordList.WordListViewModel;
import com.quatarel.tellme.featureGlossary.presentation.wordList.WordListViewModel_HiltModules;
import com.quatarel.tellme.featureGrammar.data.remote.GrammarApi;
import com.quatarel.tellme.featureGrammar.data.repo.GrammarRepoImpl;
import com.quatarel.tellme.featureGrammar.domain.useCase.GrammarUseCase;
import com.quatarel.tellme.featureGrammar.presentation.GrammarViewModel;
import com.quatarel.tellme.featureGrammar.presentation.GrammarViewModel_HiltModules;
import com.quatarel.tellme.featureHome.presentation.home.HomeViewModel;
import com.quatarel.tellme.featureHome.presentation.home.HomeViewModel_HiltModules;
import com.quatarel.tellme.featureLanguagePicker.presentation.languagePicker.LanguagePickerViewModel;
import com.quatarel.tellme.featureLanguagePicker.presentation.languagePicker.LanguagePickerViewModel_HiltModules;
import com.quatarel.tellme.featureLeague.data.local.dao.LeagueDao;
import com.quatarel.tellme.featureLeague.data.remote.LeagueApi;
import com.quatarel.tellme.featureLeague.data.repo.LeagueRepoImpl;
import com.quatarel.tellme.featureLeague.domain.useCase.LeagueUseCase;
import com.quatarel.tellme.featureLeague.presentation.league.dashboard.DashboardLeagueViewModel;
import com.quatarel.tellme.featureLeague.presentation.league.dashboard.DashboardLeagueViewModel_HiltModules;
import com.quatarel.tellme.featureLeague.presentation.league.main.LeagueViewModel;
import com.quatarel.tellme.featureLeague.presentation.league.main.LeagueViewModel_HiltModules;
import com.quatarel.tellme.featureLeague.presentation.league.profile.ProfileLeagueViewModel;
import com.quatarel.tellme.featureLeague.presentation.league.profile.ProfileLeagueViewModel_HiltModules;
import com.quatarel.tellme.featureLesson.common.WaitingResponseViewModel;
import com.quatarel.tellme.featureLesson.common.WaitingResponseViewModel_HiltModules;
import com.quatarel.tellme.featureLesson.listening.data.remote.ListeningApi;
import com.quatarel.tellme.featureLesson.listening.data.remote.repo.ListeningRepoImpl;
import com.quatarel.tellme.featureLesson.listening.domain.useCase.ListeningUseCase;
import com.quatarel.tellme.featureLesson.listening.domain.useCase.SendResponseListeningUseCase;
import com.quatarel.tellme.featureLesson.listening.presentation.ListeningViewModel;
import com.quatarel.tellme.featureLesson.listening.presentation.ListeningViewModel_HiltModules;
import com.quatarel.tellme.featureLesson.speaking.data.remote.SpeakingApi;
import com.quatarel.tellme.featureLesson.speaking.data.repo.SpeakingRepoImpl;
import com.quatarel.tellme.featureLesson.speaking.domain.useCase.SendUserResponseUseCase;
import com.quatarel.tellme.featureLesson.speaking.domain.useCase.SpeakingUseCase;
import com.quatarel.tellme.featureLesson.speaking.presentation.SpeakingViewModel;
import com.quatarel.tellme.featureLesson.speaking.presentation.SpeakingViewModel_HiltModules;
import com.quatarel.tellme.featureLesson.writing.data.remote.WritingApi;
import com.quatarel.tellme.featureLesson.writing.data.repo.WritingRepoImpl;
import com.quatarel.tellme.featureLesson.writing.domain.useCase.SendResponseWritingUseCase;
import com.quatarel.tellme.featureLesson.writing.domain.useCase.WritingUseCase;
import com.quatarel.tellme.featureLesson.writing.presentation.WritingViewModel;
import com.quatarel.tellme.featureLesson.writing.presentation.WritingViewModel_HiltModules;
import com.quatarel.tellme.featureNotification.NotificationViewModel;
import com.quatarel.tellme.featureNotification.NotificationViewModel_HiltModules;
import com.quatarel.tellme.featureProfile.data.remote.ProfileApi;
import com.quatarel.tellme.featureProfile.data.repo.FakeProfileRepoImpl;
import com.quatarel.tellme.featureProfile.data.repo.ProfileRepoImpl;
import com.quatarel.tellme.featureProfile.domain.useCase.ProfileUseCase;
import com.quatarel.tellme.featureProfile.presentation.profileInfo.ProfileInfoViewModel;
import com.quatarel.tellme.featureProfile.presentation.profileInfo.ProfileInfoViewModel_HiltModules;
import com.quatarel.tellme.featureProfile.presentation.setupProfile.SetupProfileViewModel;
import com.quatarel.tellme.featureProfile.presentation.setupProfile.SetupProfileViewModel_HiltModules;
import com.quatarel.tellme.featureQuiz.data.remote.QuizApi;
import com.quatarel.tellme.featureQuiz.data.repository.FakeQuizRepoImpl;
import com.quatarel.tellme.featureQuiz.data.repository.QuizRepoImpl;
import com.quatarel.tellme.featureQuiz.domain.useCase.QuizUseCase;
import com.quatarel.tellme.featureQuiz.presentation.QuizViewModel;
import com.quatarel.tellme.featureQuiz.presentation.QuizViewModel_HiltModules;
import com.quatarel.tellme.featureSeason.data.local.dao.SeasonDao;
import com.quatarel.tellme.featureSeason.data.remote.SeasonApi;
import com.quatarel.tellme.featureSeason.data.repo.SeasonRepoImpl;
import com.quatarel.tellme.featureSeason.domain.useCase.SeasonUseCase;
import com.quatarel.tellme.featureSeason.presentation.season.SeasonViewModel;
import com.quatarel.tellme.featureSeason.presentation.season.SeasonViewModel_HiltModules;
import com.quatarel.tellme.featureSettings.presentation.SettingsViewModel;
import com.quatarel.tellme.featureSettings.presentation.SettingsViewModel_HiltModules;
import com.quatarel.tellme.featureSplash.data.remote.SplashApi;
import com.quatarel.tellme.featureSplash.data.repository.SplashRepoImpl;
import com.quatarel.tellme.featureSplash.domain.useCase.SplashUseCase;
import com.quatarel.tellme.featureSplash.presentation.onboarding.OnboardingViewModel;
import com.quatarel.tellme.featureSplash.presentation.onboarding.OnboardingViewModel_HiltModules;
import com.quatarel.tellme.featureSplash.presentation.splash.SplashViewModel;
import com.quatarel.tellme.featureSplash.presentation.splash.SplashViewModel_HiltModules;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Holds only a private constructor, a static builder() entry point and private nested container
 * classes. No instance of the outer class is ever made, and all state lives in the SingletonCImpl
 * that Builder.build() returns and in the child containers derived from it.
 */
public final class DaggerApp_HiltComponents_SingletonC {
  /**
   * Private and empty so the outer class acts purely as a namespace; the only way in is the static
   * builder() method below.
   */
  private DaggerApp_HiltComponents_SingletonC() {
  }

  /**
   * Each call returns a new, unconfigured Builder. Two builders produce two independent graphs
   * whose singletons are never shared, for example two Retrofit instances and two database
   * objects.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the single required module and turns it into the root container. It keeps no other
   * state, so reusing one Builder for several build() calls yields several separate SingletonCImpl
   * objects that all share the same ApplicationContextModule.
   */
  public static final class Builder {
    /**
     * Stays null until applicationContextModule(...) is called. build() refuses to continue while
     * it is null, so every SingletonCImpl is guaranteed a non-null module, which both App and the
     * database read their Context from.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Rejects a null argument right away through Preconditions.checkNotNull instead of failing
     * later at build(). A second call silently replaces the first module, and the method returns
     * the same builder so calls can be chained.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Fails through checkBuilderRequirement when the module was never set, naming
     * ApplicationContextModule. Otherwise it constructs a new SingletonCImpl, whose constructor
     * wires every singleton provider before the object is handed back.
     */
    public App_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Made only by SingletonCImpl.retainedComponentBuilder(). It carries the root container so the
   * retained container it builds can reach every singleton provider.
   */
  private static final class ActivityRetainedCBuilder implements App_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    /**
     * Required input. build() checks it and hands it to the retained container's initialize, which
     * accepts it as a parameter.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    /**
     * Null is rejected immediately, so a missing holder is reported where it was passed rather
     * than later at build().
     */
    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    /**
     * Each call yields a new ActivityRetainedCImpl with its own memoized
     * ActivityRetainedLifecycle, even when the same builder is reused.
     */
    @Override
    public App_HiltComponents.ActivityRetainedC build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Created by ActivityRetainedCImpl.activityComponentBuilder(). It holds the root and retained
   * parents so the activity container can pass them down to fragment, view and view-model
   * builders.
   */
  private static final class ActivityCBuilder implements App_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * The Activity being set up. It must be supplied before build(). The container receives it as
     * a constructor argument, and nothing in this code reads it afterwards.
     */
    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    /**
     * Throws through checkBuilderRequirement when activity(...) was not called. Otherwise it
     * returns a new ActivityCImpl tied to the same root and retained containers, so a recreated
     * activity under the same retained container sees the same singletons and the same retained
     * lifecycle.
     */
    @Override
    public App_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Created by ActivityCImpl.fragmentComponentBuilder(). It captures all three ancestors because
   * FragmentCImpl needs the activity container to answer view-model factory requests and to build
   * view-with-fragment containers.
   */
  private static final class FragmentCBuilder implements App_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    /**
     * Requires fragment(...) to have been called first. Each call returns a new FragmentCImpl that
     * shares its ancestors with every other fragment of the same activity container.
     */
    @Override
    public App_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Builds the container for a view attached to a fragment. It is reached only through
   * FragmentCImpl.viewWithFragmentComponentBuilder(), and it carries the fragment container in
   * addition to the three ancestors.
   */
  private static final class ViewWithFragmentCBuilder implements App_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // A null view is refused here, and build() then refuses a builder on which this setter was
      // never called.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    /**
     * Passes the four ancestors and the view into a new leaf container. The view is accepted by
     * the constructor but not kept in a field.
     */
    @Override
    public App_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Builds a view container directly under an activity, with no fragment parent. This is the
   * difference from ViewWithFragmentCBuilder, which also needs a FragmentCImpl.
   */
  private static final class ViewCBuilder implements App_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    /**
     * Requires view(...) to have been called, then creates a ViewCImpl under the same activity
     * container.
     */
    @Override
    public App_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Supplies the two per-view-model inputs, SavedStateHandle and ViewModelLifecycle, on top of the
   * root and retained parents. ActivityCImpl creates a new instance for every factory or builder
   * request, so builders are never shared between view models.
   */
  private static final class ViewModelCBuilder implements App_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Stored into the new ViewModelCImpl and later passed only to the view models whose
     * constructors take a SavedStateHandle, the gamification ones in cases 13 and 14.
     */
    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Rejects null right away, so the handle is never silently missing when a view model that
     * needs it is built.
     */
    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    /**
     * Rejects null right away. The lifecycle is required at build() even though the view-model
     * container only forwards it to its initialize methods.
     */
    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    /**
     * Checks the handle before the lifecycle. If both are missing, the reported requirement is
     * SavedStateHandle. When both are present it creates a new ViewModelCImpl with a fresh set of
     * providers.
     */
    @Override
    public App_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Built by SingletonCImpl.serviceComponentBuilder(). Services hang directly off the root
   * container and skip the retained and activity levels.
   */
  private static final class ServiceCBuilder implements App_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public App_HiltComponents.ServiceC build() {
      // Refuses to build until service(...) has supplied a non-null Service, then creates a
      // ServiceCImpl holding only the root container.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Leaf container for a view inside a fragment. It exposes no builders or injection methods of
   * its own and only stores its four ancestors.
   */
  private static final class ViewWithFragmentCImpl extends App_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  /**
   * Per-fragment container. It defers view-model lookups to its activity and can create child
   * containers for the fragment's views.
   */
  private static final class FragmentCImpl extends App_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * Returns the activity container's factory rather than its own. A fragment therefore resolves
     * view models from the same key map and the same retained parent as its host activity.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Passes this fragment container, held in the self-referencing fragmentCImpl field, as the
     * parent of the new view builder so the view container can reach every ancestor.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  /**
   * Leaf container for a view attached straight to an activity. It stores its three ancestors and
   * offers no further members.
   */
  private static final class ViewCImpl extends App_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  /**
   * Per-activity container. It performs member injection into MainActivity, reports which
   * view-model classes Hilt may build, and creates fragment, view and view-model builders bound to
   * its retained parent.
   */
  private static final class ActivityCImpl extends App_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Delegates to the private helper so that injection happens in one place that returns the
     * instance.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    /**
     * Each call builds a new InternalFactoryFactory from the key map and a new ViewModelCBuilder.
     * The factory can then create a view-model container per view model, always parented on this
     * activity's retained container.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Returns a map from 41 view-model classes to the Boolean each KeyModule supplies, built
     * afresh on every call. The ImmutableMap builder is given an expected size of 41, and Guava's
     * build() fails if two puts share a key. Keys are the class-name strings from
     * LazyClassKeyProvider, and LazyClassKeyMap lets the map be queried with Class objects. A new
     * view model therefore has to be added here, to getHiltViewModelMap, and to both nested name
     * tables.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builderWithExpectedSize(41).put(LazyClassKeyProvider.com_quatarel_tellme_featureAssessment_presentation_assessmentOption_AssessmentOptionViewModel, AssessmentOptionViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_quatarel_tellme_featureAssessment_presentation_assessmentResultDetail_AssessmentResultDetailViewModel, AssessmentResultDetailViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_quatarel_tellme_featureAssessment_presentation_assessmentResult_AssessmentResultViewModel, AssessmentResultViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_quatarel_tellme_featureAssessment_presentation_assessment_AssessmentViewModel, AssessmentViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_quatarel_tellme_featureBilling_presentation_shop_BillingViewModel, BillingViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_quatarel_tellme_featureGlossary_presentation_bookmarkedGrammarList_BookmarkedGrammarListViewModel, BookmarkedGrammarListViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_quatarel_tellme_featureGlossary_presentation_bookmarkedWordList_BookmarkedWordListViewModel, BookmarkedWordListViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_quatarel_tellme_featureAssessment_presentation_chooseLevel_ChooseLevelViewModel, ChooseLevelViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_quatarel_tellme_featureAuth_presentation_createPass_CreatePassViewModel, CreatePassViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_quatarel_tellme_featureLeague_presentation_league_dashboard_DashboardLeagueViewModel, DashboardLeagueViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_quatarel_tellme_featureExam_presentation_exam_ExamViewModel, ExamViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_quatarel_tellme_featureAuth_presentation_forgotPass_ForgotPassViewModel, ForgotPassViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_quatarel_tellme_featureGame_presentation_game_GameViewModel, GameViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_quatarel_tellme_core_presentation_ui_common_GamificationModalViewModel, GamificationModalViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_quatarel_tellme_featureGamification_presentation_gamification_GamificationViewModel, GamificationViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_quatarel_tellme_featureGlossary_presentation_glossary_GlossaryViewModel, GlossaryViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_quatarel_tellme_featureGlossary_presentation_grammarLeves_GrammarLevelsViewModel, GrammarLevelsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_quatarel_tellme_featureGlossary_presentation_grammarList_GrammarListViewModel, GrammarListViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_quatarel_tellme_featureGrammar_presentation_GrammarViewModel, GrammarViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_quatarel_tellme_featureHome_presentation_home_HomeViewModel, HomeViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_quatarel_tellme_featureLanguagePicker_presentation_languagePicker_LanguagePickerViewModel, LanguagePickerViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_quatarel_tellme_featureLeague_presentation_league_main_LeagueViewModel, LeagueViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_quatarel_tellme_featureLesson_listening_presentation_ListeningViewModel, ListeningViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_quatarel_tellme_featureAuth_presentation_login_LoginViewModel, LoginViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_quatarel_tellme_featureNotification_NotificationViewModel, NotificationViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_quatarel_tellme_featureAuth_presentation_otp_OTPViewModel, OTPViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_quatarel_tellme_featureSplash_presentation_onboarding_OnboardingViewModel, OnboardingViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_quatarel_tellme_featureProfile_presentation_profileInfo_ProfileInfoViewModel, ProfileInfoViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_quatarel_tellme_featureLeague_presentation_league_profile_ProfileLeagueViewModel, ProfileLeagueViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_quatarel_tellme_featureQuiz_presentation_QuizViewModel, QuizViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_quatarel_tellme_featureAuth_presentation_resetPass_ResetPassViewModel, ResetPassViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_quatarel_tellme_featureSeason_presentation_season_SeasonViewModel, SeasonViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_quatarel_tellme_featureSettings_presentation_SettingsViewModel, SettingsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_quatarel_tellme_featureProfile_presentation_setupProfile_SetupProfileViewModel, SetupProfileViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_quatarel_tellme_featureAuth_presentation_signup_SignupViewModel, SignupViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_quatarel_tellme_featureLesson_speaking_presentation_SpeakingViewModel, SpeakingViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_quatarel_tellme_featureSplash_presentation_splash_SplashViewModel, SplashViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_quatarel_tellme_featureGlossary_presentation_vocabulary_VocabularyViewModel, VocabularyViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_quatarel_tellme_featureLesson_common_WaitingResponseViewModel, WaitingResponseViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_quatarel_tellme_featureGlossary_presentation_wordList_WordListViewModel, WordListViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_quatarel_tellme_featureLesson_writing_presentation_WritingViewModel, WritingViewModel_HiltModules.KeyModule.provide()).build());
    }

    /**
     * Returns a new ViewModelCBuilder per call, bound to the same root and retained containers as
     * the factory path in getHiltInternalFactoryFactory.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Hands this container, through the self-referencing activityCImpl field, to the new fragment
     * builder so fragments share this activity's ancestors.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Same parents as the fragment builder, but the resulting ViewCImpl has no fragment between it
     * and the activity.
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Sets three members on the given MainActivity and returns the same instance. All three come
     * from DoubleCheck-wrapped singleton providers, so every MainActivity gets the same objects
     * held by the root container.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      // The first call anywhere creates the Crashlytics instance through AppModule (case 17), and
      // later injections reuse it.
      MainActivity_MembersInjector.injectCrashlytics(instance, singletonCImpl.provideFirebaseCrashlyticsProvider.get());
      // Reading this may trigger creation of App (case 6) first, because the DataStoreTellMe
      // binding (case 8) is built from the App instance.
      MainActivity_MembersInjector.injectDataStoreTellMe(instance, singletonCImpl.provideDataStoreTellMeProvider.get());
      // This is the same NavigationManager instance that the AuthAndHeaderInterceptor received in
      // case 7, so both act on one shared object.
      MainActivity_MembersInjector.injectNavigationManager(instance, singletonCImpl.providesNavigationManagerProvider.get());
      return instance;
    }

    /**
     * Holds the fully qualified names used as map keys by getViewModelKeys. Each string must equal
     * the class's Java name exactly. A mismatch, for example a package segment spelled differently
     * from the import, would leave that view model out of lookups made by Class.
     */
    private static final class LazyClassKeyProvider {
      static String com_quatarel_tellme_core_presentation_ui_common_GamificationModalViewModel = "com.quatarel.tellme.core.presentation.ui.common.GamificationModalViewModel";

      static String com_quatarel_tellme_featureAssessment_presentation_assessmentOption_AssessmentOptionViewModel = "com.quatarel.tellme.featureAssessment.presentation.assessmentOption.AssessmentOptionViewModel";

      static String com_quatarel_tellme_featureAssessment_presentation_assessmentResultDetail_AssessmentResultDetailViewModel = "com.quatarel.tellme.featureAssessment.presentation.assessmentResultDetail.AssessmentResultDetailViewModel";

      static String com_quatarel_tellme_featureAssessment_presentation_assessmentResult_AssessmentResultViewModel = "com.quatarel.tellme.featureAssessment.presentation.assessmentResult.AssessmentResultViewModel";

      static String com_quatarel_tellme_featureAssessment_presentation_assessment_AssessmentViewModel = "com.quatarel.tellme.featureAssessment.presentation.assessment.AssessmentViewModel";

      static String com_quatarel_tellme_featureAssessment_presentation_chooseLevel_ChooseLevelViewModel = "com.quatarel.tellme.featureAssessment.presentation.chooseLevel.ChooseLevelViewModel";

      static String com_quatarel_tellme_featureAuth_presentation_createPass_CreatePassViewModel = "com.quatarel.tellme.featureAuth.presentation.createPass.CreatePassViewModel";

      static String com_quatarel_tellme_featureAuth_presentation_forgotPass_ForgotPassViewModel = "com.quatarel.tellme.featureAuth.presentation.forgotPass.ForgotPassViewModel";

      static String com_quatarel_tellme_featureAuth_presentation_login_LoginViewModel = "com.quatarel.tellme.featureAuth.presentation.login.LoginViewModel";

      static String com_quatarel_tellme_featureAuth_presentation_otp_OTPViewModel = "com.quatarel.tellme.featureAuth.presentation.otp.OTPViewModel";

      static String com_quatarel_tellme_featureAuth_presentation_resetPass_ResetPassViewModel = "com.quatarel.tellme.featureAuth.presentation.resetPass.ResetPassViewModel";

      static String com_quatarel_tellme_featureAuth_presentation_signup_SignupViewModel = "com.quatarel.tellme.featureAuth.presentation.signup.SignupViewModel";

      static String com_quatarel_tellme_featureBilling_presentation_shop_BillingViewModel = "com.quatarel.tellme.featureBilling.presentation.shop.BillingViewModel";

      static String com_quatarel_tellme_featureExam_presentation_exam_ExamViewModel = "com.quatarel.tellme.featureExam.presentation.exam.ExamViewModel";

      static String com_quatarel_tellme_featureGame_presentation_game_GameViewModel = "com.quatarel.tellme.featureGame.presentation.game.GameViewModel";

      static String com_quatarel_tellme_featureGamification_presentation_gamification_GamificationViewModel = "com.quatarel.tellme.featureGamification.presentation.gamification.GamificationViewModel";

      static String com_quatarel_tellme_featureGlossary_presentation_bookmarkedGrammarList_BookmarkedGrammarListViewModel = "com.quatarel.tellme.featureGlossary.presentation.bookmarkedGrammarList.BookmarkedGrammarListViewModel";

      static String com_quatarel_tellme_featureGlossary_presentation_bookmarkedWordList_BookmarkedWordListViewModel = "com.quatarel.tellme.featureGlossary.presentation.bookmarkedWordList.BookmarkedWordListViewModel";

      static String com_quatarel_tellme_featureGlossary_presentation_glossary_GlossaryViewModel = "com.quatarel.tellme.featureGlossary.presentation.glossary.GlossaryViewModel";

      /**
       * The package segment here matches the grammarLeves package in the import for
       * GrammarLevelsViewModel. Renaming that package requires changing this string and its copy
       * in the view-model container's table.
       */
      static String com_quatarel_tellme_featureGlossary_presentation_grammarLeves_GrammarLevelsViewModel = "com.quatarel.tellme.featureGlossary.presentation.grammarLeves.GrammarLevelsViewModel";

      static String com_quatarel_tellme_featureGlossary_presentation_grammarList_GrammarListViewModel = "com.quatarel.tellme.featureGlossary.presentation.grammarList.GrammarListViewModel";

      static String com_quatarel_tellme_featureGlossary_presentation_vocabulary_VocabularyViewModel = "com.quatarel.tellme.featureGlossary.presentation.vocabulary.VocabularyViewModel";

      static String com_quatarel_tellme_featureGlossary_presentation_wordList_WordListViewModel = "com.quatarel.tellme.featureGlossary.presentation.wordList.WordListViewModel";

      static String com_quatarel_tellme_featureGrammar_presentation_GrammarViewModel = "com.quatarel.tellme.featureGrammar.presentation.GrammarViewModel";

      static String com_quatarel_tellme_featureHome_presentation_home_HomeViewModel = "com.quatarel.tellme.featureHome.presentation.home.HomeViewModel";

      static String com_quatarel_tellme_featureLanguagePicker_presentation_languagePicker_LanguagePickerViewModel = "com.quatarel.tellme.featureLanguagePicker.presentation.languagePicker.LanguagePickerViewModel";

      static String com_quatarel_tellme_featureLeague_presentation_league_dashboard_DashboardLeagueViewModel = "com.quatarel.tellme.featureLeague.presentation.league.dashboard.DashboardLeagueViewModel";

      static String com_quatarel_tellme_featureLeague_presentation_league_main_LeagueViewModel = "com.quatarel.tellme.featureLeague.presentation.league.main.LeagueViewModel";

      static String com_quatarel_tellme_featureLeague_presentation_league_profile_ProfileLeagueViewModel = "com.quatarel.tellme.featureLeague.presentation.league.profile.ProfileLeagueViewModel";

      static String com_quatarel_tellme_featureLesson_common_WaitingResponseViewModel = "com.quatarel.tellme.featureLesson.common.WaitingResponseViewModel";

      static String com_quatarel_tellme_featureLesson_listening_presentation_ListeningViewModel = "com.quatarel.tellme.featureLesson.listening.presentation.ListeningViewModel";

      static String com_quatarel_tellme_featureLesson_speaking_presentation_SpeakingViewModel = "com.quatarel.tellme.featureLesson.speaking.presentation.SpeakingViewModel";

      static String com_quatarel_tellme_featureLesson_writing_presentation_WritingViewModel = "com.quatarel.tellme.featureLesson.writing.presentation.WritingViewModel";

      static String com_quatarel_tellme_featureNotification_NotificationViewModel = "com.quatarel.tellme.featureNotification.NotificationViewModel";

      static String com_quatarel_tellme_featureProfile_presentation_profileInfo_ProfileInfoViewModel = "com.quatarel.tellme.featureProfile.presentation.profileInfo.ProfileInfoViewModel";

      static String com_quatarel_tellme_featureProfile_presentation_setupProfile_SetupProfileViewModel = "com.quatarel.tellme.featureProfile.presentation.setupProfile.SetupProfileViewModel";

      static String com_quatarel_tellme_featureQuiz_presentation_QuizViewModel = "com.quatarel.tellme.featureQuiz.presentation.QuizViewModel";

      static String com_quatarel_tellme_featureSeason_presentation_season_SeasonViewModel = "com.quatarel.tellme.featureSeason.presentation.season.SeasonViewModel";

      static String com_quatarel_tellme_featureSettings_presentation_SettingsViewModel = "com.quatarel.tellme.featureSettings.presentation.SettingsViewModel";

      static String com_quatarel_tellme_featureSplash_presentation_onboarding_OnboardingViewModel = "com.quatarel.tellme.featureSplash.presentation.onboarding.OnboardingViewModel";

      static String com_quatarel_tellme_featureSplash_presentation_splash_SplashViewModel = "com.quatarel.tellme.featureSplash.presentation.splash.SplashViewModel";

      GamificationModalViewModel com_quatarel_tellme_core_presentation_ui_common_GamificationModalViewModel2;

      AssessmentOptionViewModel com_quatarel_tellme_featureAssessment_presentation_assessmentOption_AssessmentOptionViewModel2;

      AssessmentResultDetailViewModel com_quatarel_tellme_featureAssessment_presentation_assessmentResultDetail_AssessmentResultDetailViewModel2;

      AssessmentResultViewModel com_quatarel_tellme_featureAssessment_presentation_assessmentResult_AssessmentResultViewModel2;

      AssessmentViewModel com_quatarel_tellme_featureAssessment_presentation_assessment_AssessmentViewModel2;

      ChooseLevelViewModel com_quatarel_tellme_featureAssessment_presentation_chooseLevel_ChooseLevelViewModel2;

      CreatePassViewModel com_quatarel_tellme_featureAuth_presentation_createPass_CreatePassViewModel2;

      ForgotPassViewModel com_quatarel_tellme_featureAuth_presentation_forgotPass_ForgotPassViewModel2;

      LoginViewModel com_quatarel_tellme_featureAuth_presentation_login_LoginViewModel2;

      OTPViewModel com_quatarel_tellme_featureAuth_presentation_otp_OTPViewModel2;

      ResetPassViewModel com_quatarel_tellme_featureAuth_presentation_resetPass_ResetPassViewModel2;

      SignupViewModel com_quatarel_tellme_featureAuth_presentation_signup_SignupViewModel2;

      BillingViewModel com_quatarel_tellme_featureBilling_presentation_shop_BillingViewModel2;

      ExamViewModel com_quatarel_tellme_featureExam_presentation_exam_ExamViewModel2;

      GameViewModel com_quatarel_tellme_featureGame_presentation_game_GameViewModel2;

      GamificationViewModel com_quatarel_tellme_featureGamification_presentation_gamification_GamificationViewModel2;

      BookmarkedGrammarListViewModel com_quatarel_tellme_featureGlossary_presentation_bookmarkedGrammarList_BookmarkedGrammarListViewModel2;

      BookmarkedWordListViewModel com_quatarel_tellme_featureGlossary_presentation_bookmarkedWordList_BookmarkedWordListViewModel2;

      GlossaryViewModel com_quatarel_tellme_featureGlossary_presentation_glossary_GlossaryViewModel2;

      GrammarLevelsViewModel com_quatarel_tellme_featureGlossary_presentation_grammarLeves_GrammarLevelsViewModel2;

      GrammarListViewModel com_quatarel_tellme_featureGlossary_presentation_grammarList_GrammarListViewModel2;

      VocabularyViewModel com_quatarel_tellme_featureGlossary_presentation_vocabulary_VocabularyViewModel2;

      WordListViewModel com_quatarel_tellme_featureGlossary_presentation_wordList_WordListViewModel2;

      GrammarViewModel com_quatarel_tellme_featureGrammar_presentation_GrammarViewModel2;

      HomeViewModel com_quatarel_tellme_featureHome_presentation_home_HomeViewModel2;

      LanguagePickerViewModel com_quatarel_tellme_featureLanguagePicker_presentation_languagePicker_LanguagePickerViewModel2;

      DashboardLeagueViewModel com_quatarel_tellme_featureLeague_presentation_league_dashboard_DashboardLeagueViewModel2;

      LeagueViewModel com_quatarel_tellme_featureLeague_presentation_league_main_LeagueViewModel2;

      ProfileLeagueViewModel com_quatarel_tellme_featureLeague_presentation_league_profile_ProfileLeagueViewModel2;

      WaitingResponseViewModel com_quatarel_tellme_featureLesson_common_WaitingResponseViewModel2;

      ListeningViewModel com_quatarel_tellme_featureLesson_listening_presentation_ListeningViewModel2;

      SpeakingViewModel com_quatarel_tellme_featureLesson_speaking_presentation_SpeakingViewModel2;

      WritingViewModel com_quatarel_tellme_featureLesson_writing_presentation_WritingViewModel2;

      NotificationViewModel com_quatarel_tellme_featureNotification_NotificationViewModel2;

      ProfileInfoViewModel com_quatarel_tellme_featureProfile_presentation_profileInfo_ProfileInfoViewModel2;

      SetupProfileViewModel com_quatarel_tellme_featureProfile_presentation_setupProfile_SetupProfileViewModel2;

      QuizViewModel com_quatarel_tellme_featureQuiz_presentation_QuizViewModel2;

      SeasonViewModel com_quatarel_tellme_featureSeason_presentation_season_SeasonViewModel2;

      SettingsViewModel com_quatarel_tellme_featureSettings_presentation_SettingsViewModel2;

      OnboardingViewModel com_quatarel_tellme_featureSplash_presentation_onboarding_OnboardingViewModel2;

      SplashViewModel com_quatarel_tellme_featureSplash_presentation_splash_SplashViewModel2;
    }
  }

  /**
   * Per-view-model container. It keeps one SwitchingProvider per view-model class and the
   * SavedStateHandle passed by the builder, and it exposes them as a class-keyed provider map. The
   * providers are not memoized, so each get() constructs a new view model.
   */
  private static final class ViewModelCImpl extends App_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Read by SwitchingProvider cases 13 and 14, which pass it into GamificationModalViewModel and
     * GamificationViewModel. No other case uses it.
     */
    private final SavedStateHandle savedStateHandle;

    /**
     * The 41 provider fields below are assigned once in the constructor through initialize and
     * initialize2. They are later cast to raw Provider when placed into the view-model map.
     */
    private Provider<AssessmentOptionViewModel> assessmentOptionViewModelProvider;

    private Provider<AssessmentResultDetailViewModel> assessmentResultDetailViewModelProvider;

    private Provider<AssessmentResultViewModel> assessmentResultViewModelProvider;

    private Provider<AssessmentViewModel> assessmentViewModelProvider;

    private Provider<BillingViewModel> billingViewModelProvider;

    private Provider<BookmarkedGrammarListViewModel> bookmarkedGrammarListViewModelProvider;

    private Provider<BookmarkedWordListViewModel> bookmarkedWordListViewModelProvider;

    private Provider<ChooseLevelViewModel> chooseLevelViewModelProvider;

    private Provider<CreatePassViewModel> createPassViewModelProvider;

    private Provider<DashboardLeagueViewModel> dashboardLeagueViewModelProvider;

    private Provider<ExamViewModel> examViewModelProvider;

    private Provider<ForgotPassViewModel> forgotPassViewModelProvider;

    private Provider<GameViewModel> gameViewModelProvider;

    private Provider<GamificationModalViewModel> gamificationModalViewModelProvider;

    private Provider<GamificationViewModel> gamificationViewModelProvider;

    private Provider<GlossaryViewModel> glossaryViewModelProvider;

    private Provider<GrammarLevelsViewModel> grammarLevelsViewModelProvider;

    private Provider<GrammarListViewModel> grammarListViewModelProvider;

    private Provider<GrammarViewModel> grammarViewModelProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<LanguagePickerViewModel> languagePickerViewModelProvider;

    private Provider<LeagueViewModel> leagueViewModelProvider;

    private Provider<ListeningViewModel> listeningViewModelProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<NotificationViewModel> notificationViewModelProvider;

    private Provider<OTPViewModel> oTPViewModelProvider;

    private Provider<OnboardingViewModel> onboardingViewModelProvider;

    private Provider<ProfileInfoViewModel> profileInfoViewModelProvider;

    private Provider<ProfileLeagueViewModel> profileLeagueViewModelProvider;

    private Provider<QuizViewModel> quizViewModelProvider;

    private Provider<ResetPassViewModel> resetPassViewModelProvider;

    private Provider<SeasonViewModel> seasonViewModelProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    private Provider<SetupProfileViewModel> setupProfileViewModelProvider;

    private Provider<SignupViewModel> signupViewModelProvider;

    private Provider<SpeakingViewModel> speakingViewModelProvider;

    private Provider<SplashViewModel> splashViewModelProvider;

    private Provider<VocabularyViewModel> vocabularyViewModelProvider;

    private Provider<WaitingResponseViewModel> waitingResponseViewModelProvider;

    private Provider<WordListViewModel> wordListViewModelProvider;

    private Provider<WritingViewModel> writingViewModelProvider;

    /**
     * Stores the parents and the handle before calling the initialize methods. The handle must
     * already be set, but only because SwitchingProvider reads it when get() runs, which is later.
     */
    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      // The provider assignments are spread over two methods, ids 0 to 24 and then 25 to 40.
      // Calling both is required, or the later fields stay null and the map in getHiltViewModelMap
      // would hold null providers.
      initialize(savedStateHandleParam, viewModelLifecycleParam);
      initialize2(savedStateHandleParam, viewModelLifecycleParam);
    }

    /**
     * Gives each view-model provider a fixed id that selects its case in SwitchingProvider.get().
     * The numbers follow the alphabetical order of the view-model class names. An id assigned here
     * must match the case that builds the same class, or a lookup by class would return the wrong
     * type.
     */
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Id 0 builds AssessmentOptionViewModel from App and DataStoreUser. The provider holds this
      // container so it can read savedStateHandle when get() is called.
      this.assessmentOptionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.assessmentResultDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.assessmentResultViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.assessmentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.billingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.bookmarkedGrammarListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.bookmarkedWordListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.chooseLevelViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.createPassViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.dashboardLeagueViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.examViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.forgotPassViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.gameViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      // Id 13 is the first of the two cases that pass this container's SavedStateHandle into the
      // view model.
      this.gamificationModalViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.gamificationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.glossaryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.grammarLevelsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.grammarListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.grammarViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.homeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.languagePickerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.leagueViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.listeningViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.loginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      // Id 24 is the last one assigned here; initialize2 continues numbering at 25.
      this.notificationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
    }

    /**
     * Assigns ids 25 to 40, completing the 41 entries that getHiltViewModelMap and
     * SwitchingProvider expect. The lifecycle parameter is accepted but not read.
     */
    private void initialize2(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.oTPViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.onboardingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.profileInfoViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.profileLeagueViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.quizViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.resetPassViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
      this.seasonViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31);
      this.settingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32);
      this.setupProfileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
      this.signupViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34);
      this.speakingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 35);
      this.splashViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 36);
      this.vocabularyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 37);
      this.waitingResponseViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 38);
      this.wordListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 39);
      // Id 40 is the highest value. SwitchingProvider.get() has cases 0 to 40, and any other id
      // reaches its default branch and throws an AssertionError.
      this.writingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 40);
    }

    /**
     * Builds, per call, an immutable class-name-keyed map from each view-model class to its
     * provider. The raw Provider casts let Provider<SpecificViewModel> values stand in for
     * javax.inject.Provider<ViewModel>, which is why unchecked and rawtypes warnings are
     * suppressed. Each get() on a value constructs a new view model.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Insertion follows simple class-name order, mirroring getViewModelKeys in the activity
      // container. The key set here should match that one, because the key map marks a class as
      // buildable and this map supplies the object.
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(41).put(LazyClassKeyProvider.com_quatarel_tellme_featureAssessment_presentation_assessmentOption_AssessmentOptionViewModel, ((Provider) assessmentOptionViewModelProvider)).put(LazyClassKeyProvider.com_quatarel_tellme_featureAssessment_presentation_assessmentResultDetail_AssessmentResultDetailViewModel, ((Provider) assessmentResultDetailViewModelProvider)).put(LazyClassKeyProvider.com_quatarel_tellme_featureAssessment_presentation_assessmentResult_AssessmentResultViewModel, ((Provider) assessmentResultViewModelProvider)).put(LazyClassKeyProvider.com_quatarel_tellme_featureAssessment_presentation_assessment_AssessmentViewModel, ((Provider) assessmentViewModelProvider)).put(LazyClassKeyProvider.com_quatarel_tellme_featureBilling_presentation_shop_BillingViewModel, ((Provider) billingViewModelProvider)).put(LazyClassKeyProvider.com_quatarel_tellme_featureGlossary_presentation_bookmarkedGrammarList_BookmarkedGrammarListViewModel, ((Provider) bookmarkedGrammarListViewModelProvider)).put(LazyClassKeyProvider.com_quatarel_tellme_featureGlossary_presentation_bookmarkedWordList_BookmarkedWordListViewModel, ((Provider) bookmarkedWordListViewModelProvider)).put(LazyClassKeyProvider.com_quatarel_tellme_featureAssessment_presentation_chooseLevel_ChooseLevelViewModel, ((Provider) chooseLevelViewModelProvider)).put(LazyClassKeyProvider.com_quatarel_tellme_featureAuth_presentation_createPass_CreatePassViewModel, ((Provider) createPassViewModelProvider)).put(LazyClassKeyProvider.com_quatarel_tellme_featureLeague_presentation_league_dashboard_DashboardLeagueViewModel, ((Provider) dashboardLeagueViewModelProvider)).put(LazyClassKeyProvider.com_quatarel_tellme_featureExam_presentation_exam_ExamViewModel, ((Provider) examViewModelProvider)).put(LazyClassKeyProvider.com_quatarel_tellme_featureAuth_presentation_forgotPass_ForgotPassViewModel, ((Provider) forgotPassViewModelProvider)).put(LazyClassKeyProvider.com_quatarel_tellme_featureGame_presentation_game_GameViewModel, ((Provider) gameViewModelProvider)).put(LazyClassKeyProvider.com_quatarel_tellme_core_presentation_ui_common_GamificationModalViewModel, ((Provider) gamificationModalViewModelProvider)).put(LazyClassKeyProvider.com_quatarel_tellme_featureGamification_presentation_gamification_GamificationViewModel, ((Provider) gamificationViewModelProvider)).put(LazyClassKeyProvider.com_quatarel_tellme_featureGlossary_presentation_glossary_GlossaryViewModel, ((Provider) glossaryViewModelProvider)).put(LazyClassKeyProvider.com_quatarel_tellme_featureGlossary_presentation_grammarLeves_GrammarLevelsViewModel, ((Provider) grammarLevelsViewModelProvider)).put(LazyClassKeyProvider.com_quatarel_tellme_featureGlossary_presentation_grammarList_GrammarListViewModel, ((Provider) grammarListViewModelProvider)).put(LazyClassKeyProvider.com_quatarel_tellme_featureGrammar_presentation_GrammarViewModel, ((Provider) grammarViewModelProvider)).put(LazyClassKeyProvider.com_quatarel_tellme_featureHome_presentation_home_HomeViewModel, ((Provider) homeViewModelProvider)).put(LazyClassKeyProvider.com_quatarel_tellme_featureLanguagePicker_presentation_languagePicker_LanguagePickerViewModel, ((Provider) languagePickerViewModelProvider)).put(LazyClassKeyProvider.com_quatarel_tellme_featureLeague_presentation_league_main_LeagueViewModel, ((Provider) leagueViewModelProvider)).put(LazyClassKeyProvider.com_quatarel_tellme_featureLesson_listening_presentation_ListeningViewModel, ((Provider) listeningViewModelProvider)).put(LazyClassKeyProvider.com_quatarel_tellme_featureAuth_presentation_login_LoginViewModel, ((Provider) loginViewModelProvider)).put(LazyClassKeyProvider.com_quatarel_tellme_featureNotification_NotificationViewModel, ((Provider) notificationViewModelProvider)).put(LazyClassKeyProvider.com_quatarel_tellme_featureAuth_presentation_otp_OTPViewModel, ((Provider) oTPViewModelProvider)).put(LazyClassKeyProvider.com_quatarel_tellme_featureSplash_presentation_onboarding_OnboardingViewModel, ((Provider) onboardingViewModelProvider)).put(LazyClassKeyProvider.com_quatarel_tellme_featureProfile_presentation_profileInfo_ProfileInfoViewModel, ((Provider) profileInfoViewModelProvider)).put(LazyClassKeyProvider.com_quatarel_tellme_featureLeague_presentation_league_profile_ProfileLeagueViewModel, ((Provider) profileLeagueViewModelProvider)).put(LazyClassKeyProvider.com_quatarel_tellme_featureQuiz_presentation_QuizViewModel, ((Provider) quizViewModelProvider)).put(LazyClassKeyProvider.com_quatarel_tellme_featureAuth_presentation_resetPass_ResetPassViewModel, ((Provider) resetPassViewModelProvider)).put(LazyClassKeyProvider.com_quatarel_tellme_featureSeason_presentation_season_SeasonViewModel, ((Provider) seasonViewModelProvider)).put(LazyClassKeyProvider.com_quatarel_tellme_featureSettings_presentation_SettingsViewModel, ((Provider) settingsViewModelProvider)).put(LazyClassKeyProvider.com_quatarel_tellme_featureProfile_presentation_setupProfile_SetupProfileViewModel, ((Provider) setupProfileViewModelProvider)).put(LazyClassKeyProvider.com_quatarel_tellme_featureAuth_presentation_signup_SignupViewModel, ((Provider) signupViewModelProvider)).put(LazyClassKeyProvider.com_quatarel_tellme_featureLesson_speaking_presentation_SpeakingViewModel, ((Provider) speakingViewModelProvider)).put(LazyClassKeyProvider.com_quatarel_tellme_featureSplash_presentation_splash_SplashViewModel, ((Provider) splashViewModelProvider)).put(LazyClassKeyProvider.com_quatarel_tellme_featureGlossary_presentation_vocabulary_VocabularyViewModel, ((Provider) vocabularyViewModelProvider)).put(LazyClassKeyProvider.com_quatarel_tellme_featureLesson_common_WaitingResponseViewModel, ((Provider) waitingResponseViewModelProvider)).put(LazyClassKeyProvider.com_quatarel_tellme_featureGlossary_presentation_wordList_WordListViewModel, ((Provider) wordListViewModelProvider)).put(LazyClassKeyProvider.com_quatarel_tellme_featureLesson_writing_presentation_WritingViewModel, ((Provider) writingViewModelProvider)).build());
    }

    /**
     * Returns an empty map, so none of the 41 view models goes through the assisted path, and all
     * are built by the plain providers above.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.<Class<?>, Object>of();
    }

    /**
     * A second table with the same names as the activity container's table. Because the two are
     * separate, a rename or addition must be made in both copies for the key map and the provider
     * map to agree.
     */
    private static final class LazyClassKeyProvider {
      static String com_quatarel_tellme_core_presentation_ui_common_GamificationModalViewModel = "com.quatarel.tellme.core.presentation.ui.common.GamificationModalViewModel";

      static String com_quatarel_tellme_featureAssessment_presentation_assessmentOption_AssessmentOptionViewModel = "com.quatarel.tellme.featureAssessment.presentation.assessmentOption.AssessmentOptionViewModel";

      static String com_quatarel_tellme_featureAssessment_presentation_assessmentResultDetail_AssessmentResultDetailViewModel = "com.quatarel.tellme.featureAssessment.presentation.assessmentResultDetail.AssessmentResultDetailViewModel";

      static String com_quatarel_tellme_featureAssessment_presentation_assessmentResult_AssessmentResultViewModel = "com.quatarel.tellme.featureAssessment.presentation.assessmentResult.AssessmentResultViewModel";

      static String com_quatarel_tellme_featureAssessment_presentation_assessment_AssessmentViewModel = "com.quatarel.tellme.featureAssessment.presentation.assessment.AssessmentViewModel";

      static String com_quatarel_tellme_featureAssessment_presentation_chooseLevel_ChooseLevelViewModel = "com.quatarel.tellme.featureAssessment.presentation.chooseLevel.ChooseLevelViewModel";

      static String com_quatarel_tellme_featureAuth_presentation_createPass_CreatePassViewModel = "com.quatarel.tellme.featureAuth.presentation.createPass.CreatePassViewModel";

      static String com_quatarel_tellme_featureAuth_presentation_forgotPass_ForgotPassViewModel = "com.quatarel.tellme.featureAuth.presentation.forgotPass.ForgotPassViewModel";

      static String com_quatarel_tellme_featureAuth_presentation_login_LoginViewModel = "com.quatarel.tellme.featureAuth.presentation.login.LoginViewModel";

      static String com_quatarel_tellme_featureAuth_presentation_otp_OTPViewModel = "com.quatarel.tellme.featureAuth.presentation.otp.OTPViewModel";

      static String com_quatarel_tellme_featureAuth_presentation_resetPass_ResetPassViewModel = "com.quatarel.tellme.featureAuth.presentation.resetPass.ResetPassViewModel";

      static String com_quatarel_tellme_featureAuth_presentation_signup_SignupViewModel = "com.quatarel.tellme.featureAuth.presentation.signup.SignupViewModel";

      static String com_quatarel_tellme_featureBilling_presentation_shop_BillingViewModel = "com.quatarel.tellme.featureBilling.presentation.shop.BillingViewModel";

      static String com_quatarel_tellme_featureExam_presentation_exam_ExamViewModel = "com.quatarel.tellme.featureExam.presentation.exam.ExamViewModel";

      static String com_quatarel_tellme_featureGame_presentation_game_GameViewModel = "com.quatarel.tellme.featureGame.presentation.game.GameViewModel";

      static String com_quatarel_tellme_featureGamification_presentation_gamification_GamificationViewModel = "com.quatarel.tellme.featureGamification.presentation.gamification.GamificationViewModel";

      static String com_quatarel_tellme_featureGlossary_presentation_bookmarkedGrammarList_BookmarkedGrammarListViewModel = "com.quatarel.tellme.featureGlossary.presentation.bookmarkedGrammarList.BookmarkedGrammarListViewModel";

      static String com_quatarel_tellme_featureGlossary_presentation_bookmarkedWordList_BookmarkedWordListViewModel = "com.quatarel.tellme.featureGlossary.presentation.bookmarkedWordList.BookmarkedWordListViewModel";

      static String com_quatarel_tellme_featureGlossary_presentation_glossary_GlossaryViewModel = "com.quatarel.tellme.featureGlossary.presentation.glossary.GlossaryViewModel";

      static String com_quatarel_tellme_featureGlossary_presentation_grammarLeves_GrammarLevelsViewModel = "com.quatarel.tellme.featureGlossary.presentation.grammarLeves.GrammarLevelsViewModel";

      static String com_quatarel_tellme_featureGlossary_presentation_grammarList_GrammarListViewModel = "com.quatarel.tellme.featureGlossary.presentation.grammarList.GrammarListViewModel";

      static String com_quatarel_tellme_featureGlossary_presentation_vocabulary_VocabularyViewModel = "com.quatarel.tellme.featureGlossary.presentation.vocabulary.VocabularyViewModel";

      static String com_quatarel_tellme_featureGlossary_presentation_wordList_WordListViewModel = "com.quatarel.tellme.featureGlossary.presentation.wordList.WordListViewModel";

      static String com_quatarel_tellme_featureGrammar_presentation_GrammarViewModel = "com.quatarel.tellme.featureGrammar.presentation.GrammarViewModel";

      static String com_quatarel_tellme_featureHome_presentation_home_HomeViewModel = "com.quatarel.tellme.featureHome.presentation.home.HomeViewModel";

      static String com_quatarel_tellme_featureLanguagePicker_presentation_languagePicker_LanguagePickerViewModel = "com.quatarel.tellme.featureLanguagePicker.presentation.languagePicker.LanguagePickerViewModel";

      static String com_quatarel_tellme_featureLeague_presentation_league_dashboard_DashboardLeagueViewModel = "com.quatarel.tellme.featureLeague.presentation.league.dashboard.DashboardLeagueViewModel";

      static String com_quatarel_tellme_featureLeague_presentation_league_main_LeagueViewModel = "com.quatarel.tellme.featureLeague.presentation.league.main.LeagueViewModel";

      static String com_quatarel_tellme_featureLeague_presentation_league_profile_ProfileLeagueViewModel = "com.quatarel.tellme.featureLeague.presentation.league.profile.ProfileLeagueViewModel";

      static String com_quatarel_tellme_featureLesson_common_WaitingResponseViewModel = "com.quatarel.tellme.featureLesson.common.WaitingResponseViewModel";

      static String com_quatarel_tellme_featureLesson_listening_presentation_ListeningViewModel = "com.quatarel.tellme.featureLesson.listening.presentation.ListeningViewModel";

      static String com_quatarel_tellme_featureLesson_speaking_presentation_SpeakingViewModel = "com.quatarel.tellme.featureLesson.speaking.presentation.SpeakingViewModel";

      static String com_quatarel_tellme_featureLesson_writing_presentation_WritingViewModel = "com.quatarel.tellme.featureLesson.writing.presentation.WritingViewModel";

      static String com_quatarel_tellme_featureNotification_NotificationViewModel = "com.quatarel.tellme.featureNotification.NotificationViewModel";

      static String com_quatarel_tellme_featureProfile_presentation_profileInfo_ProfileInfoViewModel = "com.quatarel.tellme.featureProfile.presentation.profileInfo.ProfileInfoViewModel";

      static String com_quatarel_tellme_featureProfile_presentation_setupProfile_SetupProfileViewModel = "com.quatarel.tellme.featureProfile.presentation.setupProfile.SetupProfileViewModel";

      static String com_quatarel_tellme_featureQuiz_presentation_QuizViewModel = "com.quatarel.tellme.featureQuiz.presentation.QuizViewModel";

      static String com_quatarel_tellme_featureSeason_presentation_season_SeasonViewModel = "com.quatarel.tellme.featureSeason.presentation.season.SeasonViewModel";

      static String com_quatarel_tellme_featureSettings_presentation_SettingsViewModel = "com.quatarel.tellme.featureSettings.presentation.SettingsViewModel";

      static String com_quatarel_tellme_featureSplash_presentation_onboarding_OnboardingViewModel = "com.quatarel.tellme.featureSplash.presentation.onboarding.OnboardingViewModel";

      static String com_quatarel_tellme_featureSplash_presentation_splash_SplashViewModel = "com.quatarel.tellme.featureSplash.presentation.splash.SplashViewModel";

      GamificationModalViewModel com_quatarel_tellme_core_presentation_ui_common_GamificationModalViewModel2;

      AssessmentOptionViewModel com_quatarel_tellme_featureAssessment_presentation_assessmentOption_AssessmentOptionViewModel2;

      AssessmentResultDetailViewModel com_quatarel_tellme_featureAssessment_presentation_assessmentResultDetail_AssessmentResultDetailViewModel2;

      AssessmentResultViewModel com_quatarel_tellme_featureAssessment_presentation_assessmentResult_AssessmentResultViewModel2;

      AssessmentViewModel com_quatarel_tellme_featureAssessment_presentation_assessment_AssessmentViewModel2;

      ChooseLevelViewModel com_quatarel_tellme_featureAssessment_presentation_chooseLevel_ChooseLevelViewModel2;

      CreatePassViewModel com_quatarel_tellme_featureAuth_presentation_createPass_CreatePassViewModel2;

      ForgotPassViewModel com_quatarel_tellme_featureAuth_presentation_forgotPass_ForgotPassViewModel2;

      LoginViewModel com_quatarel_tellme_featureAuth_presentation_login_LoginViewModel2;

      OTPViewModel com_quatarel_tellme_featureAuth_presentation_otp_OTPViewModel2;

      ResetPassViewModel com_quatarel_tellme_featureAuth_presentation_resetPass_ResetPassViewModel2;

      SignupViewModel com_quatarel_tellme_featureAuth_presentation_signup_SignupViewModel2;

      BillingViewModel com_quatarel_tellme_featureBilling_presentation_shop_BillingViewModel2;

      ExamViewModel com_quatarel_tellme_featureExam_presentation_exam_ExamViewModel2;

      GameViewModel com_quatarel_tellme_featureGame_presentation_game_GameViewModel2;

      GamificationViewModel com_quatarel_tellme_featureGamification_presentation_gamification_GamificationViewModel2;

      BookmarkedGrammarListViewModel com_quatarel_tellme_featureGlossary_presentation_bookmarkedGrammarList_BookmarkedGrammarListViewModel2;

      BookmarkedWordListViewModel com_quatarel_tellme_featureGlossary_presentation_bookmarkedWordList_BookmarkedWordListViewModel2;

      GlossaryViewModel com_quatarel_tellme_featureGlossary_presentation_glossary_GlossaryViewModel2;

      GrammarLevelsViewModel com_quatarel_tellme_featureGlossary_presentation_grammarLeves_GrammarLevelsViewModel2;

      GrammarListViewModel com_quatarel_tellme_featureGlossary_presentation_grammarList_GrammarListViewModel2;

      VocabularyViewModel com_quatarel_tellme_featureGlossary_presentation_vocabulary_VocabularyViewModel2;

      WordListViewModel com_quatarel_tellme_featureGlossary_presentation_wordList_WordListViewModel2;

      GrammarViewModel com_quatarel_tellme_featureGrammar_presentation_GrammarViewModel2;

      HomeViewModel com_quatarel_tellme_featureHome_presentation_home_HomeViewModel2;

      LanguagePickerViewModel com_quatarel_tellme_featureLanguagePicker_presentation_languagePicker_LanguagePickerViewModel2;

      DashboardLeagueViewModel com_quatarel_tellme_featureLeague_presentation_league_dashboard_DashboardLeagueViewModel2;

      LeagueViewModel com_quatarel_tellme_featureLeague_presentation_league_main_LeagueViewModel2;

      ProfileLeagueViewModel com_quatarel_tellme_featureLeague_presentation_league_profile_ProfileLeagueViewModel2;

      WaitingResponseViewModel com_quatarel_tellme_featureLesson_common_WaitingResponseViewModel2;

      ListeningViewModel com_quatarel_tellme_featureLesson_listening_presentation_ListeningViewModel2;

      SpeakingViewModel com_quatarel_tellme_featureLesson_speaking_presentation_SpeakingViewModel2;

      WritingViewModel com_quatarel_tellme_featureLesson_writing_presentation_WritingViewModel2;

      NotificationViewModel com_quatarel_tellme_featureNotification_NotificationViewModel2;

      ProfileInfoViewModel com_quatarel_tellme_featureProfile_presentation_profileInfo_ProfileInfoViewModel2;

      SetupProfileViewModel com_quatarel_tellme_featureProfile_presentation_setupProfile_SetupProfileViewModel2;

      QuizViewModel com_quatarel_tellme_featureQuiz_presentation_QuizViewModel2;

      SeasonViewModel com_quatarel_tellme_featureSeason_presentation_season_SeasonViewModel2;

      SettingsViewModel com_quatarel_tellme_featureSettings_presentation_SettingsViewModel2;

      OnboardingViewModel com_quatarel_tellme_featureSplash_presentation_onboarding_OnboardingViewModel2;

      SplashViewModel com_quatarel_tellme_featureSplash_presentation_splash_SplashViewModel2;
    }

    /**
     * One class serves all 41 view-model providers. An int chosen at construction selects what
     * get() builds, and dependencies are looked up through the stored containers only when get()
     * runs.
     */
    @SuppressWarnings("unchecked")
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Fixed for the provider's lifetime. Valid values are 0 to 40, assigned in initialize and
       * initialize2.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      /**
       * Builds a new view model on every call, because these providers are not wrapped in
       * DoubleCheck. Its arguments come from the root container's memoized providers, so all view
       * models share App, data stores and use cases. For example, id 3 returns a new
       * AssessmentViewModel holding the one AssessmentUseCase built by case 18.
       */
      @Override
      public T get() {
        switch (id) {
          case 0: // com.quatarel.tellme.featureAssessment.presentation.assessmentOption.AssessmentOptionViewModel
          // The first provideTellMeAppProvider.get() anywhere creates App from the application
          // Context (case 6), and later cases receive that same object.
          return (T) new AssessmentOptionViewModel(singletonCImpl.provideTellMeAppProvider.get(), singletonCImpl.provideDataStoreUserProvider.get());

          case 1: // com.quatarel.tellme.featureAssessment.presentation.assessmentResultDetail.AssessmentResultDetailViewModel
          return (T) new AssessmentResultDetailViewModel(singletonCImpl.provideTellMeAppProvider.get(), singletonCImpl.provideDataStoreUserProvider.get());

          case 2: // com.quatarel.tellme.featureAssessment.presentation.assessmentResult.AssessmentResultViewModel
          // The first AssessmentUseCase request builds the fake repository (19), then the real
          // repository (20), which needs AssessmentApi (21) and therefore Retrofit (3).
          return (T) new AssessmentResultViewModel(singletonCImpl.provideTellMeAppProvider.get(), singletonCImpl.provideAssessmentUseCaseProvider.get(), singletonCImpl.provideDataStoreUserProvider.get());

          case 3: // com.quatarel.tellme.featureAssessment.presentation.assessment.AssessmentViewModel
          return (T) new AssessmentViewModel(singletonCImpl.provideTellMeAppProvider.get(), singletonCImpl.provideAssessmentUseCaseProvider.get(), singletonCImpl.provideDataStoreUserProvider.get());

          case 4: // com.quatarel.tellme.featureBilling.presentation.shop.BillingViewModel
          // Reaching BillingUseCase (22) creates BillingRepoImpl (23) and BillingApi (24) on first
          // use, pulling in the shared Retrofit if it does not exist yet.
          return (T) new BillingViewModel(singletonCImpl.provideTellMeAppProvider.get(), singletonCImpl.provideBillingUseCaseProvider.get(), singletonCImpl.provideDataStoreUserProvider.get());

          case 5: // com.quatarel.tellme.featureGlossary.presentation.bookmarkedGrammarList.BookmarkedGrammarListViewModel
          // GlossaryUseCase (25) on first use also opens TellMeDB (29) and obtains five DAOs
          // through the root container's DAO methods.
          return (T) new BookmarkedGrammarListViewModel(singletonCImpl.provideTellMeAppProvider.get(), singletonCImpl.provideGlossaryUseCaseProvider.get());

          case 6: // com.quatarel.tellme.featureGlossary.presentation.bookmarkedWordList.BookmarkedWordListViewModel
          return (T) new BookmarkedWordListViewModel(singletonCImpl.provideTellMeAppProvider.get(), singletonCImpl.provideGlossaryUseCaseProvider.get());

          case 7: // com.quatarel.tellme.featureAssessment.presentation.chooseLevel.ChooseLevelViewModel
          return (T) new ChooseLevelViewModel(singletonCImpl.provideTellMeAppProvider.get(), singletonCImpl.provideAssessmentUseCaseProvider.get(), singletonCImpl.provideDataStoreUserProvider.get());

          case 8: // com.quatarel.tellme.featureAuth.presentation.createPass.CreatePassViewModel
          return (T) new CreatePassViewModel(singletonCImpl.provideTellMeAppProvider.get(), singletonCImpl.provideAuthUseCaseProvider.get());

          case 9: // com.quatarel.tellme.featureLeague.presentation.league.dashboard.DashboardLeagueViewModel
          return (T) new DashboardLeagueViewModel(singletonCImpl.provideTellMeAppProvider.get(), singletonCImpl.provideLeagueUseCaseProvider.get(), singletonCImpl.provideDataStoreUserProvider.get());

          case 10: // com.quatarel.tellme.featureExam.presentation.exam.ExamViewModel
          return (T) new ExamViewModel(singletonCImpl.provideTellMeAppProvider.get(), singletonCImpl.provideExamUseCaseProvider.get(), singletonCImpl.provideDataStoreUserProvider.get());

          case 11: // com.quatarel.tellme.featureAuth.presentation.forgotPass.ForgotPassViewModel
          return (T) new ForgotPassViewModel(singletonCImpl.provideTellMeAppProvider.get(), singletonCImpl.provideAuthUseCaseProvider.get(), singletonCImpl.provideDataStoreUserProvider.get());

          case 12: // com.quatarel.tellme.featureGame.presentation.game.GameViewModel
          // Takes only App, so creating it never builds Retrofit, the database or any repository.
          return (T) new GameViewModel(singletonCImpl.provideTellMeAppProvider.get());

          case 13: // com.quatarel.tellme.core.presentation.ui.common.GamificationModalViewModel
          // Passes this view-model container's SavedStateHandle, so every
          // GamificationModalViewModel receives the handle of the container that built it and not
          // one shared across view models.
          return (T) new GamificationModalViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.provideTellMeAppProvider.get(), singletonCImpl.provideCoreUseCaseProvider.get(), singletonCImpl.provideDataStoreUserProvider.get());

          case 14: // com.quatarel.tellme.featureGamification.presentation.gamification.GamificationViewModel
          // Needs both GamificationUseCase (44) and CoreUseCase (41). On first use, each pulls in
          // its own API over the one shared Retrofit.
          return (T) new GamificationViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.provideTellMeAppProvider.get(), singletonCImpl.provideGamificationUseCaseProvider.get(), singletonCImpl.provideCoreUseCaseProvider.get());

          case 15: // com.quatarel.tellme.featureGlossary.presentation.glossary.GlossaryViewModel
          return (T) new GlossaryViewModel(singletonCImpl.provideTellMeAppProvider.get(), singletonCImpl.provideGlossaryUseCaseProvider.get());

          case 16: // com.quatarel.tellme.featureGlossary.presentation.grammarLeves.GrammarLevelsViewModel
          return (T) new GrammarLevelsViewModel(singletonCImpl.provideTellMeAppProvider.get(), singletonCImpl.provideGlossaryUseCaseProvider.get());

          case 17: // com.quatarel.tellme.featureGlossary.presentation.grammarList.GrammarListViewModel
          return (T) new GrammarListViewModel(singletonCImpl.provideTellMeAppProvider.get(), singletonCImpl.provideGlossaryUseCaseProvider.get());

          case 18: // com.quatarel.tellme.featureGrammar.presentation.GrammarViewModel
          // GrammarViewModel depends on two use cases. GrammarRepoImpl (48) and GlossaryRepoImpl
          // (27) both read the same TellMeDB through the wordDao() and grammarDao() helpers.
          return (T) new GrammarViewModel(singletonCImpl.provideTellMeAppProvider.get(), singletonCImpl.provideGrammarUseCaseProvider.get(), singletonCImpl.provideGlossaryUseCaseProvider.get());

          case 19: // com.quatarel.tellme.featureHome.presentation.home.HomeViewModel
          // Has the widest dependency set of these cases. On a cold start it can trigger creation
          // of the core, profile and gamification chains, each ending at Retrofit.
          return (T) new HomeViewModel(singletonCImpl.provideTellMeAppProvider.get(), singletonCImpl.provideDataStoreUserProvider.get(), singletonCImpl.provideCoreUseCaseProvider.get(), singletonCImpl.provideProfileUseCaseProvider.get(), singletonCImpl.provideGamificationUseCaseProvider.get());

          case 20: // com.quatarel.tellme.featureLanguagePicker.presentation.languagePicker.LanguagePickerViewModel
          // Arguments are App, ProfileUseCase, DataStoreTellMe and DataStoreUser, in that order;
          // SettingsViewModel (case 32) takes the two data stores in the reverse order.
          return (T) new LanguagePickerViewModel(singletonCImpl.provideTellMeAppProvider.get(), singletonCImpl.provideProfileUseCaseProvider.get(), singletonCImpl.provideDataStoreTellMeProvider.get(), singletonCImpl.provideDataStoreUserProvider.get());

          case 21: // com.quatarel.tellme.featureLeague.presentation.league.main.LeagueViewModel
          return (T) new LeagueViewModel(singletonCImpl.provideTellMeAppProvider.get(), singletonCImpl.provideLeagueUseCaseProvider.get());

          case 22: // com.quatarel.tellme.featureLesson.listening.presentation.ListeningViewModel
          // Receives the same ListeningUseCase (54) for every ListeningViewModel, built over the
          // ListeningRepoImpl that LeagueUseCase also uses.
          return (T) new ListeningViewModel(singletonCImpl.provideTellMeAppProvider.get(), singletonCImpl.provideListeningUseCaseProvider.get(), singletonCImpl.provideDataStoreUserProvider.get());

          case 23: // com.quatarel.tellme.featureAuth.presentation.login.LoginViewModel
          return (T) new LoginViewModel(singletonCImpl.provideTellMeAppProvider.get(), singletonCImpl.provideAuthUseCaseProvider.get(), singletonCImpl.provideDataStoreUserProvider.get());

          case 24: // com.quatarel.tellme.featureNotification.NotificationViewModel
          return (T) new NotificationViewModel(singletonCImpl.provideTellMeAppProvider.get());

          case 25: // com.quatarel.tellme.featureAuth.presentation.otp.OTPViewModel
          return (T) new OTPViewModel(singletonCImpl.provideTellMeAppProvider.get(), singletonCImpl.provideAuthUseCaseProvider.get(), singletonCImpl.provideDataStoreUserProvider.get());

          case 26: // com.quatarel.tellme.featureSplash.presentation.onboarding.OnboardingViewModel
          return (T) new OnboardingViewModel(singletonCImpl.provideTellMeAppProvider.get(), singletonCImpl.provideDataStoreUserProvider.get());

          case 27: // com.quatarel.tellme.featureProfile.presentation.profileInfo.ProfileInfoViewModel
          return (T) new ProfileInfoViewModel(singletonCImpl.provideTellMeAppProvider.get(), singletonCImpl.provideProfileUseCaseProvider.get(), singletonCImpl.provideDataStoreUserProvider.get());

          case 28: // com.quatarel.tellme.featureLeague.presentation.league.profile.ProfileLeagueViewModel
          return (T) new ProfileLeagueViewModel(singletonCImpl.provideTellMeAppProvider.get(), singletonCImpl.provideLeagueUseCaseProvider.get(), singletonCImpl.provideDataStoreUserProvider.get());

          case 29: // com.quatarel.tellme.featureQuiz.presentation.QuizViewModel
          return (T) new QuizViewModel(singletonCImpl.provideTellMeAppProvider.get(), singletonCImpl.provideQuizUseCaseProvider.get(), singletonCImpl.provideCoreUseCaseProvider.get(), singletonCImpl.provideDataStoreUserProvider.get());

          case 30: // com.quatarel.tellme.featureAuth.presentation.resetPass.ResetPassViewModel
          return (T) new ResetPassViewModel(singletonCImpl.provideTellMeAppProvider.get(), singletonCImpl.provideAuthUseCaseProvider.get());

          case 31: // com.quatarel.tellme.featureSeason.presentation.season.SeasonViewModel
          return (T) new SeasonViewModel(singletonCImpl.provideTellMeAppProvider.get(), singletonCImpl.provideSeasonUseCaseProvider.get(), singletonCImpl.provideDataStoreUserProvider.get());

          case 32: // com.quatarel.tellme.featureSettings.presentation.SettingsViewModel
          // Data stores are passed as DataStoreUser then DataStoreTellMe, matching this
          // constructor's parameter order and not LanguagePickerViewModel's.
          return (T) new SettingsViewModel(singletonCImpl.provideTellMeAppProvider.get(), singletonCImpl.provideProfileUseCaseProvider.get(), singletonCImpl.provideDataStoreUserProvider.get(), singletonCImpl.provideDataStoreTellMeProvider.get());

          case 33: // com.quatarel.tellme.featureProfile.presentation.setupProfile.SetupProfileViewModel
          return (T) new SetupProfileViewModel(singletonCImpl.provideTellMeAppProvider.get(), singletonCImpl.provideProfileUseCaseProvider.get(), singletonCImpl.provideDataStoreUserProvider.get());

          case 34: // com.quatarel.tellme.featureAuth.presentation.signup.SignupViewModel
          return (T) new SignupViewModel(singletonCImpl.provideTellMeAppProvider.get(), singletonCImpl.provideAuthUseCaseProvider.get(), singletonCImpl.provideDataStoreUserProvider.get());

          case 35: // com.quatarel.tellme.featureLesson.speaking.presentation.SpeakingViewModel
          return (T) new SpeakingViewModel(singletonCImpl.provideTellMeAppProvider.get(), singletonCImpl.provideSpeakingUseCaseProvider.get(), singletonCImpl.provideDataStoreUserProvider.get());

          case 36: // com.quatarel.tellme.featureSplash.presentation.splash.SplashViewModel
          // SplashUseCase (63) builds SplashRepoImpl (64), which takes SplashApi and App, so
          // Retrofit must be constructible here as well.
          return (T) new SplashViewModel(singletonCImpl.provideTellMeAppProvider.get(), singletonCImpl.provideSplashUseCaseProvider.get(), singletonCImpl.provideCoreUseCaseProvider.get());

          case 37: // com.quatarel.tellme.featureGlossary.presentation.vocabulary.VocabularyViewModel
          return (T) new VocabularyViewModel(singletonCImpl.provideTellMeAppProvider.get(), singletonCImpl.provideGlossaryUseCaseProvider.get());

          case 38: // com.quatarel.tellme.featureLesson.common.WaitingResponseViewModel
          return (T) new WaitingResponseViewModel(singletonCImpl.provideTellMeAppProvider.get());

          case 39: // com.quatarel.tellme.featureGlossary.presentation.wordList.WordListViewModel
          return (T) new WordListViewModel(singletonCImpl.provideTellMeAppProvider.get(), singletonCImpl.provideGlossaryUseCaseProvider.get());

          case 40: // com.quatarel.tellme.featureLesson.writing.presentation.WritingViewModel
          return (T) new WritingViewModel(singletonCImpl.provideTellMeAppProvider.get(), singletonCImpl.provideWritingUseCaseProvider.get(), singletonCImpl.provideDataStoreUserProvider.get());

          // Reached only if a provider is given an id outside 0 to 40. The thrown AssertionError
          // carries the id, for example AssertionError(41).
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Container that outlives individual activity instances. It supplies one
   * ActivityRetainedLifecycle for its lifetime and creates activity builders parented on itself.
   */
  private static final class ActivityRetainedCImpl extends App_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Wrapped in DoubleCheck, so every getActivityRetainedLifecycle() call on this container
     * returns the same lifecycle. A different retained container gets a different one.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      // Sets up the lifecycle provider. The holder parameter is passed in, and the shown code does
      // not read it.
      initialize(savedStateHandleHolderParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck memoizes the result of case 0, so the lifecycle factory is called at most once
      // for this container.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    /**
     * Each call makes a new activity builder. Every activity container built from it shares this
     * retained container and thus one retained lifecycle.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * The first call creates the lifecycle through case 0, and later calls get the cached value.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Single-case provider for this scope. Only id 0 is valid.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle
          // Calls the library's lifecycle factory with no arguments. The enclosing DoubleCheck
          // keeps the result per retained container.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Any id other than 0 throws, reporting the id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Service container. It stores only the root container and offers no injection methods.
   */
  private static final class ServiceCImpl extends App_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;
    }
  }

  /**
   * Root container. It owns the ApplicationContextModule and one DoubleCheck-wrapped provider per
   * singleton binding, and it creates retained and service child builders. The network chain is
   * Gson (4) plus an OkHttp builder (5) into Retrofit (3), which then feeds every API, repository
   * and use case. Nothing is built until something first calls get().
   */
  private static final class SingletonCImpl extends App_HiltComponents.SingletonC {
    /**
     * The only external input to the graph. Cases 6 and 29 read the application Context from it,
     * one to create App and one to open TellMeDB.
     */
    private final ApplicationContextModule applicationContextModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * One Gson instance, shared by Retrofit (case 3), AssessmentRepoImpl (case 20) and
     * ProfileRepoImpl (case 52).
     */
    private Provider<Gson> provideGsonBuilderProvider;

    private Provider<Retrofit> providesRetrofitProvider;

    private Provider<ListeningApi> provideListeningApiProvider;

    private Provider<ListeningRepoImpl> providesListeningRepoProvider;

    private Provider<SendResponseListeningUseCase> provideSendUserResponseListeningUseCaseProvider;

    private Provider<SpeakingApi> provideSpeakingApiProvider;

    private Provider<SpeakingRepoImpl> providesSpeakingRepoProvider;

    private Provider<SendUserResponseUseCase> provideSendUserResponseSpeakingUseCaseProvider;

    private Provider<WritingApi> provideWritingApiProvider;

    private Provider<WritingRepoImpl> providesWritingRepoProvider;

    private Provider<SendResponseWritingUseCase> provideSendResponseWritingUseCaseProvider;

    private Provider<FirebaseCrashlytics> provideFirebaseCrashlyticsProvider;

    /**
     * A fake repository provider exists for assessment, glossary, auth, exam, profile and quiz.
     * Each matching use case receives both the fake and the real repository, and the choice
     * between them is made inside UseCaseModule.
     */
    private Provider<FakeAssessmentRepoImpl> providesFakeAssessmentRepoProvider;

    private Provider<AssessmentApi> providesAssessmentApiProvider;

    private Provider<AssessmentRepoImpl> providesAssessmentRepoProvider;

    private Provider<AssessmentUseCase> provideAssessmentUseCaseProvider;

    private Provider<BillingApi> provideBillingApiProvider;

    private Provider<BillingRepoImpl> provideBillingRepoProvider;

    private Provider<BillingUseCase> provideBillingUseCaseProvider;

    private Provider<FakeGlossaryRepoImpl> providesFakeGlossaryRepoProvider;

    private Provider<GlossaryApi> providesGlossaryApiProvider;

    /**
     * The one TellMeDB for this graph. All seven DAO helpers read it, so every DAO is derived from
     * the same database object.
     */
    private Provider<TellMeDB> provideAppDatabaseProvider;

    private Provider<GlossaryRepoImpl> providesGlossaryRepoProvider;

    private Provider<GlossaryUseCase> provideGlossaryUseCaseProvider;

    private Provider<FakeAuthRepoImpl> providesFakeAuthRepoProvider;

    private Provider<AuthApi> providesAuthApiProvider;

    private Provider<AuthRepoImpl> providesAuthRepoProvider;

    private Provider<AuthUseCase> provideAuthUseCaseProvider;

    private Provider<LeagueApi> provideLeagueApiProvider;

    private Provider<LeagueRepoImpl> providesLeagueRepoProvider;

    private Provider<LeagueUseCase> provideLeagueUseCaseProvider;

    private Provider<FakeExamRepoImpl> providesFakeExamRepoProvider;

    private Provider<ExamApi> providesExamApiProvider;

    private Provider<ExamRepoImpl> providesExamRepoProvider;

    private Provider<ExamUseCase> provideExamUseCaseProvider;

    private Provider<CoreApi> provideCoreApiProvider;

    private Provider<CoreRepoImpl> providesCoreRepoProvider;

    private Provider<CoreUseCase> provideCoreUseCaseProvider;

    private Provider<GamificationApi> providesGamificationApiProvider;

    private Provider<GamificationRepoImpl> providesGamificationRepoProvider;

    private Provider<GamificationUseCase> provideGamificationUseCaseProvider;

    private Provider<GrammarApi> providesGrammarApiProvider;

    private Provider<GrammarRepoImpl> providesGrammarRepoProvider;

    private Provider<GrammarUseCase> provideGrammarUseCaseProvider;

    private Provider<FakeProfileRepoImpl> providesFakeProfileRepoProvider;

    private Provider<ProfileApi> providesProfileApiProvider;

    private Provider<ProfileRepoImpl> providesProfileRepoProvider;

    private Provider<ProfileUseCase> provideProfileUseCaseProvider;

    private Provider<ListeningUseCase> provideListeningUseCaseProvider;

    private Provider<FakeQuizRepoImpl> providesFakeQuizRepoProvider;

    private Provider<QuizApi> providesQuizApiProvider;

    private Provider<QuizRepoImpl> providesQuizRepoProvider;

    private Provider<QuizUseCase> provideQuizUseCaseProvider;

    private Provider<SeasonApi> provideSeasonApiProvider;

    private Provider<SeasonRepoImpl> providesSeasonRepoProvider;

    private Provider<SeasonUseCase> provideSeasonUseCaseProvider;

    private Provider<SpeakingUseCase> provideSpeakingUseCaseProvider;

    private Provider<SplashApi> providesSplashApiProvider;

    private Provider<SplashRepoImpl> providesSplashRepoProvider;

    private Provider<SplashUseCase> provideSplashUseCaseProvider;

    private Provider<WritingUseCase> provideWritingUseCaseProvider;

    /**
     * The binding type is OkHttpClient.Builder, not a built client. Retrofit (case 3) receives
     * this single memoized builder object.
     */
    private Provider<OkHttpClient.Builder> provideOkHttpClientProvider;

    /**
     * Memoized App instance from case 6. Most view models, the OkHttp builder, both data stores
     * and SplashRepoImpl all receive this same object.
     */
    private Provider<App> provideTellMeAppProvider;

    private Provider<AuthAndHeaderInterceptor> provideHeaderInterceptorProvider;

    private Provider<DataStoreTellMe> provideDataStoreTellMeProvider;

    private Provider<DataStoreUser> provideDataStoreUserProvider;

    /**
     * A singleton shared by MainActivity injection and by the AuthAndHeaderInterceptor in case 7.
     */
    private Provider<NavigationManager> providesNavigationManagerProvider;

    /**
     * Stores the module, then assigns all 67 providers in three passes (ids 0 to 66). No provider
     * is invoked during construction, so nothing is built until the first get().
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);
      initialize2(applicationContextModuleParam);
      initialize3(applicationContextModuleParam);
    }

    /**
     * Returns a new HiltWorkerFactory on each call, built from an empty map, so this graph
     * registers no worker entries with it. It is called from injectApp2.
     */
    private HiltWorkerFactory hiltWorkerFactory() {
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(ImmutableMap.of());
    }

    /**
     * Not memoized: each call asks DatabaseModule for a DAO from the shared TellMeDB. It is called
     * only from inside memoized providers, here once when GlossaryRepoImpl (27) is built.
     */
    private CategoryDao categoryDao() {
      return DatabaseModule_ProvideCategoryDaoFactory.provideCategoryDao(provideAppDatabaseProvider.get());
    }

    private SubcategoryDao subcategoryDao() {
      return DatabaseModule_ProvideSubcategoryDaoFactory.provideSubcategoryDao(provideAppDatabaseProvider.get());
    }

    /**
     * Called by both GlossaryRepoImpl (27) and GrammarRepoImpl (48), so DatabaseModule's factory
     * runs once per repository. Both calls use the same TellMeDB.
     */
    private WordDao wordDao() {
      return DatabaseModule_ProvideWordDaoFactory.provideWordDao(provideAppDatabaseProvider.get());
    }

    private GrammarLevelDao grammarLevelDao() {
      return DatabaseModule_ProvideGrammarLevelDaoFactory.provideGrammarLevelDao(provideAppDatabaseProvider.get());
    }

    /**
     * Like wordDao(), it is called when building both the glossary and the grammar repositories,
     * each time against the one memoized database.
     */
    private GrammarDao grammarDao() {
      return DatabaseModule_ProvideGrammarDaoFactory.provideGrammarDao(provideAppDatabaseProvider.get());
    }

    /**
     * Used only by LeagueRepoImpl (35). Calling it triggers creation of TellMeDB (29) if no other
     * consumer has done so yet.
     */
    private LeagueDao leagueDao() {
      return DatabaseModule_ProvideLeagueDaoFactory.provideLeagueDao(provideAppDatabaseProvider.get());
    }

    /**
     * Used only by SeasonRepoImpl (60), which receives it along with SeasonApi.
     */
    private SeasonDao seasonDao() {
      return DatabaseModule_ProvideSeasonDaoFactory.provideSeasonDao(provideAppDatabaseProvider.get());
    }

    /**
     * Wraps each SwitchingProvider in DoubleCheck so every binding is created at most once per
     * SingletonCImpl. Assignment order does not have to follow dependency order, because
     * SwitchingProvider reads sibling fields only when get() runs. All three initialize methods
     * must still finish before the first get(), or a field read would find null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      this.provideGsonBuilderProvider = DoubleCheck.provider(new SwitchingProvider<Gson>(singletonCImpl, 4));
      // App is assigned second but has id 6. The id only selects the switch case and has nothing
      // to do with assignment order.
      this.provideTellMeAppProvider = DoubleCheck.provider(new SwitchingProvider<App>(singletonCImpl, 6));
      this.provideDataStoreTellMeProvider = DoubleCheck.provider(new SwitchingProvider<DataStoreTellMe>(singletonCImpl, 8));
      this.provideDataStoreUserProvider = DoubleCheck.provider(new SwitchingProvider<DataStoreUser>(singletonCImpl, 9));
      this.providesNavigationManagerProvider = DoubleCheck.provider(new SwitchingProvider<NavigationManager>(singletonCImpl, 10));
      // The header interceptor (7) depends on three providers assigned above it (8, 9, 10), but it
      // resolves them only when get() is first called.
      this.provideHeaderInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<AuthAndHeaderInterceptor>(singletonCImpl, 7));
      this.provideOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient.Builder>(singletonCImpl, 5));
      // Retrofit (3) resolves Gson (4) and the OkHttp builder (5) lazily. Assigning it before its
      // dependents' fields is fine because nothing calls get() during construction.
      this.providesRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 3));
      this.provideListeningApiProvider = DoubleCheck.provider(new SwitchingProvider<ListeningApi>(singletonCImpl, 2));
      this.providesListeningRepoProvider = DoubleCheck.provider(new SwitchingProvider<ListeningRepoImpl>(singletonCImpl, 1));
      // Id 0 heads the chain 0, 1, 2, 3. The first sendUserResponseListeningUseCase() call builds
      // ListeningRepoImpl, then ListeningApi, then Retrofit, then Gson, the OkHttp builder, App
      // and the interceptor, and each is cached as it is made.
      this.provideSendUserResponseListeningUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<SendResponseListeningUseCase>(singletonCImpl, 0));
      this.provideSpeakingApiProvider = DoubleCheck.provider(new SwitchingProvider<SpeakingApi>(singletonCImpl, 13));
      this.providesSpeakingRepoProvider = DoubleCheck.provider(new SwitchingProvider<SpeakingRepoImpl>(singletonCImpl, 12));
      this.provideSendUserResponseSpeakingUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<SendUserResponseUseCase>(singletonCImpl, 11));
      this.provideWritingApiProvider = DoubleCheck.provider(new SwitchingProvider<WritingApi>(singletonCImpl, 16));
      this.providesWritingRepoProvider = DoubleCheck.provider(new SwitchingProvider<WritingRepoImpl>(singletonCImpl, 15));
      this.provideSendResponseWritingUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<SendResponseWritingUseCase>(singletonCImpl, 14));
      // Crashlytics (17) has no dependencies in this graph. It is first built when MainActivity is
      // injected or when something else first asks for it.
      this.provideFirebaseCrashlyticsProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseCrashlytics>(singletonCImpl, 17));
      this.providesFakeAssessmentRepoProvider = DoubleCheck.provider(new SwitchingProvider<FakeAssessmentRepoImpl>(singletonCImpl, 19));
      this.providesAssessmentApiProvider = DoubleCheck.provider(new SwitchingProvider<AssessmentApi>(singletonCImpl, 21));
      this.providesAssessmentRepoProvider = DoubleCheck.provider(new SwitchingProvider<AssessmentRepoImpl>(singletonCImpl, 20));
      // AssessmentUseCase (18) is assigned last in its group of four, after the fake (19), API
      // (21) and real repository (20) it depends on; the ids list the use case before its
      // dependencies.
      this.provideAssessmentUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<AssessmentUseCase>(singletonCImpl, 18));
      this.provideBillingApiProvider = DoubleCheck.provider(new SwitchingProvider<BillingApi>(singletonCImpl, 24));
      this.provideBillingRepoProvider = DoubleCheck.provider(new SwitchingProvider<BillingRepoImpl>(singletonCImpl, 23));
      this.provideBillingUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<BillingUseCase>(singletonCImpl, 22));
    }

    /**
     * Second pass. It covers glossary, auth, league, exam, core, gamification and grammar
     * bindings, ids 25 to 49, and keeps the same lazy, memoized pattern.
     */
    @SuppressWarnings("unchecked")
    private void initialize2(final ApplicationContextModule applicationContextModuleParam) {
      this.providesFakeGlossaryRepoProvider = DoubleCheck.provider(new SwitchingProvider<FakeGlossaryRepoImpl>(singletonCImpl, 26));
      this.providesGlossaryApiProvider = DoubleCheck.provider(new SwitchingProvider<GlossaryApi>(singletonCImpl, 28));
      // The database provider reads the application Context straight from the module (case 29),
      // not through App, so opening TellMeDB does not need App to be created first.
      this.provideAppDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<TellMeDB>(singletonCImpl, 29));
      this.providesGlossaryRepoProvider = DoubleCheck.provider(new SwitchingProvider<GlossaryRepoImpl>(singletonCImpl, 27));
      this.provideGlossaryUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GlossaryUseCase>(singletonCImpl, 25));
      this.providesFakeAuthRepoProvider = DoubleCheck.provider(new SwitchingProvider<FakeAuthRepoImpl>(singletonCImpl, 31));
      this.providesAuthApiProvider = DoubleCheck.provider(new SwitchingProvider<AuthApi>(singletonCImpl, 33));
      this.providesAuthRepoProvider = DoubleCheck.provider(new SwitchingProvider<AuthRepoImpl>(singletonCImpl, 32));
      this.provideAuthUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<AuthUseCase>(singletonCImpl, 30));
      this.provideLeagueApiProvider = DoubleCheck.provider(new SwitchingProvider<LeagueApi>(singletonCImpl, 36));
      this.providesLeagueRepoProvider = DoubleCheck.provider(new SwitchingProvider<LeagueRepoImpl>(singletonCImpl, 35));
      // LeagueUseCase (34) also needs providesListeningRepoProvider from the first pass. It is set
      // because the constructor runs all passes before any get().
      this.provideLeagueUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<LeagueUseCase>(singletonCImpl, 34));
      this.providesFakeExamRepoProvider = DoubleCheck.provider(new SwitchingProvider<FakeExamRepoImpl>(singletonCImpl, 38));
      this.providesExamApiProvider = DoubleCheck.provider(new SwitchingProvider<ExamApi>(singletonCImpl, 40));
      this.providesExamRepoProvider = DoubleCheck.provider(new SwitchingProvider<ExamRepoImpl>(singletonCImpl, 39));
      this.provideExamUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<ExamUseCase>(singletonCImpl, 37));
      this.provideCoreApiProvider = DoubleCheck.provider(new SwitchingProvider<CoreApi>(singletonCImpl, 43));
      this.providesCoreRepoProvider = DoubleCheck.provider(new SwitchingProvider<CoreRepoImpl>(singletonCImpl, 42));
      // CoreUseCase (41) joins CoreRepoImpl with both data stores. It is shared by the home, quiz,
      // splash and both gamification view models.
      this.provideCoreUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<CoreUseCase>(singletonCImpl, 41));
      this.providesGamificationApiProvider = DoubleCheck.provider(new SwitchingProvider<GamificationApi>(singletonCImpl, 46));
      this.providesGamificationRepoProvider = DoubleCheck.provider(new SwitchingProvider<GamificationRepoImpl>(singletonCImpl, 45));
      this.provideGamificationUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GamificationUseCase>(singletonCImpl, 44));
      this.providesGrammarApiProvider = DoubleCheck.provider(new SwitchingProvider<GrammarApi>(singletonCImpl, 49));
      this.providesGrammarRepoProvider = DoubleCheck.provider(new SwitchingProvider<GrammarRepoImpl>(singletonCImpl, 48));
      this.provideGrammarUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GrammarUseCase>(singletonCImpl, 47));
    }

    /**
     * Final pass. It covers profile, listening, quiz, season, speaking, splash and writing
     * bindings, ids 50 to 66, completing the range that SwitchingProvider.get() handles.
     */
    @SuppressWarnings("unchecked")
    private void initialize3(final ApplicationContextModule applicationContextModuleParam) {
      this.providesFakeProfileRepoProvider = DoubleCheck.provider(new SwitchingProvider<FakeProfileRepoImpl>(singletonCImpl, 51));
      this.providesProfileApiProvider = DoubleCheck.provider(new SwitchingProvider<ProfileApi>(singletonCImpl, 53));
      this.providesProfileRepoProvider = DoubleCheck.provider(new SwitchingProvider<ProfileRepoImpl>(singletonCImpl, 52));
      this.provideProfileUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<ProfileUseCase>(singletonCImpl, 50));
      // ListeningUseCase (54) reuses the memoized ListeningRepoImpl from id 1, so it wraps the
      // same repository as SendResponseListeningUseCase and LeagueUseCase.
      this.provideListeningUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<ListeningUseCase>(singletonCImpl, 54));
      this.providesFakeQuizRepoProvider = DoubleCheck.provider(new SwitchingProvider<FakeQuizRepoImpl>(singletonCImpl, 56));
      this.providesQuizApiProvider = DoubleCheck.provider(new SwitchingProvider<QuizApi>(singletonCImpl, 58));
      this.providesQuizRepoProvider = DoubleCheck.provider(new SwitchingProvider<QuizRepoImpl>(singletonCImpl, 57));
      this.provideQuizUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<QuizUseCase>(singletonCImpl, 55));
      this.provideSeasonApiProvider = DoubleCheck.provider(new SwitchingProvider<SeasonApi>(singletonCImpl, 61));
      this.providesSeasonRepoProvider = DoubleCheck.provider(new SwitchingProvider<SeasonRepoImpl>(singletonCImpl, 60));
      this.provideSeasonUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<SeasonUseCase>(singletonCImpl, 59));
      this.provideSpeakingUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<SpeakingUseCase>(singletonCImpl, 62));
      this.providesSplashApiProvider = DoubleCheck.provider(new SwitchingProvider<SplashApi>(singletonCImpl, 65));
      this.providesSplashRepoProvider = DoubleCheck.provider(new SwitchingProvider<SplashRepoImpl>(singletonCImpl, 64));
      this.provideSplashUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<SplashUseCase>(singletonCImpl, 63));
      // WritingUseCase (66) shares WritingRepoImpl (15) with SendResponseWritingUseCase (14).
      this.provideWritingUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<WritingUseCase>(singletonCImpl, 66));
    }

    /**
     * Member injection for App. It delegates to injectApp2, which currently sets only the worker
     * factory.
     */
    @Override
    public void injectApp(App app) {
      injectApp2(app);
    }

    /**
     * Returns an empty set of booleans for this Hilt option, contributing no value to it.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    /**
     * Each call returns a new retained-scope builder tied to this root container. This is the
     * first step toward activity, fragment and view containers.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * Each call returns a new service builder parented directly on the root.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Exposes the memoized listening send use case to callers outside constructor injection. Every
     * call returns the object cached by DoubleCheck for id 0.
     */
    @Override
    public SendResponseListeningUseCase sendUserResponseListeningUseCase() {
      return provideSendUserResponseListeningUseCaseProvider.get();
    }

    /**
     * Returns the memoized result of id 11, built over SpeakingRepoImpl (12), the same repository
     * instance that SpeakingUseCase (62) uses.
     */
    @Override
    public SendUserResponseUseCase sendUserResponseUseCase() {
      return provideSendUserResponseSpeakingUseCaseProvider.get();
    }

    /**
     * Returns the memoized result of id 14. Like the other two entry points, it triggers the full
     * Retrofit chain on first use if nothing has built it yet.
     */
    @Override
    public SendResponseWritingUseCase sendResponseWritingUseCase() {
      return provideSendResponseWritingUseCaseProvider.get();
    }

    /**
     * Sets the worker factory and returns the same App. Because hiltWorkerFactory() is not
     * memoized, each injectApp call installs a newly created factory.
     */
    private App injectApp2(App instance) {
      App_MembersInjector.injectWorkerFactory(instance, hiltWorkerFactory());
      return instance;
    }

    /**
     * Single dispatch class for ids 0 to 66. get() builds exactly one binding per call. The
     * enclosing DoubleCheck caches the result, so each case normally runs at most once per
     * SingletonCImpl.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Every case reads its dependencies through other memoized providers, so building one
        // binding can build a chain. For example, a first request for id 24 builds BillingApi from
        // Retrofit (3), which in turn builds Gson (4) and the OkHttp builder (5).
        switch (id) {
          case 0: // com.quatarel.tellme.featureLesson.listening.domain.useCase.SendResponseListeningUseCase
          // Takes the memoized ListeningRepoImpl. UseCaseModule decides how the use case wraps it.
          return (T) UseCaseModule_ProvideSendUserResponseListeningUseCaseFactory.provideSendUserResponseListeningUseCase(singletonCImpl.providesListeningRepoProvider.get());

          case 1: // com.quatarel.tellme.featureLesson.listening.data.remote.repo.ListeningRepoImpl
          return (T) RepoModule_ProvidesListeningRepoFactory.providesListeningRepo(singletonCImpl.provideListeningApiProvider.get());

          case 2: // com.quatarel.tellme.featureLesson.listening.data.remote.ListeningApi
          return (T) RetrofitModule_ProvideListeningApiFactory.provideListeningApi(singletonCImpl.providesRetrofitProvider.get());

          case 3: // retrofit2.Retrofit
          // Needs Gson and the OkHttp builder. Every API case from 2 to 65 goes through this one
          // Retrofit, so all APIs share one base configuration.
          return (T) RetrofitModule_ProvidesRetrofitFactory.providesRetrofit(singletonCImpl.provideGsonBuilderProvider.get(), singletonCImpl.provideOkHttpClientProvider.get());

          case 4: // com.google.gson.Gson
          // No inputs; the factory returns the Gson that Retrofit and two repositories share.
          return (T) RetrofitModule_ProvideGsonBuilderFactory.provideGsonBuilder();

          case 5: // okhttp3.OkHttpClient.Builder
          // Combines App with the header interceptor. Building the interceptor here in turn
          // creates both data stores and the NavigationManager.
          return (T) RetrofitModule_ProvideOkHttpClientFactory.provideOkHttpClient(singletonCImpl.provideTellMeAppProvider.get(), singletonCImpl.provideHeaderInterceptorProvider.get());

          case 6: // com.quatarel.tellme.core.common.App
          // Obtains the Context from the module and passes it to AppModule, which produces the App
          // instance that most other bindings receive.
          return (T) AppModule_ProvideTellMeAppFactory.provideTellMeApp(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 7: // com.quatarel.tellme.core.data.util.AuthAndHeaderInterceptor
          // The interceptor receives both data stores and NavigationManager. It is created at most
          // once and then shared through the single OkHttp builder.
          return (T) RetrofitModule_ProvideHeaderInterceptorFactory.provideHeaderInterceptor(singletonCImpl.provideDataStoreTellMeProvider.get(), singletonCImpl.provideDataStoreUserProvider.get(), singletonCImpl.providesNavigationManagerProvider.get());

          case 8: // com.quatarel.tellme.core.data.dataStore.DataStoreTellMe
          // Built from App (case 6), so the first data-store request also creates App if needed.
          return (T) DataModule_ProvideDataStoreTellMeFactory.provideDataStoreTellMe(singletonCImpl.provideTellMeAppProvider.get());

          case 9: // com.quatarel.tellme.core.data.dataStore.DataStoreUser
          return (T) DataModule_ProvideDataStoreUserFactory.provideDataStoreUser(singletonCImpl.provideTellMeAppProvider.get());

          case 10: // com.quatarel.tellme.core.presentation.base.NavigationManager
          // No inputs. The one instance goes to the interceptor and to every injected
          // MainActivity.
          return (T) RetrofitModule_ProvidesNavigationManagerFactory.providesNavigationManager();

          case 11: // com.quatarel.tellme.featureLesson.speaking.domain.useCase.SendUserResponseUseCase
          return (T) UseCaseModule_ProvideSendUserResponseSpeakingUseCaseFactory.provideSendUserResponseSpeakingUseCase(singletonCImpl.providesSpeakingRepoProvider.get());

          case 12: // com.quatarel.tellme.featureLesson.speaking.data.repo.SpeakingRepoImpl
          return (T) RepoModule_ProvidesSpeakingRepoFactory.providesSpeakingRepo(singletonCImpl.provideSpeakingApiProvider.get());

          case 13: // com.quatarel.tellme.featureLesson.speaking.data.remote.SpeakingApi
          return (T) RetrofitModule_ProvideSpeakingApiFactory.provideSpeakingApi(singletonCImpl.providesRetrofitProvider.get());

          case 14: // com.quatarel.tellme.featureLesson.writing.domain.useCase.SendResponseWritingUseCase
          return (T) UseCaseModule_ProvideSendResponseWritingUseCaseFactory.provideSendResponseWritingUseCase(singletonCImpl.providesWritingRepoProvider.get());

          case 15: // com.quatarel.tellme.featureLesson.writing.data.repo.WritingRepoImpl
          return (T) RepoModule_ProvidesWritingRepoFactory.providesWritingRepo(singletonCImpl.provideWritingApiProvider.get());

          case 16: // com.quatarel.tellme.featureLesson.writing.data.remote.WritingApi
          return (T) RetrofitModule_ProvideWritingApiFactory.provideWritingApi(singletonCImpl.providesRetrofitProvider.get());

          case 17: // com.google.firebase.crashlytics.FirebaseCrashlytics
          // No inputs. AppModule's factory supplies the instance, and DoubleCheck keeps it for the
          // whole graph.
          return (T) AppModule_ProvideFirebaseCrashlyticsFactory.provideFirebaseCrashlytics();

          case 18: // com.quatarel.tellme.featureAssessment.domain.useCase.AssessmentUseCase
          // Builds both repositories before the use case, so the real AssessmentRepoImpl and its
          // API are created even if UseCaseModule ends up using only the fake.
          return (T) UseCaseModule_ProvideAssessmentUseCaseFactory.provideAssessmentUseCase(singletonCImpl.providesFakeAssessmentRepoProvider.get(), singletonCImpl.providesAssessmentRepoProvider.get());

          case 19: // com.quatarel.tellme.featureAssessment.data.repo.FakeAssessmentRepoImpl
          // The fake assessment repository has no dependencies here, unlike the fake auth and
          // profile repositories, which take DataStoreUser.
          return (T) FakeRepoModule_ProvidesFakeAssessmentRepoFactory.providesFakeAssessmentRepo();

          case 20: // com.quatarel.tellme.featureAssessment.data.repo.AssessmentRepoImpl
          // The real repository gets the shared Gson as well as its API.
          return (T) RepoModule_ProvidesAssessmentRepoFactory.providesAssessmentRepo(singletonCImpl.providesAssessmentApiProvider.get(), singletonCImpl.provideGsonBuilderProvider.get());

          case 21: // com.quatarel.tellme.featureAssessment.data.remote.AssessmentApi
          return (T) RetrofitModule_ProvidesAssessmentApiFactory.providesAssessmentApi(singletonCImpl.providesRetrofitProvider.get());

          case 22: // com.quatarel.tellme.featureBilling.domain.useCase.BillingUseCase
          return (T) UseCaseModule_ProvideBillingUseCaseFactory.provideBillingUseCase(singletonCImpl.provideBillingRepoProvider.get());

          case 23: // com.quatarel.tellme.featureBilling.data.repo.BillingRepoImpl
          return (T) RepoModule_ProvideBillingRepoFactory.provideBillingRepo(singletonCImpl.provideBillingApiProvider.get());

          case 24: // com.quatarel.tellme.featureBilling.data.remote.BillingApi
          return (T) RetrofitModule_ProvideBillingApiFactory.provideBillingApi(singletonCImpl.providesRetrofitProvider.get());

          case 25: // com.quatarel.tellme.featureGlossary.domain.useCase.GlossaryUseCase
          // Same fake-plus-real pattern as assessment. Building it creates the real
          // GlossaryRepoImpl, and so opens TellMeDB and obtains five DAOs.
          return (T) UseCaseModule_ProvideGlossaryUseCaseFactory.provideGlossaryUseCase(singletonCImpl.providesFakeGlossaryRepoProvider.get(), singletonCImpl.providesGlossaryRepoProvider.get());

          case 26: // com.quatarel.tellme.featureGlossary.data.repo.FakeGlossaryRepoImpl
          return (T) FakeRepoModule_ProvidesFakeGlossaryRepoFactory.providesFakeGlossaryRepo();

          case 27: // com.quatarel.tellme.featureGlossary.data.repo.GlossaryRepoImpl
          // Calls five DAO helpers in this order: category, subcategory, word, grammar level,
          // grammar. Each helper runs DatabaseModule's factory against the one memoized TellMeDB.
          return (T) RepoModule_ProvidesGlossaryRepoFactory.providesGlossaryRepo(singletonCImpl.providesGlossaryApiProvider.get(), singletonCImpl.categoryDao(), singletonCImpl.subcategoryDao(), singletonCImpl.wordDao(), singletonCImpl.grammarLevelDao(), singletonCImpl.grammarDao());

          case 28: // com.quatarel.tellme.featureGlossary.data.datasource.remote.GlossaryApi
          return (T) RetrofitModule_ProvidesGlossaryApiFactory.providesGlossaryApi(singletonCImpl.providesRetrofitProvider.get());

          case 29: // com.quatarel.tellme.core.data.local.TellMeDB
          // Opens the database from the module's Context. It runs at most once per graph, and
          // every DAO helper depends on it.
          return (T) DatabaseModule_ProvideAppDatabaseFactory.provideAppDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 30: // com.quatarel.tellme.featureAuth.domain.useCase.AuthUseCase
          return (T) UseCaseModule_ProvideAuthUseCaseFactory.provideAuthUseCase(singletonCImpl.providesFakeAuthRepoProvider.get(), singletonCImpl.providesAuthRepoProvider.get());

          case 31: // com.quatarel.tellme.featureAuth.data.repo.FakeAuthRepoImpl
          // The fake auth repository receives DataStoreUser, the same memoized instance as the
          // real one below.
          return (T) FakeRepoModule_ProvidesFakeAuthRepoFactory.providesFakeAuthRepo(singletonCImpl.provideDataStoreUserProvider.get());

          case 32: // com.quatarel.tellme.featureAuth.data.repo.AuthRepoImpl
          // Combines AuthApi (33) with DataStoreUser. AuthUseCase (30) receives this together with
          // the fake from case 31.
          return (T) RepoModule_ProvidesAuthRepoFactory.providesAuthRepo(singletonCImpl.providesAuthApiProvider.get(), singletonCImpl.provideDataStoreUserProvider.get());

          case 33: // com.quatarel.tellme.featureAuth.data.remote.dto.AuthApi
          return (T) RetrofitModule_ProvidesAuthApiFactory.providesAuthApi(singletonCImpl.providesRetrofitProvider.get());

          case 34: // com.quatarel.tellme.featureLeague.domain.useCase.LeagueUseCase
          // Passes the memoized ListeningRepoImpl (1) in addition to the league repository.
          // Creating the league use case first therefore also builds the listening chain.
          return (T) UseCaseModule_ProvideLeagueUseCaseFactory.provideLeagueUseCase(singletonCImpl.providesLeagueRepoProvider.get(), singletonCImpl.providesListeningRepoProvider.get());

          case 35: // com.quatarel.tellme.featureLeague.data.repo.LeagueRepoImpl
          // Needs LeagueApi and a DAO from leagueDao(), so it touches both Retrofit and TellMeDB.
          return (T) RepoModule_ProvidesLeagueRepoFactory.providesLeagueRepo(singletonCImpl.provideLeagueApiProvider.get(), singletonCImpl.leagueDao());

          case 36: // com.quatarel.tellme.featureLeague.data.remote.LeagueApi
          return (T) RetrofitModule_ProvideLeagueApiFactory.provideLeagueApi(singletonCImpl.providesRetrofitProvider.get());

          case 37: // com.quatarel.tellme.featureExam.domain.useCase.ExamUseCase
          return (T) UseCaseModule_ProvideExamUseCaseFactory.provideExamUseCase(singletonCImpl.providesFakeExamRepoProvider.get(), singletonCImpl.providesExamRepoProvider.get());

          case 38: // com.quatarel.tellme.featureExam.data.repo.FakeExamRepoImpl
          return (T) FakeRepoModule_ProvidesFakeExamRepoFactory.providesFakeExamRepo();

          case 39: // com.quatarel.tellme.featureExam.data.repo.ExamRepoImpl
          return (T) RepoModule_ProvidesExamRepoFactory.providesExamRepo(singletonCImpl.providesExamApiProvider.get());

          case 40: // com.quatarel.tellme.featureExam.data.remote.ExamApi
          return (T) RetrofitModule_ProvidesExamApiFactory.providesExamApi(singletonCImpl.providesRetrofitProvider.get());

          case 41: // com.quatarel.tellme.core.domain.useCase.CoreUseCase
          // Combines CoreRepoImpl with both data stores. The data stores are the same instances
          // held by the interceptor and the view models.
          return (T) UseCaseModule_ProvideCoreUseCaseFactory.provideCoreUseCase(singletonCImpl.providesCoreRepoProvider.get(), singletonCImpl.provideDataStoreTellMeProvider.get(), singletonCImpl.provideDataStoreUserProvider.get());

          case 42: // com.quatarel.tellme.core.data.repo.CoreRepoImpl
          return (T) RepoModule_ProvidesCoreRepoFactory.providesCoreRepo(singletonCImpl.provideCoreApiProvider.get());

          case 43: // com.quatarel.tellme.core.data.remote.CoreApi
          return (T) RetrofitModule_ProvideCoreApiFactory.provideCoreApi(singletonCImpl.providesRetrofitProvider.get());

          case 44: // com.quatarel.tellme.featureGamification.domain.useCase.GamificationUseCase
          return (T) UseCaseModule_ProvideGamificationUseCaseFactory.provideGamificationUseCase(singletonCImpl.providesGamificationRepoProvider.get());

          case 45: // com.quatarel.tellme.featureGamification.data.repo.GamificationRepoImpl
          return (T) RepoModule_ProvidesGamificationRepoFactory.providesGamificationRepo(singletonCImpl.providesGamificationApiProvider.get());

          case 46: // com.quatarel.tellme.featureGamification.data.remote.GamificationApi
          return (T) RetrofitModule_ProvidesGamificationApiFactory.providesGamificationApi(singletonCImpl.providesRetrofitProvider.get());

          case 47: // com.quatarel.tellme.featureGrammar.domain.useCase.GrammarUseCase
          return (T) UseCaseModule_ProvideGrammarUseCaseFactory.provideGrammarUseCase(singletonCImpl.providesGrammarRepoProvider.get());

          case 48: // com.quatarel.tellme.featureGrammar.data.repo.GrammarRepoImpl
          // Reads WordDao and GrammarDao from the same database that GlossaryRepoImpl uses, plus
          // DataStoreUser and GrammarApi.
          return (T) RepoModule_ProvidesGrammarRepoFactory.providesGrammarRepo(singletonCImpl.providesGrammarApiProvider.get(), singletonCImpl.wordDao(), singletonCImpl.grammarDao(), singletonCImpl.provideDataStoreUserProvider.get());

          case 49: // com.quatarel.tellme.featureGrammar.data.remote.GrammarApi
          return (T) RetrofitModule_ProvidesGrammarApiFactory.providesGrammarApi(singletonCImpl.providesRetrofitProvider.get());

          case 50: // com.quatarel.tellme.featureProfile.domain.useCase.ProfileUseCase
          // Fake and real profile repositories are both built, and the real one adds ProfileApi,
          // DataStoreUser and the shared Gson.
          return (T) UseCaseModule_ProvideProfileUseCaseFactory.provideProfileUseCase(singletonCImpl.providesFakeProfileRepoProvider.get(), singletonCImpl.providesProfileRepoProvider.get());

          case 51: // com.quatarel.tellme.featureProfile.data.repo.FakeProfileRepoImpl
          return (T) FakeRepoModule_ProvidesFakeProfileRepoFactory.providesFakeProfileRepo(singletonCImpl.provideDataStoreUserProvider.get());

          case 52: // com.quatarel.tellme.featureProfile.data.repo.ProfileRepoImpl
          // The third argument is the shared Gson, the same instance given to Retrofit and
          // AssessmentRepoImpl.
          return (T) RepoModule_ProvidesProfileRepoFactory.providesProfileRepo(singletonCImpl.providesProfileApiProvider.get(), singletonCImpl.provideDataStoreUserProvider.get(), singletonCImpl.provideGsonBuilderProvider.get());

          case 53: // com.quatarel.tellme.featureProfile.data.remote.ProfileApi
          return (T) RetrofitModule_ProvidesProfileApiFactory.providesProfileApi(singletonCImpl.providesRetrofitProvider.get());

          case 54: // com.quatarel.tellme.featureLesson.listening.domain.useCase.ListeningUseCase
          // Reuses the memoized ListeningRepoImpl from case 1 rather than building a second
          // repository.
          return (T) UseCaseModule_ProvideListeningUseCaseFactory.provideListeningUseCase(singletonCImpl.providesListeningRepoProvider.get());

          case 55: // com.quatarel.tellme.featureQuiz.domain.useCase.QuizUseCase
          return (T) UseCaseModule_ProvideQuizUseCaseFactory.provideQuizUseCase(singletonCImpl.providesFakeQuizRepoProvider.get(), singletonCImpl.providesQuizRepoProvider.get());

          case 56: // com.quatarel.tellme.featureQuiz.data.repository.FakeQuizRepoImpl
          return (T) FakeRepoModule_ProvidesFakeQuizRepoFactory.providesFakeQuizRepo();

          case 57: // com.quatarel.tellme.featureQuiz.data.repository.QuizRepoImpl
          return (T) RepoModule_ProvidesQuizRepoFactory.providesQuizRepo(singletonCImpl.providesQuizApiProvider.get());

          case 58: // com.quatarel.tellme.featureQuiz.data.remote.QuizApi
          return (T) RetrofitModule_ProvidesQuizApiFactory.providesQuizApi(singletonCImpl.providesRetrofitProvider.get());

          case 59: // com.quatarel.tellme.featureSeason.domain.useCase.SeasonUseCase
          return (T) UseCaseModule_ProvideSeasonUseCaseFactory.provideSeasonUseCase(singletonCImpl.providesSeasonRepoProvider.get());

          case 60: // com.quatarel.tellme.featureSeason.data.repo.SeasonRepoImpl
          // Takes SeasonApi and a SeasonDao derived from the shared TellMeDB.
          return (T) RepoModule_ProvidesSeasonRepoFactory.providesSeasonRepo(singletonCImpl.provideSeasonApiProvider.get(), singletonCImpl.seasonDao());

          case 61: // com.quatarel.tellme.featureSeason.data.remote.SeasonApi
          return (T) RetrofitModule_ProvideSeasonApiFactory.provideSeasonApi(singletonCImpl.providesRetrofitProvider.get());

          case 62: // com.quatarel.tellme.featureLesson.speaking.domain.useCase.SpeakingUseCase
          return (T) UseCaseModule_ProvideSpeakingUseCaseFactory.provideSpeakingUseCase(singletonCImpl.providesSpeakingRepoProvider.get());

          case 63: // com.quatarel.tellme.featureSplash.domain.useCase.SplashUseCase
          return (T) UseCaseModule_ProvideSplashUseCaseFactory.provideSplashUseCase(singletonCImpl.providesSplashRepoProvider.get());

          case 64: // com.quatarel.tellme.featureSplash.data.repository.SplashRepoImpl
          // Besides its API, the splash repository receives App, the same object created in case
          // 6.
          return (T) RepoModule_ProvidesSplashRepoFactory.providesSplashRepo(singletonCImpl.providesSplashApiProvider.get(), singletonCImpl.provideTellMeAppProvider.get());

          case 65: // com.quatarel.tellme.featureSplash.data.remote.SplashApi
          return (T) RetrofitModule_ProvidesSplashApiFactory.providesSplashApi(singletonCImpl.providesRetrofitProvider.get());

          case 66: // com.quatarel.tellme.featureLesson.writing.domain.useCase.WritingUseCase
          // Reuses WritingRepoImpl from case 15, shared with the writing send use case (14).
          return (T) UseCaseModule_ProvideWritingUseCaseFactory.provideWritingUseCase(singletonCImpl.providesWritingRepoProvider.get());

          // Any id outside 0 to 66 throws an AssertionError carrying that id. The ids assigned in
          // the three initialize passes are the only valid ones.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
