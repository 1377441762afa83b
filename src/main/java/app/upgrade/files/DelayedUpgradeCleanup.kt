/*
 * After a five-second delay, empties the shared upgradesByPackage map, reruns the upgrade check
 * and hands a snapshot of the map's values to the notification and status-database calls.
 */
package app.upgrade.files

import java.io.File
import kotlinx.coroutines.delay
import ru.meldator.vipnetandroidclient.services.UpgradeSoftWork

class DelayedUpgradeCleanup(
    private val work: UpgradeSoftWork,
    private val sourceFile: File,
    private val targetFile: File,
) {
    suspend fun execute() {
        delay(5_000L)
        val upgradesByPackage = UpgradeSoftWork.upgradesByPackage
        synchronized(upgradesByPackage) { upgradesByPackage.clear() }
        work.checkForUpgrades(sourceFile, targetFile, false)
        // Copied under the map's lock before use.
        val withoutDialog = synchronized(upgradesByPackage) { ArrayList(upgradesByPackage.values) }
        work.dispatchUpgradeNotification(withoutDialog, true)
        work.updateStatusDatabase(withoutDialog)
    }
}
