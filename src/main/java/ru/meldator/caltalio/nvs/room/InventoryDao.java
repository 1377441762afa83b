/*
 * Storage operations for Inventory rows: removing one or all of them, reading all of them or the
 * most recent one, and inserting in bulk.
 */
package ru.meldator.caltalio.nvs.room;

import java.util.List;

public interface InventoryDao {
    void clear();

    void delete(Inventory inventory);

    List<Inventory> getAll();

    Inventory getRecent();

    void insertAll(Inventory... inventories);
}
