/*
 * Holds typed references to the drawer_header layout's display-name text and users RecyclerView
 * under a ConstraintLayout root. The inflate overloads build the layout and pass the root to bind.
 * bind finds the two children by ID in order and throws a NullPointerException naming the first
 * one missing.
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

public final class DrawerHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView drawerDisplayName;

  @NonNull
  public final RecyclerView usersRecyclerView;

  private DrawerHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView drawerDisplayName, @NonNull RecyclerView usersRecyclerView) {
    this.rootView = rootView;
    this.drawerDisplayName = drawerDisplayName;
    this.usersRecyclerView = usersRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. The view is added to parent only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.drawer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      // Checked first, so if both children are absent the display-name ID is the one reported.
      id = R.id.drawerDisplayName;
      TextView drawerDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (drawerDisplayName == null) {
        break missingId;
      }

      id = R.id.usersRecyclerView;
      // The same ID constant appears in another layout, but the search covers only this root's
      // children, so only this header's list can match.
      RecyclerView usersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (usersRecyclerView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new DrawerHeaderBinding((ConstraintLayout) rootView, drawerDisplayName,
          usersRecyclerView);
    }
    // id names whichever of the two children was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
