/*
 * Room DAO for the m3u_movies table, where every query except insert is scoped by bundle_id. Reads
 * come back newest first (id descending) in pages set by offset and limit.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import com.app.data.repository.database.model.LocalM3uModel

@Dao
interface M3uMovieDao {

    @Insert
    fun insert(model: LocalM3uModel): Long

    /**
     * Removes every movie row of one bundle. Room returns the count of rows deleted, so 0 means
     * the bundle had none.
     */
    @Query("DELETE  FROM m3u_movies WHERE bundle_id =:bundleId")
    fun deleteByBundle(bundleId: Long): Int

    /**
     * In SQLite, "limit :offset, :limit" takes the offset first and the row count second. For
     * example, offset 20 with limit 10 returns rows 21 to 30 of the newest-first list.
     */
    @Query("SELECT * FROM m3u_movies where bundle_id =:bundleId order by id DESC limit :offset, :limit")
    fun getMovies(bundleId: Long, offset: Int, limit: Int): List<LocalM3uModel>?

    @Query("SELECT * FROM m3u_movies where (name like :q or group_title like :q) and bundle_id =:bundleId order by id DESC limit :offset, :limit")
    fun searchMovies(bundleId: Long, offset: Int, limit: Int, q: String): List<LocalM3uModel>?

    @Query("SELECT * FROM m3u_movies where bundle_id =:bundleId and group_title !='' GROUP BY group_title order by group_title ASC")
    fun getGroupTitles(bundleId: Long): List<LocalM3uModel>?

    @Query("SELECT * FROM m3u_movies where group_title =:groupTitle and bundle_id =:bundleId order by id DESC limit :offset, :limit")
    fun getMoviesByGroup(bundleId: Long, offset: Int, limit: Int, groupTitle: String): List<LocalM3uModel>?
}
