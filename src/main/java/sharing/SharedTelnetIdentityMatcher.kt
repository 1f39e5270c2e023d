/*
 * Predicate over Telnet config identity links that matches a shared link whose identityId equals
 * the given identity's database id.
 */
package sharing

import com.server.auditor.ssh.client.database.models.IdentityDBModel
import com.server.auditor.ssh.client.database.models.SharedTelnetConfigIdentityDBModel

internal class SharedTelnetIdentityMatcher(
    private val identity: IdentityDBModel
) : (SharedTelnetConfigIdentityDBModel) -> Boolean {
    override fun invoke(sharedTelnetConfigIdentity: SharedTelnetConfigIdentityDBModel): Boolean {
        // Both conditions must hold, so an unshared link to the same identity does not match.
        return sharedTelnetConfigIdentity.identityId == identity.idInDatabase
            && sharedTelnetConfigIdentity.isShared
    }
}
