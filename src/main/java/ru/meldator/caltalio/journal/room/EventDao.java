package ru.meldator.caltalio.journal.room;

import java.util.Date;
import java.util.List;

public interface EventDao {
    void clear();

    /**
     * Removes the given number of oldest rows (lowest uids).
     */
    void clearFirst(int count);

    /**
     * Removes every row older than the newest row with the given key; nothing when no row has it.
     */
    void clearBeforeLast(String key);

    List<Event> getAll();

    /**
     * Rows whose time is later than the given one, oldest first.
     */
    List<Event> getAllAfter(Date from);

    int getCount();

    void insertAll(Event... event);
}
