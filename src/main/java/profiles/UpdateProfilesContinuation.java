/*
 * Runs, as a coroutine body, a plain profile refresh with no core call. It takes the refresher
 * from the shared store, refreshes, and pushes a freshly loaded list into the view model. Like the
 * bind and unbind bodies, it returns the shared store instead of suspending.
 */
package profiles;

import app.binding.ConfigApplier;
import app.refresh.ProfileRefresher;
import app.version.library.AppHolder;
import kotlin.ResultKt;

public final class UpdateProfilesContinuation extends J4.i implements Q4.p_2 {
    public final ProfilesViewModel this$0;

    public UpdateProfilesContinuation(ProfilesViewModel viewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = viewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new UpdateProfilesContinuation(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((UpdateProfilesContinuation) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(D4.m.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ProfilesViewModel.logger.info("Update profiles");
        ConfigApplier sharedStore = AppHolder.getSharedStore();
        ProfileRefresher refresher = (ProfileRefresher) sharedStore.config.profileRefresher.get();
        l4.n_2.f(refresher);
        // Runs before the reload, so the list is read only after the refresh call has returned.
        refresher.refresh();
        this.this$0.profiles.h(ProfilesViewModel.loadProfiles());
        return sharedStore;
    }
}
