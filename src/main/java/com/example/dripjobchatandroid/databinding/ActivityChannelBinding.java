/*
 * Wraps the channel screen layout in a typed holder for its root ConstraintLayout and three Stream
 * chat views: the message input, the message list header and the message list. Both inflate
 * methods end in bind, and bind can also be called on a view tree inflated elsewhere. bind
 * resolves every child by resource ID before constructing, so any instance it returns holds all
 * three views.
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

import io.getstream.chat.android.ui.message.input.MessageInputView;
import io.getstream.chat.android.ui.message.list.MessageListView;
import io.getstream.chat.android.ui.message.list.header.MessageListHeaderView;

/**
 * A view binding class for the layout resource {@code activity_channel.xml}.
 */
public final class ActivityChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * <b>Original view ID:</b> {@code messageInputView}
   */
  @NonNull
  public final MessageInputView messageInputView;

  /**
   * <b>Original view ID:</b> {@code messageListHeaderView}
   */
  @NonNull
  public final MessageListHeaderView messageListHeaderView;

  /**
   * <b>Original view ID:</b> {@code messageListView}
   */
  @NonNull
  public final MessageListView messageListView;

  private ActivityChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull MessageInputView messageInputView,
      @NonNull MessageListHeaderView messageListHeaderView,
      @NonNull MessageListView messageListView) {
    this.rootView = rootView;
    this.messageInputView = messageInputView;
    this.messageListHeaderView = messageListHeaderView;
    this.messageListView = messageListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into layout parameters,
    // because there is no container to build them for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching returns the layout's own root, which is what
    // bind expects. Attaching happens afterwards, and attachToParent true with a null parent
    // throws on addView.
    View root = inflater.inflate(R.layout.activity_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChannelBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still naming the absent view, so
    // the error below reports the first missing ID in lookup order.
    missingId: {
      id = R.id.messageInputView;
      MessageInputView messageInputView = ViewBindings.findChildViewById(rootView, id);
      if (messageInputView == null) {
        break missingId;
      }

      id = R.id.messageListHeaderView;
      MessageListHeaderView messageListHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (messageListHeaderView == null) {
        break missingId;
      }

      id = R.id.messageListView;
      MessageListView messageListView = ViewBindings.findChildViewById(rootView, id);
      if (messageListView == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException rather than the missing-view error.
      return new ActivityChannelBinding((ConstraintLayout) rootView, messageInputView,
          messageListHeaderView, messageListView);
    }
    // getResourceName gives the package-qualified entry; for example, a missing message list
    // header yields a name ending in id/messageListHeaderView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
