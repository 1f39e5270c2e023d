/*
 * No-argument action that reruns the helper's performShare for a stored group and callback,
 * passing true; canShareSilentlyCheck hands it to the checker.
 */
package sharing

import com.server.auditor.ssh.client.database.models.GroupDBModel
import sharing.SharingHelper.ShareResultCallback

internal class SilentShareRetry(
    private val helper: SharingHelper,
    private val model: GroupDBModel,
    private val callback: ShareResultCallback
) : () -> Unit {
    override fun invoke() {
        helper.performShare(model, true, callback)
    }
}
