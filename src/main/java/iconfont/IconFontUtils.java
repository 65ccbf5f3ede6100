package iconfont;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns icon-font codes into the glyph text an IconFontTextView shows: a bare code ("e604"), an HTML entity
 * ("&#xe604;") or a Java escape ("\ue604"), alone or inside a text.
 */
public final class IconFontUtils {
    private static final Pattern ENTITY = Pattern.compile("&#x([0-9a-fA-F]{1,6});?");
    private static final Pattern ESCAPE = Pattern.compile("\\\\u([0-9a-fA-F]{4})");
    private static final Pattern BARE = Pattern.compile("(?:0x|u\\+)?([0-9a-fA-F]{4,5})", Pattern.CASE_INSENSITIVE);

    private IconFontUtils() {
    }

    /** A text with its codes replaced by glyphs; a bare code is one glyph; null gives "". */
    public static String parse(String text) {
        if (text == null) return "";
        String trimmed = text.trim();
        if (BARE.matcher(trimmed).matches()) {
            return parseHexCode(trimmed);
        }
        return replace(ESCAPE, parseHtmlEntity(text));
    }

    public static String toIconText(String text) {
        return parse(text);
    }

    public static String format(String text) {
        return parse(text);
    }

    public static String parseIcons(String text) {
        return parse(text);
    }

    /** One code ("e604", "&#xe604", "\ue604", "0xe604") as its glyph; "" when it is no code. */
    public static String parseHexCode(String code) {
        if (code == null) return "";
        String hex = code.trim().replace("&#x", "").replace(";", "").replace("\\u", "");
        if (hex.regionMatches(true, 0, "0x", 0, 2) || hex.regionMatches(true, 0, "u+", 0, 2)) {
            hex = hex.substring(2);
        }
        try {
            return new String(Character.toChars(Integer.parseInt(hex, 16)));
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    /** Replaces each "&#x...;" entity of a text by its glyph. */
    public static String parseHtmlEntity(String text) {
        if (text == null) return "";
        return replace(ENTITY, text);
    }

    private static String replace(Pattern pattern, String text) {
        Matcher m = pattern.matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(out, Matcher.quoteReplacement(
                    new String(Character.toChars(Integer.parseInt(m.group(1), 16)))));
        }
        m.appendTail(out);
        return out.toString();
    }
}
