/*
 * On each process start, calls GiftPackManager.clearTempFiles, then initializes GiftPackManager
 * from SolaGifts.pack in filesDir only if that file exists.
 */
package com.galnobex.live

import com.galnobex.live.utils.GiftPackManager
import dagger.hilt.android.HiltAndroidApp
import java.io.File

@HiltAndroidApp
class MainApplication : Hilt_MainApplication() {
    override fun onCreate() {
        super.onCreate()

        GiftPackManager.clearTempFiles(this)

        val packFile = File(filesDir, "SolaGifts.pack")
        if (packFile.exists()) {
            GiftPackManager.init(packFile)
        }
    }
}
