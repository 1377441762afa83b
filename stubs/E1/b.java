/*
 * Stand-in: the Play services API client (play-services-base, not on the class path) under the
 * obfuscated name E1.b, which the client-telemetry holder only keeps.
 */
package E1;

public class b {
}
