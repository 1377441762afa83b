/*
 * Runs, as a coroutine body, the unbinding of the current profile in the VPN core, then refreshes
 * local state. It sends a default request through vpnCorePbCall with codes 1 and 4 and decodes the
 * reply status only to trace it. It then refreshes profiles, sets the VPN state to NO_DST and
 * reloads the list into the view model. Unlike binding, it carries no profile id and does not
 * update the profile manager.
 */
package profiles;

import p3.K1_2;
import p3.Q1;

import app.binding.ConfigApplier;
import app.proto.BindStatus;
import app.proto.StatusMessage;
import app.refresh.ProfileRefresher;
import app.settings.binding.DatabaseComponent;
import app.version.library.AppHolder;
import app.vpn.VpnCore;
import app.vpn.state.VpnStatus;
import caltalio.service.ProfileClient;
import kotlin.ResultKt;

public final class UnbindProfileContinuation extends J4.i implements Q4.p_2 {
    public final ProfilesViewModel this$0;

    public UnbindProfileContinuation(ProfilesViewModel viewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = viewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new UnbindProfileContinuation(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((UnbindProfileContinuation) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(D4.m.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ProfilesViewModel.logger.info("Unbind current profile");
        ConfigApplier sharedStore = AppHolder.getSharedStore();
        ProfileClient profiles = sharedStore.config.getService().getProfiles();
        profiles.getClass();
        byte[] request = K1_2.f.c().a().w();
        VpnCore core = profiles.core;
        boolean unbound = true;
        // A null reply skips decoding only; the refresh, the state change and the reload below
        // still run.
        byte[] response = core.vpnCorePbCall(1, 4, request);
        if (response != null) {
            StatusMessage defaultStatus = StatusMessage.DEFAULT_INSTANCE;
            Q1 registry = p3.d_2.a;
            int code = ((StatusMessage) StatusMessage.PARSER.d(response, registry)).result;
            BindStatus status;
            // Uses the same mapping as binding: 0 is Success, 1 is UnknownProfile and anything
            // else is UNRECOGNIZED. Only Success traces true.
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
            Boolean result = (status == null ? BindStatus.UNRECOGNIZED : status) != BindStatus.Success ? false : unbound;
            ProfileClient.logger.trace("unbind = {}", result);
        }
        DatabaseComponent component = sharedStore.config.databaseComponentProvider.get();
        ProfileRefresher refresher = (ProfileRefresher) component.profileRefresher.get();
        l4.n_2.f(refresher);
        refresher.refresh();
        // NO_DST is set whatever status the core returned, because the decoded result is used only
        // for the trace above.
        component.vpnState().setStatus(VpnStatus.NO_DST);
        this.this$0.profiles.h(ProfilesViewModel.loadProfiles());
        return sharedStore;
    }
}
