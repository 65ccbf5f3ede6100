/*
 * Binds my_card_tail_view, a LinearLayout root with one required text view. inflate inflates the
 * layout, optionally attaches it and passes the root to bind, which looks up that single child and
 * throws a NullPointerException naming its ID if the child is absent.
 */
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

/** Holds the views of my_card_tail_view. */
public final class MyCardTailViewBinding implements ViewBinding {
  /**
   * Private, so the root is reachable only through getRoot, unlike giveView.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView giveView;

  private MyCardTailViewBinding(@NonNull LinearLayout rootView, @NonNull TextView giveView) {
    this.rootView = rootView;
    this.giveView = giveView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCardTailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCardTailViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only supplies layout params; the addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.my_card_tail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCardTailViewBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, id can only be R.id.give_view when the break fires.
    missingId: {
      id = R.id.give_view;
      TextView giveView = ViewBindings.findChildViewById(rootView, id);
      if (giveView == null) {
        break missingId;
      }

      // The unchecked cast requires the layout's root element to be a LinearLayout.
      return new MyCardTailViewBinding((LinearLayout) rootView, giveView);
    }
    // The resource name of give_view ends the exception message, so the failure names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
