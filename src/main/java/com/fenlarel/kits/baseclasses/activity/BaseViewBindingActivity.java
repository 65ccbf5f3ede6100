/*
 * Supplies the content view from a ViewBinding: getLayoutResId returns -1, so inflateContentView
 * uses createContentView, which stores the required non-null binding and returns its root. The
 * binding is cleared on destroy.
 */
package com.fenlarel.kits.baseclasses.activity;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import utils.ObjectChecks;

public abstract class BaseViewBindingActivity<V extends ViewBinding> extends BaseActivity {
    public V binding;

    @Override
    public View createContentView() {
        binding = ObjectChecks.requireNonNullFormatted(createBinding(), "%s Create ViewBinding is NULL.", className);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        binding = null;
        super.onDestroy();
    }

    public abstract V createBinding();

    @Override
    public int getLayoutResId() {
        return -1;
    }
}
