/*
 * Shows a user picker that opens a one-to-one chat channel with the picked user, creating the
 * channel first when needed. onCreate inflates the layout, binds the add-channel view model, reads
 * the current user's id from the intent and sets up the header. When the member selection changes,
 * a coroutine builds a cid from both user ids with getChannelId and queries whether that channel
 * exists. If it does not, it creates the channel, tagged with the id from getCompanyId, and then
 * starts ChannelActivity and finishes.
 */
package com.example.dripjobchatandroid.ui.findUserActivity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.example.dripjobchatandroid.databinding.ActivityFindUserBinding
import com.example.dripjobchatandroid.ui.channelActivity.ChannelActivity
import com.getstream.sdk.chat.viewmodel.MessageInputViewModel
import com.getstream.sdk.chat.viewmodel.messages.MessageListViewModel
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.api.models.QueryChannelsRequest
import io.getstream.chat.android.client.models.Filters
import io.getstream.chat.android.livedata.utils.EventObserver
import io.getstream.chat.android.ui.message.input.viewmodel.bindView
import io.getstream.chat.android.ui.message.list.viewmodel.bindView
import io.getstream.chat.android.ui.message.list.viewmodel.factory.MessageListViewModelFactory
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FindUserActivity : AppCompatActivity() {

    private lateinit var binding: ActivityFindUserBinding

    /**
     * Set in onCreate from the USER_ID extra, and used by getCompanyId as the preferences key, so
     * it must be set before any members-changed callback runs.
     */
    private lateinit var userId: String
    private val addChannelViewModel: AddChannelViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFindUserBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Binding before userId is read works because userId is only used inside the
        // members-changed listener, which runs on later user input.
        bindAddChannelView()

        userId = intent.getStringExtra("USER_ID").toString()

        binding.messageListHeaderView.apply {
            hideSubtitle()
            hideAvatar()
            setTitle("Find Contact")
            setBackButtonClickListener {
                // Going through the dispatcher lets any registered back callbacks run before the
                // activity closes.
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    private fun bindAddChannelView() {
        val addChannelView = binding.addChannelView

        addChannelViewModel.bindView(addChannelView, this)
        addChannelViewModel.state.observe(
            this,
            {
                // Only InitializeChannel triggers work. The other states are accepted without
                // action, and NavigateToChannel only logs.
                when (it) {
                    is AddChannelViewModel.State.InitializeChannel -> {
                        initializeChannel(it.cid)
                    }
                    AddChannelViewModel.State.Loading -> {

                    }
                    is AddChannelViewModel.State.Result -> {

                    }
                    is AddChannelViewModel.State.ResultMoreUsers -> {

                    }
                    is AddChannelViewModel.State.NavigateToChannel -> {
                        Log.d("TAG", "Already Navigated")
                    }
                }
            }
        )

        // EventObserver hands each wrapped error event to this block once, so a re-delivered
        // LiveData value does not show the toast again.
        addChannelViewModel.errorEvents.observe(
            this,
            EventObserver {
                when (it) {
                    is AddChannelViewModel.ErrorEvent.CreateChannelError -> {
                        Toast.makeText(this, "Failed to create channel", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        )

        addChannelView.setMembersChangedListener {
            // The id derivation and the enqueued query start from an IO-dispatcher coroutine tied
            // to this activity's lifecycle.
            lifecycleScope.launch(Dispatchers.IO) {
                val currentUserId = ChatClient.instance().getCurrentUser()?.id!!
                // Only the first selected member is used; with none selected there is nothing to
                // open.
                val clickedUserId = it.firstOrNull() ?: return@launch

                // The channel id comes from the clicked user's id, so people who share a display
                // name get channels of their own.
                val channelIdPair = getChannelId(currentUserId, clickedUserId.id)
                // Index 0 is the bare channel id passed to createChannel. Index 1 is the
                // "messaging:" cid used for the lookup.
                val name = channelIdPair[0]
                val cId = channelIdPair[1]

                val channelClient = ChatClient.instance().channel(cId)

                Log.d("TAG", "currentUserId: $currentUserId\nclickedUserId: ${clickedUserId.id}\nfinalId: ${channelClient.cid}")
                Log.d("TAG", "CompanyId: ${getCompanyId()}")

                //check if the channel with cid already exists
                val filter = Filters.eq("cid", channelClient.cid)
                // Only whether the result is empty is checked, so a small limit is enough to tell
                // whether the cid exists.
                val request = QueryChannelsRequest(filter, limit = 2)
                // The coroutine ends after enqueueing. This callback decides between opening and
                // creating the channel.
                ChatClient.instance().queryChannels(request).enqueue { result ->
                    if(result.isSuccess) {
                        //if channel already exists then go to channelActivity directly
                        // else create the channel first then go to channelActivity
                        val channelnExists = result.data()
                        // Opens the channel and removes this screen from the back stack, so back
                        // from the channel skips it.
                        val openChannel = {
                            startActivity(Intent(this@FindUserActivity, ChannelActivity::class.java)
                                .putExtra("cid", channelClient.cid)
                                .putExtra("name", it[0].name)
                                .putExtra("email", it[0].extraData["email"].toString())
                                .putExtra("phone", it[0].extraData["phone"].toString())
                                .putExtra("id", it[0].id)
                            )
                            finish()
                        }
                        // A non-empty list means the cid exists. The extras in openChannel come
                        // from it[0], the first selected member, who is the same user as
                        // clickedUserId.
                        if(channelnExists.isNotEmpty()) {
                            Log.d("TAG", "Channel Exists")
                            openChannel()
                        }
                        else {
                            Log.d("TAG", "Channel does not Exists")
                            // so, create the channel first
                            val extraData = mutableMapOf<String, String>("team" to getCompanyId()!!)
                            // Type "messaging" plus the bare id gives the same cid that was just
                            // queried, so picking this user again finds the channel. Both users
                            // are added as members.
                            ChatClient.instance().createChannel("messaging", name, listOf(currentUserId, clickedUserId.id), extraData).enqueue { result ->
                                if(result.isSuccess) {
                                    Log.d("TAG", "Channel created Successfully")
                                    openChannel()
                                }
                                else {
                                    val errorCause = result.error()
                                    Toast.makeText(this@FindUserActivity, "Channel Recreation Failed", Toast.LENGTH_SHORT).show()
                                    Log.d("TAG", "Channel creation Failed\nReason: ${errorCause.message}")
                                }
                            }
                        }

                    }
                    else {
                        // A failed query is only logged. The screen stays open and no channel is
                        // created.
                        Log.d("TAG", "Error: ${result.error().message}")
                    }
                }
            }
            // This send listener is registered inside the members-changed listener, so MessageSent
            // is only reported once the selection has changed at least once.
            binding.addChannelView.messageInputView.setOnSendButtonClickListener {
                addChannelViewModel.onEvent(AddChannelViewModel.Event.MessageSent)
            }
        }
    }

    /**
     * Keeps the part of currentUserId before its first hyphen, and joins it to the clicked id
     * with spaces turned into hyphens and lowercased. E.g. "ab-12" and "Jane-Doe" give
     * ["ab-jane-doe", "messaging:ab-jane-doe"]. Locale.ROOT keeps the result the same on every
     * device locale.
     */
    fun getChannelId(currentUserId: String, clickedUserId: String): Array<String> {
        // If the id has no hyphen, element 0 is the whole id, so "ab" stays "ab".
        val currentUserIdSplit = currentUserId.split("-")
        val clickedUserIdSplit = clickedUserId.replace(" ", "-")
        val channelId = currentUserIdSplit[0] + "-" + clickedUserIdSplit.lowercase(Locale.ROOT)
        val chClient = "messaging:$channelId"

        return arrayOf(channelId, chClient)
    }

    /**
     * Reads the value stored under the current userId in this app's private preferences, with ""
     * as the default when the key is absent.
     */
    fun getCompanyId(): String? {
        val sharedPreferences = getSharedPreferences("DRIP_JOBS_CHAT_ANDROID", MODE_PRIVATE)
        return sharedPreferences.getString(userId, "")
    }


    /**
     * Creates message list and input view models for cid from one factory. It binds them to the
     * views inside the add-channel view, with this activity as lifecycle owner.
     */
    private fun initializeChannel(cid: String) {

        val factory = MessageListViewModelFactory(cid)

        val messageListViewModel: MessageListViewModel = factory.create(MessageListViewModel::class.java)
        val messageInputViewModel: MessageInputViewModel = factory.create(MessageInputViewModel::class.java)

        binding.addChannelView.messageListView.apply {
            messageListViewModel.bindView(this, this@FindUserActivity)
        }
        binding.addChannelView.messageInputView.apply {
            messageInputViewModel.bindView(this, this@FindUserActivity)
        }
    }
}
