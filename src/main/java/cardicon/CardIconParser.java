package cardicon;

import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import appcontext.AppContext;

/** The icon-font glyph of each thank-you card kind, read from assets/card_icons.json at start-up. */
public final class CardIconParser {
    private static final Map<String, String> ICONS = new HashMap<>();

    private CardIconParser() {
    }

    public static void init() {
        ICONS.clear();
        try (InputStream in = AppContext.getContext().getAssets().open("card_icons.json")) {
            JSONObject json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                ICONS.put(key, json.getString(key));
            }
        } catch (Exception e) {
            ICONS.clear();
        }
    }

    /** The glyph markup for a card kind, or null for an unknown one. */
    public static String parse(String key) {
        return key == null ? null : ICONS.get(key);
    }
}
