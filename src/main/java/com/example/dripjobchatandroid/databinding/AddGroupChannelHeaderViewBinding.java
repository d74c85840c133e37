/*
 * Holds typed references to a members RecyclerView and a user search input under a
 * ConstraintLayout root, for the add_group_channel_header_view layout. The inflate overloads build
 * the layout and pass the root to bind. bind looks up the two children in order and fails with a
 * NullPointerException naming the first missing ID.
 */
package com.example.dripjobchatandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.dripjobchatandroid.R;

import io.getstream.chat.android.ui.search.SearchInputView;

public final class AddGroupChannelHeaderViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView membersRecyclerView;

  @NonNull
  public final SearchInputView usersSearchView;

  private AddGroupChannelHeaderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView membersRecyclerView, @NonNull SearchInputView usersSearchView) {
    this.rootView = rootView;
    this.membersRecyclerView = membersRecyclerView;
    this.usersSearchView = usersSearchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddGroupChannelHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddGroupChannelHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params, and the view is added to it only when attachToParent is
    // true. That case needs a non-null parent.
    View root = inflater.inflate(R.layout.add_group_channel_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddGroupChannelHeaderViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      // Checked first, so if both children are missing the members list is the one reported.
      id = R.id.membersRecyclerView;
      RecyclerView membersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (membersRecyclerView == null) {
        break missingId;
      }

      id = R.id.usersSearchView;
      // The search input's type is enforced by the implicit cast. A different view class under
      // this ID throws ClassCastException rather than reporting it as missing.
      SearchInputView usersSearchView = ViewBindings.findChildViewById(rootView, id);
      if (usersSearchView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new AddGroupChannelHeaderViewBinding((ConstraintLayout) rootView, membersRecyclerView,
          usersSearchView);
    }
    // id names whichever of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
