/*
 * No-argument action that stores a group, ids, sharedOnly flag and callback, and on invoke passes
 * them unchanged to shareWithIds; canShareSilentlyIdsCheck creates it.
 */
package sharing

import com.server.auditor.ssh.client.database.models.GroupDBModel
import sharing.SharingHelper.ShareResultCallback

internal class SilentShareRetryWithIds(
    private val helper: SharingHelper,
    private val model: GroupDBModel,
    private val ids: Array<Long>,
    private val sharedOnly: Boolean,
    private val callback: ShareResultCallback
) : () -> Unit {
    override fun invoke() {
        helper.shareWithIds(model, ids, sharedOnly, callback)
    }
}
