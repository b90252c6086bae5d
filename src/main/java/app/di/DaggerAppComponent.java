/*
 * Wires the app's objects by hand, one class per level. Builder makes SingletonCImpl from the
 * application context module. SingletonCImpl hands out builders for the activity-retained,
 * activity, fragment, service and view-model levels, each of which keeps only a reference back to
 * the singleton. Shared objects come from numbered SwitchingProvider cases wrapped in DoubleCheck.
 * View models use cases 100 and up without that wrapper. The inject methods push these objects
 * into screens, fragments, services and receivers through setters and injector helpers. Small
 * per-screen objects, such as analytics wrappers, are built anew each time.
 */
package app.di;

import analytics.AppIconAnalytics;
import analytics.FavoritesAnalytics;
import analytics.LoginAnalytics;
import analytics.LoginFragmentAnalytics;
import analytics.LoginPhoneAnalytics;
import analytics.MainAnalytics;
import analytics.PaymentsAnalytics;
import analytics.PromoCodeAnalytics;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import app.analytics.Analytics;
import app.analytics.NotificationAnalytics;
import app.analytics.UniversalDialogAnalytics;
import app.analytics.WaitDriverOfferAnalytics;
import app.cache.MemoryCache;
import app.debug.DebugManagerWrapper;
import app.di.providers.ApiProvider;
import app.di.providers.NetworkFactoryProvider;
import app.di.providers.OkHttpClientProvider;
import app.di.providers.ProvidesModule;
import app.di.providers.RemoteConfigProvider;
import app.di.providers.RemoteServiceSettingsProvider;
import app.di.providers.SplashViewProvider;
import app.di.providers.TripTrackerProvider;
import app.images.PictureCache;
import app.interactors.EmergencyPhonesInteractor;
import app.location.LocationCenter;
import app.notification.NotificationCenter;
import app.notification.SoundManager;
import app.offerdialog.WaitDriverOfferDialog;
import app.orders.AnalyticsInteractor;
import app.orders.AuctionOffersRepository;
import app.orders.AuctionOffersRepositoryImpl;
import app.orders.AuthInteractor;
import app.orders.AuthInteractorImpl;
import app.orders.CountryInteractor;
import app.orders.NavigateInteractor;
import app.orders.OnboardingInteractor;
import app.orders.OrderFlow;
import app.orders.OrderFlowImpl;
import app.orders.PhoneInteractor;
import app.orders.PushMessagesInteractor;
import app.orders.PushMessagesInteractorImpl;
import app.orders.SessionInteractor;
import app.orders.SessionInteractorImpl;
import app.orders.SettingsInteractor;
import app.orders.TariffsInteractor;
import app.orders.TemplatesRepository;
import app.orders.TemplatesRepositoryImpl;
import app.orders.TripDetailsInteractor;
import app.orders.TripFieldsHandlerManager;
import app.orders.TripsInteractor;
import app.orders.TripsInteractorImpl;
import app.remotestring.RemoteStringManager;
import app.remotestring.RemoteStringManagerImpl;
import app.storage.AuthDataRepository;
import app.storage.JsonSerializer;
import app.storage.PrefsLocalDataSource;
import app.storage.Storage;
import app.tracking.AnalyticsTracker;
import app.wear.WearManager;
import auth.AuthPresenter;
import base.DialogHolder;
import cache.DataLoader;
import com.priravik.priravik.CloneApplication;
import com.priravik.priravik.api.ApiClient;
import com.priravik.priravik.api.CookieHolder;
import com.priravik.priravik.api.WebSocketService;
import com.priravik.priravik.feature.about.AboutActivity;
import com.priravik.priravik.feature.address_search.AddressSearchActivity;
import com.priravik.priravik.feature.address_search.AddressSearchActivityInjector;
import com.priravik.priravik.feature.address_search.DebtInfoAnalytics;
import com.priravik.priravik.feature.camera.TakePhotoActivity;
import com.priravik.priravik.feature.chat.ChatActivity;
import com.priravik.priravik.feature.cities.CitiesActivity;
import com.priravik.priravik.feature.cities.CitiesActivityInjector;
import com.priravik.priravik.feature.cities.CitiesHelper;
import com.priravik.priravik.feature.confirm_driver.ConfirmDriverActivity;
import com.priravik.priravik.feature.confirm_driver.ConfirmDriverActivityInjector;
import com.priravik.priravik.feature.confirm_driver.ConfirmDriverViewModel;
import com.priravik.priravik.feature.core.BaseActivity;
import com.priravik.priravik.feature.core.BaseActivity2;
import com.priravik.priravik.feature.core.BaseScreenInjector;
import com.priravik.priravik.feature.core.BaseViewFragment;
import com.priravik.priravik.feature.core.CoreActivityInjector;
import com.priravik.priravik.feature.core.FragmentInjector;
import com.priravik.priravik.feature.core.ScreenInjector;
import com.priravik.priravik.feature.loader.LoaderActivity;
import com.priravik.priravik.feature.login.AssistedViewModelFactory;
import com.priravik.priravik.feature.login.LoginActivity;
import com.priravik.priravik.feature.login.LoginActivity_MembersInjector;
import com.priravik.priravik.feature.login.LoginDialogFragment_MembersInjector;
import com.priravik.priravik.feature.login.LoginFragment;
import com.priravik.priravik.feature.login.LoginFragment_MembersInjector;
import com.priravik.priravik.feature.login.LoginPhoneFragment;
import com.priravik.priravik.feature.login.LoginPhoneHelper;
import com.priravik.priravik.feature.main.MainActivityHelper;
import com.priravik.priravik.feature.main.MainActivityV2;
import com.priravik.priravik.feature.main.MainActivity_MembersInjector;
import com.priravik.priravik.feature.main.favorites.FavoritesFragment;
import com.priravik.priravik.feature.main.favorites.FavoritesFragment_MembersInjector;
import com.priravik.priravik.feature.main.favorites.FavoritesViewModel;
import com.priravik.priravik.feature.options.additional.AdditionalOptionsActivity;
import com.priravik.priravik.feature.payments.account.AccountActivity;
import com.priravik.priravik.feature.options.additional.AdditionalOptionsViewModel;
import com.priravik.priravik.feature.order_service.OrderServiceAnalytics;
import com.priravik.priravik.feature.order_service.OrderServiceViewModel;
import com.priravik.priravik.feature.order_service.RoutePointsViewModel;
import com.priravik.priravik.feature.payments.account.details.PaymentDetailsViewModel;
import com.priravik.priravik.feature.payments.panel.PaymentMethodsViewModel;
import com.priravik.priravik.feature.preferences.AppIconManager;
import com.priravik.priravik.feature.preferences.Preferences;
import com.priravik.priravik.feature.receivers.NotificationBroadcastReceiver;
import com.priravik.priravik.feature.receivers.ScheduledNotificationReceiver;
import com.priravik.priravik.feature.services.PlaySoundService;
import com.priravik.priravik.feature.services.tracking.TrackingService;
import com.priravik.priravik.feature.splash.SplashScreen;
import com.priravik.priravik.utils.applinks.AppIconActivity;
import com.priravik.priravik.utils.applinks.AppLinkViewModel;
import com.priravik.push.google.PushService;
import com.priravik.push.google.PushServiceInjector;
import com.priravik.tools.remoteconfig.RemoteConfigManager;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;
import emergency.EmergencyPhonesFieldInjector;
import emergency.EmergencyPhonesFragment;
import favorites.ShortcutCreator;
import geo.LocationTracker;
import helpers.ActivityHelper;
import host.HostManager;
import interactors.ActivityInteractor;
import interactors.PaymentsInteractor;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import orders.NotificationsInteractor;
import orders.SocketMessagesInteractor;
import payments.details.PaymentDetailsFragment;
import preferences.Prefs;
import push.NotificationPushHandler;
import push.PushHandler;
import receivers.NetworkManager;
import receivers.NotificationReceiverFieldInjector;
import receivers.ScheduledNotificationReceiverFieldInjector;
import repositories.CityRepository;
import services.ActivityService;
import services.CitiesService;
import services.DriverService;
import services.SuggestionsService;
import storage.KasproRepository;

/**
 * The app's component, written in the form Hilt generates (hilt-android 2.48.1): one class per level, each creating
 * what its level hands out. Application-wide single instances are created once, on first use.
 */
public final class DaggerAppComponent {
  /** The view models that screens get with by viewModels(), by class name. */
  static final String[] VIEW_MODEL_KEYS = {
      "com.priravik.priravik.feature.main.favorites.FavoritesViewModel",
      "com.priravik.priravik.feature.payments.account.details.PaymentDetailsViewModel",
      "com.priravik.priravik.feature.payments.panel.PaymentMethodsViewModel",
      "com.priravik.priravik.utils.applinks.AppLinkViewModel",
      "com.priravik.priravik.feature.order_service.OrderServiceViewModel",
      "com.priravik.priravik.feature.order_service.RoutePointsViewModel",
      "com.priravik.priravik.feature.options.additional.AdditionalOptionsViewModel"};

  /**
   * Private, so the component is reached only through builder().
   */
  private DaggerAppComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a fresh set from VIEW_MODEL_KEYS on each call, so every factory request gets its own
   * set. It is sized to the array, so adding a key needs no change here.
   */
  static Set<String> viewModelKeys() {
    SetBuilder<String> keys = SetBuilder.newSetBuilder(VIEW_MODEL_KEYS.length);
    for (String key : VIEW_MODEL_KEYS) {
      keys.add(key);
    }
    return keys.build();
  }

  public static final class Builder {
    /**
     * Stays null until applicationContextModule is called, and build refuses to run without it.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // checkNotNull rejects a null module right here with NullPointerException, rather than later
      // in build.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public BaseBroadcastComponent build() {
      // Throws IllegalStateException when the module was never set.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // Each build makes a new SingletonCImpl with its own providers, so two built components
      // share no single instances.
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Builds one activity's component. The activity must be set first, and build checks that before
   * creating an ActivityCImpl.
   */
  private static final class ActivityCBuilder implements ActivityComponentBuilder {
    private final SingletonCImpl singletonCImpl;
    /**
     * Only checked for presence in build. ActivityCImpl is not given it, so nothing created at the
     * activity level receives the activity itself.
     */
    private Activity activity;

    ActivityCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // A null activity fails here with NullPointerException rather than later in build.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponentBase build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl);
    }
  }

  /**
   * Works like the activity builder. The fragment is only checked, and each build gives an
   * independent FragmentCImpl that holds only the singleton.
   */
  private static final class FragmentCBuilder implements FragmentComponentBuilder {
    private final SingletonCImpl singletonCImpl;
    private Fragment fragment;

    FragmentCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public BaseFeatureComponent build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl);
    }
  }

  /**
   * Works like the other builders. The service must be set, but ServiceCImpl receives only the
   * singleton, so injected services get shared objects and not anything built from the service.
   */
  private static final class ServiceCBuilder implements ServiceComponentBuilder {
    private final SingletonCImpl singletonCImpl;
    private Service service;

    ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public BaseServiceComponent build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl);
    }
  }

  /**
   * Collects the SavedStateHandle and ViewModelLifecycle that a view-model component requires.
   * Build fails unless both were set, but ViewModelCImpl takes neither, so no view model built
   * here receives the handle.
   */
  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private final SingletonCImpl singletonCImpl;
    private SavedStateHandle savedStateHandle;
    private ViewModelLifecycle viewModelLifecycle;

    ViewModelCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public BaseWorkerComponent build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // Each build creates a new ViewModelCImpl and with it a new provider map.
      return new ViewModelCImpl(singletonCImpl);
    }
  }

  /** View-model level: the providers of the view models by class name. */
  private static final class ViewModelCImpl extends BaseWorkerComponent {
    /**
     * Maps each view-model class name to a provider without DoubleCheck, so every get builds a new
     * view model.
     */
    private final Map<String, Provider<ViewModel>> viewModels;

    ViewModelCImpl(SingletonCImpl singletonCImpl) {
      MapBuilder<String, Provider<ViewModel>> map = MapBuilder.newMapBuilder(VIEW_MODEL_KEYS.length);
      // Each id is the key's index plus 100: index 0, FavoritesViewModel, becomes case 100, and
      // index 6, AdditionalOptionsViewModel, becomes case 106. VIEW_MODEL_KEYS and the switch
      // cases must therefore stay in the same order, or a class name would get another class's
      // view model.
      for (int id = 0; id < VIEW_MODEL_KEYS.length; id++) {
        map.put(VIEW_MODEL_KEYS[id], new SwitchingProvider<ViewModel>(singletonCImpl, 100 + id));
      }
      this.viewModels = map.build();
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      return viewModels;
    }
  }

  /** Fragment level: fragments, dialogs and bottom sheets. */
  private static final class FragmentCImpl extends BaseFeatureComponent implements shared.FavoritesFragment_GeneratedInjector {
    /**
     * The only state is the singleton, so two fragment components built from one activity share
     * every single instance but none of the per-call objects.
     */
    private final SingletonCImpl singletonCImpl;

    FragmentCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys(), new ViewModelCBuilder(singletonCImpl));
    }

    @Override
    public void injectFragment(BaseViewFragment instance) {
      injectBaseViewFragment(instance);
      if (instance instanceof DialogHolder) {
        injectDialogHolder((DialogHolder) instance);
      }
      if (instance instanceof PaymentDetailsFragment) {
        PaymentDetailsFragment fragment = (PaymentDetailsFragment) instance;
        // New analytics wrappers are made on each injection, and both log through the one shared
        // Analytics.
        fragment.setPaymentsAnalytics(new PaymentsAnalytics(singletonCImpl.analyticsProvider.get()));
        fragment.setDebtInfoAnalytics(new DebtInfoAnalytics(singletonCImpl.analyticsProvider.get()));
        fragment.setRemoteConfig(singletonCImpl.remoteConfigManagerProvider.get());
      }
    }

    @Override
    public void injectEmergencyPhones(EmergencyPhonesFragment fragment) {
      // This fragment receives only the interactor, which is the singleton's anonymous instance,
      // and none of the base fields.
      EmergencyPhonesFieldInjector.setEmergencyPhonesInteractor(fragment, singletonCImpl.emergencyPhonesInteractor);
    }

    @Override
    public void injectLoginPhoneFragment(LoginPhoneFragment instance) {
      // injectDialogHolder also runs the base injection, so this fragment ends with base,
      // dialog-holder and login fields.
      injectDialogHolder(instance);
      // One Analytics is fetched and shared by all wrappers below, including the second
      // LoginPhoneAnalytics that goes into the view model factory. Events from fragment and
      // factory therefore reach the same log.
      Analytics analytics = singletonCImpl.analyticsProvider.get();
      LoginDialogFragment_MembersInjector.injectLoginAnalytics(instance, new LoginAnalytics(analytics));
      LoginDialogFragment_MembersInjector.injectLoginPhoneAnalytics(instance, new LoginPhoneAnalytics(analytics));
      LoginDialogFragment_MembersInjector.injectPromoCodeAnalytics(instance, new PromoCodeAnalytics(analytics));
      LoginDialogFragment_MembersInjector.injectLoginPhoneHelper(instance, new LoginPhoneHelper());
      // The factory gets its dependencies now. PhoneInteractor, CountryInteractor, the settings
      // interactor and the network manager are new per injected fragment. The memory cache, auth
      // interactor, API client and debug wrapper are the shared single instances.
      instance.setViewModelFactory(new AssistedViewModelFactory(singletonCImpl.memoryCacheProvider.get(), singletonCImpl.networkManager(),
          singletonCImpl.authInteractorProvider.get(), new PhoneInteractor(singletonCImpl.memoryCacheProvider.get()),
          new CountryInteractor(singletonCImpl.apiClientProvider.get(), singletonCImpl.memoryCacheProvider.get()), singletonCImpl.settingsInteractor(),
          new LoginPhoneAnalytics(analytics), singletonCImpl.debugManagerWrapperProvider.get()));
    }

    @Override
    public void injectLoginFragment(LoginFragment instance) {
      // Goes through injectDialogHolder, so the base and dialog-holder fields are set before the
      // login analytics.
      injectDialogHolder(instance);
      LoginFragment_MembersInjector.injectLoginFragmentAnalytics(instance, new LoginFragmentAnalytics(singletonCImpl.analyticsProvider.get()));
      LoginFragment_MembersInjector.injectPromoCodeAnalytics(instance, new PromoCodeAnalytics(singletonCImpl.analyticsProvider.get()));
    }

    @Override
    public void injectFavoritesFragment(FavoritesFragment instance) {
      injectDialogHolder(instance);
      FavoritesFragment_MembersInjector.injectFavoritesAnalytics(instance, new FavoritesAnalytics(singletonCImpl.analyticsProvider.get()));
      // ShortcutCreator is given the application context from the singleton, not the fragment's
      // context.
      FavoritesFragment_MembersInjector.injectShortcutCreator(instance, new ShortcutCreator(singletonCImpl.context()));
    }

    @Override
    public void injectWaitDriverOfferDialog(WaitDriverOfferDialog dialog) {
      // The dialog receives only its analytics wrapper and none of the base fields.
      dialog.setAnalytics(new WaitDriverOfferAnalytics(singletonCImpl.analyticsProvider.get()));
    }

    /**
     * Runs the base injection first, so the type-specific inject methods need only this one call.
     * The session is the shared instance, while the settings interactor is new per call.
     */
    private void injectDialogHolder(DialogHolder instance) {
      injectBaseViewFragment(instance);
      instance.setSession(singletonCImpl.sessionInteractorProvider.get());
      instance.setSettingsInteractor(singletonCImpl.settingsInteractor());
    }

    /**
     * AuthPresenter and WebSocketService are created new for each fragment. The other fields are
     * the singleton's shared instances, except the network manager, which is new per call.
     */
    private void injectBaseViewFragment(BaseViewFragment instance) {
      FragmentInjector.injectAuthPresenter(instance, new AuthPresenter());
      FragmentInjector.injectDebugManagerWrapper(instance, singletonCImpl.debugManagerWrapperProvider.get());
      FragmentInjector.injectLocationCenter(instance, singletonCImpl.locationCenterProvider.get());
      FragmentInjector.injectNetworkManager(instance, singletonCImpl.networkManager());
      FragmentInjector.injectWebSocketService(instance, new WebSocketService());
      FragmentInjector.injectPictureCache(instance, singletonCImpl.pictureCacheProvider.get());
      FragmentInjector.injectRemoteStringManager(instance, singletonCImpl.remoteStringManagerProvider.get());
    }
  }

  /** Activity level: the screens. */
  private static final class ActivityCImpl extends ActivityComponentBase {
    /**
     * Holds only the singleton. Every screen injected here draws its shared objects from the same
     * providers as fragments and services do.
     */
    private final SingletonCImpl singletonCImpl;

    ActivityCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Builds the same view-model wiring as the fragment level, so an activity and its fragments
      // see the same set of view-model classes.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys(), new ViewModelCBuilder(singletonCImpl));
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Each call starts a fresh fragment builder tied to the same singleton.
      return new FragmentCBuilder(singletonCImpl);
    }

    @Override
    public void injectAboutActivity(AboutActivity instance) {
      // These screens need only the BaseActivity2 fields.
      injectBaseActivity2(instance);
    }

    @Override
    public void injectAddressSearchActivity(AddressSearchActivity instance) {
      injectBaseActivity2(instance);
      // The location tracker, suggestions service and city repository are the singleton's
      // anonymous instances, so every address search screen shares them.
      ScreenInjector.injectLocationTracker(instance, singletonCImpl.locationTracker);
      AddressSearchActivityInjector.injectSuggestions(instance, singletonCImpl.suggestionsService);
      AddressSearchActivityInjector.injectCityRepository(instance, singletonCImpl.cityRepository);
      AddressSearchActivityInjector.injectDebtInfoAnalytics(instance, new DebtInfoAnalytics(singletonCImpl.analyticsProvider.get()));
    }

    @Override
    public void injectTakePhotoActivity(TakePhotoActivity instance) {
      injectBaseActivity2(instance);
    }

    @Override
    public void injectChatActivity(ChatActivity instance) {
      injectBaseActivity2(instance);
    }

    @Override
    public void injectCitiesActivity(CitiesActivity instance) {
      injectBaseActivity2(instance);
      // The cities service and helper are likewise the singleton's shared anonymous instances.
      CitiesActivityInjector.injectCitiesService(instance, singletonCImpl.citiesService);
      CitiesActivityInjector.injectCitiesHelper(instance, singletonCImpl.citiesHelper);
    }

    @Override
    public void injectAccountActivity(AccountActivity instance) {
      injectBaseActivity2(instance);
    }

    @Override
    public void injectAdditionalOptionsActivity(AdditionalOptionsActivity instance) {
      injectBaseActivity2(instance);
    }

    @Override
    public void injectConfirmDriver(ConfirmDriverActivity instance) {
      injectBaseActivity2(instance);
      ConfirmDriverActivityInjector.injectDriverService(instance, singletonCImpl.driverService);
      // The factory is a lambda that takes an order id and builds a new ConfirmDriverViewModel on
      // each call. Each gets a fresh TripFieldsHandlerManager but the shared trips interactor,
      // remote config and memory cache.
      ConfirmDriverActivityInjector.injectViewModelFactory(instance, orderId -> new ConfirmDriverViewModel(
          singletonCImpl.tripsInteractorProvider.get(), new TripFieldsHandlerManager(singletonCImpl.apiClientProvider.get()),
          singletonCImpl.remoteConfigManagerProvider.get(), singletonCImpl.memoryCacheProvider.get(), orderId));
    }

    @Override
    public void injectLoaderActivity(LoaderActivity instance) {
      injectBaseActivity2(instance);
    }

    @Override
    public void injectLoginActivity(LoginActivity instance) {
      injectBaseActivity2(instance);
      LoginActivity_MembersInjector.injectLoginAnalytics(instance, new LoginAnalytics(singletonCImpl.analyticsProvider.get()));
    }

    @Override
    public void injectMainActivity(MainActivityV2 instance) {
      injectBaseActivity2(instance);
      MainActivity_MembersInjector.injectMainAnalytics(instance, new MainAnalytics(singletonCImpl.analyticsProvider.get()));
      // MainActivityHelper is new per activity but wraps the shared OrderFlow. The first such
      // request builds OrderFlowImpl and, through case 20, the templates repository.
      MainActivity_MembersInjector.injectMainActivityHelper(instance, new MainActivityHelper(singletonCImpl.orderFlowProvider.get()));
    }

    @Override
    public void injectSplashScreen(SplashScreen instance) {
      // SplashScreen gets only the BaseActivity fields, not the ones injectBaseActivity2 adds.
      injectBaseActivity(instance);
      // A new AnalyticsInteractor and a first-location receiver built on the shared LocationCenter
      // go in. All other arguments are single instances or the anonymous navigate interactor.
      instance.setSplashView(SplashViewProvider.provide(singletonCImpl.context(), singletonCImpl.authInteractorProvider.get(),
          new AnalyticsInteractor(singletonCImpl.analyticsProvider.get()), singletonCImpl.navigateInteractor, singletonCImpl.tripsInteractorProvider.get(),
          singletonCImpl.pictureCacheProvider.get(), singletonCImpl.locationCenterProvider.get(),
          ProvidesModule.INSTANCE.provideFirstLocationReceiver(singletonCImpl.locationCenterProvider.get()),
          singletonCImpl.remoteConfigManagerProvider.get(), singletonCImpl.wearManagerProvider.get()));
    }

    @Override
    public void injectAppIconActivity(AppIconActivity instance) {
      // This activity gets no base fields at all, only a new AppIconManager on the application
      // context and its analytics wrapper.
      instance.setAppIconManager(new AppIconManager(singletonCImpl.context()));
      instance.setAppIconAnalytics(new AppIconAnalytics(singletonCImpl.analyticsProvider.get()));
    }

    /**
     * Runs the BaseActivity injection first and then adds the screen-level fields, so every
     * BaseActivity2 screen gets both sets.
     */
    private void injectBaseActivity2(BaseActivity2<?> instance) {
      injectBaseActivity(instance);
      BaseScreenInjector.injectActivityService(instance, singletonCImpl.activityService);
      BaseScreenInjector.injectActivityHelper(instance, singletonCImpl.activityHelper);
      BaseScreenInjector.injectActivityInteractor(instance, singletonCImpl.activityInteractor);
      BaseScreenInjector.injectPushMessagesInteractor(instance, singletonCImpl.pushMessagesInteractorProvider.get());
      BaseScreenInjector.injectRemoteConfig(instance, singletonCImpl.remoteConfigManagerProvider.get());
      BaseScreenInjector.injectSoundManager(instance, singletonCImpl.soundManagerProvider.get());
      BaseScreenInjector.injectUniversalDialogAnalytics(instance, new UniversalDialogAnalytics(singletonCImpl.analyticsProvider.get()));
    }

    private void injectBaseActivity(BaseActivity instance) {
      // Prefs, DataLoader, HostManager, NotificationsInteractor, SocketMessagesInteractor,
      // AuthPresenter and WebSocketService are new for each activity. The settings interactor and
      // network manager are new per call, and the rest come from the singleton's shared providers.
      CoreActivityInjector.injectAuthPresenter(instance, new AuthPresenter());
      CoreActivityInjector.injectDebugManagerWrapper(instance, singletonCImpl.debugManagerWrapperProvider.get());
      CoreActivityInjector.injectMWebSocketService(instance, new WebSocketService());
      CoreActivityInjector.injectLocationCenter(instance, singletonCImpl.locationCenterProvider.get());
      CoreActivityInjector.injectMPrefs(instance, new Prefs());
      CoreActivityInjector.injectMNewLocalDataSource(instance, singletonCImpl.localDataSourceProvider.get());
      CoreActivityInjector.injectMNotificationCenter(instance, singletonCImpl.notificationCenterProvider.get());
      CoreActivityInjector.injectDataLoader(instance, new DataLoader());
      CoreActivityInjector.injectApiClient(instance, singletonCImpl.apiClientProvider.get());
      CoreActivityInjector.injectMemoryCache(instance, singletonCImpl.memoryCacheProvider.get());
      CoreActivityInjector.injectSettingsInteractor(instance, singletonCImpl.settingsInteractor());
      CoreActivityInjector.injectHostManager(instance, new HostManager());
      CoreActivityInjector.injectPictureCache(instance, singletonCImpl.pictureCacheProvider.get());
      CoreActivityInjector.injectRemoteStringManager(instance, singletonCImpl.remoteStringManagerProvider.get());
      CoreActivityInjector.injectNotificationsInteractor(instance, new NotificationsInteractor());
      CoreActivityInjector.injectSocketMessagesInteractor(instance, new SocketMessagesInteractor());
      CoreActivityInjector.injectMNetworkManager(instance, singletonCImpl.networkManager());
    }
  }

  /** Activity-retained level: lives across the configuration changes of one activity. */
  private static final class ActivityRetainedCImpl extends BaseFragmentComponent {
    private final SingletonCImpl singletonCImpl;
    /**
     * DoubleCheck keeps one ActivityRetainedLifecycle per retained component, so every
     * getActivityRetainedLifecycle call on it returns the same object.
     */
    private final Provider<ActivityRetainedLifecycle> lifecycleProvider = DoubleCheck.provider(
        ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.create());

    ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Activity builders made here still bind only to the singleton and not to this retained
      // component, so nothing at the activity level is kept per retained scope.
      return new ActivityCBuilder(singletonCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycleProvider.get();
    }
  }

  /** Service level. */
  private static final class ServiceCImpl extends BaseServiceComponent {
    private final SingletonCImpl singletonCImpl;

    ServiceCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public void injectPushService(PushService instance) {
      // The push handler is the shared NotificationPushHandler. Its first get also builds the
      // NotificationCenter of case 12 and that case's own dependencies.
      PushServiceInjector.injectPushHandler(instance, singletonCImpl.pushHandlerProvider.get());
    }

    @Override
    public void injectPlaySoundService(PlaySoundService instance) {
      // The same SoundManager instance that activities and NotificationCenter receive.
      instance.setSoundManager(singletonCImpl.soundManagerProvider.get());
    }

    @Override
    public void injectTrackingService(TrackingService instance) {
      // The tracker gets a fresh TripFieldsHandlerManager but shared instances of everything else.
      instance.setTracker(TripTrackerProvider.provide(singletonCImpl.memoryCacheProvider.get(), singletonCImpl.authInteractorProvider.get(),
          singletonCImpl.tripsInteractorProvider.get(), singletonCImpl.navigateInteractor, singletonCImpl.auctionOffersRepositoryProvider.get(),
          new TripFieldsHandlerManager(singletonCImpl.apiClientProvider.get()), singletonCImpl.remoteConfigManagerProvider.get()));
      // Provider 16 is scoped, so setTrips receives the same TripsInteractor instance the tracker
      // was given.
      instance.setTrips(singletonCImpl.tripsInteractorProvider.get());
      instance.setMemoryCache(singletonCImpl.memoryCacheProvider.get());
      instance.setLocalDataSource(singletonCImpl.localDataSourceProvider.get());
    }
  }

  /** Application level: the single instances, the application, the receivers and the other levels' builders. */
  private static final class SingletonCImpl extends BaseBroadcastComponent {
    /**
     * Supplies the application context through context(). It is the only state set in the
     * constructor.
     */
    private final ApplicationContextModule applicationContextModule;

    // Interfaces that declare no members: the component gives each one instance of its own.
    final Storage storage = new Storage() {};
    final Preferences preferences = new Preferences() {};
    final ActivityService activityService = new ActivityService() {};
    final ActivityHelper activityHelper = new ActivityHelper() {};
    final ActivityInteractor activityInteractor = new ActivityInteractor() {};
    final LocationTracker locationTracker = new LocationTracker() {};
    final SuggestionsService suggestionsService = new SuggestionsService() {};
    final CityRepository cityRepository = new CityRepository() {};
    final CitiesService citiesService = new CitiesService() {};
    final CitiesHelper citiesHelper = new CitiesHelper() {};
    final DriverService driverService = new DriverService() {};
    final EmergencyPhonesInteractor emergencyPhonesInteractor = new EmergencyPhonesInteractor() {};
    final NavigateInteractor navigateInteractor = new NavigateInteractor() {};

    /**
     * Each id equals a SwitchingProvider case. The first analyticsProvider.get() builds Analytics,
     * and every later caller gets that same object.
     */
    final Provider<Analytics> analyticsProvider = provider(0);
    final Provider<MemoryCache> memoryCacheProvider = provider(1);
    final Provider<PictureCache> pictureCacheProvider = provider(2);
    final Provider<DebugManagerWrapper> debugManagerWrapperProvider = provider(3);
    final Provider<RemoteConfigManager> remoteConfigManagerProvider = provider(4);
    final Provider<OkHttpClient> okHttpClientProvider = provider(5);
    final Provider<ApiClient> apiClientProvider = provider(6);
    final Provider<AuthDataRepository> authDataRepositoryProvider = provider(7);
    final Provider<AuthInteractor> authInteractorProvider = provider(8);
    final Provider<PrefsLocalDataSource> localDataSourceProvider = provider(9);
    final Provider<PushMessagesInteractor> pushMessagesInteractorProvider = provider(10);
    final Provider<SoundManager> soundManagerProvider = provider(11);
    final Provider<NotificationCenter> notificationCenterProvider = provider(12);
    final Provider<RemoteStringManager> remoteStringManagerProvider = provider(13);
    final Provider<LocationCenter> locationCenterProvider = provider(14);
    final Provider<SessionInteractor> sessionInteractorProvider = provider(15);
    final Provider<TripsInteractor> tripsInteractorProvider = provider(16);
    final Provider<OrderFlow> orderFlowProvider = provider(17);
    final Provider<AuctionOffersRepository> auctionOffersRepositoryProvider = provider(18);
    final Provider<PushHandler> pushHandlerProvider = provider(19);
    final Provider<TemplatesRepository> templatesRepositoryProvider = provider(20);
    final Provider<KasproRepository> kasproRepositoryProvider = provider(21);
    final Provider<OnboardingInteractor> onboardingInteractorProvider = provider(22);
    final Provider<PaymentsInteractor> paymentsInteractorProvider = provider(23);
    final Provider<WearManager> wearManagerProvider = provider(24);

    /**
     * Field initializers run before this assignment, so applicationContextModule is still null
     * while they run. That works because provider() only builds wrappers and nothing calls
     * context() then.
     */
    SingletonCImpl(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = applicationContextModule;
    }

    private <T> Provider<T> provider(int id) {
      // The wrapper builds the value on its first get and returns the same object on every later
      // get.
      return DoubleCheck.provider(new SwitchingProvider<T>(this, id));
    }

    Context context() {
      // Reads the context from the module on each call; nothing is cached here.
      return ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
    }

    SettingsInteractor settingsInteractor() {
      // Unscoped: each call makes a new SettingsInteractor over the shared MemoryCache.
      return new SettingsInteractor(memoryCacheProvider.get());
    }

    NetworkManager networkManager() {
      // Unscoped: each call makes a new NetworkManager on the application context.
      return new NetworkManager(context());
    }

    @Override
    public void inject(CloneApplication application) {
      ApplicationFieldInjector.setStorage(application, storage);
      ApplicationFieldInjector.setPreferences(application, preferences);
      ApplicationFieldInjector.setAnalytics(application, analyticsProvider.get());
      ApplicationFieldInjector.setSession(application, sessionInteractorProvider.get());
      ApplicationFieldInjector.setDebugManagerWrapper(application, debugManagerWrapperProvider.get());
      ApplicationFieldInjector.setNotificationCenter(application, notificationCenterProvider.get());
      ApplicationFieldInjector.setRemoteConfig(application, remoteConfigManagerProvider.get());
    }

    @Override
    public void injectNotificationReceiver(NotificationBroadcastReceiver receiver) {
      // Receivers get the shared NotificationCenter and push interactor, the same instances the
      // activities and push handler use.
      NotificationReceiverFieldInjector.setNotificationCenter(receiver, notificationCenterProvider.get());
      NotificationReceiverFieldInjector.setPushMessagesInteractor(receiver, pushMessagesInteractorProvider.get());
    }

    @Override
    public void injectScheduledNotificationReceiver(ScheduledNotificationReceiver receiver) {
      // The scheduled receiver also shares the single auth interactor and notification center.
      ScheduledNotificationReceiverFieldInjector.setAuthInteractor(receiver, authInteractorProvider.get());
      ScheduledNotificationReceiverFieldInjector.setNotificationCenter(receiver, notificationCenterProvider.get());
    }

    @Override
    public AnalyticsTracker getAnalyticsTracker() {
      // Returns a new AnalyticsTracker per call over the shared Analytics.
      return new AnalyticsTracker(analyticsProvider.get());
    }

    @Override
    public MemoryCache getMemoryCache() {
      return memoryCacheProvider.get();
    }

    @Override
    public TariffsInteractor getTariffsInteractor() {
      // Returns a new TariffsInteractor per call, so interactors from two calls differ but read
      // one shared cache.
      return new TariffsInteractor(memoryCacheProvider.get());
    }

    @Override
    public AuthInteractor getAuthInteractor() {
      return authInteractorProvider.get();
    }

    @Override
    public RemoteConfigManager getRemoteConfigManager() {
      return remoteConfigManagerProvider.get();
    }

    @Override
    public PictureCache getPictureCache() {
      return pictureCacheProvider.get();
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // The builder is a lambda, so each build makes a new ActivityRetainedCImpl with its own
      // lifecycle.
      return () -> new ActivityRetainedCImpl(this);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Returns a new builder per call, each tied to this singleton.
      return new ServiceCBuilder(this);
    }
  }

  /**
   * Builds the object for one id. The singleton wraps ids 0 to 24 in DoubleCheck, while
   * ViewModelCImpl uses ids 100 to 106 unwrapped, so the same class gives shared or per-request
   * objects depending only on the id.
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
      // Dependencies come through the singleton's providers, so a case gets each needed object's
      // shared instance and builds it first if it is missing. The first get of id 6 builds 5,
      // which builds 3 and 4.
      switch (id) {
        case 0: return (T) new Analytics();
        case 1: return (T) new MemoryCache();
        case 2: return (T) new PictureCache();
        case 3: return (T) new DebugManagerWrapper();
        // Depends on the debug wrapper of case 3, so the remote config is created after it.
        case 4: return (T) RemoteConfigProvider.provide(singletonCImpl.debugManagerWrapperProvider.get());
        case 5: return (T) OkHttpClientProvider.provide(NetworkFactoryProvider.provide(singletonCImpl.context()),
            ApiProvider.provide(singletonCImpl.context(), singletonCImpl.debugManagerWrapperProvider.get()), new CookieHolder(),
            singletonCImpl.remoteConfigManagerProvider.get());
        case 6: return (T) new ApiClient(singletonCImpl.okHttpClientProvider.get(), RemoteServiceSettingsProvider.provide());
        case 7: return (T) new AuthDataRepository(singletonCImpl.context());
        case 8: return (T) new AuthInteractorImpl(singletonCImpl.apiClientProvider.get(), singletonCImpl.authDataRepositoryProvider.get(), singletonCImpl.memoryCacheProvider.get());
        case 9: return (T) new PrefsLocalDataSource(singletonCImpl.context());
        case 10: return (T) new PushMessagesInteractorImpl(singletonCImpl.apiClientProvider.get(), singletonCImpl.localDataSourceProvider.get());
        case 11: return (T) new SoundManager(singletonCImpl.context());
        // Needs ids 10, 9, 2, 1, 11 and 0, building any that are missing. Its two analytics
        // wrappers are new but share one Analytics.
        case 12: return (T) new NotificationCenter(singletonCImpl.context(), new JsonSerializer(), singletonCImpl.pushMessagesInteractorProvider.get(),
            singletonCImpl.localDataSourceProvider.get(), singletonCImpl.pictureCacheProvider.get(), singletonCImpl.memoryCacheProvider.get(),
            singletonCImpl.soundManagerProvider.get(), new NotificationAnalytics(singletonCImpl.analyticsProvider.get()),
            new UniversalDialogAnalytics(singletonCImpl.analyticsProvider.get()));
        case 13: return (T) new RemoteStringManagerImpl(singletonCImpl.context(), singletonCImpl.apiClientProvider.get());
        case 14: return (T) new LocationCenter(singletonCImpl.context());
        case 15: return (T) new SessionInteractorImpl(singletonCImpl.context(), singletonCImpl.authDataRepositoryProvider.get());
        case 16: return (T) new TripsInteractorImpl(singletonCImpl.apiClientProvider.get(), singletonCImpl.localDataSourceProvider.get(), singletonCImpl.memoryCacheProvider.get());
        case 17: return (T) new OrderFlowImpl(singletonCImpl.templatesRepositoryProvider.get(), singletonCImpl.memoryCacheProvider.get());
        case 18: return (T) new AuctionOffersRepositoryImpl(singletonCImpl.apiClientProvider.get(), singletonCImpl.memoryCacheProvider.get());
        // Wraps the shared NotificationCenter, so pushes reach the same center that activities and
        // receivers use.
        case 19: return (T) new NotificationPushHandler(singletonCImpl.notificationCenterProvider.get());
        case 20: return (T) new TemplatesRepositoryImpl(singletonCImpl.apiClientProvider.get(), singletonCImpl.localDataSourceProvider.get());
        case 21: return (T) new KasproRepository(singletonCImpl.memoryCacheProvider.get());
        case 22: return (T) new OnboardingInteractor(singletonCImpl.context());
        case 23: return (T) new PaymentsInteractor(singletonCImpl.apiClientProvider.get());
        // The WearManager is built from an empty set of managers.
        case 24: return (T) ProvidesModule.INSTANCE.provideWearManager(Collections.<WearManager>emptySet());
        // The view models (unscoped: one per request), in the order of VIEW_MODEL_KEYS.
        case 100: return (T) new FavoritesViewModel(singletonCImpl.context(), singletonCImpl.templatesRepositoryProvider.get(), singletonCImpl.orderFlowProvider.get());
        case 101: return (T) new PaymentDetailsViewModel(singletonCImpl.apiClientProvider.get());
        // Each PaymentMethodsViewModel gets a new NetworkManager but the shared repositories,
        // interactors and cache.
        case 102: return (T) new PaymentMethodsViewModel(singletonCImpl.kasproRepositoryProvider.get(), singletonCImpl.onboardingInteractorProvider.get(),
            singletonCImpl.paymentsInteractorProvider.get(), singletonCImpl.networkManager(), singletonCImpl.memoryCacheProvider.get());
        case 103: return (T) new AppLinkViewModel(new AnalyticsInteractor(singletonCImpl.analyticsProvider.get()));
        case 104: return (T) new OrderServiceViewModel(singletonCImpl.apiClientProvider.get(), new OrderServiceAnalytics(singletonCImpl.analyticsProvider.get()));
        case 105: return (T) new RoutePointsViewModel();
        // Each AdditionalOptionsViewModel gets fresh TariffsInteractor, PhoneInteractor and
        // TripDetailsInteractor objects over the shared cache and API client.
        case 106: return (T) new AdditionalOptionsViewModel(singletonCImpl.apiClientProvider.get(), singletonCImpl.authInteractorProvider.get(),
            new TariffsInteractor(singletonCImpl.memoryCacheProvider.get()), new PhoneInteractor(singletonCImpl.memoryCacheProvider.get()),
            singletonCImpl.memoryCacheProvider.get(), new TripDetailsInteractor(singletonCImpl.apiClientProvider.get()));
        // An id without a case fails on get, not when the provider is created, so a provider(25)
        // would throw AssertionError the first time it is read.
        default: throw new AssertionError(id);
      }
    }
  }
}
