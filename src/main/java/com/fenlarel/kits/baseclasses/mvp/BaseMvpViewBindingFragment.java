package com.fenlarel.kits.baseclasses.mvp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import presenter.BasePresenter;

import utils.ObjectChecks;

/**
 * mvp 模式 fragment 基类，提供 p 成员变量，ViewBinding 方式
 *
 * <p>此类已重写 {@link #createFragmentContentView(LayoutInflater, ViewGroup)}，可以直接通过 {@link #binding} 访问控件，
 * 不需要重写 {@link #getLayoutResId()}</p>
 *
 * @param <V> ViewBinding 具体类型
 * @param <P> P层具体类型
 */
public abstract class BaseMvpViewBindingFragment<V extends ViewBinding, P extends BasePresenter> extends BaseMvpFragment<P> {
    public V binding;

    public abstract V inflateBinding(LayoutInflater inflater, @Nullable ViewGroup container);

    /**
     * -1 means no layout id; content comes from createFragmentContentView instead.
     */
    @Override
    public int getLayoutResId() {
        return -1;
    }

    /**
     * container is passed so the binding can use its layout params.
     */
    @Override
    public View createFragmentContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = ObjectChecks.checkNotNull(inflateBinding(inflater, container));
        return binding.getRoot();
    }

    /**
     * binding is cleared with the views, so a fragment kept on the back stack holds no stale
     * views; the next createFragmentContentView binds the new ones.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
