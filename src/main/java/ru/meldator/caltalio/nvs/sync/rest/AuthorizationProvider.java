package ru.meldator.caltalio.nvs.sync.rest;

import o5.z_2;

public interface AuthorizationProvider {
    void addAuthorization(z_2 clientBuilder);
}
