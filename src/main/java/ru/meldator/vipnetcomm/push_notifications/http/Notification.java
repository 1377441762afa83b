/*
 * Request body for POST /notification. from and to hold the sender and recipient ids as
 * eight-digit hex strings, notificationType is "call" or "message", and body is passed through
 * unchanged.
 */
package ru.meldator.vipnetcomm.push_notifications.http;

class Notification {
    private String body;
    private String from;
    private String notificationType;
    private String to;

    public Notification() {
    }

    public String getBody() {
        return this.body;
    }

    public String getFrom() {
        return this.from;
    }

    public String getNotificationType() {
        return this.notificationType;
    }

    public String getTo() {
        return this.to;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    public void setTo(String to) {
        this.to = to;
    }
}
