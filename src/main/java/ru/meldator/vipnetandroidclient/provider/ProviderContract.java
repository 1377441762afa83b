/*
 * Builds the content provider's authority and one content URI per table as static constants. Each
 * URI is the shared prefix plus a path name. ALL_URIS gathers ten of them for callers that act on
 * every table.
 */
package ru.meldator.vipnetandroidclient.provider;

import android.net.Uri;

import java.util.Arrays;
import java.util.List;

import app.vpn.util.VpnEnumUtils;

public abstract class ProviderContract {
    public static final String AUTHORITY;
    public static final List ALL_URIS;
    public static final Uri ALG_SETTINGS_URI;
    public static final Uri CLIENT_INFO_URI;
    public static final Uri CRYPTO_URI;
    public static final Uri DB_INFO_URI;
    public static final Uri NODE_INFO_URI;
    public static final Uri NODE_TASK_URI;
    public static final Uri NODE_TUNNELS_URI;
    public static final Uri USERS_URI;
    public static final Uri USER_RELATED_NODES_URI;

    static {
        // The authority is the base name plus ".provider". The same authority is part of every URI
        // below.
        String concat = "ru.caltalio.client".concat(".provider");
        AUTHORITY = concat;
        // m is the common prefix that each table's path name is appended to.
        String m = VpnEnumUtils.concatThree("content://", concat, "/");
        Uri parse = Uri.parse(m + "DbInfo");
        DB_INFO_URI = parse;
        Uri parse2 = Uri.parse(m + "ClientInfo");
        CLIENT_INFO_URI = parse2;
        Uri parse3 = Uri.parse(m + "NodeInfo");
        NODE_INFO_URI = parse3;
        Uri parse4 = Uri.parse(m + "NodeTask");
        NODE_TASK_URI = parse4;
        Uri parse5 = Uri.parse(m + "NodeTunnels");
        NODE_TUNNELS_URI = parse5;
        Uri parse6 = Uri.parse(m + "NodeInfo_NodeTask");
        Uri parse7 = Uri.parse(m + "AlvoVex");
        ALG_SETTINGS_URI = parse7;
        Uri parse8 = Uri.parse(m + "Crypto");
        CRYPTO_URI = parse8;
        Uri parse9 = Uri.parse(m + "ClientParams");
        Uri parse10 = Uri.parse(m + "Users");
        USERS_URI = parse10;
        Uri parse11 = Uri.parse(m + "UserRelatedNodes");
        USER_RELATED_NODES_URI = parse11;
        // ClientParams appears here without a field of its own. Arrays.asList is fixed-size, so
        // adding to or removing from ALL_URIS throws UnsupportedOperationException.
        ALL_URIS = Arrays.asList(DB_INFO_URI, CLIENT_INFO_URI, NODE_INFO_URI, NODE_TASK_URI, NODE_TUNNELS_URI, ALG_SETTINGS_URI, CRYPTO_URI, parse9, USERS_URI, USER_RELATED_NODES_URI);
    }
}
