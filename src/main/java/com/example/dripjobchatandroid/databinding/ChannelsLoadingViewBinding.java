/*
 * Wraps the channels_loading_view layout, whose root is a ShimmerFrameLayout, and exposes that
 * root a second time as loadingViewContainer. inflate builds the layout and passes its root to
 * bind, which performs no child lookups.
 */
package com.example.dripjobchatandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.dripjobchatandroid.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ChannelsLoadingViewBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout loadingViewContainer;

  private ChannelsLoadingViewBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout loadingViewContainer) {
    this.rootView = rootView;
    this.loadingViewContainer = loadingViewContainer;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelsLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelsLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params, and attaching is done separately. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.channels_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelsLoadingViewBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException with the message rootView instead of failing later
    // on the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object is passed for both arguments, so loadingViewContainer and getRoot() refer to
    // one view. A root that is not a ShimmerFrameLayout throws ClassCastException.
    return new ChannelsLoadingViewBinding((ShimmerFrameLayout) rootView, (ShimmerFrameLayout) rootView);
  }
}
