/*
 * Exposes NetworkModule's ApiService provision as a static call taking a Retrofit instance.
 * Dagger's checkNotNullFromProvides turns a null result into a NullPointerException.
 */
package com.galnobex.live.di;

import com.galnobex.live.data.api.ApiService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public abstract class NetworkModule_ProvideApiServiceFactory implements Provider {
  public static ApiService provideApiService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideApiService(retrofit));
  }
}
