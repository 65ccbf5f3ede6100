package e3;

import m3.Account;

/** Gives the tracker the account its events belong to. */
public interface TrackerProvider {
    Account getAccount();
}
