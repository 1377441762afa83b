/*
 * Unchecked exception with no fields or message of its own, so callers can only tell it apart by
 * its type.
 */
package ru.meldator.caltalio.nvs.ex;

public final class RepeatSyncException extends RuntimeException {
}
