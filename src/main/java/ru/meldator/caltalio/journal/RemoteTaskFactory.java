/*
 * Declares a package-private class whose only member is a public no-argument constructor.
 */
package ru.meldator.caltalio.journal;

class RemoteTaskFactory {
    public RemoteTaskFactory() {}
}
