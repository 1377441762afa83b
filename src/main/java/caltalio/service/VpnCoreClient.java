/*
 * Wraps key-store and update operations of the core. Each method builds a protocol message, or
 * uses the bytes from K1_2.f for queries without arguments. It sends them through vpnCorePbCall
 * with first selector 2 and a per-operation second selector, then parses the reply as the expected
 * type. A null reply never throws: value-returning methods fall back to null, -1, false, ERROR or
 * None, and the void ones do nothing. isUnlocked, isAvailable and isLocked all reduce to isActive,
 * so each makes a fresh core call.
 */
package caltalio.service;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import p3.K1_2;

import app.proto.Attachment;
import app.proto.AttachmentBuilder;
import app.proto.CacheStatus;
import app.proto.FlagMessage;
import app.proto.KeyRequest;
import app.proto.KeyRequestBuilder;
import app.proto.LabelBuilder;
import app.proto.LabelMessage;
import app.proto.NamedBlob;
import app.proto.NamedBlobBuilder;
import app.proto.PageInfo;
import app.proto.Result;
import app.proto.ResultMessage;
import app.proto.StatusMessageBuilder;
import app.proto.StatusCode;
import app.proto.StatusInfo2;
import app.proto.StatusMessage2;
import app.proto.TextBuilder;
import app.proto.TitleMessage;
import app.proto.UpdateState;
import app.proto.UpdateState2;
import app.proto.UpdateStatus;

import ru.meldator.vipnetandroid.core.CheckDstInfo;
import ru.meldator.vipnetandroid.core.CaltaLioCoreImpl;

public final class VpnCoreClient {
    public static final Logger logger = LoggerFactory.getLogger(VpnCoreClient.class);

    public final CaltaLioCoreImpl core;

    public VpnCoreClient(CaltaLioCoreImpl core) {
        this.core = core;
    }

    /**
     * Returns the reply's timestamp_ whatever its status code, and -1 only when the core gives no
     * reply. The code is decoded just for the trace log, where an unlisted value such as 7 shows
     * as UNRECOGNIZED.
     */
    public long installKeys(String keys, byte[] credentials) {
        NamedBlobBuilder builder = NamedBlob.DEFAULT_INSTANCE.c();
        builder.name = keys;
        builder.bitField |= 1;
        builder.M();
        // Only the output of prepareCredentials, not the raw credentials, is copied into the data
        // field. Bit 2 of bitField is set with it, as bit 1 was with the name.
        byte[] prepared = core.prepareCredentials(credentials);
        builder.data = p3.j_2.d(0, prepared.length, prepared);
        builder.bitField |= 2;
        builder.M();
        NamedBlob request = builder.k();
        // The request must pass its o() check before sending. If it fails, the exception returned
        // by p3.a_2.B is thrown and the core is not called. The same guard precedes every call
        // here that sends a built request.
        if (!request.o()) {
            throw p3.a_2.B(request);
        }

        byte[] response = core.vpnCorePbCall(2, 1, request.w());

        if (response != null) {
            CacheStatus status = (CacheStatus) CacheStatus.PARSER.d(response, p3.d_2.a);
            StatusCode statusCode = null;
            switch (status.code_) {
                case 0:
                    statusCode = StatusCode.Success;
                    break;
                case 1:
                    statusCode = StatusCode.UnknownConfiguration;
                    break;
                case 2:
                    statusCode = StatusCode.LockedConfiguration;
                    break;
                case 3:
                    statusCode = StatusCode.Error;
                    break;
            }

            logger.trace("install {} => {}:{}", keys,
                    statusCode == null ? StatusCode.UNRECOGNIZED : statusCode, status.getName());
            return status.timestamp_;
        }

        return -1;
    }

    /**
     * The outcome only reaches the trace log; callers get no sign of whether the core replied or
     * what status it gave.
     */
    public void removeKeys(String header) {
        TextBuilder builder = TitleMessage.DEFAULT_INSTANCE.c();
        builder.text = header;
        builder.bitField0 |= 1;
        builder.M();
        TitleMessage request = builder.k();
        if (!request.o()) {
            throw p3.a_2.B(request);
        }
        byte[] response = core.vpnCorePbCall(2, 2, request.w());

        if (response != null) {
            StatusInfo2 info = (StatusInfo2) StatusInfo2.PARSER.d(response, p3.d_2.a);
            logger.trace("remove " + header + " => {}", info.getStatus());

            if (info.getStatus() == StatusCode.Success) {
            }
        }
    }

    /**
     * Returns null when the core gives no reply. Otherwise copies offset, label, length, the e
     * values of the first and second parts, and count from the PageInfo reply into a CheckDstInfo,
     * in that order.
     */
    public CheckDstInfo getKeysInfo(String keysFilePath) {
        KeyRequestBuilder builder = KeyRequest.DEFAULT_INSTANCE.c();
        builder.key_ = keysFilePath;
        builder.bitField0_ |= 1;
        builder.M();
        KeyRequest request = builder.k();
        if (!request.o()) {
            throw p3.a_2.B(request);
        }
        byte[] response = core.vpnCorePbCall(2, 0, request.w());

        if (response != null) {
            PageInfo status = (PageInfo) PageInfo.PARSER.d(response, p3.d_2.a);
            CheckDstInfo info = new CheckDstInfo(status.offset_, status.getLabel(),
                                status.length_, status.getFirst().e,
                                status.getSecond().e, status.count_);

            logger.trace("get keys info {} => {}", keysFilePath, info);

            return info;
        }

        return null;
    }

    /**
     * Returns null when the core gives no reply. The reply's state is read once for the log and
     * again for the return value.
     */
    public UpdateState2 getNodeState() {
        byte[] request = K1_2.f.c().a().w();
        byte[] response = core.vpnCorePbCall(2, 15, request);

        if (response != null) {
            StatusMessage2 message = (StatusMessage2) StatusMessage2.PARSER.d(response, p3.d_2.a);
            UpdateState2 state = message.getState();
            logger.trace("Node state => {}", state);
            return message.getState();
        }

        return null;
    }

    /**
     * Sends the reason as the label of a LabelMessage; nothing is returned whatever the reply.
     */
    public void reportReason(String reason) {
        LabelBuilder builder = LabelMessage.DEFAULT_INSTANCE.c();
        builder.label = reason;
        builder.bitField0_ |= 1;
        builder.M();
        LabelMessage request = builder.k();
        if (!request.o()) {
            throw p3.a_2.B(request);
        }
        byte[] response = core.vpnCorePbCall(2, 17, request.w());

        if (response != null) {
            StatusInfo2 info = (StatusInfo2) StatusInfo2.PARSER.d(response, p3.d_2.a);
            info.getStatus();
        }
    }

    /**
     * True only for a reply whose status is Success; any other status and a missing reply both
     * give false.
     */
    public boolean isActive() {
        byte[] request = K1_2.f.c().a().w();
        byte[] response =  core.vpnCorePbCall(2, 16, request);

        if (response != null) {
            return ((StatusInfo2) StatusInfo2.PARSER.d(response, p3.d_2.a))
                    .getStatus() == StatusCode.Success;
        }

        return false;
    }

    /**
     * The key store counts as unlocked (and available) while it is active, i.e. while credentials
     * are set in it; locked is the opposite.
     */
    public boolean isUnlocked() {
        return isActive();
    }

    public boolean isAvailable() {
        return isActive();
    }

    /**
     * Because it negates isActive, a missing reply makes isLocked return true.
     */
    public boolean isLocked() {
        return !isActive();
    }

    /**
     * Accepts an applied key update (node state UpdateApplied) once the VPN runs with it; the
     * counterpart of reportReason, which rolls it back. Method 4 of the key-store service, the one
     * between checkShadow (3) and the password change during an update (5). Only a reply with
     * status Success counts as committed.
     */
    public boolean commitUpdate() {
        byte[] request = K1_2.f.c().a().w();
        byte[] response = core.vpnCorePbCall(2, 4, request);

        if (response != null) {
            StatusCode status = ((StatusInfo2) StatusInfo2.PARSER.d(response, p3.d_2.a)).getStatus();
            // The status is logged before the comparison, so the trace shows the status of a
            // commit that did not succeed.
            logger.trace("commit update => {}", status);
            return status == StatusCode.Success;
        }

        return false;
    }

    /**
     * The value from action is both sent and kept for the log. The reply's enabled_ flag is only
     * logged, not returned.
     */
    public void deferChange(KsmAction action) {
        StatusMessageBuilder builder = ResultMessage.DEFAULT_INSTANCE.c();
        int value = builder.value = action.value;
        builder.bitField0 |= 1;
        builder.M();
        ResultMessage request = builder.k();
        if (!request.o()) {
            throw p3.a_2.B(request);
        }
        byte[] response = core.vpnCorePbCall(2, 12, request.w());

        if (response != null) {
            FlagMessage flagMessage = (FlagMessage) FlagMessage.PARSER.d(response, p3.d_2.a);
            logger.trace("Defer change DMS to " + value + " => {}", flagMessage.enabled_);
        }
    }

    /**
     * No reply gives false, which cannot be told apart from a reply whose enabled_ is false.
     */
    public boolean isDmsDeferred() {
        byte[] request = K1_2.f.c().a().w();
        byte[] response =  core.vpnCorePbCall(2, 6, request);

        if (response != null) {
            return ((FlagMessage) FlagMessage.PARSER.d(response, p3.d_2.a)).enabled_;
        }

        return false;
    }

    public KsmResult checkShadow(String profileId, byte[] credentials) {
        AttachmentBuilder builder = Attachment.DEFAULT_INSTANCE.c();
        // The credentials go through prepareCredentials into payload (bit 1), and the profile id
        // goes into label (bit 2), before the request is built.
        byte[] prepared = core.prepareCredentials(credentials);
        builder.payload = p3.j_2.d(0, prepared.length, prepared);
        builder.bitField |= 1;
        builder.M();
        builder.label = profileId;
        builder.bitField |= 2;
        builder.M();
        Attachment request = builder.k();
        if (!request.o()) {
            throw p3.a_2.B(request);
        }

        byte[] response = core.vpnCorePbCall(2, 3, request.w());

        if (response != null) {
            Result result = (Result) Result.PARSER.d(response, p3.d_2.a);

            logger.trace("check shadow[" + profileId + "] => {}", result.getStatus());
            // the first status constant means success, the second one failure
            switch (result.getStatus().ordinal()) {
                case 0:
                    return KsmResult.SUCCESS;
                case 1:
                    return KsmResult.FAIL;
                default:
                    return KsmResult.ERROR;
            }
        }

        // A missing reply gives ERROR, the same result as an unexpected status, never FAIL.
        return KsmResult.ERROR;
    }

    public UpdateState getUpdateState() {
        byte[] request = K1_2.f.c().a().w();
        byte[] response =  core.vpnCorePbCall(2, 7, request);

        if (response != null) {
            UpdateStatus status = (UpdateStatus) UpdateStatus.PARSER.d(response, p3.d_2.a);
            UpdateState state = null;
            // Maps the raw state number: 0 to 4 pick None, NeedUpdate, ProcessUpdating, Stable and
            // UpdateFailed. Any other value, say 9, leaves state null and returns UNRECOGNIZED.
            switch (status.state) {
                case 1:
                    state = UpdateState.NeedUpdate;
                    break;

                case 2:
                    state = UpdateState.ProcessUpdating;
                    break;

                case 3:
                    state = UpdateState.Stable;
                    break;

                case 4:
                    state = UpdateState.UpdateFailed;
                    break;

                case 0:
                    state = UpdateState.None;
                    break;
            }

            return state == null ? UpdateState.UNRECOGNIZED : state;
        }

        // A missing reply returns None, the same as a reply with state 0.
        return UpdateState.None;
    }
}
