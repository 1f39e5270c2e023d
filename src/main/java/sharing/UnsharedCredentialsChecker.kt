package sharing

import com.server.auditor.ssh.client.app.App

/**
 * The app's own checker. A share runs silently, without asking the user, only when it takes along no
 * credentials that aren't shared yet; otherwise the user would have to agree, so the retry is not run.
 * The group check has no ids to look at and passes on to the ids check, which decides.
 */
class UnsharedCredentialsChecker : SharingHelper.SilentShareChecker {

    private val repository = App.getInstance().groupDBRepository

    override fun check(onAllowed: () -> Unit) = onAllowed()

    override fun checkWithIds(ids: Array<Long>, onAllowed: () -> Unit) {
        val snapshot = repository.getSharingSnapshot(ids.toList())
        val hostIds = snapshot.hostsOfGroups().map { it.idInDatabase }.toSet()
        val usedIdentityIds = snapshot.proxies.filter { it.hostId in hostIds }.map { it.identityId } +
            snapshot.sshConfigIdentities.filter { it.hostId in hostIds }.map { it.identityId } +
            snapshot.telnetConfigIdentities.filter { it.hostId in hostIds }.map { it.identityId }
        if (snapshot.identities.none { it.idInDatabase in usedIdentityIds && !it.isShared }) {
            onAllowed()
        }
    }
}
