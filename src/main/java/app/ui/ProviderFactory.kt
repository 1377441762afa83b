/*
 * Maps an integer kind to one of many small producers, so one class can serve as a () -> Any?
 * wherever a fragment, a view-model owner, a navigation object or a policy DAO must be supplied
 * later. The constructor only stores kind and target. invoke switches on kind and casts target to
 * the type that branch expects, so a wrong pairing fails with ClassCastException when invoked, not
 * when built. Several kinds invoke another function and cast its result, so producers can nest.
 */
package app.ui

import androidx.lifecycle.P_2
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.NavHostFragment
import androidx.room.E_2
import events.VpnNotifier
import org.acra.data.CrashReportData
import app.policy.PolicyHelper
import app.launch.RegistrationPhoneBinding
import app.knox.account.AppPackageWhitelist
import app.knox.account.AppsDisableUninstallRestriction
import app.knox.account.AppsDisablingRestriction
import app.knox.account.UserAccountRestriction
import app.update.PlayStoreUpdateStore
import app.notice.Notice
import app.notice.NoticeManager
import app.policy2.PolicyManager
import app.registration.RegistrationViewModel
import app.version.library.AppHolder
import app.policies.NumberInputDialogFragment
import app.status2.StatusFragment
import app.status2.StatusFragment2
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
     * A bare function becomes kind 21: its list result is returned, and an SSL peer verification
     * failure becomes an empty list.
     */
    constructor(function: () -> Any?) : this(21, function)

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Kinds 0, 2 and 4 return the target itself; the cast is the only work and checks
                // that it is the expected fragment type.
                return target as SearchFragment
            }
            1 -> {
                // Kinds 1, 3 and 5 invoke a nested ProviderFactory and require its product to be a
                // ViewModelStoreOwner; for example, ProviderFactory(1, ProviderFactory(0,
                // fragment)) yields that SearchFragment, provided it is such an owner.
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
                return try {
                    // The binding's payload must be a File; its whole text is read as UTF-8 and
                    // passed to CrashReportData.
                    val file = (target as RegistrationPhoneBinding).payload as java.io.File
                    val text = file.readText(Charsets.UTF_8)
                    CrashReportData(text)
                } catch (e: JSONException) {
                    // A JSONException is rethrown wrapped in IOException, so a malformed file and
                    // an unreadable one reach the caller as the same exception type.
                    throw IOException(e)
                }
            }
            7 -> {
                // Cancels authentication, sets the VPN notifier status, then hides the progress of
                // the target status screen. It returns Unit because it is invoked for these
                // effects.
                MfAuth.cancelAuth()
                VpnNotifier.setStatus(1, true)
                StatusFragment2.hideProgress(target as StatusFragment2)
                return Unit
            }
            8 -> {
                // Kinds 8 and 15 to 18 accept any function, not only a ProviderFactory, and cast
                // what it returns.
                return (target as () -> Any?).invoke() as ViewModelStoreOwner
            }
            9 -> {
                // Allocates a null-filled array of the same length as the target array; a
                // 3-element target gives three nulls.
                return arrayOfNulls<androidx.work.impl.constraints.ConstraintsState>((target as Array<*>).size)
            }
            10 -> {
                // Removes the notice from the shared list, hands the updated list to the notice
                // live data, logs its type and title, then dismisses by type. A notice that is not
                // in the list is not removed, but it is still logged and dismissed.
                val notices = NoticeManager.getNoticeList()
                val notice = target as Notice
                notices.remove(notice)
                NoticeManager.getLiveData().h(NoticeManager.getNoticeList())
                val type = notice.type
                val message = "Notice dismissed: " + type.name + "/" + notice.title
                NoticeManager.logger.debug(message)
                NoticeManager.dismiss(type)
                return Unit
            }
            11 -> {
                val workManagerImpl = target as androidx.work.impl.WorkManagerImpl
                val workDatabase = workManagerImpl.workDatabase
                // runInTransaction returns only after the block has finished and committed, so the
                // scheduling call below reads the database after that work.
                workDatabase.runInTransaction(I.k_2(workDatabase, 12, workManagerImpl))
                androidx.work.impl.Schedulers.schedule(workManagerImpl.configuration, workManagerImpl.workDatabase, workManagerImpl.schedulers)
                return Unit
            }
            12 -> {
                val generator = RestServiceGenerator.INSTANCE
                target as RegistrationViewModel
                // Builds the REST service from the context of the shared app component.
                return generator.createService(AppHolder.getSharedStore().getAppComponent().context())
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
                val created: A2.d_2 = F5.a_2.d((target as PlayStoreUpdateStore).context)
                return created
            }
            20 -> {
                return target as List<*>
            }
            21 -> {
                // Only SSLPeerUnverifiedException is replaced by an empty list; any other
                // exception from the function propagates.
                return try {
                    (target as () -> Any?).invoke() as List<*>
                } catch (e: SSLPeerUnverifiedException) {
                    emptyList<Any?>()
                }
            }
            22 -> {
                val navController = target as androidx.navigation.NavController
                return navController.navInflater
            }
            23 -> {
                val uriPattern = target as String
                // The target string is the URI pattern that the built deep link matches.
                return androidx.navigation.NavDeepLink.Builder.fromUriPattern(uriPattern).build()
            }
            24 -> {
                PolicyManager.logger
                // Returns the shared PolicyHelper for the manager's context.
                return PolicyHelper.getSharedInstance((target as PolicyManager).context)
            }
            25 -> {
                // The host fragment's NavController, with its saved state and graph restored by
                // the fragment.
                val fragment = target as NavHostFragment
                return fragment.navController
            }
            26 -> {
                val whitelist = target as AppPackageWhitelist
                // Kinds 26 to 28 and the fallback each get the policies database for the target's
                // context and return one DAO from it.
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
                // Every kind outside 0 to 28, negatives included, ends here, so its target must be
                // a UserAccountRestriction.
                val restriction = target as UserAccountRestriction
                val instance = PoliciesDatabase.getInstance(restriction.context)
                return instance.getUserAccountDao()
            }
        }
    }
}
