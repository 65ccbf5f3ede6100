/*
 * Hosts one WebView, tracked in webView, in a FrameLayout and inflates a WebViewProgressBar over
 * it the first time a WebView is added. addView and removeView treat WebView children apart from
 * all other children: adding a new WebView replaces the current one, and removing the tracked one
 * completes the bar. The progress and theme calls pass through to the bar and do nothing until it
 * exists. Back key releases that the WebView does not consume step back through its history, and
 * destroyWebView tears the view down and clears the field.
 */
package com.fenlarel.kits.widgets.webview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlarel.kits.R;
import com.fenlarel.kits.api.model.theme.Theme;

public class ProgressWebViewHolder extends FrameLayout {

    public WebViewProgressBar progressBar;

    public WebView webView;

    public void applyTheme(Theme theme) {
        // The bar only exists once a WebView has been added, so a theme applied before that is
        // dropped.
        if(progressBar ==null) return;
        int themeColor = theme.getThemeColor();

        ClipDrawable trackDrawable = new ClipDrawable(new ColorDrawable(Color.
                parseColor("#66999999")), Gravity.START, ClipDrawable.HORIZONTAL);
        // Level 10000 is the full ClipDrawable range, so the track layer always spans the whole
        // width.
        trackDrawable.setLevel(10000);
        ClipDrawable progressDrawable = new ClipDrawable(new ColorDrawable(themeColor),
                Gravity.START, ClipDrawable.HORIZONTAL);

        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{trackDrawable,progressDrawable});
        // These ids let the ProgressBar find its background layer and the layer whose level it
        // sets from the progress value.
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.progress);
        progressBar.setProgressDrawable(layerDrawable);
    }

    public ProgressWebViewHolder(@NonNull Context context) {
        this(context, null);
    }

    public ProgressWebViewHolder(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child == null) {
            throw new IllegalArgumentException("Cannot add a null child view to a ViewGroup");
        } else if (!(child instanceof WebView)) {
            super.addView(child, index, params);
        } else {
            // Adding the WebView that is already tracked and attached here is a no-op.
            if (webView == child && indexOfChild(child) != -1) {
                return;
            }
            // Goes through the override below, which also completes the bar for the WebView being
            // replaced.
            if (webView != null) {
                removeView(webView);
            }
            webView = (WebView) child;
            // A WebView that already has a parent is tracked but not attached to this layout.
            if (child.getParent() == null) {
                super.addView(child, index, params);
            }
            // The bar is inflated after the WebView is added, so it sits later in child order and
            // draws on top of it.
            ensureProgressBar();
        }
    }

    public final void ensureProgressBar() {
        if (progressBar == null) {
            // Inflating with this as root attaches the layout's views here through the non-WebView
            // branch of addView.
            inflate(getContext(), R.layout.view_web_progress_bar,this);
            progressBar = findViewById(R.id.progress_bar_id);
        }
    }

    @Override
    public void removeView(View view) {
        if (!(view instanceof WebView)){
            super.removeView(view);
            return;
        }
        if (view == webView) {
            if (progressBar != null) {
                progressBar.complete();
            }
        }
        // Any exception thrown while removing a WebView is discarded.
        try {
            super.removeView(view);
        } catch (Exception e) {
        }
    }

    public void destroyWebView() {
        if (webView == null) {
            return;
        }
        // The page is replaced and loading stopped before the handler's pending messages are
        // dropped and the view is detached, so nothing is still running when the clients are
        // cleared and destroy is called.
        webView.loadUrl("about:blank");
        webView.stopLoading();
        if (webView.getHandler() != null) {
            webView.getHandler().removeCallbacksAndMessages(null);
        }
        webView.removeAllViews();
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            parent.removeView(webView);
        }
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.setDownloadListener(null);
        webView.setTag(null);
        webView.clearHistory();
        webView.destroy();
        // Clearing the field turns later loadUrl and dispatchKeyEvent calls into pass-throughs.
        webView = null;
    }

    public boolean isProgressVisible() {
        return progressBar != null && progressBar.getVisibility() == View.VISIBLE;
    }

    public void startProgress() {
        if (progressBar == null) {
            return;
        }
        // Starts at 5 percent; WebViewProgressBar ignores this call while a run is already going.
        progressBar.startProgress(5);
    }

    public void updateProgress(int progress) {
        if (progressBar == null) {
            return;
        }
        // 100 finishes the bar. Other values only restart it when it is not running, because the
        // posted runnable drives the bar and the value of progress is otherwise unused.
        if (progress == 100) {
            progressBar.complete();
        } else {
            if (progressBar.getVisibility() != VISIBLE) {
                progressBar.setVisibility(VISIBLE);
            }
            progressBar.startProgress(5);
        }
    }

    public void loadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    public WebView getWebView() {
        return this.webView;
    }

    public void setProgressbarPaddingTop(int top) {
        if (progressBar == null) {
            return;
        }
        progressBar.setPadding(0, top, 0, 0);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (webView != null) {
            if (webView.dispatchKeyEvent(event)) {
                return true;
            }

            // A back press the WebView does not consume goes back in its history while there is
            // history to go back to (once, on the key's release).
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                    && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
