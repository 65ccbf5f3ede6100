/*
 * Each check returns its value when it passes, so it can be used inline, e.g. this.x =
 * requireNonNull(x). The checkNotNull variants only forward to the require ones.
 */
package utils;

/** Argument checks that throw with a formatted message. */
public final class ObjectChecks {
    private ObjectChecks() {
    }

    public static <T> T requireNonNull(T value) {
        if (value == null) throw new NullPointerException();
        return value;
    }

    public static <T> T requireNonNull(T value, String message) {
        if (value == null) throw new NullPointerException(message);
        return value;
    }

    public static <T> T requireNonNullFormatted(T value, String format, Object... args) {
        // The message is formatted only on failure, so checks that pass cost no String.format.
        if (value == null) throw new NullPointerException(String.format(format, args));
        return value;
    }

    public static <T> T checkNotNull(T value) {
        return requireNonNull(value);
    }

    public static <T> T checkNotNull(T value, String format, Object... args) {
        return requireNonNullFormatted(value, format, args);
    }

    public static <T> T checkNotNullFormatted(T value, String format, Object... args) {
        return requireNonNullFormatted(value, format, args);
    }

    public static void checkArgument(boolean condition, String format, Object... args) {
        // For example, checkArgument(n > 0, "bad %d", n) with n = 0 throws with the message "bad
        // 0".
        if (!condition) throw new IllegalArgumentException(String.format(format, args));
    }
}
