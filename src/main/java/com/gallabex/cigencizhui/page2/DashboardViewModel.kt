/*
 * Exposes a fixed initial string as read-only LiveData, backed by a private MutableLiveData.
 */
package com.gallabex.cigencizhui.page2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class DashboardViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is dashboard Fragment"
    }
    val text: LiveData<String> = _text
}
