/*
 * Builds the fragment's content from a ViewBinding the subclass creates. Because getLayoutResId
 * returns -1, BaseFragment.createView takes the createFragmentContentView path, which stores the
 * binding and returns its root; that root is then wrapped with the title bar when hasTitleBar is
 * true.
 */
package com.fenlarel.kits.baseclasses.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import utils.ObjectChecks;

/**
 * Returning -1 from getLayoutResId forces the createFragmentContentView path, which builds the
 * binding.
 */
public abstract class BaseViewBindingFragment<V extends ViewBinding> extends BaseFragment {

    public V binding;

    @Nullable
    @Override
    public View createFragmentContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        this.binding = ObjectChecks.requireNonNull(createBinding(inflater, container));
        return this.binding.getRoot();
    }

    @Override
    public int getLayoutResId() {
        return -1;
    }

    public abstract V createBinding(LayoutInflater inflater, @Nullable ViewGroup container);

    @Override
    public void onDetach() {
        super.onDetach();
        // The binding is kept until onDetach, so it is still readable in onDestroyView but points
        // at the old views after it.
        this.binding = null;
    }
}
