/*
 * Binds the view_ranking_item_data layout: a LinearLayout root with four LinearLayout containers,
 * each paired with a TextView holding its value. The containers are birthwish, praise, score and
 * thanks. inflate creates the tree and passes its root to bind. bind finds all eight children by
 * id, each container before its value and the groups in the order above. The first absent id ends
 * the search and is reported by resource name in a NullPointerException. When every lookup
 * succeeds, the views and the root go into the constructor, so callers can set values or toggle a
 * group through its fields.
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

public final class ViewRankingItemDataBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from the id birthwish_id; each container field comes from an id ending in _id, not from
   * one matching the field name.
   */
  @NonNull
  public final LinearLayout birthwishLayout;

  /**
   * Filled from birthwish_value_id; each value field comes from the matching *_value_id.
   */
  @NonNull
  public final TextView birthwishValue;

  @NonNull
  public final LinearLayout praiseLayout;

  @NonNull
  public final TextView praiseValue;

  @NonNull
  public final LinearLayout scoreLayout;

  @NonNull
  public final TextView scoreValue;

  @NonNull
  public final LinearLayout thanksLayout;

  @NonNull
  public final TextView thanksValue;

  public ViewRankingItemDataBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout birthwishLayout, @NonNull TextView birthwishValue,
      @NonNull LinearLayout praiseLayout, @NonNull TextView praiseValue,
      @NonNull LinearLayout scoreLayout, @NonNull TextView scoreValue,
      @NonNull LinearLayout thanksLayout, @NonNull TextView thanksValue) {
    this.rootView = rootView;
    this.birthwishLayout = birthwishLayout;
    this.birthwishValue = birthwishValue;
    this.praiseLayout = praiseLayout;
    this.praiseValue = praiseValue;
    this.scoreLayout = scoreLayout;
    this.scoreValue = scoreValue;
    this.thanksLayout = thanksLayout;
    this.thanksValue = thanksValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRankingItemDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRankingItemDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens below so that the returned view
    // is the layout root.
    View view = inflater.inflate(R.layout.view_ranking_item_data, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ViewRankingItemDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Eight checks run in fixed order and each sets id first. For example, if birthwish_id and
      // birthwish_value_id exist but praise_id does not, the third check breaks and the error
      // names praise_id.
      id = R.id.birthwish_id;
      LinearLayout birthwishLayout = ViewBindings.findChildViewById(rootView, id);
      if (birthwishLayout == null) {
        break missingId;
      }

      id = R.id.birthwish_value_id;
      TextView birthwishValue = ViewBindings.findChildViewById(rootView, id);
      if (birthwishValue == null) {
        break missingId;
      }

      id = R.id.praise_id;
      LinearLayout praiseLayout = ViewBindings.findChildViewById(rootView, id);
      if (praiseLayout == null) {
        break missingId;
      }

      id = R.id.praise_value_id;
      TextView praiseValue = ViewBindings.findChildViewById(rootView, id);
      if (praiseValue == null) {
        break missingId;
      }

      id = R.id.score_id;
      LinearLayout scoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoreLayout == null) {
        break missingId;
      }

      id = R.id.score_value_id;
      TextView scoreValue = ViewBindings.findChildViewById(rootView, id);
      if (scoreValue == null) {
        break missingId;
      }

      id = R.id.thanks_id;
      LinearLayout thanksLayout = ViewBindings.findChildViewById(rootView, id);
      if (thanksLayout == null) {
        break missingId;
      }

      id = R.id.thanks_value_id;
      TextView thanksValue = ViewBindings.findChildViewById(rootView, id);
      if (thanksValue == null) {
        break missingId;
      }

      // Reached only when all eight views were found. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ViewRankingItemDataBinding((LinearLayout) rootView, birthwishLayout,
          birthwishValue, praiseLayout, praiseValue, scoreLayout, scoreValue, thanksLayout,
          thanksValue);
    }
    // Converts the id left by the failed check into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
