/*
 * Stand-in: a completion listener registered with a Play services task (play-services-tasks
 * internals) under the obfuscated name S1.j_2; the app only removes it again.
 */
package S1;

public interface j_2 {
}
