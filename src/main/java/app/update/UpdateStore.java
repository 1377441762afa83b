package app.update;

/** A store the app can be updated from (PlayStoreUpdateStore). */
public interface UpdateStore {
}
