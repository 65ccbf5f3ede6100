package popupanim;

/** Interpolates the shadow behind a popup from fully transparent to the shadow colour. */
public class BackgroundColorEvaluator {
    public static final int DEFAULT_SHADOW_COLOR = 0x7F000000;

    private final int endColor;

    public BackgroundColorEvaluator() {
        this(DEFAULT_SHADOW_COLOR);
    }

    public BackgroundColorEvaluator(int endColor) {
        this.endColor = endColor;
    }

    /** fraction 0 gives transparent, 1 gives the shadow colour; values outside [0, 1] are clamped. */
    public int evaluate(float fraction) {
        float clamped = Math.max(0f, Math.min(1f, fraction));
        int alpha = Math.round((endColor >>> 24) * clamped);
        return (alpha << 24) | (endColor & 0x00FFFFFF);
    }
}
