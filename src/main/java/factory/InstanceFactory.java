package factory;

/** Makes a new instance of what it provides on every call. */
public interface InstanceFactory {
    Object create();
}
