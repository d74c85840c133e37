/*
 * Binds activity_share_media, holding the empty-state text, the media grid RecyclerView and the
 * message-list header beside the root. Both inflate paths end in bind, which finds the IDs in
 * order and returns a binding only when all three exist. Otherwise it throws a
 * NullPointerException naming the first absent ID, so every public field is non-null once
 * construction succeeds.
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
 * A view binding class for the layout resource {@code activity_share_media.xml}.
 */
public final class ActivityShareMediaBinding implements ViewBinding {
  /**
   * Returned by getRoot. It must be a ConstraintLayout, because bind casts to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * <b>Original view ID:</b> {@code emptyStateView}
   */
  @NonNull
  public final TextView emptyStateView;

  /**
   * <b>Original view ID:</b> {@code mediaAttachmentGridView}
   */
  @NonNull
  public final RecyclerView mediaAttachmentGridView;

  /**
   * <b>Original view ID:</b> {@code messageListHeaderView}
   */
  @NonNull
  public final MessageListHeaderView messageListHeaderView;

  /**
   * The constructor is private, so bind's checks are the only way in.
   */
  private ActivityShareMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyStateView,
      @NonNull RecyclerView mediaAttachmentGridView,
      @NonNull MessageListHeaderView messageListHeaderView) {
    this.rootView = rootView;
    this.emptyStateView = emptyStateView;
    this.mediaAttachmentGridView = mediaAttachmentGridView;
    this.messageListHeaderView = messageListHeaderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the layout root. The addView below
    // attaches it only when attachToParent is set.
    View root = inflater.inflate(R.layout.activity_share_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareMediaBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this label skips the return, with id naming the lookup that came back null.
    missingId: {
      id = R.id.emptyStateView;
      TextView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.mediaAttachmentGridView;
      RecyclerView mediaAttachmentGridView = ViewBindings.findChildViewById(rootView, id);
      if (mediaAttachmentGridView == null) {
        break missingId;
      }

      id = R.id.messageListHeaderView;
      MessageListHeaderView messageListHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (messageListHeaderView == null) {
        break missingId;
      }

      // A root of another class throws a ClassCastException here.
      return new ActivityShareMediaBinding((ConstraintLayout) rootView,
          emptyStateView,
          mediaAttachmentGridView,
          messageListHeaderView);
    }
    // The int ID becomes its package:id/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
