/*
 * Holds typed references into activity_welcome: a FrameLayout root with splash and birthday
 * layouts, a nickname text and an avatar image. The one inflate method inflates the layout with no
 * parent and passes each child it looks up straight to the private constructor.
 */
package com.fenlarel.wl.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarel.wl.app.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final LinearLayout splashLayout;
  @NonNull
  public final LinearLayout birthdayLayout;
  @NonNull
  public final TextView nicknameText;
  @NonNull
  public final ImageView avatarImage;

  /**
   * Private, so instances come only from inflate and rootView is always the FrameLayout inflated
   * there.
   */
  private ActivityWelcomeBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout splashLayout,
      @NonNull LinearLayout birthdayLayout, @NonNull TextView nicknameText, @NonNull ImageView avatarImage) {
    this.rootView = rootView;
    this.splashLayout = splashLayout;
    this.birthdayLayout = birthdayLayout;
    this.nicknameText = nicknameText;
    this.avatarImage = avatarImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no LayoutParams for the root, so whatever container
    // later receives getRoot() supplies them.
    View root = inflater.inflate(R.layout.activity_welcome, null, false);
    // Each findChildViewById result is inferred as the matching constructor parameter type, so a
    // child whose class differs from that type fails here with ClassCastException.
    return new ActivityWelcomeBinding((FrameLayout) root,
        ViewBindings.findChildViewById(root, R.id.splash_layout),
        ViewBindings.findChildViewById(root, R.id.birthday_layout),
        ViewBindings.findChildViewById(root, R.id.nickname_text),
        ViewBindings.findChildViewById(root, R.id.avatar_image));
  }
}
