package com.lanrinia.android;

import com.lanrinia.android.detailscreen.view.ArticlePaginationDetail_GeneratedInjector;
import com.lanrinia.android.interest.view.KInterestSelectionActivity_GeneratedInjector;
import com.lanrinia.android.kotlin.comment_module.comment.view.CommentsFragment_GeneratedInjector;
import com.lanrinia.android.kotlin.comment_module.reply.view.RepliesFragment_GeneratedInjector;
import com.lanrinia.android.kotlin.delete.DeleteAccountActivity_GeneratedInjector;
import com.lanrinia.android.kotlin.di.AppModule;
import com.lanrinia.android.kotlin.setting.SettingCityScreen_GeneratedInjector;
import com.lanrinia.android.kotlin.setting.SettingInterestScreen_GeneratedInjector;
import com.lanrinia.android.kotlin.subscription.planpage.view.PlanPageFragment_GeneratedInjector;
import com.lanrinia.android.kotlin.subscription.view.PlanActivity_GeneratedInjector;
import com.lanrinia.android.kotlin.subscription.viewmodel.SubscriptionViewModel_HiltModules;
import com.lanrinia.android.splash.SplashActivity_GeneratedInjector;
import com.lanrinia.android.userflow.view.UserFlowActivity_GeneratedInjector;
import com.lanrinia.android.userflow.viewmodel.UserFlowViewModel_HiltModules;
import com.lanrinia.android.userjourneycity.view.KCitySelectionActivity_GeneratedInjector;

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
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * The nested types form the component tree. SingletonC is the parent of ActivityRetainedC and
 * ServiceC. ActivityRetainedC is the parent of ActivityC and ViewModelC. ActivityC is the parent
 * of FragmentC and ViewC, and FragmentC is the parent of ViewWithFragmentC. The private
 * constructor prevents instances.
 */
public final class IEApplication_HiltComponents {
  private IEApplication_HiltComponents() {
  }

  /**
   * Each builder module does two things. It declares its subcomponent as a child of whichever
   * component installs the module. It also binds the generated builder to Hilt's builder
   * interface, which is how Hilt's component managers create children.
   */
  @dagger.Module(
      subcomponents = IEApplication_HiltComponents.ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  @dagger.Module(
      subcomponents = IEApplication_HiltComponents.ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  @dagger.Module(
      subcomponents = IEApplication_HiltComponents.ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  @dagger.Module(
      subcomponents = IEApplication_HiltComponents.ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  @dagger.Module(
      subcomponents = IEApplication_HiltComponents.ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  @dagger.Module(
      subcomponents = IEApplication_HiltComponents.FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  @dagger.Module(
      subcomponents = IEApplication_HiltComponents.ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * ServiceC installs no modules, so services see only bindings inherited from SingletonC.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * The ViewModel KeyModules sit here, and the matching BindsModules sit in ViewModelC. Both must
   * be added or removed together for each Hilt ViewModel.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          IEApplication_HiltComponents.ActivityCBuilderModule.class,
          IEApplication_HiltComponents.ViewModelCBuilderModule.class,
          SubscriptionViewModel_HiltModules.KeyModule.class,
          UserFlowViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, ActivityComponentManager.ActivityComponentBuilderEntryPoint, ActivityRetainedComponent, GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * ActivityC implements one injector interface per injected activity. An injected activity whose
   * interface is not listed here cannot be injected.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          IEApplication_HiltComponents.FragmentCBuilderModule.class,
          IEApplication_HiltComponents.ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements ArticlePaginationDetail_GeneratedInjector, KInterestSelectionActivity_GeneratedInjector, DeleteAccountActivity_GeneratedInjector, SettingCityScreen_GeneratedInjector, SettingInterestScreen_GeneratedInjector, PlanActivity_GeneratedInjector, SplashActivity_GeneratedInjector, UserFlowActivity_GeneratedInjector, KCitySelectionActivity_GeneratedInjector, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, ActivityComponent, GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * A ViewModelC is created per ViewModel from ActivityRetainedC, so ViewModels outlive
   * configuration changes but not the retained activity scope.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          SubscriptionViewModel_HiltModules.BindsModule.class,
          UserFlowViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements HiltViewModelFactory.ViewModelFactoriesEntryPoint, ViewModelComponent, GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ViewModelComponentBuilder {
    }
  }

  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * FragmentC implements one injector interface per injected fragment.
   */
  @Subcomponent(
      modules = IEApplication_HiltComponents.ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements PlanPageFragment_GeneratedInjector, CommentsFragment_GeneratedInjector, RepliesFragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends FragmentComponentBuilder {
    }
  }

  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  @Component(
      modules = {
          AppModule.class,
          ApplicationContextModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          IEApplication_HiltComponents.ActivityRetainedCBuilderModule.class,
          IEApplication_HiltComponents.ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements IEApplication_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }
}
