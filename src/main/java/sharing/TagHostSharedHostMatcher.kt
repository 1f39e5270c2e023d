/*
 * Predicate that matches a shared host whose database id equals the tag-host link's hostId;
 * SharedTagHostMatcher scans the snapshot's hosts with it.
 */
package sharing

import com.server.auditor.ssh.client.database.models.HostDBModel
import com.server.auditor.ssh.client.database.models.TagHostDBModel

internal class TagHostSharedHostMatcher(
    private val tagHost: TagHostDBModel
) : (HostDBModel) -> Boolean {
    override fun invoke(host: HostDBModel): Boolean {
        return tagHost.hostId == host.idInDatabase && host.isShared
    }
}
