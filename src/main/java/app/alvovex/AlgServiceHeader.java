package app.alvovex;

/**
 * Header row of one ALG service: first is the service name.
 */
public final class AlgServiceHeader extends AlgorithmItem {
    public AlgServiceHeader(String serviceName, String second) {
        super(serviceName, second, Type.HEADER);
    }
}
