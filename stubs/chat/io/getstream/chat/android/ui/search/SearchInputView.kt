// Stand-in for the chat SDK's SearchInputView (the SDK can't be had here): a text field that calls
// the debounced listener 300 ms after the last change, and the search-started listener on the
// keyboard's search action.
package io.getstream.chat.android.ui.search

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged

/**
 * The SDK's SearchInputView is a layout with a search icon and a clear button around its field,
 * while this one is the EditText itself.
 */
class SearchInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    EditText(context, attrs) {
    fun interface DebouncedInputChangedListener {
        fun onInputChanged(query: String)
    }

    fun interface SearchStartedListener {
        fun onSearchStarted(query: String)
    }

    private val handler = Handler(Looper.getMainLooper())
    private var debouncedListener: DebouncedInputChangedListener? = null
    private var searchStartedListener: SearchStartedListener? = null
    private val reportInput = Runnable { debouncedListener?.onInputChanged(text.toString()) }

    init {
        hint = "Search"
        isSingleLine = true
        imeOptions = EditorInfo.IME_ACTION_SEARCH
        doAfterTextChanged {
            handler.removeCallbacks(reportInput)
            handler.postDelayed(reportInput, DEBOUNCE_MS)
        }
    }

    fun setDebouncedInputChangedListener(listener: DebouncedInputChangedListener) {
        debouncedListener = listener
    }

    fun setSearchStartedListener(listener: SearchStartedListener) {
        searchStartedListener = listener
    }

    override fun onEditorAction(actionCode: Int) {
        if (actionCode == EditorInfo.IME_ACTION_SEARCH) {
            handler.removeCallbacks(reportInput)
            searchStartedListener?.onSearchStarted(text.toString())
        } else {
            super.onEditorAction(actionCode)
        }
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacks(reportInput)
        super.onDetachedFromWindow()
    }

    private companion object {
        const val DEBOUNCE_MS = 300L
    }
}
