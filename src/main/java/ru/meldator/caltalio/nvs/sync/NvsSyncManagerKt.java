/*
 * Shared string constants: the upload_type and upload_zip_file input keys and the logs and iplogs
 * type values that NvsUploadWorker reads.
 */
package ru.meldator.caltalio.nvs.sync;

public final class NvsSyncManagerKt {
   public static final String TASK_SEND_LOGS = "logs";
   public static final String TASK_SEND_IPLOGS = "iplogs";
   public static final String UPLOAD_TYPE = "upload_type";
   public static final String UPLOAD_ZIP_FILE = "upload_zip_file";
}
