/*
 * Binds activity_share_file: a text view for the empty state, a RecyclerView for the files and a
 * Stream message-list header, all held beside the root. inflate always hands the inflated root to
 * bind. bind checks the three IDs in declaration order and throws a NullPointerException naming
 * the first one it cannot find. Because of that check, callers may use every field without null
 * tests.
 */
package com.example.dripjobchatandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.dripjobchatandroid.R;

import io.getstream.chat.android.ui.message.list.header.MessageListHeaderView;

/**
 * A view binding class for the layout resource {@code activity_share_file.xml}.
 */
public final class ActivityShareFileBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ConstraintLayout, so the layout's top element must be that
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * <b>Original view ID:</b> {@code emptyStateView}
   */
  @NonNull
  public final TextView emptyStateView;

  /**
   * <b>Original view ID:</b> {@code filesRecyclerView}
   */
  @NonNull
  public final RecyclerView filesRecyclerView;

  /**
   * <b>Original view ID:</b> {@code messageListHeaderView}
   */
  @NonNull
  public final MessageListHeaderView messageListHeaderView;

  /**
   * The constructor is reachable only from bind, after all three lookups succeed.
   */
  private ActivityShareFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyStateView,
      @NonNull RecyclerView filesRecyclerView,
      @NonNull MessageListHeaderView messageListHeaderView) {
    this.rootView = rootView;
    this.emptyStateView = emptyStateView;
    this.filesRecyclerView = filesRecyclerView;
    this.messageListHeaderView = messageListHeaderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, then added by hand when asked. bind therefore always
    // gets the layout's own root, never the parent.
    View root = inflater.inflate(R.layout.activity_share_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareFileBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup leaves this block with id set to the missing view, and control falls through
    // to the throw below.
    missingId: {
      id = R.id.emptyStateView;
      TextView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.filesRecyclerView;
      RecyclerView filesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filesRecyclerView == null) {
        break missingId;
      }

      id = R.id.messageListHeaderView;
      MessageListHeaderView messageListHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (messageListHeaderView == null) {
        break missingId;
      }

      // A root of any other class throws a ClassCastException here.
      return new ActivityShareFileBinding((ConstraintLayout) rootView,
          emptyStateView,
          filesRecyclerView,
          messageListHeaderView);
    }
    // getResourceName gives the readable package:id/name form of the missing int ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
