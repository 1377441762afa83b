package ru.meldator.vipnetandroidclient.provider.status.room;

/**
 * The row of the extra info table (extra_info): the push (Firebase Messaging) token of the client.
 * There is one row, id 1.
 */
public final class ExtraInfo {
    public long id;
    public String firebaseMessagingToken;

    public ExtraInfo(long id, String firebaseMessagingToken) {
        this.id = id;
        this.firebaseMessagingToken = firebaseMessagingToken;
    }

    public ExtraInfo(String firebaseMessagingToken) {
        this(1L, firebaseMessagingToken);
    }

    public long getId() {
        return id;
    }

    public String getFirebaseMessagingToken() {
        return firebaseMessagingToken;
    }

    public void setFirebaseMessagingToken(String firebaseMessagingToken) {
        this.firebaseMessagingToken = firebaseMessagingToken;
    }

    @Override
    public String toString() {
        return "ExtraInfo(id=" + id + ", firebaseMessagingToken=" + firebaseMessagingToken + ")";
    }
}
