/*
 * Sets up the application process. onCreate records the context and static instance, then starts
 * crash reporting, the server API and the SDK log handlers in every process. It runs initApp only
 * in the main process. initApp forces the light theme, configures the platform, installs the
 * default event bus, registers providers, starts analytics and background tasks, and finally posts
 * a loop that watches for main-thread crashes.
 */
package com.fenlarel.wl.app;

import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;

import analytics.AnalyticsManager;

import cardicon.CardIconParser;
import config.EnvConfig;

import appcontext.AppContext;

import appstate.AppStateManager;

import bootstrap.BackgroundTaskManager;
import bootstrap.BootstrapHelper;

import bridge.sdk.BridgeSdkGlobal;
import bridge.sdk.LOG;

import com.fenlarel.kits.Platform;
import com.fenlarel.kits.api.base.ServerApi;
import com.fenlarel.kits.api.okgo.OkGoServerApi;
import com.fenlarel.kits.baseclasses.app.BaseApplication;
import com.tencent.bugly.crashreport.CrashReport;

import crash.CrashHelper;

import device.DeviceModelProvider;

import eventindex.AppEventBusIndex;

import logging.Logger;

import maps.MapHelper;

import org.greenrobot.eventbus.EventBus;
import org.matomo.sdk.TrackerBuilder;

import platformconfig.AppPlatformConfig;

import provider.OkGoProvider;
import provider.OkHttpProvider;
import provider.ServerApiProvider;

import registry.ProviderRegistry;

import report.DefaultErrorHandler;
import report.ErrorReporter;

import session.AppSessionManager;

import appconfig.AppInitializer;

import analytics.TrackLogger;

public class WorkLifeApp extends BaseApplication {
    public long startTime;
    public static WorkLifeApp app;
    public static final String TAG = WorkLifeApp.class.getSimpleName();

    public static WorkLifeApp getApp() {
        return app;
    }

    public static final long TIMEOUT_MS = 5000l;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final void initSdks() {
        ErrorReporter.setHandler(new DefaultErrorHandler());
        Logger.install(new Logger.DebugLogger());
    }

    public final void initApp() {
        // elapsedRealtime counts from boot and does not change with the wall clock, so startTime
        // is unaffected by clock changes.
        startTime = SystemClock.elapsedRealtime();

        int nightModeFlags = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        // When the system is in dark mode, the app is forced into light mode. Otherwise the night
        // mode setting is left alone.
        if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
            log("开启了系统的深色模式");
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else {
            log("没有开启系统的深色模式");
        }

        AppInitializer.getInstance().init(this);

        //平台环境配置
        Platform.init(new AppPlatformConfig());

        // installDefaultEventBus throws if a default bus already exists. The failure is reported
        // and startup continues.
        try { //安装eventbus默认事件总线
            EventBus.builder()
                    .logNoSubscriberMessages(false)
                    .addIndex(new AppEventBusIndex())
                    .installDefaultEventBus();
        } catch (Exception e) {
            ErrorReporter.report(e, "WorkLifeApp_onCreate # installDefaultEventBus");
        }

        BootstrapHelper.init(this);
        AppStateManager.getInstance().initialize();
        ProviderRegistry.register(2, OkHttpProvider.class);
        ProviderRegistry.register(1, OkGoProvider.class);
        ProviderRegistry.register(0, ServerApiProvider.class);
        AppSessionManager.INSTANCE.init(this);

        MapHelper.getInstance().init(this);

        //启动SDK埋点日志跟踪器
        try {
            TrackLogger.init(this);
        } catch (Exception e) {
            ErrorReporter.report(e, "WorkLifeApp_onCreate # initMatomoTracker");
        }

        // Failures here are swallowed without reporting, unlike the tracker init above.
        try {
            AnalyticsManager.getInstance().init(this);
        } catch (Exception e) {
        }

        CardIconParser.init();

        //设置bridge-sdk的当前产品环境
        BridgeSdkGlobal.setCurProd(EnvConfig.getInstance().getProd());
        BridgeSdkGlobal.setPluginEntries(config.BridgeConfig.INSTANCE.getPluginEntries());

        BackgroundTaskManager.getInstance().start(this);

        // Runs Looper.loop inside a posted message, so later main-thread messages are dispatched
        // from here. Any Throwable they throw is logged and passed to CrashHelper.onCrash before
        // being rethrown.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Looper.loop();
                    } catch (Throwable e) {
                        Log.e("appCrash", "WorkLife发生故障", e);
                        CrashHelper.onCrash();
                        throw e;
                    }
                }
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // AppContext and app are set before any SDK init below.
        AppContext.init(this);

        app = this;

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        ServerApi.INSTANCE.init(new OkGoServerApi(this));
        //关闭bridge-sdk的调试日志
        LOG.setLogLevel("WARN");
        // The error reporter and debug logger are installed in every process, while the initApp
        // work below runs in the main process only.
        initSdks();
        //运行中的进程为主进程时的一些操作
        if (DeviceModelProvider.isMainProcess(this)) {
            initApp();
        }
    }

    /**
     * 启动SDK埋点日志跟踪器
     */
    @Override
    public TrackerBuilder onCreateTrackerConfig() {
        // The tracker configuration comes from TrackLogger, the same helper that initApp
        // initializes.
        return TrackLogger.createTrackerConfig();
    }
}
