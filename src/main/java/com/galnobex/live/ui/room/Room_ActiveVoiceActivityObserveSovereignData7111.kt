/*
 * Reads a gift item's animation URL and, when the shared gift cache has no entry for it, starts an
 * SVGA decode whose completion callback stores the result under that URL.
 */
package com.galnobex.live.ui.room

import java.net.URL
import java.util.Locale

import org.json.JSONObject

internal class Room_ActiveVoiceActivityObserveSovereignData7111(
    val activity: Room_ActiveVoiceActivity
) : suspend (JSONObject) -> Unit {

    // Preloads an SVGA gift animation into the cache; empty URLs and MP4 files are skipped.
    override suspend fun invoke(json: JSONObject) {
        val url = json.optString("giftAnimation", "").trim()
        if (url.isEmpty()) {
            return
        }
        // Locale.ROOT keeps lowercasing stable across device locales, so ".MP4" is skipped too.
        if (url.lowercase(Locale.ROOT).endsWith(".mp4")) {
            return
        }
        if (activity.giftCache.get(url) == null) {
            // A malformed URL throws here and is swallowed, so that item is simply not preloaded.
            try {
                val parsedUrl = URL(url)
                activity.svgaParser.decodeFromURL(parsedUrl, Room_ActiveVoiceActivityObserveSovereignData71111(activity, url))
            } catch (e: Exception) {
            }
        }
    }
}
