package com.fenlarel.kits.events;

/**
 * Posted by the main screen when a tab is chosen: isReselect for a tap on the current tab; index is the tab's
 * TabType index and position its place in the tab bar (the same number while the tabs follow TabType's order).
 */
public class OnMainTabSelectEvent {
    public final boolean isReselect;
    public final int index;
    public final int position;

    public OnMainTabSelectEvent(boolean isReselect, int index, int position) {
        this.isReselect = isReselect;
        this.index = index;
        this.position = position;
    }
}
