/*
 * Drives the DST rollout against a server through RocSession, turning each HTTP exchange into a
 * RocResult. The calls depend on state kept in RocPrefs, so they must run in order: requestDst
 * stores a request id, checkDstStatus polls with that id until a 302 stores a download location,
 * and loadDst downloads from that location into a file. getAuthServer caches the server it
 * obtains, and later calls return the cached value without a request. Each chain converts errors
 * into a RocResult or an empty string instead of failing, and checkResponse and reportThrowable
 * map status codes and exceptions.
 */
package ru.meldator.vipnetandroidclient.roc.v2;

import A4.f_2;

import org.apache.commons.io.FileUtils;

import app.ui.checkdst.SaveDstToFileFunction;

import app.vpn.NetworkState;
import app.vpn.VpnCore;

import android.content.Context;
import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;

import e4.b;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Response;

import ru.meldator.vipnetandroidclient.main.Utils;
import ru.meldator.vipnetandroidclient.provider.DispatchCallback;
import ru.meldator.vipnetandroidclient.roc.v2.model.AuthServerResponse;
import ru.meldator.vipnetandroidclient.roc.v2.model.DstResponse;

public class RollOutCenter implements RollOutCenterApi {

    /**
     * Overall limit for status polling; once it passes, the poll stream completes and the result
     * becomes ERR_REQUEST_TIMEOUT.
     */
    public static final long DST_REQUEST_TIMEOUT_SEC = 180;
    /**
     * Delay before each status poll, repeated on every round.
     */
    public static final long DST_PENDING_CHECK_TIMEOUT_SEC = 3;

    public static final long AUTH_SERVER_TIMEOUT_SEC = 5;

    /**
     * Read from a 302 reply to find where the ready DST can be downloaded.
     */
    private static final String LOCATION_HEADER = "Location";

    private static final Logger LOG = LoggerFactory.getLogger(RollOutCenter.class);

    private static final MediaType JSON = a.a_2.w("application/json; charset=UTF-8");
    private static final MediaType OCTET_STREAM = a.a_2.w("application/octet-stream");

    private VpnCore core;
    private RocPrefs rocPrefs;
    private Context context;

    public RollOutCenter(Context context, VpnCore core, RocPrefs rocPrefs) {
        this.rocPrefs = rocPrefs;
        this.core = core;
        this.context = context;
    }

    @Override
    public Single<RocResult> checkServer(final RocSession session) {
        // The single item 0 only starts the chain: it logs the server, sends a DST request,
        // classifies the response code, and turns any error into a result, so exactly one value
        // reaches singleOrError.
        return Observable.just(0)
                .doOnNext(new SessionCallbackFunction(session, 1))
                .flatMap(new SessionCallbackFunction(session, 2))
                .map(new RocCallbackFunction(this, 4))
                .onErrorReturn(new DispatchCallback(6))
                .singleOrError();
    }

    @Override
    public Single<String> getAuthServer(RocSession session) {
        String authServer = this.rocPrefs.getAuthServer();
        // A cached server skips the network; otherwise parseAuthServer stores the fetched server
        // and tenant, so the next call takes the cached branch.
        return !TextUtils.isEmpty(authServer) ? Single.just(authServer) : session.getAuthServer().toObservable().subscribeOn(f_2.c).observeOn(b.a()).timeout(AUTH_SERVER_TIMEOUT_SEC, TimeUnit.SECONDS).filter(new DispatchCallback(5)).map(new RocCallbackFunction(this, 2)).onErrorReturn(new DispatchCallback(11)).singleOrError();
    }

    @Override
    public Single<RocResult> requestDst(final RocSession session) {
        // A stored request id means a request is already pending, so another one is not sent;
        // processDstResponse writes this id.
        if (!TextUtils.isEmpty(this.rocPrefs.getDstRequestId())) {
            return Single.just(RocResult.SUCCESS);
        }
        return Observable.just(0).doOnNext(new DispatchCallback(10)).flatMap(new SessionCallbackFunction(session, 0)).map(new RocCallbackFunction(this, 4)).onErrorReturn(new RocCallbackFunction(this, 1)).singleOrError();
    }

    /**
     * Each repeat resubscribes from the start, including the 3 s delay, so polls come at least 3 s
     * apart, giving at most about 60 polls in 180 s. If the timer fires before any response passes
     * the filter, the stream is empty and defaultIfEmpty supplies ERR_REQUEST_TIMEOUT.
     */
    @Override
    public Single<RocResult> checkDstStatus(RocSession session) {
        // Polls the request status until it is no longer pending or the overall timeout expires
        return Observable.just(0).delay(DST_PENDING_CHECK_TIMEOUT_SEC, TimeUnit.SECONDS).doOnNext(new DispatchCallback(7)).flatMap(new DstFlowFunction(this, session, 0)).repeat().takeUntil(Observable.timer(DST_REQUEST_TIMEOUT_SEC, TimeUnit.SECONDS)).doOnNext(new DispatchCallback(8)).filter(new DispatchCallback(9)).take(1L).map(new RocCallbackFunction(this, 4)).defaultIfEmpty(RocResult.ERR_REQUEST_TIMEOUT).onErrorReturn(new RocCallbackFunction(this, 0)).singleOrError();
    }

    @Override
    public Single<RocResult> loadDst(RocSession session, File file) {
        return Observable.just(0).doOnNext(new DispatchCallback(12)).flatMap(new DstFlowFunction(this, session, 1)).map(new SaveDstToFileFunction(file)).onErrorReturn(new RocCallbackFunction(this, 3)).singleOrError();
    }

    RocResult handleCheckDstError(Throwable e) {
        return reportThrowable("Check DST status failed: ", e);
    }

    /**
     * Returns an empty string for an empty body or a missing server, and stores nothing in that
     * case. Only a non-empty server is saved, together with its tenant, which may be empty.
     */
    String parseAuthServer(Response<ResponseBody> response) throws IOException {
        String body = response.body().string();
        if (TextUtils.isEmpty(body)) {
            LOG.error("Got empty response for auth server obtaining");
            return "";
        }
        AuthServerResponse authResponse = AuthServerResponse.fromJson(body);
        String authServer = authResponse.getAuthServer();
        if (TextUtils.isEmpty(authServer)) {
            LOG.error("Failed to get auth server from response");
            return "";
        }
        LOG.debug("Auth server obtained: {}", authServer);
        String tenant = authResponse.getTenant();
        LOG.debug("Tenant obtained: {}", tenant);
        this.rocPrefs.putAuthServerData(authServer, tenant);
        return authServer;
    }

    ObservableSource downloadDstFlow(RocSession session) {
        String dstLocation = this.rocPrefs.getDstLocation();
        return session.downloadDst(dstLocation).toObservable();
    }

    /**
     * Classification by code: 200 with a body stores request data, and 200 without one succeeds;
     * 302 stores the Location header; 401 asks for authorization. For example, 503 falls in
     * 500–599 and gives ERR_TRY_AGAIN, as does 404; 403 gives ERR_INVALID_ROC_SERVER; and a code
     * such as 418 matches none of these and gives ERR_CRITICAL.
     */
    RocResult checkResponse(Response<ResponseBody> response) throws IOException {
        int code = response.code();
        LOG.debug("Response code: {}", Integer.valueOf(code));
        switch (code) {
            case 200:
                String body;
                ResponseBody responseBody = (ResponseBody) response.body();
                if (responseBody != null) {
                    body = responseBody.string();
                } else {
                    body = "";
                }
                if (!TextUtils.isEmpty(body)) {
                    return processDstResponse(DstResponse.fromJson(body));
                }
                LOG.debug("Got successful code with empty body");
                return RocResult.SUCCESS;
            case 302:
                String location = response.headers().get(LOCATION_HEADER);
                LOG.debug("DST is ready: {}", location);
                this.rocPrefs.setDstLocation(location);
                return RocResult.SUCCESS;
            case 401:
                LOG.debug("Authorization required for the request");
                return RocResult.UNAUTHORIZED;
        }
        LOG.error("Got response code: {}", Integer.valueOf(code));
        if ((code == 404 || (code >= 500 && code < 600))) {
            return RocResult.ERR_TRY_AGAIN;
        }
        if (code == 403) {
            return RocResult.ERR_INVALID_ROC_SERVER;
        }
        return RocResult.ERR_CRITICAL;
    }

    /**
     * Saves only the first entry of the ZIP body, since ZipInputStream reads data up to the end of
     * the current entry. An archive without entries raises IOException. On failure the stream is
     * closed, any close error is attached as suppressed, and the original error is rethrown.
     */
    public static RocResult downloadDstToFile(File file, Response<ResponseBody> response) throws IOException {
        ZipInputStream stream = new ZipInputStream(response.body().byteStream());
        try {
            ZipEntry entry = stream.getNextEntry();
            if (entry == null) {
                throw new IOException("DST archive contains no entries");
            }
            LOG.debug("DST received: {}, saving to file {}", entry.getName(), file);
            FileUtils.copyToFile(stream, file);
        } catch (Throwable e) {
            try {
                stream.close();
            } catch (Throwable closeError) {
                e.addSuppressed(closeError);
            }
            throw e;
        }
        stream.close();
        stream.close();
        LOG.debug("DST saved to file {}", file);
        return RocResult.SUCCESS;
    }

    RocResult handleLoadDstError(Throwable e) {
        return reportThrowable("Download DST failed", e);
    }

    ObservableSource pollDstStatus(RocSession session) {
        return session.getDstStatus(this.rocPrefs.getDstRequestId()).toObservable();
    }

    /**
     * Request id and masked password are stored together, and only after every check passes, so an
     * empty id or a failed mask leaves the preferences unchanged.
     */
    private RocResult processDstResponse(DstResponse response) {
        if (TextUtils.isEmpty(response.getRequestId())) {
            LOG.error("Got DST response with empty id: {}", response.getRequestId());
            return RocResult.ERR_CRITICAL;
        }
        String maskedPassword = "";
        // An empty password is stored as an empty string, which marks it as sent separately.
        if (TextUtils.isEmpty(response.getPassword())) {
            LOG.debug("Password sent separately");
        } else {
            maskedPassword = Utils.serializeStringArray(this.core.maskData(response.getPassword()));
            if (TextUtils.isEmpty(maskedPassword)) {
                LOG.error("Failed to mask password");
                return RocResult.ERR_CRITICAL;
            }
        }
        this.rocPrefs.putDstRequestData(maskedPassword, response.getRequestId());
        LOG.debug("DST requested successfully: id: {}", response.getRequestId());
        return RocResult.SUCCESS;
    }

    static ObservableSource requestDstFlow(RocSession session) {
        return session.requestDst().toObservable();
    }

    RocResult handleRequestDstError(Throwable e) {
        return reportThrowable("Request DST failed: ", e);
    }

    /**
     * The order of checks matters. An UnknownHostException is matched by the text of toString, so
     * a wrapper whose message names it also counts. With a network present it means
     * ERR_RESOLVE_FAILED, and without one it means ERR_NO_NETWORK. ConnectException is a
     * SocketException, so without a network it also ends as ERR_NO_NETWORK. SocketTimeoutException
     * is not a SocketException and is checked on its own. Anything else is ERR_CRITICAL.
     */
    private RocResult reportThrowable(String message, Throwable e) {
        RocResult result = RocResult.ERR_CRITICAL;
        if (e.toString().contains("UnknownHostException") && NetworkState.isNetworkConnected(this.context)) {
            result = RocResult.ERR_RESOLVE_FAILED;
        } else if ((e instanceof ConnectException) && NetworkState.isNetworkConnected(this.context)) {
            result = RocResult.ERR_CONNECTION_FAILED;
        } else if (e instanceof SocketTimeoutException) {
            result = RocResult.ERR_REQUEST_TIMEOUT;
        } else if (e.toString().contains("UnknownHostException") || (e instanceof SocketException)) {
            result = RocResult.ERR_NO_NETWORK;
        }
        LOG.error(message, e);
        return result;
    }


    static ObservableSource requestDstOfServer(RocSession session) {
        return session.requestDst().toObservable();
    }

    static void logCheckingServerStart(RocSession session) {
        LOG.debug("Check ROC server: {}", session.getServer());
    }

    public static String logAuthServerError(Throwable e) {
        LOG.error("Failed to obtain auth server: ", e);
        return "";
    }

    public static void logLoadingDstStart(Integer integer) {
        LOG.debug("Loading DST");
    }

    public static boolean isCodeNotAccepted(Response response) {
        return response.code() != 202;
    }

    public static void logRequestingDstStart(Integer integer) {
        LOG.debug("Requesting DST");
    }

    public static void logWaitingDstStatus(Response response) {
        LOG.debug("Waiting DST code: {}", Integer.valueOf(response.code()));
    }

    public static void logDstStatusCheck(Integer integer) {
        LOG.debug("Checking DST status");
    }

    public static boolean isStatusOk(Response response) {
        return response.code() == 200;
    }
}
