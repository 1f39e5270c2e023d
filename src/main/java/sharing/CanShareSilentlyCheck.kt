/*
 * Starts a silent-share check for a group and hands the checker a way to resume sharing that
 * group.
 */
package sharing

import com.server.auditor.ssh.client.database.models.GroupDBModel
import sharing.SharingHelper.ShareResultCallback
import sharing.SharingHelper.SilentShareChecker

internal fun canShareSilentlyCheck(
    checker: SilentShareChecker,
    helper: SharingHelper,
    model: GroupDBModel,
    callback: ShareResultCallback
) {
    // The retry calls performShare with true as its second argument and the same callback.
    checker.check(
        SilentShareRetry(helper, model, callback)
    )
}
