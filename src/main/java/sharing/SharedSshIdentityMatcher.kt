/*
 * Predicate over SSH config identity links that matches a shared link whose identityId equals the
 * given identity's database id.
 */
package sharing

import com.server.auditor.ssh.client.database.models.IdentityDBModel
import com.server.auditor.ssh.client.database.models.credentialssharing.SharedSshConfigIdentityDBModel

internal class SharedSshIdentityMatcher(
    private val identity: IdentityDBModel
) : (SharedSshConfigIdentityDBModel) -> Boolean {
    override fun invoke(sharedSshConfigIdentity: SharedSshConfigIdentityDBModel): Boolean {
        // Both conditions must hold, so an unshared link to the same identity does not match.
        return sharedSshConfigIdentity.identityId == identity.idInDatabase
            && sharedSshConfigIdentity.isShared
    }
}
