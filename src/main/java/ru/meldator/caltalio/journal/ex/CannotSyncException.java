package ru.meldator.caltalio.journal.ex;

/**
 * Unchecked and carries no message or cause; the type itself is the whole signal.
 */
public final class CannotSyncException extends RuntimeException {
}
