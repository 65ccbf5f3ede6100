package com.fenlarel.wl.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * Starts the app in its host (Robolectric) for a person to look at: the server stand-in, the application, the
 * launcher activity from the manifest, then each activity the app starts in turn; prints each screen's class
 * and writes a PNG of its window to target/screens/. Run: see README ("Start the app").
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    private static final int MAX_SCREENS = 8;

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        System.out.println("server stand-in: " + AppTestSupport.server().baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int screen = 1; intent != null && screen <= MAX_SCREENS; screen++) {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            AppTestSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
            System.out.println("screen " + screen + ": " + cls.getName());
            snapshot(activity, screen);
            if (shadowOf(app).peekNextStartedActivity() == null) {
                // the splash goes on by itself after 3 s at the most
                AppTestSupport.advance(Duration.ofSeconds(3));
            }
            intent = shadowOf(app).getNextStartedActivity();
            if (intent != null && app.getPackageManager().resolveActivity(intent, 0) == null) {
                System.out.println("next: " + intent.getComponent() + " (not in this build yet)");
                intent = null;
            }
        }
    }

    private static void snapshot(Activity activity, int screen) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("screenshot.dir", "target/screens"),
                screen + "-" + activity.getClass().getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("  picture: " + out);
    }
}
