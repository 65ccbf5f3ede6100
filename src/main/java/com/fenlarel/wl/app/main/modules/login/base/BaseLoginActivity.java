package com.fenlarel.wl.app.main.modules.login.base;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.viewbinding.ViewBinding;

import com.fenlarel.kits.baseclasses.activity.BaseViewBindingActivity;

import countdown.CodeCountdown;
import countdown.CountdownListener;
import widget.ViewClickListener;

/**
 * The account screens after the login form (second factor, company, identity, password): an input
 * watcher that re-checks the submit button, the send-code countdown and a cancel that closes.
 */
public abstract class BaseLoginActivity<VB extends ViewBinding> extends BaseViewBindingActivity<VB> {
    public final CodeCountdown countdown = new CodeCountdown();

    /** Calls onInputChanged after each edit of a watched field. */
    public final TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            onInputChanged();
        }
    };

    public final View.OnClickListener cancelClickListener = new ViewClickListener() {
        @Override
        public void onViewClick(View view) {
            toggleSoftKeyboard(false);
            finish();
        }
    };

    /** Re-checks the submit button from the fields; screens override it. */
    public void onInputChanged() {
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The submit button starts in the state the (empty or restored) fields give.
        if (hasContentView()) {
            onInputChanged();
        }
    }

    public void setButtonEnabled(View button, boolean enabled) {
        button.setEnabled(enabled);
    }

    public void setSendButtonState(TextView button, @StringRes int text, boolean enabled) {
        button.setText(getLocalizedString(text));
        setSendButtonEnabled(button, enabled);
    }

    public void setSendButtonEnabled(TextView button, boolean enabled) {
        button.setEnabled(enabled);
    }

    public boolean isCountingDown() {
        return countdown.isCounting();
    }

    public void startCountdown(TextView button, CountdownListener listener) {
        countdown.start(button, listener);
    }

    public void resetCodeButton() {
        countdown.cancel();
    }

    @Override
    public void onDestroy() {
        countdown.cancel();
        super.onDestroy();
    }
}
