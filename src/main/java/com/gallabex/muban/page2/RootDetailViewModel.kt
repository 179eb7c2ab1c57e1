/*
 * Loads a root's word list from a named asset file in the background and publishes it through
 * LiveData for RootDetailFragment to observe. Reading runs on the IO dispatcher and the result is
 * set on the main thread.
 */
package com.gallabex.muban.page2

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RootDetailViewModel : ViewModel() {
    private val _words = MutableLiveData<List<Word>>()
    val words: LiveData<List<Word>> = _words

    private val coroutineScope = CoroutineScope(Dispatchers.Main + Job())

    fun loadWords(context: Context, fileName: String) {
        coroutineScope.launch {
            val wordList = withContext(Dispatchers.IO) {
                JsonUtils.loadJsonFromAsset(context, fileName, WordList::class.java)
            }
            // A null result is published as an empty list, which the fragment treats as "not
            // found".
            _words.value = wordList?.word ?: emptyList()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels any load still running so it cannot set words after the ViewModel is gone.
        coroutineScope.cancel()
    }
}
