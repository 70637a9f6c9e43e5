package com.galnobex.live.data.api

/**
 * Success always carries data. Error always carries a message and may also keep data.
 */
sealed class Resource<out T>(val data: T? = null, val message: String? = null) {

    class Success<T>(data: T) : Resource<T>(data)

    class Error<T>(message: String, data: T? = null) : Resource<T>(data, message)

    object Loading : Resource<Nothing>()

    object Idle : Resource<Nothing>() // حالة الخمول عند فتح الشاشة لأول مرة
}
