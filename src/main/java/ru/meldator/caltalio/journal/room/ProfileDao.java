/*
 * Declares the Profile table operations that ProfileDao_Impl carries out.
 */
package ru.meldator.caltalio.journal.room;

import java.util.List;

public interface ProfileDao {
    void clear();

    void delete(Profile profile);

    List<Profile> getAll();

    Profile getRecent();

    void insertAll(Profile... profile);
}
