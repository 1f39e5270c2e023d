package sharing

import android.util.LongSparseArray
import com.server.auditor.ssh.client.database.models.GroupDBModel
import com.server.auditor.ssh.client.database.models.HostDBModel
import com.server.auditor.ssh.client.database.models.IdentityDBModel
import com.server.auditor.ssh.client.database.models.ProxyDBModel
import com.server.auditor.ssh.client.database.models.SharedTelnetConfigIdentityDBModel
import com.server.auditor.ssh.client.database.models.SshKeyDBModel
import com.server.auditor.ssh.client.database.models.TagDBModel
import com.server.auditor.ssh.client.database.models.TagHostDBModel
import com.server.auditor.ssh.client.database.models.credentialssharing.SharedSshConfigIdentityDBModel

/**
 * The rows one share works on: the groups being shared (a subtree), and every host (by id), tag and credential
 * row whose shared flag depends on what is shared.
 */
class SharingSnapshot(
    val groups: List<GroupDBModel>,
    val hosts: LongSparseArray<HostDBModel>,
    val tagHosts: List<TagHostDBModel>,
    val tags: List<TagDBModel>,
    val identities: List<IdentityDBModel>,
    val sshKeys: List<SshKeyDBModel>,
    val proxies: List<ProxyDBModel>,
    val sshConfigIdentities: List<SharedSshConfigIdentityDBModel>,
    val telnetConfigIdentities: List<SharedTelnetConfigIdentityDBModel>
) {
    /** The hosts that sit in the snapshot's groups. */
    fun hostsOfGroups(): List<HostDBModel> {
        val groupIds = groups.map { it.idInDatabase }.toSet()
        return CollectionFilters.filter(hosts) { it.groupId in groupIds }.toList()
    }
}
