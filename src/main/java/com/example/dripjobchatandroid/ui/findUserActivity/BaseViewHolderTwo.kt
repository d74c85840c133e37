/*
 * Gives RecyclerView holders a bind method typed by the UserListItem subtype each one renders.
 */
package com.example.dripjobchatandroid.ui.findUserActivity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.example.dripjobchatandroid.data.model.UserListItem

abstract class BaseViewHolderTwo<T : UserListItem>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: T)
}
