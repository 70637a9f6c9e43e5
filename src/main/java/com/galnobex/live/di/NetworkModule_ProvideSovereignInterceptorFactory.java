/*
 * Passes a SessionManager, a Dagger Lazy and a Context to NetworkModule to get the
 * SovereignInterceptor, throwing a NullPointerException on a null result. A Lazy creates its value
 * only on the first get() and then reuses it, so whatever it wraps is not built when this
 * interceptor is.
 */
package com.galnobex.live.di;

import android.content.Context;

import com.galnobex.live.data.api.SovereignInterceptor;
import com.galnobex.live.utils.SessionManager;

import dagger.Lazy;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public abstract class NetworkModule_ProvideSovereignInterceptorFactory implements Provider {
  public static SovereignInterceptor provideSovereignInterceptor(
      SessionManager sessionManager, Lazy apiServiceProvider,
      Context context) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideSovereignInterceptor(sessionManager, apiServiceProvider, context));
  }
}
