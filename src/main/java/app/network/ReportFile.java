package app.network;

/**
 * A report entry whose text is built in memory by the subclass.
 */
public abstract class ReportFile extends Collector {

    public ReportFile(String fileName) {
        super(fileName);
    }

    public abstract String buildContent();

    @Override
    public String collect() {
        return buildContent();
    }
}
