/*
 * Checked Throwable subclass with no state, thrown when building a registrar without a phone.
 */
package ru.meldator.caltalio.regsys;

public final class PhoneAbsentException extends Throwable {
}
