/*
 * Declares the component types the app's injection runs through: one for the whole application,
 * one retained per activity across configuration changes, one per activity, one per fragment or
 * sheet, and one per view model. Each class implements the injector interfaces of every class
 * injected at its level, so one component instance can be cast to any of them. The levels nest
 * through builder entry points: the application component builds the retained one, the retained
 * one builds activity components, and each activity component builds the fragment components
 * beneath it.
 */
package com.galnobex.live;

import com.galnobex.live.ui.agency.AgencyHostsListFragment_GeneratedInjector;
import com.galnobex.live.ui.auth.AuthActivity_GeneratedInjector;
import com.galnobex.live.ui.auth.AuthSplashActivity_GeneratedInjector;
import com.galnobex.live.ui.auth.fragments.AuthFragmentForgotPassword_GeneratedInjector;
import com.galnobex.live.ui.auth.fragments.AuthFragmentLogin_GeneratedInjector;
import com.galnobex.live.ui.auth.fragments.AuthFragmentNewPassword_GeneratedInjector;
import com.galnobex.live.ui.auth.fragments.AuthFragmentPhoneLogin_GeneratedInjector;
import com.galnobex.live.ui.auth.fragments.AuthFragmentPhoneOtp_GeneratedInjector;
import com.galnobex.live.ui.auth.fragments.AuthFragmentRegister_GeneratedInjector;
import com.galnobex.live.ui.auth.sheets.AuthCountrySheet_GeneratedInjector;
import com.galnobex.live.ui.auth.sheets.AuthPrivacySheet_GeneratedInjector;
import com.galnobex.live.ui.home.fragments.HomeFragmentDiscover_GeneratedInjector;
import com.galnobex.live.ui.home.fragments.HomeFragmentFollowing_GeneratedInjector;
import com.galnobex.live.ui.home.fragments.HomeFragmentForYou_GeneratedInjector;
import com.galnobex.live.ui.main.MainActivity_GeneratedInjector;
import com.galnobex.live.ui.main.fragments.EditBioFragment_GeneratedInjector;
import com.galnobex.live.ui.main.fragments.EditNameFragment_GeneratedInjector;
import com.galnobex.live.ui.main.fragments.EditProfileFragment_GeneratedInjector;
import com.galnobex.live.ui.main.fragments.MainFragmentAdd_GeneratedInjector;
import com.galnobex.live.ui.main.fragments.MainFragmentGames_GeneratedInjector;
import com.galnobex.live.ui.main.fragments.MainFragmentHome_GeneratedInjector;
import com.galnobex.live.ui.main.fragments.MainFragmentInbox_GeneratedInjector;
import com.galnobex.live.ui.main.fragments.MainFragmentProfile_GeneratedInjector;
import com.galnobex.live.ui.main.fragments.SearchFragment_GeneratedInjector;
import com.galnobex.live.ui.main.sheets.ProfileSettingsBottomSheet_GeneratedInjector;
import com.galnobex.live.ui.room.Room_ActiveVoiceActivity_GeneratedInjector;
import com.galnobex.live.ui.room.fragments.AudienceListBottomSheet_GeneratedInjector;
import com.galnobex.live.ui.room.fragments.ChatInputBottomSheet_GeneratedInjector;
import com.galnobex.live.ui.room.fragments.ChatMessagesFragment_GeneratedInjector;
import com.galnobex.live.ui.room.fragments.CreateRoomFragment_GeneratedInjector;
import com.galnobex.live.ui.room.fragments.EmojiBottomSheet_GeneratedInjector;
import com.galnobex.live.ui.room.fragments.GiftBottomSheet_GeneratedInjector;
import com.galnobex.live.ui.room.fragments.GiftLuckLogsFragment_GeneratedInjector;
import com.galnobex.live.ui.room.fragments.RoomSettingsBottomSheet_GeneratedInjector;
import com.galnobex.live.ui.room.fragments.UserProfileBottomSheet_GeneratedInjector;
import com.galnobex.live.ui.wallet.RechargeBottomSheet_GeneratedInjector;
import com.galnobex.live.ui.wallet.fragments.CoinRechargeFragment_GeneratedInjector;
import com.galnobex.live.ui.wallet.fragments.GemsExchangeFragment_GeneratedInjector;
import com.galnobex.live.ui.wallet.fragments.RechargeAgencyFragment_GeneratedInjector;
import com.galnobex.live.ui.wallet.fragments.WalletDashboardFragment_GeneratedInjector;
import com.galnobex.live.ui.wallet.fragments.WithdrawFragment_GeneratedInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The components of the application, one per lifetime.
 * DaggerMainApplication_HiltComponents_SingletonC implements them.
 */
public final class MainApplication_HiltComponents {
  /**
   * Private constructor: the class only groups the nested component types and is never
   * instantiated.
   */
  private MainApplication_HiltComponents() {
  }

  /**
   * Application-wide component. FragmentGetContextFixEntryPoint lets
   * FragmentGetContextFix.isFragmentGetContextFixDisabled, which the fragment bases call, read its
   * flag from here. The builder entry point is how the retained component for each activity gets
   * created.
   */
  public abstract static class SingletonC implements MainApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      GeneratedComponent {
  }

  /**
   * Component that outlives one activity's configuration changes. It builds ActivityC instances,
   * and its lifecycle entry point carries the SavedStateHandleHolder that the activity base fills
   * with creation extras in onCreate.
   */
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
  }

  /**
   * Per-activity component. Implementing the four activity injector interfaces lets each activity
   * base cast generatedComponent() to its own injector; an activity whose injector is missing here
   * makes that cast throw ClassCastException. ActivityEntryPoint serves
   * DefaultViewModelFactories.getActivityFactory. FragmentComponentBuilderEntryPoint lets a
   * FragmentComponentManager build a FragmentC as a child of this component.
   */
  public abstract static class ActivityC implements AuthActivity_GeneratedInjector,
      AuthSplashActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      Room_ActiveVoiceActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      GeneratedComponent {
  }

  /**
   * Per-fragment component, one for each attached fragment or bottom sheet. It implements every
   * fragment and sheet injector so that the inject() of each Hilt fragment base can cast it to its
   * own interface. FragmentEntryPoint serves DefaultViewModelFactories.getFragmentFactory, so
   * fragments get the same Hilt view models as their activities.
   */
  public abstract static class FragmentC implements AuthFragmentForgotPassword_GeneratedInjector,
      AuthFragmentLogin_GeneratedInjector,
      AuthFragmentNewPassword_GeneratedInjector,
      AuthFragmentPhoneLogin_GeneratedInjector,
      AuthFragmentPhoneOtp_GeneratedInjector,
      AuthFragmentRegister_GeneratedInjector,
      AuthCountrySheet_GeneratedInjector,
      AuthPrivacySheet_GeneratedInjector,
      HomeFragmentDiscover_GeneratedInjector,
      HomeFragmentFollowing_GeneratedInjector,
      HomeFragmentForYou_GeneratedInjector,
      EditBioFragment_GeneratedInjector,
      EditNameFragment_GeneratedInjector,
      EditProfileFragment_GeneratedInjector,
      MainFragmentAdd_GeneratedInjector,
      MainFragmentGames_GeneratedInjector,
      MainFragmentHome_GeneratedInjector,
      MainFragmentInbox_GeneratedInjector,
      MainFragmentProfile_GeneratedInjector,
      SearchFragment_GeneratedInjector,
      ProfileSettingsBottomSheet_GeneratedInjector,
      AudienceListBottomSheet_GeneratedInjector,
      ChatInputBottomSheet_GeneratedInjector,
      ChatMessagesFragment_GeneratedInjector,
      CreateRoomFragment_GeneratedInjector,
      EmojiBottomSheet_GeneratedInjector,
      GiftBottomSheet_GeneratedInjector,
      GiftLuckLogsFragment_GeneratedInjector,
      RoomSettingsBottomSheet_GeneratedInjector,
      UserProfileBottomSheet_GeneratedInjector,
      RechargeBottomSheet_GeneratedInjector,
      AgencyHostsListFragment_GeneratedInjector,
      CoinRechargeFragment_GeneratedInjector,
      GemsExchangeFragment_GeneratedInjector,
      RechargeAgencyFragment_GeneratedInjector,
      WalletDashboardFragment_GeneratedInjector,
      WithdrawFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      GeneratedComponent {
  }

  /**
   * Per-view-model component, created by HiltViewModelFactory for each Hilt view model it builds.
   * ViewModelFactoriesEntryPoint is how that factory reaches the view model providers.
   */
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
  }
}
