/*
 * Draws the title bar for a WebView screen: back, reload and close buttons plus a title, padded
 * down by the status bar height. Each button calls the TitleBarListener when one is set, otherwise
 * it acts on the attached WebView or finishes the host activity. updateTitle filters page titles,
 * while a title fixed with setTitle overrides them, and each change reposts a padding pass that
 * keeps the title clear of the buttons.
 */
package com.fenlarel.kits.widgets.webview;

import widget.ClickUtils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.fenlarel.kits.databinding.LayoutWebviewTitlebarBinding;

import navigation.ActivityNavigator;
import util.StatusBarUtils;

public class WebViewTitleBar extends LinearLayout implements View.OnClickListener {

    public final LayoutInflater inflater;

    public int topPadding;

    public boolean titleVisible = true;

    public String lastTitle;

    public String pageTitle;

    public WebView webView;

    public LayoutWebviewTitlebarBinding binding;

    public TitleBarListener listener;

    public WebViewTitleBar(Context context) {
        this(context, null);
    }

    public WebViewTitleBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebViewTitleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        inflater = LayoutInflater.from(context);
        // Measured here but only applied in onFinishInflate.
        topPadding = StatusBarUtils.getStatusBarHeight(getContext());
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The binding is created only here, so the methods that touch it need this view to have
        // been inflated from a layout first.
        binding = LayoutWebviewTitlebarBinding.inflate(inflater, this, true);
        setPadding(0, topPadding, 0, 0);
        setClickListeners(binding.backButton, binding.reloadButton, binding.closeButton);
    }

    public final void setClickListeners(View... views) {
        ClickUtils.setOnClickListener(views, this);
    }

    public final void closeHost() {
        ActivityNavigator.finish(getContext());
    }

    public final void navigateBack() {
        // Back steps through the WebView's history and finishes the host only once there is none
        // left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            closeHost();
        }
    }

    public void setTitle(String title) {
        // A non-empty pageTitle replaces every title later passed to updateTitle, even while the
        // title is hidden; setting it to null or empty lets page titles through again.
        pageTitle = title;
        binding.titleText.setText(title);
        setTextPadding(title);
        lastTitle = title;
    }

    public void updateTitle(String title) {
        if (!titleVisible) {
            return;
        }
        // A title that is empty, "document" in any case, a URL starting with http, or containing
        // default_net_error is shown as blank.
        if (TextUtils.isEmpty(title) || "document".equalsIgnoreCase(title)
                || title.startsWith("http") || title.startsWith("https") ||
                title.contains("default_net_error")) {
            title = "";
        }

        if (pageTitle != null && pageTitle.length() > 0) {
            title = pageTitle;
        }

        if (!title.equalsIgnoreCase(lastTitle)) {
            binding.titleText.setText(title);
            setTextPadding(title);
            lastTitle = title;
        }
    }

    private void setTextPadding(String title) {
        // Posted so the measured width and button positions come from a completed layout pass.
        post (() -> adjustTitlePadding(title));
    }

    // Pads the title so that it does not run under the buttons when centered text would overlap them.
    private void adjustTitlePadding(String title) {
        float textWidth = binding.titleText.getPaint().measureText(title);
        // Half the space left beside the text is where centered text would begin; with a width of
        // 1080 and text 800 wide that is 140, so a close button ending at 200 triggers padding of
        // 200 on the left and the reload button's width on the right.
        if ((getMeasuredWidth() - textWidth) / 2.0f < binding.closeButton.getRight()) {
            binding.titleText.setPadding(binding.closeButton.getRight(), 0,
                    binding.reloadButton.getMeasuredWidth(), 0);
        } else {
            binding.titleText.setPadding(0, 0, 0, 0);
        }
    }

    public final void reloadWebView() {
        if (webView != null) {
            webView.reload();
        }
    }

    public void setCloseButtonVisible(boolean visible) {
        binding.closeButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setReloadButtonVisible(boolean visible) {
        binding.reloadButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTitleVisible(boolean visible) {
        titleVisible = visible;
        binding.titleText.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View view) {
        // Every button prefers the listener and falls back to the built-in action only when none
        // is set.
        if (view == binding.backButton) {
            if (listener != null) {
                listener.goBack();
            } else {
                navigateBack();
            }
        } else if (view == binding.closeButton) {
            if (listener != null) {
                listener.close();
            } else {
                closeHost();
            }
        } else if (view == binding.reloadButton) {
            if (listener != null) {
                listener.reload();
            } else {
                reloadWebView();
            }
        }
    }

    public void setOnTitleBarClickListener(TitleBarListener listener) {
        this.listener = listener;
    }

    /** Sets the WebView that back and reload act on when no listener is set. */
    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    public interface TitleBarListener {
        void reload();

        void goBack();

        void close();
    }
}
