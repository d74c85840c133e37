/*
 * Holds references to the placeholder views of a channel row shown while loading: avatar, date,
 * subtitle and title placeholders plus a separator, all typed as plain View under a
 * ConstraintLayout root. inflate builds the channel_item_loading_view layout and passes its root
 * to bind. bind finds each of the five children by ID in a fixed order and throws a
 * NullPointerException with the name of the first missing one.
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

public final class ChannelItemLoadingViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View avatarPlaceholder;

  @NonNull
  public final View datePlaceholder;

  @NonNull
  public final View separator;

  @NonNull
  public final View subtitlePlaceholder;

  @NonNull
  public final View titlePlaceholder;

  private ChannelItemLoadingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View avatarPlaceholder, @NonNull View datePlaceholder, @NonNull View separator,
      @NonNull View subtitlePlaceholder, @NonNull View titlePlaceholder) {
    this.rootView = rootView;
    this.avatarPlaceholder = avatarPlaceholder;
    this.datePlaceholder = datePlaceholder;
    this.separator = separator;
    this.subtitlePlaceholder = subtitlePlaceholder;
    this.titlePlaceholder = titlePlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelItemLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelItemLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params even when the view is not attached. attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.channel_item_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelItemLoadingViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is reported below.
    int id;
    // The five lookups run top to bottom and stop at the first null. For example, if only
    // subtitlePlaceholder and titlePlaceholder are missing, the message names subtitlePlaceholder.
    missingId: {
      id = R.id.avatarPlaceholder;
      // Every child here is typed as View, so no lookup can fail on type; only absence makes bind
      // throw.
      View avatarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (avatarPlaceholder == null) {
        break missingId;
      }

      id = R.id.datePlaceholder;
      View datePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (datePlaceholder == null) {
        break missingId;
      }

      id = R.id.separator;
      // The same ID constant is used by other layouts, but the search covers only this root's
      // children, so a separator elsewhere cannot satisfy it.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.subtitlePlaceholder;
      View subtitlePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (subtitlePlaceholder == null) {
        break missingId;
      }

      id = R.id.titlePlaceholder;
      View titlePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (titlePlaceholder == null) {
        break missingId;
      }

      // The root is cast only after all five placeholders are found, so a wrong root type surfaces
      // last.
      return new ChannelItemLoadingViewBinding((ConstraintLayout) rootView, avatarPlaceholder,
          datePlaceholder, separator, subtitlePlaceholder, titlePlaceholder);
    }
    // id is whatever placeholder ID was set just before the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
