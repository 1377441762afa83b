package ru.meldator.vipnetandroidclient.upgrade;

/** A state of an app update being installed, as the update manager reports it to the screens. */
public interface BaseInstallStatus {
}
