package events;

/** The number of upgrades found. */
public class NewUpgradesEvent {
    public final int count;

    public NewUpgradesEvent(int count) {
        this.count = count;
    }
}
