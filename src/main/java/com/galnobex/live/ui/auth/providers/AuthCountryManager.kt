/*
 * Fetches the country list from the repository once, keeps it in memory, and answers ISO-code
 * lookups and text searches against that list. Every lookup goes through getCountries, so
 * whichever call comes first triggers the fetch.
 */
package com.galnobex.live.ui.auth.providers

import com.galnobex.live.data.api.Resource
import com.galnobex.live.data.models.Country
import com.galnobex.live.data.repository.AuthRepository
import kotlinx.coroutines.flow.first

class AuthCountryManager(
    private val repository: AuthRepository
) {
    private var cachedCountries: List<Country> = emptyList()

    suspend fun getCountries(): List<Country> {
        // An empty cache means nothing has loaded yet, so a failed or empty fetch is not stored
        // and is retried on the next call.
        if (cachedCountries.isNotEmpty()) return cachedCountries
        
        // Skip intermediate states and wait for the first final outcome
        val result = repository.getCountries().first { it is Resource.Success || it is Resource.Error }
        if (result is Resource.Success) {
            result.data?.let {
                cachedCountries = it
                return it
            }
        }
        return emptyList()
    }

    suspend fun getCountryByIso(isoCode: String): Country? {
        return getCountries().find { it.code.equals(isoCode, ignoreCase = true) }
    }

    suspend fun search(query: String): List<Country> {
        val all = getCountries()
        if (query.isBlank()) return all
        // The query is trimmed and lowercased once, while the English name and code are lowercased
        // per item, so "eg" matches code "EG". nameAr and dialCode are compared as stored.
        val lowerQuery = query.trim().lowercase()
        return all.filter { 
            it.nameAr.contains(lowerQuery) || 
            it.nameEn.lowercase().contains(lowerQuery) ||
            it.dialCode.contains(lowerQuery) ||
            it.code.lowercase().contains(lowerQuery)
        }
    }
}
