/*
 * Stores rollout-center state in the private SharedPreferences file "RocPreferences". The data
 * covers the server, the auth server and tenant, the auth token with its expiration and auth
 * state, and the DST request data (state, node name, location, password, request id and countdown
 * start). Getters return "" or 0 for missing keys, except the countdown start, which defaults to
 * the current time. Every write uses apply(): the change can be read back at once from memory and
 * is saved to disk in the background. The clear methods remove the auth group or the DST group on
 * its own, or remove everything.
 */
package ru.meldator.vipnetandroidclient.roc.v2;

import android.content.Context;
import android.content.SharedPreferences;

import app.roc.auth.AuthState;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroidclient.main.Utils;

public class RocPrefs {
	public static final String NAME = "RocPreferences";
	public static final String ROC_SERVER_PREF = "rocServer";
	public static final String AUTH_STATE_PREF = "authState";
	public static final String AUTH_SERVER_PREF = "authServer";
	public static final String TENANT_PREF = "tenant";
	/**
	 * The auth token is stored under "tokenServer"; putAuthTokenData and setAuthToken write that
	 * literal, so it must stay equal to this constant.
	 */
	public static final String AUTH_TOKEN_PREF = "tokenServer";
	public static final String TOKEN_EXPIRATION_PREF = "tokenExpiration";
	public static final String DST_STATE_PREF = "dstState";
	public static final String DST_NODE_NAME_PREF = "dstNodeName";
	public static final String DST_LOCATION_PREF = "dstLocation";
	public static final String DST_PASSWORD_PREF = "dstPassword";
	public static final String DST_REQUEST_ID_PREF = "dstRequestId";
	public static final String PSW_COUNTDOWN_START_SEC_PREF = "pswCountdownStartSec";
	private static final Logger L = LoggerFactory.getLogger(RocPrefs.class);

	private final SharedPreferences preferences;

	public RocPrefs(Context context){

		preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	/**
	 * This also removes the server, auth server and tenant, unlike the group-specific clear
	 * methods below.
	 */
	public void clearAll(){
		L.trace( "clearAll" );
		preferences
				.edit()
				.clear()
				.apply();
	}

	/**
	 * Keeps the server, auth server and tenant, so a new login can reuse them.
	 */
	public void clearAuthData(){
		L.trace( "clearAuthData" );
		preferences
				.edit()
				.remove(AUTH_TOKEN_PREF)
				.remove(TOKEN_EXPIRATION_PREF)
				.remove(AUTH_STATE_PREF)
				.apply();
	}

	/**
	 * After these removals getDstState reads 0, so isRocInstallationActive becomes false; the
	 * trace below confirms the state.
	 */
	public void clearDstData(){
		L.trace( "clearDstData" );
		preferences
				.edit()
				.remove(DST_STATE_PREF)
				.remove(DST_LOCATION_PREF)
				.remove(DST_PASSWORD_PREF)
				.remove(DST_REQUEST_ID_PREF)
				.remove(PSW_COUNTDOWN_START_SEC_PREF)
				.remove(DST_NODE_NAME_PREF)
				.apply();
		L.trace( "dstState -> {}", getDstState() );
	}

	/**
	 * Only the server and the DST state are included, one "key=value" line each.
	 */
	public String dump(){
		StringBuilder buf = new StringBuilder();
		buf
				.append("rocServer=")
				.append( getRocServer() )
				.append("\n");

		buf
				.append("dstState=")
				.append( getDstState() )
				.append("\n");

		return buf.toString();
	}

	public String getAuthServer() {
		return preferences.getString( AUTH_SERVER_PREF, "");
	}

	public AuthState getAuthState() {
		// The state is stored as an enum ordinal, so reordering AuthState constants changes what
		// saved values mean. A missing key reads as 0, which is the first constant, and an ordinal
		// with no matching constant throws.
		int orderState = preferences.getInt( AUTH_STATE_PREF, 0);
		L.trace( "getAuthState -> {}", orderState );
		for (AuthState as: AuthState.values()
		) {
			if (orderState == as.ordinal()){
				return as;
			}
		}
		throw new IllegalArgumentException("Unknown auth State: " + orderState);
	}

	public String getAuthToken()
	{
		return this.preferences.getString( AUTH_TOKEN_PREF, "" );
	}

	public String getAuthToken(String dstRocServer)
	{
		// Returns null when the stored server differs from the one asked for. When it matches, the
		// stored token is returned, or "" if none has been saved.
		if (!getRocServer().equals( dstRocServer ))
		{
			return null;
		}

		return getAuthToken();
	}

	public String getDstLocation() {
		return preferences.getString( DST_LOCATION_PREF, "");
	}

	public String getDstPassword() {
		return this.preferences.getString( DST_PASSWORD_PREF, "");
	}

	public String getDstRequestId() {
		return preferences.getString( DST_REQUEST_ID_PREF, "");
	}

	public int getDstState() {
		int dstState = preferences.getInt( DST_STATE_PREF, 0);
		L.trace( "getDstState -> {}", dstState );
		return dstState;
	}

	public String getNodeName() {
		String nodeName = preferences.getString( DST_NODE_NAME_PREF, "" );
		L.trace( "getNodeName -> {}", nodeName );
		return nodeName;
	}

	public long getPswCountdownStartSec() {
		// A missing value reads as the current time, so a countdown that was never started looks
		// as if it started just now.
		return preferences.getLong(PSW_COUNTDOWN_START_SEC_PREF, Utils.currentTimeSec());
	}

	public String getRocServer(){

		return preferences.getString( ROC_SERVER_PREF, "");
	}

	public String getTenant(){
		return preferences.getString( TENANT_PREF, "");
	}

	public long getTokenExpiration() {
		return preferences.getLong( TOKEN_EXPIRATION_PREF, 0);
	}

	/**
	 * Any non-zero DST state counts as an installation in progress; a missing key reads as 0.
	 */
	public boolean isRocInstallationActive() {
		return getDstState() != 0;
	}

	public void putAuthServerData(String newAuthServer, String newTenant) {
		preferences
				.edit()
				.putString( AUTH_SERVER_PREF, newAuthServer )
				.putString( TENANT_PREF, newTenant )
				.apply();
	}

	/**
	 * The token and its expiration are written in one edit, so they are applied together.
	 */
	public void putAuthTokenData(String newAuthToken, long newExpiration) {
		preferences
				.edit()
				.putString( "tokenServer", newAuthToken)
				.putLong( TOKEN_EXPIRATION_PREF, newExpiration)
				.apply();
	}

	public void putDstRequestData(String newPassword, String newRequestId) {
		preferences
				.edit()
				.putString( DST_PASSWORD_PREF, newPassword)
				.putString( DST_REQUEST_ID_PREF, newRequestId)
				.apply();
	}

	public void setAuthServer(String newAuthServer) {
		preferences
				.edit()
				.putString( AUTH_SERVER_PREF, newAuthServer)
				.apply();
	}

	public void setAuthState(AuthState newState) {
		L.trace( "setAuthState {}", newState );
		// Only the ordinal is saved; getAuthState maps it back to the constant.
		preferences
				.edit()
				.putInt(AUTH_STATE_PREF, newState.ordinal())
				.apply();
	}

	public void setAuthToken(String newAuthToken){
		preferences
				.edit()
				.putString( "tokenServer", newAuthToken)
				.apply();
	}

	public void setDstLocation(String newDstLocation) {
		preferences
				.edit()
				.putString( DST_LOCATION_PREF, newDstLocation)
				.apply();
	}

	public void setDstPassword(String newDstPassword) {
		preferences
				.edit()
				.putString( DST_PASSWORD_PREF, newDstPassword)
				.apply();
	}

	public void setDstRequestId(String newDstRequestId) {
		preferences
				.edit()
				.putString( DST_REQUEST_ID_PREF, newDstRequestId)
				.apply();
	}

	public void setDstState(int newDstState) {
		L.trace( "setDstState {}", newDstState);
		preferences
				.edit()
				.putInt(DST_STATE_PREF, newDstState)
				.apply();
	}

	public void setNodeName(String nodeName) {
		L.trace("setNodeName {}", nodeName);
		preferences
				.edit()
				.putString( DST_NODE_NAME_PREF, nodeName )
				.apply();
	}

	public void setPswCountdownStartSec(long newValue) {
		// A zero or negative value removes the key, so getPswCountdownStartSec then falls back to
		// the current time.
		if (newValue <= 0) {
			preferences.edit().remove(PSW_COUNTDOWN_START_SEC_PREF).apply();
		}
		else {
			preferences
					.edit()
					.putLong(PSW_COUNTDOWN_START_SEC_PREF, newValue)
					.apply();
		}
	}

	public void setRocServer(String newRocServer){
		preferences
				.edit()
				.putString( ROC_SERVER_PREF, newRocServer)
				.apply();
	}

	public void setTenant(String newTenant){
		preferences
				.edit()
				.putString( TENANT_PREF, newTenant)
				.apply();
	}
	public void setTokenExpiration(long newExpiration) {
		preferences
				.edit()
				.putLong( TOKEN_EXPIRATION_PREF, newExpiration)
				.apply();
	}
}
