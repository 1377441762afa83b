/*
 * Single operation taking an integer request code and a byte buffer, returning an int.
 */
package ru.meldator.caltalio.regsys;

public interface RegsysIoctl {
    int regsysIoctl(int code, byte[] buffer);
}
