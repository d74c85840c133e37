/*
 * Shows one chat member's profile for a channel. onCreate reads the channel id, name, email, phone
 * and user id from the launching intent. It then binds Stream's header view model for that channel
 * and fills in the initials, email and phone. A switch mutes or unmutes the member in the channel.
 * The click listeners open the dialer or an email chooser, or open the pinned, media or file
 * screens with the same channel id.
 */
package com.example.dripjobchatandroid.ui.profileActivity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.example.dripjobchatandroid.databinding.ActivityProfileBinding
import com.example.dripjobchatandroid.ui.profileActivity.pinnedMessagesActivity.PinnedMessagesActivity
import com.example.dripjobchatandroid.ui.profileActivity.shareFileActivity.ShareFileActivity
import com.example.dripjobchatandroid.ui.profileActivity.shareMediaActivity.ShareMediaActivity
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.ui.message.list.header.viewmodel.MessageListHeaderViewModel
import io.getstream.chat.android.ui.message.list.header.viewmodel.bindView
import io.getstream.chat.android.ui.message.list.viewmodel.factory.MessageListViewModelFactory

class ProfileActivity : AppCompatActivity() {

    private lateinit var cid: String
    private var name: String? = null
    private var email: String? = null
    private var phone: String? = null
    private var id: String? = null
    private lateinit var binding: ActivityProfileBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The channel id is required. checkNotNull throws IllegalStateException when the extra is
        // missing, before any view model is created.
        cid = checkNotNull(intent.getStringExtra("cid"))
        name = intent.getStringExtra("name")
        email = intent.getStringExtra("email")
        phone = intent.getStringExtra("phone")
        id = intent.getStringExtra("id")

        val factory = MessageListViewModelFactory(
            cid = cid,
        )

        // The viewModels delegate is lazy, so the view model is created from the channel-scoped
        // factory when bindView first reads it.
        val messageListHeaderViewModel: MessageListHeaderViewModel by viewModels { factory }
        messageListHeaderViewModel.bindView(binding.messageListHeaderView, this)

        val messageListHeaderView = binding.messageListHeaderView
        messageListHeaderView.setBackButtonClickListener { this.onBackPressed() }
        messageListHeaderView.hideSubtitle()
        messageListHeaderView.hideAvatar()

        // The name extra must be present here.
        binding.iconProfileAvatar.text = getInitials(name!!)

        binding.txtProfileEmail.text = email
        binding.txtProfileNumber.text = phone

        setOnClickListeners()

        // isChecked already reflects the new state when the click arrives. Muting needs the user
        // id; unmuting is skipped when the id is null, though the toast still shows.
        binding.toggleMute.setOnClickListener {
            val chatClient = ChatClient.instance()
            var channelClient = chatClient.channel(cid)
            if (binding.toggleMute.isChecked) {
                channelClient.muteUser(id!!).enqueue()
                Toast.makeText(this, "Muted: $name", Toast.LENGTH_SHORT).show()

            } else {
                id?.let { channelClient.unmuteUser(it).enqueue() }
                Toast.makeText(this, "Un-Muted: $name", Toast.LENGTH_SHORT).show()

            }

        }

    }

    /**
     * Splits on single spaces after collapsing double spaces and trimming. For example, "Jane
     * Doe" becomes "Jane Doe", then ["Jane", "Doe"], which returns "J D". A one-word name such as
     * "Ann" is returned whole rather than as a single letter.
     */
    private fun getInitials(userName: String): String {

        val nameWords: List<String> =
            userName.replace("  ", " ").trim().split(" ")

        nameWords.forEach { it.trim() }

        return when (nameWords.size) {
            0 -> ""
            1 -> nameWords[0]
            else -> nameWords[0][0].toString() + " " + nameWords[1][0]
        }
    }

    /**
     * The phone and email actions read the text currently shown in the views, not the intent
     * fields.
     */
    private fun setOnClickListeners() {
        binding.txtProfileNumber.setOnClickListener {
            val number = binding.txtProfileNumber.text.toString().trim()

            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed.
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:$number")
            startActivity(intent)
        }

        binding.txtProfileEmail.setOnClickListener {
            val email = binding.txtProfileEmail.text.toString().trim()

            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email"))

            startActivity(Intent.createChooser(intent, "Send Email"))
        }

        // Each sub-screen receives only the channel id and loads its own content from it.
        binding.constraintPinned.setOnClickListener {
            val intent = Intent(this, PinnedMessagesActivity::class.java)
            startActivity(intent.putExtra("cid", cid))
        }

        binding.constraintPandV.setOnClickListener {
            val intent = Intent(this, ShareMediaActivity::class.java)
            startActivity(intent.putExtra("cid", cid))
        }

        binding.constraintFiles.setOnClickListener {
            val intent = Intent(this, ShareFileActivity::class.java)
            startActivity(intent.putExtra("cid", cid))
        }

    }
}
