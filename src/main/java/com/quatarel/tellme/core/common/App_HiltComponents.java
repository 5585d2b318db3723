/*
 * Defines the dependency-injection component tree: one singleton root and seven subcomponents, one
 * for each Hilt scope (application, activity-retained, view model, activity, fragment, view,
 * view-with-fragment and service). Each builder module names a subcomponent and binds its Builder
 * to Hilt's matching builder interface. The component that installs that module becomes the
 * parent, giving the chain SingletonC to ActivityRetainedC to ActivityC to FragmentC to
 * ViewWithFragmentC, with ServiceC under SingletonC, ViewModelC under ActivityRetainedC and ViewC
 * under ActivityC. Each child sees its ancestors' bindings, so where a binding is installed bounds
 * both its lifetime and who may inject it. Entry-point interfaces on the components let framework
 * classes and workers pull objects out without constructor injection.
 */
package com.quatarel.tellme.core.common;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.quatarel.tellme.core.common.di.AppModule;
import com.quatarel.tellme.core.data.di.DataModule;
import com.quatarel.tellme.core.data.di.DatabaseModule;
import com.quatarel.tellme.core.data.di.FakeRepoModule;
import com.quatarel.tellme.core.data.di.RepoModule;
import com.quatarel.tellme.core.data.di.RetrofitModule;
import com.quatarel.tellme.core.domain.di.UseCaseModule;
import com.quatarel.tellme.core.presentation.main.MainActivity_GeneratedInjector;
import com.quatarel.tellme.core.presentation.ui.common.GamificationModalViewModel_HiltModules;
import com.quatarel.tellme.featureAssessment.presentation.assessment.AssessmentViewModel_HiltModules;
import com.quatarel.tellme.featureAssessment.presentation.assessmentOption.AssessmentOptionViewModel_HiltModules;
import com.quatarel.tellme.featureAssessment.presentation.assessmentResult.AssessmentResultViewModel_HiltModules;
import com.quatarel.tellme.featureAssessment.presentation.assessmentResultDetail.AssessmentResultDetailViewModel_HiltModules;
import com.quatarel.tellme.featureAssessment.presentation.chooseLevel.ChooseLevelViewModel_HiltModules;
import com.quatarel.tellme.featureAuth.presentation.createPass.CreatePassViewModel_HiltModules;
import com.quatarel.tellme.featureAuth.presentation.forgotPass.ForgotPassViewModel_HiltModules;
import com.quatarel.tellme.featureAuth.presentation.login.LoginViewModel_HiltModules;
import com.quatarel.tellme.featureAuth.presentation.otp.OTPViewModel_HiltModules;
import com.quatarel.tellme.featureAuth.presentation.resetPass.ResetPassViewModel_HiltModules;
import com.quatarel.tellme.featureAuth.presentation.signup.SignupViewModel_HiltModules;
import com.quatarel.tellme.featureBilling.presentation.shop.BillingViewModel_HiltModules;
import com.quatarel.tellme.featureExam.presentation.exam.ExamViewModel_HiltModules;
import com.quatarel.tellme.featureGame.presentation.game.GameViewModel_HiltModules;
import com.quatarel.tellme.featureGamification.presentation.gamification.GamificationViewModel_HiltModules;
import com.quatarel.tellme.featureGlossary.presentation.bookmarkedGrammarList.BookmarkedGrammarListViewModel_HiltModules;
import com.quatarel.tellme.featureGlossary.presentation.bookmarkedWordList.BookmarkedWordListViewModel_HiltModules;
import com.quatarel.tellme.featureGlossary.presentation.glossary.GlossaryViewModel_HiltModules;
import com.quatarel.tellme.featureGlossary.presentation.grammarLeves.GrammarLevelsViewModel_HiltModules;
import com.quatarel.tellme.featureGlossary.presentation.grammarList.GrammarListViewModel_HiltModules;
import com.quatarel.tellme.featureGlossary.presentation.vocabulary.VocabularyViewModel_HiltModules;
import com.quatarel.tellme.featureGlossary.presentation.wordList.WordListViewModel_HiltModules;
import com.quatarel.tellme.featureGrammar.presentation.GrammarViewModel_HiltModules;
import com.quatarel.tellme.featureHome.presentation.home.HomeViewModel_HiltModules;
import com.quatarel.tellme.featureLanguagePicker.presentation.languagePicker.LanguagePickerViewModel_HiltModules;
import com.quatarel.tellme.featureLeague.presentation.league.dashboard.DashboardLeagueViewModel_HiltModules;
import com.quatarel.tellme.featureLeague.presentation.league.main.LeagueViewModel_HiltModules;
import com.quatarel.tellme.featureLeague.presentation.league.profile.ProfileLeagueViewModel_HiltModules;
import com.quatarel.tellme.featureLesson.common.WaitingResponseViewModel_HiltModules;
import com.quatarel.tellme.featureLesson.listening.presentation.ListeningViewModel_HiltModules;
import com.quatarel.tellme.featureLesson.listening.worker.VoiceUploadWorkerListeningEntryPoint;
import com.quatarel.tellme.featureLesson.speaking.presentation.SpeakingViewModel_HiltModules;
import com.quatarel.tellme.featureLesson.speaking.worker.VoiceUploadWorkerEntryPoint;
import com.quatarel.tellme.featureLesson.writing.presentation.WritingViewModel_HiltModules;
import com.quatarel.tellme.featureLesson.writing.worker.UploadWorkerWritingEntryPoint;
import com.quatarel.tellme.featureNotification.NotificationViewModel_HiltModules;
import com.quatarel.tellme.featureProfile.presentation.profileInfo.ProfileInfoViewModel_HiltModules;
import com.quatarel.tellme.featureProfile.presentation.setupProfile.SetupProfileViewModel_HiltModules;
import com.quatarel.tellme.featureQuiz.presentation.QuizViewModel_HiltModules;
import com.quatarel.tellme.featureSeason.presentation.season.SeasonViewModel_HiltModules;
import com.quatarel.tellme.featureSettings.presentation.SettingsViewModel_HiltModules;
import com.quatarel.tellme.featureSplash.presentation.onboarding.OnboardingViewModel_HiltModules;
import com.quatarel.tellme.featureSplash.presentation.splash.SplashViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Dagger derives the concrete graph from these abstract nested declarations at build time, so
 * adding a scope, module or entry point means editing the annotations and interface lists here.
 */
public final class App_HiltComponents {
  /**
   * Private so the holder is never instantiated; only its nested static types are used.
   */
  private App_HiltComponents() {
  }

  /**
   * Listing ViewWithFragmentC under subcomponents makes its Builder injectable in whichever
   * component installs this module, here only FragmentC, which makes FragmentC its parent.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Exposes the builder as ViewWithFragmentComponentBuilder, the type FragmentC hands out
     * through ViewWithFragmentComponentBuilderEntryPoint; without it that lookup would have no
     * binding.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed only in ActivityC, so each fragment component is created under an activity component
   * and can inject activity-level bindings.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Lets FragmentComponentManager obtain the builder as the generic FragmentComponentBuilder
     * through ActivityC's FragmentComponentBuilderEntryPoint.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed only in ActivityC, so ViewC is a sibling of FragmentC: views injected through it see
   * activity and higher bindings but none from a fragment.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Binds the concrete builder to ViewComponentBuilder, the type ViewComponentManager fetches
     * through ActivityC's ViewComponentBuilderEntryPoint.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC rather than ActivityC, so view models are built under a
   * component that outlives activity recreation and cannot reach activity, fragment or view
   * bindings.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Binds the builder to ViewModelComponentBuilder, which HiltViewModelFactory uses to create a
     * ViewModelC when it builds a view model.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, making each ActivityC a child of the retained component so
   * activities also see the SavedStateHandle and retained-lifecycle bindings installed there.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Lets ActivityComponentManager get the builder through ActivityRetainedC's
     * ActivityComponentBuilderEntryPoint.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in SingletonC, so retained components hang directly off the application graph.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Reached through SingletonC's ActivityRetainedComponentBuilderEntryPoint wrapper, which is
     * how the retained component manager builds ActivityRetainedC.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in SingletonC, so each service component sits directly under the application one,
   * with no activity or retained bindings in reach.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * ServiceComponentManager fetches this builder through SingletonC's
     * ServiceComponentBuilderEntryPoint.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  @Singleton
  @Component(
      modules = {
          AppModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          ApplicationContextModule.class,
          DataModule.class,
          DatabaseModule.class,
          FakeRepoModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          RepoModule.class,
          RetrofitModule.class,
          UseCaseModule.class
      }
  )
  public abstract static class SingletonC implements App_GeneratedInjector,
      VoiceUploadWorkerListeningEntryPoint,
      VoiceUploadWorkerEntryPoint,
      UploadWorkerWritingEntryPoint,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Holds each view model's BindsModule plus Hilt's ViewModel module; these contribute the view
   * model bindings that HiltViewModelFactory retrieves through ViewModelFactoriesEntryPoint.
   * Because this is a child of ActivityRetainedC, view models can inject singleton and retained
   * bindings but nothing from an activity, fragment or view.
   */
  @Subcomponent(
      modules = {
          AssessmentOptionViewModel_HiltModules.BindsModule.class,
          AssessmentResultDetailViewModel_HiltModules.BindsModule.class,
          AssessmentResultViewModel_HiltModules.BindsModule.class,
          AssessmentViewModel_HiltModules.BindsModule.class,
          BillingViewModel_HiltModules.BindsModule.class,
          BookmarkedGrammarListViewModel_HiltModules.BindsModule.class,
          BookmarkedWordListViewModel_HiltModules.BindsModule.class,
          ChooseLevelViewModel_HiltModules.BindsModule.class,
          CreatePassViewModel_HiltModules.BindsModule.class,
          DashboardLeagueViewModel_HiltModules.BindsModule.class,
          ExamViewModel_HiltModules.BindsModule.class,
          ForgotPassViewModel_HiltModules.BindsModule.class,
          GameViewModel_HiltModules.BindsModule.class,
          GamificationModalViewModel_HiltModules.BindsModule.class,
          GamificationViewModel_HiltModules.BindsModule.class,
          GlossaryViewModel_HiltModules.BindsModule.class,
          GrammarLevelsViewModel_HiltModules.BindsModule.class,
          GrammarListViewModel_HiltModules.BindsModule.class,
          GrammarViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          LanguagePickerViewModel_HiltModules.BindsModule.class,
          LeagueViewModel_HiltModules.BindsModule.class,
          ListeningViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          NotificationViewModel_HiltModules.BindsModule.class,
          OTPViewModel_HiltModules.BindsModule.class,
          OnboardingViewModel_HiltModules.BindsModule.class,
          ProfileInfoViewModel_HiltModules.BindsModule.class,
          ProfileLeagueViewModel_HiltModules.BindsModule.class,
          QuizViewModel_HiltModules.BindsModule.class,
          ResetPassViewModel_HiltModules.BindsModule.class,
          SeasonViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          SetupProfileViewModel_HiltModules.BindsModule.class,
          SignupViewModel_HiltModules.BindsModule.class,
          SpeakingViewModel_HiltModules.BindsModule.class,
          SplashViewModel_HiltModules.BindsModule.class,
          VocabularyViewModel_HiltModules.BindsModule.class,
          WaitingResponseViewModel_HiltModules.BindsModule.class,
          WordListViewModel_HiltModules.BindsModule.class,
          WritingViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Declares no methods of its own; Dagger implements the setters and build() inherited from
    // ViewModelComponentBuilder.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Activity-lifetime component: it parents FragmentC and ViewC through its two builder modules
   * and adds Hilt's activity and default view-model-factory modules. Implementing
   * MainActivity_GeneratedInjector is how MainActivity receives its injected fields. The entry
   * points let the fragment and view component managers and the default view-model factory reach
   * into this graph.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Obtained through ActivityCBuilderModule's binding in ActivityRetainedC; the activity
    // instance is handed to it before build().
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Survives configuration changes and parents both ActivityC and ViewModelC. The view model
   * KeyModules listed here pair by name with the BindsModules in ViewModelC. The keys tell
   * HiltViewModelFactory which view model classes Hilt can build, and it then looks up the
   * matching binding in ViewModelC. The SavedStateHandle and retained-lifecycle wrappers installed
   * here become injectable in every component below.
   */
  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          AssessmentOptionViewModel_HiltModules.KeyModule.class,
          AssessmentResultDetailViewModel_HiltModules.KeyModule.class,
          AssessmentResultViewModel_HiltModules.KeyModule.class,
          AssessmentViewModel_HiltModules.KeyModule.class,
          BillingViewModel_HiltModules.KeyModule.class,
          BookmarkedGrammarListViewModel_HiltModules.KeyModule.class,
          BookmarkedWordListViewModel_HiltModules.KeyModule.class,
          ChooseLevelViewModel_HiltModules.KeyModule.class,
          CreatePassViewModel_HiltModules.KeyModule.class,
          DashboardLeagueViewModel_HiltModules.KeyModule.class,
          ExamViewModel_HiltModules.KeyModule.class,
          ForgotPassViewModel_HiltModules.KeyModule.class,
          GameViewModel_HiltModules.KeyModule.class,
          GamificationModalViewModel_HiltModules.KeyModule.class,
          GamificationViewModel_HiltModules.KeyModule.class,
          GlossaryViewModel_HiltModules.KeyModule.class,
          GrammarLevelsViewModel_HiltModules.KeyModule.class,
          GrammarListViewModel_HiltModules.KeyModule.class,
          GrammarViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          LanguagePickerViewModel_HiltModules.KeyModule.class,
          LeagueViewModel_HiltModules.KeyModule.class,
          ListeningViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          NotificationViewModel_HiltModules.KeyModule.class,
          OTPViewModel_HiltModules.KeyModule.class,
          OnboardingViewModel_HiltModules.KeyModule.class,
          ProfileInfoViewModel_HiltModules.KeyModule.class,
          ProfileLeagueViewModel_HiltModules.KeyModule.class,
          QuizViewModel_HiltModules.KeyModule.class,
          ResetPassViewModel_HiltModules.KeyModule.class,
          SeasonViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class,
          SetupProfileViewModel_HiltModules.KeyModule.class,
          SignupViewModel_HiltModules.KeyModule.class,
          SpeakingViewModel_HiltModules.KeyModule.class,
          SplashViewModel_HiltModules.KeyModule.class,
          VocabularyViewModel_HiltModules.KeyModule.class,
          WaitingResponseViewModel_HiltModules.KeyModule.class,
          WordListViewModel_HiltModules.KeyModule.class,
          WritingViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Built through the entry point on SingletonC; all its methods come from
    // ActivityRetainedComponentBuilder.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Has no modules, so a view injected through it gets only what ActivityC and its ancestors
   * provide, plus the view passed to its builder.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Created via ViewCBuilderModule in ActivityC; the view instance is passed to it before
     * build().
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Apart from the fragment given to its builder and the ViewWithFragmentC builder, its bindings
   * come from ActivityC and above. FragmentEntryPoint gives fragments the default view-model
   * factory setup, so fragment view models are resolved through the same retained graph as
   * activity ones.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Reached from FragmentComponentManager via ActivityC's FragmentComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Child of FragmentC with no modules: views created inside a fragment can inject fragment,
   * activity and application bindings, whereas ViewC stops at the activity.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Bound as ViewWithFragmentComponentBuilder in ViewWithFragmentCBuilderModule and declares
     * nothing beyond that inherited contract.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Service-lifetime component directly under SingletonC and with no modules, so services see only
   * application-wide bindings plus the service passed to the builder.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * Obtained through ServiceCBuilderModule's binding in SingletonC; its methods are inherited
     * from ServiceComponentBuilder.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }
}
