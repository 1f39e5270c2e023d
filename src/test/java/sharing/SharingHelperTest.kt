/*
 * Runs SharingHelper against a Robolectric database that is seeded before every test with a small
 * group tree and the hosts, tags, identities, SSH keys, proxies and config links around it. After
 * each share, the test reads back which rows carry is_shared = 1. The helper consults a
 * SilentShareChecker through check and checkWithIds, and nothing is written unless both call
 * onAllowed. The tests cover what a share marks, the default checker refusing, the shared-only
 * path, silent refusals, and errors that reach onError with their writes rolled back.
 */
package sharing

import com.server.auditor.ssh.client.R
import com.server.auditor.ssh.client.database.AppDatabase
import com.server.auditor.ssh.client.database.models.GroupDBModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sharing.SharingHelper.ShareResultCallback
import sharing.SharingHelper.SilentShareChecker

@RunWith(RobolectricTestRunner::class)
class SharingHelperTest {

    /**
     * Written as a getter, so each use fetches the database from AppDatabase.getInstance instead
     * of keeping one reference.
     */
    private val db get() = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).writableDatabase

    /**
     * Builds one parameterised INSERT per row with one ? for each value, so nulls bind as SQL
     * NULL; for example, arrayOf(1, "Servers", null) gives VALUES (?, ?, ?).
     */
    private fun rows(table: String, columns: String, vararg rows: Array<Any?>) = rows.forEach { row ->
        db.execSQL("INSERT INTO $table ($columns) VALUES (${row.joinToString { "?" }})", row)
    }

    /**
     * Snapshots, for each table, the set of ids flagged is_shared = 1; comparing two snapshots
     * shows whether a call changed any sharing flag.
     */
    private fun shared(): Map<String, Set<Long>> = listOf(
        "host_groups", "hosts", "tags", "tag_hosts", "identities", "ssh_keys", "proxies",
        "ssh_config_identities", "telnet_config_identities"
    ).associateWith { table ->
        db.rawQuery("SELECT _id FROM $table WHERE is_shared = 1", null).use { c ->
            buildSet { while (c.moveToNext()) add(c.getLong(0)) }
        }
    }

    /** Group 1 holds host 10 and child group 2 with host 11; host 12 in group 3 stays out. */
    @Before
    fun fillDatabase() {
        rows("host_groups", "_id, title, parent_group_id", arrayOf(1, "Servers", null), arrayOf(2, "Web", 1), arrayOf(3, "Lab", null))
        rows("hosts", "_id, group_id", arrayOf(10, 1), arrayOf(11, 2), arrayOf(12, 3))
        // Tag 21 and link 31 start out shared even though they lead to host 12, which is outside
        // group 1.
        rows("tags", "_id, is_shared", arrayOf(20, 0), arrayOf(21, 1))
        rows("tag_hosts", "_id, tag_id, host_id, is_shared", arrayOf(30, 20, 10, 0), arrayOf(31, 21, 12, 1))
        // Identities 43 and 44 start out shared; identities 40 and 45 carry the SSH keys 50 and
        // 52.
        rows("identities", "_id, ssh_key_id, is_shared", arrayOf(40, 50, 0), arrayOf(41, null, 0), arrayOf(42, null, 0),
            arrayOf(43, null, 1), arrayOf(44, null, 1), arrayOf(45, 52, 0))
        rows("ssh_keys", "_id", arrayOf(50), arrayOf(52))
        // Proxy 60 ties host 11 to identity 42, and proxy 61 ties host 12 to the already shared
        // identity 44.
        rows("proxies", "_id, host_id, identity_id, is_shared", arrayOf(60, 11, 42, 0), arrayOf(61, 12, 44, 1))
        rows("ssh_config_identities", "_id, host_id, identity_id", arrayOf(70, 10, 40), arrayOf(71, 12, 45), arrayOf(72, 12, 44))
        rows("telnet_config_identities", "_id, host_id, identity_id", arrayOf(80, 11, 41))
    }

    /**
     * Records whichever outcome arrives; if both fields stay null, the helper reported nothing.
     */
    private class Result : ShareResultCallback {
        var data: GroupSharingResult? = null
        var error: String? = null
        override fun onSuccess(data: GroupSharingResult) { this.data = data }
        override fun onError(message: String) { error = message }
    }

    /**
     * Lets each test refuse the group check, refuse the id check or throw from check, and records
     * every id list that checkWithIds receives.
     */
    private class Checker(
        val allowGroup: Boolean = true, val allowIds: Boolean = true, val failure: Exception? = null
    ) : SilentShareChecker {
        val askedIds = mutableListOf<List<Long>>()
        override fun check(onAllowed: () -> Unit) { failure?.let { throw it }; if (allowGroup) onAllowed() }
        override fun checkWithIds(ids: Array<Long>, onAllowed: () -> Unit) { askedIds += ids.toList(); if (allowIds) onAllowed() }
    }

    /**
     * Shares the group with the given id through a fresh SharingHelper and returns the callback
     * that recorded the outcome.
     */
    private fun share(checker: Checker, groupId: Long = 1) =
        Result().also { SharingHelper(checker).performShare(GroupDBModel(groupId, "", null, false), false, it) }

    @Test
    fun sharingAGroupMarksItsSubtreeAndWhatItsHostsUse() {
        val checker = Checker()
        val result = share(checker)

        // checkWithIds was asked exactly once, with group 1 and its child group 2 but not group 3.
        assertEquals(listOf(listOf(1L, 2L)), checker.askedIds)
        assertNull(result.error)
        assertEquals(listOf(1L, 2L), result.data!!.groups.map { it.idInDatabase })
        // Hosts 10 and 11 come in through groups 1 and 2; host 12 in group 3 does not.
        assertEquals(listOf(10L, 11L), result.data!!.hosts.map { it.idInDatabase })
        assertEquals(mapOf(
            "host_groups" to setOf(1L, 2L),
            "hosts" to setOf(10L, 11L),
            "tags" to setOf(20L), // 21: its only shared link leads to an unshared host
            "tag_hosts" to setOf(30L), // 31: no shared host backs it
            "identities" to setOf(40L, 41L, 42L, 44L), // ssh link, telnet link, proxy; 44 by shared proxy 61; 43: nothing
            "ssh_keys" to setOf(50L), // used by shared identity 40; 52 only by unshared 45
            "proxies" to setOf(60L, 61L),
            "ssh_config_identities" to setOf(70L),
            "telnet_config_identities" to setOf(80L)
        ), shared())
    }

    @Test
    fun theAppsOwnCheckerSharesOnlyWhenNoUnsharedCredentialGoesAlong() {
        val before = shared()
        SharingHelper().performShare(GroupDBModel(1, "", null, false), false, Result())
        assertEquals(before, shared()) // hosts 10 and 11 use unshared identities 40, 41, 42

        // Once those identities are already shared, the default checker lets the same share
        // through.
        db.execSQL("UPDATE identities SET is_shared = 1 WHERE _id IN (40, 41, 42)")
        val result = Result().also { SharingHelper().performShare(GroupDBModel(1, "", null, false), false, it) }
        assertEquals(listOf(10L, 11L), result.data!!.hosts.map { it.idInDatabase })
    }

    @Test
    fun sharedOnlyTakesAlongOnlyCredentialsSharedAlready() {
        val result = Result()
        // Both checks refuse, yet this call still shares, so the shareWithIds path with true does
        // not wait for the checker.
        SharingHelper(Checker(allowGroup = false, allowIds = false))
            .shareWithIds(GroupDBModel(3, "Lab", null, false), emptyArray(), true, result)

        assertEquals(listOf(12L), result.data!!.hosts.map { it.idInDatabase })
        val shared = shared()
        assertEquals(setOf(72L), shared["ssh_config_identities"]) // 71 leads to unshared identity 45
        // Only identity 44, which was already shared, goes along; identity 45 stays unshared.
        assertEquals(setOf(44L), shared["identities"])
        assertEquals(setOf(21L), shared["tags"]) // now backed by shared host 12
        assertEquals(setOf(31L), shared["tag_hosts"])
    }

    @Test
    fun nothingIsSharedUnlessTheCheckerRunsTheRetry() {
        val before = shared()
        // One checker refuses the group check and the other refuses the id check; either way
        // nothing is written and neither callback fires.
        for (checker in listOf(Checker(allowGroup = false), Checker(allowIds = false))) {
            val result = share(checker)
            assertEquals(before, shared())
            assertNull(result.data)
            assertNull(result.error)
        }
    }

    @Test
    fun failuresReachOnErrorWithTheirMessageOrTheGenericOne() {
        val before = shared()
        val generic = RuntimeEnvironment.getApplication().getString(R.string.unknown_error_happened_while_sharing)

        // A thrown exception's message reaches onError unchanged; an exception without a message
        // gives the generic string instead.
        assertEquals("checker offline", share(Checker(failure = IllegalStateException("checker offline"))).error)
        assertEquals(generic, share(Checker(failure = IllegalStateException())).error)
        assertEquals(generic, share(Checker(), groupId = 99).error) // no such group any more
        // The trigger makes any UPDATE on tags abort, so the share fails partway through its
        // writes and the SQLite message reaches onError.
        db.execSQL("CREATE TRIGGER tags_locked BEFORE UPDATE ON tags BEGIN SELECT RAISE(ABORT, 'tags are locked'); END")
        assertTrue(share(Checker()).error!!.contains("tags are locked"))
        assertEquals(before, shared()) // the hosts written before the failure are rolled back
    }
}
