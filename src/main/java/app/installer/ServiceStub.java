/*
 * Exposes one Binder endpoint that serves one of two client interface descriptors, chosen by the
 * constructor, over the same nineteen transaction codes. Every incoming transaction first passes
 * onTransact, which maps the calling uid to a package, Base64-encodes that package's first signing
 * certificate and refuses the call unless the signature lookup finds it. Only then is the call
 * passed to the handler for the stub's variant. Each handler reads its arguments from data in a
 * fixed order and acts through the host service's controller, stores and repositories. It then
 * writes a reply that starts with writeNoException and ends with a payload whose layout the client
 * must mirror exactly.
 */
package app.installer;

import app.vpn.VpnStatusStore;

import app.core.VpnController;

import app.vpn.util.VpnEnumUtils;

import app.support.AndroidUtils;

import app.vpn.state.ErrorCode;

import app.vpn.state.TaskState;

import app.vpn.state.VpnStatus;

import app.status.StatusAwaiter;

import app.status.StatusMonitor;

import app.async.AwaitableResult;

import app.async.ErrorAwaitableResult;

import app.core.VpnConfigException;

import app.config.ServiceNames;

import app.axml.PolicyMode;

import vpn.status.ClientStatus;

import vpn.status.ResultCode;

import vpn.status.CaltaLioCipherRequest;

import model.CipherRequest;

import model.ErrorInfo;

import model.UserInfo;

import vpn.tasks.IpAddresses;

import vpn.tasks.ServiceRecord;

import app.sdk.VpnStatusInfo;

import app.parcel.Preconditions;

import ru.meldator.vipnetandroidclient.provider.NodeRepository;

import android.app.Service;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;

import com.mobile.uniquePreferences.UniquePreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

import org.slf4j.Logger;

import ru.meldator.caltalio.dst.ap.PrivilegeLevel;
import ru.meldator.vipnetandroidclient.ipc.AppSign;
import ru.meldator.vipnetandroidclient.ipc.CaltaLioClientApiService;
import ru.meldator.vipnetandroidclient.ipc.VpnClientApiService;
import ru.meldator.vipnetandroidclient.main.Utils;

/**
 * Binder that is both the local object and its own IInterface, so asBinder returns this and
 * attachInterface lets a same-process caller get this instance back from the descriptor.
 */
public final class ServiceStub extends Binder implements IInterface {
	/**
	 * Base64 text of the signing certificate of the latest caller seen by onTransact; each
	 * transaction overwrites it before the signature lookup, whether or not access is then
	 * granted.
	 */
	public String cachedSign;
	/**
	 * Service that owns this stub; each handler casts it to the concrete type implied by variant,
	 * so the constructor used decides which cast succeeds.
	 */
	public final Service hostService;
	/**
	 * 0 selects the CaltaLio descriptor and handler, 1 the VpnClient ones; onTransact routes every
	 * value other than 0 to the VpnClient side.
	 */
	public final int variant;

	/**
	 * Binds the stub to the VpnClient service; the descriptor attached here must equal the one
	 * enforced and returned in onTransactVpnClient, or enforceInterface rejects tokens written by
	 * client proxies.
	 */
	public ServiceStub(VpnClientApiService service) {
		super();
		this.variant = 1;
		this.hostService = service;
		this.attachInterface(this, "com.valtavo.client.IVpnClientService");
	}

	/**
	 * Binds the stub to the CaltaLio service under the CaltaLio descriptor, which
	 * onTransactCaltaLioClient enforces and returns.
	 */
	public ServiceStub(CaltaLioClientApiService service) {
		super();
		this.variant = 0;
		this.hostService = service;
		this.attachInterface(this, "ru.meldator.caltalio.client.ICaltaLioClientService");
	}

	/**
	 * Returns the stub itself, as a local Binder that implements its own interface must.
	 */
	@Override
	public final IBinder asBinder() {
		int currentVariant = this.variant;
		return (this);
	}

	/**
	 * Handles one VpnClient transaction. It reads the arguments for the code from data, calls into
	 * the host VpnClientApiService and fills reply. It returns true when the code is handled here.
	 * Results travel as ErrorInfo or ClientStatus parcelables, each preceded by a 1 marker, which
	 * is the usual AIDL encoding of a non-null parcelable.
	 */
	public boolean onTransactVpnClient(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		// Codes 1..LAST_CALL_TRANSACTION must carry the interface token
		if (code >= 1 && code <= 16777215) {
			data.enforceInterface("com.valtavo.client.IVpnClientService");
		}
		// INTERFACE_TRANSACTION: reply with the interface descriptor
		if (code == 1598968902) {
			reply.writeString("com.valtavo.client.IVpnClientService");
			return true;
		}
		// Default user id sent by case 11 when keys are missing or the user is unknown; only a
		// successful lookup replaces it.
		long resultUserId = -1L;
		VpnClientApiService service = (VpnClientApiService) this.hostService;
		// Shared scratch value: cases 16 and 19 use it as their boolean argument, case 5 as an
		// interrupted marker, and cases 2 and 11 as a loop index. Each call runs a single case, so
		// it is 0 whenever a case starts.
		int flag = 0;
		switch (code) {
			// Copies each field of the current status snapshot into the parcelable; statusMessage
			// is first set to an empty string and then replaced with the internal status text.
			case 1: {
				Logger log = VpnClientApiService.logger;
				log.trace("Request: Get status");
				VpnStatusInfo status = service.notifications.getStatus();
				model.ClientStatus clientStatus = new model.ClientStatus();
				clientStatus.statusMessage = "";
				clientStatus.keysInstalled = status.isKeysInstalled();
				clientStatus.vpnEnabled = status.isVpnEnabled();
				clientStatus.connected = status.isConnected();
				clientStatus.inTransition = status.isInTransition();
				clientStatus.suspended = status.isSuspended();
				clientStatus.changeVpnStatusCount = status.getCountChangeVpnStatus();
				clientStatus.error = status.isError();
				clientStatus.statusMessage = status.getInternalStatus();
				clientStatus.autoStop = status.isAutoStop();
				clientStatus.userTrafficRestricted = status.isUserTrafficRestricted();
				clientStatus.compromised = status.isCompromised();
				clientStatus.authenticationRequired = status.isAuthenticationRequired();
				log.trace("Get status response: {}", clientStatus);
				// Reply layout: the no-exception header, 1 to mark a non-null parcelable, then the
				// parcelable written with flag 1 (PARCELABLE_WRITE_RETURN_VALUE).
				reply.writeNoException();
				reply.writeInt(1);
				clientStatus.writeToParcel(reply, 1);
				break;
			}
			// Install keys: reads a nullable Uri, then a nullable password CharSequence, and
			// installs the key file only when none is installed yet; otherwise it answers code 3.
			case 2: {
				Uri uri = (Uri) Preconditions.readNullableParcelable(data, Uri.CREATOR);
				CharSequence sequence = (CharSequence) Preconditions.readNullableParcelable(data, TextUtils.CHAR_SEQUENCE_CREATOR);
				Logger log = VpnClientApiService.logger;
				log.trace("Request: Install keys: uri={}", uri);
				ErrorInfo result;
				if (service.connectionHandler.isDstInstalled()) {
					log.info("Install keys response: error={}, keys already installed", ErrorCode.STATUS_ERROR);
					result = ErrorInfo.ofCode(3);
				} else {
					// The labelled blocks act as jumps. Break resolve goes to the error check
					// below with errors assigned; break install skips that check with result
					// already set.
					install: {
						ErrorCode[] errors;
						resolve: {
							// content URIs are copied into cacheDir/tmp.dst first, because
							// installDst takes a file path. The finally deletes the copy whether
							// the install succeeded, failed or threw.
							if ("content".equals(uri.getScheme())) {
								File cacheDir = service.getCacheDir();
								File file = new File(cacheDir, "tmp.dst");
								readFailed: {
									nullStream: {
										try (InputStream stream = service.getContentResolver().openInputStream(uri)) {
											// A null stream gives code 4 with a message. Leaving
											// nullStream falls through to break install, so the
											// error check is skipped while errors is still
											// unassigned.
											if (stream == null) {
												String message = "Cannot read (null input stream) from uri " + uri;
												result = new ErrorInfo(4, message);
												break nullStream;
											}
											Utils.copyAndClose(stream, new FileOutputStream(file));
											errors = service.connectionHandler.installDst(sequence, file.getPath());
										} catch (Exception e) {
											String message = "Cannot read from uri " + uri + ", exception: " + e.getMessage();
											result = new ErrorInfo(4, message);
											break readFailed;
										} finally {
											file.delete();
										}
										// Reached only after installDst has returned, so errors is
										// assigned when the check below reads it.
										break resolve;
									}
								}
								break install;
							}
							// file URIs are installed in place from their path, and every other
							// scheme gets code 2. A Uri with no scheme also ends here, because
							// equals on a null scheme is false.
							if (!"file".equals(uri.getScheme())) {
								String message = "Unknown uri scheme " + uri.getScheme();
								result = new ErrorInfo(2, message);
								break install;
							}
							errors = service.connectionHandler.installDst(sequence, uri.getPath());
						}
						// Success is judged from the first element only. Otherwise every element's
						// enum name is joined with commas for a code 5 message; for example, two
						// errors named A and B give "A,B".
						if (ErrorCode.SUCCESS == errors[0]) {
							log.info("Install keys response: successful");
							result = ErrorInfo.ofCode(1);
						} else {
							StringBuilder builder = new StringBuilder();
							for (; flag < errors.length; flag++) {
								if (flag > 0) {
									builder.append(",");
								}
								builder.append(errors[flag].name());
							}
							VpnClientApiService.logger.info("Install keys response: error={}", builder);
							String message = builder.toString();
							result = new ErrorInfo(5, message);
						}
					}
				}
				reply.writeNoException();
				reply.writeInt(1);
				result.writeToParcel(reply, 1);
				break;
			}
			// Remove keys: when keysRemoveAllowedPref reads true (default false) the call answers
			// 16 and leaves the keys alone. Otherwise it answers 4 if nothing is installed, and
			// only then runs removeKeys and answers 1.
			case 3: {
				Logger log = VpnClientApiService.logger;
				log.info("Request: Remove keys");
				ErrorInfo result;
				if (service.keyStore.prefs.getBoolean("keysRemoveAllowedPref", false)) {
					log.error("Keys removal prohibited!");
					result = ErrorInfo.ofCode(16);
				} else if (!service.connectionHandler.isDstInstalled()) {
					log.info("Remove keys response: keys not installed");
					result = ErrorInfo.ofCode(4);
				} else {
					service.connectionHandler.removeKeys();
					log.info("Remove keys response: successful");
					result = ErrorInfo.ofCode(1);
				}
				reply.writeNoException();
				reply.writeInt(1);
				result.writeToParcel(reply, 1);
				break;
			}
			// Node info: reads a node id. 0 selects the own node, -1 the own node's coordinator,
			// and any other value is looked up through ServiceRecord.formatId.
			case 4: {
				long nodeId = data.readLong();
				Logger log = VpnClientApiService.logger;
				log.info("Request node info for {}", Long.toHexString(nodeId));
				boolean keysInstalled = service.connectionHandler.isDstInstalled();
				// Placeholders sent unchanged when keys are absent (code 4) or no record is found
				// (code 6), so the reply carries the same fields in every case.
				long resultNodeId = -2L;
				String address = "0.0.0.0";
				String nodeName = "NODE_UNKNOWN";
				ErrorInfo result;
				if (!keysInstalled) {
					log.info("Request node info response: keys not installed");
					result = ErrorInfo.ofCode(4);
				} else {
					NodeRepository repository = service.dataProvider;
					ServiceRecord record;
					if (nodeId == 0L) {
						record = repository.getOwnNode();
					} else if (nodeId == -1L) {
						record = repository.getNodeInfo(ServiceRecord.formatId(repository.getOwnNode().coordinatorId));
					} else {
						record = repository.getNodeInfo(ServiceRecord.formatId(nodeId));
					}
					if (record == null) {
						result = ErrorInfo.ofCode(6);
					} else {
						// The stored address is rendered as dotted text by IpAddresses; the id and
						// name are copied only when a record exists.
						address = IpAddresses.toDottedString(record.address);
						result = ErrorInfo.ofCode(1);
						resultNodeId = record.id;
						nodeName = record.name;
					}
				}
				// After the ErrorInfo, a second 1 marker comes before the inline node id, address
				// and name; the client must read them in exactly this order.
				reply.writeNoException();
				reply.writeInt(1);
				result.writeToParcel(reply, 1);
				reply.writeInt(1);
				reply.writeLong(resultNodeId);
				reply.writeString(address);
				reply.writeString(nodeName);
				break;
			}
			// Start VPN reads a nullable password and then applies checks in order: keys installed
			// (4), start via the client allowed by preference (17), not locked (16), connection
			// possible (2), main status READY (2), then the privilege and authorization test. The
			// first check that fails decides the result.
			case 5: {
				CharSequence sequence = (CharSequence) Preconditions.readNullableParcelable(data, TextUtils.CHAR_SEQUENCE_CREATOR);
				Logger log = VpnClientApiService.logger;
				log.info("Request: Start VPN: {}", service.configStore.getMainStatus());
				ErrorInfo result;
				startVpn: {
					if (!service.connectionHandler.isDstInstalled()) {
						log.error("Start VPN response: keys not installed");
						result = ErrorInfo.ofCode(4);
					} else if (!service.keyStore.prefs.getBoolean("startVpnViaSdkPref", true)) {
						log.error("Start VPN response: user blocked start vpn via sdk");
						result = ErrorInfo.ofCode(17);
					} else if (service.vpnService.isActive()) {
						log.error("Start VPN response: application is locked");
						result = ErrorInfo.ofCode(16);
					} else {
						VpnController connectionHandler = service.connectionHandler;
						service.getApplicationContext();
						if (connectionHandler.isConnectionImpossible()) {
							log.error("Start VPN response: connection impossible");
							result = ErrorInfo.ofCode(2);
						} else if (VpnStatus.READY != service.configStore.getMainStatus()) {
							log.warn("Start requested, but it is not ready");
							result = ErrorInfo.ofCode(2);
						} else if ((service.profileStore.getPrivilegeLevel() == PrivilegeLevel.MIN ? 1 : 0) == 0 && service.licenseChecker.isAuthorizationRequired2(PolicyMode.USE_POLICY)) {
							TaskState taskState = TaskState.TASK_ERROR;
							AwaitableResult awaitable = new ErrorAwaitableResult();
							// With no password, the cached credentials are tried, and their
							// failure gives 14. With a password, setPassword runs before connect.
							if (sequence == null) {
								if (!service.connectionHandler.launchVpnWithCachedCredentials()) {
									result = ErrorInfo.ofCode(14);
									break startVpn;
								}
							} else {
								try {
									if (false) {
										throw (VpnConfigException) null;
									}
									service.connectionHandler.setPassword(sequence);
									service.connectionHandler.connect();
								} catch (VpnConfigException ex) {
									try {
										Thread.sleep(5000L);
									} catch (InterruptedException e) {
										result = ErrorInfo.ofCode(8);
										break startVpn;
									}
									result = ErrorInfo.ofCode(14);
									break startVpn;
								}
							}
							// Waits at most 60000 ms. done true gives 1, an interrupt (flag set to
							// 1) gives 8, and a plain timeout gives 7. Example: no completion
							// within 60 s and no interrupt leaves done false and flag 0, so code 7
							// is sent.
							try {
								awaitable.timeoutMillis = 60000L;
								awaitable.await();
							} catch (InterruptedException e) {
								VpnClientApiService.logger.error("Start VPN response: interrupted exception", e);
								flag = 1;
							}
							VpnClientApiService.logger.trace("Start VPN response: {}", Boolean.valueOf(awaitable.done));
							result = !awaitable.done ? flag != 0 ? new ErrorInfo(8, "Start VPN has been interrupted") : new ErrorInfo(7, "Start VPN takes more time than expected") : ErrorInfo.ofCode(1);
						} else {
							log.error("Start VPN response: password required");
							result = ErrorInfo.ofCode(14);
						}
					}
				}
				reply.writeNoException();
				reply.writeInt(1);
				result.writeToParcel(reply, 1);
				break;
			}
			// Stop VPN: with keys installed it requests the stop and waits for the main status to
			// reach READY. Without keys it answers 4 and stops nothing.
			case 6: {
				Logger log = VpnClientApiService.logger;
				log.info("Request: Stop VPN");
				ErrorInfo result;
				if (!service.connectionHandler.isDstInstalled()) {
					log.error("Stop VPN response: keys not installed");
					result = ErrorInfo.ofCode(4);
				} else {
					Object monitor = StatusMonitor.log2;
					VpnStatusStore statusStore = service.configStore;
					VpnStatus[] statuses = {VpnStatus.READY};
					// The awaiter is built on the status store before stopVpn runs, so it is
					// already watching when the status starts to change.
					StatusAwaiter awaiter = new StatusMonitor(statusStore, statuses);
					service.connectionHandler.stopVpn();
					// An interrupt is only logged. The reply depends on awaiter.done alone: true
					// gives 1, false gives 7, whether the wait ran out or was interrupted.
					try {
						awaiter.await();
					} catch (InterruptedException e) {
						VpnClientApiService.logger.error("Stop VPN response: interrupted exception", e);
					}
					VpnClientApiService.logger.trace("Stop VPN response: {}", Boolean.valueOf(awaiter.done));
					result = !awaiter.done ? new ErrorInfo(7, "Keys install takes more time than expected") : ErrorInfo.ofCode(1);
				}
				reply.writeNoException();
				reply.writeInt(1);
				result.writeToParcel(reply, 1);
				break;
			}
			// Encrypt for a node: the cipher suite is looked up from the node id. The one-element
			// errorCode array is an out-parameter filled by encryptBlob and mapped to a legacy
			// code for the ErrorInfo.
			case 7: {
				long nodeId = data.readLong();
				CipherRequest request = (CipherRequest) Preconditions.readNullableParcelable(data, CipherRequest.CREATOR);
				long nodeCipherSuite = service.certificateStore.getNodeCipherSuite(nodeId);
				int[] errorCode = {0};
				byte[] blob = service.certificateStore.encryptBlob(nodeCipherSuite, nodeId, request.data, errorCode);
				ErrorInfo result = ErrorInfo.ofCode(VpnEnumUtils.toLegacyCodeValue(errorCode[0]));
				reply.writeNoException();
				reply.writeInt(1);
				result.writeToParcel(reply, 1);
				// The blob follows another 1 marker. Its length is written explicitly, and
				// writeByteArray then adds its own length prefix before the bytes, so the client
				// reads a length twice.
				reply.writeInt(1);
				reply.writeInt(blob.length);
				reply.writeByteArray(blob);
				break;
			}
			// Decrypt counterpart of case 7, with the same argument order (node id, then nullable
			// CipherRequest) and the same reply layout.
			case 8: {
				long nodeId = data.readLong();
				CipherRequest request = (CipherRequest) Preconditions.readNullableParcelable(data, CipherRequest.CREATOR);
				long nodeCipherSuite = service.certificateStore.getNodeCipherSuite(nodeId);
				int[] errorCode = {0};
				byte[] blob = service.certificateStore.decryptBlob(nodeCipherSuite, nodeId, request.data, errorCode);
				ErrorInfo result = ErrorInfo.ofCode(VpnEnumUtils.toLegacyCodeValue(errorCode[0]));
				reply.writeNoException();
				reply.writeInt(1);
				result.writeToParcel(reply, 1);
				reply.writeInt(1);
				reply.writeInt(blob.length);
				reply.writeByteArray(blob);
				break;
			}
			// The device id uses the CharSequence encoding: 1 followed by the text when present, a
			// single 0 when getDeviceUniqueId returns null.
			case 9: {
				String deviceUniqueId = UniquePreferences.INSTANCE.getDeviceUniqueId();
				reply.writeNoException();
				if (deviceUniqueId != null) {
					reply.writeInt(1);
					TextUtils.writeToParcel(deviceUniqueId, reply, 1);
					break;
				}
				reply.writeInt(0);
				break;
			}
			case 10: {
				// Returns the own node id as a bare long, with no keys-installed check and no
				// ErrorInfo before it.
				long ownNodeId = service.dataProvider.getOwnNodeId();
				reply.writeNoException();
				reply.writeLong(ownNodeId);
				break;
			}
			// User info: missing keys give 4, a lookup whose userId is -1 gives 15, and otherwise
			// the reply is 1 with the user's id, name and groups.
			case 11: {
				long requestedId = data.readLong();
				long[] groupIds = new long[0];
				Logger log = VpnClientApiService.logger;
				log.info("Request user info for {}", Long.toHexString(requestedId));
				boolean keysInstalled = service.connectionHandler.isDstInstalled();
				String userName = "UNKNOWN_USER";
				ErrorInfo result;
				if (!keysInstalled) {
					log.info("Request user info response: keys not installed");
					result = ErrorInfo.ofCode(4);
				} else {
					UserInfo userInfo = service.dataProvider.getUserInfo(requestedId);
					long userId = userInfo.userId;
					if (-1L == userId) {
						result = ErrorInfo.ofCode(15);
					} else {
						userName = userInfo.name;
						groupIds = userInfo.groupIds;
						result = ErrorInfo.ofCode(1);
						resultUserId = userId;
					}
				}
				// Layout after the ErrorInfo: 1, user id, name, group count, then each group id;
				// groups {5, 9} are written as 2, 5, 9. With no match, the defaults -1,
				// UNKNOWN_USER and a count of 0 are sent.
				reply.writeNoException();
				reply.writeInt(1);
				result.writeToParcel(reply, 1);
				reply.writeInt(1);
				reply.writeLong(resultUserId);
				reply.writeString(userName);
				reply.writeInt(groupIds.length);
				int length = groupIds.length;
				for (; flag < length; flag++) {
					reply.writeLong(groupIds[flag]);
				}
				break;
			}
			case 12: {
				// Answers 1 when the certificate store supports the given cipher suite, else 0; no
				// ErrorInfo is written.
				long cipherSuite = data.readLong();
				int cipherSuiteSupported = service.certificateStore.isCipherSuiteSupported(cipherSuite) ? 1 : 0;
				reply.writeNoException();
				reply.writeInt(cipherSuiteSupported);
				break;
			}
			case 13: {
				// Like case 7, but the caller passes the cipher suite explicitly, read before the
				// node id, so no lookup from the node takes place.
				long cipherSuite = data.readLong();
				long nodeId = data.readLong();
				CipherRequest request = (CipherRequest) Preconditions.readNullableParcelable(data, CipherRequest.CREATOR);
				int[] errorCode = {0};
				byte[] blob = service.certificateStore.encryptBlob(cipherSuite, nodeId, request.data, errorCode);
				ErrorInfo result = ErrorInfo.ofCode(VpnEnumUtils.toLegacyCodeValue(errorCode[0]));
				reply.writeNoException();
				reply.writeInt(1);
				result.writeToParcel(reply, 1);
				reply.writeInt(1);
				reply.writeInt(blob.length);
				reply.writeByteArray(blob);
				break;
			}
			case 14: {
				// Decrypt counterpart of case 13: explicit cipher suite, then node id, then the
				// nullable request, with the same reply layout.
				long cipherSuite = data.readLong();
				long nodeId = data.readLong();
				CipherRequest request = (CipherRequest) Preconditions.readNullableParcelable(data, CipherRequest.CREATOR);
				int[] errorCode = {0};
				byte[] blob = service.certificateStore.decryptBlob(cipherSuite, nodeId, request.data, errorCode);
				ErrorInfo result = ErrorInfo.ofCode(VpnEnumUtils.toLegacyCodeValue(errorCode[0]));
				reply.writeNoException();
				reply.writeInt(1);
				result.writeToParcel(reply, 1);
				reply.writeInt(1);
				reply.writeInt(blob.length);
				reply.writeByteArray(blob);
				break;
			}
			case 15: {
				// Reports the UI-restriction flag as 1 or 0.
				int restricted = service.keyStore.isUiRestricted() ? 1 : 0;
				reply.writeNoException();
				reply.writeInt(restricted);
				break;
			}
			case 16: {
				// Any non-zero int enables the restriction. The old and new values are logged,
				// then uiRestrictedPref is saved with apply, which updates memory at once and
				// writes to disk asynchronously.
				if (data.readInt() != 0) {
					flag = 1;
				}
				boolean restricted = service.keyStore.isUiRestricted();
				VpnClientApiService.logger.debug("Set UI restrictions: {} \u2192 {}", Boolean.valueOf(restricted), Boolean.valueOf(flag != 0));
				service.keyStore.prefs.edit().putBoolean("uiRestrictedPref", flag != 0).apply();
				reply.writeNoException();
				break;
			}
			case 17: {
				// Reads the client package name and grants it read access (flag 1 is
				// FLAG_GRANT_READ_URI_PERMISSION) to each path in ServiceNames.names under this
				// app's shared files provider.
				String clientPackage = data.readString();
				VpnClientApiService.logger.debug("SDK: connected {}", clientPackage);
				String packageName = service.getPackageName();
				R4.i.f(packageName, "clientPackage");
				String baseUri = VpnEnumUtils.concatThree("content://", packageName.concat(".sharedFilesProvider"), "/shared/");
				R4.i.e(Uri.parse(baseUri + "sip.contacts"), "parse(...)");
				R4.i.e(Uri.parse(baseUri + "sip.info"), "parse(...)");
				R4.i.e(Uri.parse(baseUri + "connect.book"), "parse(...)");
				R4.i.e(Uri.parse(baseUri + "node.info"), "parse(...)");
				for (String path : (List<String>) ServiceNames.names) {
					// A failed grant is logged and the loop moves on, so one path that cannot be
					// granted does not block the rest.
					try {
						Uri uri = Uri.parse(baseUri + path);
						service.grantUriPermission(clientPackage, uri, 1);
						VpnClientApiService.logger.trace("SDK: granted access to {}", uri);
					} catch (Exception e) {
						VpnClientApiService.logger.error("Error granting uri access", e);
					}
				}
				reply.writeNoException();
				break;
			}
			case 18: {
				// Reports the full-tunnel flag as 1 or 0.
				int fullTunnel = service.keyStore.isFullTunnelEnabled() ? 1 : 0;
				reply.writeNoException();
				reply.writeInt(fullTunnel);
				break;
			}
			case 19: {
				// Same handling as case 16, but the value is stored in fullTunnelModeEnabledPref.
				if (data.readInt() != 0) {
					flag = 1;
				}
				boolean fullTunnel = service.keyStore.isFullTunnelEnabled();
				VpnClientApiService.logger.debug("Set full tunnel mode: {} \u2192 {}", Boolean.valueOf(fullTunnel), Boolean.valueOf(flag != 0));
				service.keyStore.prefs.edit().putBoolean("fullTunnelModeEnabledPref", flag != 0).apply();
				reply.writeNoException();
				break;
			}
			default:
				// Codes handled nowhere above go to Binder.onTransact, which serves the system
				// transactions and returns false for the rest.
				return super.onTransact(code, data, reply, flags);
		}
		return true;
	}

	/**
	 * Handles one CaltaLio transaction with the same codes, argument order and reply layouts as
	 * onTransactVpnClient. The differences: results are ResultCode and vpn.status ClientStatus
	 * parcelables, nullable arguments are read through AndroidUtils, and crypto error codes are
	 * mapped with toLegacyCode.
	 */
	public boolean onTransactCaltaLioClient(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		// Codes 1..LAST_CALL_TRANSACTION must carry the interface token
		if (code >= 1 && code <= 16777215) {
			data.enforceInterface("ru.meldator.caltalio.client.ICaltaLioClientService");
		}
		// INTERFACE_TRANSACTION: reply with the interface descriptor
		if (code == 1598968902) {
			reply.writeString("ru.meldator.caltalio.client.ICaltaLioClientService");
			return true;
		}
		// Default user id for case 11, replaced only by a successful lookup.
		long resultUserId = -1L;
		CaltaLioClientApiService service = (CaltaLioClientApiService) this.hostService;
		// Scratch value shared by the cases as a boolean argument, an interrupted marker or a loop
		// index; it is 0 at the start of the single case each call runs.
		int flag = 0;
		switch (code) {
			// Status values are read into locals first and then copied into the ClientStatus,
			// whose statusText takes the internal status text directly.
			case 1: {
				Logger log = CaltaLioClientApiService.logger;
				log.trace("Request: Get status");
				VpnStatusInfo status = service.notifications.getStatus();
				boolean keysInstalled = status.isKeysInstalled();
				boolean vpnEnabled = status.isVpnEnabled();
				boolean connected = status.isConnected();
				boolean inTransition = status.isInTransition();
				boolean suspended = status.isSuspended();
				int countChangeVpnStatus = status.getCountChangeVpnStatus();
				boolean error = status.isError();
				String internalStatus = status.getInternalStatus();
				boolean autoStop = status.isAutoStop();
				boolean userTrafficRestricted = status.isUserTrafficRestricted();
				boolean compromised = status.isCompromised();
				boolean authenticationRequired = status.isAuthenticationRequired();
				R4.i.f(internalStatus, "internalStatus");
				ClientStatus clientStatus = new ClientStatus();
				clientStatus.keysInstalled = keysInstalled;
				clientStatus.vpnEnabled = vpnEnabled;
				clientStatus.connected = connected;
				clientStatus.inTransition = inTransition;
				clientStatus.suspended = suspended;
				clientStatus.countChangeVpnStatus = countChangeVpnStatus;
				clientStatus.error = error;
				clientStatus.statusText = internalStatus;
				clientStatus.autoStop = autoStop;
				clientStatus.userTrafficRestricted = userTrafficRestricted;
				clientStatus.compromised = compromised;
				clientStatus.authenticationRequired = authenticationRequired;
				log.trace("Get status response: {}", clientStatus);
				reply.writeNoException();
				reply.writeInt(1);
				clientStatus.writeToParcel(reply, 1);
				break;
			}
			// Same install flow as the VpnClient handler: content URIs go through
			// cacheDir/tmp.dst, file URIs install in place, other schemes give 2, and an existing
			// install gives 3.
			case 2: {
				Uri uri = (Uri) AndroidUtils.readNullableParcelable(data, Uri.CREATOR);
				CharSequence sequence = (CharSequence) AndroidUtils.readNullableParcelable(data, TextUtils.CHAR_SEQUENCE_CREATOR);
				Logger log = CaltaLioClientApiService.logger;
				log.trace("Request: Install keys: uri={}", uri);
				ResultCode result;
				if (service.connectionHandler.isDstInstalled()) {
					log.info("Install keys response: error={}, keys already installed", ErrorCode.STATUS_ERROR);
					result = ResultCode.fromCode(3);
				} else {
					install: {
						ErrorCode[] errors;
						resolve: {
							// Copying to a temp file is needed because installDst takes a path;
							// the null-stream and exception exits both answer 4 and skip the error
							// check.
							if ("content".equals(uri.getScheme())) {
								File cacheDir = service.getCacheDir();
								File file = new File(cacheDir, "tmp.dst");
								readFailed: {
									nullStream: {
										try (InputStream stream = service.getContentResolver().openInputStream(uri)) {
											if (stream == null) {
												String message = "Cannot read (null input stream) from uri " + uri;
												result = new ResultCode(4, message);
												break nullStream;
											}
											Utils.copyAndClose(stream, new FileOutputStream(file));
											errors = service.connectionHandler.installDst(sequence, file.getPath());
										} catch (Exception e) {
											String message = "Cannot read from uri " + uri + ", exception: " + e.getMessage();
											result = new ResultCode(4, message);
											break readFailed;
										} finally {
											// Deleting in finally keeps tmp.dst from outliving a
											// failed, thrown or successful install.
											file.delete();
										}
										break resolve;
									}
								}
								break install;
							}
							if (!"file".equals(uri.getScheme())) {
								String message = "Unknown uri scheme " + uri.getScheme();
								result = new ResultCode(2, message);
								break install;
							}
							errors = service.connectionHandler.installDst(sequence, uri.getPath());
						}
						// Only errors[0] decides success; otherwise all names are joined with
						// commas into the code 5 message.
						if (ErrorCode.SUCCESS == errors[0]) {
							log.info("Install keys response: successful");
							result = ResultCode.fromCode(1);
						} else {
							StringBuilder builder = new StringBuilder();
							for (; flag < errors.length; flag++) {
								if (flag > 0) {
									builder.append(",");
								}
								builder.append(errors[flag].name());
							}
							CaltaLioClientApiService.logger.info("Install keys response: error={}", builder);
							String message = builder.toString();
							result = new ResultCode(5, message);
						}
					}
				}
				reply.writeNoException();
				reply.writeInt(1);
				result.writeToParcel(reply, 1);
				break;
			}
			// Remove keys: a true keysRemoveAllowedPref answers 16, a missing install answers 4,
			// and only otherwise are the keys removed with code 1.
			case 3: {
				Logger log = CaltaLioClientApiService.logger;
				log.info("Request: Remove keys");
				ResultCode result;
				if (service.keyStore.prefs.getBoolean("keysRemoveAllowedPref", false)) {
					log.error("Keys removal prohibited!");
					result = ResultCode.fromCode(16);
				} else if (!service.connectionHandler.isDstInstalled()) {
					log.info("Remove keys response: keys not installed");
					result = ResultCode.fromCode(4);
				} else {
					service.connectionHandler.removeKeys();
					log.info("Remove keys response: successful");
					result = ResultCode.fromCode(1);
				}
				reply.writeNoException();
				reply.writeInt(1);
				result.writeToParcel(reply, 1);
				break;
			}
			// Node lookup: 0 is the own node, -1 its coordinator, and other ids go through
			// formatId. The placeholders survive when keys are missing (4) or the record is absent
			// (6).
			case 4: {
				long nodeId = data.readLong();
				Logger log = CaltaLioClientApiService.logger;
				log.info("Request node info for {}", Long.toHexString(nodeId));
				boolean keysInstalled = service.connectionHandler.isDstInstalled();
				long resultNodeId = -2L;
				String address = "0.0.0.0";
				String nodeName = "NODE_UNKNOWN";
				ResultCode result;
				if (!keysInstalled) {
					log.info("Request node info response: keys not installed");
					result = ResultCode.fromCode(4);
				} else {
					NodeRepository repository = service.dataProvider;
					ServiceRecord record;
					if (nodeId == 0L) {
						record = repository.getOwnNode();
					} else if (nodeId == -1L) {
						record = repository.getNodeInfo(ServiceRecord.formatId(repository.getOwnNode().coordinatorId));
					} else {
						record = repository.getNodeInfo(ServiceRecord.formatId(nodeId));
					}
					if (record == null) {
						result = ResultCode.fromCode(6);
					} else {
						address = IpAddresses.toDottedString(record.address);
						result = ResultCode.fromCode(1);
						resultNodeId = record.id;
						nodeName = record.name;
					}
				}
				// ResultCode, then 1, then node id, address and name, in this fixed order.
				reply.writeNoException();
				reply.writeInt(1);
				result.writeToParcel(reply, 1);
				reply.writeInt(1);
				reply.writeLong(resultNodeId);
				reply.writeString(address);
				reply.writeString(nodeName);
				break;
			}
			// Start VPN applies the same ordered checks as the VpnClient handler; the first
			// failure sets the ResultCode and later checks are skipped.
			case 5: {
				CharSequence sequence = (CharSequence) AndroidUtils.readNullableParcelable(data, TextUtils.CHAR_SEQUENCE_CREATOR);
				Logger log = CaltaLioClientApiService.logger;
				log.info("Request: Start VPN: {}", service.configStore.getMainStatus());
				ResultCode result;
				startVpn: {
					if (!service.connectionHandler.isDstInstalled()) {
						log.error("Start VPN response: keys not installed");
						result = ResultCode.fromCode(4);
					} else if (!service.keyStore.prefs.getBoolean("startVpnViaSdkPref", true)) {
						log.error("Start VPN response: user blocked start vpn via sdk");
						result = ResultCode.fromCode(17);
					} else if (service.vpnService.isActive()) {
						log.error("Start VPN response: application is locked");
						result = ResultCode.fromCode(16);
					} else {
						VpnController connectionHandler = service.connectionHandler;
						service.getApplicationContext();
						if (connectionHandler.isConnectionImpossible()) {
							log.error("Start VPN response: connection impossible");
							result = ResultCode.fromCode(2);
						} else if (VpnStatus.READY != service.configStore.getMainStatus()) {
							log.warn("Start requested, but it is not ready");
							result = ResultCode.fromCode(2);
						} else if ((service.profileStore.getPrivilegeLevel() == PrivilegeLevel.MIN ? 1 : 0) == 0 && service.licenseChecker.isAuthorizationRequired2(PolicyMode.USE_POLICY)) {
							TaskState taskState = TaskState.TASK_ERROR;
							AwaitableResult awaitable = new ErrorAwaitableResult();
							if (sequence == null) {
								if (!service.connectionHandler.launchVpnWithCachedCredentials()) {
									result = ResultCode.fromCode(14);
									break startVpn;
								}
							} else {
								try {
									if (false) {
										throw (VpnConfigException) null;
									}
									service.connectionHandler.setPassword(sequence);
									service.connectionHandler.connect();
								} catch (VpnConfigException ex) {
									try {
										Thread.sleep(5000L);
									} catch (InterruptedException e) {
										result = ResultCode.fromCode(8);
										break startVpn;
									}
									result = ResultCode.fromCode(14);
									break startVpn;
								}
							}
							// A 60000 ms wait: done gives 1, an interrupt gives 8, and a timeout
							// gives 7.
							try {
								awaitable.timeoutMillis = 60000L;
								awaitable.await();
							} catch (InterruptedException e) {
								CaltaLioClientApiService.logger.error("Start VPN response: interrupted exception", e);
								flag = 1;
							}
							CaltaLioClientApiService.logger.trace("Start VPN response: {}", Boolean.valueOf(awaitable.done));
							result = !awaitable.done ? flag != 0 ? new ResultCode(8, "Start VPN has been interrupted") : new ResultCode(7, "Start VPN takes more time than expected") : ResultCode.fromCode(1);
						} else {
							log.error("Start VPN response: password required");
							result = ResultCode.fromCode(14);
						}
					}
				}
				reply.writeNoException();
				reply.writeInt(1);
				result.writeToParcel(reply, 1);
				break;
			}
			// Stop VPN: without keys it answers 4; with keys it stops and waits for READY.
			case 6: {
				Logger log = CaltaLioClientApiService.logger;
				log.info("Request: Stop VPN");
				ResultCode result;
				if (!service.connectionHandler.isDstInstalled()) {
					log.error("Stop VPN response: keys not installed");
					result = ResultCode.fromCode(4);
				} else {
					Object monitor = StatusMonitor.log2;
					VpnStatusStore statusStore = service.configStore;
					VpnStatus[] statuses = {VpnStatus.READY};
					// Created before stopVpn so the watch on the status store is in place when the
					// stop begins.
					StatusAwaiter awaiter = new StatusMonitor(statusStore, statuses);
					service.connectionHandler.stopVpn();
					try {
						awaiter.await();
					} catch (InterruptedException e) {
						CaltaLioClientApiService.logger.error("Stop VPN response: interrupted exception", e);
					}
					CaltaLioClientApiService.logger.trace("Stop VPN response: {}", Boolean.valueOf(awaiter.done));
					// The result comes from done alone: 1 when READY was reached, 7 otherwise,
					// including after an interrupt.
					result = !awaiter.done ? new ResultCode(7, "Keys install takes more time than expected") : ResultCode.fromCode(1);
				}
				reply.writeNoException();
				reply.writeInt(1);
				result.writeToParcel(reply, 1);
				break;
			}
			// Encrypt for a node with its looked-up cipher suite; errorCode is filled by
			// encryptBlob as an out-parameter.
			case 7: {
				long nodeId = data.readLong();
				CaltaLioCipherRequest request = (CaltaLioCipherRequest) AndroidUtils.readNullableParcelable(data, CaltaLioCipherRequest.CREATOR);
				long nodeCipherSuite = service.certificateStore.getNodeCipherSuite(nodeId);
				int[] errorCode = {0};
				byte[] blob = service.certificateStore.encryptBlob(nodeCipherSuite, nodeId, request.data, errorCode);
				ResultCode result = ResultCode.fromCode(VpnEnumUtils.toLegacyCode(errorCode[0]));
				reply.writeNoException();
				reply.writeInt(1);
				result.writeToParcel(reply, 1);
				// A 1 marker, the blob length, then writeByteArray, which writes its own length
				// before the bytes.
				reply.writeInt(1);
				reply.writeInt(blob.length);
				reply.writeByteArray(blob);
				break;
			}
			// Decrypt counterpart of case 7 with the same arguments and reply layout.
			case 8: {
				long nodeId = data.readLong();
				CaltaLioCipherRequest request = (CaltaLioCipherRequest) AndroidUtils.readNullableParcelable(data, CaltaLioCipherRequest.CREATOR);
				long nodeCipherSuite = service.certificateStore.getNodeCipherSuite(nodeId);
				int[] errorCode = {0};
				byte[] blob = service.certificateStore.decryptBlob(nodeCipherSuite, nodeId, request.data, errorCode);
				ResultCode result = ResultCode.fromCode(VpnEnumUtils.toLegacyCode(errorCode[0]));
				reply.writeNoException();
				reply.writeInt(1);
				result.writeToParcel(reply, 1);
				reply.writeInt(1);
				reply.writeInt(blob.length);
				reply.writeByteArray(blob);
				break;
			}
			// Writes 1 and the device id as a CharSequence, or a lone 0 when no id is available.
			case 9: {
				String deviceUniqueId = UniquePreferences.INSTANCE.getDeviceUniqueId();
				reply.writeNoException();
				if (deviceUniqueId != null) {
					reply.writeInt(1);
					TextUtils.writeToParcel(deviceUniqueId, reply, 1);
					break;
				}
				reply.writeInt(0);
				break;
			}
			// Own node id as a bare long, without a keys check or ResultCode.
			case 10: {
				long ownNodeId = service.dataProvider.getOwnNodeId();
				reply.writeNoException();
				reply.writeLong(ownNodeId);
				break;
			}
			// User info: name and groups are read before the -1 check, but they are copied into
			// the reply only when the user exists; otherwise code 15 goes out with the defaults.
			case 11: {
				long requestedId = data.readLong();
				long[] groupIds = new long[0];
				Logger log = CaltaLioClientApiService.logger;
				log.info("Request user info for {}", Long.toHexString(requestedId));
				boolean keysInstalled = service.connectionHandler.isDstInstalled();
				String userName = "UNKNOWN_USER";
				ResultCode result;
				if (!keysInstalled) {
					log.info("Request user info response: keys not installed");
					result = ResultCode.fromCode(4);
				} else {
					UserInfo userInfo = service.dataProvider.getUserInfo(requestedId);
					long userId = userInfo.userId;
					String name = userInfo.name;
					long[] userGroups = userInfo.groupIds;
					if (-1L == userId) {
						result = ResultCode.fromCode(15);
					} else {
						result = ResultCode.fromCode(1);
						groupIds = userGroups;
						userName = name;
						resultUserId = userId;
					}
				}
				// After the ResultCode: 1, user id, name, group count, then one long per group.
				reply.writeNoException();
				reply.writeInt(1);
				result.writeToParcel(reply, 1);
				reply.writeInt(1);
				reply.writeLong(resultUserId);
				reply.writeString(userName);
				reply.writeInt(groupIds.length);
				int length = groupIds.length;
				for (; flag < length; flag++) {
					reply.writeLong(groupIds[flag]);
				}
				break;
			}
			// 1 when the cipher suite is supported, 0 otherwise.
			case 12: {
				long cipherSuite = data.readLong();
				int cipherSuiteSupported = service.certificateStore.isCipherSuiteSupported(cipherSuite) ? 1 : 0;
				reply.writeNoException();
				reply.writeInt(cipherSuiteSupported);
				break;
			}
			// Encrypt with a caller-chosen cipher suite, read before the node id.
			case 13: {
				long cipherSuite = data.readLong();
				long nodeId = data.readLong();
				CaltaLioCipherRequest request = (CaltaLioCipherRequest) AndroidUtils.readNullableParcelable(data, CaltaLioCipherRequest.CREATOR);
				int[] errorCode = {0};
				byte[] blob = service.certificateStore.encryptBlob(cipherSuite, nodeId, request.data, errorCode);
				ResultCode result = ResultCode.fromCode(VpnEnumUtils.toLegacyCode(errorCode[0]));
				reply.writeNoException();
				reply.writeInt(1);
				result.writeToParcel(reply, 1);
				reply.writeInt(1);
				reply.writeInt(blob.length);
				reply.writeByteArray(blob);
				break;
			}
			// Decrypt with a caller-chosen cipher suite, read before the node id.
			case 14: {
				long cipherSuite = data.readLong();
				long nodeId = data.readLong();
				CaltaLioCipherRequest request = (CaltaLioCipherRequest) AndroidUtils.readNullableParcelable(data, CaltaLioCipherRequest.CREATOR);
				int[] errorCode = {0};
				byte[] blob = service.certificateStore.decryptBlob(cipherSuite, nodeId, request.data, errorCode);
				ResultCode result = ResultCode.fromCode(VpnEnumUtils.toLegacyCode(errorCode[0]));
				reply.writeNoException();
				reply.writeInt(1);
				result.writeToParcel(reply, 1);
				reply.writeInt(1);
				reply.writeInt(blob.length);
				reply.writeByteArray(blob);
				break;
			}
			// UI-restriction flag as 1 or 0.
			case 15: {
				int restricted = service.keyStore.isUiRestricted() ? 1 : 0;
				reply.writeNoException();
				reply.writeInt(restricted);
				break;
			}
			// A non-zero int turns the restriction on; the change is logged and saved
			// asynchronously through apply.
			case 16: {
				if (data.readInt() != 0) {
					flag = 1;
				}
				boolean restricted = service.keyStore.isUiRestricted();
				CaltaLioClientApiService.logger.debug("Set UI restrictions: {} \u2192 {}", Boolean.valueOf(restricted), Boolean.valueOf(flag != 0));
				service.keyStore.prefs.edit().putBoolean("uiRestrictedPref", flag != 0).apply();
				reply.writeNoException();
				break;
			}
			// Grants the named client package read access to each shared path under this app's
			// provider; a failed grant is logged and skipped.
			case 17: {
				String clientPackage = data.readString();
				CaltaLioClientApiService.logger.debug("SDK: connected {}", clientPackage);
				String packageName = service.getPackageName();
				R4.i.f(packageName, "clientPackage");
				String baseUri = VpnEnumUtils.concatThree("content://", packageName.concat(".sharedFilesProvider"), "/shared/");
				R4.i.e(Uri.parse(baseUri + "sip.contacts"), "parse(...)");
				R4.i.e(Uri.parse(baseUri + "sip.info"), "parse(...)");
				R4.i.e(Uri.parse(baseUri + "connect.book"), "parse(...)");
				R4.i.e(Uri.parse(baseUri + "node.info"), "parse(...)");
				for (String path : (List<String>) ServiceNames.names) {
					try {
						Uri uri = Uri.parse(baseUri + path);
						service.grantUriPermission(clientPackage, uri, 1);
						CaltaLioClientApiService.logger.trace("SDK: granted access to {}", uri);
					} catch (Exception e) {
						CaltaLioClientApiService.logger.error("Error granting uri access", e);
					}
				}
				reply.writeNoException();
				break;
			}
			// Full-tunnel flag as 1 or 0.
			case 18: {
				int fullTunnel = service.keyStore.isFullTunnelEnabled() ? 1 : 0;
				reply.writeNoException();
				reply.writeInt(fullTunnel);
				break;
			}
			// A non-zero int enables full-tunnel mode, saved in fullTunnelModeEnabledPref through
			// apply.
			case 19: {
				if (data.readInt() != 0) {
					flag = 1;
				}
				boolean fullTunnel = service.keyStore.isFullTunnelEnabled();
				CaltaLioClientApiService.logger.debug("Set full tunnel mode: {} \u2192 {}", Boolean.valueOf(fullTunnel), Boolean.valueOf(flag != 0));
				service.keyStore.prefs.edit().putBoolean("fullTunnelModeEnabledPref", flag != 0).apply();
				reply.writeNoException();
				break;
			}
			// Other codes fall back to Binder.onTransact.
			default:
				return super.onTransact(code, data, reply, flags);
		}
		return true;
	}

	/**
	 * Checks every transaction before dispatch. It identifies the calling package, checks its
	 * signature and only then hands the call to the handler matching this stub's variant.
	 */
	@Override
	public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		// Stays false on each early exit, so a caller that cannot be identified gets no reply and
		// the code counts as unhandled.
		boolean handled = false;
		Service service = this.hostService;
		switch (this.variant) {
			case 0: {
				Context context = (CaltaLioClientApiService) service;
				// getNameForUid maps the calling uid to a package name; null means no package is
				// known for that uid, and the call is dropped.
				String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
				if (nameForUid == null) {
					CaltaLioClientApiService.logger.error("SDK: not found pkg on process, uid: {}", Integer.valueOf(Binder.getCallingUid()));
					return handled;
				}
				PackageInfo packageInfo;
				try {
					// Flag 64 is PackageManager.GET_SIGNATURES, which is needed for signatures to
					// be filled in.
					packageInfo = context.getPackageManager().getPackageInfo(nameForUid, 64);
				} catch (PackageManager.NameNotFoundException e) {
					CaltaLioClientApiService.logger.error("SDK: not found pkg info: {}", e.getMessage());
					return handled;
				}
				// Only the first signing certificate is checked. It is encoded with Base64 flag 2
				// (NO_WRAP), so the string has no line breaks.
				String base64Sign = new String(Base64.encode(packageInfo.signatures[0].toByteArray(), 2));
				this.cachedSign = base64Sign;
				Logger log = AppSignInit.log;
				R4.i.f(base64Sign, "base64Sign");
				// The caller's signing certificate must be registered in the database
				AppSign appSign = (AppSign) a5.v_2.p(new LoginFragmentState(base64Sign, null));
				// An unknown signature throws RemoteException rather than returning false, and the
				// request never reaches the handler.
				if (appSign == null) {
					CaltaLioClientApiService.logger.error("SDK: block access to {}; sign {}", nameForUid, base64Sign);
					throw new RemoteException("SDK access not allowed");
				}
				Logger logger = CaltaLioClientApiService.logger;
				logger.trace("SDK: found sign in db, certification name: {}", appSign.getCertName());
				logger.trace("SDK: granted access to {}", nameForUid);
				// Only a caller whose signature was found gets this far; the handler's return
				// value becomes this method's result.
				handled = onTransactCaltaLioClient(code, data, reply, flags);
				return handled;
			}
			// Any variant other than 0 is served as the VpnClient interface, with the same uid,
			// package and signature checks as the CaltaLio branch.
			default: {
				Context context = (VpnClientApiService) service;
				String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
				if (nameForUid == null) {
					VpnClientApiService.logger.error("SDK: not found pkg on process, uid: {}", Integer.valueOf(Binder.getCallingUid()));
					return handled;
				}
				PackageInfo packageInfo;
				try {
					packageInfo = context.getPackageManager().getPackageInfo(nameForUid, 64);
				} catch (PackageManager.NameNotFoundException e) {
					VpnClientApiService.logger.error("SDK: not found pkg info: {}", e.getMessage());
					return handled;
				}
				// First signing certificate only, Base64 with NO_WRAP, stored in cachedSign before
				// the lookup.
				String base64Sign = new String(Base64.encode(packageInfo.signatures[0].toByteArray(), 2));
				this.cachedSign = base64Sign;
				Logger log = AppSignInit.log;
				R4.i.f(base64Sign, "base64Sign");
				// The caller's signing certificate must be registered in the database
				AppSign appSign = (AppSign) a5.v_2.p(new LoginFragmentState(base64Sign, null));
				// A signature not found in the lookup ends the call with RemoteException.
				if (appSign == null) {
					VpnClientApiService.logger.error("SDK: block access to {}; sign {}", nameForUid, base64Sign);
					throw new RemoteException("SDK access not allowed");
				}
				Logger logger = VpnClientApiService.logger;
				logger.trace("SDK: found sign in db, certification name: {}", appSign.getCertName());
				logger.trace("SDK: granted access to {}", nameForUid);
				// Dispatch happens only after the signature check has passed.
				handled = onTransactVpnClient(code, data, reply, flags);
				return handled;
			}
		}
	}
}
