/*
 * Provides typed access to the pinned-messages screen: its root ConstraintLayout, a Stream message
 * list header, a Stream pinned message list and a separator view. The inflate methods inflate the
 * layout and pass its root to bind. bind must find all three children by ID, or it throws an
 * exception naming the first one absent.
 */
package com.example.dripjobchatandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.dripjobchatandroid.R;

import io.getstream.chat.android.ui.message.list.header.MessageListHeaderView;
import io.getstream.chat.android.ui.pinned.list.PinnedMessageListView;

/**
 * A view binding class for the layout resource {@code activity_pinned_messages.xml}.
 */
public final class ActivityPinnedMessagesBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind sets it to the view it was given, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * <b>Original view ID:</b> {@code messageListHeaderView}
   */
  @NonNull
  public final MessageListHeaderView messageListHeaderView;

  /**
   * <b>Original view ID:</b> {@code pinnedMessageListView}
   */
  @NonNull
  public final PinnedMessageListView pinnedMessageListView;

  /**
   * <b>Original view ID:</b> {@code separator}
   */
  @NonNull
  public final View separator;

  private ActivityPinnedMessagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MessageListHeaderView messageListHeaderView,
      @NonNull PinnedMessageListView pinnedMessageListView, @NonNull View separator) {
    this.rootView = rootView;
    this.messageListHeaderView = messageListHeaderView;
    this.pinnedMessageListView = pinnedMessageListView;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPinnedMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPinnedMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets the layout root; when attachToParent is true, the parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_pinned_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPinnedMessagesBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still set. If the header and separator are both missing,
    // the error names messageListHeaderView, the first one checked.
    missingId: {
      id = R.id.messageListHeaderView;
      MessageListHeaderView messageListHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (messageListHeaderView == null) {
        break missingId;
      }

      id = R.id.pinnedMessageListView;
      PinnedMessageListView pinnedMessageListView = ViewBindings.findChildViewById(rootView, id);
      if (pinnedMessageListView == null) {
        break missingId;
      }

      id = R.id.separator;
      // Typed as plain View, so any view class with this ID satisfies the lookup; only its absence
      // fails.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Runs only once all three views are found; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActivityPinnedMessagesBinding((ConstraintLayout) rootView, messageListHeaderView,
          pinnedMessageListView, separator);
    }
    // The stored id is resolved to its full resource name so the message identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
