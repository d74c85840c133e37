/*
 * Builds a typed holder for the find-user screen: its root ConstraintLayout, an AddChannelView
 * from this app's findUserActivity package and a Stream message list header. inflate inflates the
 * layout and hands the root to bind, which resolves both children or throws an exception naming
 * the absent one.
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
import com.example.dripjobchatandroid.ui.findUserActivity.AddChannelView;

import io.getstream.chat.android.ui.message.list.header.MessageListHeaderView;

/**
 * A view binding class for the layout resource {@code activity_find_user.xml}.
 */
public final class ActivityFindUserBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, cast to ConstraintLayout once both children
   * are found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * <b>Original view ID:</b> {@code addChannelView}
   */
  @NonNull
  public final AddChannelView addChannelView;

  /**
   * <b>Original view ID:</b> {@code messageListHeaderView}
   */
  @NonNull
  public final MessageListHeaderView messageListHeaderView;

  private ActivityFindUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull AddChannelView addChannelView,
      @NonNull MessageListHeaderView messageListHeaderView) {
    this.rootView = rootView;
    this.addChannelView = addChannelView;
    this.messageListHeaderView = messageListHeaderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here; adding to it is a separate step,
    // so a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_find_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindUserBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run addChannelView first, then messageListHeaderView. If both are absent, the error
    // names addChannelView, because the first null breaks out with id still set to it.
    missingId: {
      id = R.id.addChannelView;
      // The result is assigned as an AddChannelView, so a view with this ID of another class fails
      // with ClassCastException instead of the missing-view error.
      AddChannelView addChannelView = ViewBindings.findChildViewById(rootView, id);
      if (addChannelView == null) {
        break missingId;
      }

      id = R.id.messageListHeaderView;
      MessageListHeaderView messageListHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (messageListHeaderView == null) {
        break missingId;
      }

      return new ActivityFindUserBinding((ConstraintLayout) rootView, addChannelView,
          messageListHeaderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
