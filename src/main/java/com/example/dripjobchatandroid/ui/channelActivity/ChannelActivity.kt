package com.example.dripjobchatandroid.ui.channelActivity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.example.dripjobchatandroid.databinding.ActivityChannelBinding
import com.example.dripjobchatandroid.ui.profileActivity.ProfileActivity
import com.getstream.sdk.chat.viewmodel.MessageInputViewModel
import com.getstream.sdk.chat.viewmodel.messages.MessageListViewModel
import io.getstream.chat.android.ui.message.input.viewmodel.bindView
import io.getstream.chat.android.ui.message.list.header.viewmodel.MessageListHeaderViewModel
import io.getstream.chat.android.ui.message.list.header.viewmodel.bindView
import io.getstream.chat.android.ui.message.list.viewmodel.bindView
import io.getstream.chat.android.ui.message.list.viewmodel.factory.MessageListViewModelFactory

class ChannelActivity : AppCompatActivity() {

    private lateinit var binding: ActivityChannelBinding
    private var cid: String? = null
    private var messageId: String? = null
    private var name: String? = null
    private var email: String? = null
    private var phoneNumber: String? = null
    private var id: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChannelBinding.inflate(layoutInflater)
        setContentView(binding.root)

        cid = intent.getStringExtra(EXTRA_CID)
        messageId = intent.getStringExtra(EXTRA_MESSAGE_ID)
        name = intent.getStringExtra(EXTRA_NAME)
        email = intent.getStringExtra(EXTRA_EMAIL)
        phoneNumber = intent.getStringExtra(EXTRA_PHONE)
        id = intent.getStringExtra(EXTRA_ID)

        /**
         * We're building a [MessageListViewModelFactory] by giving it a [cid] and
         * an optional [messageId].
         */
        val factory = if (messageId != null) {
            // A missing cid is passed on as an empty string, not null.
            MessageListViewModelFactory(cid ?: "", messageId)
        } else {
            MessageListViewModelFactory(cid ?: "")
        }

        /**
         * Here we get 3 different view models from the factory. They are responsible for the UI
         * logic related to the message list component, the message input and the header
         */
        val messageListHeaderViewModel: MessageListHeaderViewModel by viewModels { factory }
        // All three view models come from the same factory, so they are built for the same cid.
        val messageListViewModel: MessageListViewModel by viewModels { factory }
        val messageInputViewModel: MessageInputViewModel by viewModels { factory }

        /**
         * We're binding our view models to their respective views, allowing them to send data to
         * and listen for ui changes from the view models.
         */
        messageListHeaderViewModel.bindView(binding.messageListHeaderView, this)
        messageListViewModel.bindView(binding.messageListView, this)
        messageInputViewModel.bindView(binding.messageInputView, this)

        /**
         * Listens for states of whether the user is within a thread or not.
         */
        messageListViewModel.mode.observe(this) { mode ->
            when (mode) {
                is MessageListViewModel.Mode.Thread -> {
                    // Keeps the header and the input on the same thread as the list whenever its
                    // mode changes.
                    messageListHeaderViewModel.setActiveThread(mode.parentMessage)
                    messageInputViewModel.setActiveThread(mode.parentMessage)
                }
                is MessageListViewModel.Mode.Normal -> {
                    messageListHeaderViewModel.resetThread()
                    messageInputViewModel.resetThread()
                }
            }
        }

        // Editing a message from the list hands it to the input view model to be edited.
        binding.messageListView.setMessageEditHandler(messageInputViewModel::postMessageToEdit)

        /**
         * We listen to the [MessageListViewModel.State], and when the state is [NavigateUp], we finish this activity.
         */
        messageListViewModel.state.observe(this) { state ->
            if (state is MessageListViewModel.State.NavigateUp) {
                // Finishing happens here rather than in the back handlers, so the view model
                // decides when back leaves the screen.
                finish()
            }
        }

        /**
         * A lambda that we use to handle going back by passing the event on to the message list view model.
         */
        val onBackPressed: () -> Unit = {
            messageListViewModel.onEvent(MessageListViewModel.Event.BackButtonPressed)
        }

        /**
         * We set the header's back button click listener to the on back pressed lambda.
         * For the hardware back, we use [onBackPressedDispatcher].
         */
        binding.messageListHeaderView.setBackButtonClickListener(onBackPressed)
        // This callback intercepts every back press; the activity only closes when the view model
        // answers with NavigateUp.
        onBackPressedDispatcher.addCallback(this) { onBackPressed() }

        val messageListHeaderView = binding.messageListHeaderView
        messageListHeaderView.apply {
            hideSubtitle()
            // The title is only overridden when a name extra was supplied.
            this@ChannelActivity.name?.let { setTitle(it) }
            // The later back listener routes the header button through the dispatcher, so it
            // reaches the callback registered below and ends in BackButtonPressed, like the
            // hardware back.
            setBackButtonClickListener { onBackPressedDispatcher.onBackPressed() }
            setAvatarClickListener {
                val intent = Intent(this@ChannelActivity, ProfileActivity::class.java)
                // The profile screen gets the values under the same extra keys this activity
                // reads.
                intent.putExtra(EXTRA_CID, cid)
                intent.putExtra(EXTRA_NAME, this@ChannelActivity.name)
                intent.putExtra(EXTRA_EMAIL, email)
                intent.putExtra(EXTRA_PHONE, phoneNumber)
                intent.putExtra(EXTRA_ID, this@ChannelActivity.id)
                startActivity(intent)
            }
            setOnClickListener {
            }
        }

    }

    /**
     * The keys are private, so other classes build this intent through newIntent.
     */
    companion object {
        private const val EXTRA_CID: String = "cid"
        private const val EXTRA_MESSAGE_ID: String = "messageId"
        private const val EXTRA_NAME: String = "name"
        private const val EXTRA_EMAIL: String = "email"
        private const val EXTRA_PHONE: String = "phone"
         private const val EXTRA_ID: String = "id"

        /**
         * No message id is put here, so intents from this builder always take the factory branch
         * without a messageId.
         */
        fun newIntent(context: Context, cid: String, name:String, email:String, phone: String, id: String): Intent {
            return Intent(context, ChannelActivity::class.java)
                .putExtra(EXTRA_CID, cid)
                .putExtra(EXTRA_NAME, name)
                .putExtra(EXTRA_EMAIL, email)
                .putExtra(EXTRA_PHONE, phone)
                .putExtra(EXTRA_ID, id)
        }
    }
}
