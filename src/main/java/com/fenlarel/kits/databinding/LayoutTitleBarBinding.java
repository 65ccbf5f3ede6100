/*
 * Binds the title bar layout's views to typed fields. inflate builds the layout and hands its root
 * to bind, which looks up the left action frame and icon, the title, the right action icon and the
 * separator line by id under the RelativeLayout root.
 */
package com.fenlarel.kits.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarel.kits.R;

public final class LayoutTitleBarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final FrameLayout leftActionLayout;
    @NonNull
    public final ImageView ivLeftAction;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ImageView ivRightAction;
    @NonNull
    public final View separatorLine;

    private LayoutTitleBarBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout leftActionLayout,
                                  @NonNull ImageView ivLeftAction, @NonNull TextView tvTitle,
                                  @NonNull ImageView ivRightAction, @NonNull View separatorLine) {
        this.rootView = rootView;
        this.leftActionLayout = leftActionLayout;
        this.ivLeftAction = ivLeftAction;
        this.tvTitle = tvTitle;
        this.ivRightAction = ivRightAction;
        this.separatorLine = separatorLine;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach set to false, so the parent still supplies its layout
        // params, and the root is added by hand only when asked. With attachToParent true, parent
        // must not be null.
        View root = inflater.inflate(R.layout.layout_title_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTitleBarBinding bind(@NonNull View rootView) {
        // Each field takes whatever findChildViewById returns for its id, unchecked. The root must
        // be a RelativeLayout, or the cast throws ClassCastException.
        return new LayoutTitleBarBinding((RelativeLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.left_action_layout),
                ViewBindings.findChildViewById(rootView, R.id.iv_left_action),
                ViewBindings.findChildViewById(rootView, R.id.tv_title),
                ViewBindings.findChildViewById(rootView, R.id.iv_right_action),
                ViewBindings.findChildViewById(rootView, R.id.separator_line));
    }
}
