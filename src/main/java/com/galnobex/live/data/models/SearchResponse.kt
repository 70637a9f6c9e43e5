/*
 * Search result from Gson holding user and room lists; either list may be null.
 */
package com.galnobex.live.data.models

import com.google.gson.annotations.SerializedName

data class SearchResponse(
    @SerializedName("users") val users: List<User>? = emptyList(),
    @SerializedName("rooms") val rooms: List<RoomModel>? = emptyList()
)
