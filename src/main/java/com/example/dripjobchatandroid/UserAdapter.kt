package com.example.dripjobchatandroid

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.example.dripjobchatandroid.db.UserAuth

class UserAdapter(private val context: Context, private val userClicked: UserClicked, private val currentUser: String ) : RecyclerView.Adapter<UserAdapter.ViewHolder>() {

    /**
     * Backing list; updateList replaces it wholesale and forces a full rebind.
     */
    val allUsers = ArrayList<UserAuth>()


    interface UserClicked{
        fun onUserClicked(userId: String, userName: String, token: String)
        fun onUserDelete(position: Int, userAuth: UserAuth)

    }

    /**
     * The one row whose swipe panel is open, or null before any row has been opened.
     */
    var selectedHolder : ViewHolder?=null

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var nameInit: TextView = itemView.findViewById(R.id.nameInit)
        var name: TextView = itemView.findViewById(R.id.name)
        var item: SwipeRevealLayout = itemView.findViewById(R.id.swipeLayout)
        var delete: TextView = itemView.findViewById(R.id.deleteUser)
        var wrapper: FrameLayout = itemView.findViewById(R.id.wrapper)
        var main: FrameLayout = itemView.findViewById(R.id.main_layout)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ViewHolder(inflater.inflate(R.layout.user_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.name.text = allUsers[position].companyName
        holder.nameInit.text = printInitials(allUsers[position].companyName)
        // The current user's row is drag-locked, so its delete action can't be revealed. Its grey
        // shade follows the day/night theme. Other rows are unlocked and plain again, since a
        // recycled row may have shown the current user.
        if (allUsers[position].supportedId == currentUser){
            holder.item.setDragLocked(true)

            if (!context.isDarkThemeOn() ){
                holder.item.setBackgroundColor(ContextCompat.getColor(context, R.color.grey))
            }else{
                holder.item.setBackgroundColor(ContextCompat.getColor(context, R.color.grey2))

            }
        } else {
            holder.item.setDragLocked(false)
            holder.item.background = null
        }
        holder.main.setOnClickListener {
            // position is the value captured at bind time, read when the click happens.
            userClicked.onUserClicked(allUsers[position].supportedId, allUsers[position].name, allUsers[position].token)
        }
        holder.item.setListener(object: SwipeRevealLayout.SwipeListener{
            override fun onOpen() {
                holder.wrapper.visibility = View.VISIBLE
                // Close the previously opened row before remembering this one
                selectedHolder?.let {
                    // The previous row closes with animation, its wrapper is hidden again, and
                    // this row becomes the remembered one.
                    it.item.close(true)
                    it.wrapper.visibility = View.GONE
                    selectedHolder = holder
                }?:run{
                    selectedHolder = holder
                }
            }
        })
        holder.delete.setOnClickListener {
            // Passes the bind-time position together with the item at that index.
            userClicked.onUserDelete(position,allUsers[position])
        }
    }

    /**
     * For example, "Blue Sky Roofing" gives "BR" and "acme" gives "A". Leading spaces are skipped,
     * and an empty name gives "".
     */
    private fun printInitials(str: String): String {
        val parts = str.trim().split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val first = parts.firstOrNull()?.first() ?: return ""

        val last: String
        if (parts.size > 1) {
            last = parts[parts.size - 1][0].toString()
        } else {
            last = ""
        }
        // First letter of the first part and of the last part, upper-cased.
        return first.toString().uppercase() + "" + last.uppercase()
    }

    override fun getItemCount(): Int {
        return allUsers.size
    }

    fun updateList(newList : List<UserAuth>) {
        allUsers.clear()
        allUsers.addAll(newList)
        notifyDataSetChanged()
    }


    /**
     * Masks uiMode down to its night bits. Only UI_MODE_NIGHT_YES counts as dark, so an undefined
     * mode is treated as light.
     */
    fun Context.isDarkThemeOn(): Boolean {
        return resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }
}
