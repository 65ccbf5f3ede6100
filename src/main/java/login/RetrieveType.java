package login;

/** How a forgotten password is recovered. */
public enum RetrieveType {
    SMS, EMAIL
}
