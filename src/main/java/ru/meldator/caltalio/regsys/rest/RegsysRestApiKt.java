/*
 * Named reply codes from the registration server, compared as strings: error, proceed and expired.
 */
package ru.meldator.caltalio.regsys.rest;

public final class RegsysRestApiKt {
public static final String RegsysAnswerError = "01";
public static final String RegsysAnswerProceed = "08";
public static final String RegsysAnswerExpired = "09";
}
