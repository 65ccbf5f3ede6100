/*
 * Derives a single visible flag for a fragment from its hidden state, its user-visible hint, the
 * pause/resume cycle and whether its parent is visible, and reports changes through onVisible and
 * onInvisible. Every lifecycle override funnels into dispatchVisibility, which ignores repeats,
 * refuses to show while the parent is not visible, and passes the change on to qualifying child
 * fragments. firstVisible lets onVisible tell the first showing of a view apart from later ones,
 * and it is reset along with the view.
 */
package com.fenlarel.kits.baseclasses.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import config.EnvConfig;

import java.util.List;

public abstract class LazyFragment extends Fragment {
    public boolean firstVisible = true;
    public boolean visible = false;
    /**
     * Guards setUserVisibleHint, because the hint can change before the view exists; until then
     * the first showing is left to onActivityCreated.
     */
    public boolean viewCreated = false;

    public void onVisible(boolean isFirstVisible) {
        logError("onVisible the fragment, isFirstVisible: " + isFirstVisible);
    }

    public void onInvisible() {
        logError("onInvisible the fragment");
    }

    /**
     * 分发可见性给子 Fragment
     */
    public final void dispatchChildVisibility(boolean visible) {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments.isEmpty()) return;
        for (Fragment child : fragments) {
            // Children that are hidden or have a false hint are skipped; they get their own
            // dispatch when their hidden state or hint changes.
            boolean needDispatch = child instanceof LazyFragment && !child.isHidden() && child.getUserVisibleHint();
            if (needDispatch) {
                LazyFragment lazy = (LazyFragment) child;
                lazy.dispatchVisibility(visible);
            }
        }
    }

    /**
     * 核心可见性分发方法
     *
     * @param visible 目标可见性状态
     */
    public final void dispatchVisibility(boolean visible) {
        // 可见时，若父不可见，则返回
        if (visible && !isParentVisible()) return;
        // 防抖动
        if (this.visible == visible) return;
        // 处理自身
        this.visible = visible;
        // Showing updates this.visible before telling children, since each child's isParentVisible
        // reads it; hiding tells children first and then calls onInvisible. For example, with
        // parent P and child C, showing P sets P.visible and runs onVisible(true), and then C
        // passes its parent check and gets onVisible(true).
        if (visible) {
            if (firstVisible) {
                firstVisible = false;
                onVisible(true);
            } else {
                onVisible(false);
            }
            // 分发可见事件
            dispatchChildVisibility(true);
        } else {
            // 分发不可见事件
            dispatchChildVisibility(false);
            onInvisible();
        }
    }

    public void logDebug(@NonNull String message) {
        if (EnvConfig.getInstance().isLogDisabled()) return;
        // hashCode is of the instance, so two fragments of one type log apart.
        Log.d("fragment_log", String.format("%s(%s) # %s", getClass().getSimpleName(), hashCode(), message));
    }

    public void logError(@NonNull String message) {
        if (EnvConfig.getInstance().isLogDisabled()) return;
        Log.e("fragment_log", String.format("%s(%s) # %s", getClass().getSimpleName(), hashCode(), message));
    }

    /**
     * 检查父的可见性
     */
    public final boolean isParentVisible() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment == null) return true;
        if (parentFragment instanceof LazyFragment) {
            LazyFragment lazy = (LazyFragment) parentFragment;
            return lazy.isLazyVisible();
        }
        return parentFragment.isVisible();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!isHidden() && getUserVisibleHint()) {
            dispatchVisibility(true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.viewCreated = true;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Because firstVisible is reset here, a fragment whose view is rebuilt gets
        // onVisible(true) again.
        firstVisible = true;
        viewCreated = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            dispatchVisibility(false);
        } else {
            dispatchVisibility(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (visible && getUserVisibleHint()) {
            dispatchVisibility(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a fragment that has been shown before is re-shown here; the first showing comes
        // from onActivityCreated.
        if (!firstVisible && !isHidden() && !visible && getUserVisibleHint()) {
            dispatchVisibility(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (viewCreated) {
            if (isVisibleToUser && !visible) {
                dispatchVisibility(true);
            } else if (!isVisibleToUser && visible) {
                dispatchVisibility(false);
            }
        }
    }

    public final boolean isLazyVisible() {
        return visible;
    }
}
