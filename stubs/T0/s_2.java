/*
 * Stand-in: a WorkManager DAO (work-runtime's androidx.work.impl.model, whose generated DAOs keep
 * their database private) under the obfuscated name T0.s_2: a = the database its queries run on.
 */
package T0;

import androidx.work.impl.WorkDatabase_Impl;

public final class s_2 {
    public final WorkDatabase_Impl a;

    public s_2(WorkDatabase_Impl database) {
        this.a = database;
    }
}
