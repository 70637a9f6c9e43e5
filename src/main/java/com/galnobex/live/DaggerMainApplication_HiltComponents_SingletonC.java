/*
 * Assembles the app's Hilt dependency graph as a tree of components. Each child component is built
 * from its parent and reads the parent's providers: singleton, then activity-retained, then
 * activity, then fragment, with view model components made through the activity's factory. The
 * singleton component owns once-only providers for SessionManager, the network stack (cache,
 * logging interceptor, SovereignInterceptor, OkHttpClient, Retrofit, ApiService),
 * AuthCountryManager and four repositories. Nothing is built until a provider's get() is first
 * called. Each scope's SwitchingProvider then picks what to construct by an integer id, so
 * everything injected into activities, fragments and view models comes from one SingletonCImpl.
 */
package com.galnobex.live;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.galnobex.live.data.api.ApiService;
import com.galnobex.live.data.api.SovereignInterceptor;
import com.galnobex.live.data.repository.AgencyRepository;
import com.galnobex.live.data.repository.AuthRepository;
import com.galnobex.live.data.repository.RoomsRepository;
import com.galnobex.live.data.repository.WalletRepository;
import com.galnobex.live.di.NetworkModule_ProvideApiServiceFactory;
import com.galnobex.live.di.NetworkModule_ProvideCacheFactory;
import com.galnobex.live.di.NetworkModule_ProvideLoggingInterceptorFactory;
import com.galnobex.live.di.NetworkModule_ProvideOkHttpClientFactory;
import com.galnobex.live.di.NetworkModule_ProvideRetrofitFactory;
import com.galnobex.live.di.NetworkModule_ProvideSovereignInterceptorFactory;
import com.galnobex.live.ui.agency.AgencyHostsListFragment;
import com.galnobex.live.ui.agency.AgencyViewModel;
import com.galnobex.live.ui.agency.AgencyViewModel_HiltModules;
import com.galnobex.live.ui.auth.AuthActivity;
import com.galnobex.live.ui.auth.AuthSplashActivity;
import com.galnobex.live.ui.auth.AuthSplashActivity_MembersInjector;
import com.galnobex.live.ui.auth.AuthViewModel;
import com.galnobex.live.ui.auth.AuthViewModel_HiltModules;
import com.galnobex.live.ui.auth.fragments.AuthFragmentForgotPassword;
import com.galnobex.live.ui.auth.fragments.AuthFragmentLogin;
import com.galnobex.live.ui.auth.fragments.AuthFragmentNewPassword;
import com.galnobex.live.ui.auth.fragments.AuthFragmentPhoneLogin;
import com.galnobex.live.ui.auth.fragments.AuthFragmentPhoneLogin_MembersInjector;
import com.galnobex.live.ui.auth.fragments.AuthFragmentPhoneOtp;
import com.galnobex.live.ui.auth.fragments.AuthFragmentRegister;
import com.galnobex.live.ui.auth.providers.AuthCountryManager;
import com.galnobex.live.ui.auth.sheets.AuthCountrySheet;
import com.galnobex.live.ui.auth.sheets.AuthCountrySheet_MembersInjector;
import com.galnobex.live.ui.auth.sheets.AuthPrivacySheet;
import com.galnobex.live.ui.base.BaseBottomSheet_MembersInjector;
import com.galnobex.live.ui.base.BaseFragment_MembersInjector;
import com.galnobex.live.ui.home.HomeViewModel;
import com.galnobex.live.ui.home.HomeViewModel_HiltModules;
import com.galnobex.live.ui.home.fragments.HomeFragmentDiscover;
import com.galnobex.live.ui.home.fragments.HomeFragmentFollowing;
import com.galnobex.live.ui.home.fragments.HomeFragmentForYou;
import com.galnobex.live.ui.main.MainActivity;
import com.galnobex.live.ui.main.MainActivity_MembersInjector;
import com.galnobex.live.ui.main.MainViewModel;
import com.galnobex.live.ui.main.MainViewModel_HiltModules;
import com.galnobex.live.ui.main.fragments.EditBioFragment;
import com.galnobex.live.ui.main.fragments.EditNameFragment;
import com.galnobex.live.ui.main.fragments.EditProfileFragment;
import com.galnobex.live.ui.main.fragments.MainFragmentAdd;
import com.galnobex.live.ui.main.fragments.MainFragmentGames;
import com.galnobex.live.ui.main.fragments.MainFragmentHome;
import com.galnobex.live.ui.main.fragments.MainFragmentInbox;
import com.galnobex.live.ui.main.fragments.MainFragmentProfile;
import com.galnobex.live.ui.main.fragments.SearchFragment;
import com.galnobex.live.ui.main.fragments.SearchFragment_MembersInjector;
import com.galnobex.live.ui.main.sheets.ProfileSettingsBottomSheet;
import com.galnobex.live.ui.room.Room_ActiveVoiceActivity;
import com.galnobex.live.ui.room.Room_ActiveVoiceActivity_MembersInjector;
import com.galnobex.live.ui.room.fragments.AudienceListBottomSheet;
import com.galnobex.live.ui.room.fragments.ChatInputBottomSheet;
import com.galnobex.live.ui.room.fragments.ChatMessagesFragment;
import com.galnobex.live.ui.room.fragments.ChatMessagesFragment_MembersInjector;
import com.galnobex.live.ui.room.fragments.CreateRoomFragment;
import com.galnobex.live.ui.room.fragments.EmojiBottomSheet;
import com.galnobex.live.ui.room.fragments.GiftBottomSheet;
import com.galnobex.live.ui.room.fragments.GiftLuckLogsFragment;
import com.galnobex.live.ui.room.fragments.GiftLuckLogsFragment_MembersInjector;
import com.galnobex.live.ui.room.fragments.RoomSettingsBottomSheet;
import com.galnobex.live.ui.room.fragments.UserProfileBottomSheet;
import com.galnobex.live.ui.room.viewmodels.RoomViewModel;
import com.galnobex.live.ui.room.viewmodels.RoomViewModel_HiltModules;
import com.galnobex.live.ui.wallet.RechargeBottomSheet;
import com.galnobex.live.ui.wallet.WalletViewModel;
import com.galnobex.live.ui.wallet.WalletViewModel_HiltModules;
import com.galnobex.live.ui.wallet.fragments.CoinRechargeFragment;
import com.galnobex.live.ui.wallet.fragments.GemsExchangeFragment;
import com.galnobex.live.ui.wallet.fragments.RechargeAgencyFragment;
import com.galnobex.live.ui.wallet.fragments.WalletDashboardFragment;
import com.galnobex.live.ui.wallet.fragments.WalletDashboardFragment_MembersInjector;
import com.galnobex.live.ui.wallet.fragments.WithdrawFragment;
import com.galnobex.live.utils.SessionManager;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;
import java.util.Set;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Only a holder for the static nested component and builder types plus the builder() entry point;
 * the working graph is the SingletonCImpl that Builder.build() returns.
 */
public abstract class DaggerMainApplication_HiltComponents_SingletonC {

    /**
     * Entry point for the whole graph: the caller must hand an ApplicationContextModule to the
     * returned builder before calling build().
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the single required module; each build() call creates a separate SingletonCImpl, so
     * two builds would give two independent sets of "singleton" objects, for example two
     * SessionManagers.
     */
    public static final class Builder {

        /**
         * Stays null until applicationContextModule(...) is called; build() checks it, because
         * every Context and Application handed out downstream is read from this module.
         */
        public ApplicationContextModule applicationContextModule;

        public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
            // Rejects null immediately, so a missing module fails here rather than later inside a
            // provider's get().
            this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
            return this;
        }

        public MainApplication_HiltComponents.SingletonC build() {
            // Throws if the setter was never called, so a SingletonCImpl is never created without
            // its module.
            Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
            return new SingletonCImpl(applicationContextModule);
        }
    }

    /**
     * Creates the activity-retained component, which sits between the singleton and activity
     * scopes; one builder is tied to one SingletonCImpl.
     */
    public static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {

        public final SingletonCImpl singletonCImpl;

        /**
         * Required input, null until the setter runs; build() refuses to proceed without it.
         */
        public SavedStateHandleHolder savedStateHandleHolder;

        public ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
            this.singletonCImpl = singletonCImpl;
        }

        @Override
        public ActivityRetainedCBuilder savedStateHandleHolder(
                SavedStateHandleHolder savedStateHandleHolder) {
            this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
            return this;
        }

        @Override
        public MainApplication_HiltComponents.ActivityRetainedC build() {
            Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
            // The resulting ActivityRetainedCImpl shares this builder's SingletonCImpl, so every
            // singleton it reaches is the app-wide instance.
            return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
        }
    }

    /**
     * Creates one activity component under a given retained component; both parent references are
     * fixed at construction and only the Activity is supplied later.
     */
    public static final class ActivityCBuilder implements ActivityComponentBuilder {

        public final SingletonCImpl singletonCImpl;

        public final ActivityRetainedCImpl activityRetainedCImpl;

        /**
         * Required before build(); set through activity(...), which rejects null.
         */
        public Activity activity;

        public ActivityCBuilder(SingletonCImpl singletonCImpl,
                ActivityRetainedCImpl activityRetainedCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public ActivityCBuilder activity(Activity activity) {
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public MainApplication_HiltComponents.ActivityC build() {
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            // The new ActivityCImpl reaches singletons through singletonCImpl and the retained
            // scope through activityRetainedCImpl, so it holds no providers of its own.
            return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
        }
    }

    /**
     * Creates a fragment component under one activity component; all three parent references are
     * fixed at construction.
     */
    public static final class FragmentCBuilder implements FragmentComponentBuilder {

        public final SingletonCImpl singletonCImpl;

        public final ActivityRetainedCImpl activityRetainedCImpl;

        public final ActivityCImpl activityCImpl;

        /**
         * Required before build(); set through fragment(...), which rejects null.
         */
        public Fragment fragment;

        public FragmentCBuilder(SingletonCImpl singletonCImpl,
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

        @Override
        public MainApplication_HiltComponents.FragmentC build() {
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            // The fragment component keeps the parent chain so that its inject methods and its
            // view model factory resolve through the activity and singleton scopes.
            return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
        }
    }

    /**
     * Creates the component that supplies view models; the activity's
     * getHiltInternalFactoryFactory passes a fresh one of these to the view model factory.
     */
    public static final class ViewModelCBuilder implements ViewModelComponentBuilder {

        public final SingletonCImpl singletonCImpl;

        public final ActivityRetainedCImpl activityRetainedCImpl;

        /**
         * Required input alongside viewModelLifecycle; both must be set before build().
         */
        public SavedStateHandle savedStateHandle;

        public ViewModelLifecycle viewModelLifecycle;

        public ViewModelCBuilder(SingletonCImpl singletonCImpl,
                ActivityRetainedCImpl activityRetainedCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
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
        public MainApplication_HiltComponents.ViewModelC build() {
            // The two requirements are checked in this order, so if both are missing, the missing
            // SavedStateHandle is the one reported.
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
            return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
        }
    }

    /**
     * Holds one provider per Hilt view model and exposes them as a map keyed by class name. None
     * of these providers is wrapped in DoubleCheck, so each get() builds a new view model; the
     * repositories and SessionManager passed in are the shared singletons.
     */
    public static final class ViewModelCImpl extends MainApplication_HiltComponents.ViewModelC {

        public final SingletonCImpl singletonCImpl;

        public final ActivityRetainedCImpl activityRetainedCImpl;

        /**
         * Self reference handed to each SwitchingProvider so that providers and component point at
         * the same object.
         */
        public final ViewModelCImpl viewModelCImpl = this;

        /**
         * Backed by SwitchingProvider id 0; the other five view model providers below use ids 1 to
         * 5 in declaration order.
         */
        public Provider<AgencyViewModel> agencyViewModelProvider;

        public Provider<AuthViewModel> authViewModelProvider;

        public Provider<HomeViewModel> homeViewModelProvider;

        public Provider<MainViewModel> mainViewModelProvider;

        public Provider<RoomViewModel> roomViewModelProvider;

        public Provider<WalletViewModel> walletViewModelProvider;

        public ViewModelCImpl(SingletonCImpl singletonCImpl,
                ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
                ViewModelLifecycle viewModelLifecycleParam) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            // Runs after both parent fields are assigned, because initialize() passes
            // singletonCImpl and activityRetainedCImpl into each provider; calling it earlier
            // would give the providers null parents.
            initialize(savedStateHandleParam, viewModelLifecycleParam);
        }

        public final void initialize(SavedStateHandle savedStateHandleParam,
                ViewModelLifecycle viewModelLifecycleParam) {
            // Each id here must match a case in SwitchingProvider.get(); for example id 4 reaches
            // the case that builds RoomViewModel, and an unmatched id would hit the AssertionError
            // default.
            this.agencyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
            this.authViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
            this.homeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
            this.mainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
            this.roomViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
            this.walletViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
        }

        /**
         * Maps each view model's class name string to its provider, not to an instance.
         * LazyClassKeyMap lets the map be queried with a Class while storing plain name strings,
         * so the six names here must equal those classes' names exactly.
         */
        @Override
        public Map getHiltViewModelMap() {
            return LazyClassKeyMap.of(ImmutableMap.<String, Object>builderWithExpectedSize(6).put(LazyClassKeyProvider.com_galnobex_live_ui_agency_AgencyViewModel, agencyViewModelProvider).put(LazyClassKeyProvider.com_galnobex_live_ui_auth_AuthViewModel, authViewModelProvider).put(LazyClassKeyProvider.com_galnobex_live_ui_home_HomeViewModel, homeViewModelProvider).put(LazyClassKeyProvider.com_galnobex_live_ui_main_MainViewModel, mainViewModelProvider).put(LazyClassKeyProvider.com_galnobex_live_ui_room_viewmodels_RoomViewModel, roomViewModelProvider).put(LazyClassKeyProvider.com_galnobex_live_ui_wallet_WalletViewModel, walletViewModelProvider).build());
        }

        /**
         * Empty because none of these view models is created through assisted injection.
         */
        @Override
        public Map getHiltViewModelAssistedMap() {
            return ImmutableMap.of();
        }

        /**
         * Name constants for the map keys above; each string is compared against a view model
         * class's name, so renaming or moving a view model class requires updating its string
         * here.
         */
        public abstract static class LazyClassKeyProvider {
            public static String com_galnobex_live_ui_room_viewmodels_RoomViewModel = "com.galnobex.live.ui.room.viewmodels.RoomViewModel";

            public static String com_galnobex_live_ui_home_HomeViewModel = "com.galnobex.live.ui.home.HomeViewModel";

            public static String com_galnobex_live_ui_wallet_WalletViewModel = "com.galnobex.live.ui.wallet.WalletViewModel";

            public static String com_galnobex_live_ui_agency_AgencyViewModel = "com.galnobex.live.ui.agency.AgencyViewModel";

            public static String com_galnobex_live_ui_auth_AuthViewModel = "com.galnobex.live.ui.auth.AuthViewModel";

            public static String com_galnobex_live_ui_main_MainViewModel = "com.galnobex.live.ui.main.MainViewModel";
        }

        /**
         * One provider class serves all six view models: id picks the constructor and the parent
         * references supply the dependencies.
         */
        public static final class SwitchingProvider<T> implements Provider<T> {
            public final SingletonCImpl singletonCImpl;

            public final ActivityRetainedCImpl activityRetainedCImpl;

            public final ViewModelCImpl viewModelCImpl;

            public final int id;

            public SwitchingProvider(SingletonCImpl singletonCImpl,
                    ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl,
                    int id) {
                this.singletonCImpl = singletonCImpl;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.viewModelCImpl = viewModelCImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // The unchecked cast relies on the id matching the declared type of the field that
                // holds this provider; id 2 stored in a Provider<MainViewModel> field would fail
                // with a ClassCastException at the caller.
                switch (id) {
                    case 0: // com.galnobex.live.ui.agency.AgencyViewModel 
                    return (T) new AgencyViewModel(singletonCImpl.agencyRepositoryProvider.get());

                    case 1: // com.galnobex.live.ui.auth.AuthViewModel 
                    // Both arguments come from DoubleCheck-wrapped singleton providers, so every
                    // AuthViewModel shares one AuthRepository and one SessionManager.
                    return (T) new AuthViewModel(singletonCImpl.authRepositoryProvider.get(), singletonCImpl.sessionManagerProvider.get());

                    case 2: // com.galnobex.live.ui.home.HomeViewModel 
                    return (T) new HomeViewModel(singletonCImpl.roomsRepositoryProvider.get());

                    case 3: // com.galnobex.live.ui.main.MainViewModel 
                    // MainViewModel takes three shared singletons; if this is the first get() of
                    // roomsRepositoryProvider, that call also builds ApiService and the whole
                    // network stack behind it.
                    return (T) new MainViewModel(singletonCImpl.roomsRepositoryProvider.get(), singletonCImpl.authRepositoryProvider.get(), singletonCImpl.sessionManagerProvider.get());

                    case 4: // com.galnobex.live.ui.room.viewmodels.RoomViewModel 
                    // RoomViewModel is the only view model given the Application, which is read
                    // straight from the singleton's ApplicationContextModule rather than through a
                    // provider.
                    return (T) new RoomViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.roomsRepositoryProvider.get(), singletonCImpl.walletRepositoryProvider.get(), singletonCImpl.sessionManagerProvider.get());

                    case 5: // com.galnobex.live.ui.wallet.WalletViewModel 
                    return (T) new WalletViewModel(singletonCImpl.walletRepositoryProvider.get(), singletonCImpl.agencyRepositoryProvider.get());

                    // Only reachable if a provider was created with an id outside 0 to 5.
                    default: throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Exists once per activity. It injects members into the activities that need them, hands out
     * fragment component builders, and supplies the view model factory; the Activity passed in is
     * not stored.
     */
    public static final class ActivityCImpl extends MainApplication_HiltComponents.ActivityC {

        public final SingletonCImpl singletonCImpl;

        public final ActivityRetainedCImpl activityRetainedCImpl;

        /**
         * Self reference passed into each FragmentCBuilder so fragments can reach this activity
         * scope.
         */
        public final ActivityCImpl activityCImpl = this;

        public ActivityCImpl(SingletonCImpl singletonCImpl,
                ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Each call creates a new factory from the set of allowed view model keys and a fresh
            // ViewModelCBuilder; that builder is what later produces a ViewModelCImpl with the
            // singleton and retained parents.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
        }

        public Map getViewModelKeys() {
            // The keys list the same six class names as ViewModelCImpl.getHiltViewModelMap; each
            // value comes from that view model's KeyModule. A view model missing here would not be
            // created through this factory even if ViewModelCImpl had a provider for it.
            return LazyClassKeyMap.of(ImmutableMap.<String, Object>builderWithExpectedSize(6).put(LazyClassKeyProvider.com_galnobex_live_ui_agency_AgencyViewModel, AgencyViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_galnobex_live_ui_auth_AuthViewModel, AuthViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_galnobex_live_ui_home_HomeViewModel, HomeViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_galnobex_live_ui_main_MainViewModel, MainViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_galnobex_live_ui_room_viewmodels_RoomViewModel, RoomViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_galnobex_live_ui_wallet_WalletViewModel, WalletViewModel_HiltModules.KeyModule.provide()).build());
        }

        /**
         * Public inject methods delegate to the matching inject...2 helpers, which do the field
         * assignments and return the instance.
         */
        @Override
        public void injectMainActivity(MainActivity arg0) {
            injectMainActivity2(arg0);

        }

        @Override
        public void injectRoom_ActiveVoiceActivity(Room_ActiveVoiceActivity arg0) {
            injectRoom_ActiveVoiceActivity2(arg0);

        }

        @Override
        public void injectAuthSplashActivity(AuthSplashActivity arg0) {
            injectAuthSplashActivity2(arg0);

        }

        /**
         * AuthActivity receives no injected members; the empty body makes injection a no-op for
         * it.
         */
        @Override
        public void injectAuthActivity(AuthActivity arg0) {
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            // A new builder on each call, bound to this activity component and its parents.
            return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
        }

        public final MainActivity injectMainActivity2(MainActivity instance) {
            // SessionManager is set before ApiService; both come from singleton providers, and
            // ApiService's get() goes through the DelegateFactory, building Retrofit and OkHttp on
            // its first use.
            MainActivity_MembersInjector.injectSessionManager(instance, singletonCImpl.sessionManagerProvider.get());
            MainActivity_MembersInjector.injectApiService(instance, singletonCImpl.provideApiServiceProvider.get());
            return instance;
        }

        public final Room_ActiveVoiceActivity injectRoom_ActiveVoiceActivity2(Room_ActiveVoiceActivity instance) {
            // Room_ActiveVoiceActivity receives only the SessionManager, the same instance held by
            // every other injected class.
            Room_ActiveVoiceActivity_MembersInjector.injectSessionManager(instance, singletonCImpl.sessionManagerProvider.get());
            return instance;
        }

        public final AuthSplashActivity injectAuthSplashActivity2(AuthSplashActivity instance) {
            // AuthSplashActivity likewise receives only the shared SessionManager.
            AuthSplashActivity_MembersInjector.injectSessionManager(instance, singletonCImpl.sessionManagerProvider.get());
            return instance;
        }

        /**
         * Same six class name strings as ViewModelCImpl.LazyClassKeyProvider, used here for the
         * key map; the two copies must stay identical.
         */
        public abstract static class LazyClassKeyProvider {
            public static String com_galnobex_live_ui_home_HomeViewModel = "com.galnobex.live.ui.home.HomeViewModel";

            public static String com_galnobex_live_ui_wallet_WalletViewModel = "com.galnobex.live.ui.wallet.WalletViewModel";

            public static String com_galnobex_live_ui_room_viewmodels_RoomViewModel = "com.galnobex.live.ui.room.viewmodels.RoomViewModel";

            public static String com_galnobex_live_ui_agency_AgencyViewModel = "com.galnobex.live.ui.agency.AgencyViewModel";

            public static String com_galnobex_live_ui_main_MainViewModel = "com.galnobex.live.ui.main.MainViewModel";

            public static String com_galnobex_live_ui_auth_AuthViewModel = "com.galnobex.live.ui.auth.AuthViewModel";
        }
    }

    /**
     * Exists once per fragment. Its inject methods set fields on fragments and bottom sheets,
     * mostly the shared SessionManager through a base-class injector; the Fragment passed in is
     * not stored.
     */
    public static final class FragmentCImpl extends MainApplication_HiltComponents.FragmentC {

        public final SingletonCImpl singletonCImpl;

        public final ActivityRetainedCImpl activityRetainedCImpl;

        public final ActivityCImpl activityCImpl;

        public final FragmentCImpl fragmentCImpl = this;

        public FragmentCImpl(SingletonCImpl singletonCImpl,
                ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
                Fragment fragmentParam) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;


        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Fragments reuse the activity's factory, so they see exactly the same six view model
            // keys and the same parent scopes as their activity.
            return activityCImpl.getHiltInternalFactoryFactory();
        }

        /**
         * Each public inject method below forwards to its inject...2 helper; the helper decides
         * which fields are set.
         */
        @Override
        public void injectSearchFragment(SearchFragment arg0) {
            injectSearchFragment2(arg0);

        }

        @Override
        public void injectRechargeAgencyFragment(RechargeAgencyFragment arg0) {
            injectRechargeAgencyFragment2(arg0);

        }

        @Override
        public void injectGiftBottomSheet(GiftBottomSheet arg0) {
            injectGiftBottomSheet2(arg0);

        }

        @Override
        public void injectRechargeBottomSheet(RechargeBottomSheet arg0) {
            injectRechargeBottomSheet2(arg0);

        }

        @Override
        public void injectEmojiBottomSheet(EmojiBottomSheet arg0) {
            injectEmojiBottomSheet2(arg0);

        }

        @Override
        public void injectWalletDashboardFragment(WalletDashboardFragment arg0) {
            injectWalletDashboardFragment2(arg0);

        }

        @Override
        public void injectEditBioFragment(EditBioFragment arg0) {
            injectEditBioFragment2(arg0);

        }

        @Override
        public void injectAuthFragmentPhoneLogin(AuthFragmentPhoneLogin arg0) {
            injectAuthFragmentPhoneLogin2(arg0);

        }

        @Override
        public void injectChatMessagesFragment(ChatMessagesFragment arg0) {
            injectChatMessagesFragment2(arg0);

        }

        @Override
        public void injectAuthCountrySheet(AuthCountrySheet arg0) {
            injectAuthCountrySheet2(arg0);

        }

        @Override
        public void injectMainFragmentInbox(MainFragmentInbox arg0) {
            injectMainFragmentInbox2(arg0);

        }

        @Override
        public void injectAuthFragmentNewPassword(AuthFragmentNewPassword arg0) {
            injectAuthFragmentNewPassword2(arg0);

        }

        @Override
        public void injectAudienceListBottomSheet(AudienceListBottomSheet arg0) {
            injectAudienceListBottomSheet2(arg0);

        }

        @Override
        public void injectMainFragmentGames(MainFragmentGames arg0) {
            injectMainFragmentGames2(arg0);

        }

        @Override
        public void injectMainFragmentAdd(MainFragmentAdd arg0) {
            injectMainFragmentAdd2(arg0);

        }

        @Override
        public void injectAuthFragmentLogin(AuthFragmentLogin arg0) {
            injectAuthFragmentLogin2(arg0);

        }

        @Override
        public void injectHomeFragmentDiscover(HomeFragmentDiscover arg0) {
            injectHomeFragmentDiscover2(arg0);

        }

        @Override
        public void injectEditProfileFragment(EditProfileFragment arg0) {
            injectEditProfileFragment2(arg0);

        }

        @Override
        public void injectChatInputBottomSheet(ChatInputBottomSheet arg0) {
            injectChatInputBottomSheet2(arg0);

        }

        @Override
        public void injectWithdrawFragment(WithdrawFragment arg0) {
            injectWithdrawFragment2(arg0);

        }

        @Override
        public void injectGiftLuckLogsFragment(GiftLuckLogsFragment arg0) {
            injectGiftLuckLogsFragment2(arg0);

        }

        @Override
        public void injectAuthFragmentRegister(AuthFragmentRegister arg0) {
            injectAuthFragmentRegister2(arg0);

        }

        @Override
        public void injectRoomSettingsBottomSheet(RoomSettingsBottomSheet arg0) {
            injectRoomSettingsBottomSheet2(arg0);

        }

        /**
         * ProfileSettingsBottomSheet receives no injected members here.
         */
        @Override
        public void injectProfileSettingsBottomSheet(ProfileSettingsBottomSheet arg0) {
        }

        /**
         * AgencyHostsListFragment receives no injected members here.
         */
        @Override
        public void injectAgencyHostsListFragment(AgencyHostsListFragment arg0) {
        }

        @Override
        public void injectMainFragmentProfile(MainFragmentProfile arg0) {
            injectMainFragmentProfile2(arg0);

        }

        @Override
        public void injectMainFragmentHome(MainFragmentHome arg0) {
            injectMainFragmentHome2(arg0);

        }

        @Override
        public void injectAuthPrivacySheet(AuthPrivacySheet arg0) {
            injectAuthPrivacySheet2(arg0);

        }

        @Override
        public void injectAuthFragmentPhoneOtp(AuthFragmentPhoneOtp arg0) {
            injectAuthFragmentPhoneOtp2(arg0);

        }

        @Override
        public void injectCreateRoomFragment(CreateRoomFragment arg0) {
            injectCreateRoomFragment2(arg0);

        }

        @Override
        public void injectEditNameFragment(EditNameFragment arg0) {
            injectEditNameFragment2(arg0);

        }

        @Override
        public void injectCoinRechargeFragment(CoinRechargeFragment arg0) {
            injectCoinRechargeFragment2(arg0);

        }

        @Override
        public void injectHomeFragmentFollowing(HomeFragmentFollowing arg0) {
            injectHomeFragmentFollowing2(arg0);

        }

        @Override
        public void injectAuthFragmentForgotPassword(AuthFragmentForgotPassword arg0) {
            injectAuthFragmentForgotPassword2(arg0);

        }

        @Override
        public void injectUserProfileBottomSheet(UserProfileBottomSheet arg0) {
            injectUserProfileBottomSheet2(arg0);

        }

        @Override
        public void injectGemsExchangeFragment(GemsExchangeFragment arg0) {
            injectGemsExchangeFragment2(arg0);

        }

        @Override
        public void injectHomeFragmentForYou(HomeFragmentForYou arg0) {
            injectHomeFragmentForYou2(arg0);

        }

        /**
         * The SessionManager is assigned twice, once to the base fragment's field and once to
         * SearchFragment's own field; both get() calls return the same DoubleCheck instance.
         */
        public final SearchFragment injectSearchFragment2(SearchFragment instance) {
            BaseFragment_MembersInjector.injectSessionManager(instance, singletonCImpl.sessionManagerProvider.get());
            SearchFragment_MembersInjector.injectAppSessionManager(instance, singletonCImpl.sessionManagerProvider.get());
            return instance;
        }

        /**
         * Fragments that only extend the base fragment class get just the base SessionManager
         * field; the helpers below follow the same pattern unless noted.
         */
        public final RechargeAgencyFragment injectRechargeAgencyFragment2(
                RechargeAgencyFragment instance) {
            BaseFragment_MembersInjector.injectSessionManager(instance, singletonCImpl.sessionManagerProvider.get());
            return instance;
        }

        /**
         * Bottom sheets go through the base bottom sheet injector instead of the base fragment
         * injector, but receive the same SessionManager.
         */
        public final GiftBottomSheet injectGiftBottomSheet2(GiftBottomSheet instance) {
            BaseBottomSheet_MembersInjector.injectSessionManager(instance, singletonCImpl.sessionManagerProvider.get());
            return instance;
        }

        public final RechargeBottomSheet injectRechargeBottomSheet2(RechargeBottomSheet instance) {
            BaseBottomSheet_MembersInjector.injectSessionManager(instance, singletonCImpl.sessionManagerProvider.get());
            return instance;
        }

        public final EmojiBottomSheet injectEmojiBottomSheet2(EmojiBottomSheet instance) {
            BaseBottomSheet_MembersInjector.injectSessionManager(instance, singletonCImpl.sessionManagerProvider.get());
            return instance;
        }

        public final WalletDashboardFragment injectWalletDashboardFragment2(
                WalletDashboardFragment instance) {
            // Uses WalletDashboardFragment's own injector rather than the base fragment one, still
            // setting the shared SessionManager.
            WalletDashboardFragment_MembersInjector.injectSessionManager(instance, singletonCImpl.sessionManagerProvider.get());
            return instance;
        }

        public final EditBioFragment injectEditBioFragment2(EditBioFragment instance) {
            BaseFragment_MembersInjector.injectSessionManager(instance, singletonCImpl.sessionManagerProvider.get());
            return instance;
        }

        public final AuthFragmentPhoneLogin injectAuthFragmentPhoneLogin2(
                AuthFragmentPhoneLogin instance) {
            BaseFragment_MembersInjector.injectSessionManager(instance, singletonCImpl.sessionManagerProvider.get());
            // The first get() of authCountryManagerProvider builds AuthRepository, which needs
            // ApiService, which needs Retrofit, OkHttpClient, the cache, the logging interceptor
            // and SovereignInterceptor, so the whole network stack may be created here.
            AuthFragmentPhoneLogin_MembersInjector.injectAuthCountryManager(instance, singletonCImpl.authCountryManagerProvider.get());
            return instance;
        }

        public final ChatMessagesFragment injectChatMessagesFragment2(ChatMessagesFragment instance) {
            // Injected through ChatMessagesFragment's own injector, not a base class one.
            ChatMessagesFragment_MembersInjector.injectSessionManager(instance, singletonCImpl.sessionManagerProvider.get());
            return instance;
        }

        public final AuthCountrySheet injectAuthCountrySheet2(AuthCountrySheet instance) {
            BaseBottomSheet_MembersInjector.injectSessionManager(instance, singletonCImpl.sessionManagerProvider.get());
            // AuthCountrySheet shares the single AuthCountryManager with AuthFragmentPhoneLogin,
            // because both come from the same DoubleCheck provider.
            AuthCountrySheet_MembersInjector.injectCountryManager(instance, singletonCImpl.authCountryManagerProvider.get());
            return instance;
        }

        public final MainFragmentInbox injectMainFragmentInbox2(MainFragmentInbox instance) {
            BaseFragment_MembersInjector.injectSessionManager(instance, singletonCImpl.sessionManagerProvider.get());
            return instance;
        }

        public final AuthFragmentNewPassword injectAuthFragmentNewPassword2(
                AuthFragmentNewPassword instance) {
            BaseFragment_MembersInjector.injectSessionManager(instance, singletonCImpl.sessionManagerProvider.get());
            return instance;
        }

        public final AudienceListBottomSheet injectAudienceListBottomSheet2(
                AudienceListBottomSheet instance) {
            BaseBottomSheet_MembersInjector.injectSessionManager(instance, singletonCImpl.sessionManagerProvider.get());
            return instance;
        }

        public final MainFragmentGames injectMainFragmentGames2(MainFragmentGames instance) {
            BaseFragment_MembersInjector.injectSessionManager(instance, singletonCImpl.sessionManagerProvider.get());
            return instance;
        }

        public final MainFragmentAdd injectMainFragmentAdd2(MainFragmentAdd instance) {
            BaseFragment_MembersInjector.injectSessionManager(instance, singletonCImpl.sessionManagerProvider.get());
            return instance;
        }

        public final AuthFragmentLogin injectAuthFragmentLogin2(AuthFragmentLogin instance) {
            BaseFragment_MembersInjector.injectSessionManager(instance, singletonCImpl.sessionManagerProvider.get());
            return instance;
        }

        public final HomeFragmentDiscover injectHomeFragmentDiscover2(HomeFragmentDiscover instance) {
            BaseFragment_MembersInjector.injectSessionManager(instance, singletonCImpl.sessionManagerProvider.get());
            return instance;
        }

        public final EditProfileFragment injectEditProfileFragment2(EditProfileFragment instance) {
            BaseFragment_MembersInjector.injectSessionManager(instance, singletonCImpl.sessionManagerProvider.get());
            return instance;
        }

        public final ChatInputBottomSheet injectChatInputBottomSheet2(ChatInputBottomSheet instance) {
            BaseBottomSheet_MembersInjector.injectSessionManager(instance, singletonCImpl.sessionManagerProvider.get());
            return instance;
        }

        public final WithdrawFragment injectWithdrawFragment2(WithdrawFragment instance) {
            BaseFragment_MembersInjector.injectSessionManager(instance, singletonCImpl.sessionManagerProvider.get());
            return instance;
        }

        public final GiftLuckLogsFragment injectGiftLuckLogsFragment2(GiftLuckLogsFragment instance) {
            // GiftLuckLogsFragment uses its own injector for the SessionManager field.
            GiftLuckLogsFragment_MembersInjector.injectSessionManager(instance, singletonCImpl.sessionManagerProvider.get());
            return instance;
        }

        public final AuthFragmentRegister injectAuthFragmentRegister2(AuthFragmentRegister instance) {
            BaseFragment_MembersInjector.injectSessionManager(instance, singletonCImpl.sessionManagerProvider.get());
            return instance;
        }

        public final RoomSettingsBottomSheet injectRoomSettingsBottomSheet2(
                RoomSettingsBottomSheet instance) {
            BaseBottomSheet_MembersInjector.injectSessionManager(instance, singletonCImpl.sessionManagerProvider.get());
            return instance;
        }

        public final MainFragmentProfile injectMainFragmentProfile2(MainFragmentProfile instance) {
            BaseFragment_MembersInjector.injectSessionManager(instance, singletonCImpl.sessionManagerProvider.get());
            return instance;
        }

        public final MainFragmentHome injectMainFragmentHome2(MainFragmentHome instance) {
            BaseFragment_MembersInjector.injectSessionManager(instance, singletonCImpl.sessionManagerProvider.get());
            return instance;
        }

        public final AuthPrivacySheet injectAuthPrivacySheet2(AuthPrivacySheet instance) {
            BaseBottomSheet_MembersInjector.injectSessionManager(instance, singletonCImpl.sessionManagerProvider.get());
            return instance;
        }

        public final AuthFragmentPhoneOtp injectAuthFragmentPhoneOtp2(AuthFragmentPhoneOtp instance) {
            BaseFragment_MembersInjector.injectSessionManager(instance, singletonCImpl.sessionManagerProvider.get());
            return instance;
        }

        public final CreateRoomFragment injectCreateRoomFragment2(CreateRoomFragment instance) {
            BaseFragment_MembersInjector.injectSessionManager(instance, singletonCImpl.sessionManagerProvider.get());
            return instance;
        }

        public final EditNameFragment injectEditNameFragment2(EditNameFragment instance) {
            BaseFragment_MembersInjector.injectSessionManager(instance, singletonCImpl.sessionManagerProvider.get());
            return instance;
        }

        public final CoinRechargeFragment injectCoinRechargeFragment2(CoinRechargeFragment instance) {
            BaseFragment_MembersInjector.injectSessionManager(instance, singletonCImpl.sessionManagerProvider.get());
            return instance;
        }

        public final HomeFragmentFollowing injectHomeFragmentFollowing2(HomeFragmentFollowing instance) {
            BaseFragment_MembersInjector.injectSessionManager(instance, singletonCImpl.sessionManagerProvider.get());
            return instance;
        }

        public final AuthFragmentForgotPassword injectAuthFragmentForgotPassword2(
                AuthFragmentForgotPassword instance) {
            BaseFragment_MembersInjector.injectSessionManager(instance, singletonCImpl.sessionManagerProvider.get());
            return instance;
        }

        public final UserProfileBottomSheet injectUserProfileBottomSheet2(
                UserProfileBottomSheet instance) {
            BaseBottomSheet_MembersInjector.injectSessionManager(instance, singletonCImpl.sessionManagerProvider.get());
            return instance;
        }

        public final GemsExchangeFragment injectGemsExchangeFragment2(GemsExchangeFragment instance) {
            BaseFragment_MembersInjector.injectSessionManager(instance, singletonCImpl.sessionManagerProvider.get());
            return instance;
        }

        public final HomeFragmentForYou injectHomeFragmentForYou2(HomeFragmentForYou instance) {
            BaseFragment_MembersInjector.injectSessionManager(instance, singletonCImpl.sessionManagerProvider.get());
            return instance;
        }
    }

    /**
     * Sits between the singleton and activity scopes and owns only the ActivityRetainedLifecycle;
     * the SavedStateHandleHolder handed in is passed to initialize() and not kept as a field.
     */
    public static final class ActivityRetainedCImpl extends MainApplication_HiltComponents.ActivityRetainedC {

        public final SingletonCImpl singletonCImpl;

        /**
         * Self reference passed into providers and ActivityCBuilders created by this component.
         */
        public final ActivityRetainedCImpl activityRetainedCImpl = this;

        public Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

        public ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
                SavedStateHandleHolder savedStateHandleHolderParam) {
            this.singletonCImpl = singletonCImpl;

            // Runs after singletonCImpl is assigned, since the provider made in initialize()
            // captures it.
            initialize(savedStateHandleHolderParam);

        }

        public final void initialize(SavedStateHandleHolder savedStateHandleHolderParam) {
            // DoubleCheck makes the lifecycle object one per retained component: the first get()
            // creates it and later calls return the same object.
            this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // A new builder on each call; every activity component it builds shares this retained
            // component.
            return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // Returns the cached lifecycle after the first call, so activities under this
            // component observe one lifecycle.
            return provideActivityRetainedLifecycleProvider.get();
        }

        /**
         * Has a single case, id 0; any other id ends in the AssertionError default.
         */
        public static final class SwitchingProvider<T> implements Provider<T> {
            public final SingletonCImpl singletonCImpl;

            public final ActivityRetainedCImpl activityRetainedCImpl;

            public final int id;

            public SwitchingProvider(SingletonCImpl singletonCImpl,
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
                    return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

                    default: throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * The root of the graph, built once by Builder.build(). Every singleton provider is
     * DoubleCheck-wrapped, so each object is created on its first get() and reused after that;
     * child components read these public provider fields directly.
     */
    public static final class SingletonCImpl extends MainApplication_HiltComponents.SingletonC {

        /**
         * Source of the application Context and Application for every provider that needs one.
         */
        public final ApplicationContextModule applicationContextModule;

        public final SingletonCImpl singletonCImpl = this;

        /**
         * Provider ids follow this mapping: 0 SessionManager, 1 ApiService, 2 Retrofit, 3
         * OkHttpClient, 4 Cache, 5 logging interceptor, 6 SovereignInterceptor, 7
         * AuthCountryManager, 8 AuthRepository, 9 AgencyRepository, 10 RoomsRepository, 11
         * WalletRepository.
         */
        public Provider<SessionManager> sessionManagerProvider;

        public Provider<Cache> provideCacheProvider;

        public Provider<HttpLoggingInterceptor> provideLoggingInterceptorProvider;

        /**
         * Holds a DelegateFactory rather than a direct DoubleCheck, so the field can be handed out
         * before the real ApiService provider exists.
         */
        public Provider<ApiService> provideApiServiceProvider;

        public Provider<SovereignInterceptor> provideSovereignInterceptorProvider;

        public Provider<OkHttpClient> provideOkHttpClientProvider;

        public Provider<Retrofit> provideRetrofitProvider;

        public Provider<AuthRepository> authRepositoryProvider;

        public Provider<AuthCountryManager> authCountryManagerProvider;

        public Provider<AgencyRepository> agencyRepositoryProvider;

        public Provider<RoomsRepository> roomsRepositoryProvider;

        public Provider<WalletRepository> walletRepositoryProvider;

        public SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
            this.applicationContextModule = applicationContextModuleParam;
            // The module field is assigned first so that providers reading
            // singletonCImpl.applicationContextModule find it set.
            initialize(applicationContextModuleParam);

        }

        /**
         * Only creates providers; nothing is built here. Every provider reads its dependencies
         * from singletonCImpl fields at get() time, so apart from the delegate step the assignment
         * order does not change construction order.
         */
        public final void initialize(ApplicationContextModule applicationContextModuleParam) {
            this.sessionManagerProvider = DoubleCheck.provider(new SwitchingProvider<SessionManager>(singletonCImpl, 0));
            this.provideCacheProvider = DoubleCheck.provider(new SwitchingProvider<Cache>(singletonCImpl, 4));
            this.provideLoggingInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<HttpLoggingInterceptor>(singletonCImpl, 5));
            // ApiService and the interceptor depend on each other, so ApiService is wired through a delegate
            this.provideApiServiceProvider = new DelegateFactory<>();
            // SovereignInterceptor gets a Lazy over the ApiService delegate and does not call
            // get() while being built, so ApiService -> Retrofit -> OkHttpClient ->
            // SovereignInterceptor can finish; an eager get() would re-enter the ApiService
            // provider before it had produced anything.
            this.provideSovereignInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<SovereignInterceptor>(singletonCImpl, 6));
            this.provideOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 3));
            this.provideRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 2));
            // The delegate is set exactly once, after the field exists; a get() on
            // provideApiServiceProvider before this line would fail because the delegate would
            // still be unset.
            DelegateFactory.setDelegate(provideApiServiceProvider, DoubleCheck.provider(new SwitchingProvider<ApiService>(singletonCImpl, 1)));
            this.authRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AuthRepository>(singletonCImpl, 8));
            // AuthCountryManager has id 7 and AuthRepository id 8; the ids only have to match the
            // cases in get(), not the order of these assignments.
            this.authCountryManagerProvider = DoubleCheck.provider(new SwitchingProvider<AuthCountryManager>(singletonCImpl, 7));
            this.agencyRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AgencyRepository>(singletonCImpl, 9));
            this.roomsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<RoomsRepository>(singletonCImpl, 10));
            this.walletRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<WalletRepository>(singletonCImpl, 11));
        }

        @Override
        public Set<Boolean> getDisableFragmentGetContextFix() {
            // Returns an empty set, so no module here contributes a value for this Hilt setting.
            return ImmutableSet.<Boolean>of();
        }

        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            // Each call gives a new builder; every retained component shares this SingletonCImpl.
            return new ActivityRetainedCBuilder(singletonCImpl);
        }

        /**
         * MainApplication receives no injected members.
         */
        @Override
        public void injectMainApplication(MainApplication mainApplication) {
        }

        /**
         * One provider class serves every singleton binding; the DoubleCheck wrapper around each
         * instance makes sure each case runs at most once per SingletonCImpl.
         */
        public static final class SwitchingProvider<T> implements Provider<T> {
            public final SingletonCImpl singletonCImpl;

            public final int id;

            public SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
                this.singletonCImpl = singletonCImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                switch (id) {
                    case 0: // com.galnobex.live.utils.SessionManager 
                    // SessionManager is built from the application Context, not from an Activity,
                    // so it is not tied to any one screen.
                    return (T) new SessionManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

                    case 1: // com.galnobex.live.data.api.ApiService 
                    // ApiService is built from Retrofit; the first call here triggers case 2, then
                    // case 3, then cases 4, 5 and 6 in turn.
                    return (T) NetworkModule_ProvideApiServiceFactory.provideApiService(singletonCImpl.provideRetrofitProvider.get());

                    case 2: // retrofit2.Retrofit 
                    return (T) NetworkModule_ProvideRetrofitFactory.provideRetrofit(singletonCImpl.provideOkHttpClientProvider.get());

                    case 3: // okhttp3.OkHttpClient 
                    // The arguments are evaluated left to right, so the cache, then the logging
                    // interceptor, then SovereignInterceptor are built before the client.
                    return (T) NetworkModule_ProvideOkHttpClientFactory.provideOkHttpClient(singletonCImpl.provideCacheProvider.get(), singletonCImpl.provideLoggingInterceptorProvider.get(), singletonCImpl.provideSovereignInterceptorProvider.get());

                    case 4: // okhttp3.Cache 
                    // The cache is built from the application Context, read from the module.
                    return (T) NetworkModule_ProvideCacheFactory.provideCache(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

                    case 5: // okhttp3.logging.HttpLoggingInterceptor 
                    return (T) NetworkModule_ProvideLoggingInterceptorFactory.provideLoggingInterceptor();

                    case 6: // com.galnobex.live.data.api.SovereignInterceptor 
                    // The second argument is a Lazy, so the interceptor can ask for ApiService
                    // later, at which point the DelegateFactory already has its delegate and
                    // returns the one ApiService instance.
                    return (T) NetworkModule_ProvideSovereignInterceptorFactory.provideSovereignInterceptor(singletonCImpl.sessionManagerProvider.get(), DoubleCheck.lazy(singletonCImpl.provideApiServiceProvider), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

                    case 7: // com.galnobex.live.ui.auth.providers.AuthCountryManager 
                    // Depends on AuthRepository, so its first get() also runs case 8 if that has
                    // not run yet.
                    return (T) new AuthCountryManager(singletonCImpl.authRepositoryProvider.get());

                    case 8: // com.galnobex.live.data.repository.AuthRepository 
                    // AuthRepository takes ApiService, SessionManager and the application Context,
                    // all shared with the rest of the graph.
                    return (T) new AuthRepository(singletonCImpl.provideApiServiceProvider.get(), singletonCImpl.sessionManagerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

                    case 9: // com.galnobex.live.data.repository.AgencyRepository 
                    return (T) new AgencyRepository(singletonCImpl.provideApiServiceProvider.get());

                    case 10: // com.galnobex.live.data.repository.RoomsRepository 
                    // AgencyRepository, RoomsRepository and WalletRepository each take only
                    // ApiService, so all three talk to the same Retrofit-backed ApiService
                    // instance.
                    return (T) new RoomsRepository(singletonCImpl.provideApiServiceProvider.get());

                    case 11: // com.galnobex.live.data.repository.WalletRepository 
                    return (T) new WalletRepository(singletonCImpl.provideApiServiceProvider.get());

                    // Only reachable if a provider was created with an id outside 0 to 11.
                    default: throw new AssertionError(id);
                }
            }
        }
    }
}
