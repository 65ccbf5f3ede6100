package com.fenlarel.wl.app.main.modules.home.v2;

/** What the user card is told along with its data. */
public final class UserCardActions {
    private UserCardActions() {
    }

    public interface Listener extends ServiceDurationFormatter.Options {
    }
}
