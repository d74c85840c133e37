/*
 * Exposes user storage to the UI as an AndroidViewModel. The init block opens the shared database,
 * wraps its Dao in a UserRepository and republishes that repository's LiveData list. Writes are
 * launched on the IO dispatcher in viewModelScope, so they are cancelled when the ViewModel is
 * cleared, and the returned Job lets callers wait for them or cancel them.
 */
package com.example.dripjobchatandroid.db

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class UserViewModel(application: Application) : AndroidViewModel(application) {
    val repository: UserRepository
    val allUsers: LiveData<List<UserAuth>>

    /**
     * The repository skips the insert when a stored user already has the same email.
     */
    fun addUser(user: UserAuth): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            repository.insert(user)
        }
    }

    fun deleteUser(user: UserAuth): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            repository.delete(user)
        }
    }

    // used to fetch the token value passed in parameters in this case it's support-id
    fun getUser(supportId: String): String? {
        // Runs the blocking query on the calling thread, so callers must not be on the main
        // thread.
        return repository.get(supportId)
    }

    interface DatabaseCallback {
        fun onInsert()
    }

    init {
        val dao: Dao = UserAuthDatabase.getDatabase(application).getUsers()
        repository = UserRepository(dao)
        allUsers = repository.allUsers
    }
}
