package events;

/** A profile changed its state. */
public class ProfileStateEvent {
    public final String profileId;

    public ProfileStateEvent(String profileId) {
        this.profileId = profileId;
    }
}
