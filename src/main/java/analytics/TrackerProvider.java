package analytics;

import session.Account;

/** Gives the tracker the account its events belong to. */
public interface TrackerProvider {
    Account getAccount();
}
