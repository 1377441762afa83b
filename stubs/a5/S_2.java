/*
 * Stand-in: a kotlinx-coroutines completion handler under the obfuscated name a5.S_2 (an R8-renamed
 * internal handler type): c = invoke(cause), called with the failure that completed the job.
 */
package a5;

public interface S_2 {
    void c(Throwable cause);
}
