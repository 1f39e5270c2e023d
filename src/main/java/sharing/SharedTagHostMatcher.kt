package sharing

import com.server.auditor.ssh.client.database.models.TagHostDBModel

// Matches a shared tag-host link that no shared host in the snapshot backs.
internal class SharedTagHostMatcher(
    private val snapshot: SharingSnapshot
) : (TagHostDBModel) -> Boolean {
    /**
     * Filters all snapshot hosts on every call, so cost grows with hosts times tag-host links.
     */
    override fun invoke(tagHost: TagHostDBModel): Boolean {
        return tagHost.isShared
            && CollectionFilters.filter(
                snapshot.hosts,
                TagHostSharedHostMatcher(tagHost)
            ).isEmpty()
    }
}
