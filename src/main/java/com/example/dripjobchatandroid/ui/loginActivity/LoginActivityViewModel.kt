/*
 * Login and the session check share load, which differs between them only in the target LiveData
 * and the repository call. Each run publishes two values in order, so an observer first sees the
 * pending state and then the outcome. The login answer goes to responseLiveData and the session
 * answer to sessionLiveData.
 */
package com.example.dripjobchatandroid.ui.loginActivity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.example.dripjobchatandroid.data.model.ActivationRequest
import com.example.dripjobchatandroid.data.model.ActivationResponse
import com.example.dripjobchatandroid.data.model.NetworkResult
import com.example.dripjobchatandroid.data.model.UserEmail
import com.example.dripjobchatandroid.data.repository.RepositoryImplementation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Login and session check. Each call shows Loading, then Success with the backend's answer, or
 * Error when the backend can't be reached or answers badly. The calls block: run them off the
 * main thread.
 */
class LoginActivityViewModel(private val repository: RepositoryImplementation) : ViewModel() {
    private val responseMutableLiveData = MutableLiveData<NetworkResult<ActivationResponse>>()
    val responseLiveData: LiveData<NetworkResult<ActivationResponse>> = responseMutableLiveData

    private val sessionMutableLiveData = MutableLiveData<NetworkResult<Boolean>>()
    val sessionLiveData: LiveData<NetworkResult<Boolean>> = sessionMutableLiveData

    suspend fun authenticateUser(request: ActivationRequest) =
        load(responseMutableLiveData) { repository.authenticateUser(request) }

    suspend fun checkUserSession(userEmail: UserEmail) =
        load(sessionMutableLiveData) { repository.checkUserSession(userEmail) }

    private suspend fun <T> load(liveData: MutableLiveData<NetworkResult<T>>, call: () -> T) {
        // LiveData.value must be set on the main thread, so each post switches to Main. call()
        // runs in the caller's own context, which decides where the blocking happens.
        withContext(Dispatchers.Main) { liveData.value = NetworkResult.Loading() }
        val result: NetworkResult<T> = try {
            NetworkResult.Success(call())
        } catch (e: Exception) {
            // Catches any Exception, including Gson parse failures as well as the repository's
            // IOException. A 401, for example, becomes Error with the message "Backend answered
            // 401", and an exception without a message falls back to its toString.
            NetworkResult.Error(e.message ?: e.toString())
        }
        withContext(Dispatchers.Main) { liveData.value = result }
    }
}
