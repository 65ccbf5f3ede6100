package com.fenlarel.kits.widgets.textfield;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;

import com.fenlarel.kits.R;

/**
 * A vertical layout around one EditText with an error caption below it, shown by an
 * IndicatorViewController. Subclasses place the EditText and call setEditText.
 */
public class TextFieldLayout extends LinearLayout {
    public final IndicatorViewController indicatorViewController;
    @Nullable public EditText editText;

    public TextFieldLayout(Context context) {
        this(context, null);
    }

    public TextFieldLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        indicatorViewController = new IndicatorViewController(this);
        indicatorViewController.setErrorTextColors(ColorStateList.valueOf(getResources().getColor(R.color.text_field_error)));
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
        indicatorViewController.adjustIndicatorPadding();
    }

    @Nullable
    public EditText getEditText() {
        return editText;
    }

    /** Shows the error under the field; null or empty hides it. */
    public void setError(@Nullable CharSequence error) {
        if (error == null || error.length() == 0) {
            if (indicatorViewController.isErrorEnabled()) {
                indicatorViewController.hideError();
            }
            return;
        }
        indicatorViewController.setErrorEnabled(true);
        indicatorViewController.showError(error);
    }

    @Nullable
    public CharSequence getError() {
        return indicatorViewController.isErrorEnabled() ? indicatorViewController.getErrorText() : null;
    }

    /** The field's underline takes the error colour while an error is shown or about to be. */
    public void updateEditTextBackground() {
        if (editText == null) {
            return;
        }
        boolean error = indicatorViewController.isErrorEnabled()
                && (indicatorViewController.isErrorDisplayed() || indicatorViewController.isErrorPending());
        ViewCompat.setBackgroundTintList(editText, error
                ? ColorStateList.valueOf(indicatorViewController.getErrorTextColor()) : null);
    }

    public void updateTextInputBoxState() {
        refreshDrawableState();
    }

    /** The hint is the label: it takes the error colour with the error. */
    public void updateLabelState(boolean animate) {
        if (editText == null) {
            return;
        }
        boolean error = indicatorViewController.isErrorEnabled() && indicatorViewController.isErrorPending();
        editText.setHintTextColor(error ? indicatorViewController.getErrorTextColor()
                : getResources().getColor(R.color.text_field_hint));
    }

    /** Applies the appearance; a colour it leaves unset falls back to the error colour. */
    public void setTextAppearanceCompatWithErrorFallback(TextView textView, @StyleRes int appearance) {
        int before = textView.getCurrentTextColor();
        if (appearance != 0) {
            TextViewCompat.setTextAppearance(textView, appearance);
        }
        if (appearance == 0 || textView.getCurrentTextColor() == before) {
            textView.setTextColor(getResources().getColor(R.color.text_field_error));
        }
    }
}
