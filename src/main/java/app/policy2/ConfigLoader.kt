/*
 * Parses a YAML stream into a ConfigMap and keeps a shared, mutable defaultConfig that getConfigs
 * reads by profile. load never assigns defaultConfig, so a caller must store a loaded map there
 * before getConfigs can see it.
 */
package app.policy2

import android.content.Context
import java.io.File
import java.io.FileInputStream
import org.slf4j.LoggerFactory
import org.snakeyaml.engine.v2.api.Load
import org.snakeyaml.engine.v2.api.LoadSettings

object ConfigLoader {
    @JvmField
    val logger = LoggerFactory.getLogger(ConfigLoader::class.java)

    @JvmField
    var defaultConfig : ConfigMap = ConfigMap()

    fun load(stream: FileInputStream): ConfigMap {
        try {
            val settings = LoadSettings.builder().build()
            val load = Load(settings)
            val obj = load.loadFromInputStream(stream)
            // The cast throws when the document's root is not a mapping, or when the stream holds
            // no document and yields null. The catch then turns that into an empty ConfigMap.
            return ConfigMap(obj as Map<*, *>)
        } catch (ex: Exception) {
            logger.error("Config parsing error", ex)
            return ConfigMap()
        }
    }

    /** The stored policy file (files/policy.yml). */
    @JvmStatic
    fun getConfigFile(context: Context): File = File(context.filesDir, "policy.yml")

    /** The section of the loaded configuration for the given profile (null when it has none). */
    fun getConfigs(profileType: ProfileType): Map<*, *>? = defaultConfig.getScopedMap(profileType)

}
