package sharing

import com.server.auditor.ssh.client.database.models.GroupDBModel
import com.server.auditor.ssh.client.database.models.HostDBModel

/**
 * What a share marked shared: the groups and the hosts in them.
 */
class GroupSharingResult(val groups: List<GroupDBModel>, val hosts: List<HostDBModel>)
