package com.galnobex.live

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppResourcesTest {
    @Test
    fun hostLoadsTheAppsCompiledResources() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals("com.galnobex.live", app.packageName)
        assertEquals(app.getString(R.string.tab_explore), app.resources.getText(R.string.tab_explore).toString())
        assertEquals(true, app.getString(R.string.error_unknown).isNotEmpty())
    }
}
