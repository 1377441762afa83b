/*
 * Turns JSON command lines into AwpCommand objects, checks them, and carries them out against the
 * policy controller, the public key database and shared preferences, giving an AwpAnswer for each.
 * parseCommand runs first: it decodes the line with Gson, validates it, and for the commands in
 * the two companion lists requires the current sessionId and a signature over the command name and
 * session id. execute then dispatches on the command name, and most policy branches first require
 * isAffectedSamsungDevice() and often a transport status that is not busy. The sessionId handed
 * out by "info" is the one parseCommand later compares against, so a client has to read it before
 * it sends signed commands. Public keys are stored per scope and KeyType through the
 * PoliciesDatabase DAO.
 */
package app.mapping

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.util.Base64
import app.auth.RecoveryPasswordChecker
import app.database.KeyType
import app.database.PublicKeyInfo
import app.support.AndroidUtils.getInstance
import app.support.AndroidUtils.isAffectedSamsungDevice
import app.installer.DataHolder
import app.keys.toKeyLogString
import app.mapping.AnswerCode.*
import app.mapping.AnswerCode.Companion.answerOf
import app.policy.PolicyHelper
import app.policy2.ApkCheckResult
import app.policy2.ConfigLoader
import app.policy2.LegacyPackages
import app.policy2.MdmLogHolder
import app.policy2.ParseError
import app.policy2.PolicyAction
import app.policy2.SignatureVerifier
import app.policy2.ConfigMap
import app.startup2.AppBootstrap
import com.meldator.policies.storage.PoliciesDatabase
import com.google.gson.GsonBuilder as o_2
import org.slf4j.LoggerFactory
import org.snakeyaml.engine.v2.api.Load
import org.snakeyaml.engine.v2.api.LoadSettings
import ru.meldator.vipnetandroidclient.awp.AwpAnswer
import ru.meldator.vipnetandroidclient.awp.AwpCommand
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp
import java.io.File
import java.security.KeyFactory
import java.security.Signature
import java.security.interfaces.RSAPublicKey
import java.security.spec.X509EncodedKeySpec
import java.util.UUID

class PoliciesCommandHandler {

    companion object {
        private val logger = LoggerFactory.getLogger(PoliciesCommandHandler::class.java)

        /**
         * Commands that must carry the current session id and a valid signature. parseCommand
         * checks their signature with the master key first.
         */
        private val policyCommands = listOf(
            "policies:apply-config",
            "policies:activate",
            "policies:deactivate",
            "policies:add-scope-key",
            "policies:remove-scope-key",
            "policies:set-password",
            "policies:reset-password"
        )

        /**
         * Subset of policyCommands whose signature may also be accepted through the cactus keys
         * when the master key check fails. add-scope-key and deactivate are not in this list, so
         * they pass only with a master-key signature.
         */
        private val scopeCommands = listOf(
            "policies:apply-config",
            "policies:activate",
            "policies:remove-scope-key",
            "policies:set-password",
            "policies:reset-password"
        )

        /**
         * Fetched from the app component on every access rather than cached.
         */
        val context: Context get() = CaltaLioClientApp.appComponent().appContext()

        var instance: PoliciesCommandHandler? = null
    }

    /**
     * Casts the lazy value to AppBootstrap on every access. The supplier behind controllerLazy is
     * invoked only on the first read.
     */
    val controller get() = controllerLazy.value as AppBootstrap

    private val controllerLazy = lazy(ServiceSupplier.INSTANCE as () -> Any?)
    /**
     * Account component; only its mainStatus is read, for the info answer.
     */
    private val statusPrefs = CaltaLioClientApp.appComponent().coreComponent.account
    /**
     * Settings component; its rootDir is where put:hosts writes the hosts file.
     */
    private val workspace = CaltaLioClientApp.appComponent().coreComponent.settings
    private val policiesAuthorizationController =
        CaltaLioClientApp.appComponent().recoveryPasswordCheckerProvider.get() as RecoveryPasswordChecker

    /**
     * Random for each handler instance. info returns it, and every signed command must echo it, so
     * a new handler makes previously issued ids fail in parseCommand.
     */
    var sessionId: UUID = UUID.randomUUID()

    /**
     * Checks run in a fixed order: device support, legacy packages, busy status, stored Knox
     * license key, and then already activated. The first check that fails decides the error
     * answer. It is shared by the policies:activate branch and by apply-config when policies are
     * not yet active.
     */
    fun activatePolicies(): AwpAnswer {
        if (!isAffectedSamsungDevice()) return answerOf(ERROR_POLICIES_NOT_SUPPORTED)

        // Any installed legacy package blocks activation; only the first name found is returned
        // with the error.
        val installedPoliciesApps = LegacyPackages.findInstalled(context)
        if (installedPoliciesApps.isNotEmpty()) {
            return answerOf(ERROR_LEGACY_PACKAGE_INSTALLED, installedPoliciesApps[0])
        }

        if (controller.transport.currentStatus().applyingChanges) return answerOf(BUSY)

        // Activation needs a stored Knox license key. The preference is null when none was
        // installed or after remove-knox-license-key cleared it.
        return if ((getInstance(context).policyStore.payload as SharedPreferences)
                .getString("secretKnoxLicenseKey", null) != null
        ) {
            if (controller.transport.currentStatus().activated) return answerOf(ERROR_ALREADY_ACTIVATED)
            logger.info("AWP: Activate policies")
            val status = controller.transport.currentStatus()
            // With device admin or profile owner the transport performs the activation directly.
            // Otherwise only enabledState gets true, and the answer is still SUCCESS.
            if (status.deviceAdmin || status.profileOwner) {
                controller.transport.perform(PolicyAction.ACTIVATE_POLICIES)
            } else {
                controller.enabledState.accept(true)
            }
            answerOf(SUCCESS)
        } else {
            answerOf(ERROR_MISSING_KNOX_LICENSE_KEY)
        }
    }

    @Suppress("MagicNumber", "LongMethod")
    fun parseCommand(line: String): Pair<AwpCommand?, AwpAnswer?> {
        try {
            val command = o_2().create().fromJson(line, AwpCommand::class.java) as AwpCommand

            val isPolicyCommand = policyCommands.contains(command.command)
            val scopeCommand = scopeCommands.contains(command.command)
            // valid() is told whether this is a policy command, so it can check signed commands
            // differently from the rest.
            if (!command.valid(isPolicyCommand)) {
                logger.error("Command validation failed")
                return Pair(null, answerOf(ERROR_INVALID_COMMAND))
            }
            // service command not signed
            if (isPolicyCommand || scopeCommand) {
                // Compares against the in-memory sessionId, so a command built for another handler
                // instance fails here.
                if (command.sessionId != sessionId.toString()) {
                    logger.error("Session id present but wrong")
                    return Pair(null, answerOf(ERROR_WRONG_SESSION_ID))
                }
                val sign = command.signature!!
                // The signed text is the command name and the session id joined by one space, for
                // example "policies:activate <sessionId>". Arguments are not covered by this
                // signature.
                val payload = "${command.command} ${command.sessionId}"
                val signValid = SignatureVerifier.verifyWithMasterKey(context, payload, sign)
                if (!signValid) {
                    // Only scope commands get the second chance with the cactus keys. A master-key
                    // failure on any other policy command is final.
                    if (scopeCommand) {
                        val scopeValid = SignatureVerifier.verifyWithCactusKeys(context, payload, sign)
                        if (scopeValid) {
                            logger.debug("Valid scope signature")
                        } else {
                            logger.error("Command signature invalid: '{}'\n{}", payload, sign)
                            return Pair(null, answerOf(ERROR_INVALID_COMMAND_SIGNATURE))
                        }
                    } else {
                        logger.error("Command signature invalid: '{}'\n{}", payload, sign)
                        return Pair(null, answerOf(ERROR_INVALID_COMMAND_SIGNATURE))
                    }
                }
                logger.debug("Command ${command.command}, signature OK")
            }
            return Pair(command, null)
        } catch (t: Exception) {
            logger.error("Cant parse command", t)
        }
        return Pair(null, answerOf(ERROR_INVALID_COMMAND))
    }

    @Suppress("CyclomaticComplexMethod", "LongMethod", "ReturnCount")
    fun execute(command: AwpCommand): AwpAnswer {
        return when (command.command) {
            "info" -> {
                val answer = mutableMapOf<String, Any>(
                    "device" to "${Build.MANUFACTURER} ${Build.MODEL}",
                    "app" to "ru.caltalio.client",
                    "version" to "5.2.1.184",
                    "region" to "ru",
                    "debugBuild" to false,
                    "vpnStatus" to statusPrefs.mainStatus.name,
                    "policiesSupported" to isAffectedSamsungDevice()
                )
                // Policy status fields are added only on supported devices; elsewhere the answer
                // holds just the base fields.
                if (isAffectedSamsungDevice()) {
                    val policiesStatus = controller.transport.currentStatus()
                    answer["policiesActivated"] = policiesStatus.activated
                    answer["policiesState"] = policiesStatus.state.name
                    // the states with these ordinals are settled, all others are still applying changes
                    val ordinal = policiesStatus.state.ordinal
                    // For example, ordinal 1 gives true and ordinal 5 gives false. This value
                    // comes from the state ordinal, not from the applyingChanges flag that the
                    // BUSY checks use.
                    answer["policiesApplyingChanges"] =
                        ordinal != 0 && ordinal != 5 && ordinal != 7 && ordinal != 2 && ordinal != 3
                    answer["policiesConfigurationId"] = ConfigLoader.defaultConfig.current().configId
                    answer["policiesConfigurationScope"] = ConfigLoader.defaultConfig.current().scope
                    answer["androidDeviceAdmin"] = policiesStatus.deviceAdmin
                    answer["deviceOwner"] = policiesStatus.deviceOwner
                    answer["profileOwner"] = policiesStatus.profileOwner
                    answer["knoxLicenseKey"] = policiesStatus.knoxLicenseKeyAvailable
                    answer["knoxActivated"] = policiesStatus.knoxLicenseInstalled
                }
                // This is the only answer that carries the sessionId, so clients read it here
                // before they send signed commands.
                answerOf(SUCCESS, data = answer, sessionId = sessionId.toString())
            }
            "put:hosts" -> {
                if (command.arguments.isNullOrEmpty()) return answerOf(ERROR_INVALID_COMMAND)
                logger.info("AWP: Apply new hosts file")
                val hostsFile = File(workspace.rootDir, "hosts")
                // outputStream truncates an existing file, so the first argument replaces the
                // whole hosts file. toByteArray encodes it as UTF-8.
                hostsFile.outputStream().use { it.write(command.arguments[0].toByteArray()) }
                answerOf(SUCCESS)
            }
            "policies:activate" -> activatePolicies()
            "policies:deactivate" -> {
                if (!isAffectedSamsungDevice()) return answerOf(ERROR_POLICIES_NOT_SUPPORTED)
                if (controller.transport.currentStatus().applyingChanges) return answerOf(BUSY)
                if (!controller.transport.currentStatus().activated) return answerOf(ERROR_NOT_ACTIVATED)

                logger.info("AWP: Deactivate policies")
                controller.transport.perform(PolicyAction.DEACTIVATE_POLICIES)
                answerOf(SUCCESS)
            }
            "policies:apply-config" -> {
                if (!isAffectedSamsungDevice()) return answerOf(ERROR_POLICIES_NOT_SUPPORTED)
                val installedPoliciesApps = LegacyPackages.findInstalled(context)
                if (installedPoliciesApps.isNotEmpty()) {
                    return answerOf(ERROR_LEGACY_PACKAGE_INSTALLED, installedPoliciesApps[0])
                }
                if (command.arguments.isNullOrEmpty()) return answerOf(ERROR_INVALID_COMMAND)

                logger.info("AWP: Apply new policies config")
                // applyConfig receives the raw config text. Any result other than SUCCESS is
                // reported as ERROR_INCORRECT_POLICIES_CONFIGURATION with the result's message.
                val applyConfigResult = PolicyHelper.applyConfig(context, command.arguments[0])
                when (applyConfigResult) {
                    ApkCheckResult.SUCCESS -> {
                        // Active policies are asked to update. Otherwise the answer comes from
                        // activatePolicies, which can still return an error, such as a missing
                        // Knox license key, after applyConfig has already run.
                        if (controller.transport.currentStatus().activated) {
                            controller.transport.perform(PolicyAction.UPDATE_POLICIES)
                            answerOf(SUCCESS)
                        } else {
                            return activatePolicies()
                        }
                    }
                    else -> answerOf(ERROR_INCORRECT_POLICIES_CONFIGURATION, applyConfigResult.message)
                }
            }
            // Установка набора ключей политик приложений для квалифицированного устройства
            "policies:install-qualified-device-keys" -> {
                // Expects six arguments: the qualified-devices YAML, the policy key PEM followed
                // by its signature, the cactus key PEM, scope, key algorithm and signature
                // algorithm. Both keys are stored only when the YAML passes every check, lists
                // this device's serial, and the policy key verifies against the master key.
                if (!isAffectedSamsungDevice()) return answerOf(ERROR_POLICIES_NOT_SUPPORTED)
                if (!controller.transport.isDeviceOwnerActivated()) {
                    return answerOf(ERROR_DEVICE_OWNER_NOT_ACTIVATED)
                }
                // Build.getSerial can throw, for example SecurityException without the required
                // privilege. Its message is returned with ERROR_CANNOT_GET_SERIAL.
                val serial = try {
                    Build.getSerial().apply {
                        logger.debug("Detected serial: $this")
                    }
                } catch (e: Exception) {
                    logger.error("Cannot get serial", e)
                    return answerOf(ERROR_CANNOT_GET_SERIAL, e.message)
                }

                if (command.arguments.isNullOrEmpty() || command.arguments.size < 6)  {
                    logger.error("Invalid arguments: ${command.arguments}")
                    return answerOf(ERROR_INVALID_COMMAND)
                }
                val data = command.arguments[0]
                if (!command.arguments[1].contains("-----END PUBLIC KEY-----\n")) return answerOf(ERROR_INVALID_COMMAND)
                // Cuts at the end marker, then strips the markers and newlines. For example,
                // "-----BEGIN PUBLIC KEY-----\nAAA\nBBB\n-----END PUBLIC KEY-----\n# sig" becomes
                // "AAABBB", without the trailing signature.
                val policyPublicKey = command.arguments[1].substring(0,command.arguments[1].indexOf("-----END PUBLIC KEY-----\n"))
                    .replace("-----BEGIN PUBLIC KEY-----\n","").replace("-----END PUBLIC KEY-----\n","").replace("\n","")
                // The cactus key is not cut at the end marker; only the markers and newlines are
                // removed.
                val cactusKey = command.arguments[2]
                    .replace("-----BEGIN PUBLIC KEY-----\n","").replace("-----END PUBLIC KEY-----\n","").replace("\n","")
                val scope = command.arguments[3]
                val keyAlg = command.arguments[4]
                val signatureAlg = command.arguments[5]
                // Keys are logged in toKeyLogString form, not as the stored base64 text.
                val policyRaw = policyPublicKey.toKeyLogString()
                val cactusRaw = cactusKey.toKeyLogString()
                logger.debug("Install qualified device keys ({},{},{})\npolicy: {}\ncactus: {}\ndevices: {}", scope, keyAlg, signatureAlg, policyRaw, cactusRaw, data)


                val qualifiedSet: DataHolder = run {
                    // Text longer than 655360 characters is rejected with ERROR_TOO_BIG before any
                    // YAML parsing.
                    if (data.length > 655360) {
                        return@run DataHolder(null, ParseError.ERROR_TOO_BIG, 1)
                    }

                    // an unparsed config stays empty and is reported as a parse error below
                    val result = try {
                        val settings = LoadSettings.builder().build()
                        val load = Load(settings)
                        // Parses with default snakeyaml engine settings. A top-level value that is
                        // not a map makes the cast throw and takes the catch path.
                        val config = load.loadFromString(data) as Map<*, *>
                        DataHolder(config, null, 2)
                    } catch (e: Exception) {
                        MdmLogHolder.logger.error("Config parsing error", e)
                        DataHolder(null, null, 3)
                    }
                    val config = result.primary as Map<*, *>
                    if (config.entries.isEmpty()) {
                        MdmLogHolder.logger.error("Cannot parse qualified devices")
                        return@run result.apply { secondary = ParseError.ERROR_PARSE }
                    }
                    // A missing or non-integer Version reads as 0 and is rejected, just like an
                    // explicit 0.
                    val version = (config["Version"] as? Int) ?: 0
                    if (version == 0) {
                        MdmLogHolder.logger.error("Cannot parse qualified devices, bad version")
                        return@run result.apply { secondary = ParseError.ERROR_VERSION }
                    }

                    // The signature of the whole YAML text is checked only after the structure and
                    // version checks pass.
                    val signatureValid = SignatureVerifier.verifySignedYml(context, data, "")
                    if (!signatureValid) {
                        MdmLogHolder.logger.error("Qualified devices signature check failed")
                        return@run result.apply { secondary = ParseError.ERROR_SIGNATURE }
                    }

                    MdmLogHolder.logger.debug("Qualified devices size: ${result.serialList.size}")
                    return@run result.apply { secondary = ParseError.SUCCESS }
                }
                // Any outcome other than SUCCESS returns ERROR_INVALID_COMMAND with the ParseError
                // message, for example the one for ERROR_SIGNATURE.
                if (qualifiedSet.secondary != ParseError.SUCCESS) {
                    return answerOf(ERROR_INVALID_COMMAND , (qualifiedSet.secondary as ParseError).message)
                }
                val fileId = ConfigMap(qualifiedSet.primary as Map<*, *>).getConfigValue("id") as? String
                // A missing scope becomes an empty string, so it matches only an empty scope
                // argument.
                val fileScope = ConfigMap(qualifiedSet.primary as Map<*, *>).getConfigValue("scope") as? String ?: ""
                if (fileScope != scope) return answerOf(ERROR_INVALID_COMMAND, "Qualified devices scope mismatch!")
                // The serial read from Build.getSerial must appear in the holder's serialList, or
                // the answer is ERROR_DEVICE_NOT_QUALIFIED.
                if (!qualifiedSet.serialList.contains(serial)) return answerOf(ERROR_DEVICE_NOT_QUALIFIED)
                // the signed policy key is the PEM block followed by its base64 signature
                val signedPolicyKey = command.arguments[1]
                // The policy key's signature is checked against the stored master key, using that
                // key's own algorithm names.
                val masterKey = PoliciesDatabase.getInstance(context).getPublicKeyInfoDao().getMasterKey()
                val result = try {
                    val keyFactory = KeyFactory.getInstance(masterKey.keyAlg)
                    val masterKeyBytes = Base64.decode(masterKey.key, Base64.NO_WRAP)
                    // The cast requires an RSA key. Any other key type, an unknown algorithm name
                    // or bad base64 throws here, and the catch turns it into false.
                    val publicKey = keyFactory.generatePublic(X509EncodedKeySpec(masterKeyBytes)) as RSAPublicKey
                    val verifier = Signature.getInstance(masterKey.signatureAlg)
                    verifier.initVerify(publicKey)
                    // The end marker is 25 characters long, so the signed part runs through the
                    // marker and its newline. If the marker sits at index 60, signedLength is 85.
                    // If it is missing, indexOf gives -1 and signedLength 24, which fails the
                    // check against 50.
                    val signedLength = signedPolicyKey.indexOf("-----END PUBLIC KEY-----\n") + 25
                    if (signedLength < 50) {
                        false
                    } else {
                        val signedPart = signedPolicyKey.substring(0, signedLength)
                        // Signature lines may start with "# "; these prefixes and the line
                        // separators are removed before base64 decoding.
                        val signaturePart = signedPolicyKey.substring(signedLength)
                            .replace("# ", "")
                            .replace(System.lineSeparator(), "")
                        val signatureBytes = Base64.decode(signaturePart, Base64.NO_WRAP)
                        // Verifies the PEM text up to and including the end marker, encoded as
                        // UTF-8.
                        verifier.update(signedPart.toByteArray())
                        verifier.verify(signatureBytes)
                    }
                } catch (e: Exception) {
                    SignatureVerifier.logger.error("Exception", e)
                    false
                }
                //1) проверка подписи
                if (!result) return answerOf(ERROR_INVALID_COMMAND, "Invalid public key signature")
                val dao = PoliciesDatabase.getInstance(context).getPublicKeyInfoDao()
                // Each key type is looked up for the scope just before its insert. An existing
                // entry returns ERROR_SCOPE_KEY_ALREADY_EXIST.
                if (dao.getByScopeAndType(scope, KeyType.POLICY) != null) {
                    return answerOf(ERROR_SCOPE_KEY_ALREADY_EXIST)
                }
                dao.insert(PublicKeyInfo(0, KeyType.POLICY, policyPublicKey, scope, keyAlg, signatureAlg))
                if (dao.getByScopeAndType(scope, KeyType.CACTUS) != null) {
                    return answerOf(ERROR_SCOPE_KEY_ALREADY_EXIST)
                }
                dao.insert(PublicKeyInfo(0, KeyType.CACTUS, cactusKey, scope, keyAlg, signatureAlg))
                answerOf(SUCCESS)
            }
            "policies:set-password" -> {
                if (!isAffectedSamsungDevice()) return answerOf(ERROR_POLICIES_NOT_SUPPORTED)
                if (command.arguments.isNullOrEmpty() || command.arguments.size < 2) {
                    return answerOf(ERROR_INVALID_COMMAND)
                }

                logger.info("AWP: Set new policies password")
                // Passes the first two arguments through as given; any further arguments are
                // ignored.
                policiesAuthorizationController.saveSecret(
                    command.arguments[0],
                    command.arguments[1]
                )
                answerOf(SUCCESS)
            }
            "policies:reset-password" -> {
                if (!isAffectedSamsungDevice()) return answerOf(ERROR_POLICIES_NOT_SUPPORTED)
                logger.info("AWP: Reset policies password")
                // Reset goes through the same saveSecret call, with null for both values.
                policiesAuthorizationController.saveSecret(null, null)
                answerOf(SUCCESS)
            }
            "policies:add-scope-key" -> {
                // Stores only a POLICY key for the scope and no cactus key. parseCommand accepts
                // this command only with a master-key signature.
                if (!isAffectedSamsungDevice()) return answerOf(ERROR_POLICIES_NOT_SUPPORTED)
                if (command.arguments.isNullOrEmpty() || command.arguments.size < 4)  {
                    logger.error("Empty raw key")
                    return answerOf(ERROR_INVALID_COMMAND)
                }
                // Removes the PEM markers and newlines so that only the base64 body is stored, as
                // install-qualified-device-keys does.
                val rawKey = command.arguments[0]
                    .replace("-----BEGIN PUBLIC KEY-----\n","").replace("-----END PUBLIC KEY-----\n","").replace("\n","")
                val scope = command.arguments[1]
                val keyAlg = command.arguments[2]
                val signatureAlg = command.arguments[3]
                logger.debug("Add scope key ({},{},{}) {}", scope, keyAlg, signatureAlg, rawKey.toKeyLogString())
                val dao = PoliciesDatabase.getInstance(context).getPublicKeyInfoDao()
                if (dao.getByScopeAndType(scope, KeyType.POLICY) != null) {
                    return answerOf(ERROR_SCOPE_KEY_ALREADY_EXIST)
                }
                dao.insert(PublicKeyInfo(0, KeyType.POLICY, rawKey, scope, keyAlg, signatureAlg))
                answerOf(SUCCESS)
            }
            "policies:remove-scope-key" -> {
                if (!isAffectedSamsungDevice()) return answerOf(ERROR_POLICIES_NOT_SUPPORTED)
                if (command.arguments.isNullOrEmpty()) {
                    logger.error("Empty scope")
                    return answerOf(ERROR_INVALID_COMMAND)
                }
                val dao = PoliciesDatabase.getInstance(context).getPublicKeyInfoDao()
                // Without a POLICY key the branch stops with ERROR_SCOPE_KEY_IS_ABSENT, and a
                // CACTUS key of that scope is left in place.
                val scopeKey = dao.getByScopeAndType(
                    command.arguments[0],
                    KeyType.POLICY
                ) ?: return answerOf(ERROR_SCOPE_KEY_IS_ABSENT)
                dao.delete(scopeKey)

                // The CACTUS key is optional: it is deleted when present, and its absence does not
                // change the SUCCESS answer.
                val scopeKey2 = dao.getByScopeAndType(
                    command.arguments[0],
                    KeyType.CACTUS
                )
                if (scopeKey2 != null) {
                    logger.info("Delete scope {} cactus key", command.arguments[0])
                    dao.delete(scopeKey2)
                }

                answerOf(SUCCESS)
            }
            "policies:list-scope-keys" -> {
                if (!isAffectedSamsungDevice()) return answerOf(ERROR_POLICIES_NOT_SUPPORTED)
                // Lists every stored key of every scope and type. For example, two keys give
                // totalKeys "2" plus key[0] and key[1], each as "scope (keyAlg, signatureAlg)
                // type".
                val keys = PoliciesDatabase.getInstance(context).getPublicKeyInfoDao().getAllPublicKeyInfo()
                val numberOfKeys =  keys.size.toString()
                val answer = mutableMapOf<String, Any>(
                    "totalKeys" to numberOfKeys,
                )
                keys.forEachIndexed { index, keyInfo ->
                    val publicKeyInfo = keyInfo as PublicKeyInfo
                    answer["key[$index]"] = "${publicKeyInfo.scope} (${publicKeyInfo.keyAlg}, ${publicKeyInfo.signatureAlg}) ${publicKeyInfo.type}"
                }

                answerOf(SUCCESS, data = answer)
            }
            "policies:install-knox-license-key" -> {
                if (!isAffectedSamsungDevice()) return answerOf(ERROR_POLICIES_NOT_SUPPORTED)
                // A license already installed blocks replacing the key, and
                // remove-knox-license-key has the same guard.
                if (controller.transport.currentStatus().knoxLicenseInstalled) return answerOf(ERROR_KNOX_ACTIVATED)
                if (command.arguments.isNullOrEmpty()) return answerOf(ERROR_INVALID_COMMAND)
                logger.info("AWP: Install knox license key")
                val transport = controller.transport
                // commit() writes synchronously, so the status recomputed below already sees the
                // new key.
                val key = command.arguments[0]
                (transport.settings.policyStore.payload as SharedPreferences).edit()
                    .putString("secretKnoxLicenseKey", key).commit()
                // Pushes a freshly computed status so that listeners see the key change without
                // waiting for another status update.
                transport.statusUpdates.accept(transport.computeStatus())
                answerOf(SUCCESS)
            }
            "policies:activate-knox" -> {
                if (!isAffectedSamsungDevice()) return answerOf(ERROR_POLICIES_NOT_SUPPORTED)
                // Follows activatePolicies, but checks BUSY before the license key, skips the
                // legacy package check and uses knoxLicenseInstalled for the already-activated
                // test.
                if (controller.transport.currentStatus().applyingChanges) return answerOf(BUSY)

                return if ((getInstance(context).policyStore.payload as SharedPreferences)
                        .getString("secretKnoxLicenseKey", null) != null
                ) {
                    if (controller.transport.currentStatus().knoxLicenseInstalled) {
                        return answerOf(ERROR_ALREADY_ACTIVATED)
                    }
                    logger.info("AWP: Activate knox")
                    val status = controller.transport.currentStatus()
                    // As in activatePolicies, only device admin or profile owner leads to a direct
                    // transport action; otherwise enabledState gets true.
                    if (status.deviceAdmin || status.profileOwner) {
                        controller.transport.perform(PolicyAction.ACTIVATE_KNOX)
                    } else {
                        controller.enabledState.accept(true)
                    }
                    answerOf(SUCCESS)
                } else {
                    answerOf(ERROR_MISSING_KNOX_LICENSE_KEY)
                }
            }
            "policies:remove-knox-license-key" -> {
                if (!isAffectedSamsungDevice()) return answerOf(ERROR_POLICIES_NOT_SUPPORTED)
                if (controller.transport.currentStatus().knoxLicenseInstalled) {
                    return answerOf(ERROR_KNOX_ACTIVATED)
                }
                logger.info("AWP: Remove knox license key")
                // Writing null through putString removes the preference, so later activation calls
                // find no key and return ERROR_MISSING_KNOX_LICENSE_KEY.
                val transport = controller.transport
                (transport.settings.policyStore.payload as SharedPreferences).edit()
                    .putString("secretKnoxLicenseKey", null).commit()
                // The status is recomputed after the removal so that knoxLicenseKeyAvailable in
                // later info answers reflects it.
                transport.statusUpdates.accept(transport.computeStatus())
                answerOf(SUCCESS)
            }
            else -> answerOf(ERROR_UNKNOWN_COMMAND)
        }
    }

}
