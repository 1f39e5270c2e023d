/*
 * Loads groups, hosts, tags, credentials and their link rows from the app's tables as small
 * models, and writes their is_shared flags back. A caller reads a SharingSnapshot for some root
 * groups, changes the isShared fields on its models, then saves them with saveSharedFlags and
 * saveHosts, which run one UPDATE per row. Wrapping those saves in runInTransaction makes the
 * writes land together or not at all. Every read goes through read, which maps each cursor row
 * with a lambda and closes the cursor afterwards.
 */
package com.server.auditor.ssh.client.database

import android.database.Cursor
import android.util.LongSparseArray
import com.server.auditor.ssh.client.database.AppDatabase.Companion.GROUPS
import com.server.auditor.ssh.client.database.AppDatabase.Companion.HOSTS
import com.server.auditor.ssh.client.database.AppDatabase.Companion.IDENTITIES
import com.server.auditor.ssh.client.database.AppDatabase.Companion.PROXIES
import com.server.auditor.ssh.client.database.AppDatabase.Companion.SSH_CONFIG_IDENTITIES
import com.server.auditor.ssh.client.database.AppDatabase.Companion.SSH_KEYS
import com.server.auditor.ssh.client.database.AppDatabase.Companion.TAGS
import com.server.auditor.ssh.client.database.AppDatabase.Companion.TAG_HOSTS
import com.server.auditor.ssh.client.database.AppDatabase.Companion.TELNET_CONFIG_IDENTITIES
import com.server.auditor.ssh.client.database.models.GroupDBModel
import com.server.auditor.ssh.client.database.models.HostDBModel
import com.server.auditor.ssh.client.database.models.IdentityDBModel
import com.server.auditor.ssh.client.database.models.ProxyDBModel
import com.server.auditor.ssh.client.database.models.SharedTelnetConfigIdentityDBModel
import com.server.auditor.ssh.client.database.models.SshKeyDBModel
import com.server.auditor.ssh.client.database.models.TagDBModel
import com.server.auditor.ssh.client.database.models.TagHostDBModel
import com.server.auditor.ssh.client.database.models.credentialssharing.SharedSshConfigIdentityDBModel
import sharing.GroupItem
import sharing.SharingSnapshot

/**
 * Reads and writes groups, and the rows that sharing a group touches, in the app's database.
 */
class GroupDBRepository(private val database: AppDatabase) {

    /** Groups whose title contains the query, by title; an empty query gives all groups. */
    fun searchGroups(query: String): MutableList<GroupItem> = read(
        "SELECT _id, title FROM $GROUPS WHERE title LIKE ? ORDER BY title COLLATE NOCASE", arrayOf("%$query%")
    ) { GroupItem(it.getLong(0), it.getString(1)) }

    /** The groups with the given ids and all groups below them. */
    fun getGroupsWithChildren(rootIds: Collection<Long>): List<GroupDBModel> {
        // Every group is loaded once, so the tree walk below needs no further queries; is_shared
        // is an integer column, so any nonzero value reads as true.
        val all = read("SELECT _id, title, parent_group_id, is_shared FROM $GROUPS") {
            GroupDBModel(it.getLong(0), it.getString(1), it.longOrNull(2), it.getInt(3) != 0)
        }
        // The roots are the groups whose id is in rootIds; ids with no row are dropped, and an
        // empty rootIds gives an empty result.
        val subtree = all.filter { it.idInDatabase in rootIds }.toMutableList()
        // Breadth-first walk: subtree doubles as the queue, i points at the next group whose
        // children get appended, and the loop ends when i reaches the end with nothing new added.
        // Example: groups 1, 2 (parent 1) and 3 (parent 2) with roots {1}: i=0 adds 2, i=1 adds 3,
        // i=2 adds nothing, giving [1, 2, 3].
        var i = 0
        while (i < subtree.size) {
            val parentId = subtree[i++].idInDatabase
            // The not-in-subtree check keeps a group from being added twice, so the walk also ends
            // if parent links form a loop.
            subtree += all.filter { it.parentGroupId == parentId && it !in subtree }
        }
        return subtree
    }

    /** The subtree of the given groups, with every host, tag and credential row that sharing may touch. */
    fun getSharingSnapshot(rootIds: Collection<Long>): SharingSnapshot {
        // Hosts are keyed by row id for lookup by id; every host row is loaded, not only the hosts
        // of the subtree's groups.
        val hosts = LongSparseArray<HostDBModel>()
        read("SELECT _id, group_id, is_shared FROM $HOSTS") { HostDBModel(it.getLong(0), it.longOrNull(1), it.getInt(2) != 0) }
            .forEach { hosts.put(it.idInDatabase, it) }
        // Only the groups are limited to the subtree; tag links, tags, identities, keys, proxies
        // and config links are read as whole tables, each with its own query.
        return SharingSnapshot(
            getGroupsWithChildren(rootIds),
            hosts,
            read("SELECT _id, tag_id, host_id, is_shared FROM $TAG_HOSTS") {
                TagHostDBModel(it.getLong(0), it.getLong(1), it.getLong(2), it.getInt(3) != 0)
            },
            read("SELECT _id, is_shared FROM $TAGS") { TagDBModel(it.getLong(0), it.getInt(1) != 0) },
            read("SELECT _id, ssh_key_id, is_shared FROM $IDENTITIES") {
                IdentityDBModel(it.getLong(0), it.longOrNull(1), it.getInt(2) != 0)
            },
            read("SELECT _id, is_shared FROM $SSH_KEYS") { SshKeyDBModel(it.getLong(0), it.getInt(1) != 0) },
            read("SELECT _id, host_id, identity_id, is_shared FROM $PROXIES") {
                ProxyDBModel(it.getLong(0), it.getLong(1), it.longOrNull(2), it.getInt(3) != 0)
            },
            read("SELECT _id, host_id, identity_id, is_shared FROM $SSH_CONFIG_IDENTITIES") {
                SharedSshConfigIdentityDBModel(it.getLong(0), it.getLong(1), it.getLong(2), it.getInt(3) != 0)
            },
            read("SELECT _id, host_id, identity_id, is_shared FROM $TELNET_CONFIG_IDENTITIES") {
                SharedTelnetConfigIdentityDBModel(it.getLong(0), it.getLong(1), it.getLong(2), it.getInt(3) != 0)
            }
        )
    }

    /** Runs the block in one transaction: what it writes stays only if it returns normally. */
    fun runInTransaction(block: () -> Unit) {
        val db = database.writableDatabase
        db.beginTransaction()
        try {
            block()
            // This line runs only after block returns. If block throws, it is skipped,
            // endTransaction rolls the writes back, and the exception still reaches the caller.
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Writes each host's isShared back by row id; hosts are saved here because saveSharedFlags
     * skips them.
     */
    fun saveHosts(hosts: List<HostDBModel>) {
        hosts.forEach { saveFlag(HOSTS, it.idInDatabase, it.isShared) }
    }

    /** Writes back the shared flags of the snapshot's rows, hosts aside (see [saveHosts]). */
    fun saveSharedFlags(snapshot: SharingSnapshot) {
        // Each row is its own UPDATE; called outside runInTransaction, a failure partway leaves
        // the earlier rows already written.
        snapshot.groups.forEach { saveFlag(GROUPS, it.idInDatabase, it.isShared) }
        snapshot.tagHosts.forEach { saveFlag(TAG_HOSTS, it.idInDatabase, it.isShared) }
        snapshot.tags.forEach { saveFlag(TAGS, it.idInDatabase, it.isShared) }
        snapshot.identities.forEach { saveFlag(IDENTITIES, it.idInDatabase, it.isShared) }
        snapshot.sshKeys.forEach { saveFlag(SSH_KEYS, it.idInDatabase, it.isShared) }
        snapshot.proxies.forEach { saveFlag(PROXIES, it.idInDatabase, it.isShared) }
        snapshot.sshConfigIdentities.forEach { saveFlag(SSH_CONFIG_IDENTITIES, it.idInDatabase, it.isShared) }
        snapshot.telnetConfigIdentities.forEach { saveFlag(TELNET_CONFIG_IDENTITIES, it.idInDatabase, it.isShared) }
    }

    /**
     * The flag is stored as 1 or 0; an id with no matching row updates nothing and raises no
     * error.
     */
    private fun saveFlag(table: String, id: Long, isShared: Boolean) {
        database.writableDatabase.execSQL(
            "UPDATE $table SET is_shared = ? WHERE _id = ?", arrayOf<Any>(if (isShared) 1 else 0, id)
        )
    }

    /**
     * args fills the ? placeholders in order and is null when there are none; use closes the
     * cursor even if the row mapper throws.
     */
    private fun <T> read(sql: String, args: Array<String>? = null, row: (Cursor) -> T): MutableList<T> =
        database.readableDatabase.rawQuery(sql, args).use { cursor ->
            val rows = ArrayList<T>()
            // A fresh cursor sits before the first row, so this visits each row once, and an empty
            // result gives an empty list.
            while (cursor.moveToNext()) rows += row(cursor)
            rows
        }

    /**
     * Checks isNull first, so a NULL parent, group or key id comes back as null rather than as a
     * number.
     */
    private fun Cursor.longOrNull(index: Int): Long? = if (isNull(index)) null else getLong(index)
}
