/*
 * Binds the home user header layout: a RelativeLayout root with sixteen typed views covering
 * images, text and containers. The two inflate overloads build the tree from
 * R.layout.layout_home_user and pass it to bind. bind finds fifteen children by ID and takes
 * rootContainer from the root itself. The first ID not found ends the search and bind throws with
 * that ID's resource name, so any binding it returns has every field set. Field names do not
 * always match the IDs: birthImage comes from birth_img and onBoardingImage from on_boarding.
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

public final class LayoutHomeUserBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView birthImage;

  @NonNull
  public final TextView daysText;

  @NonNull
  public final CircleImageView employeeAvatar;

  @NonNull
  public final TextView fudouView;

  @NonNull
  public final TextView growthLine;

  @NonNull
  public final TextView growthView;

  @NonNull
  public final LinearLayout leftInfoContainer;

  @NonNull
  public final LinearLayout medalLayout;

  @NonNull
  public final ImageView onBoardingImage;

  @NonNull
  public final RelativeLayout rightContainer;

  /**
   * Refers to the same RelativeLayout as rootView, because bind casts the root instead of
   * searching for a child.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final TextView thanksLine;

  @NonNull
  public final TextView thanksView;

  @NonNull
  public final TextView userName;

  @NonNull
  public final LinearLayout walletLayout;

  /**
   * The arguments follow the order in which bind collects the views. When bind builds the object,
   * rootView and rootContainer are the same object, but this constructor accepts any pair.
   */
  public LayoutHomeUserBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull ImageView birthImage,
      @NonNull TextView daysText, @NonNull CircleImageView employeeAvatar,
      @NonNull TextView fudouView, @NonNull TextView growthLine, @NonNull TextView growthView,
      @NonNull LinearLayout leftInfoContainer, @NonNull LinearLayout medalLayout,
      @NonNull ImageView onBoardingImage, @NonNull RelativeLayout rightContainer,
      @NonNull RelativeLayout rootContainer, @NonNull TextView thanksLine,
      @NonNull TextView thanksView, @NonNull TextView userName,
      @NonNull LinearLayout walletLayout) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.birthImage = birthImage;
    this.daysText = daysText;
    this.employeeAvatar = employeeAvatar;
    this.fudouView = fudouView;
    this.growthLine = growthLine;
    this.growthView = growthView;
    this.leftInfoContainer = leftInfoContainer;
    this.medalLayout = medalLayout;
    this.onBoardingImage = onBoardingImage;
    this.rightContainer = rightContainer;
    this.rootContainer = rootContainer;
    this.thanksLine = thanksLine;
    this.thanksView = thanksView;
    this.userName = userName;
    this.walletLayout = walletLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes attachToRoot false, then adds the root to parent only when
   * attachToParent is true. parent is still passed to the inflater so that the root's layout
   * params are generated for that container. parent must be non-null whenever attachToParent is
   * true.
   */
  @NonNull
  public static LayoutHomeUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id first and leaves the labeled block on null, so the code after the block
   * knows which ID failed. The order decides which of several missing views is reported. For
   * example, if both days_text and wallet_layout are absent, the error names days_text, because it
   * is checked third and wallet_layout is checked last.
   */
  @NonNull
  public static LayoutHomeUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.days_text;
      TextView daysText = ViewBindings.findChildViewById(rootView, id);
      if (daysText == null) {
        break missingId;
      }

      id = R.id.employee_avatar;
      CircleImageView employeeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (employeeAvatar == null) {
        break missingId;
      }

      id = R.id.fudou_view;
      TextView fudouView = ViewBindings.findChildViewById(rootView, id);
      if (fudouView == null) {
        break missingId;
      }

      id = R.id.growth_line;
      TextView growthLine = ViewBindings.findChildViewById(rootView, id);
      if (growthLine == null) {
        break missingId;
      }

      id = R.id.growth_view;
      TextView growthView = ViewBindings.findChildViewById(rootView, id);
      if (growthView == null) {
        break missingId;
      }

      id = R.id.left_info_container;
      LinearLayout leftInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftInfoContainer == null) {
        break missingId;
      }

      id = R.id.medal_layout;
      LinearLayout medalLayout = ViewBindings.findChildViewById(rootView, id);
      if (medalLayout == null) {
        break missingId;
      }

      id = R.id.on_boarding;
      ImageView onBoardingImage = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingImage == null) {
        break missingId;
      }

      id = R.id.right_container;
      RelativeLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      // The root cast sits between two lookups but does not change id, so a missing thanks_line is
      // still reported correctly. The cast fails only with ClassCastException when the root is not
      // a RelativeLayout.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.thanks_line;
      TextView thanksLine = ViewBindings.findChildViewById(rootView, id);
      if (thanksLine == null) {
        break missingId;
      }

      id = R.id.thanks_view;
      TextView thanksView = ViewBindings.findChildViewById(rootView, id);
      if (thanksView == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.wallet_layout;
      LinearLayout walletLayout = ViewBindings.findChildViewById(rootView, id);
      if (walletLayout == null) {
        break missingId;
      }

      return new LayoutHomeUserBinding((RelativeLayout) rootView, backgroundImage, birthImage,
          daysText, employeeAvatar, fudouView, growthLine, growthView, leftInfoContainer,
          medalLayout, onBoardingImage, rightContainer, rootContainer, thanksLine, thanksView,
          userName, walletLayout);
    }
    // Only a break reaches this point. getResourceName gives the readable name of the ID left in
    // id, and that name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
