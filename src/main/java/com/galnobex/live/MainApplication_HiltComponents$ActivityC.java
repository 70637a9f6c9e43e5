package com.galnobex.live;

import com.galnobex.live.ui.auth.AuthActivity_GeneratedInjector;
import com.galnobex.live.ui.auth.AuthSplashActivity_GeneratedInjector;
import com.galnobex.live.ui.main.MainActivity_GeneratedInjector;
import com.galnobex.live.ui.room.Room_ActiveVoiceActivity_GeneratedInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Activity-level component with one injector per injectable activity. It also supplies the
 * ViewModel factories for activities and the builder for fragment components. An activity whose
 * injector is left out of this list cannot be injected.
 */
public abstract class MainApplication_HiltComponents$ActivityC implements AuthActivity_GeneratedInjector,
    AuthSplashActivity_GeneratedInjector,
    MainActivity_GeneratedInjector,
    Room_ActiveVoiceActivity_GeneratedInjector,
    ActivityComponent,
    DefaultViewModelFactories.ActivityEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    GeneratedComponent {
}
