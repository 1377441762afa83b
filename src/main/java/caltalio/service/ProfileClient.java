/*
 * Reads profile data from the core. Each query sends the bytes from K1_2.f through vpnCorePbCall
 * with a different second selector and parses the reply as the matching message type. getProfiles
 * and getCurrentProfile both convert DeviceInfo entries with the static toProfileInfo, so changing
 * that conversion affects both. Only the core given to the constructor is held, and no call
 * depends on an earlier one.
 */
package caltalio.service;

import kotlin.collections.CollectionsKt;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import p3.K1_2;

import app.proto.DeviceInfo;
import app.proto.FlagSettings;
import app.proto.ItemList;
import app.proto.ProtocolVersion;
import app.proto.WrapperMessage;

import ru.meldator.vipnetandroid.core.ProfileInfo;
import ru.meldator.vipnetandroid.core.CaltaLioCoreImpl;

public final class ProfileClient {
    public static final Logger logger = LoggerFactory.getLogger(ProfileClient.class);

    public final CaltaLioCoreImpl core;

    public ProfileClient(CaltaLioCoreImpl core) {
        this.core = core;
    }

    /**
     * Returns CollectionsKt.emptyList() rather than null when the core gives no reply.
     */
    public List<ProfileInfo> getProfiles() {
        byte[] request = K1_2.f.c().a().w();
        byte[] response = core.vpnCorePbCall(1, 2, request);

        if (response != null) {
            ItemList items = (ItemList) ItemList.PARSER.d(response, p3.d_2.a);
            Stream stream = items.items.stream();
            // Kind 0 makes the mapper call toProfileInfo on each list item; the owner argument is
            // not read in that branch.
            ProfileMapper mapper = new ProfileMapper(0, this);
            List<ProfileInfo> all = (List<ProfileInfo>) stream
                    .map(mapper::invoke)
                    .collect(Collectors.toList());

            logger.trace("all = {}", all);
            return all;
        }

        return (List) CollectionsKt.emptyList();
    }

    /**
     * Returns null both when the core gives no reply and when the reply has no payload, so callers
     * cannot tell the two cases apart.
     */
    public ProfileInfo getCurrentProfile() {
        byte[] request = K1_2.f.c().a().w();
        byte[] response = core.vpnCorePbCall(1, 1, request);

        if (response != null) {
            WrapperMessage message = (WrapperMessage) WrapperMessage.PARSER.d(response, p3.d_2.a);

            if (message.hasPayload()) {
                ProfileInfo current = toProfileInfo(message.getEntry());
                logger.trace("current = {}", current);
                return current;
            }
        }

        return null;
    }

    /**
     * A missing reply reads as false, the same as a reply whose enabled flag is off.
     */
    public boolean isBound() {
        byte[] request = K1_2.f.c().a().w();
        byte[] response = core.vpnCorePbCall(1, 5, request);

        if (response != null) {
            FlagSettings settings = (FlagSettings) FlagSettings.PARSER.d(response, p3.d_2.a);
            boolean enabled = settings.enabled;
            logger.trace("bound = {}", enabled);
            return enabled;
        }

        return false;
    }

    public static ProfileInfo toProfileInfo(DeviceInfo details) {
        boolean enabled = details.enabled;
        String nodeId = details.getModel();
        ProtocolVersion version;
        // Maps the raw protocol number: 0, 4 and 5 pick Unknown, KS4 and KS5. Any other value, say
        // 7, leaves version null and falls back to UNRECOGNIZED, whose a() value is what
        // ProfileInfo receives.
        switch (details.protocolVersion) {
            case 0:
                version = ProtocolVersion.Unknown;
                break;
            case 4:
                version = ProtocolVersion.KS4;
                break;
            case 5:
                version = ProtocolVersion.KS5;
                break;
            default:
                version = null;
                break;
        }
        // The timestamp is treated as seconds and widened to long before the multiply, so 3000000
        // gives 3000000000 ms instead of overflowing int.
        return new ProfileInfo(enabled,
                nodeId, (version == null ? ProtocolVersion.UNRECOGNIZED : version).a(), details.getManufacturer(),
                details.getName(), new File(details.getSerialNumber()), new Date((long) details.getDetails().e * 1000));

    }
}
