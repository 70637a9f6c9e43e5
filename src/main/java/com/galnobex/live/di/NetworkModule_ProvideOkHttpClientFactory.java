/*
 * Builds the OkHttpClient through NetworkModule from a cache, a logging interceptor and a
 * SovereignInterceptor, all three supplied by the caller. The neighbouring cache, logging and
 * interceptor factories return exactly these types. A null result throws a NullPointerException.
 */
package com.galnobex.live.di;

import com.galnobex.live.data.api.SovereignInterceptor;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public abstract class NetworkModule_ProvideOkHttpClientFactory implements Provider {
  public static OkHttpClient provideOkHttpClient(Cache cache,
      HttpLoggingInterceptor loggingInterceptor, SovereignInterceptor sovereignInterceptor) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttpClient(cache, loggingInterceptor, sovereignInterceptor));
  }
}
