package hash;

/**
 * The certified hash ("ST-256"), computed by the crypto library of certified builds; this build
 * is not certified and does not carry it.
 */
public class StHashHelper implements HashHelper {
    public static final String ALGORITHM = "ST-256";

    @Override
    public String digest(byte[] data) {
        throw new IllegalStateException(ALGORITHM + " is computed by the certified crypto library, which this build does not carry");
    }
}
