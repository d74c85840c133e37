/*
 * Every create call hands the given repository to a new LoginActivityViewModel, whatever
 * modelClass asks for, and casts the result to T unchecked.
 */
package com.example.dripjobchatandroid.ui.loginActivity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.example.dripjobchatandroid.data.repository.RepositoryImplementation

class LoginActivityViewModelProviderFactory(
    private val repository: RepositoryImplementation
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        LoginActivityViewModel(repository) as T
}
