package sharing

import com.server.auditor.ssh.client.app.App
import com.server.auditor.ssh.client.database.models.GroupDBModel
import com.server.auditor.ssh.client.database.models.IdentityDBModel

/**
 * Shares groups in the app's database: a group, its child groups, their hosts and the hosts' tags and
 * credentials are marked shared, and shared tags, tag-host links and identities that nothing shared backs any
 * more are unmarked. A checker decides whether a share may go ahead: the caller's, or the app's own by default.
 */
class SharingHelper(private val checker: SilentShareChecker = UnsharedCredentialsChecker()) {

    private val repository = App.getInstance().groupDBRepository

    /**
     * Unless [isChecked], asks the checker first, which calls this again with true to go on. Then the checker is
     * asked about the ids of the groups to share, and [shareWithIds] runs if it lets the retry go.
     */
    fun performShare(model: GroupDBModel, isChecked: Boolean, callback: ShareResultCallback) {
        val ids = if (!isChecked) null else try {
            repository.getGroupsWithChildren(listOf(model.idInDatabase)).map { it.idInDatabase }.toTypedArray()
        } catch (e: Exception) {
            return shareErrorNotifier(callback, e)
        }
        try {
            if (ids == null) {
                canShareSilentlyCheck(checker, this, model, callback)
            } else {
                canShareSilentlyIdsCheck(checker, ids, this, model, false, callback)
            }
        } catch (e: Exception) {
            canShareSilentlyErrorNotifier(callback, e)
        }
    }

    /**
     * Shares the group and the groups with the given ids, each with its subtree, in one transaction. With
     * [sharedOnly] the hosts take along only the credentials that are shared already.
     */
    fun shareWithIds(model: GroupDBModel, ids: Array<Long>, sharedOnly: Boolean, callback: ShareResultCallback) {
        var movingHosts = false
        val result = try {
            val snapshot = repository.getSharingSnapshot(ids.toList() + model.idInDatabase)
            if (snapshot.groups.isEmpty()) {
                return shareUnknownErrorNotifier(callback)
            }
            shareGroupRecursively(this, snapshot, sharedOnly).also { result ->
                repository.runInTransaction {
                    movingHosts = true
                    repository.saveHosts(result.hosts)
                    movingHosts = false
                    repository.saveSharedFlags(snapshot)
                }
            }
        } catch (e: Exception) {
            return if (movingHosts) moveHostsErrorNotifier(callback, e) else shareErrorNotifier(callback, e)
        }
        shareSuccessNotifier(callback, ShareResult.Success(result))
    }

    internal fun shareGroupAndChildren(snapshot: SharingSnapshot, sharedOnly: Boolean): GroupSharingResult {
        snapshot.groups.forEach { it.isShared = true }
        val hosts = snapshot.hostsOfGroups()
        hosts.forEach { it.isShared = true }
        val hostIds = hosts.map { it.idInDatabase }.toSet()
        snapshot.tagHosts.filter { it.hostId in hostIds }.forEach { it.isShared = true }

        val sharedIdentityIds = snapshot.identities.filter { it.isShared }.map { it.idInDatabase }.toSet()
        fun takesAlong(hostId: Long, identityId: Long?) =
            hostId in hostIds && (!sharedOnly || identityId in sharedIdentityIds)
        snapshot.proxies.filter { takesAlong(it.hostId, it.identityId) }.forEach { it.isShared = true }
        snapshot.sshConfigIdentities.filter { takesAlong(it.hostId, it.identityId) }.forEach { it.isShared = true }
        snapshot.telnetConfigIdentities.filter { takesAlong(it.hostId, it.identityId) }.forEach { it.isShared = true }

        CollectionFilters.filter(snapshot.tagHosts, SharedTagHostMatcher(snapshot)).forEach { it.isShared = false }
        snapshot.tags.forEach { tag ->
            if (SharedTagMatcher(snapshot)(tag)) {
                tag.isShared = false
            } else if (CollectionFilters.filter(snapshot.tagHosts, SharedTagHostInMapMatcher(tag, snapshot)).isNotEmpty()) {
                tag.isShared = true
            }
        }
        snapshot.identities.forEach { identity ->
            val usedByConfig =
                CollectionFilters.filter(snapshot.sshConfigIdentities, SharedSshIdentityMatcher(identity)).isNotEmpty()
                    || CollectionFilters.filter(snapshot.telnetConfigIdentities, SharedTelnetIdentityMatcher(identity)).isNotEmpty()
            if (SharedIdentityMatcher(snapshot)(identity)) {
                identity.isShared = usedByConfig
            } else if (usedByConfig || CollectionFilters.filter(snapshot.proxies, SharedProxyIdentityMatcher(identity)).isNotEmpty()) {
                identity.isShared = true
            }
        }
        val sharedIdentities = snapshot.identities.filter { it.isShared }
        snapshot.sshKeys
            .filter { CollectionFilters.filter(snapshot.identities, IdentityInKeyMatcher(sharedIdentities, this, it)).isNotEmpty() }
            .forEach { it.isShared = true }
        return GroupSharingResult(snapshot.groups, hosts)
    }

    internal fun isIdentityUsedByKey(identity: IdentityDBModel, keyId: Long): Boolean = identity.sshKeyId == keyId

    interface ShareResultCallback {
        fun onSuccess(data: GroupSharingResult)

        fun onError(message: String)
    }

    /** Decides whether a share may go ahead without asking further; calls onAllowed if so. */
    interface SilentShareChecker {
        fun check(onAllowed: () -> Unit)

        fun checkWithIds(ids: Array<Long>, onAllowed: () -> Unit)
    }

    sealed class ShareResult {
        class Success(val data: GroupSharingResult) : ShareResult()
    }
}
