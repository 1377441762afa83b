/*
 * Holds the REST client for one rollout-center server. The constructor turns the host into an
 * https base URL and builds the API through RestServiceGenerator with the given token. It also
 * creates a default Device, which requestDst sends. The other methods forward to
 * RollOutCenterRestApi and return its Singles unchanged.
 */
package ru.meldator.vipnetandroidclient.roc.v2;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.Response;

import ru.meldator.vipnetandroidclient.roc.v2.model.Device;

public class RocSession
{
	private String server;
	private RollOutCenterRestApi restApi;
	private Device device;

	public RocSession(String server, String authToken, boolean ignoreSslOptions) {
		this.server = server;
		this.restApi = RestServiceGenerator.createService(this.toUrl(server), authToken, ignoreSslOptions);
		device = Device.createDefault();
	}

	private String toUrl(String server) {
		String res = "https://" + server;
		if (!res.endsWith("/")) {
			res = res.concat("/");
		}
		return res;
	}

	public Single<Response<ResponseBody>> downloadDst(String dstId){
		return this.restApi.downloadDst(dstId);
	}
	public Single<Response<ResponseBody>> getDstStatus(String requestId){
		return this.restApi.getDstStatus(requestId);
	}
	public Single<Response<ResponseBody>> requestDst(){
		// The current device is sent, so a setDevice call before this changes the request body.
		return this.restApi.requestDst(this.device);
	}

	public Single<Response<ResponseBody>> getAuthServer(){
		return this.restApi.getAuthServer();
	}

	public Device getDevice() {
		return device;
	}

	public void setDevice(Device device) {
		this.device = device;
	}

	public String getServer() {
		return this.server;
	}
}
