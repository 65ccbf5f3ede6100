/*
 * Gives typed access to the activity_login layout: a RelativeLayout root with four ViewStubs,
 * three icons, four LinearLayouts and two TextViews. inflate builds the tree, attaches it only
 * when asked, then calls bind. bind runs thirteen child lookups in a fixed order and stops at the
 * first that fails, so at most one ID appears in the exception. contentLayout is not looked up:
 * bind sets it to the root, so it and rootView are the same object.
 */
package com.fenlarel.wl.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarel.wl.app.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * This field and the three other ViewStub fields keep referring to the stub objects themselves;
   * a layout later inflated from a stub is reached through the value ViewStub.inflate returns, not
   * through this binding.
   */
  @NonNull
  public final ViewStub accountLoginStub;

  /**
   * Same object as rootView; code that changes either one changes the other.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ViewStub emailLoginStub;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final LinearLayout firstLoginType;

  @NonNull
  public final LinearLayout loginType;

  @NonNull
  public final ViewStub mobileLoginStub;

  @NonNull
  public final TextView otherLoginType;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final LinearLayout secondLoginType;

  @NonNull
  public final ViewStub ssoLoginStub;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final LinearLayout thirdLoginType;

  @NonNull
  public final TextView thirdText;

  /**
   * Fifteen positional parameters, several of the same type (four ViewStubs, four LinearLayouts,
   * three ImageViews), so swapping two of the same type compiles silently and puts views in the
   * wrong fields; bind's argument order is the reference.
   */
  public ActivityLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewStub accountLoginStub, @NonNull RelativeLayout contentLayout,
      @NonNull ViewStub emailLoginStub, @NonNull ImageView firstIcon,
      @NonNull LinearLayout firstLoginType, @NonNull LinearLayout loginType,
      @NonNull ViewStub mobileLoginStub, @NonNull TextView otherLoginType,
      @NonNull ImageView secondIcon, @NonNull LinearLayout secondLoginType,
      @NonNull ViewStub ssoLoginStub, @NonNull ImageView thirdIcon,
      @NonNull LinearLayout thirdLoginType, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.accountLoginStub = accountLoginStub;
    this.contentLayout = contentLayout;
    this.emailLoginStub = emailLoginStub;
    this.firstIcon = firstIcon;
    this.firstLoginType = firstLoginType;
    this.loginType = loginType;
    this.mobileLoginStub = mobileLoginStub;
    this.otherLoginType = otherLoginType;
    this.secondIcon = secondIcon;
    this.secondLoginType = secondLoginType;
    this.ssoLoginStub = ssoLoginStub;
    this.thirdIcon = thirdIcon;
    this.thirdLoginType = thirdLoginType;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachToParent true requires a non-null parent
    // because addView is called on it without a check.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
     if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    // id is assigned before every break, which is what lets the throw after the block read it.
    missingId: {
      id = R.id.account_login_stub;
      ViewStub accountLoginStub = ViewBindings.findChildViewById(rootView, id);
      if (accountLoginStub == null) {
        break missingId;
      }

      // contentLayout is set to the root by a cast instead of a search, because findChildViewById
      // looks below the root. A root that is not a RelativeLayout therefore throws
      // ClassCastException here, after account_login_stub has already been found.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      // If account_login_stub exists but email_login_stub does not, the search ends here and the
      // message names email_login_stub; none of the remaining eleven IDs are checked.
      id = R.id.email_login_stub;
      ViewStub emailLoginStub = ViewBindings.findChildViewById(rootView, id);
      if (emailLoginStub == null) {
        break missingId;
      }

      id = R.id.first_icon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.first_login_type;
      LinearLayout firstLoginType = ViewBindings.findChildViewById(rootView, id);
      if (firstLoginType == null) {
        break missingId;
      }

      id = R.id.login_type;
      LinearLayout loginType = ViewBindings.findChildViewById(rootView, id);
      if (loginType == null) {
        break missingId;
      }

      id = R.id.mobile_login_stub;
      ViewStub mobileLoginStub = ViewBindings.findChildViewById(rootView, id);
      if (mobileLoginStub == null) {
        break missingId;
      }

      id = R.id.other_login_type;
      TextView otherLoginType = ViewBindings.findChildViewById(rootView, id);
      if (otherLoginType == null) {
        break missingId;
      }

      id = R.id.second_icon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.second_login_type;
      LinearLayout secondLoginType = ViewBindings.findChildViewById(rootView, id);
      if (secondLoginType == null) {
        break missingId;
      }

      id = R.id.sso_login_stub;
      ViewStub ssoLoginStub = ViewBindings.findChildViewById(rootView, id);
      if (ssoLoginStub == null) {
        break missingId;
      }

      id = R.id.third_icon;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.third_login_type;
      LinearLayout thirdLoginType = ViewBindings.findChildViewById(rootView, id);
      if (thirdLoginType == null) {
        break missingId;
      }

      id = R.id.third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly; contentLayout and the
      // cast root refer to the same view.
      return new ActivityLoginBinding((RelativeLayout) rootView, accountLoginStub, contentLayout,
          emailLoginStub, firstIcon, firstLoginType, loginType, mobileLoginStub, otherLoginType,
          secondIcon, secondLoginType, ssoLoginStub, thirdIcon, thirdLoginType, thirdText);
    }
    // id holds the ID of whichever of the thirteen lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
