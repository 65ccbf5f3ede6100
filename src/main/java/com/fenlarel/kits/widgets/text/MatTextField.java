/*
 * Inflates an input and a right-hand text button into the TextFieldLayout parent. It hands the
 * input to the parent through setEditText, so the parent's error caption and error colouring act
 * on that input. Styled attributes are read once in the constructor. The other methods are thin
 * wrappers over the input and the button.
 */
package com.fenlarel.kits.widgets.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fenlarel.kits.R;
import com.fenlarel.kits.widgets.textfield.TextFieldLayout;

/**
 * The kit's text field: an input with an optional text button on its right (e.g. "send code"),
 * and an error caption below. Attributes: android:hint, android:inputType, mtf_buttonText.
 */
public class MatTextField extends TextFieldLayout {
    public final EditText inputView;
    public final TextView rightTextButton;

    public MatTextField(Context context) {
        this(context, null);
    }

    public MatTextField(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attaches the layout to this view; the two ids looked up below must exist in it.
        LayoutInflater.from(context).inflate(R.layout.view_mat_text_field, this, true);
        inputView = findViewById(R.id.mat_text_field_input);
        rightTextButton = findViewById(R.id.mat_text_field_button);
        // Lets the parent tint the input's underline and hint for errors and adjust the caption
        // padding.
        setEditText(inputView);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MatTextField);
        inputView.setHint(a.getString(R.styleable.MatTextField_android_hint));
        // Falls back to plain text when android:inputType is not given.
        inputView.setInputType(a.getInt(R.styleable.MatTextField_android_inputType, InputType.TYPE_CLASS_TEXT));
        String buttonText = a.getString(R.styleable.MatTextField_mtf_buttonText);
        // Recycled right after the last read; the button text is kept in a local for use
        // afterwards.
        a.recycle();
        rightTextButton.setText(buttonText);
        // An absent or empty mtf_buttonText hides the button.
        rightTextButton.setVisibility(TextUtils.isEmpty(buttonText) ? GONE : VISIBLE);
    }

    /** The text as typed; never null. */
    public String getTextValue() {
        return inputView.getText().toString();
    }

    public void setTextValue(CharSequence text) {
        inputView.setText(text);
    }

    public void addInputWatcher(TextWatcher watcher) {
        inputView.addTextChangedListener(watcher);
    }

    public void removeInputWatcher(TextWatcher watcher) {
        inputView.removeTextChangedListener(watcher);
    }

    public TextView getRightTextButtonView() {
        return rightTextButton;
    }

    public void setRightTextButtonClickListener(View.OnClickListener listener) {
        // Shows the button even when no button text was set.
        rightTextButton.setVisibility(VISIBLE);
        rightTextButton.setOnClickListener(listener);
    }

    public void focusInput() {
        inputView.requestFocus();
        // Puts the cursor after the last character.
        inputView.setSelection(inputView.length());
    }
}
