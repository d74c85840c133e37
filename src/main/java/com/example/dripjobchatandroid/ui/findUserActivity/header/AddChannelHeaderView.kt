/*
 * Inflates the header layout into itself and keeps its input field. Each listener set is called
 * after every text change with the trimmed text, so "  ann " arrives as "ann" and spaces alone
 * arrive as "". Each call adds another watcher instead of replacing the one before.
 */
package com.example.dripjobchatandroid.ui.findUserActivity.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import androidx.core.widget.doAfterTextChanged
import com.example.dripjobchatandroid.R

/** The find-a-user header: the field whose text filters the users by name. */
class AddChannelHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val inputEditText: EditText =
        LayoutInflater.from(context).inflate(R.layout.add_channel_header_view, this, true)
            .findViewById(R.id.inputEditText)

    fun setQueryChangedListener(listener: (String) -> Unit) {
        inputEditText.doAfterTextChanged { listener(it.toString().trim()) }
    }
}
