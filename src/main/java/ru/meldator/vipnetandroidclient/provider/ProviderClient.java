package ru.meldator.vipnetandroidclient.provider;

/** The client of the app's providers that the dependency graph hands to a Client. */
public final class ProviderClient {
}
