/*
 * Predicate that matches a shared proxy whose identityId equals the given identity's database id.
 */
package sharing

import com.server.auditor.ssh.client.database.models.IdentityDBModel
import com.server.auditor.ssh.client.database.models.ProxyDBModel

internal class SharedProxyIdentityMatcher(
    private val identity: IdentityDBModel
) : (ProxyDBModel) -> Boolean {
    override fun invoke(proxy: ProxyDBModel): Boolean {
        // SharedIdentityMatcher relies on this to find shared proxies still holding an identity.
        return proxy.identityId == identity.idInDatabase
            && proxy.isShared
    }
}
