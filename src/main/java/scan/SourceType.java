package scan;

/** Where a scan request came from, which decides what happens with the decoded code. */
public enum SourceType {
    NATIVE_APP_INTENT,
    PRODUCT_SEARCH_LINK,
    ZXING_LINK,
    NONE
}
