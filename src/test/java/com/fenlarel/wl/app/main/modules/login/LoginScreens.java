package com.fenlarel.wl.app.main.modules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import com.fenlarel.kits.api.ServiceProfile;
import com.fenlarel.kits.widgets.text.MatTextField;
import com.fenlarel.wl.app.AppTestSupport;
import com.fenlarel.wl.app.WelcomeActivity;
import com.fenlarel.wl.app.widgets.popup.WebViewCaptchaPopupView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import java.util.function.BooleanSupplier;

import handler.AccountLoginHandler;

import web.JavascriptBridge;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Steps the login tests share: the start from the splash, typing, the screens the app starts. */
public final class LoginScreens {
    private LoginScreens() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The splash (intro already seen, nobody logged in) routes to the login screen; that screen, built. */
    public static LoginActivity startFromSplash() {
        AppTestSupport.server();
        ServiceProfile.saveShowAppIntroduceValue(true);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent login = next(LoginActivity.class);
        assertTrue(AppTestSupport.waitForAnswers());
        return open(LoginActivity.class, login);
    }

    /** Waits for the next started screen, which must be of the class named. */
    public static Intent next(Class<?> screen) {
        return next(screen.getName());
    }

    /** An account login from the splash, sent: the login screen, whose next screen tells where it led. */
    public static LoginActivity loginByAccount(String tenant, String name, String password) {
        LoginActivity login = startFromSplash();
        AccountLoginHandler form = (AccountLoginHandler) login.modeHandlers.get("ACCOUNT");
        type(form.binding.companyField, tenant);
        type(form.binding.accountNameField, name);
        type(form.binding.passwordField, password);
        click(form.binding.loginButton);
        return login;
    }

    /** AppTestSupport.waitFor with more time: replies can be slow on a loaded machine. */
    static boolean await(BooleanSupplier condition) {
        for (int i = 0; i < 4; i++) {
            if (AppTestSupport.waitFor(condition)) return true;
        }
        return false;
    }

    static Intent next(String className) {
        assertTrue("no screen started", await(() -> shadowOf(app()).peekNextStartedActivity() != null));
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(className, intent.getComponent().getClassName());
        return intent;
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The login screen the finished login returns to routes on to the main screen it names. */
    static String mainScreenAfter(Intent loginIntent) {
        Robolectric.buildActivity(LoginActivity.class, loginIntent).create();
        Intent main = shadowOf(app()).getNextStartedActivity();
        assertNotNull(main);
        return main.getComponent().getClassName();
    }

    static void type(MatTextField field, String text) {
        field.inputView.setText(text);
    }

    /**
     * Taps the graph-code field's button and answers the captcha popup as its page does: a ticket
     * from the server, handed to the page's galaxy object; the field then shows it is verified.
     */
    static void verify(MatTextField field) {
        click(field.getRightTextButtonView());
        WebViewCaptchaPopupView[] popup = new WebViewCaptchaPopupView[1];
        assertTrue(await(() -> (popup[0] = captchaPopup((ViewGroup) field.getRootView())) != null && popup[0].webView != null));
        JsonObject answer;
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(AppTestSupport.server().baseUrl() + "/platform/captcha/ticket").openConnection();
            c.setRequestMethod("POST");
            answer = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("data");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        answer.addProperty("ret", 0);
        ((JavascriptBridge) shadowOf(popup[0].webView).getJavascriptInterface("galaxy")).onResult(answer.toString());
        assertTrue(await(() -> field.getTextValue().equals("已验证") && !popup[0].isShow()));
    }

    private static WebViewCaptchaPopupView captchaPopup(ViewGroup root) {
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof WebViewCaptchaPopupView) return (WebViewCaptchaPopupView) root.getChildAt(i);
        }
        return null;
    }

    static void click(android.view.View view) {
        assertTrue("disabled: " + view, view.isEnabled());
        view.performClick();
    }

    static String waitForToast() {
        assertTrue(await(() -> ShadowToast.getTextOfLatestToast() != null));
        return ShadowToast.getTextOfLatestToast();
    }
}
