/*
 * Stand-in: datatransport's SynchronizationGuard.CriticalSection (transport-runtime; not served) under
 * the obfuscated name v1.b: execute() runs the section.
 */
package v1;

public interface b {
    Object execute();
}
