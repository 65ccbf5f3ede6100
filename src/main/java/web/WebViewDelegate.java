package web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;

/** A web view with its bridge, driven by the activity that shows it. */
public interface WebViewDelegate {

    void attach(Activity activity, Bundle savedInstanceState);

    /** Puts the web view into the container (it leaves any earlier one). */
    void attachContainer(ViewGroup container);

    void loadUrl(String url);

    /** True when the web view used the key (back goes back in its history). */
    boolean dispatchKeyEvent(KeyEvent event);

    void onActivityResult(int requestCode, int resultCode, Intent intent);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onSaveInstanceState(Bundle outState);

    void start();

    void onResume(boolean multitasking);

    void onPause(boolean multitasking);

    void stop();

    /** The activity is gone: the web view loads resetUrl and is kept for reuse or destroyed. */
    void destroy(String resetUrl);
}
