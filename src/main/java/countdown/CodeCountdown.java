/*
 * Drives a send-code button through a one-minute countdown with an Android CountDownTimer: start
 * disables the button and relabels it each second, and onFinish restores it. The timer field is
 * the only state; it is set while counting and null otherwise, which is what isCounting reports.
 */
package countdown;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.fenlarel.wl.app.R;

/**
 * The 60 s countdown of a send-code button: the button is disabled and shows the seconds left,
 * then reads "send code" again and is enabled.
 */
public final class CodeCountdown {
    public static final long DURATION_MS = 60_000L;
    private CountDownTimer timer;

    public boolean isCounting() {
        return timer != null;
    }

    public void start(final TextView button, final CountdownListener listener) {
        // Stops any running countdown first, so at most one timer writes to the button.
        cancel();
        button.setEnabled(false);
        timer = new CountDownTimer(DURATION_MS, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up: 59,400 ms left shows 60, and the last tick shows 1 rather than 0.
                button.setText(button.getResources().getString(R.string.countdown_text,
                        (int) Math.ceil(millisUntilFinished / 1000.0)));
                if (listener != null) {
                    listener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                // Cleared before the listener runs, so isCounting is already false inside
                // onFinish.
                timer = null;
                button.setText(R.string.send_code_text);
                button.setEnabled(true);
                if (listener != null) {
                    listener.onFinish();
                }
            }
        }.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
