/*
 * A row holder adding chained setters for image loading, badge counts and text width, each looking
 * the view up by id and returning this.
 */
package com.fenlarel.wl.app.common;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenlarel.kits.widgets.tablayout.widget.MsgView;

import imageload.ImageLoader;

/** The app's list row holder. */
public class CommonViewHolder extends BaseViewHolder {
    public CommonViewHolder(@NonNull View view) {
        super(view);
    }

    /** Loads url into the ImageView viewId; placeholder (0 = none) while loading, on error and without URL. */
    public CommonViewHolder setImageUrl(@IdRes int viewId, String url, @DrawableRes int placeholder) {
        // Loading is delegated to ImageLoader with the row's view and the drawable id.
        ImageLoader.load(getView(viewId), url, placeholder);
        return this;
    }

    public CommonViewHolder setImageUrl(@IdRes int viewId, String url, Drawable placeholder) {
        ImageView view = getView(viewId);
        // The same drawable serves as placeholder and error image, so a failed load keeps showing
        // it.
        Glide.with(view).load(url).placeholder(placeholder).error(placeholder).into(view);
        return this;
    }

    /** The MsgView viewId shows count (hidden at 0). */
    public CommonViewHolder setBadgeCount(@IdRes int viewId, int count) {
        ((MsgView) getView(viewId)).setCount(count);
        return this;
    }

    /**
     * Casts to TextView, so viewId must name a TextView or subclass.
     */
    public CommonViewHolder setMaxWidth(@IdRes int viewId, int maxWidthPx) {
        ((TextView) getView(viewId)).setMaxWidth(maxWidthPx);
        return this;
    }
}
