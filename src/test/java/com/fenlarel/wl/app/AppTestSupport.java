package com.fenlarel.wl.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import com.lzy.okgo.OkGo;
import config.EnvConfig;
import okhttp3.Dispatcher;
import server.AppServer;
import server.LoginRoutes;
import storage.KeyValueStore;

/** Starts the server stand-in once, points the app's base-URL and password-key settings at it, and waits for async replies. */
public final class AppTestSupport {
    private static AppServer server;

    private AppTestSupport() {
    }

    public static synchronized AppServer server() {
        if (server == null) {
            try {
                server = AppServer.start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        KeyValueStore.of("config").put(EnvConfig.BASE_URL_KEY, server.baseUrl())
                .put(EnvConfig.RSA_PUBLIC_KEY, LoginRoutes.publicKey()).apply();
        return server;
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads); false on time-out. */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Runs the main looper until no call to the server is in flight and each answer has been handed over; false on time-out. */
    public static boolean waitForAnswers() {
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        ThreadPoolExecutor pool = (ThreadPoolExecutor) calls.executorService();
        return waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() + pool.getActiveCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Moves the main looper's clock on, running what was posted for that time. */
    public static void advance(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }
}
