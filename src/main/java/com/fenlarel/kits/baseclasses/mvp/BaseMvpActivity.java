/*
 * Base activity for MVP screens: it holds an injected presenter, which may be null, and tears it
 * down before the activity's own destroy runs.
 */
package com.fenlarel.kits.baseclasses.mvp;

import androidx.annotation.Nullable;

import com.fenlarel.kits.baseclasses.activity.BaseActivity;

import javax.inject.Inject;

import presenter.BasePresenter;

/**
 * mvp 模式 activity 基类，提供 presenter 成员变量
 *
 * @param <P> p 层
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity {
    @Inject
    @Nullable
    public P presenter;

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        // Dropped so the destroyed activity keeps no presenter reference.
        presenter = null;
        super.onDestroy();
    }
}
