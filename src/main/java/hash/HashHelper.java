package hash;

/** A hash algorithm the app can use for its checksums. */
public interface HashHelper {
}
