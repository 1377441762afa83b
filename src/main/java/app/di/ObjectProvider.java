package app.di;

/** A provider of the object graph (Dagger style): get() hands out the object it provides. */
public interface ObjectProvider<T> extends javax.inject.Provider<T> {
}
