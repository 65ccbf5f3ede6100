package com.fenlarel.kits.widgets.textfield;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;

import com.fenlarel.kits.R;

import anim.AnimatorSets;
import anim.Interpolators;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * Manages the indicator and caption {@link TextView}s. This includes the error indicator and the
 * helper text indicator.
 */
public final class IndicatorViewController {

  /** Index of an indicator. Error and helper text share the indicator frame. */
  @Retention(RetentionPolicy.SOURCE)
  public @interface IndicatorIndex {}

  /** Error indicator. */
  public static final int ERROR_INDEX = 0;

  /** Helper text indicator. */
  public static final int HELPER_TEXT_INDEX = 1;

  /** An indicator placed in the indicator area, outside the frame. */
  public static final int AREA_INDEX = 2;

  /** The caption is one of the following states. Only one caption is shown regardless of the state */
  @Retention(RetentionPolicy.SOURCE)
  public @interface CaptionDisplayState {}

  /**
   * Caption states. captionState is what is on screen now, and pendingState is the target of the
   * latest show or hide call. The two differ only until updateCaption commits the change.
   */
  public static final int NONE_STATE = 0;
  public static final int ERROR_TEXT_STATE = 1;
  public static final int HELPER_TEXT_STATE = 2;

  /**
   * Animation durations in milliseconds. The shown caption slides for 217 ms, and both captions
   * fade for 167 ms.
   */
  public static final int TRANSLATE_Y_DURATION = 217;
  public static final int ALPHA_DURATION = 167;

  public final Context context;
  @NonNull public final TextFieldLayout textInputLayout;

  @Nullable public LinearLayout indicatorArea;
  /**
   * indicatorCount counts every indicator in indicatorArea, including the ones inside
   * indicatorFrame. frameIndicatorCount counts only the ones inside the frame. Each container is
   * hidden when its count drops to zero.
   */
  public int indicatorCount;
  public FrameLayout indicatorFrame;
  public int frameIndicatorCount;

  @Nullable public Animator captionAnimator;
  public final float translationYDistance;

  /**
   * The state of the caption being displayed. This can be used to track which text is being shown
   * if there are multiple options.
   */
  public int captionState;

  /**
   * The pending state of the caption. When the indicator's visibility changes, the associated view,
   * {@link #errorView} or {@link #helperView}, may not be ready
   * to be shown right away. In this case, {@link #pendingState} will represent the state it is waiting for.
   */
  public int pendingState;

  /**
   * Whether error is enabled. Disabled by default. If disabled, nothing will be shown no matter
   * what indicator texts have been set.
   */
  public boolean errorEnabled;
  /** The {@link TextView} displaying the error. */
  @Nullable public TextView errorView;
  /** The {@link ColorStateList} for the color of the {@link #errorView}. */
  @Nullable public ColorStateList errorTextColors;
  @Nullable public CharSequence errorText;
  @Nullable public CharSequence errorContentDescription;
  /** The resource Id of the {@link #errorView}'s text appearance. */
  @StyleRes public int errorTextAppearance;

  /** Whether helper text is enabled. Disabled by default. */
  public boolean helperTextEnabled;
  /** The {@link TextView} displaying the helper text. */
  @Nullable public TextView helperView;
  /** The {@link ColorStateList} for the color of the {@link #helperView}. */
  @Nullable public ColorStateList helperTextColors;
  /** Helper text to display to hint at what to enter in the text field. */
  public CharSequence helperText;
  /** The resource Id of the {@link #helperView}'s text appearance. */
  @StyleRes public int helperTextAppearance;

  public Typeface typeface;

  public IndicatorViewController(@NonNull TextFieldLayout textInputLayout) {
    context = textInputLayout.getContext();
    this.textInputLayout = textInputLayout;
    // Distance in pixels that a newly shown caption slides down from, going from
    // -translationYDistance to 0.
    translationYDistance =
        context.getResources().getDimensionPixelSize(R.dimen.text_design_textinput_translate_y);
  }

  /** Sets the error text and moves the caption to the error state. */
  public void showError(CharSequence errorText) {
    // Cancelling fires onAnimationEnd of any running transition, which commits captionState. This
    // must happen before captionState is read below.
    cancelCaptionAnimation();
    this.errorText = errorText;
    // errorView is dereferenced here, so error must already be enabled before this is called.
    errorView.setText(errorText);
    // If the error is already showing, only the text is replaced. updateCaption then sees equal
    // states and returns without animating.
    if (captionState != ERROR_TEXT_STATE) {
      pendingState = ERROR_TEXT_STATE;
    }
    updateCaption(captionState, pendingState, shouldAnimateCaption(errorView, errorText));
  }

  /** Sets the helper text and moves the caption to the helper text state. */
  public void showHelper(CharSequence helperText) {
    cancelCaptionAnimation();
    this.helperText = helperText;
    helperView.setText(helperText);
    if (captionState != HELPER_TEXT_STATE) {
      pendingState = HELPER_TEXT_STATE;
    }
    updateCaption(captionState, pendingState, shouldAnimateCaption(helperView, helperText));
  }

  /** Whether animation needs to be used to update the caption views. */
  public final boolean shouldAnimateCaption(@Nullable TextView captionView, @Nullable CharSequence text) {
    // Animate only when the layout has been laid out and is enabled, and something visible will
    // change: the state, a missing view, or the text.
    return ViewCompat.isLaidOut(textInputLayout)
        && textInputLayout.isEnabled()
        && (pendingState != captionState
            || captionView == null
            || !TextUtils.equals(captionView.getText(), text));
  }

  /** Hides the error text, showing the helper text instead if there is one. */
  public void hideError() {
    // Cleared first so isErrorState treats the error as gone from here on. If the error is not the
    // current state, pendingState is left as it was.
    errorText = null;
    cancelCaptionAnimation();
    if (captionState == ERROR_TEXT_STATE) {
      // Check if there is valid helper text to show instead of error.
      if (helperTextEnabled && !TextUtils.isEmpty(helperText)) {
        pendingState = HELPER_TEXT_STATE;
      } else {
        pendingState = NONE_STATE;
      }
    }
    updateCaption(captionState, pendingState, shouldAnimateCaption(errorView, null));
  }

  /** Hides the helper text. */
  public void hideHelperText() {
    cancelCaptionAnimation();
    // When helper text is not the current state, pendingState keeps whatever an error call set.
    if (captionState == HELPER_TEXT_STATE) {
      // Current state is helper text. Move to next appropriate state.
      pendingState = NONE_STATE;
    }
    updateCaption(captionState, pendingState, shouldAnimateCaption(helperView, null));
  }

  /** Whether the error indicator is currently shown. */
  public boolean isErrorDisplayed() {
    // True only when the state is error, the view exists and the error text is non-empty.
    return isErrorState(captionState);
  }

  /** Returns whether an error view, if it existed, would be displaying error state. */
  public boolean isErrorPending() {
    return isErrorState(pendingState);
  }

  @Nullable
  public final TextView getCaptionView(int captionDisplayState) {
    switch (captionDisplayState) {
      case ERROR_TEXT_STATE:
        return errorView;
      case HELPER_TEXT_STATE:
        return helperView;
      case NONE_STATE: // fall out
      default:
        return null;
    }
  }

  @Nullable
  public CharSequence getErrorContentDescription() {
    return errorContentDescription;
  }

  /**
   * Returns the error message that was set to be displayed with {@link #showError}, or {@code
   * null} if no error message was set, or the error message was cleared.
   */
  @Nullable
  public CharSequence getErrorText() {
    return errorText;
  }

  public boolean isErrorEnabled() {
    return errorEnabled;
  }

  public boolean isHelperTextEnabled() {
    return helperTextEnabled;
  }

  @ColorInt
  public int getErrorTextColor() {
    return errorView != null ? errorView.getCurrentTextColor() : -1;
  }

  @Nullable
  public ColorStateList getErrorTextColors() {
    return errorView != null ? errorView.getTextColors() : null;
  }

  /**
   * Returns the helper message that was set to be displayed with {@link #showHelper}, or {@code
   * null} if no helper message was set.
   */
  public CharSequence getHelperText() {
    return helperText;
  }

  @Nullable
  public ColorStateList getHelperTextColors() {
    return helperView != null ? helperView.getTextColors() : null;
  }

  @ColorInt
  public int getHelperTextColor() {
    return helperView != null ? helperView.getCurrentTextColor() : -1;
  }

  /** Whether the helper text is currently shown. */
  public boolean isHelperTextShowing() {
    return isHelperTextState(captionState);
  }

  public boolean isHelperTextPending() {
    return isHelperTextState(pendingState);
  }

  /** Returns whether the provided {@code state} would trigger the display of an error message. */
  public final boolean isErrorState(int state) {
    return state == ERROR_TEXT_STATE && errorView != null && !TextUtils.isEmpty(errorText);
  }

  public final boolean isHelperTextState(int state) {
    return state == HELPER_TEXT_STATE && helperView != null && !TextUtils.isEmpty(helperText);
  }

  /**
   * Error and helper text share indicatorFrame and sit on top of each other, so only one of them
   * should be visible at a time.
   */
  public boolean isFrameIndex(int indicatorIndex) {
    return indicatorIndex == ERROR_INDEX || indicatorIndex == HELPER_TEXT_INDEX;
  }

  /** Sets the error content description for accessibility purposes. */
  public void setErrorContentDescription(@Nullable CharSequence errorContentDescription) {
    this.errorContentDescription = errorContentDescription;
    if (errorView != null) {
      errorView.setContentDescription(errorContentDescription);
    }
  }

  /** Sets whether the error indicator displays error messages. */
  public void setErrorEnabled(boolean enabled) {
    // No-op when unchanged, so the view is never created twice or removed when it is absent.
    if (errorEnabled == enabled) {
      return;
    }

    cancelCaptionAnimation();
    if (enabled) {
      errorView = new AppCompatTextView(context);
      errorView.setId(R.id.text_textinput_error);
      // setTextAlignment is only available from API 17.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        errorView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
      }
      if (typeface != null) {
        errorView.setTypeface(typeface);
      }
      // Appearance, colors and description may have been stored while no view existed. They are
      // applied now to the new view.
      setErrorTextAppearance(errorTextAppearance);
      setErrorTextColors(errorTextColors);
      setErrorContentDescription(errorContentDescription);
      // Starts invisible. It only becomes visible through a caption transition.
      errorView.setVisibility(View.INVISIBLE);
      ViewCompat.setAccessibilityLiveRegion(
          errorView, ViewCompat.ACCESSIBILITY_LIVE_REGION_POLITE);
      addIndicator(errorView, ERROR_INDEX);
    } else {
      // hideError runs while errorView still exists and errorEnabled is still true. This lets the
      // caption move off the error state, with a fade-out, before the view is removed.
      hideError();
      removeIndicator(errorView, ERROR_INDEX);
      errorView = null;
      textInputLayout.updateEditTextBackground();
      textInputLayout.updateTextInputBoxState();
    }
    // Set last, so the calls above still see the old value.
    errorEnabled = enabled;
  }

  /**
   * Set the resource ID of a style for the error text.
   *
   * @param errorTextAppearance style resource ID
   */
  public void setErrorTextAppearance(@StyleRes int errorTextAppearance) {
    this.errorTextAppearance = errorTextAppearance;
    if (errorView != null) {
      textInputLayout.setTextAppearanceCompatWithErrorFallback(errorView, errorTextAppearance);
    }
  }

  /** Sets the color used by the error text. */
  public void setErrorTextColors(@Nullable ColorStateList errorTextColors) {
    this.errorTextColors = errorTextColors;
    // A null list is stored, but it leaves the view's current colors unchanged.
    if (errorView != null && errorTextColors != null) {
      errorView.setTextColor(errorTextColors);
    }
  }

  /**
   * Set the resource ID of a style for the helper text.
   *
   * @param helperTextAppearance style resource ID
   */
  public void setHelperTextAppearance(@StyleRes int helperTextAppearance) {
    this.helperTextAppearance = helperTextAppearance;
    if (helperView != null) {
      TextViewCompat.setTextAppearance(helperView, helperTextAppearance);
    }
  }

  /** Sets whether the helper text view should be displayed. */
  public void setHelperTextEnabled(boolean enabled) {
    if (helperTextEnabled == enabled) {
      return;
    }

    cancelCaptionAnimation();
    if (enabled) {
      helperView = new AppCompatTextView(context);
      helperView.setId(R.id.text_textinput_helper_text);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        helperView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
      }
      if (typeface != null) {
        helperView.setTypeface(typeface);
      }
      helperView.setVisibility(View.INVISIBLE);
      ViewCompat.setAccessibilityLiveRegion(
          helperView, ViewCompat.ACCESSIBILITY_LIVE_REGION_POLITE);
      // Applied after the view exists, for the same reason as in setErrorEnabled.
      setHelperTextAppearance(helperTextAppearance);
      setHelperTextColors(helperTextColors);
      addIndicator(helperView, HELPER_TEXT_INDEX);
    } else {
      hideHelperText();
      removeIndicator(helperView, HELPER_TEXT_INDEX);
      helperView = null;
      textInputLayout.updateEditTextBackground();
      textInputLayout.updateTextInputBoxState();
    }
    helperTextEnabled = enabled;
  }

  /** Sets the color used by the helper text. */
  public void setHelperTextColors(@Nullable ColorStateList helperTextColors) {
    this.helperTextColors = helperTextColors;
    if (helperView != null && helperTextColors != null) {
      helperView.setTextColor(helperTextColors);
    }
  }

  public final void applyTypeface(@Nullable TextView textView, Typeface typeface) {
    if (textView != null) {
      textView.setTypeface(typeface);
    }
  }

  /** Sets caption fonts. */
  public void setTypeface(Typeface typeface) {
    // Reference comparison, so an equal but distinct Typeface is still applied.
    if (typeface != this.typeface) {
      this.typeface = typeface;
      applyTypeface(errorView, typeface);
      applyTypeface(helperView, typeface);
    }
  }

  public final void hideIndicatorArea(@NonNull ViewGroup indicatorArea, int indicatorCount) {
    if (indicatorCount == 0) {
      indicatorArea.setVisibility(View.GONE);
    }
  }

  /** Adds the {@link TextView} as an indicator to the text field layout. */
  public void addIndicator(TextView indicator, int index) {
    // Both containers are created together on the first add. After that, neither one is null.
    if (indicatorArea == null && indicatorFrame == null) {
      // Lazy add the LinearLayout and FrameLayout that holds the textView.
      indicatorArea = new LinearLayout(context);
      indicatorArea.setOrientation(LinearLayout.HORIZONTAL);
      textInputLayout.addView(
          indicatorArea,
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT);

      indicatorFrame = new FrameLayout(context);
      LinearLayout.LayoutParams lp =
          new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
      indicatorArea.addView(indicatorFrame, lp);

      // Match the edit text's horizontal padding.
      if (textInputLayout.getEditText() != null) {
        // Without an edit text, no padding is applied here. adjustIndicatorPadding does nothing
        // until one is set.
        adjustIndicatorPadding();
      }
    }
    if (isFrameIndex(index)) {
      // The frame may have been hidden when its last indicator was removed, so it is shown again
      // here.
      indicatorFrame.setVisibility(View.VISIBLE);
      indicatorFrame.addView(indicator);
      frameIndicatorCount++;
    } else {
      LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
          ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      indicatorArea.addView(indicator, lp);
    }
    // Re-shown for the same reason, since the area may have been hidden at a count of zero.
    indicatorArea.setVisibility(View.VISIBLE);
    indicatorCount++;
  }

  public void adjustIndicatorPadding() {
    if (isIndicatorAttached()) {
      // Set padding on indicator only if the indicator is attached.
      ViewCompat.setPaddingRelative(
          indicatorArea,
          ViewCompat.getPaddingStart(textInputLayout.getEditText()),
          0,
          ViewCompat.getPaddingEnd(textInputLayout.getEditText()),
          0);
    }
  }

  public final boolean isIndicatorAttached() {
    return indicatorArea != null && textInputLayout.getEditText() != null;
  }

  public void removeIndicator(TextView indicator, int index) {
    if (indicatorArea == null) {
      return;
    }
    if (isFrameIndex(index) && indicatorFrame != null) {
      // Counts are decremented before the check. For example, removing the only frame indicator
      // takes the count from 1 to 0 and hides the frame.
      hideIndicatorArea(indicatorFrame, --frameIndicatorCount);
      indicatorFrame.removeView(indicator);
    } else {
      indicatorArea.removeView(indicator);
    }
    // indicatorCount is decremented for frame and area indicators alike.
    hideIndicatorArea(indicatorArea, --indicatorCount);
  }

  public void cancelCaptionAnimation() {
    if (captionAnimator != null) {
      // The end listener below runs on cancel as well, so a cancelled transition still commits its
      // target state and resets the view.
      captionAnimator.cancel();
    }
  }

  public final void updateCaption(int previousCaption, int currentCaption, boolean shouldAnimate) {
    // Equal states skip everything, including the layout refresh at the end.
    if (previousCaption == currentCaption) {
      return;
    }
    if (shouldAnimate) {
      AnimatorSet set = new AnimatorSet();
      captionAnimator = set;
      List<Animator> animatorList = new ArrayList<>();
      // Each view is animated only if its state is the previous or the current one. The incoming
      // view fades in and slides down, and the outgoing view only fades out.
      addCaptionAnimators(
          animatorList, helperTextEnabled, helperView, HELPER_TEXT_STATE, previousCaption, currentCaption);
      addCaptionAnimators(
          animatorList, errorEnabled, errorView, ERROR_TEXT_STATE, previousCaption, currentCaption);
      AnimatorSets.playTogether(set, animatorList);
      final TextView captionViewToHide = getCaptionView(previousCaption);
      final TextView captionViewToShow = getCaptionView(currentCaption);
      set.addListener(
          new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
              // captionState changes only when the animation ends. Until then, isErrorDisplayed
              // and isHelperTextShowing report the old state.
              captionState = currentCaption;
              captionAnimator = null;
              if (captionViewToHide != null) {
                captionViewToHide.setVisibility(View.INVISIBLE);
                // The error text is cleared only after its fade-out, so the text does not vanish
                // mid-fade.
                if (previousCaption == ERROR_TEXT_STATE && errorView != null) {
                  errorView.setText(null);
                }
              }
              if (captionViewToShow != null) {
                // Resets the view in case a cancel stopped it partway through the slide or fade.
                captionViewToShow.setTranslationY(0);
                captionViewToShow.setAlpha(1f);
              }
            }

            @Override
            public void onAnimationStart(Animator animator) {
              if (captionViewToShow != null) {
                // Made visible at the start so that the fade-in can be seen.
                captionViewToShow.setVisibility(View.VISIBLE);
              }
            }
          });
      set.start();
    } else {
      updateCaptionState(previousCaption, currentCaption);
    }
    // Runs right after the animation starts. While animating, captionState still holds the
    // previous state at this point.
    textInputLayout.updateEditTextBackground();
    textInputLayout.updateLabelState(shouldAnimate);
    textInputLayout.updateTextInputBoxState();
  }

  public final void updateCaptionState(int oldState, int newState) {
    if (oldState == newState) {
      return;
    }
    // Without animation, the switch is immediate. The new view is shown before the old one is
    // hidden.
    if (newState != NONE_STATE) {
      final TextView captionViewToShow = getCaptionView(newState);
      if (captionViewToShow != null) {
        captionViewToShow.setVisibility(View.VISIBLE);
        captionViewToShow.setAlpha(1f);
      }
    }
    if (oldState != NONE_STATE) {
      final TextView captionViewToHide = getCaptionView(oldState);
      if (captionViewToHide != null) {
        captionViewToHide.setVisibility(View.INVISIBLE);
        if (oldState == ERROR_TEXT_STATE) {
          captionViewToHide.setText(null);
        }
      }
    }
    captionState = newState;
  }

  /**
   * The parameter captionState is the state this view represents, not the field of the same name.
   */
  public final void addCaptionAnimators(
      @NonNull List<Animator> animatorList, boolean captionEnabled, @Nullable TextView captionView, int captionState,
      int previousType, int currentType) {
    if (captionView != null && captionEnabled) {
      if (captionState == currentType || captionState == previousType) {
        animatorList.add(createAlphaAnimator(captionView, currentType == captionState));
        if (currentType == captionState) {
          animatorList.add(createTranslationAnimator(captionView));
        }
      }
    }
  }

  public final ObjectAnimator createAlphaAnimator(TextView captionView, boolean fadeIn) {
    // true fades the view in to alpha 1, and false fades it out to 0. The interpolator is the same
    // either way.
    float endAlpha = fadeIn ? 1f : 0f;
    ObjectAnimator animator = ObjectAnimator.ofFloat(captionView, View.ALPHA, endAlpha);
    animator.setDuration(ALPHA_DURATION);
    animator.setInterpolator(Interpolators.FADE_INTERPOLATOR);
    return animator;
  }

  public final ObjectAnimator createTranslationAnimator(TextView captionView) {
    ObjectAnimator animator = ObjectAnimator.ofFloat(captionView, View.TRANSLATION_Y, -translationYDistance, 0f);
    animator.setDuration(TRANSLATE_Y_DURATION);
    animator.setInterpolator(Interpolators.SLIDE_INTERPOLATOR);
    return animator;
  }
}
