package app.ui

import androidx.lifecycle.L_2
import androidx.lifecycle.P_2
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.NavHostFragment
import androidx.room.E_2
import app.auth.MfAuthController
import app.channel.ChannelHolder
import app.content.ParsedContent
import app.policy.PolicyHelper
import app.install.InstallFile
import app.knox.account.AppPackageWhitelist
import app.knox.account.AppsDisableUninstallRestriction
import app.knox.account.AppsDisablingRestriction
import app.knox.account.UserAccountRestriction
import app.kvr.KvrSessionClient
import app.notice.Notice
import app.notice.NoticeManager
import app.policy2.ContextUtils
import app.policy2.PolicyManager
import app.registration.RegistrationViewModel
import app.server.EnterAppServer
import app.policies.NumberInputDialogFragment
import app.status2.StatusFragment
import com.meldator.policies.storage.PoliciesDatabase
import java.io.IOException
import javax.net.ssl.SSLPeerUnverifiedException
import org.json.JSONException
import ru.meldator.caltalio.regsys.rest.RestServiceGenerator
import ru.meldator.vipnetandroid.core.MfAuth

/**
 * Produces a value on demand; [kind] selects what is produced from [target].
 */
class ProviderFactory(val kind: Int, val target: Any?) : () -> Any? {

    /**
     * A bare function becomes kind 21, so a list it returns falls back to empty when the peer
     * certificate fails verification.
     */
    constructor(function: () -> Any?) : this(21, function)

    override fun invoke(): Any? {
        // Each kind casts target to its own type. A mismatched kind and target pair fails with
        // ClassCastException only when invoked, not at construction.
        when (kind) {
            0 -> {
                return target as SearchFragment
            }
            1 -> {
                // Kinds 1, 3 and 5 wrap another factory and require its result to be a
                // ViewModelStoreOwner.
                return (target as ProviderFactory).invoke() as ViewModelStoreOwner
            }
            2 -> {
                return target as StatusFragment
            }
            3 -> {
                return (target as ProviderFactory).invoke() as ViewModelStoreOwner
            }
            4 -> {
                return target as NumberInputDialogFragment
            }
            5 -> {
                return (target as ProviderFactory).invoke() as ViewModelStoreOwner
            }
            6 -> {
                // Malformed JSON is rethrown as IOException, so callers handle unreadable and
                // unparsable files through one exception type.
                return try {
                    val file = (target as InstallFile).file
                    val text = file.readText(Charsets.UTF_8)
                    ParsedContent(text)
                } catch (e: JSONException) {
                    throw IOException(e)
                }
            }
            7 -> {
                MfAuth.cancelAuth()
                ChannelHolder.notify(1, true)
                (target as MfAuthController).hideProgress()
                return Unit
            }
            8 -> {
                return (target as () -> Any?).invoke() as ViewModelStoreOwner
            }
            9 -> {
                // Only the length of target is used. The returned array holds nulls of that size.
                return arrayOfNulls<P0.c_2>((target as Array<*>).size)
            }
            10 -> {
                val notices = NoticeManager.noticeList()
                val notice = target as Notice
                // The refreshed list is published before dismissNotice runs. If the notice is not
                // in the list, remove does nothing but dismissal still happens.
                notices.remove(notice)
                NoticeManager.liveData().h(NoticeManager.noticeList())
                val type = notice.type
                val message = "Notice dismissed: " + type.name + "/" + notice.title
                NoticeManager.logger.debug(message)
                NoticeManager.dismissNotice(type)
                return Unit
            }
            11 -> {
                val workManagerImpl = target as L0.v_2
                val workDatabase = workManagerImpl.c
                workDatabase.runInTransaction(I.k_2(workDatabase, 12, workManagerImpl))
                L0.i.b(workManagerImpl.b_2, workManagerImpl.c, workManagerImpl.e)
                return Unit
            }
            12 -> {
                val generator = RestServiceGenerator
                target as RegistrationViewModel
                return generator.createService(EnterAppServer.shared().store.service())
            }
            13 -> {
                return P_2.f(target as ViewModelStoreOwner)
            }
            14 -> {
                return (target as E_2).createNewStatement()
            }
            15 -> {
                return (target as () -> Any?).invoke() as ViewModelStoreOwner
            }
            16 -> {
                return (target as () -> Any?).invoke() as ViewModelStoreOwner
            }
            17 -> {
                return (target as () -> Any?).invoke() as ViewModelStoreOwner
            }
            18 -> {
                return (target as () -> Any?).invoke() as ViewModelStoreOwner
            }
            19 -> {
                val created: A2.d_2 = F5.a_2.d((target as KvrSessionClient).context)
                return created
            }
            20 -> {
                return target as List<*>
            }
            21 -> {
                // Only SSLPeerUnverifiedException is turned into an empty list. Any other
                // exception propagates.
                return try {
                    (target as () -> Any?).invoke() as List<*>
                } catch (e: SSLPeerUnverifiedException) {
                    emptyList<Any?>()
                }
            }
            22 -> {
                val navController = target as p0.C_2
                return p0.D_2(navController.a, navController.u_3)
            }
            23 -> {
                val uriPattern = target as String
                return p0.v_2(uriPattern, null, null)
            }
            24 -> {
                ContextUtils.logger
                return PolicyHelper.getSharedInstance((target as PolicyManager).context)
            }
            25 -> {
                // Creates the host fragment's NavController and restores its saved state and graph.
                val fragment = target as NavHostFragment
                // context is null until the fragment is attached, so this kind must not run
                // earlier.
                val context = fragment.context
                    ?: throw IllegalStateException("NavController cannot be created before the fragment is attached")
                val navController = p0.C_2(context)
                // The shared lifecycle observer moves from any previous owner to this fragment
                // rather than being left on the old lifecycle.
                if (fragment != navController.n) {
                    val previousOwner = navController.n
                    val lifecycleObserver = navController.r
                    previousOwner?.lifecycle?.removeObserver(lifecycleObserver)
                    navController.n = fragment
                    fragment.lifecycle.addObserver(lifecycleObserver)
                }
                val viewModelStore = fragment.viewModelStore
                val currentViewModel = navController.o
                val factory = p0.r_2.d
                val extras = k0.a_2.b
                val provider = l7.d_2(viewModelStore, factory, extras)
                val viewModelClass = p0.r_2::class
                val className = viewModelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                // The key mirrors ViewModelProvider's default key, so an existing instance in this
                // store is found rather than a duplicate created.
                if (currentViewModel != provider.b(viewModelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + className) as p0.r_2) {
                    // The view model may only be replaced while the back stack is empty, which
                    // means before a graph is set.
                    if (!navController.g.isEmpty()) {
                        throw IllegalStateException("ViewModelStore should be set before setGraph call")
                    }
                    val newProvider = l7.d_2(viewModelStore, factory, extras)
                    val newViewModelClass = p0.r_2::class
                    val newClassName = newViewModelClass.qualifiedName
                        ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                    navController.o = newProvider.b(newViewModelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + newClassName) as p0.r_2
                }
                // Both navigators use the child fragment manager, so navigation stays inside this
                // host.
                val dialogNavigator = r0.d_2(fragment.requireContext(), fragment.childFragmentManager)
                val navigatorProvider = navController.u_3
                navigatorProvider.a(dialogNavigator)
                val navigatorContext = fragment.requireContext()
                val childManager = fragment.childFragmentManager
                val fragmentId = fragment.id
                // Fragment IDs 0 and -1 mean no usable view ID, so a fixed resource ID is used as
                // the container instead.
                val containerId = if (fragmentId == 0 || fragmentId == -1) 2131296945 else fragmentId
                navigatorProvider.a(r0.f_2(navigatorContext, childManager, containerId))
                // Restored state is consumed once. A second read under the same key returns null.
                val savedState = fragment.savedStateRegistry
                    .consumeRestoredStateForKey("android-support-nav:fragment:navControllerState")
                if (savedState != null) {
                    // The class loader must be set before the parcelable arrays are read, or back
                    // stack entries cannot be unmarshalled.
                    savedState.classLoader = context.classLoader
                    navController.d = savedState.getBundle("android-support-nav:controller:navigatorState")
                    navController.e = savedState.getParcelableArray("android-support-nav:controller:backStack")
                    val backStackStates = navController.m_2
                    backStackStates.clear()
                    val backStackDestIds = savedState.getIntArray("android-support-nav:controller:backStackDestIds")
                    val backStackIds = savedState.getStringArrayList("android-support-nav:controller:backStackIds")
                    if (backStackDestIds != null && backStackIds != null) {
                        // The two arrays are parallel. If backStackIds is shorter than
                        // backStackDestIds, indexing throws.
                        var index = 0
                        for (destId in backStackDestIds) {
                            navController.l_2.put(destId, backStackIds[index])
                            index++
                        }
                    }
                    val backStackStateIds = savedState.getStringArrayList("android-support-nav:controller:backStackStates")
                    if (backStackStateIds != null) {
                        for (id in backStackStateIds) {
                            // Each saved ID has its own array under a key suffixed with that ID.
                            // IDs without an array are skipped.
                            val states = savedState.getParcelableArray("android-support-nav:controller:backStackStates:" + id)
                            if (states != null) {
                                val entryStates = ArrayDeque<p0.k_2>(states.size)
                                for (state in states) {
                                    entryStates.addLast(state as p0.k_2)
                                }
                                backStackStates.put(id, entryStates)
                            }
                        }
                    }
                    navController.f = savedState.getBoolean("android-support-nav:controller:deepLinkHandled")
                }
                // Providers are registered after consuming, so the next save writes current state
                // under the same keys.
                fragment.savedStateRegistry
                    .registerSavedStateProvider("android-support-nav:fragment:navControllerState", L_2(2, navController))
                val graphState = fragment.savedStateRegistry
                    .consumeRestoredStateForKey("android-support-nav:fragment:graphId")
                if (graphState != null) {
                    fragment.d0 = graphState.getInt("android-support-nav:fragment:graphId")
                }
                fragment.savedStateRegistry
                    .registerSavedStateProvider("android-support-nav:fragment:graphId", L_2(3, fragment))
                // A restored graph ID wins over the arguments. Start destination args apply only
                // to the arguments graph. With neither, no graph is set here.
                val graphId = fragment.d0
                val navInflater = navController.B
                if (graphId != 0) {
                    navController.r((navInflater.value as p0.D_2).b(graphId), null)
                } else {
                    val args = fragment.arguments
                    var argsGraphId = 0
                    if (args != null) {
                        argsGraphId = args.getInt("android-support-nav:fragment:graphId")
                    }
                    val startDestinationArgs = args?.getBundle("android-support-nav:fragment:startDestinationArgs")
                    if (argsGraphId != 0) {
                        navController.r((navInflater.value as p0.D_2).b(argsGraphId), startDestinationArgs)
                    }
                }
                return navController
            }
            26 -> {
                // Kinds 26 to 28 and the fallback all fetch a DAO from the policies database using
                // the target's context.
                val whitelist = target as AppPackageWhitelist
                val instance = PoliciesDatabase.getInstance(whitelist.context)
                return instance.getAppSignatureDao()
            }
            27 -> {
                val restriction = target as AppsDisableUninstallRestriction
                val instance = PoliciesDatabase.getInstance(restriction.context)
                return instance.getUninstallDisabledAppDao()
            }
            28 -> {
                val restriction = target as AppsDisablingRestriction
                val instance = PoliciesDatabase.getInstance(restriction.context)
                return instance.getDisabledAppDao()
            }
            else -> {
                // Any unlisted kind, including negative values, lands here and expects a
                // UserAccountRestriction.
                val restriction = target as UserAccountRestriction
                val instance = PoliciesDatabase.getInstance(restriction.context)
                return instance.getUserAccountDao()
            }
        }
    }
}
