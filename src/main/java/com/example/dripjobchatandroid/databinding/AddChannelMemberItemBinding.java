/*
 * Holds typed references to the views of the add_channel_member_item layout, so callers do not
 * look each one up by hand. Both inflate overloads build the layout and pass its root to bind.
 * bind looks up each required child by ID and throws a NullPointerException naming the first one
 * it cannot find. memberContainer is the root LinearLayout itself, so it and getRoot() return the
 * same view.
 */
package com.example.dripjobchatandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.dripjobchatandroid.R;

import io.getstream.chat.android.ui.avatar.AvatarView;

public final class AddChannelMemberItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView memberAvatar;

  @NonNull
  public final LinearLayout memberContainer;

  @NonNull
  public final TextView memberNameTextView;

  private AddChannelMemberItemBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView memberAvatar, @NonNull LinearLayout memberContainer,
      @NonNull TextView memberNameTextView) {
    this.rootView = rootView;
    this.memberAvatar = memberAvatar;
    this.memberContainer = memberContainer;
    this.memberNameTextView = memberNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddChannelMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes from the XML are not applied and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddChannelMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent without adding the view to it. The view is then added by hand, so bind receives the
    // same root either way. Calling with attachToParent true and a null parent throws at addView.
    View root = inflater.inflate(R.layout.add_channel_member_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddChannelMemberItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      id = R.id.memberAvatar;
      AvatarView memberAvatar = ViewBindings.findChildViewById(rootView, id);
      if (memberAvatar == null) {
        break missingId;
      }

      // The container is the root, so it is taken by a cast rather than a child lookup. The cast
      // throws ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout memberContainer = (LinearLayout) rootView;

      id = R.id.memberNameTextView;
      TextView memberNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (memberNameTextView == null) {
        break missingId;
      }

      return new AddChannelMemberItemBinding((LinearLayout) rootView, memberAvatar,
          memberContainer, memberNameTextView);
    }
    // id still holds the lookup that failed. For example, if the avatar is found but the name view
    // is not, id is R.id.memberNameTextView and the message carries that entry's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
