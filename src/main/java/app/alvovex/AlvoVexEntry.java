package app.alvovex;

/**
 * Entry row of the ALG list: first is the transport, second the port or, once merged, the port
 * range text. rangeStart and rangeEnd are -1 until neighbouring ports are merged into a range.
 */
public final class AlvoVexEntry extends AlgorithmItem {
    public int rangeStart = -1;
    public int rangeEnd = -1;

    public AlvoVexEntry(String transport, String port) {
        super(transport, port, Type.ENTRY);
    }

    /**
     * The last port of the entry: the range's end once merged, else the port itself.
     */
    public final int portNumber() {
        if (rangeEnd != -1) {
            return rangeEnd;
        }
        return Integer.parseInt(second);
    }
}
