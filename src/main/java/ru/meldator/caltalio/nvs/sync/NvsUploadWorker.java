/*
 * Uploads a zip file named in the work input to the monitoring server as a multipart form part.
 * doWork checks in turn that the file exists, that the type is logs or iplogs, and that a node id
 * and server URL are set. The first failed check returns Failure, with no retry. The upload call
 * blocks the worker thread. Any exception switches a VPN URL to the open one and returns Retry,
 * keeping the file; success deletes the file through cleanUp.
 */
package ru.meldator.caltalio.nvs.sync;

import kotlin.jvm.internal.Intrinsics;

import text.TextUtils;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import http.FileRequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import media.MediaCompanion;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.caltalio.nvs.sync.rest.MonitoringServer;
import ru.meldator.caltalio.nvs.sync.rest.MonitoringServerRestApi;

import app.database.DbUtils;

public final class NvsUploadWorker extends Worker {
   private final Logger logger;
   /**
    * Set by doWork before any other use and read by cleanUp.
    */
   private File uploadingFile;
   private final SimpleDateFormat dateFormat;

   public NvsUploadWorker(Context appContext, WorkerParameters workerParams) {
      super(appContext, workerParams);
      this.logger = LoggerFactory.getLogger("NvsUploadWorker");
      // Locale.US keeps the timestamp in ASCII digits whatever the device locale, so generated
      // file names have the same form on every device.
      this.dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US);
   }

   @Override
   public Result doWork() {
      String zipPath = this.getInputData().getString("upload_zip_file");
      String path = zipPath;
      String type = "";
      // A missing path becomes the empty string, whose File does not exist, so the work ends with
      // Failure instead of throwing.
      if (zipPath == null) {
         path = type;
      }

      this.uploadingFile = new File(path);
      if (!this.uploadingFile.exists()) {
         this.logger.error("File not exist, uploading cancelled: {}", this.uploadingFile.getAbsolutePath());
         return new Result.Failure();
      } else {
         String typeInput = this.getInputData().getString("upload_type");
         if (typeInput != null) {
            type = typeInput;
         }

         // A missing type is also the empty string, so it fails here as unknown.
         if (!type.equals("logs") && !type.equals("iplogs")) {
            this.logger.error("Unknown type '{}', uploading cancelled", type);
            return new Result.Failure();
         } else {
            MonitoringServer server = MonitoringServer.INSTANCE;
            String nodeId = server.getNodeId();
            if (TextUtils.isNullOrEmpty(nodeId)) {
               this.logger.error("Missing current nodeId, uploading cancelled");
               return new Result.Failure();
            } else if (TextUtils.isNullOrEmpty(server.getUrl())) {
               this.logger.error("Missing url, uploading cancelled");
               return new Result.Failure();
            } else {
               MediaType mediaType = MediaCompanion.parse("multipart/form-data");
               FileRequestBody requestBody = new FileRequestBody(mediaType, this.uploadingFile, 0);
               DateFormat format = this.dateFormat;
               long lastModified = this.uploadingFile.lastModified();
               StringBuilder nameBuilder = new StringBuilder();
               nameBuilder.append(type);
               nameBuilder.append("_");
               nameBuilder.append(nodeId);
               nameBuilder.append("_client_android_");
               // For type iplogs and node id n7, the name is iplogs_n7_client_android_ followed by
               // the file's modification time in the pattern above and then .zip.
               nameBuilder.append(format.format(new Date(lastModified)));
               nameBuilder.append(".zip");
               String fileName = nameBuilder.toString();
               Logger logger = this.logger;
               logger.debug("Uploading {} as {}", this.uploadingFile, fileName);
               MultipartBody.Part part = DbUtils.createFormPart(fileName, requestBody);
               MonitoringServerRestApi api = server.createRestApi();

               try {
                  // blockingGet waits for the result on the worker thread; any exception it raises
                  // leads to the retry path below.
                  ResponseBody response = (ResponseBody) api.upload(type, server.getDeviceId(), part).blockingGet();
                  logger.debug("Upload response: {}", response);
               } catch (Exception e) {
                  logger.error("Upload error, scheduling retry...", e);
                  MonitoringServer openServer = MonitoringServer.INSTANCE;
                  // Fall back to the open address when the VPN address is unreachable
                  if (Intrinsics.areEqual(openServer.getUrl(), openServer.getVpnUrl())) {
                     openServer.selectOpenUrl();
                  }

                  // The zip is left in place so the retried work can upload it again.
                  return new Result.Retry();
               }

               logger.debug("Upload complete");
               this.cleanUp();
               return new Result.Success();
            }
         }
      }
   }

   private final void cleanUp() {
      File file = this.uploadingFile;
      // The deletion result is only logged; a failed delete still ends in success.
      if (file.exists()) {
         boolean deleted = this.uploadingFile.delete();
         Logger logger = this.logger;
         logger.debug("Delete {}, result={}", this.uploadingFile, Boolean.valueOf(deleted));
      }

   }
}
