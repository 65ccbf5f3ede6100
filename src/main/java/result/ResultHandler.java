package result;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.zxing.Result;

/** What the scanner shows for a decoded code, and its default action: a web address opens in the browser. */
public class ResultHandler {
    public static final int BUTTON_OPEN_URL = 0;

    private final Activity activity;
    private final Result result;

    public ResultHandler(Activity activity, Result result) {
        this.activity = activity;
        this.result = result;
    }

    public CharSequence getDisplayContents() {
        return result.getText() == null ? "" : result.getText();
    }

    /** The button pressed for the user by default, or null when there is none. */
    public Integer getDefaultButtonId() {
        return isUrl() ? BUTTON_OPEN_URL : null;
    }

    public void handleButtonPress(int index) {
        if (index == BUTTON_OPEN_URL && isUrl()) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(result.getText().trim())));
        }
    }

    private boolean isUrl() {
        String text = result.getText() == null ? "" : result.getText().trim().toLowerCase();
        return text.startsWith("http://") || text.startsWith("https://");
    }
}
