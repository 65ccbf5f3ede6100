/*
 * Base for list adapters that inflate every row from one layout id, passing the layout and the
 * possibly null data list straight to BaseQuickAdapter.
 */
package com.fenlarel.wl.app.common;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/** A list adapter on one row layout. */
public abstract class CommonAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
    public CommonAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }
}
