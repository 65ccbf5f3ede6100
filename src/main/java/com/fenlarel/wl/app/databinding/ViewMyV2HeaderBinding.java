/*
 * Wraps the inflated view_my_v2_header layout so callers can reach its views through final fields
 * instead of repeated lookups. Both inflate overloads build the view tree from the layout resource
 * and pass its root to bind. bind looks up twelve child views by id in a fixed order and stops at
 * the first one that is absent, throwing with that id's resource name. Otherwise it passes every
 * view, plus the root under two names, to the constructor. The binding holds the same view objects
 * as the tree, and getRoot returns the RelativeLayout that callers place on screen.
 */
package com.fenlarel.wl.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarel.kits.widgets.imageview.CircleImageView;
import com.fenlarel.wl.app.R;

public final class ViewMyV2HeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView birthImage;

  @NonNull
  public final CircleImageView employeeAvatar;

  @NonNull
  public final TextView followMeView;

  @NonNull
  public final LinearLayout followView;

  @NonNull
  public final LinearLayout leftInfoContainer;

  @NonNull
  public final TextView meFollowView;

  @NonNull
  public final LinearLayout medalLayout;

  @NonNull
  public final ImageView moreView;

  @NonNull
  public final ImageView onBoarding;

  @NonNull
  public final RelativeLayout rightContainer;

  /**
   * Same object as rootView: bind casts the root itself into this field rather than looking up a
   * child, so the two fields are interchangeable.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView userName;

  public ViewMyV2HeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backgroundImage,
      @NonNull ImageView birthImage, @NonNull CircleImageView employeeAvatar,
      @NonNull TextView followMeView, @NonNull LinearLayout followView,
      @NonNull LinearLayout leftInfoContainer, @NonNull TextView meFollowView,
      @NonNull LinearLayout medalLayout, @NonNull ImageView moreView,
      @NonNull ImageView onBoarding, @NonNull RelativeLayout rightContainer,
      @NonNull RelativeLayout rootLayout, @NonNull TextView userName) {
    // Stores the views as given with no checks of its own; bind is the path that confirms each one
    // exists before calling this.
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.birthImage = birthImage;
    this.employeeAvatar = employeeAvatar;
    this.followMeView = followMeView;
    this.followView = followView;
    this.leftInfoContainer = leftInfoContainer;
    this.meFollowView = meFollowView;
    this.medalLayout = medalLayout;
    this.moreView = moreView;
    this.onBoarding = onBoarding;
    this.rightContainer = rightContainer;
    this.rootLayout = rootLayout;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyV2HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for, and nothing is
    // attached, so the caller must add getRoot() to a parent to show it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyV2HeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that match it. Attachment
    // is always false here and is done below, so the returned view is the layout root rather than
    // the parent.
    View view = inflater.inflate(R.layout.view_my_v2_header, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since the view is added here directly.
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ViewMyV2HeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Each step overwrites id before its search, so a break leaves id holding exactly the absent
      // view. For example, if background_image is found but birth_img is not, the second check
      // breaks and the message names birth_img.
      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.birth_img;
      ImageView birthImage = ViewBindings.findChildViewById(rootView, id);
      if (birthImage == null) {
        break missingId;
      }

      id = R.id.employee_avatar;
      CircleImageView employeeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (employeeAvatar == null) {
        break missingId;
      }

      id = R.id.follow_me_view;
      TextView followMeView = ViewBindings.findChildViewById(rootView, id);
      if (followMeView == null) {
        break missingId;
      }

      id = R.id.follow_view;
      LinearLayout followView = ViewBindings.findChildViewById(rootView, id);
      if (followView == null) {
        break missingId;
      }

      id = R.id.left_info_container;
      LinearLayout leftInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftInfoContainer == null) {
        break missingId;
      }

      id = R.id.me_follow_view;
      TextView meFollowView = ViewBindings.findChildViewById(rootView, id);
      if (meFollowView == null) {
        break missingId;
      }

      id = R.id.medal_layout;
      LinearLayout medalLayout = ViewBindings.findChildViewById(rootView, id);
      if (medalLayout == null) {
        break missingId;
      }

      id = R.id.more_view;
      ImageView moreView = ViewBindings.findChildViewById(rootView, id);
      if (moreView == null) {
        break missingId;
      }

      id = R.id.on_boarding;
      ImageView onBoarding = ViewBindings.findChildViewById(rootView, id);
      if (onBoarding == null) {
        break missingId;
      }

      id = R.id.right_container;
      RelativeLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      // The root fills rootLayout directly. This cast throws ClassCastException if the layout root
      // is not a RelativeLayout, and it does so before user_name is checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view.
      return new ViewMyV2HeaderBinding((RelativeLayout) rootView, backgroundImage, birthImage,
          employeeAvatar, followMeView, followView, leftInfoContainer, meFollowView, medalLayout,
          moreView, onBoarding, rightContainer, rootLayout, userName);
    }
    // Turns the numeric id into its resource name so the error names the missing view. The
    // NullPointerException reaches whoever called inflate or bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
