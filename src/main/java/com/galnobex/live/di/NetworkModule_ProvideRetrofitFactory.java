/*
 * Wraps NetworkModule's Retrofit provision around a given OkHttpClient. The client must exist
 * before Retrofit, and Retrofit in turn feeds the ApiService factory. A null result throws a
 * NullPointerException.
 */
package com.galnobex.live.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public abstract class NetworkModule_ProvideRetrofitFactory implements Provider {
  public static Retrofit provideRetrofit(OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRetrofit(okHttpClient));
  }
}
