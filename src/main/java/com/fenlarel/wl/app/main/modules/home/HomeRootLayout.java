/*
 * Acts as the root of the home layout and ties the scroller's position to the header. Each scroll
 * change stores the offset, cross-fades the home bar, cover bar and banner, and shifts the theme
 * image and banner. When scrolling stops, the layout snaps to expanded or collapsed and posts an
 * OnBackHomeTopEvent saying whether the back-to-top control should show. animateScrollTo moves the
 * scroller with a 250 ms animator, and the end of that animation repeats the stop bookkeeping.
 * binding is set in onFinishInflate and must exist before any other method runs.
 */
package com.fenlarel.wl.app.main.modules.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlarel.kits.events.OnBackHomeTopEvent;
import com.fenlarel.wl.app.databinding.FragmentHomeBinding;
import com.fenlarel.wl.app.widgets.scroller.ConsecutiveScrollerLayout;

import androidx.core.math.MathUtils;
import eventbus.EventBusUtils;
import utils.ScreenUtils;

public class HomeRootLayout extends FrameLayout {

    public FragmentHomeBinding binding;
    public int scrollOffset;
    public int screenHeight;
    /**
     * The home bar alpha last applied: 1 at the top, falling to 0 at half the banner height. It is
     * passed to setBodyViewPaddingTop as the progress value.
     */
    public float headerAlpha;
    public ValueAnimator scrollAnimator;
    /**
     * The last state posted, so that crossing the threshold while scrolling posts only once.
     */
    public boolean backTopShown;

    public HomeRootLayout(@NonNull Context context) {
        super(context);
    }

    public HomeRootLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Fades the action bars and the banner according to the scroll offset
     * relative to the banner height, then updates the translations.
     */
    public final void applyScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
        int maxHeight = binding.headerView.getBannerViewHeight();//热销/新品框架高度
        // A banner height of 0 would divide by zero, so only the offset is stored.
        if (maxHeight == 0) return;
        float alpha = MathUtils.clamp((float) scrollOffset / maxHeight, 0f, 1f);
        // Worked example with a 400 px banner: an offset of 100 gives alpha 0.25, home bar 0.5,
        // cover bar 0 and banner 0.75. An offset of 300 gives home bar 0, cover bar 0.5 and banner
        // 0.25. The two bars are never both visible.
        if (alpha <= 0.5f) {
            headerAlpha = (0.5f - alpha) * 2;
        } else {
            headerAlpha = 0;
        }
        binding.homeActionBar.setAlpha(headerAlpha);
        binding.coverActionBar.setAlpha(alpha > 0.5f ? ((alpha - 0.5f) * 2) : 0);
        binding.headerView.setBannerAlpha(1f - alpha);
        updateTranslations();
    }

    public final void updateTranslations() {
        // The theme image moves up 1:1 with the content, up to its own height. The banner moves
        // down by a third of the offset, capped at its height: offset 600 with a 400 px banner
        // gives 133.3.
        float offset = MathUtils.clamp(scrollOffset, 0, (float) binding.themeImageView.getMeasuredHeight());
        binding.themeImageView.setTranslationY(-offset);

        int maxHeight = binding.headerView.getBannerViewHeight();
        float bannerOffset = (scrollOffset > maxHeight ? maxHeight : scrollOffset) / 3f;
        binding.headerView.setBannerViewTranslationY(bannerOffset);
    }

    public final void snapToNearest() {
        int height = binding.headerView.getBannerViewHeight();
        //snap to top or bottom
        if (scrollOffset < height / 2) {
            animateScrollTo(0);
        } else if (scrollOffset <= height) {
            animateScrollTo(height);
        }
    }

    public void collapseIfNeeded() {
        boolean isAtTop = binding.scrollLayout.isScrollLocked();
        // For example, on a 2000 px screen an offset of 1500 or more scrolls back to 0, as does
        // isScrollLocked returning true.
        if (scrollOffset >= 0.75f * screenHeight || isAtTop) {//超过一个屏幕高度3/4或滚动到顶部则回顶
            animateScrollTo(0);
        }
    }

    public void animateScrollTo(int scrollY) {
        // A running animation is never replaced; targets requested meanwhile are dropped.
        if (scrollAnimator != null && (scrollAnimator.isRunning() || scrollAnimator.isStarted())) {
            return;
        }
        scrollAnimator = ValueAnimator.ofInt(scrollOffset, scrollY);
        scrollAnimator.setInterpolator(ConsecutiveScrollerLayout.SCROLL_INTERPOLATOR);
        scrollAnimator.setDuration(250L);
        scrollAnimator.addUpdateListener(this::onAnimatedValue);
        scrollAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Once the animation ends, this repeats the onScrollStop bookkeeping and clears
                // the animator so that the next request can start.
                binding.homeActionBar.setBodyViewPaddingTop(headerAlpha);
                boolean isAtTop = binding.scrollLayout.isScrollLocked();
                backTopShown = scrollOffset >= 0.75f * screenHeight || isAtTop;
                postBackHomeTop();
                scrollAnimator = null;
            }
        });
        scrollAnimator.start();
    }

    private void onAnimatedValue(ValueAnimator animation) {
        // stop any ongoing scroll before applying the animated offset
        binding.scrollLayout.stopScroll();
        binding.scrollLayout.scrollTo(0, (int) animation.getAnimatedValue());
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        screenHeight = ScreenUtils.getScreenHeight();
        // This layout is the root of the fragment layout, so binding it here reaches the header,
        // both bars and the scroller.
        binding = FragmentHomeBinding.bind(this);
        binding.scrollLayout.setVerticalScrollBarEnabled(false);
        binding.scrollLayout.setHorizontalScrollBarEnabled(false);
        binding.scrollLayout.setOverScrollMode(OVER_SCROLL_NEVER);
        binding.scrollLayout.setOnVerticalScrollChangeListener(new ConsecutiveScrollerLayout.OnVerticalScrollChangeListener() {

            @Override
            public void onScrollChange(View target, int scrollY, int oldScrollY, int scrollState) {
                applyScrollOffset(scrollY);
                // Posts once when crossing 3/4 of the screen. backTopShown is recomputed when
                // scrolling ends.
                if (scrollOffset >= 0.75f * screenHeight && !backTopShown) {//超过一个屏幕高度3/4
                    backTopShown = true;
                    postBackHomeTop();
                }
            }

            @Override
            public void onScrollStop() {
                snapToNearest();
                // Padding changes only at the exact ends of the fade; mid-fade values leave it
                // alone.
                if (headerAlpha == 0f || headerAlpha == 1f) {
                    binding.homeActionBar.setBodyViewPaddingTop(headerAlpha);
                }
                boolean isAtTop = binding.scrollLayout.isScrollLocked();
                backTopShown = scrollOffset >= 0.75f * screenHeight || isAtTop;
                postBackHomeTop();
            }
        });
    }

    public final void postBackHomeTop() {
        // Posted on every stop or animation end even when the value is unchanged, so subscribers
        // receive repeats.
        EventBusUtils.post(new OnBackHomeTopEvent(backTopShown));
    }

}
