package tabs;

/** The main screen's tabs, in tab-bar order (index = position). */
public enum TabType {
    HOME(0),
    COLLEAGUE(1),
    MY(2);

    public final int index;

    TabType(int index) {
        this.index = index;
    }
}
