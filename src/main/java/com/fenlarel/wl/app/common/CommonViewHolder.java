package com.fenlarel.wl.app.common;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/** The app's list row holder. */
public class CommonViewHolder extends BaseViewHolder {
    public CommonViewHolder(@NonNull View view) {
        super(view);
    }
}
