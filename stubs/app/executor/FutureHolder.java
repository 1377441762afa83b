/* Stand-in: the future a library callable completes, under the name app.executor.FutureHolder
 * (a SettableFuture, see app.future.SettableFuture). */
package app.executor;

import app.future.SettableFuture;

public class FutureHolder extends SettableFuture {
}
