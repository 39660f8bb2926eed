/*
 * Holds the hand-written Room migrations for schema versions 23 to 25 and a column lookup used by
 * the second one; the JvmName exposes them to Java as members of ArtemisDatabaseKt.
 */
@file:JvmName("ArtemisDatabaseKt")

package com.quadetra.boundrys.artemis.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Registered with the builder in [ArtemisDatabase.getInstance].
 */
val MIGRATION_23_24 = object : Migration(23, 24) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `last_usage_run` (`id` TEXT NOT NULL, `date` TEXT NOT NULL, PRIMARY KEY(`id`))"
        )
    }
}

val MIGRATION_24_25 = object : Migration(24, 25) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // The check lets this step run where appName already exists without failing on a duplicate
        // column.
        if (!columnExists(db, "word_seen_table", "appName")) {
            db.execSQL("ALTER TABLE word_seen_table ADD COLUMN appName TEXT")
        }
    }
}

/**
 * Checks if a column exists in the given table.
 */
fun columnExists(database: SupportSQLiteDatabase, tableName: String, columnName: String): Boolean {
    val cursor = database.query("PRAGMA table_info($tableName)")
    cursor.use {
        if (it.moveToFirst()) {
            do {
                val name = it.getString(it.getColumnIndexOrThrow("name"))
                if (name.equals(columnName, ignoreCase = true)) {
                    return true
                }
            } while (it.moveToNext())
        }
    }
    return false
}
