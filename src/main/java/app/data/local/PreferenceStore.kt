/*
 * Reads and writes typed settings in one private SharedPreferences file. getValue and putValue do
 * the work, and the other getters and putters pass straight through to them. savePackage,
 * onLocalPackageDeleted and isSignedIn share the url_endpoint key: saving a package's host marks
 * the user signed in, and deleting that package clears it.
 */
package app.data.local

import android.content.Context
import android.content.SharedPreferences
import com.app.data.model.PackageModel
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.reflect.KClass

/** The app's settings in SharedPreferences; every put is written at once. */
@Singleton
class PreferenceStore @Inject constructor(context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

    /**
     * Picks the typed getter from the KClass. A null default falls back to the type's zero value,
     * so getValue("x", Int::class) on a missing key returns 0. Any other type throws
     * IllegalArgumentException.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> getValue(key: String, type: KClass<T>, default: T? = null): T = when (type) {
        String::class -> prefs.getString(key, default as String? ?: "")
        Int::class -> prefs.getInt(key, default as Int? ?: 0)
        Long::class -> prefs.getLong(key, default as Long? ?: 0L)
        Boolean::class -> prefs.getBoolean(key, default as Boolean? ?: false)
        Float::class -> prefs.getFloat(key, default as Float? ?: 0f)
        else -> throw IllegalArgumentException("Unsupported type ${type.simpleName}")
    } as T

    operator fun <T : Any> get(key: String, type: KClass<T>): T = getValue(key, type)

    fun <T : Any> getOrDefault(key: String, type: KClass<T>, default: T): T = getValue(key, type, default)

    fun <T : Any> read(key: String, type: KClass<T>): T = getValue(key, type)

    fun <T : Any> readValue(key: String, type: KClass<T>): Any = getValue(key, type)

    /**
     * Dispatches on the runtime type of value, so a boxed Integer goes through putInt. A Double or
     * any other type throws before the editor is applied.
     */
    fun putValue(key: String, value: Any) {
        val editor = prefs.edit()
        when (value) {
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            else -> throw IllegalArgumentException("Unsupported value for $key")
        }
        // apply updates the in-memory map at once and writes to disk in the background, so a read
        // right after sees the new value.
        editor.apply()
    }

    fun put(key: String, value: Any) = putValue(key, value)

    fun putString(key: String, value: String) = putValue(key, value)

    /** Puts are written as they happen; this only flushes what is pending. */
    fun apply() = prefs.edit().apply()

    /** Stores the server package the API is called on (ApiRepository reads these keys). */
    fun savePackage(pkg: PackageModel) {
        // Null fields are stored as empty strings, which isSignedIn treats as no host.
        putValue("url_endpoint", pkg.uri ?: "")
        putValue("api_key", pkg.apiKey ?: "")
        putValue("sha_key", pkg.sha1 ?: "")
        putValue("version_code", pkg.versionCode)
    }

    /**
     * Unlike the other flags, ads count as allowed until the key has been set.
     */
    val isAdAllowed: Boolean get() = getValue("ads_enabled", Boolean::class, true)

    fun adsEnabled(): Boolean = isAdAllowed

    /** A server package is set or a playlist package is stored. */
    val isSignedIn: Boolean
        get() = getValue("url_endpoint", String::class).isNotEmpty() || getValue("has_bundles", Boolean::class)

    fun setHasBundles(hasBundles: Boolean) = putValue("has_bundles", hasBundles)

    fun isPackageSaved(): Boolean = getValue("package_saved", Boolean::class)

    fun setPackageSaved(saved: Boolean) = putValue("package_saved", saved)

    /**
     * After a package is deleted, the saved flag stays set only while a playlist package is still
     * stored.
     */
    fun onPackageDeleted() = setPackageSaved(getValue("has_bundles", Boolean::class))

    /** The deleted package was the server package: forget its host and keys. */
    fun onLocalPackageDeleted() {
        prefs.edit().remove("url_endpoint").remove("api_key").remove("sha_key").remove("version_code").apply()
    }
}
