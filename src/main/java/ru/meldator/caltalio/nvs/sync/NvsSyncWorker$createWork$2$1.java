/*
 * Response step of the sync request. It reads the HTTP body as text, parses non-empty JSON into a
 * SyncResponse with the service's Gson, and hands it to the worker to apply settings and tasks. It
 * then passes the original SyncData on unchanged, so the completion step can mark that sync done.
 */
package ru.meldator.caltalio.nvs.sync;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import okhttp3.ResponseBody;

import retrofit2.Response;

import ru.meldator.caltalio.nvs.sync.rest.RestServiceGenerator;
import ru.meldator.caltalio.nvs.sync.rest.SyncResponse;

final class NvsSyncWorker$createWork$2$1 extends Lambda implements Function1 {
   final NvsSyncWorker worker;
   final SyncData syncData;

   @Override
   public Object invoke(Object value) {
      // Untyped entry point; an argument that is not a Response fails with ClassCastException.
      return invoke((Response) value);
   }

   public final SyncData invoke(Response<ResponseBody> bodyResponse) {
      ResponseBody body = bodyResponse.body();
      if (body != null) {
         String json;
         try {
            json = body.string();
         } catch (java.io.IOException e) {
            // Kotlin throws it unchecked; the Single reports it as an error, so the work retries
            throw lombok.Lombok.sneakyThrow(e);
         }
         // A null or empty body skips parsing, yet syncData is still returned, so the sync still
         // counts as sent.
         if (json.length() > 0) {
            SyncResponse response = (SyncResponse)RestServiceGenerator.INSTANCE.createGson().fromJson(json, SyncResponse.class);
            this.worker.processSyncResponse(response);
         }
      }

      return this.syncData;
   }

   public NvsSyncWorker$createWork$2$1(NvsSyncWorker worker, SyncData syncData) {
      super(1);
      this.worker = worker;
      this.syncData = syncData;
   }
}
