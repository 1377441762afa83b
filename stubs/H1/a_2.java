/*
 * Stand-in: ACRA's background-executor thread factory (acra-core; an R8 lambda class under the
 * obfuscated name H1.a_2): each thread it makes carries the executor's thread name.
 */
package H1;

import java.util.concurrent.ThreadFactory;

public final class a_2 implements ThreadFactory {
    public final Object owner;
    public final String name;

    public a_2(Object owner, String name) {
        this.owner = owner;
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, name);
    }
}
