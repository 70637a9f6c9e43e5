/*
 * Keeps the home screen's discover, following and for-you lists as observable Resource states and
 * fetches them on viewModelScope. Discover rooms are paged: each successful call appends a page to
 * an in-memory list and republishes a copy of the whole list. currentPage, isDiscoverLastPage and
 * isDiscoverFetching decide whether another page may load. refreshAll cancels any running discover
 * request, resets that paging state and reloads all three lists. Room password checks report back
 * through a callback instead of a flow.
 */
package com.galnobex.live.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galnobex.live.data.api.Resource
import com.galnobex.live.data.models.ChatMessage
import com.galnobex.live.data.models.RoomModel
import com.galnobex.live.data.repository.RoomsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@HiltViewModel
class HomeViewModel @Inject constructor(private val roomsRepository: RoomsRepository) : ViewModel() {

    private val _discoverState = MutableStateFlow<Resource<List<RoomModel>>>(Resource.Idle)
    val discoverState = _discoverState.asStateFlow()

    /**
     * Accumulates every discover page received since the last refreshAll; only refreshAll clears
     * it.
     */
    private val allDiscoverRooms = mutableListOf<RoomModel>()
    private var currentPage = 1
    private var isDiscoverLastPage = false
    private var isDiscoverFetching = false
    private var discoverJob: Job? = null

    private val _followingState = MutableStateFlow<Resource<List<RoomModel>>>(Resource.Idle)
    val followingState = _followingState.asStateFlow()

    private val _forYouState = MutableStateFlow<Resource<List<ChatMessage>>>(Resource.Idle)
    val forYouState = _forYouState.asStateFlow()

    fun fetchDiscoverRooms() {
        // Stops overlapping requests and calls after an empty page, so repeated scroll triggers
        // cost nothing once the list is exhausted.
        if (isDiscoverFetching || isDiscoverLastPage) return

        discoverJob = viewModelScope.launch {
            isDiscoverFetching = true
            // Only the first page shows Loading; later pages keep the already shown list until new
            // data arrives.
            if (currentPage == 1) _discoverState.value = Resource.Loading

            try {
                val response = roomsRepository.getDiscoverRooms(currentPage, 30)
                if (response.isSuccessful && response.body()?.status == 200) {
                    val newRooms = response.body()?.data ?: emptyList()
                    // For example, after two pages of 30 rooms currentPage is 3 and the list holds
                    // 60; an empty third page sets isDiscoverLastPage, republishes the same 60
                    // rooms and blocks further fetches.
                    if (newRooms.isEmpty()) {
                        isDiscoverLastPage = true
                    } else {
                        allDiscoverRooms.addAll(newRooms)
                        currentPage++
                    }
                    // toList copies the list, so the list already published does not change when
                    // later pages are added.
                    _discoverState.value = Resource.Success(allDiscoverRooms.toList())
                } else {
                    // currentPage is not advanced on failure, so the next call retries the same
                    // page.
                    _discoverState.value = Resource.Error(response.message() ?: "فشل الجلب")
                }
            } catch (e: CancellationException) {
                // Rethrown so a cancellation from refreshAll is not shown as an error.
                throw e
            } catch (e: Exception) {
                _discoverState.value = Resource.Error(e.localizedMessage ?: "خطأ اتصال")
            } finally {
                // Cleared even after an exception, so a failed request does not block later
                // fetches. A cancelled request leaves the flag to refreshAll.
                if (isActive) isDiscoverFetching = false
            }
        }
    }

    fun fetchFollowingRooms() = viewModelScope.launch {
        _followingState.value = Resource.Loading
        try {
            // No data source yet; always an empty list
            _followingState.value = Resource.Success(emptyList())
        } catch (e: Exception) {
            _followingState.value = Resource.Error(e.localizedMessage ?: "خطأ")
        }
    }

    fun fetchForYouContent() = viewModelScope.launch {
        _forYouState.value = Resource.Loading
        try {
            // No data source yet; always an empty list
            _forYouState.value = Resource.Success(emptyList())
        } catch (e: Exception) {
            _forYouState.value = Resource.Error(e.localizedMessage ?: "خطأ")
        }
    }

    fun refreshAll() {
        // The cancelled job skips clearing isDiscoverFetching, so the flag is reset by hand before
        // the new fetch starts.
        discoverJob?.cancel()
        isDiscoverFetching = false
        currentPage = 1
        isDiscoverLastPage = false
        allDiscoverRooms.clear()
        // Clears the shown rooms at once; the page 1 fetch then switches the state to Loading.
        _discoverState.value = Resource.Success(emptyList())

        fetchDiscoverRooms()
        fetchFollowingRooms()
        fetchForYouContent()
    }

    /**
     * onResult gets true and null on success, or false and a message; the body's message is used
     * when present.
     */
    fun verifyRoomPassword(roomId: String, password: String, onResult: (Boolean, String?) -> Unit) {
        viewModelScope.launch {
            try {
                val response = roomsRepository.verifyRoomPassword(roomId, password)
                if (response.isSuccessful && response.body()?.status == 200) {
                    onResult(true, null)
                } else {
                    onResult(false, response.body()?.message ?: "الرمز غير صحيح")
                }
            } catch (e: Exception) {
                onResult(false, "عذراً، تعذر الاتصال بالسيرفر")
            }
        }
    }
}
