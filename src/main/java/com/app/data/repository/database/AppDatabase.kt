/*
 * Room database at schema version 1 that holds the packages and m3u_movies tables, with one
 * abstract DAO getter per table for Room to implement.
 */
package com.app.data.repository.database

import androidx.room.Database
import androidx.room.RoomDatabase

import com.app.data.repository.database.model.LocalM3uModel
import com.app.data.repository.database.model.LocalPackageModel

import app.data.dao.M3uMovieDao
import app.data.dao.PackageDao

@Database(entities = [(LocalPackageModel::class), (LocalM3uModel::class)], version = 1)
abstract class AppDatabase : RoomDatabase() {
    abstract fun getM3uDao(): M3uMovieDao?
    abstract fun getPackageDao(): PackageDao?
}
