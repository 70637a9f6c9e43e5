/*
 * Keeps the sign-in screens' state in separate StateFlows, one per request kind. Each flow starts
 * Idle, is set to Loading before a repository call, and is then replaced by every Resource that
 * call emits. On success, login, OTP verification and password update first pass the result to
 * handleAuthResult, which writes tokens and the user to SessionManager. The background video is
 * requested once at construction. The privacy policy stays cached unless a refresh is forced.
 */
package com.galnobex.live.ui.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.galnobex.live.data.api.Resource
import com.galnobex.live.data.models.AuthResponse
import com.galnobex.live.data.models.LoginRequest
import com.galnobex.live.data.models.PrivacyResponse
import com.galnobex.live.data.repository.AuthRepository
import com.galnobex.live.di.NetworkModule
import com.galnobex.live.utils.SessionManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class AuthViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val sessionManager: SessionManager
) : ViewModel() {

    /**
     * Shared by login and updatePassword, so observers cannot tell which call produced a value,
     * and the later call's emissions overwrite the earlier one's.
     */
    private val _authState = MutableStateFlow<Resource<AuthResponse>>(Resource.Idle)
    val authState: StateFlow<Resource<AuthResponse>> = _authState.asStateFlow()

    private val _sendOtpState = MutableStateFlow<Resource<AuthResponse>>(Resource.Idle)
    val sendOtpState: StateFlow<Resource<AuthResponse>> = _sendOtpState.asStateFlow()

    private val _verifyOtpState = MutableStateFlow<Resource<AuthResponse>>(Resource.Idle)
    val verifyOtpState: StateFlow<Resource<AuthResponse>> = _verifyOtpState.asStateFlow()

    private val _countriesState = MutableStateFlow<Resource<*>>(Resource.Idle)
    private val countriesState: StateFlow<Resource<*>> = _countriesState.asStateFlow()

    private val _privacyState = MutableStateFlow<Resource<PrivacyResponse>>(Resource.Idle)
    val privacyState: StateFlow<Resource<PrivacyResponse>> = _privacyState.asStateFlow()

    private val _videoState = MutableStateFlow<Resource<String>>(Resource.Idle)
    val videoState: StateFlow<Resource<String>> = _videoState.asStateFlow()

    private val _checkPhoneState = MutableStateFlow<Resource<AuthResponse>>(Resource.Idle)
    val checkPhoneState: StateFlow<Resource<AuthResponse>> = _checkPhoneState.asStateFlow()

    /**
     * Runs on construction, so the video request starts before any screen asks for it.
     */
    init {
        fetchAuthVideo()
    }

    fun login(request: LoginRequest) = viewModelScope.launch {
        _authState.value = Resource.Loading
        authRepository.loginUser(request).collectLatest { result ->
            if (result is Resource.Success) {
                handleAuthResult(result)
            }
            _authState.value = result
        }
    }

    fun sendOtp(request: LoginRequest) = viewModelScope.launch {
        _sendOtpState.value = Resource.Loading
        authRepository.sendOtp(request).collectLatest { result ->
            _sendOtpState.value = result
        }
    }

    fun checkPhone(request: LoginRequest) = viewModelScope.launch {
        _checkPhoneState.value = Resource.Loading
        authRepository.checkPhone(request).collectLatest { result ->
            _checkPhoneState.value = result
        }
    }

    fun verifyOtp(request: LoginRequest) = viewModelScope.launch {
        _verifyOtpState.value = Resource.Loading
        authRepository.verifyOtp(request).collectLatest { result ->
            if (result is Resource.Success) {
                // Same ordering as login: the session is written first, and only then does
                // verifyOtpState show Success.
                handleAuthResult(result)
            }
            _verifyOtpState.value = result
        }
    }

    fun updatePassword(request: LoginRequest) = viewModelScope.launch {
        _authState.value = Resource.Loading
        authRepository.updatePassword(request).collectLatest { result ->
            if (result is Resource.Success) {
                handleAuthResult(result)
            }
            _authState.value = result
        }
    }

    /**
     * Only a finished Success is skipped. A call made while a load is running, or after an Error,
     * starts another collection that also writes _videoState. No Loading is set, so the state
     * stays Idle until the first emission.
     */
    fun fetchAuthVideo() {
        // Skip if the video has already been loaded successfully
        if (_videoState.value is Resource.Success) return
        
        viewModelScope.launch {
            authRepository.getAuthBackgroundResource(
                "${NetworkModule.SERVER_URL}/assets/videos/moduleaccount_video_login.mp4"
            ).collect { result ->
                _videoState.value = result
            }
        }
    }


    /**
     * With forceRefresh true, the loaded policy is replaced by Loading until the new result
     * arrives.
     */
    fun fetchPrivacyPolicy(forceRefresh: Boolean = false) {
        // If not forcing refresh and the policy is already loaded, just return
        if (_privacyState.value is Resource.Success && !forceRefresh) return

        viewModelScope.launch {
            _privacyState.value = Resource.Loading
            authRepository.getPrivacyPolicy().collect { result ->
                _privacyState.value = result
            }
        }
    }


    /**
     * Clear authentication cache and state when successfully logged in.
     */
    fun onLoginSuccess() {
        // Resetting to Idle keeps a returning screen from seeing the last Success again. The send,
        // check and verify OTP states are not reset here.
        _privacyState.value = Resource.Idle
        _authState.value = Resource.Idle
        authRepository.clearCache()
    }

    /**
     * Helper to extract tokens and user from AuthResponse and save to session
     */
    fun handleAuthResult(result: Resource<*>) {
        // The data must be an AuthResponse or null. Any other type fails the cast with
        // ClassCastException. Null data leaves every value null, so nothing is saved.
        val response = result.data as AuthResponse?
        val token = response?.token
        val refreshToken = response?.refreshToken
        val userId = response?.user?.id
        
        // Tokens are stored only when an access token is present. The refresh token and user id
        // may still be null.
        if (token != null) {
            sessionManager.saveAuthTokens(token, refreshToken, userId)
        }
        // This is independent of the token check, so a response that has a user but no token still
        // updates the saved user.
        response?.user?.let { user ->
            sessionManager.saveUser(user)
            sessionManager.saveUserId(user.id)
        }
    }

}
