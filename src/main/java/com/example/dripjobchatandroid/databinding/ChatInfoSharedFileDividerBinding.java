/*
 * Wraps the chat_info_shared_file_divider layout, whose entire content is one TextView. That view
 * is exposed both as the root and as dateLabel. inflate builds it and bind casts it, with no child
 * lookups.
 */
package com.example.dripjobchatandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.dripjobchatandroid.R;

public final class ChatInfoSharedFileDividerBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView dateLabel;

  private ChatInfoSharedFileDividerBinding(@NonNull TextView rootView,
      @NonNull TextView dateLabel) {
    this.rootView = rootView;
    this.dateLabel = dateLabel;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatInfoSharedFileDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatInfoSharedFileDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater builds layout params from parent if one is given. The view is attached only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.chat_info_shared_file_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatInfoSharedFileDividerBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException with the message rootView before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // dateLabel is the root itself, not a child. A layout whose root is not a TextView throws
    // ClassCastException here.
    TextView dateLabel = (TextView) rootView;

    return new ChatInfoSharedFileDividerBinding((TextView) rootView, dateLabel);
  }
}
