/*
 * Shows a channel's image and video attachments as text tiles in a three-column grid. The
 * SharedAttachmentAdapter gets a factory for fixed-height TextView tiles and a binder that sets
 * each tile's name and picks its colour by type. The grid's span lookup asks that same adapter for
 * each position's view type, so date dividers take a whole row. load then fetches both types in
 * one request and toggles the empty state.
 */
package com.example.dripjobchatandroid.ui.profileActivity.shareMediaActivity

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.example.dripjobchatandroid.R
import com.example.dripjobchatandroid.databinding.ActivityShareMediaBinding

/**
 * The photos and videos shared in the channel named by the "cid" extra, in a grid under date
 * dividers. Each is a tile with its name (pictures aren't downloaded), coloured by its type.
 */
class ShareMediaActivity : AppCompatActivity() {

    private lateinit var binding: ActivityShareMediaBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShareMediaBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val cid = checkNotNull(intent.getStringExtra("cid"))
        binding.messageListHeaderView.apply {
            setTitle(getString(R.string.photos_amp_videos))
            hideSubtitle()
            hideAvatar()
            setBackButtonClickListener { finish() }
        }

        // Converts 112 dp to pixels by the screen density: at density 2.0 a tile is 224 px high.
        val tileHeight = (resources.displayMetrics.density * 112).toInt()
        val adapter = SharedAttachmentAdapter(
            createItemView = { parent ->
                TextView(parent.context).apply {
                    layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tileHeight)
                    gravity = Gravity.CENTER
                    setTextColor(ContextCompat.getColor(context, R.color.white))
                }
            },
            bindItemView = { view, item ->
                (view as TextView).text = item.attachment.name
                view.setBackgroundColor(
                    ContextCompat.getColor(this, if (item.attachment.type == "video") R.color.darkTheme else R.color.theme_purple)
                )
            },
        )
        binding.mediaAttachmentGridView.layoutManager = GridLayoutManager(this, SPAN_COUNT).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // A divider spans all SPAN_COUNT columns, so each date starts a new row. With 3
                // columns, a divider followed by four items puts the items in rows of 3 and 1.
                override fun getSpanSize(position: Int): Int =
                    if (adapter.getItemViewType(position) == SharedAttachmentAdapter.VIEW_TYPE_DIVIDER) SPAN_COUNT else 1
            }
        }
        binding.mediaAttachmentGridView.adapter = adapter
        // Both types come from one request, so images and videos are listed together from that
        // single result.
        adapter.load(cid, listOf("image", "video")) { empty ->
            binding.mediaAttachmentGridView.isVisible = !empty
            binding.emptyStateView.isVisible = empty
        }
    }

    private companion object {
        const val SPAN_COUNT = 3
    }
}
