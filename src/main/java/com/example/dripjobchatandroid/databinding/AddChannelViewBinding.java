/*
 * Holds typed references to the views of the add_channel_view screen: an empty-state text, a
 * header barrier, a custom header view, a message list, a message input and a users RecyclerView,
 * all under a ConstraintLayout root. inflate builds the layout and passes its root to bind. bind
 * looks up each child by ID in turn and throws a NullPointerException naming the first absent one.
 * Callers get all six children at once or an exception, never a partly filled binding.
 */
package com.example.dripjobchatandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.dripjobchatandroid.R;
import com.example.dripjobchatandroid.ui.findUserActivity.header.AddChannelHeaderView;

import io.getstream.chat.android.ui.message.input.MessageInputView;
import io.getstream.chat.android.ui.message.list.MessageListView;

public final class AddChannelViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyStateView;

  @NonNull
  public final Barrier headerBarrier;

  @NonNull
  public final AddChannelHeaderView headerView;

  @NonNull
  public final MessageInputView messageInputView;

  @NonNull
  public final MessageListView messageListView;

  @NonNull
  public final RecyclerView usersRecyclerView;

  private AddChannelViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyStateView, @NonNull Barrier headerBarrier,
      @NonNull AddChannelHeaderView headerView, @NonNull MessageInputView messageInputView,
      @NonNull MessageListView messageListView, @NonNull RecyclerView usersRecyclerView) {
    this.rootView = rootView;
    this.emptyStateView = emptyStateView;
    this.headerBarrier = headerBarrier;
    this.headerView = headerView;
    this.messageInputView = messageInputView;
    this.messageListView = messageListView;
    this.usersRecyclerView = usersRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddChannelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddChannelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, the inflater builds layout params from it but does not add the view.
    // attachToParent then decides whether the view is added, and it needs a non-null parent when
    // true.
    View root = inflater.inflate(R.layout.add_channel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddChannelViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is reported below.
    int id;
    // The order below decides which ID is reported when several are missing. For example, with
    // both the barrier and the message list gone, the barrier's ID is reported.
    missingId: {
      id = R.id.emptyStateView;
      TextView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.headerBarrier;
      // A Barrier is a ConstraintLayout helper rather than a drawn widget, but it has an ID in the
      // hierarchy and is required like any other child.
      Barrier headerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (headerBarrier == null) {
        break missingId;
      }

      id = R.id.headerView;
      // The project's header view type is checked only by the implicit cast on assignment. A view
      // of another class under this ID throws ClassCastException instead of the missing-view
      // exception.
      AddChannelHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.messageInputView;
      MessageInputView messageInputView = ViewBindings.findChildViewById(rootView, id);
      if (messageInputView == null) {
        break missingId;
      }

      id = R.id.messageListView;
      MessageListView messageListView = ViewBindings.findChildViewById(rootView, id);
      if (messageListView == null) {
        break missingId;
      }

      id = R.id.usersRecyclerView;
      RecyclerView usersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (usersRecyclerView == null) {
        break missingId;
      }

      // The root cast runs last, so a layout whose root is not a ConstraintLayout fails here even
      // after every child is found.
      return new AddChannelViewBinding((ConstraintLayout) rootView, emptyStateView, headerBarrier,
          headerView, messageInputView, messageListView, usersRecyclerView);
    }
    // Reached only through a break, when id holds the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
