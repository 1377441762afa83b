/*
 * Checks and installs a key distributive through the core's key manager and turns the numeric
 * outcome into error codes. prepareDstFile must run first: it takes bytes from the task input and
 * the path from the first argument. unmergeKeys then pre-checks the path and installs the keys. On
 * success it updates credentials and the stored node id, and it drops the bytes afterwards in
 * every case. mapResultToErrors takes the returned value, clears the path, and expands each set
 * bit through errorByCode into a sorted ErrorCode array.
 */
package app.task;

import app.axml.XmlDecodeException;
import app.prefs.PrefsEditor;
import app.vpn.VpnSettings;
import app.vpn.state.ErrorCode;
import app.vpn.state.TaskState;
import app.vpn.state.VpnStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroid.core.CheckDstInfo;
import ru.meldator.vipnetandroidclient.main.Utils;

public final class KeyInstallTask extends VpnTask {
	public static final Logger log = LoggerFactory.getLogger(KeyInstallTask.class);
	// Result bits of the key distributive check/install mapped to error codes
	public static final HashMap<Long, ErrorCode> errorByCode = new HashMap<>();
	static {
		// Every key is a single-bit mask tested with & against the result, so one result can map
		// to several codes.
		errorByCode.put(0x4_0000_0000L, ErrorCode.CHECK_DST_LICENCE_NOT_SUPPORT_ERROR);

		errorByCode.put(1L, ErrorCode.CHECK_DST_LICENCE_EXPIRED_ERROR);
		errorByCode.put(2L, ErrorCode.CHECK_DST_MOBILE_TASK_NOT_FOUND_ERROR);
		errorByCode.put(4L, ErrorCode.CHECK_DST_UNMERGE_ERROR);
		errorByCode.put(8L, ErrorCode.CHECK_DST_MALFORMED_DST_ERROR);
		errorByCode.put(16L, ErrorCode.CHECK_DST_TOO_MANY_WS_ERROR);
		errorByCode.put(32L, ErrorCode.CHECK_DST_TOO_MANY_TUNNELS_ERROR);
		errorByCode.put(64L, ErrorCode.CHECK_DST_WRONG_PASSWORD_ERROR);
		errorByCode.put(128L, ErrorCode.CHECK_DST_WRONG_PARAMS_ERROR);
		errorByCode.put(256L, ErrorCode.CHECK_DST_TOO_BIG_ERROR);
		errorByCode.put(512L, ErrorCode.CHECK_DST_NO_ACCESS_IP_ERROR);

		errorByCode.put(1024L, ErrorCode.CANNOT_READ_DNS_TXT_ERROR);
		errorByCode.put(2048L, ErrorCode.DNS_NO_SERVER_FOUND_ERROR);
		errorByCode.put(4096L, ErrorCode.DNS_TOO_MANY_SERVERS_ERROR);
		errorByCode.put(8192L, ErrorCode.DNS_ZONE_NOT_FOUND_ERROR);
		errorByCode.put(16384L, ErrorCode.DNS_TOO_MANY_ZONES_ERROR);
		errorByCode.put(0x4000_0000_0000_0000L, ErrorCode.SYSTEM_ERROR);
		// The sign bit and the bit below it both map to SYSTEM_ERROR, so a result with both bits
		// set lists it twice.
		errorByCode.put(0x8000_0000_0000_0000L, ErrorCode.SYSTEM_ERROR);

		errorByCode.put(0x1_0000_0000L, ErrorCode.INVALID_CUSTOM_YAML);
		errorByCode.put(0x200_0000L, ErrorCode.CHECK_DNS_NAME_NUMBER);
		errorByCode.put(0x2000_0000_00L, ErrorCode.CHECK_DST_LOCAL_TIME_WRONG);
		errorByCode.put(0x10_0000_0000L, ErrorCode.CHECK_DST_NO_SUPPORT_TYPE_CIPHER);
		errorByCode.put(0x4000_0000_00L, ErrorCode.TOO_MANY_AUTH_SERVERS);
		errorByCode.put(0x8000_0000_00L, ErrorCode.PROFILES_KEYS_DUPLICATE);
	}

	public String dstPath;
	public byte[] dstBytes;

	@Override
	public final long unmergeKeys(ArrayList<Object> args) {
		Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
		long iplirdr = 0;
		try {
			CheckDstInfo checkDstInfo = core.getKsm().getKeysInfo(dstPath);
			// A null check result skips the pre-check entirely, and installation still proceeds.
			if (checkDstInfo != null) {
				log.info("CheckDst result: {} ({}, {}, {}/{})", checkDstInfo.getResults(), checkDstInfo.getNodeId(), checkDstInfo.getNodeName(),
						checkDstInfo.getCreationTime().toString(), checkDstInfo.getLicenseExpiryTime().toString());
				// Any nonzero check result aborts before installation and is returned unchanged
				// for mapResultToErrors to expand; the finally block still clears dstBytes.
				if (checkDstInfo.getResult() != 0) {
					core.logAudit("Pre-install key distributive control have not been passed: error " + Long.toHexString(checkDstInfo.getResult()));
					log.error("CheckDst failed before unmerge");
					return checkDstInfo.getResult();
				} else {
					core.logAudit(String.format("Pre-install key distributive control passed: [" +
							"nodeId=%s nodeName=%s privilege=%d created=%s licenseExpire=%s]",
							checkDstInfo.getNodeId(), checkDstInfo.getNodeName(), checkDstInfo.getPrivilege(),
							checkDstInfo.getCreationTime().toString(), checkDstInfo.getLicenseExpiryTime().toString()));
					PrefsEditor editor = statusStore.prefs.edit();
					// Stores the creation time's getTime value under dstCreationTime.
					editor.putLong(checkDstInfo.getCreationTime().getTime(), "dstCreationTime");
					editor.apply();
				}
			}
			// Zero from installKeys means success, the same value that mapResultToErrors turns
			// into SUCCESS.
			iplirdr = core.getKsm().installKeys(dstPath, dstBytes);
			if (iplirdr == 0) {
				core.updateCredentials(dstBytes);
				// The node id comes from the pre-check, so it is updated only when that check ran.
				if (checkDstInfo != null) {
					String nodeId = checkDstInfo.getNodeId();
					VpnSettings.log.info("Native node ID is set to {}", nodeId);
					settings.prefs.edit().putString("nodeId", nodeId).apply();
					settings.onNodeIdChanged();
				}
			}
		} finally {
			// Clearing the bytes on every exit means another unmergeKeys call needs prepareDstFile
			// to run again to supply them.
			this.dstBytes = null;
		}
		return iplirdr;
	}


	@Override
	public final ErrorCode[] mapResultToErrors(long result) {
		// The path is cleared first, whatever the result.
		this.dstPath = null;
		ArrayList<ErrorCode> list = new ArrayList<>();
		if (result == 0) {
			core.logAudit("Correct password entered for keys install");
			return new ErrorCode[]{ErrorCode.SUCCESS};
		}
		// While the task is finishing, any nonzero result is reported as plain SUCCESS and its
		// bits are not examined.
		if (state == TaskState.TASK_FINISHING) {
			list.add(ErrorCode.SUCCESS);
		} else {
			// During unmerging, 249 is reported as INCORRECT_PASSWORD alone; without this branch
			// its bits 0xF9 would match masks 1, 8, 16, 32, 64 and 128 below.
			if (statusStore.getMainStatus() == VpnStatus.UNMERGING && result == 249) {
				core.logAudit("Key install error: Incorrect password");
				return new ErrorCode[]{ErrorCode.INCORRECT_PASSWORD};
			}
			// Example: result 0x41 matches masks 1 and 64, yielding LICENCE_EXPIRED and
			// WRONG_PASSWORD, and each matched mask is logged and audited in hex.
			for (Long key : errorByCode.keySet()) {
				ErrorCode resError = errorByCode.get(key);
				if ((key & result) != 0) {
					String message = String.format(Locale.US, "Key install error: 0x%X", key);
					log.error(message);
					core.logAudit(message);
					list.add(resError);
				}
			}

			// A nonzero result with no known bit still yields UNMERGE_ERROR rather than an empty
			// array.
			if (list.size() == 0) {
				list.add(ErrorCode.UNMERGE_ERROR);
			}
		}

		ErrorCode[] errors = new ErrorCode[list.size()];
		list.toArray(errors);
		// HashMap iteration order is unspecified, so sorting by enum ordinal gives callers a
		// stable order; duplicates are kept.
		Arrays.sort(errors, new Comparator<ErrorCode>() {
			@Override
			public int compare(ErrorCode e1, ErrorCode e2) {
				return (e1.ordinal() < e2.ordinal()) ? -1 : (e1.ordinal() > e2.ordinal()) ? 1 : 0;
			}
		});
		return errors;
	}


	@Override
	public final ArrayList<Object> prepareDstFile() throws XmlDecodeException {
		// The bytes are set before validation, so they stay held even when the path check fails.
		dstBytes = Utils.getUTF8bytes(this.input);
		dstPath = (String) this.args.get(0);
		// args must hold a String path at index 0; a null path or one that is not a regular file
		// resets dstPath and fails with KEYS_FILE_ERROR.
		if (dstPath == null || !new File(dstPath).isFile()) {
			log.error("Dst file not found: {}", dstPath);
			dstPath = null;
			throw new XmlDecodeException(ErrorCode.KEYS_FILE_ERROR);
		}

		log.trace("DST file: {}", this.dstPath);
		return null;
	}

}
