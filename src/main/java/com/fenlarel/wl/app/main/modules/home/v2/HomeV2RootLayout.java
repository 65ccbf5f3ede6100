/*
 * Hosts the v2 home screen as the view side of a presenter contract: HomeV2Presenter's results are
 * forwarded into the bound user header and app bar, while the inner ConsecutiveScrollerLayout's
 * scroll position is tracked. Once the scroll passes three quarters of the screen height, or the
 * scroller is locked, the screen counts as past its top section, and an OnBackHomeTopEvent
 * carrying that flag is posted on the event bus. The binding exists only after onFinishInflate, so
 * the view-touching methods need inflation to have finished.
 */
package com.fenlarel.wl.app.main.modules.home.v2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlarel.kits.api.model.home.AppBarModel;
import com.fenlarel.kits.api.model.home.V2.MyMedalModel;
import com.fenlarel.kits.api.model.home.V2.SilingModel;
import com.fenlarel.kits.api.model.home.V2.UserApiModel;
import com.fenlarel.kits.api.model.home.V2.WalletApiModel;
import com.fenlarel.kits.events.OnBackHomeTopEvent;
import com.fenlarel.wl.app.databinding.FragmentHomeV2Binding;
import com.fenlarel.wl.app.widgets.scroller.ConsecutiveScrollerLayout;

import java.util.List;

import eventbus.EventBusUtils;
import utils.ScreenUtils;

public class HomeV2RootLayout extends FrameLayout implements HomeV2Contract.HomeView {

    /**
     * Built in the field initializer with this view, so refresh can start a load at any time;
     * results come back through the HomeView callbacks below.
     */
    public final HomeV2Presenter presenter = new HomeV2Presenter(this);

    /**
     * True once scrollY reaches 0.75 × screenHeight or the scroller is locked; with a 2000 px
     * screen, for example, the threshold is 1500 px.
     */
    public boolean atTop;
    public int scrollY;
    public float scrollRatio;
    public int screenHeight;
    public FragmentHomeV2Binding binding;
    /**
     * Null when no animated scroll is in progress; animateScrollTo checks it to ignore overlapping
     * requests.
     */
    public ValueAnimator scrollAnimator;
    /** Runs when a reload of the header is done (as home v1's header tells its IconsViewListener). */
    public Runnable reloadListener;

    public HomeV2RootLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void showUserInfo(UserApiModel user, List<MyMedalModel> medals, List<SilingModel> silings,
                  WalletApiModel wallet, UserCardActions.Listener callback) {
        binding.userHeader.bindData(user, medals, silings, wallet, callback);
    }

    @Override
    public void showAppBars(List<AppBarModel> list) {
        binding.appBarView.setItems(list);
    }

    @Override
    public void showAppBarLogo(String logoUrl) {
        binding.appBarView.loadIcon(logoUrl);
    }

    @Override
    public void onLoaded() {
        if (reloadListener != null) reloadListener.run();
    }

    public final void postBackHomeTopEvent() {
        EventBusUtils.post(new OnBackHomeTopEvent(atTop));
    }

    /**
     * Stops any ongoing fling first so the scroller's own motion does not fight the position
     * written on this frame.
     */
    private void onAnimatedScroll(ValueAnimator animator) {
        binding.scrollerLayout.stopScroll();
        binding.scrollerLayout.scrollTo(0, (int) animator.getAnimatedValue());
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        screenHeight = ScreenUtils.getScreenHeight();
        binding = FragmentHomeV2Binding.bind(this);
        binding.scrollerLayout.setVerticalScrollBarEnabled(false);
        binding.scrollerLayout.setHorizontalScrollBarEnabled(false);
        binding.scrollerLayout.setOverScrollMode(View.OVER_SCROLL_NEVER);
        binding.scrollerLayout.setOnVerticalScrollChangeListener(new ConsecutiveScrollerLayout.OnVerticalScrollChangeListener() {
            @Override
            public void onScrollStop() {
                boolean locked = binding.scrollerLayout.isScrollLocked();
                // On stop the flag is recomputed both ways, so scrolling back above the threshold
                // clears it; the event is posted on every stop, even when the flag did not change.
                atTop = scrollY >= screenHeight * 0.75f || locked;
                postBackHomeTopEvent();
            }

            @Override
            public void onScrollChange(View view, int scrollY, int oldScrollY, int scrollState) {
                HomeV2RootLayout.this.scrollY = scrollY;
                // While moving, only the false-to-true crossing is reported, and only once;
                // dropping back below the threshold waits for onScrollStop.
                if (scrollY >= screenHeight * 0.75f && !atTop) {
                    atTop = true;
                    postBackHomeTopEvent();
                }
            }
        });
    }

    public void refresh() {
        presenter.loadData();
    }

    public void snapToTop() {
        boolean locked = binding.scrollerLayout.isScrollLocked();
        // Does nothing while still within the top section and not locked.
        if (scrollY >= screenHeight * 0.75f || locked) {
            animateScrollTo(0);
        }
    }

    public void animateScrollTo(int targetY) {
        // A second request while an animation runs is dropped rather than queued.
        if (scrollAnimator != null && (scrollAnimator.isRunning() || scrollAnimator.isStarted())) {
            return;
        }
        // Starts from the last scrollY the scroll listener reported and runs for 250 ms.
        scrollAnimator = ValueAnimator.ofInt(scrollY, targetY);
        scrollAnimator.setInterpolator(ConsecutiveScrollerLayout.SCROLL_INTERPOLATOR);
        scrollAnimator.setDuration(250);
        scrollAnimator.addUpdateListener(animation -> onAnimatedScroll(animation));
        scrollAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                boolean locked = binding.scrollerLayout.isScrollLocked();
                atTop = scrollY >= screenHeight * 0.75f || locked;
                postBackHomeTopEvent();
                // Cleared so the next animateScrollTo call is accepted.
                scrollAnimator = null;
            }
        });
        scrollAnimator.start();
    }
}
