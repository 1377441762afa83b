/*
 * Declares an empty public class with only the implicit default constructor.
 */
package ru.meldator.caltalio.journal;

public class SyncResponse {}
