package ru.meldator.caltalio.dst.ap;

import app.vpn.util.VpnEnumUtils;

import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Base class for access point objects.
 * Holds the validated identifier and the task list.
 */
public class Id {
    /**
     * Item in filter rules.
     */
    public class TaskItem {
        public int task;
        public boolean flag;
        public char authorities;

        public TaskItem(int task, boolean flag, char authorities) {
            this.task = task;
            this.flag = flag;
            this.authorities = authorities;
        }
    }

    /**
     * An id must be "0x" followed by exactly eight lowercase hex digits, e.g. "0x1a2b3c4d".
     * Uppercase digits fail the check.
     */
    private static final Pattern ID_VALIDATION_REGEX = Pattern.compile("^0x[0-9a-f]{8}$");

    public Id(String id) {
        if (!validate(id)) {
            throw new IllegalArgumentException(VpnEnumUtils.concatStrings("Invalid id: ", id));
        }
        this.id = id;
    }

    private String id;
    protected List<TaskItem> tasks;

    public static boolean validate(String id) {
        return ID_VALIDATION_REGEX.matcher(id).matches();
    }

    /**
     * Check filter flag for any filter item and return it.
     * @return true if any filter item contain flag, otherwise returns false.
     */
    public boolean IsFilter() {
        for (TaskItem task : getTasks()) {
            if (task.flag)
                return true;
        }
        return false;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns an empty list instead of null while tasks is unset.
     */
    public List<TaskItem> getTasks() {
        if (tasks == null)
            return Collections.emptyList();
        return tasks;
    }
}
