/*
 * Boots the app under Robolectric and checks that its singleton component is built once and
 * returns the same session manager and API service on every request.
 */
package com.galnobex.live

import com.galnobex.live.data.api.ApiService
import com.galnobex.live.utils.SessionManager
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainApplicationTest {
    @Test
    fun applicationStartsWithTheComponentThatSuppliesSessionAndApi() {
        // The manifest's application: MainApplication.onCreate has run and built the component.
        val app = RuntimeEnvironment.getApplication() as MainApplication
        // The cast fails if the application's component is not this singleton implementation type.
        val component = app.generatedComponent() as DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl
        // A second call returning the identical object shows the component is not rebuilt per
        // call.
        assertSame(component, app.generatedComponent())

        val sessionManager: SessionManager = component.sessionManagerProvider.get()
        val apiService: ApiService = component.provideApiServiceProvider.get()
        assertNotNull(sessionManager)
        assertNotNull(apiService)
        // Singletons: every later request gets the same objects.
        assertSame(sessionManager, component.sessionManagerProvider.get())
        assertSame(apiService, component.provideApiServiceProvider.get())
    }
}
