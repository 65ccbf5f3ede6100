package util;

/** Makes text safe for an HTTP header: characters outside printable ASCII are dropped. */
public final class HeaderValueUtils {
    private HeaderValueUtils() {
    }

    public static String normalize(String value) {
        if (value == null) return "";
        StringBuilder out = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c >= 0x20 && c < 0x7f) {
                out.append(c);
            }
        }
        return out.toString();
    }
}
