/*
 * Send step of the sync chain, given the SyncData built by startSync. It logs the target URL and
 * payload and posts the payload with the device id through sendClientStatistics. It then attaches
 * the response step, so the resulting operation yields the same SyncData. The static helpers cast
 * a function's result to SyncData.
 */
package ru.meldator.caltalio.nvs.sync;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import rx.SingleWork;
import io.reactivex.Single;

import okhttp3.ResponseBody;

import single.SubscribeOp;

import retrofit2.Response;

import ru.meldator.caltalio.nvs.sync.rest.MonitoringServer;

final class NvsSyncWorker$createWork$2 extends Lambda implements Function1 {
   final NvsSyncWorker worker;

   @Override
   public Object invoke(Object value) {
      return invoke((SyncData) value);
   }

   public final SingleWork invoke(SyncData syncData) {
      MonitoringServer server = MonitoringServer.INSTANCE;
      String url = server.getUrl();
      this.worker.logger.warn("Monitoring sync to {}\n{}", url, syncData.getData());
      Single<Response<ResponseBody>> request = server.createRestApi().sendClientStatistics(server.getDeviceId(), syncData.getData());
      // The response step keeps a reference to syncData, so the value survives the network round
      // trip and reaches completeSync.
      NvsSyncWorker$createWork$2$1 responseFunction = new NvsSyncWorker$createWork$2$1(this.worker, syncData);
      SyncCallbackAdapter adapter = new SyncCallbackAdapter(0, responseFunction);
      SubscribeOp operation = new SubscribeOp(request, adapter, 1);
      return operation;
   }

   public NvsSyncWorker$createWork$2(NvsSyncWorker worker) {
      super(1);
      this.worker = worker;
   }

   public static SyncData applySyncDataMapper(Function1 function, Object value) {
      return invokeSyncDataMapper(function, value);
   }

   private static final SyncData invokeSyncDataMapper(Function1 function, Object value) {
      // Throws ClassCastException if the function returns something other than SyncData.
      return (SyncData) function.invoke(value);
   }
}
