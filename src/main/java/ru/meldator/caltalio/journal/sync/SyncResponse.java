package ru.meldator.caltalio.journal.sync;

import com.google.gson.annotations.Expose;

import java.util.Arrays;

/**
 * Answer of the journal server to a statistics upload: the names of the tasks it asks for.
 */
public class SyncResponse {
    @Expose
    private String[] tasks;

    public String[] getTasks() {
        return tasks;
    }

    @Override
    public String toString() {
        return "SyncResponse{tasks=" + Arrays.toString(tasks) + "}";
    }
}
