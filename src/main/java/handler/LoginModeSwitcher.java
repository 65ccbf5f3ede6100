package handler;

import android.content.Context;

/** The screen hosting several forms; a form asks it to show another one. */
public interface LoginModeSwitcher {
    void switchLoginMode(String loginMode);

    Context getActivityContext();
}
