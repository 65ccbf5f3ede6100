/*
 * Works out which barcode formats a scan Intent requests. A "SCAN_FORMATS" list takes priority
 * over "SCAN_MODE", and each known mode maps to a fixed set. The result is null when neither extra
 * yields any format.
 */
package camera;

import android.content.Intent;

import com.google.zxing.BarcodeFormat;

import java.util.EnumSet;
import java.util.Set;

/** The barcode formats a scan intent asks for: "SCAN_FORMATS" (comma list) or "SCAN_MODE"; null means all. */
public final class DecodeFormatParser {
    private static final Set<BarcodeFormat> PRODUCT_FORMATS = EnumSet.of(BarcodeFormat.UPC_A, BarcodeFormat.UPC_E,
            BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED);
    private static final Set<BarcodeFormat> ONE_D_FORMATS = EnumSet.of(BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
            BarcodeFormat.CODE_128, BarcodeFormat.ITF, BarcodeFormat.CODABAR);

    static {
        // Adds the six product formats to the five one-D ones, so ONE_D_MODE covers 11 formats.
        // PRODUCT_FORMATS is declared above, so it is already filled when this block runs.
        ONE_D_FORMATS.addAll(PRODUCT_FORMATS);
    }

    private DecodeFormatParser() {
    }

    public static Set<BarcodeFormat> parseDecodeFormats(Intent intent) {
        String formats = intent.getStringExtra("SCAN_FORMATS");
        if (formats != null) {
            Set<BarcodeFormat> result = EnumSet.noneOf(BarcodeFormat.class);
            // Splits on runs of commas or whitespace, so "QR_CODE, EAN_13" gives two names. A
            // leading separator gives an empty first name, which valueOf rejects and the loop
            // skips.
            for (String name : formats.split("[,\\s]+")) {
                try {
                    // Names must match enum constants exactly, so "qr_code" is dropped.
                    result.add(BarcodeFormat.valueOf(name.trim()));
                } catch (IllegalArgumentException ignored) {
                    // unknown format names are skipped
                }
            }
            // A list with no known name, such as "FOO", returns null without falling back to
            // SCAN_MODE.
            return result.isEmpty() ? null : result;
        }
        String mode = intent.getStringExtra("SCAN_MODE");
        if ("PRODUCT_MODE".equals(mode)) {
            // Returns a copy, so callers can change it without altering the shared constant.
            return EnumSet.copyOf(PRODUCT_FORMATS);
        } else if ("ONE_D_MODE".equals(mode)) {
            return EnumSet.copyOf(ONE_D_FORMATS);
        } else if ("QR_CODE_MODE".equals(mode)) {
            return EnumSet.of(BarcodeFormat.QR_CODE);
        } else if ("DATA_MATRIX_MODE".equals(mode)) {
            return EnumSet.of(BarcodeFormat.DATA_MATRIX);
        }
        return null;
    }
}
