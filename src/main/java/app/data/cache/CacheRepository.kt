package app.data.cache

import kotlin.reflect.KClass

/**
 * Lists kept per integer key: in memory, backed by files. clear(key) drops the memory copy so the
 * next read comes from the file; clearAll() deletes the files too.
 */
class CacheRepository(private val dataModel: CacheDataModel) {
    private val memory = HashMap<Int, ArrayList<*>>()
    private val types = HashMap<Int, Class<*>>()

    fun register(key: Int, type: KClass<*>) {
        // For an array class the element class is stored, so Array<Foo> and Foo register the same
        // type.
        types[key] = type.java.componentType ?: type.java
    }

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> getList(key: Int): ArrayList<T>? {
        // A file read is kept in memory; a missing file returns null and caches nothing, so the
        // next call looks at the file again.
        val list = memory[key] ?: dataModel.read(key, types[key])?.also { memory[key] = it }
        return list as ArrayList<T>?
    }

    @Synchronized
    fun <T> saveList(key: Int, items: ArrayList<T>) {
        // The caller's list itself is kept, not a copy; later changes show in memory but reach the
        // file only on the next save.
        memory[key] = items
        dataModel.write(key, items)
    }

    @Synchronized
    fun clear(key: Int) {
        memory.remove(key)
    }

    @Synchronized
    fun clear() = memory.clear()

    @Synchronized
    fun clearAll() {
        memory.clear()
        dataModel.deleteAll()
    }

    @Synchronized
    fun <T> addItem(key: Int, item: T) {
        // The cached list is changed in place, then the whole list is rewritten to the file.
        val list = getList<T>(key) ?: ArrayList()
        list.add(item)
        saveList(key, list)
    }

    @Synchronized
    fun <T> removeItem(key: Int, item: T): Boolean {
        val list = getList<T>(key) ?: return false
        val removed = list.remove(item)
        if (removed) saveList(key, list)
        return removed
    }
}
