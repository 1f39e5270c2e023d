/*
 * Creates and hands out the app's SQLite helper for groups, hosts, tags, identities, SSH keys,
 * proxies and per-host SSH and Telnet config identities. onCreate builds all nine tables at
 * version 1, and rows refer to each other by plain integer id columns. getInstance returns the
 * cached helper while the same application context asks, and otherwise builds and caches a new
 * one.
 */
package com.server.auditor.ssh.client.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The app's one SQLite database: groups, hosts, their tags and credentials, each row with its shared flag.
 */
class AppDatabase private constructor(
    private val appContext: Context
) : SQLiteOpenHelper(appContext, NAME, null, VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        // parent_group_id is nullable, so a group row can have no parent.
        db.execSQL("CREATE TABLE $GROUPS (_id INTEGER PRIMARY KEY, title TEXT NOT NULL, parent_group_id INTEGER, is_shared INTEGER NOT NULL DEFAULT 0)")
        db.execSQL("CREATE TABLE $HOSTS (_id INTEGER PRIMARY KEY, group_id INTEGER, is_shared INTEGER NOT NULL DEFAULT 0)")
        db.execSQL("CREATE TABLE $TAGS (_id INTEGER PRIMARY KEY, is_shared INTEGER NOT NULL DEFAULT 0)")
        // tag_id and host_id carry no REFERENCES clause, so SQLite does not check them against the
        // tags or hosts tables.
        db.execSQL("CREATE TABLE $TAG_HOSTS (_id INTEGER PRIMARY KEY, tag_id INTEGER NOT NULL, host_id INTEGER NOT NULL, is_shared INTEGER NOT NULL DEFAULT 0)")
        db.execSQL("CREATE TABLE $IDENTITIES (_id INTEGER PRIMARY KEY, ssh_key_id INTEGER, is_shared INTEGER NOT NULL DEFAULT 0)")
        db.execSQL("CREATE TABLE $SSH_KEYS (_id INTEGER PRIMARY KEY, is_shared INTEGER NOT NULL DEFAULT 0)")
        // host_id is required while identity_id may be null.
        db.execSQL("CREATE TABLE $PROXIES (_id INTEGER PRIMARY KEY, host_id INTEGER NOT NULL, identity_id INTEGER, is_shared INTEGER NOT NULL DEFAULT 0)")
        db.execSQL("CREATE TABLE $SSH_CONFIG_IDENTITIES (_id INTEGER PRIMARY KEY, host_id INTEGER NOT NULL, identity_id INTEGER NOT NULL, is_shared INTEGER NOT NULL DEFAULT 0)")
        db.execSQL("CREATE TABLE $TELNET_CONFIG_IDENTITIES (_id INTEGER PRIMARY KEY, host_id INTEGER NOT NULL, identity_id INTEGER NOT NULL, is_shared INTEGER NOT NULL DEFAULT 0)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Only version 1 exists.
    }

    companion object {
        private const val NAME = "ssh_client.db"
        /**
         * Raising VERSION makes SQLiteOpenHelper call onUpgrade, whose body leaves the existing
         * tables untouched.
         */
        private const val VERSION = 1

        const val GROUPS = "host_groups"
        const val HOSTS = "hosts"
        const val TAGS = "tags"
        const val TAG_HOSTS = "tag_hosts"
        const val IDENTITIES = "identities"
        const val SSH_KEYS = "ssh_keys"
        const val PROXIES = "proxies"
        const val SSH_CONFIG_IDENTITIES = "ssh_config_identities"
        const val TELNET_CONFIG_IDENTITIES = "telnet_config_identities"

        private var instance: AppDatabase? = null

        /** One database per application; a new application object (as under test) gets its own. */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): AppDatabase {
            // Normalizing to the application context lets callers with an Activity or Service
            // context share one helper.
            val appContext = context.applicationContext
            // Compares by identity (===): the first call builds helper A; later calls with the
            // same application context return A, and a different application object gets a new
            // helper that replaces A.
            return instance?.takeIf { it.appContext === appContext }
                ?: AppDatabase(appContext).also { instance = it }
        }
    }
}
