/*
 * Holds the main screen's state as read-only flows backed by private mutable ones, covering the
 * profile, the active-room check, search results and profile-update status. Each action launches a
 * coroutine on the IO dispatcher in viewModelScope, calls a repository and writes Resource values
 * into its flow. Fetching the profile, updating name and bio, and uploading an avatar all save a
 * successful User to SessionManager. Updates and uploads also push that user into profileState, so
 * profileState and updateStatus share one user.
 */
package com.galnobex.live.ui.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galnobex.live.data.api.Resource
import com.galnobex.live.data.models.RoomModel
import com.galnobex.live.data.models.SearchResponse
import com.galnobex.live.data.models.User
import com.galnobex.live.data.repository.AuthRepository
import com.galnobex.live.data.repository.RoomsRepository
import com.galnobex.live.utils.SessionManager
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

@HiltViewModel
class MainViewModel @Inject constructor(
    private val roomsRepository: RoomsRepository,
    private val authRepository: AuthRepository,
    private val sessionManager: SessionManager
) : ViewModel() {

  // حالة تحديث بيانات المستخدم الشخصية
  private val _profileState = MutableStateFlow<Resource<User>>(Resource.Idle)
  val profileState: StateFlow<Resource<User>> = _profileState.asStateFlow()

  // نتيجة فحص الغرفة النشطة
  private val _myRoomCheckResult = MutableSharedFlow<Resource<RoomModel>>()
  /**
   * With no replay, the check result is a one-shot event rather than kept state: an emit with no
   * active collector is dropped, so the UI must be collecting before checkMyActiveRoom runs.
   */
  val myRoomCheckResult: SharedFlow<Resource<RoomModel>> = _myRoomCheckResult.asSharedFlow()

  // نتائج البحث
  private val _searchResults = MutableStateFlow<Resource<SearchResponse>?>(null)
  /**
   * Null means no search to show, which is different from Idle; clearSearchResults returns to this
   * value.
   */
  val searchResults: StateFlow<Resource<SearchResponse>?> = _searchResults.asStateFlow()

  // حالة تحديث البيانات عموماً
  private val _updateStatus = MutableStateFlow<Resource<User>>(Resource.Idle)
  val updateStatus: StateFlow<Resource<User>> = _updateStatus.asStateFlow()

  // --- دوال جلب البروفايل ---

  /**
   * جلب بيانات المستخدم وتحديثها في السيشن والـ UI
   * @param userId معرف المستخدم
   */
  fun getUserProfile(userId: String): Job =
    viewModelScope.launch(Dispatchers.IO) {
      authRepository.getUserProfile(userId).collect {
        // The cast is unchecked, so at runtime only the outer Resource type is verified, not its
        // payload.
        @Suppress("UNCHECKED_CAST") val result = it as Resource<User>
        _profileState.value = result
        // Every emission, including Loading and Error, reaches profileState, but only a Success
        // that carries data is saved to the session.
        if (result is Resource.Success && result.data != null) {
          // تحديث البيانات في الجلسة (SessionManager)
          sessionManager.saveUser(result.data)
        }
      }
    }

  // --- إدارة الغرف ---

  fun checkMyActiveRoom(): Job =
    viewModelScope.launch(Dispatchers.IO) {
      try {
        val response = roomsRepository.getMyActiveRoom()
        // Both a successful HTTP response and a body status of 200 are required; for example, HTTP
        // 200 with a body status of 404 takes the failure branch.
        if (response.isSuccessful && response.body()?.status == 200) {
          val room = response.body()?.data
          if (room != null) {
            _myRoomCheckResult.emit(Resource.Success(room))
          } else {
            _myRoomCheckResult.emit(Resource.Error("لا توجد غرفة نشطة"))
          }
        } else {
          _myRoomCheckResult.emit(Resource.Error("فشل فحص الغرفة"))
        }
      } catch (e: Exception) {
        _myRoomCheckResult.emit(Resource.Error(e.localizedMessage ?: "خطأ في الاتصال"))
      }
    }

  // --- البحث العالمي ---

  /**
   * البحث العالمي عبر الـ API
   */
  fun performGlobalSearch(query: String): Job =
    viewModelScope.launch(Dispatchers.IO) {
      try {
        // Loading is set before the request so the UI can show progress; each call replaces
        // earlier results.
        _searchResults.value = Resource.Loading
        val response = roomsRepository.globalSearch(query)
        if (response.isSuccessful && response.body()?.data != null) {
          _searchResults.value = Resource.Success(response.body()!!.data!!)
        } else {
          _searchResults.value = Resource.Error("لم يتم العثور على نتائج")
        }
      } catch (e: Exception) {
        // Any exception, including parsing failures, is reported with the same connectivity
        // message.
        _searchResults.value = Resource.Error("تحقق من اتصالك بالإنترنت 📡")
      }
    }

  fun clearSearchResults() {
    _searchResults.value = null
  }

  // --- تحديث البيانات ---

  /**
   * تحديث الاسم والنبذة التعريفية
   */
  fun updateProfile(name: String, bio: String): Job =
    viewModelScope.launch(Dispatchers.IO) {
      // Only the name and bio keys are sent in the update.
      val profileData = mapOf("name" to name, "bio" to bio)
      authRepository.updateProfile(profileData).collect {
        @Suppress("UNCHECKED_CAST") val result = it as Resource<User>
        _updateStatus.value = result
        if (result is Resource.Success && result.data != null) {
          sessionManager.saveUser(result.data)
          // Copies the saved user into profileState so screens watching the profile refresh
          // without fetching it again.
          _profileState.value = Resource.Success(result.data)
        }
      }
    }

  /**
   * رفع صورة شخصية جديدة (Avatar)
   */
  fun uploadAvatar(file: File): Job =
    viewModelScope.launch(Dispatchers.IO) {
      // Here Loading is set before the repository flow starts, whereas updateProfile only shows
      // what that flow emits.
      _updateStatus.value = Resource.Loading
      val requestFile = file.asRequestBody("image/jpeg".toMediaTypeOrNull())
      // The multipart field is named avatar and carries the file's own name, while its media type
      // is always image/jpeg whatever the file's real format.
      val body = MultipartBody.Part.createFormData("avatar", file.name, requestFile)

      authRepository.updateAvatar(body).collect {
        @Suppress("UNCHECKED_CAST") val result = it as Resource<User>
        _updateStatus.value = result
        if (result is Resource.Success && result.data != null) {
          sessionManager.saveUser(result.data)
          _profileState.value = Resource.Success(result.data)
        }
      }
    }
}
