/*
 * Predicate that matches a shared tag-host link for the given tag whose host is in the snapshot
 * and is itself shared; SharedTagMatcher filters with it.
 */
package sharing

import androidx.core.util.containsKey
import com.server.auditor.ssh.client.database.models.HostDBModel
import com.server.auditor.ssh.client.database.models.TagDBModel
import com.server.auditor.ssh.client.database.models.TagHostDBModel

internal class SharedTagHostInMapMatcher(
    private val tag: TagDBModel,
    private val snapshot: SharingSnapshot
) : (TagHostDBModel) -> Boolean {
    override fun invoke(tagHost: TagHostDBModel): Boolean {
        // containsKey runs before the lookup, so a host id absent from the map stops the match
        // instead of reaching the cast.
        return tagHost.isShared
            && tagHost.tagId == tag.idInDatabase
            && snapshot.hosts.containsKey(tagHost.hostId)
            && (snapshot.hosts[tagHost.hostId] as HostDBModel).isShared
    }
}
