/*
 * Wires the app's single HTTP stack for Hilt. A disk cache, the project's interceptor and a basic
 * logger feed one OkHttpClient, which backs one Retrofit that creates ApiService. The interceptor
 * gets ApiService only through Lazy. ApiService depends on Retrofit, Retrofit on the client and
 * the client on the interceptor, so a direct reference would form a cycle that Dagger cannot
 * build; Lazy defers the lookup until first use.
 */
package com.galnobex.live.di

import android.content.Context
import com.galnobex.live.data.api.ApiService
import com.galnobex.live.data.api.SovereignInterceptor
import com.galnobex.live.utils.SessionManager
import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    /**
     * The backend's REST base; Socket.IO and the asset files are served on the same host and port.
     * The system property galnobex.baseUrl points it elsewhere (e.g. a stub server on another port).
     */
    val BASE_URL: String = System.getProperty("galnobex.baseUrl") ?: "http://127.0.0.1:3000/api/v1/"

    /** BASE_URL without the /api/v1/ path: the host that serves the socket and /assets. */
    val SERVER_URL = BASE_URL.removeSuffix("/api/v1/")

    /**
     * 10L * 1024 * 1024 is 10,485,760 bytes, stored in http_cache under the app's cache directory.
     */
    @Provides
    @Singleton
    fun provideCache(@ApplicationContext context: Context): Cache =
        Cache(File(context.cacheDir, "http_cache"), 10L * 1024 * 1024)

    @Provides
    @Singleton
    fun provideLoggingInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC }

    @Provides
    @Singleton
    fun provideSovereignInterceptor(
        sessionManager: SessionManager,
        apiServiceProvider: Lazy<ApiService>,
        @ApplicationContext context: Context
    ): SovereignInterceptor = SovereignInterceptor(sessionManager, apiServiceProvider, context)

    /**
     * Application interceptors run in the order they are added, so the logger sees each request
     * after the project's interceptor has handled it.
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(
        cache: Cache,
        loggingInterceptor: HttpLoggingInterceptor,
        sovereignInterceptor: SovereignInterceptor
    ): OkHttpClient = OkHttpClient.Builder()
        .cache(cache)
        .addInterceptor(sovereignInterceptor)
        .addInterceptor(loggingInterceptor)
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    /**
     * Retrofit rejects a base URL that does not end in a slash, so any galnobex.baseUrl value must
     * keep its trailing slash.
     */
    @Provides
    @Singleton
    fun provideRetrofit(okHttpClient: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(BASE_URL)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    @Provides
    @Singleton
    fun provideApiService(retrofit: Retrofit): ApiService = retrofit.create(ApiService::class.java)
}
