/*
 * Stores each list under root.dir as list_<key>: write puts the first element's class name on line
 * one and the Gson JSON after it, and read uses that name to rebuild the element type. Fields
 * whose type is a BaseNativeAdModel are left out of the JSON.
 */
package app.data.cache

import com.app.data.model.BaseNativeAdModel
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.io.File

/** Reads and writes one list per key as a file: the element class on the first line, then the JSON array. */
class CacheDataModel(private val root: CacheRoot) {
    private val gson: Gson = GsonBuilder().setExclusionStrategies(object : ExclusionStrategy {
        override fun shouldSkipField(f: FieldAttributes) = BaseNativeAdModel::class.java.isAssignableFrom(f.declaredClass)
        override fun shouldSkipClass(clazz: Class<*>) = false
    }).create()

    private fun file(key: Int) = File(root.dir, "list_$key")

    fun read(key: Int, fallback: Class<*>?): ArrayList<Any>? {
        val file = file(key)
        if (!file.exists()) return null
        val text = file.readText()
        // An empty first line, as written for an empty list, falls back to the given class and
        // then to Any; an unknown class name makes Class.forName throw.
        val type = text.substringBefore('\n').let { if (it.isEmpty()) fallback else Class.forName(it) } ?: Any::class.java
        return gson.fromJson(text.substringAfter('\n'), TypeToken.getParameterized(ArrayList::class.java, type).type)
    }

    fun write(key: Int, items: List<Any?>) {
        val type = items.firstOrNull()?.javaClass?.name ?: ""
        file(key).writeText(type + "\n" + gson.toJson(items))
    }

    fun delete(key: Int) = file(key).delete()

    fun deleteAll() = root.dir.listFiles()?.forEach { it.delete() }
}
