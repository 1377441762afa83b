/*
 * Parses fixed-width apn records into Item objects, reading either every regular file in a folder
 * whose name starts with "apn" and ends with ".txt", or a single stream. Lines come from
 * DstUtils.readDecodedLines; a line that fails to parse is logged and skipped, and the rest are
 * kept. Each lookup canonizes the requested point id and scans the items in load order. A stored
 * point id matches when it contains that canonical id, and methods returning a single result stop
 * at the first match.
 */
package ru.meldator.caltalio.dst.ap;

import org.apache.commons.io.IOCase;

import org.apache.commons.io.filefilter.AndFileFilter;
import org.apache.commons.io.filefilter.FileFileFilter;
import org.apache.commons.io.filefilter.PrefixFileFilter;
import org.apache.commons.io.filefilter.SuffixFileFilter;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.caltalio.dst.DstUtils;

public class ApnConfig {
    private static final Logger logger = LoggerFactory.getLogger("ApnConfig");

    /**
     * Information about apn item.
     */
    public class Item {
        private String taskId;
        private String pointId;
        private String name;
        private PrivilegeLevel level;

        /**
         * Column layout: characters 0-3 hold the task id, 5 the privilege code, 9-58 the name and
         * 60-68 the point id. A line shorter than 69 characters throws
         * StringIndexOutOfBoundsException, which parse catches.
         */
        public Item(String data) {
            taskId = data.substring(0, 4);

            String levelStr = data.substring(5, 6);
            switch (levelStr) {
                // A blank and "S" both mean no defined level. Only the digits 0 to 3 map to real
                // levels.
                case " ":
                case "S":
                    level = PrivilegeLevel.UNDEFINED;
                    break;
                case "0":
                    level = PrivilegeLevel.MIN;
                    break;
                case "1":
                    level = PrivilegeLevel.MEDIUM;
                    break;
                case "2":
                    level = PrivilegeLevel.MAXIMUM;
                    break;
                case "3":
                    level = PrivilegeLevel.SPECIAL;
                    break;
                default:
                    logger.warn("Unexpected privilege level '{}' for task {} point {}", levelStr, taskId, pointId);
                    level = PrivilegeLevel.UNDEFINED;
            }

            // The name is not trimmed, so it keeps its column padding, for example trailing spaces
            // up to 50 characters.
            name = data.substring(9, 59);
            pointId = DstUtils.canonizeId(data.substring(60, 69));
        }

        public static PrivilegeLevel getLevel(Item item) {
            return item.level;
        }

        public static String getName2(Item item) {
            return item.name;
        }

        public static String getPointId(Item item) {
            return item.pointId;
        }

        public static String getTaskId(Item item) {
            return item.taskId;
        }
    }

    private List<Item> items;

    public ApnConfig(File dstFolder) throws IOException {
        items = new ArrayList<Item>();

        // Name starts with "apn" and ends with ".txt", case-insensitive
        AndFileFilter nameFilter = new AndFileFilter(
                new PrefixFileFilter("apn", IOCase.INSENSITIVE),
                new SuffixFileFilter(".txt", IOCase.INSENSITIVE));
        // FileFileFilter keeps only regular files, so a directory named like apn1.txt is ignored.
        FileFilter fileFilter = (FileFilter) new AndFileFilter(FileFileFilter.INSTANCE, nameFilter);

        // listFiles returns null when dstFolder is not a directory or cannot be read. In that case
        // the config loads with no items.
        File[] apnFiles = dstFolder.listFiles(fileFilter);
        if (apnFiles != null) {
            for (File apnFile : apnFiles) {
                logger.trace("Process file {}", apnFile.getAbsolutePath());
                // parse closes each stream itself. File order is whatever listFiles returns, and
                // first-match lookups depend on that order.
                parse(new FileInputStream(apnFile));
            }
        }
    }

    public ApnConfig(InputStream inputStream) throws IOException {
        items = new ArrayList<Item>();
        parse(inputStream);
    }

    public static Logger getLogger() {
        return logger;
    }

    private void parse(InputStream inputStream) throws IOException {
        try {
            for (String line : DstUtils.readDecodedLines(inputStream)) {
                // The try block covers one line at a time, so one malformed record does not abort
                // the rest of the file.
                try {
                    Item item = new Item(line);
                    items.add(item);
                } catch (Exception e) {
                    logger.error("Can't parse string " + line, e);
                }
            }
        } finally {
            // The stream is closed even when reading fails. An error while closing is only logged,
            // so it does not hide the original exception.
            try {
                inputStream.close();
            } catch (IOException e) {
                logger.error("Error closing input stream", e);
            }
        }
    }

    public PrivilegeLevel getAppTaskPrivilegeLevel(String pointId, String appTaskId) {
        final String point = DstUtils.canonizeId(pointId);
        for (Item item : items) {
            // The point id is matched by containment and the task id exactly, so appTaskId must
            // have the same four-character form as the record, padding included.
            if (Item.getPointId(item).contains(point) && Item.getTaskId(item).equals(appTaskId))
                return Item.getLevel(item);
        }

        // UNDEFINED covers both "no matching record" and a record whose own level is undefined.
        return PrivilegeLevel.UNDEFINED;
    }

    public List<String> getAppTasksByPointId(String pointId) {
        final String point = DstUtils.canonizeId(pointId);
        ArrayList<String> appTasks = new ArrayList<>();
        for (Item item : items) {
            // Every matching record adds its task, so duplicates are kept in load order.
            if (Item.getPointId(item).contains(point))
                appTasks.add(Item.getTaskId(item));
        }

        return appTasks;
    }

    public String getName(String pointId) {
        final String point = DstUtils.canonizeId(pointId);
        for (Item item : items) {
            if (Item.getPointId(item).contains(point))
                return Item.getName2(item);
        }

        // null means that no record matches the point.
        return null;
    }
}
