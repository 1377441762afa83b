/*
 * Runs, as a coroutine body, the binding of the VPN core to one profile id, then refreshes local
 * profile data. invokeSuspend builds a name request carrying the id and sends it through
 * vpnCorePbCall with codes 1 and 3. It decodes the reply status only for trace logging, then
 * refreshes profiles and updates the profile manager. A failed update sets the VPN state to
 * RECONFIGURING and posts a service action naming the id. Finally it reloads the profile list into
 * the view model, and create copies the id and view model into a fresh instance for each launch.
 */
package profiles;

import org.slf4j.Logger;

import p3.Q1;

import app.binding.ConfigApplier;
import app.core.AppInitializer;
import app.proto.BindStatus;
import app.proto.NameBuilder;
import app.proto.NameMessage;
import app.proto.StatusMessage;
import app.refresh.ProfileRefresher;
import events.ServiceAction;
import app.settings.binding.DatabaseComponent;
import app.version.library.AppHolder;
import app.vpn.state.VpnStatus;
import caltalio.service.ProfileClient;
import kotlin.ResultKt;

public final class BindProfileContinuation extends J4.i implements Q4.p_2 {
    public final String $profileId;
    public final ProfilesViewModel this$0;

    public BindProfileContinuation(String profileId, ProfilesViewModel viewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$profileId = profileId;
        this.this$0 = viewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new BindProfileContinuation(this.$profileId, this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a new instance through create and runs its body at once; the body returns the
        // shared store rather than the suspended marker, so the whole bind runs in this one call.
        return ((BindProfileContinuation) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(D4.m.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure, before any bind work starts.
        ResultKt.throwOnFailure(obj);
        Logger logger = ProfilesViewModel.logger;
        String profileId = this.$profileId;
        logger.info("Bind to profile " + profileId);
        ConfigApplier sharedStore = AppHolder.getSharedStore();
        ProfileClient profiles = sharedStore.config.getService().getProfiles();
        profiles.getClass();
        R4.i.f(profileId, "id");
        NameBuilder builder = NameMessage.DEFAULT_INSTANCE.c();
        builder.name = profileId;
        int bits = builder.bitField;
        boolean bound = true;
        // ORing 1 into bitField marks the name field as set, together with the assignment above.
        builder.bitField = bits | 1;
        builder.M();
        byte[] request = builder.a().w();
        byte[] response = profiles.core.vpnCorePbCall(1, 3, request);
        // A null reply skips status decoding only; the refresh, the profile update and the list
        // reload below still run.
        if (response != null) {
            StatusMessage defaultStatus = StatusMessage.DEFAULT_INSTANCE;
            Q1 registry = p3.d_2.a;
            int code = ((StatusMessage) StatusMessage.PARSER.d(response, registry)).result;
            BindStatus status;
            // Code 0 maps to Success, 1 to UnknownProfile and any other code to null, which is
            // read as UNRECOGNIZED. For example, code 1 traces false. The outcome is only logged,
            // so a failed bind does not stop the refresh.
            if (code != 0) {
                if (code != 1) {
                    BindStatus success = BindStatus.Success;
                    status = null;
                } else {
                    status = BindStatus.UnknownProfile;
                }
            } else {
                status = BindStatus.Success;
            }
            Boolean result = (status == null ? BindStatus.UNRECOGNIZED : status) != BindStatus.Success ? false : bound;
            ProfileClient.logger.trace("bind({}) = {}", profileId, result);
        }
        DatabaseComponent component = sharedStore.config.databaseComponentProvider.get();
        ProfileRefresher refresher = (ProfileRefresher) component.profileRefresher.get();
        l4.n_2.f(refresher);
        refresher.refresh();
        // Catching the update failure keeps the list reload below reachable. On failure the state
        // becomes RECONFIGURING and a service action with code 13 and key "bind_config/" plus the
        // id is posted; an id abc gives "bind_config/abc".
        try {
            AppInitializer.getProfileManager().updateProfile(false);
        } catch (Exception e) {
            ProfilesViewModel.logger.error("Update profile info failed, rebuilding export.db", e);
            component.vpnState().setStatus(VpnStatus.RECONFIGURING);
            b4.c_2.c().f(ServiceAction.create(13, "bind_config/".concat(profileId)));
        }
        // Reads the list from the service again after all bind steps, so the screen shows the
        // state left by the bind.
        this.this$0.profiles.h(ProfilesViewModel.loadProfiles());
        return sharedStore;
    }
}
