package anim;

import android.animation.TimeInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

/** The interpolators of the text field's caption animations. */
public final class Interpolators {
    public static final TimeInterpolator FADE_INTERPOLATOR = new LinearInterpolator();
    /** Fast out, slow in. */
    public static final TimeInterpolator SLIDE_INTERPOLATOR = new PathInterpolator(0.4f, 0f, 0.2f, 1f);

    private Interpolators() {
    }
}
