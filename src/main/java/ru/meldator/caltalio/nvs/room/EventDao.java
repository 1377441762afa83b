package ru.meldator.caltalio.nvs.room;

import java.util.List;

public interface EventDao {
    void clear();

    /** Deletes all events older than the most recent event with the given key. */
    void clearBeforeLast(String key);

    /** Deletes the given number of oldest events. */
    void clearFirst(int count);

    void delete(Event event);

    List<Event> getAll();

    int getCount();

    List<Event> getPending();

    void insertAll(Event... events);

    void update(Event event);

    /**
     * Flags every listed event as sent and stores it. An empty list changes nothing.
     */
    void updateSent(List<Event> events);

    final class DefaultImpls {
        /**
         * Sets the flag on the caller's objects before writing, so they show the new state even if
         * a later write fails.
         */
        public static void updateSent(EventDao dao, List<Event> events) {
            for (Event event : events) {
                event.setSent(true);
                dao.update(event);
            }
        }
    }
}
