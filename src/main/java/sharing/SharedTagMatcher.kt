package sharing

import com.server.auditor.ssh.client.database.models.TagDBModel

// Matches a shared tag that has no shared link to a shared host.
internal class SharedTagMatcher(
    private val snapshot: SharingSnapshot
) : (TagDBModel) -> Boolean {
    /**
     * Scans every tag-host link for each tag, so an empty tagHosts makes every shared tag match.
     */
    override fun invoke(tag: TagDBModel): Boolean {
        return tag.isShared
            && CollectionFilters.filter(
                snapshot.tagHosts,
                SharedTagHostInMapMatcher(tag, snapshot)
            ).isEmpty()
    }
}
