package app.network;

/**
 * A named entry that collects no text, so the archive gets no entry for it (kind 1: the ROC
 * preferences, which are not copied; kind 0: the Knox marker).
 */
public class EmptyLogSource extends ReportFile {
    public final int kind;

    public EmptyLogSource(String name, int kind) {
        super(name);
        this.kind = kind;
    }

    @Override
    public String buildContent() {
        return "";
    }
}
