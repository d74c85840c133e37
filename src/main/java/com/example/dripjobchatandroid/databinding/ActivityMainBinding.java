/*
 * Binds the main screen, whose root is a DrawerLayout. It exposes the channel list, the search
 * input and result list, a navigation view, the profile and search cards, and the workspace and
 * logout rows with their icons and labels. bind resolves sixteen children by ID in a fixed order,
 * takes the drawer itself from the root, then builds the holder. The first lookup that returns
 * null ends bind with an exception naming that ID. Both inflate methods lead into bind.
 */
package com.example.dripjobchatandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.dripjobchatandroid.R;
import com.google.android.material.navigation.NavigationView;

import io.getstream.chat.android.ui.channel.list.ChannelListView;
import io.getstream.chat.android.ui.search.SearchInputView;
import io.getstream.chat.android.ui.search.list.SearchResultListView;

/**
 * A view binding class for the layout resource {@code activity_main.xml}.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Same object as drawerMain, since both are filled from the view handed to bind; getRoot returns
   * this reference.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * <b>Original view ID:</b> {@code channelListView}
   */
  @NonNull
  public final ChannelListView channelListView;

  /**
   * <b>Original view ID:</b> {@code constraintLayout}
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * <b>Original view ID:</b> {@code drawerMain}
   */
  @NonNull
  public final DrawerLayout drawerMain;

  /**
   * <b>Original view ID:</b> {@code iconProfile}
   */
  @NonNull
  public final CardView iconProfile;

  /**
   * <b>Original view ID:</b> {@code iconProfileAvatar}
   */
  @NonNull
  public final TextView iconProfileAvatar;

  /**
   * <b>Original view ID:</b> {@code iconSearch}
   */
  @NonNull
  public final CardView iconSearch;

  /**
   * <b>Original view ID:</b> {@code imgLogout}
   */
  @NonNull
  public final ImageView imgLogout;

  /**
   * <b>Original view ID:</b> {@code imgWorkSpace}
   */
  @NonNull
  public final ImageView imgWorkSpace;

  /**
   * <b>Original view ID:</b> {@code layoutLogout}
   */
  @NonNull
  public final ConstraintLayout layoutLogout;

  /**
   * <b>Original view ID:</b> {@code layoutWorkSpace}
   */
  @NonNull
  public final ConstraintLayout layoutWorkSpace;

  /**
   * <b>Original view ID:</b> {@code linearLayout}
   */
  @NonNull
  public final LinearLayout linearLayout;

  /**
   * <b>Original view ID:</b> {@code navigationView}
   */
  @NonNull
  public final NavigationView navigationView;

  /**
   * <b>Original view ID:</b> {@code searchInputView}
   */
  @NonNull
  public final SearchInputView searchInputView;

  /**
   * <b>Original view ID:</b> {@code searchResultListView}
   */
  @NonNull
  public final SearchResultListView searchResultListView;

  /**
   * <b>Original view ID:</b> {@code textView}
   */
  @NonNull
  public final TextView textView;

  /**
   * <b>Original view ID:</b> {@code txtLogout}
   */
  @NonNull
  public final TextView txtLogout;

  /**
   * <b>Original view ID:</b> {@code txtWorkSpace}
   */
  @NonNull
  public final TextView txtWorkSpace;

  /**
   * Takes the root and all seventeen public views in field order; it is private, so only bind can
   * call it, after its null checks.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull ChannelListView channelListView, @NonNull ConstraintLayout constraintLayout,
      @NonNull DrawerLayout drawerMain, @NonNull CardView iconProfile,
      @NonNull TextView iconProfileAvatar, @NonNull CardView iconSearch,
      @NonNull ImageView imgLogout, @NonNull ImageView imgWorkSpace,
      @NonNull ConstraintLayout layoutLogout, @NonNull ConstraintLayout layoutWorkSpace,
      @NonNull LinearLayout linearLayout, @NonNull NavigationView navigationView,
      @NonNull SearchInputView searchInputView,
      @NonNull SearchResultListView searchResultListView, @NonNull TextView textView,
      @NonNull TextView txtLogout, @NonNull TextView txtWorkSpace) {
    this.rootView = rootView;
    this.channelListView = channelListView;
    this.constraintLayout = constraintLayout;
    // drawerMain and rootView point at one view, so changes made through either affect the same
    // drawer.
    this.drawerMain = drawerMain;
    this.iconProfile = iconProfile;
    this.iconProfileAvatar = iconProfileAvatar;
    this.iconSearch = iconSearch;
    this.imgLogout = imgLogout;
    this.imgWorkSpace = imgWorkSpace;
    this.layoutLogout = layoutLogout;
    this.layoutWorkSpace = layoutWorkSpace;
    this.linearLayout = linearLayout;
    this.navigationView = navigationView;
    this.searchInputView = searchInputView;
    this.searchResultListView = searchResultListView;
    this.textView = textView;
    this.txtLogout = txtLogout;
    this.txtWorkSpace = txtWorkSpace;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // Typed as DrawerLayout rather than ConstraintLayout, matching the cast bind applies to the
    // root.
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so root is the drawer rather than the parent. Attaching is
    // done next and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out here with id holding that lookup's ID, so only the first absent
    // view in this order is reported. For example, if both iconSearch and txtLogout are missing,
    // the message names iconSearch, the fifth lookup, not txtLogout, the fifteenth.
    missingId: {
      id = R.id.channelListView;
      ChannelListView channelListView = ViewBindings.findChildViewById(rootView, id);
      if (channelListView == null) {
        break missingId;
      }

      // This ConstraintLayout is a descendant found by ID, unlike the root, which is a
      // DrawerLayout.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      // The drawer is the root view itself, so it is cast instead of looked up. This cast runs
      // after the first two lookups, so a root of another class throws ClassCastException before
      // the remaining IDs are checked.
      DrawerLayout drawerMain = (DrawerLayout) rootView;

      id = R.id.iconProfile;
      // Assigned as a CardView, so a view with this ID of another class fails with
      // ClassCastException here, not with the missing-view error. The same holds for every typed
      // lookup in this method.
      CardView iconProfile = ViewBindings.findChildViewById(rootView, id);
      if (iconProfile == null) {
        break missingId;
      }

      id = R.id.iconProfileAvatar;
      TextView iconProfileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (iconProfileAvatar == null) {
        break missingId;
      }

      id = R.id.iconSearch;
      CardView iconSearch = ViewBindings.findChildViewById(rootView, id);
      if (iconSearch == null) {
        break missingId;
      }

      id = R.id.imgLogout;
      ImageView imgLogout = ViewBindings.findChildViewById(rootView, id);
      if (imgLogout == null) {
        break missingId;
      }

      id = R.id.imgWorkSpace;
      ImageView imgWorkSpace = ViewBindings.findChildViewById(rootView, id);
      if (imgWorkSpace == null) {
        break missingId;
      }

      id = R.id.layoutLogout;
      ConstraintLayout layoutLogout = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogout == null) {
        break missingId;
      }

      id = R.id.layoutWorkSpace;
      ConstraintLayout layoutWorkSpace = ViewBindings.findChildViewById(rootView, id);
      if (layoutWorkSpace == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.navigationView;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.searchInputView;
      SearchInputView searchInputView = ViewBindings.findChildViewById(rootView, id);
      if (searchInputView == null) {
        break missingId;
      }

      id = R.id.searchResultListView;
      SearchResultListView searchResultListView = ViewBindings.findChildViewById(rootView, id);
      if (searchResultListView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.txtLogout;
      TextView txtLogout = ViewBindings.findChildViewById(rootView, id);
      if (txtLogout == null) {
        break missingId;
      }

      id = R.id.txtWorkSpace;
      TextView txtWorkSpace = ViewBindings.findChildViewById(rootView, id);
      if (txtWorkSpace == null) {
        break missingId;
      }

      // The root is cast again here; it is the same view as drawerMain, so both fields end up
      // referring to it.
      return new ActivityMainBinding((DrawerLayout) rootView, channelListView, constraintLayout,
          drawerMain, iconProfile, iconProfileAvatar, iconSearch, imgLogout, imgWorkSpace,
          layoutLogout, layoutWorkSpace, linearLayout, navigationView, searchInputView,
          searchResultListView, textView, txtLogout, txtWorkSpace);
    }
    // Resolves the numeric id left by the failed lookup into its package-qualified resource name
    // for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
