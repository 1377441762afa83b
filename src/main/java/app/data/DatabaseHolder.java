package app.data;

/**
 * A holder of a database's access object: database is the database it reads (the WorkSpec DAO of
 * WorkManager's database, DispatchRunnable kind 12).
 */
public final class DatabaseHolder {
    public final Object database;

    public DatabaseHolder(Object database) {
        this.database = database;
    }
}
