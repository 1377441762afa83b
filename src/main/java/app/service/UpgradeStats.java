package app.service;

import app.util3.EventBus;

import events.NewUpgradesEvent;

/** The number of upgrades found, handed to the status screen as a sticky NewUpgradesEvent. */
public final class UpgradeStats {
    private UpgradeStats() {
    }

    public static void set(int count) {
        EventBus.getDefault().postSticky(new NewUpgradesEvent(count));
    }
}
