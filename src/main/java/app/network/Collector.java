package app.network;

/**
 * One entry of a report archive: its file name in the zip and the text it collects.
 */
public abstract class Collector {
    public final String name;

    public Collector(String name) {
        this.name = name;
    }

    /** The text of the entry, or null for no entry. */
    public abstract String collect() throws Exception;
}
