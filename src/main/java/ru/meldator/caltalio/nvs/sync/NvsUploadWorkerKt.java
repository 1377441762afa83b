/*
 * The two type values that NvsUploadWorker.doWork accepts; any other type fails the upload.
 */
package ru.meldator.caltalio.nvs.sync;

public final class NvsUploadWorkerKt {
   public static final String UPLOAD_TYPE_LOGS = "logs";
   public static final String UPLOAD_TYPE_IPLOGS = "iplogs";
}
