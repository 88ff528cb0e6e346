/*
 * Wraps a Room database named nm_database, built on the application context, and passes each call
 * to the package or M3U DAO. Reads convert the stored rows to app models, and a null DAO result
 * becomes an empty list. flush closes the database once it is open.
 */
package app.analytics

import android.content.Context
import androidx.room.Room
import app.network.HostResolver
import com.app.data.model.NMGroupModel
import com.app.data.model.NMVideoModel
import com.app.data.model.PackageModel
import com.app.data.repository.database.AppDatabase
import com.app.data.repository.database.model.LocalM3uModel
import com.app.data.repository.database.model.LocalPackageModel
import com.app.domain.entity.AppResult

/** The local database of saved packages and their playlist rows (Room). */
class Analytics(context: Context) : HostResolver {
    private val db: AppDatabase =
        Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "nm_database").build()
    /**
     * Looked up on each access; the !! throws if the database returns no DAO.
     */
    private val packageDao get() = db.getPackageDao()!!
    private val m3uDao get() = db.getM3uDao()!!

    fun findPackageByUri(uri: String): LocalPackageModel? = packageDao.getByUri(uri)

    fun countBundles(): Int = packageDao.getCount()

    fun deleteBundle(id: Long): Int = packageDao.deleteById(id)

    fun deleteItems(bundleId: Long): Int = m3uDao.deleteByBundle(bundleId)

    /** The id of the stored package with the same uri, after storing it if there is none. */
    fun findBundleId(bundle: LocalPackageModel): Long =
        packageDao.getByUri(bundle.uri)?.id ?: packageDao.insert(bundle)

    fun insertM3u(item: LocalM3uModel): Long = m3uDao.insert(item)

    fun getGroups(packageId: Long): List<NMGroupModel> =
        m3uDao.getGroupTitles(packageId)?.mapNotNull { it.convertToGroup() } ?: emptyList()

    fun getPackages(): ArrayList<PackageModel> =
        packageDao.getAll()?.mapTo(ArrayList()) { it.convertToBundle() } ?: ArrayList()

    /** One page of a package's rows: by search text, else by group title, else all. */
    fun getPackagePage(packageId: Long, offset: Int, limit: Int, query: String?, groupTitle: String?): AppResult<NMVideoModel> {
        val rows = when {
            // Search wins over group, so with both set only the query applies; the text is wrapped
            // in %, the SQL wildcard, on both sides.
            !query.isNullOrEmpty() -> m3uDao.searchMovies(packageId, offset, limit, "%$query%")
            !groupTitle.isNullOrEmpty() -> m3uDao.getMoviesByGroup(packageId, offset, limit, groupTitle)
            else -> m3uDao.getMovies(packageId, offset, limit)
        }
        // Always reports online OK; a null from the DAO becomes an empty page.
        return AppResult(AppResult.STATUS_RESULT_ONLINE_OK, "Success", datas = rows?.mapTo(ArrayList()) { it.convertToMovie() } ?: ArrayList())
    }

    fun flush() {
        // Guarded so a second flush does nothing.
        if (db.isOpen) db.close()
    }
}
