package ru.meldator.vipnetandroidclient.provider.status.room;

/**
 * The row of the client status table (client_status_info): the client's status as the status
 * database publishes it. There is one row, id 1.
 */
public final class ClientStatusInfo {
    public long id;
    public String status;

    public ClientStatusInfo(long id, String status) {
        this.id = id;
        this.status = status;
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
        return "ClientStatusInfo(id=" + id + ", status=" + status + ")";
    }
}
