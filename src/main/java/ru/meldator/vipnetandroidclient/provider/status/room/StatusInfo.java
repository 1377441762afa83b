package ru.meldator.vipnetandroidclient.provider.status.room;

/**
 * The row of the status table (status_info): the VPN status the status database publishes. There
 * is one row, id 1.
 */
public final class StatusInfo {
    public long id;
    public String status;

    public StatusInfo(long id, String status) {
        this.id = id;
        this.status = status;
    }

    public StatusInfo(String status) {
        this(1L, status);
    }

    public long getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "StatusInfo(id=" + id + ", status=" + status + ")";
    }
}
