/*
 * Application base that hands its startup callbacks to an AppLifecycle delegate and exposes itself
 * through a static instance. attachBaseContext builds a DefaultAppLifecycle unless a subclass
 * already set delegate, then onCreate and onTerminate forward to it. getAccount is answered by the
 * same delegate, cast to TrackerProvider.
 */
package com.fenlarel.kits.baseclasses.app;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import analytics.TrackerProvider;

import bootstrap.AppLifecycle;
import bootstrap.DefaultAppLifecycle;

import session.Account;

import utils.ObjectChecks;

import org.matomo.sdk.extra.MatomoApplication;

public abstract class BaseApplication extends MatomoApplication implements TrackerProvider {
    /**
     * Assigned only in onCreate, so getInstance returns null during attachBaseContext and before
     * onCreate runs.
     */
    public static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    public AppLifecycle delegate;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        log("attachBaseContext");

        // A subclass may assign delegate in a field initializer or constructor, which run before
        // attachBaseContext; the default is created only when it is still null.
        if (delegate == null) {
            // 具体的生命周期代理类
            delegate = new DefaultAppLifecycle(base);
        }
        delegate.attachBaseContext(base);
    }

    @NonNull
    @Override
    public Account getAccount() {
        ObjectChecks.checkNotNullFormatted(delegate, "%s cannot be null", DefaultAppLifecycle.class.getName());
        // The delegate must itself implement TrackerProvider, because the account is read from it
        // rather than from this class.
        ObjectChecks.checkArgument(delegate instanceof TrackerProvider, "%s must be implements %s", delegate.getClass().getName(), TrackerProvider.class.getName());
        return ((TrackerProvider) delegate).getAccount();
    }

    public void log(String message) {
        Log.d("app_log", String.format(" %s # %s", getClass().getSimpleName(), message));
    }

    @Override
    public void onCreate() {
        super.onCreate();

        log("onCreate");

        instance = this;

        // 将回调分发给代理类
        if (delegate != null) {
            delegate.onCreate(this);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        log("onTerminate");

        // 将回调分发给代理类
        if (delegate != null) {
            delegate.onTerminate(this);
        }
    }
}
