/*
 * Holds typed references to the views of the add_channel_user_item layout: a checkbox image, name
 * and online texts, a separator, a spacer and an avatar, all inside a ConstraintLayout root. The
 * inflate overloads build the layout and pass the root to bind. bind resolves the six children in
 * a fixed order and stops at the first one missing, reporting its resource name in a
 * NullPointerException. userContainer is not looked up; it is the root itself, so it and getRoot()
 * share one view.
 */
package com.example.dripjobchatandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.dripjobchatandroid.R;

import io.getstream.chat.android.ui.avatar.AvatarView;

public final class AddChannelUserItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkboxImageView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView onlineTextView;

  @NonNull
  public final View separator;

  @NonNull
  public final Space space;

  @NonNull
  public final AvatarView userAvatar;

  @NonNull
  public final ConstraintLayout userContainer;

  private AddChannelUserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkboxImageView, @NonNull TextView nameTextView,
      @NonNull TextView onlineTextView, @NonNull View separator, @NonNull Space space,
      @NonNull AvatarView userAvatar, @NonNull ConstraintLayout userContainer) {
    this.rootView = rootView;
    this.checkboxImageView = checkboxImageView;
    this.nameTextView = nameTextView;
    this.onlineTextView = onlineTextView;
    this.separator = separator;
    this.space = space;
    this.userAvatar = userAvatar;
    this.userContainer = userContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddChannelUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddChannelUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params. Attaching happens
    // separately, and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.add_channel_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddChannelUserItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is reported below.
    int id;
    // Lookups run in this order and the first null wins. If both onlineTextView and userAvatar are
    // missing, only onlineTextView is reported.
    missingId: {
      id = R.id.checkboxImageView;
      ImageView checkboxImageView = ViewBindings.findChildViewById(rootView, id);
      if (checkboxImageView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.onlineTextView;
      TextView onlineTextView = ViewBindings.findChildViewById(rootView, id);
      if (onlineTextView == null) {
        break missingId;
      }

      id = R.id.separator;
      // The separator is typed as a plain View, so any view with this ID satisfies the lookup. The
      // other children are assigned to specific types and throw ClassCastException if the found
      // view is of another class.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.space;
      // Even a Space, which draws nothing, must be present, or bind throws.
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      AvatarView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      // This cast happens after all child lookups succeed. A wrong root type therefore surfaces
      // only once every required child is found.
      ConstraintLayout userContainer = (ConstraintLayout) rootView;

      return new AddChannelUserItemBinding((ConstraintLayout) rootView, checkboxImageView,
          nameTextView, onlineTextView, separator, space, userAvatar, userContainer);
    }
    // id is left at the last ID assigned before the break, which is the missing view's ID.
    // getResourceName turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
