package com.fenlarel.kits.baseclasses.mvp;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import presenter.BasePresenter;

import utils.ObjectChecks;

/**
 * mvp 模式 activity 基类，提供 p 成员变量，ViewBinding 方式
 *
 * <p>此类已重写 {@link #createContentView()}，可以直接通过 {@link #binding} 访问控件，
 * 不需要重写 {@link #getLayoutResId()}</p>
 *
 * @param <V> ViewBinding 具体类型
 * @param <P> P层具体类型
 */
public abstract class BaseMvpViewBindingActivity<V extends ViewBinding, P extends BasePresenter> extends BaseMvpActivity<P> {
    public V binding;

    public abstract V inflateBinding();

    /**
     * -1 means no layout id; the content view comes from createContentView instead.
     */
    @Override
    public int getLayoutResId() {
        return -1;
    }

    @Override
    public View createContentView() {
        binding = ObjectChecks.checkNotNull(inflateBinding(), "%s Create ViewBinding is NULL.", className);
        return binding.getRoot();
    }

    /**
     * binding is cleared only after super, so presenter teardown can still reach the views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }
}
