/*
 * Overlays a page with one of four states, each chosen through showState. showState switches the
 * spinner and the notice panel (message plus retry button) on or off, and hides the whole view for
 * the content state. Both children are built in code and centred. The retry button reports the
 * state that is current when it is clicked, so the listener can tell an error retry from an
 * empty-page retry.
 */
package com.fenlarel.kits.widgets.stateview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenlarel.kits.R;

/**
 * A page's load state over its content: loading (a spinner), an error or empty notice with a
 * retry button, or nothing (content shown).
 */
public class StateView extends FrameLayout {

    /**
     * These values are passed to showState and handed to OnRetryClickListener.onRetry.
     */
    public static final int STATE_ERROR = 0;
    public static final int STATE_EMPTY = 1;
    public static final int STATE_LOADING = 2;
    public static final int STATE_CONTENT = 3;

    private final ProgressBar loadingView;
    private final LinearLayout noticeView;
    private final TextView noticeText;
    /**
     * Starts as content, so a new view stays hidden until another state is shown.
     */
    private int state = STATE_CONTENT;
    private OnRetryClickListener retryListener;

    public interface OnRetryClickListener {
        void onRetry(int state);
    }

    public StateView(Context context) {
        this(context, null);
    }

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingView = new ProgressBar(context);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        noticeView = new LinearLayout(context);
        noticeView.setOrientation(LinearLayout.VERTICAL);
        noticeView.setGravity(Gravity.CENTER);
        noticeText = new TextView(context);
        noticeText.setGravity(Gravity.CENTER);
        noticeView.addView(noticeText);
        Button retry = new Button(context);
        retry.setText(R.string.state_retry);
        retry.setOnClickListener(v -> {
            if (retryListener != null) {
                // The state at click time is error or empty, since the button is only visible in
                // those states.
                retryListener.onRetry(state);
            }
        });
        noticeView.addView(retry);
        addView(noticeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        showState(STATE_CONTENT);
    }

    public void showState(int state) {
        this.state = state;
        loadingView.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        noticeView.setVisibility(state == STATE_ERROR || state == STATE_EMPTY ? VISIBLE : GONE);
        // Sets the error text for every state other than empty; the text is only seen while the
        // notice panel is visible.
        noticeText.setText(state == STATE_EMPTY ? R.string.state_empty : R.string.state_error);
        // For content the overlay itself goes GONE, so it takes no space and no touches.
        setVisibility(state == STATE_CONTENT ? GONE : VISIBLE);
    }

    public int getState() {
        return state;
    }

    public void showLoading() {
        showState(STATE_LOADING);
    }

    public void hideLoading() {
        // Only leaves the loading state; an error or empty notice shown in the meantime stays.
        if (state == STATE_LOADING) {
            showState(STATE_CONTENT);
        }
    }

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        this.retryListener = listener;
    }
}
