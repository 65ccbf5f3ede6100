/*
 * Shows a page-load progress bar together with a StateView loading indicator, staying hidden until
 * a load starts. startProgress marks a run, makes the view visible and posts progressRunnable,
 * which steps progress forward on a timer. complete sets the progress to 100 and posts the
 * runnable, which then cancels its pending posts and hides the view. startProgress does nothing
 * until onFinishInflate has found both child views.
 */
package com.fenlarel.kits.widgets.webview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.fenlarel.kits.R;
import com.fenlarel.kits.widgets.stateview.StateView;

public class WebViewProgressBar extends LinearLayout {

    public boolean inflated;
    public ProgressBar progressBar;
    public StateView loadingView;

    public int progress;
    public boolean running = false;

    public WebViewProgressBar(Context context) {
        this(context, null);
    }

    public WebViewProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebViewProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        setVisibility(View.GONE);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        progressBar = findViewById(R.id.progress_bar);
        loadingView = findViewById(R.id.loading_view_id);
        inflated = true;
    }

    public void setProgressDrawable(Drawable drawable) {
        if (progressBar == null) {
            return;
        }
        progressBar.setProgressDrawable(drawable);
    }

    public void complete() {
        running = false;
        progress = 100;
        // The runnable sees 100, removes any delayed step still queued, fills the bar and hides
        // it; running is cleared so the next load can start.
        post(progressRunnable);
        loadingView.hideLoading();
    }

    public void startProgress(int progress) {
        // Refuses to restart mid-run, so repeated calls do not reset progress or post a second
        // chain of steps.
        if (running || !inflated) {
            return;
        }
        running = true;
        this.progress = progress;
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
        progressBar.setProgress(progress);
        loadingView.showLoading();
        post(progressRunnable);
    }

    // Advances quickly to 90, slowly up to 95, then waits for complete() to reach 100.
    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (progress < 90) {
                progress++;
                // Starting from 5, about 85 steps 5 ms apart reach 90, then 5 steps 300 ms apart
                // reach 95, after which no further step is posted.
                postDelayed(progressRunnable, 5);
            } else if (progress < 95) {
                progress++;
                postDelayed(progressRunnable, 300);
            } else if (progress == 100) {
                removeCallbacks(progressRunnable);
                setVisibility(View.GONE);
            }
            // Runs on every pass, including the final one at 100, so the bar shows full before it
            // is hidden.
            progressBar.setProgress(progress);
        }
    };
}
