package login;

/** The main screen a login leads to: the native tabs or the H5 shell. */
public enum MainMode {
    NATIVE, H5
}
