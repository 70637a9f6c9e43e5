/*
 * Builds the interceptor from three injected providers. The session manager and context are
 * fetched on each get(), while the API service provider is wrapped in a caching Lazy before it
 * reaches the constructor. The static create() and newInstance() let callers either keep providers
 * or pass values that are already resolved.
 */
package com.galnobex.live.data.api;

import android.content.Context;

import com.galnobex.live.utils.SessionManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * Creates {@link SovereignInterceptor} instances; the {@link ApiService} is handed over as a
 * {@link Lazy} so it is only resolved when the interceptor first asks for it.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SovereignInterceptor_Factory implements Provider<SovereignInterceptor> {
  // The providers are stored as given and not called until get(), so building the factory never
  // creates any dependency.
  private final javax.inject.Provider<SessionManager> sessionManagerProvider;

  private final javax.inject.Provider<ApiService> apiServiceProvider;

  private final javax.inject.Provider<Context> contextProvider;

  public SovereignInterceptor_Factory(javax.inject.Provider<SessionManager> sessionManagerProvider,
      javax.inject.Provider<ApiService> apiServiceProvider, javax.inject.Provider<Context> contextProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SovereignInterceptor get() {
    // DoubleCheck.lazy returns a Lazy that calls the provider once, on its first get(), under a
    // lock, and caches that result for later calls on the same Lazy. Each call to this get() makes
    // a new Lazy, so separate interceptors do not share the cached service.
    return newInstance(sessionManagerProvider.get(), DoubleCheck.lazy(apiServiceProvider), contextProvider.get());
  }

  public static SovereignInterceptor_Factory create(
      javax.inject.Provider<SessionManager> sessionManagerProvider,
      javax.inject.Provider<ApiService> apiServiceProvider,
      javax.inject.Provider<Context> contextProvider) {
    return new SovereignInterceptor_Factory(sessionManagerProvider, apiServiceProvider, contextProvider);
  }

  // Builds the interceptor directly from values that are already resolved, with no provider
  // lookups.
  public static SovereignInterceptor newInstance(SessionManager sessionManager,
      Lazy<ApiService> apiServiceProvider, Context context) {
    return new SovereignInterceptor(sessionManager, apiServiceProvider, context);
  }
}
