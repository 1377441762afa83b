// Stand-in: Play in-app update's internal logger (com.google.android.play:app-update, not served):
// the tag it logs under.
package app.internal;

public final class TaggedLogger {
    public final String tag;

    public TaggedLogger(String tag) {
        this.tag = tag;
    }
}
