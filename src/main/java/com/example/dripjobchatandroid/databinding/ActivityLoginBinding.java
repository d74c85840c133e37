/*
 * Gives the login screen typed access to its root ConstraintLayout and ten child views: two
 * buttons, the email and password fields, two images, a progress bar and three text views. Callers
 * either inflate the layout or pass an existing tree to bind. bind finds each child by ID in a
 * fixed order and throws on the first one absent, so a returned instance never carries a null
 * field.
 */
package com.example.dripjobchatandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.dripjobchatandroid.R;

/**
 * A view binding class for the layout resource {@code activity_login.xml}.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot; the ten public view fields all come from lookups beneath it in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * <b>Original view ID:</b> {@code btnLetsGo}
   */
  @NonNull
  public final Button btnLetsGo;

  /**
   * <b>Original view ID:</b> {@code btnLogin}
   */
  @NonNull
  public final Button btnLogin;

  /**
   * <b>Original view ID:</b> {@code edtEmail}
   */
  @NonNull
  public final EditText edtEmail;

  /**
   * <b>Original view ID:</b> {@code edtPassword}
   */
  @NonNull
  public final EditText edtPassword;

  /**
   * <b>Original view ID:</b> {@code imgLogin}
   */
  @NonNull
  public final ImageView imgLogin;

  /**
   * <b>Original view ID:</b> {@code progressBar}
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * <b>Original view ID:</b> {@code splash_icon}
   */
  @NonNull
  public final ImageView splashIcon;

  /**
   * <b>Original view ID:</b> {@code tvErrorBox}
   */
  @NonNull
  public final TextView tvErrorBox;

  /**
   * <b>Original view ID:</b> {@code txtSubtitle}
   */
  @NonNull
  public final TextView txtSubtitle;

  /**
   * <b>Original view ID:</b> {@code txtWelcome}
   */
  @NonNull
  public final TextView txtWelcome;

  /**
   * Private, so an instance can only be obtained through bind, after every argument has been
   * checked against null.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLetsGo,
      @NonNull Button btnLogin, @NonNull EditText edtEmail, @NonNull EditText edtPassword,
      @NonNull ImageView imgLogin, @NonNull ProgressBar progressBar, @NonNull ImageView splashIcon,
      @NonNull TextView tvErrorBox, @NonNull TextView txtSubtitle, @NonNull TextView txtWelcome) {
    this.rootView = rootView;
    this.btnLetsGo = btnLetsGo;
    this.btnLogin = btnLogin;
    this.edtEmail = edtEmail;
    this.edtPassword = edtPassword;
    this.imgLogin = imgLogin;
    this.progressBar = progressBar;
    this.splashIcon = splashIcon;
    this.tvErrorBox = tvErrorBox;
    this.txtSubtitle = txtSubtitle;
    this.txtWelcome = txtWelcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the layout root gets no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not handed to inflate, so the returned view is the layout root in both
    // cases; a true flag with a null parent throws on addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // On a null lookup, the break jumps straight to the error code and leaves id set to that
    // view's ID. With edtEmail and tvErrorBox both absent, the message names edtEmail, because it
    // is checked third and tvErrorBox eighth.
    missingId: {
      id = R.id.btnLetsGo;
      Button btnLetsGo = ViewBindings.findChildViewById(rootView, id);
      if (btnLetsGo == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.edtEmail;
      EditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edtPassword;
      EditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.imgLogin;
      ImageView imgLogin = ViewBindings.findChildViewById(rootView, id);
      if (imgLogin == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This lookup uses the layout ID splash_icon, while the local, argument and field are named
      // splashIcon.
      id = R.id.splash_icon;
      ImageView splashIcon = ViewBindings.findChildViewById(rootView, id);
      if (splashIcon == null) {
        break missingId;
      }

      id = R.id.tvErrorBox;
      TextView tvErrorBox = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorBox == null) {
        break missingId;
      }

      id = R.id.txtSubtitle;
      TextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = R.id.txtWelcome;
      TextView txtWelcome = ViewBindings.findChildViewById(rootView, id);
      if (txtWelcome == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view; the root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnLetsGo, btnLogin, edtEmail,
          edtPassword, imgLogin, progressBar, splashIcon, tvErrorBox, txtSubtitle, txtWelcome);
    }
    // getResourceName turns the stored id into its package-qualified name, so the
    // NullPointerException message shows which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
