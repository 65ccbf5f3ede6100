package com.fenlarel.wl.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarel.wl.app.R;
import com.fenlarel.wl.app.widgets.NoPagingViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import per.goweii.actionbarex.common.ActionBarCommon;

public final class FragmentCategoryMessageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ActionBarCommon actionBar;

  @NonNull
  public final MagicIndicator indicatorView;

  /**
   * Nested binding for the include found by reminder_view_include. The include root itself is not
   * kept as a field; it is reached through this binding.
   */
  @NonNull
  public final SnsMessageReminderBinding reminderBinding;

  @NonNull
  public final TextView toDoButton;

  @NonNull
  public final TextView toReadButton;

  @NonNull
  public final MagicIndicator todoIndicatorView;

  @NonNull
  public final NoPagingViewPager todoViewPager;

  @NonNull
  public final NoPagingViewPager viewPager;

  public FragmentCategoryMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarCommon actionBar, @NonNull MagicIndicator indicatorView,
      @NonNull SnsMessageReminderBinding reminderBinding, @NonNull TextView toDoButton,
      @NonNull TextView toReadButton, @NonNull MagicIndicator todoIndicatorView,
      @NonNull NoPagingViewPager todoViewPager, @NonNull NoPagingViewPager viewPager) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.indicatorView = indicatorView;
    this.reminderBinding = reminderBinding;
    this.toDoButton = toDoButton;
    this.toReadButton = toReadButton;
    this.todoIndicatorView = todoIndicatorView;
    this.todoViewPager = todoViewPager;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the LinearLayout root, not the parent, is what gets bound;
    // attaching by hand needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_category_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryMessageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.action_bar;
      ActionBarCommon actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      MagicIndicator indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      // The include root is fetched as a plain View, so a missing include is reported under
      // reminder_view_include before SnsMessageReminderBinding.bind is called.
      id = R.id.reminder_view_include;
      View reminderViewInclude = ViewBindings.findChildViewById(rootView, id);
      if (reminderViewInclude == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. It still runs even if a later id such
      // as view_pager then turns out to be missing and this method throws.
      SnsMessageReminderBinding reminderBinding = SnsMessageReminderBinding.bind(reminderViewInclude);

      id = R.id.toDo_Button;
      TextView toDoButton = ViewBindings.findChildViewById(rootView, id);
      if (toDoButton == null) {
        break missingId;
      }

      id = R.id.toRead_Button;
      TextView toReadButton = ViewBindings.findChildViewById(rootView, id);
      if (toReadButton == null) {
        break missingId;
      }

      id = R.id.todo_indicator_view;
      MagicIndicator todoIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (todoIndicatorView == null) {
        break missingId;
      }

      id = R.id.todo_view_pager;
      NoPagingViewPager todoViewPager = ViewBindings.findChildViewById(rootView, id);
      if (todoViewPager == null) {
        break missingId;
      }

      id = R.id.view_pager;
      NoPagingViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order. Both MagicIndicator views and both
      // NoPagingViewPager views share a type, so swapping them would still compile but bind the
      // wrong views. The LinearLayout cast fails only after all lookups pass.
      return new FragmentCategoryMessageBinding((LinearLayout) rootView, actionBar, indicatorView,
          reminderBinding, toDoButton, toReadButton, todoIndicatorView, todoViewPager, viewPager);
    }
    // Reports the first absent id by its resource name, which may be the include's id as well as a
    // plain child's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
