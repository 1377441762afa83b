package hash;

/** The certified hash ("ST-256"), computed by the native crypto library of certified builds. */
public class StHashHelper implements HashHelper {
    public static final String ALGORITHM = "ST-256";
}
