package y6;

/** How a forgotten password is recovered. */
public enum RetrieveType {
    SMS, EMAIL
}
