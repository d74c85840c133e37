/*
 * Inflates activity_profile and finds eight views by ID, keeping each in a final field beside the
 * root so callers skip findViewById. Both inflate overloads end in bind, which looks the views up
 * in field order and stops at the first one that is absent. An absent view raises a
 * NullPointerException naming that resource, so a layout edit that drops an ID fails at bind time
 * and not at first use.
 */
package com.example.dripjobchatandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.dripjobchatandroid.R;

import io.getstream.chat.android.ui.message.list.header.MessageListHeaderView;

/**
 * A view binding class for the layout resource {@code activity_profile.xml}.
 */
public final class ActivityProfileBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot. bind casts the given view to ConstraintLayout,
   * so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * <b>Original view ID:</b> {@code constraintFiles}
   */
  @NonNull
  public final ConstraintLayout constraintFiles;

  /**
   * <b>Original view ID:</b> {@code constraintPandV}
   */
  @NonNull
  public final ConstraintLayout constraintPandV;

  /**
   * <b>Original view ID:</b> {@code constraintPinned}
   */
  @NonNull
  public final ConstraintLayout constraintPinned;

  /**
   * <b>Original view ID:</b> {@code iconProfileAvatar}
   */
  @NonNull
  public final TextView iconProfileAvatar;

  /**
   * <b>Original view ID:</b> {@code messageListHeaderView}
   */
  @NonNull
  public final MessageListHeaderView messageListHeaderView;

  /**
   * <b>Original view ID:</b> {@code toggleMute}
   */
  @NonNull
  public final SwitchCompat toggleMute;

  /**
   * <b>Original view ID:</b> {@code txtProfileEmail}
   */
  @NonNull
  public final TextView txtProfileEmail;

  /**
   * <b>Original view ID:</b> {@code txtProfileNumber}
   */
  @NonNull
  public final TextView txtProfileNumber;

  /**
   * The constructor is private, so instances come only from bind after every lookup has succeeded,
   * and no field is ever null.
   */
  private ActivityProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintFiles,
      @NonNull ConstraintLayout constraintPandV,
      @NonNull ConstraintLayout constraintPinned,
      @NonNull TextView iconProfileAvatar,
      @NonNull MessageListHeaderView messageListHeaderView,
      @NonNull SwitchCompat toggleMute,
      @NonNull TextView txtProfileEmail,
      @NonNull TextView txtProfileNumber) {
    this.rootView = rootView;
    this.constraintFiles = constraintFiles;
    this.constraintPandV = constraintPandV;
    this.constraintPinned = constraintPinned;
    this.iconProfileAvatar = iconProfileAvatar;
    this.messageListHeaderView = messageListHeaderView;
    this.toggleMute = toggleMute;
    this.txtProfileEmail = txtProfileEmail;
    this.txtProfileNumber = txtProfileNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root's layout_* attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added afterwards. This way bind receives the
    // inflated root itself, not the parent that inflating with attach true would return.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the missing
    // resource, which skips the return. The code after the block runs only in that case.
    missingId: {
      id = R.id.constraintFiles;
      ConstraintLayout constraintFiles = ViewBindings.findChildViewById(rootView, id);
      if (constraintFiles == null) {
        break missingId;
      }

      id = R.id.constraintPandV;
      ConstraintLayout constraintPandV = ViewBindings.findChildViewById(rootView, id);
      if (constraintPandV == null) {
        break missingId;
      }

      id = R.id.constraintPinned;
      ConstraintLayout constraintPinned = ViewBindings.findChildViewById(rootView, id);
      if (constraintPinned == null) {
        break missingId;
      }

      id = R.id.iconProfileAvatar;
      TextView iconProfileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (iconProfileAvatar == null) {
        break missingId;
      }

      id = R.id.messageListHeaderView;
      MessageListHeaderView messageListHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (messageListHeaderView == null) {
        break missingId;
      }

      id = R.id.toggleMute;
      SwitchCompat toggleMute = ViewBindings.findChildViewById(rootView, id);
      if (toggleMute == null) {
        break missingId;
      }

      id = R.id.txtProfileEmail;
      TextView txtProfileEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtProfileEmail == null) {
        break missingId;
      }

      id = R.id.txtProfileNumber;
      TextView txtProfileNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtProfileNumber == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException.
      return new ActivityProfileBinding((ConstraintLayout) rootView,
          constraintFiles,
          constraintPandV,
          constraintPinned,
          iconProfileAvatar,
          messageListHeaderView,
          toggleMute,
          txtProfileEmail,
          txtProfileNumber);
    }
    // getResourceName turns the int into its package:id/name form, so the message ends in, for
    // example, id/toggleMute.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
