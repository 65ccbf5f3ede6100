/*
 * Adds a CoordinatorLayout behavior that accepts every nested scroll start but consumes nothing
 * before the target scrolls, so the whole scroll stays with the target. It also reports the child
 * as changed on every dependency change.
 */
package com.fenlarel.wl.app.main.modules.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class FixedScrollingViewBehavior extends CoordinatorLayout.Behavior<View> {

    public FixedScrollingViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        return true;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // Accepting every axis makes this behavior receive the pre-scroll callbacks below, which
        // leave consumed untouched.
        return true;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {

    }

}
