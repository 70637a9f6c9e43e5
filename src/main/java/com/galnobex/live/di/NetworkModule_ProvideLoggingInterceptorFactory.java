/*
 * Takes no inputs and returns NetworkModule's HttpLoggingInterceptor; Dagger's not-null check
 * turns a null provision into a NullPointerException.
 */
package com.galnobex.live.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

public abstract class NetworkModule_ProvideLoggingInterceptorFactory implements Provider {
  public static HttpLoggingInterceptor provideLoggingInterceptor() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideLoggingInterceptor());
  }
}
