/*
 * Hands a snapshot to the helper to share a group together with its children.
 */
package sharing

internal fun shareGroupRecursively(
    helper: SharingHelper,
    snapshot: SharingSnapshot,
    sharedOnly: Boolean
): GroupSharingResult = helper.shareGroupAndChildren(snapshot, sharedOnly)
