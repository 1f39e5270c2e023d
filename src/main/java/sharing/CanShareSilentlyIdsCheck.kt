/*
 * Starts a silent-share check limited to the given ids and supplies a retry that shares the group
 * with those same ids.
 */
package sharing

import com.server.auditor.ssh.client.database.models.GroupDBModel
import sharing.SharingHelper.ShareResultCallback
import sharing.SharingHelper.SilentShareChecker

internal fun canShareSilentlyIdsCheck(
    checker: SilentShareChecker,
    ids: Array<Long>,
    helper: SharingHelper,
    model: GroupDBModel,
    sharedOnly: Boolean,
    callback: ShareResultCallback
) {
    // The same ids array goes to both the check and the retry, while sharedOnly is kept only for
    // shareWithIds.
    checker.checkWithIds(
        ids,
        SilentShareRetryWithIds(helper, model, ids, sharedOnly, callback)
    )
}
