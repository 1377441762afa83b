/*
 * Receiver with no behaviour beyond what LoggingReceiver provides.
 */
package ru.meldator.vipnetandroidclient.broadcast;

import app.axml.LoggingReceiver;

public class NoRootReceiver extends LoggingReceiver {}
