/*
 * Filter predicate over identities that scans the snapshot's proxies with
 * SharedProxyIdentityMatcher.
 */
package sharing

import com.server.auditor.ssh.client.database.models.IdentityDBModel

// Matches a shared identity that no shared proxy uses.
internal class SharedIdentityMatcher(
    private val snapshot: SharingSnapshot
) : (IdentityDBModel) -> Boolean {
    override fun invoke(identity: IdentityDBModel): Boolean {
        // isShared is checked first, so the proxy scan runs only for shared identities; an empty
        // proxy list makes every shared identity match.
        return identity.isShared
            && CollectionFilters.filter(
                snapshot.proxies,
                SharedProxyIdentityMatcher(identity)
            ).isEmpty()
    }
}
