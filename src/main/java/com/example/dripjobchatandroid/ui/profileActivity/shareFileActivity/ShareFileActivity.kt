/*
 * Lists one channel's shared files. The header is set up first. Then a SharedAttachmentAdapter is
 * given this screen's own row layout and binder. Its load call fetches the channel's "file"
 * attachments and, when the call returns, shows either the list or the empty state.
 */
package com.example.dripjobchatandroid.ui.profileActivity.shareFileActivity

import android.os.Bundle
import android.text.format.Formatter
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.dripjobchatandroid.R
import com.example.dripjobchatandroid.databinding.ActivityShareFileBinding
import com.example.dripjobchatandroid.databinding.ChatInfoSharedFileItemBinding
import com.example.dripjobchatandroid.ui.profileActivity.shareMediaActivity.SharedAttachmentAdapter

/** The files shared in the channel named by the "cid" extra: type icon, name and size, by day. */
class ShareFileActivity : AppCompatActivity() {

    private lateinit var binding: ActivityShareFileBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShareFileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A launch without the channel id throws here, before the list or the empty state is
        // filled.
        val cid = checkNotNull(intent.getStringExtra("cid"))
        binding.messageListHeaderView.apply {
            setTitle(getString(R.string.files))
            hideSubtitle()
            hideAvatar()
            setBackButtonClickListener { finish() }
        }

        val adapter = SharedAttachmentAdapter(
            createItemView = { parent ->
                ChatInfoSharedFileItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
            },
            bindItemView = { view, item ->
                ChatInfoSharedFileItemBinding.bind(view).apply {
                    fileNameTextView.text = item.attachment.name
                    // fileSize is an Int and is widened to Long for formatShortFileSize, which
                    // renders the byte count in the locale's short form, so 2,048 bytes shows as a
                    // value in kB.
                    fileSizeTextView.text = Formatter.formatShortFileSize(this@ShareFileActivity, item.attachment.fileSize.toLong())
                }
            },
        )
        binding.filesRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.filesRecyclerView.adapter = adapter
        // The callback gets true when the load failed or found nothing, and it swaps which of the
        // two views is visible.
        adapter.load(cid, listOf("file")) { empty ->
            binding.filesRecyclerView.isVisible = !empty
            binding.emptyStateView.isVisible = empty
        }
    }
}
