/*
 * Static entry point that gets the OkHttp Cache from NetworkModule for a Context, throwing a
 * NullPointerException if the provision returns null.
 */
package com.galnobex.live.di;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.Cache;

public abstract class NetworkModule_ProvideCacheFactory implements Provider {
  public static Cache provideCache(Context context) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideCache(context));
  }
}
