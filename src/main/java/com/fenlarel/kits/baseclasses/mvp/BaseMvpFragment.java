package com.fenlarel.kits.baseclasses.mvp;

import com.fenlarel.kits.baseclasses.fragment.BaseFragment;

import javax.inject.Inject;

import presenter.BasePresenter;

/**
 * mvp 模式 fragment 基类，提供 presenter 成员变量
 *
 * @param <P> p 层
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment {
    @Inject
    public P presenter;

    /**
     * Same order as the activity base: notify the presenter, drop it, then run base class cleanup.
     */
    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        presenter = null;
        super.onDestroy();
    }
}
