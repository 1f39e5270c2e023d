/*
 * Forwards the data of a successful share result to the callback.
 */
package sharing

import sharing.SharingHelper.ShareResult
import sharing.SharingHelper.ShareResultCallback

internal fun shareSuccessNotifier(callback: ShareResultCallback, result: ShareResult) {
    // Callers must pass a Success; any other ShareResult makes this cast throw.
    callback.onSuccess((result as ShareResult.Success).data)
}
