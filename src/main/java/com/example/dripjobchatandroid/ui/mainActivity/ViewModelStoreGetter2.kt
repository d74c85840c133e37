package com.example.dripjobchatandroid.ui.mainActivity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreGetter2(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {
    /**
     * Reads the activity's store each time it is invoked.
     */
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
