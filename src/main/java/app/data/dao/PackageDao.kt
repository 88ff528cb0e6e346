/*
 * Room DAO for the packages table, covering insert, delete by id, row count, listing newest first,
 * and a single lookup by uri.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import com.app.data.repository.database.model.LocalPackageModel

@Dao
interface PackageDao {
    @Insert
    fun insert(model: LocalPackageModel): Long

    /**
     * Matches the packages primary key id, despite the parameter name. Returns the number of rows
     * removed.
     */
    @Query("DELETE FROM packages WHERE id =:bundleId")
    fun deleteById(bundleId: Long): Int

    @Query("SELECT COUNT(id) FROM packages")
    fun getCount(): Int

    /**
     * The list is ordered by id descending, so the most recently inserted package comes first.
     */
    @Query("SELECT * FROM packages order by id DESC")
    fun getAll(): List<LocalPackageModel>?

    @Query("SELECT * FROM packages WHERE uri =:uri limit 1")
    fun getByUri(uri: String): LocalPackageModel?

}
