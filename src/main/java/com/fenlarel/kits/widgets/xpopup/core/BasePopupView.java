/*
 * Runs a popup as a small state machine held in popupStatus. show() moves it from Close to
 * Opening, the end of the enter animation moves it to Open, dismiss() moves it to Closing, and
 * finishDismiss() returns it to Close. A single float, fraction, records how far the popup is
 * shown, and applyAnimationFraction draws each frame from it. Because of that, reversing
 * mid-animation starts from where the last animation stopped. Calls to show and dismiss made off
 * the main thread are reposted to it, and touch, back-key and inset handling read their flags from
 * popupInfo.
 */
package com.fenlarel.kits.widgets.xpopup.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import popup.PopupFactory;

import popupanim.BackgroundColorEvaluator;

import popupenums.PopupAnimationType;

import popupstate.PopupStatus;

import popuputil.PopupUtils;

/**
 * A popup drawn as a full-window FrameLayout on top of the activity's decor view.
 *
 * <p>Lifecycle: the first show() attaches the view, inflates getImplLayoutId() into implView,
 * wraps it if the subclass wants a container (popupContentView), then calls initPopupContent(),
 * onCreate() and applyLightTheme() once. Every show() calls beforeShow() and, after the enter
 * animation, onShow(). dismiss() runs the exit animation, removes the view, then calls onDismiss()
 * and, with isDestroyOnDismiss, destroy() so a later show() builds the content again.
 *
 * <p>isShow() is true from show() until dismiss() is called; the view itself stays attached until
 * the exit animation ends.
 */
public class BasePopupView extends FrameLayout {
    /**
     * Options read throughout: focus and back handling, shadow, blur, insets, touch dismissal and
     * whether to destroy on dismiss.
     */
    public PopupInfo popupInfo;
    /** Root of the getImplLayoutId() layout. */
    public View implView;
    /** The direct child that is placed and animated: implView itself or a container around it. */
    public View popupContentView;
    /**
     * Close, Opening, Open or Closing; isShow() counts Opening and Open.
     */
    public PopupStatus popupStatus = PopupStatus.Close;

    /**
     * Posts show, dismiss and hideKeyboardThen work onto the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Maps fraction to the shadow background colour.
     */
    private final BackgroundColorEvaluator shadowEvaluator = new BackgroundColorEvaluator();
    /**
     * True once the content is built; destroy() clears it so the next show() builds the content
     * again.
     */
    private boolean created;
    /**
     * True only while onDetachedFromWindow runs finishDismiss, which then skips removing this view
     * from its parent.
     */
    private boolean detaching;
    /** 0 = hidden, 1 = fully shown. */
    private float fraction;
    private ValueAnimator animator;
    /**
     * A one-shot layout listener that starts the enter animation after layout; null when none is
     * waiting.
     */
    private OnLayoutChangeListener pendingShow;
    /**
     * Registered on a ComponentActivity while showing with isRequestFocus, and removed by
     * releaseBackPress.
     */
    private OnBackPressedCallback backCallback;
    /**
     * Actions from dismissWith, chained in call order, which run once after the next
     * finishDismiss.
     */
    private Runnable afterDismiss;
    /**
     * The activity content view carrying the blur, kept so clearBlur can remove it.
     */
    private View blurredView;
    /**
     * The touch-down position, used on release to tell a tap from a drag.
     */
    private float downX, downY;

    /**
     * Consumes both key events of a back press but acts only on an uncancelled release. One press
     * therefore dismisses once, and the activity never receives it.
     */
    private final OnKeyListener backKeyListener = (v, keyCode, event) -> {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false;
        if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) handleBackPress();
        return true;
    };

    public BasePopupView(@NonNull Context context) {
        super(context);
        popupInfo = new PopupInfo(context);
        // Insets become padding on this full-window view, so the content sits inside whichever
        // bars the options ask to avoid.
        ViewCompat.setOnApplyWindowInsetsListener(this, (v, insets) -> applyInsets(insets));
    }

    // ------------------------------------------------------------------ hooks for subclasses

    public int getImplLayoutId() {
        return 0;
    }

    /** Runs once after the content is inflated, before onCreate(). */
    protected void initPopupContent() {
    }

    /** Runs once per content creation (again after destroy()). */
    protected void onCreate() {
    }

    /** Runs once after onCreate(); subclasses set their light backgrounds here. */
    protected void applyLightTheme() {
    }

    /** Runs on every show(), before the enter animation. */
    protected void beforeShow() {
    }

    /** Runs when the enter animation has finished. */
    protected void onShow() {
    }

    /** Runs after the view has been removed. */
    protected void onDismiss() {
    }

    protected PopupAnimationType getDefaultAnimation() {
        return PopupAnimationType.TranslateFromTop;
    }

    protected int getContentGravity() {
        return Gravity.TOP | Gravity.CENTER_HORIZONTAL;
    }

    protected boolean isClickThrough() {
        return popupInfo.isClickThrough;
    }

    protected View onCreateImplView() {
        int layoutId = getImplLayoutId();
        // With no layout id, an empty FrameLayout serves as the content.
        if (layoutId == 0) return new FrameLayout(getContext());
        // Inflating with this as parent but not attaching gives the root FrameLayout layout params
        // built from its XML attributes, which createContent reuses.
        return LayoutInflater.from(getContext()).inflate(layoutId, this, false);
    }

    /** Returns the child to add to this view; containers wrap implView here. */
    protected View onCreatePopupContentView(View implView) {
        return implView;
    }

    /** Sets gravity and offsets of popupContentView. */
    protected void positionContent(LayoutParams lp) {
        // The offsets add to any margins already in the layout params.
        lp.gravity = getContentGravity();
        lp.leftMargin += popupInfo.offsetX;
        lp.topMargin += popupInfo.offsetY;
    }

    /** Draws the state at the given fraction (0 hidden, 1 shown): shadow and content animation. */
    protected void applyAnimationFraction(float f) {
        // Example: with the content bottom at 300, TranslateFromTop sets translationY to -300 at
        // fraction 0, just above the top edge, then -150 at 0.5 and 0 at 1. TranslateFromBottom
        // with height 1000 and content top 700 starts at +300. ScaleAlphaFromCenter grows from
        // scale 0.85 at alpha 0 to 1 at full alpha. These read layout positions, so the content
        // must be laid out first.
        if (popupInfo.hasShadowBg) setBackgroundColor(shadowEvaluator.evaluate(f));
        View v = popupContentView;
        if (v == null) return;
        float rest = 1f - f;
        switch (getAnimationType()) {
            case TranslateFromTop:
                v.setTranslationY(-v.getBottom() * rest);
                break;
            case TranslateFromBottom:
                v.setTranslationY((getHeight() - v.getTop()) * rest);
                break;
            case TranslateFromLeft:
                v.setTranslationX(-v.getRight() * rest);
                break;
            case TranslateFromRight:
                v.setTranslationX((getWidth() - v.getLeft()) * rest);
                break;
            case ScaleAlphaFromCenter:
                float scale = 0.85f + 0.15f * f;
                v.setScaleX(scale);
                v.setScaleY(scale);
                v.setAlpha(f);
                break;
            default:
                break;
        }
    }

    // ------------------------------------------------------------------ public API

    public View getPopupImplView() {
        return implView;
    }

    public View getPopupContentView() {
        return popupContentView;
    }

    public PopupAnimationType getAnimationType() {
        // An animation type set in popupInfo overrides the subclass default.
        return popupInfo.popupAnimation != null ? popupInfo.popupAnimation : getDefaultAnimation();
    }

    public boolean isShow() {
        return popupStatus == PopupStatus.Open || popupStatus == PopupStatus.Opening;
    }

    public boolean isDismiss() {
        return popupStatus == PopupStatus.Close;
    }

    public BasePopupView show() {
        // Off the main thread the call is reposted, and the returned view is not yet showing.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(this::show);
            return this;
        }
        // While Opening or Open, a repeated show is ignored.
        if (isShow()) return this;
        Activity activity = PopupUtils.getActivity(getContext());
        // Without a usable activity window nothing changes, and the status stays as it was.
        if (activity == null || activity.isFinishing() || activity.getWindow() == null) return this;
        // A popup still running its exit animation is finished at once, running onDismiss and any
        // dismissWith action, before it opens again.
        if (popupStatus == PopupStatus.Closing) finishDismiss();
        popupStatus = PopupStatus.Opening;
        // Detaches from any other parent before joining the decor view.
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The new parent must dispatch insets again for applyInsets to set the padding.
        ViewCompat.requestApplyInsets(this);
        if (!created) createContent();
        applyBlur(activity);
        // Runs after the status becomes Opening, because it returns early when the popup is not
        // showing.
        focusAndProcessBackPress();
        beforeShow();
        scheduleShowAnimation();
        return this;
    }

    public void dismiss() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(this::dismiss);
            return;
        }
        // Only Opening or Open can start an exit; a second dismiss while Closing is ignored.
        if (!isShow()) return;
        popupStatus = PopupStatus.Closing;
        // A show still waiting for layout must not start the enter animation after this.
        removePendingShow();
        releaseBackPress();
        hideSoftInput();
        // Animates back from the current fraction, so dismissing mid-entry reverses the entry.
        animateTo(false);
    }

    /** Dismisses, then runs action once the popup is gone (at once if it is not showing). */
    public void dismissWith(Runnable action) {
        // Already closed: the action runs now instead of waiting.
        if (popupStatus == PopupStatus.Close) {
            if (action != null) action.run();
            return;
        }
        final Runnable previous = afterDismiss;
        // Appends to any earlier action. If a dismiss is already running, the dismiss() below is
        // ignored and the whole chain runs when that dismiss finishes.
        afterDismiss = previous == null ? action : () -> {
            previous.run();
            if (action != null) action.run();
        };
        dismiss();
    }

    /** Takes focus and intercepts back presses while showing (only with isRequestFocus). */
    public void focusAndProcessBackPress() {
        // The key listener handles back while this view has focus, and the callback handles the
        // activity's back dispatch. Both go through handleBackPress, so with dismissOnBackPressed
        // off the press is still consumed.
        if (!popupInfo.isRequestFocus || !isShow()) return;
        setFocusableInTouchMode(true);
        requestFocus();
        setOnKeyListener(backKeyListener);
        Activity activity = PopupUtils.getActivity(getContext());
        // The null check keeps only one callback registered.
        if (backCallback == null && activity instanceof ComponentActivity) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    handleBackPress();
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
    }

    /** Hides the soft keyboard, then runs action on the next main-loop turn. The popup stays. */
    public void hideKeyboardThen(Runnable action) {
        hideSoftInput();
        // Posted, so the action runs on a later main-loop turn rather than inside the hide
        // request.
        if (action != null) mainHandler.post(action);
    }

    /** Drops the content; the next show() inflates it again. */
    public void destroy() {
        // Status and attachment are left as they are; only the content, the key listener and the
        // anchor are dropped.
        removePendingShow();
        cancelAnimator();
        setOnKeyListener(null);
        removeAllViews();
        implView = null;
        popupContentView = null;
        popupInfo.atView = null;
        created = false;
        // Resets to hidden so the next enter animation starts from 0.
        fraction = 0f;
    }

    // ------------------------------------------------------------------ internals

    /** Ends the popup at once, without the exit animation (e.g. after a drag already hid it). */
    protected final void dismissNow() {
        // Works from Opening as well as Closing; the exit animation is skipped and finishDismiss
        // runs directly.
        if (popupStatus == PopupStatus.Close) return;
        popupStatus = PopupStatus.Closing;
        finishDismiss();
    }

    private void createContent() {
        implView = onCreateImplView();
        popupContentView = onCreatePopupContentView(implView);
        ViewGroup.LayoutParams params = popupContentView.getLayoutParams();
        // Params from inflation are kept, other ViewGroup params are converted, and content
        // without params wraps its content.
        LayoutParams lp = params instanceof LayoutParams ? (LayoutParams) params
                : params != null ? new LayoutParams(params)
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        positionContent(lp);
        addView(popupContentView, lp);
        // The hooks run in the order initPopupContent, onCreate, applyLightTheme, all after the
        // content is attached.
        created = true;
        initPopupContent();
        onCreate();
        applyLightTheme();
    }

    private void scheduleShowAnimation() {
        removePendingShow();
        // Already laid out with no layout pending, so positions are valid and the animation can
        // start now.
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested()) {
            startShowAnimation();
            return;
        }
        pendingShow = new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                // Removes itself first, so only one layout starts the animation.
                removePendingShow();
                startShowAnimation();
            }
        };
        addOnLayoutChangeListener(pendingShow);
    }

    private void startShowAnimation() {
        // A dismiss between scheduling and layout leaves the status Closing or Close, and the
        // animation is dropped.
        if (popupStatus != PopupStatus.Opening) return;
        fraction = 0f;
        // Draws the hidden frame before animating, so the content does not first appear at its
        // final place.
        applyAnimationFraction(0f);
        animateTo(true);
    }

    private void removePendingShow() {
        if (pendingShow != null) {
            removeOnLayoutChangeListener(pendingShow);
            pendingShow = null;
        }
    }

    private boolean shouldAnimate() {
        // With NoAnimation, detached, unsized, or with animators disabled by the system, the
        // target state is applied at once.
        return getAnimationType() != PopupAnimationType.NoAnimation
                && ViewCompat.isAttachedToWindow(this) && getWidth() > 0 && getHeight() > 0
                && (Build.VERSION.SDK_INT < 26 || ValueAnimator.areAnimatorsEnabled());
    }

    private void animateTo(final boolean show) {
        cancelAnimator();
        float target = show ? 1f : 0f;
        if (!shouldAnimate()) {
            fraction = target;
            applyAnimationFraction(target);
            // Called synchronously here, so the show or dismiss completes before animateTo
            // returns.
            onAnimationDone(show);
            return;
        }
        ValueAnimator a = ValueAnimator.ofFloat(fraction, target);
        // The duration scales with the distance left: a base of 300 ms and fraction 0.4 on dismiss
        // gives 120 ms, and never less than 1 ms.
        a.setDuration(Math.max(1L, (long) (PopupFactory.getAnimationDuration() * Math.abs(target - fraction))));
        a.setInterpolator(new DecelerateInterpolator());
        a.addUpdateListener(va -> {
            fraction = (float) va.getAnimatedValue();
            applyAnimationFraction(fraction);
        });
        a.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                // An Android animator calls end after cancel; this flag stops a superseded
                // animator from finishing the popup.
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) return;
                // Cleared before the callback, which may start another animation.
                animator = null;
                onAnimationDone(show);
            }
        });
        animator = a;
        a.start();
    }

    private void cancelAnimator() {
        ValueAnimator a = animator;
        // Cleared before cancelling, so the field never holds a cancelled animator.
        animator = null;
        if (a != null) a.cancel();
    }

    private void onAnimationDone(boolean shown) {
        if (!shown) {
            finishDismiss();
            return;
        }
        // A dismiss during the enter animation has already changed the status, and onShow is then
        // skipped.
        if (popupStatus != PopupStatus.Opening) return;
        popupStatus = PopupStatus.Open;
        onShow();
        // Focuses the first EditText inside the content and asks for the keyboard.
        if (popupInfo.autoOpenSoftInput && implView != null) {
            EditText input = PopupUtils.findFirstEditText(implView);
            if (input != null) {
                input.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    private void finishDismiss() {
        if (popupStatus == PopupStatus.Close) return;
        // Set first, so a reentrant call, such as the detach caused by removeView below, returns
        // at the check above.
        popupStatus = PopupStatus.Close;
        cancelAnimator();
        removePendingShow();
        releaseBackPress();
        clearBlur();
        // Removing ourselves while the parent is detaching its children would disturb its loop.
        if (!detaching && getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        // onDismiss runs after removal and before destroy, so the content still exists inside it.
        onDismiss();
        if (popupInfo.isDestroyOnDismiss) destroy();
        Runnable action = afterDismiss;
        // Cleared before running, so the action may call show() or dismissWith() again without
        // running itself twice.
        afterDismiss = null;
        if (action != null) action.run();
    }

    private void handleBackPress() {
        // With dismissOnBackPressed off the press is consumed but nothing happens.
        if (popupInfo.dismissOnBackPressed) dismiss();
    }

    private void releaseBackPress() {
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        setOnKeyListener(null);
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Needs a window token, so nothing is hidden while the view is detached.
        if (imm != null && getWindowToken() != null) imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    private void applyBlur(Activity activity) {
        // RenderEffect needs API 31; older versions show no blur.
        if (!popupInfo.hasBlurBg || Build.VERSION.SDK_INT < 31) return;
        View content = activity.findViewById(android.R.id.content);
        if (content == null) return;
        float radius = PopupUtils.dp2px(getContext(), 10);
        // Blurs the activity's content view. The popup is a direct child of the decor view,
        // outside that view, so it stays sharp.
        content.setRenderEffect(RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.CLAMP));
        blurredView = content;
    }

    private void clearBlur() {
        if (blurredView != null && Build.VERSION.SDK_INT >= 31) blurredView.setRenderEffect(null);
        blurredView = null;
    }

    private WindowInsetsCompat applyInsets(WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        Insets ime = insets.getInsets(WindowInsetsCompat.Type.ime());
        boolean nav = popupInfo.hasNavigationBar;
        // Example: a 48px nav bar and a 300px keyboard with moveUpToKeyboard give bottom padding
        // 300. With the keyboard closed it is 48, or 0 when hasNavigationBar is false.
        int bottom = nav ? bars.bottom : 0;
        if (popupInfo.moveUpToKeyboard) bottom = Math.max(bottom, ime.bottom);
        setPadding(nav ? bars.left : 0, popupInfo.hasStatusBar ? bars.top : 0, nav ? bars.right : 0, bottom);
        // Consumed, so the popup's children see no insets.
        return WindowInsetsCompat.CONSUMED;
    }

    private boolean isInContent(float x, float y) {
        View v = popupContentView;
        if (v == null || v.getVisibility() != VISIBLE) return false;
        // Uses the translated position, so during a slide the area actually on screen is tested.
        float left = v.getLeft() + v.getTranslationX();
        float top = v.getTop() + v.getTranslationY();
        return x >= left && x < left + v.getWidth() && y >= top && y < top + v.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches inside the content that no child consumed are swallowed: the popup is modal.
        if (isInContent(event.getX(), event.getY())) return true;
        // Click-through popups dismiss on touch down outside the content and let the touch pass
        // on; others dismiss only on a tap.
        boolean through = isClickThrough();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                if (through && popupInfo.dismissOnTouchOutside) dismiss();
                break;
            case MotionEvent.ACTION_UP:
                float distance = (float) Math.hypot(event.getX() - downX, event.getY() - downY);
                // Example: with a touch slop of 8px, a release 5px from the down point is a tap
                // and dismisses, while 20px is a drag and does not.
                if (!through && popupInfo.dismissOnTouchOutside
                        && distance < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    performClick();
                    dismiss();
                }
                break;
            default:
                break;
        }
        // Returning false on ACTION_DOWN lets the decor view hand the touch to the views below.
        return !through;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detached from outside (e.g. the activity went away): end the popup properly.
        if (popupStatus != PopupStatus.Close) {
            // Reset in finally, so an exception from onDismiss or an action cannot leave later
            // dismissals skipping the removal.
            detaching = true;
            try {
                finishDismiss();
            } finally {
                detaching = false;
            }
        }
    }
}
