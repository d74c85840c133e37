/*
 * Holds typed references to a shared-file row: a file-type image, name and size texts, and a
 * separator, inside a ConstraintLayout root that is also exposed as fileItemContainer. Either
 * inflate overload builds the chat_info_shared_file_item layout and passes its root to bind. bind
 * casts the root first, then looks up the four children in order. It throws a NullPointerException
 * naming the first child it cannot find.
 */
package com.example.dripjobchatandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.dripjobchatandroid.R;

public final class ChatInfoSharedFileItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout fileItemContainer;

  @NonNull
  public final TextView fileNameTextView;

  @NonNull
  public final TextView fileSizeTextView;

  @NonNull
  public final ImageView fileTypeImageView;

  @NonNull
  public final View separator;

  private ChatInfoSharedFileItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fileItemContainer, @NonNull TextView fileNameTextView,
      @NonNull TextView fileSizeTextView, @NonNull ImageView fileTypeImageView,
      @NonNull View separator) {
    this.rootView = rootView;
    this.fileItemContainer = fileItemContainer;
    this.fileNameTextView = fileNameTextView;
    this.fileSizeTextView = fileSizeTextView;
    this.fileTypeImageView = fileTypeImageView;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatInfoSharedFileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatInfoSharedFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params without attaching. A true attachToParent adds the view and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_info_shared_file_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatInfoSharedFileItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      // Unlike the child lookups, this cast runs before any ID is assigned to id. A root that is
      // not a ConstraintLayout throws ClassCastException at once rather than reaching the
      // missing-view report.
      ConstraintLayout fileItemContainer = (ConstraintLayout) rootView;

      // If the name and size views are both missing, the name view is reported because it is
      // checked first.
      id = R.id.fileNameTextView;
      TextView fileNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (fileNameTextView == null) {
        break missingId;
      }

      id = R.id.fileSizeTextView;
      TextView fileSizeTextView = ViewBindings.findChildViewById(rootView, id);
      if (fileSizeTextView == null) {
        break missingId;
      }

      id = R.id.fileTypeImageView;
      // The image's type is enforced by the implicit cast on assignment. A different view class
      // under this ID throws ClassCastException.
      ImageView fileTypeImageView = ViewBindings.findChildViewById(rootView, id);
      if (fileTypeImageView == null) {
        break missingId;
      }

      id = R.id.separator;
      // Typed as a plain View, so any view carrying this ID is accepted.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // rootView and fileItemContainer are the same object, so getRoot() and fileItemContainer
      // return one view.
      return new ChatInfoSharedFileItemBinding((ConstraintLayout) rootView, fileItemContainer,
          fileNameTextView, fileSizeTextView, fileTypeImageView, separator);
    }
    // id holds the ID of the failed lookup, which is always one of the four child IDs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
