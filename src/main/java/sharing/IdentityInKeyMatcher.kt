/*
 * Predicate that keeps an identity only if it is in the given list and the helper reports it as
 * used by this SSH key's database id.
 */
package sharing

import com.server.auditor.ssh.client.database.models.IdentityDBModel
import com.server.auditor.ssh.client.database.models.SshKeyDBModel

internal class IdentityInKeyMatcher(
    private val identities: List<IdentityDBModel>,
    private val helper: SharingHelper,
    private val sshKey: SshKeyDBModel
) : (IdentityDBModel) -> Boolean {
    override fun invoke(identity: IdentityDBModel): Boolean {
        return identities.contains(identity)
            && helper.isIdentityUsedByKey(identity, sshKey.idInDatabase)
    }
}
