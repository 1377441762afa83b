/*
 * Push provider contract covering device type, token retrieval and topic subscription control.
 */
package ru.meldator.vipnetcomm.push_notifications;

public interface PushManager {
    String deviceType();

    String register();

    void subscribeToTopics();

    void unsubscribeToTopics();
}
