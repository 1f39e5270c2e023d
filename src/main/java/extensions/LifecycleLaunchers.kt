package extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Runs UI work in the owner's lifecycle scope: it is cancelled when the owner is destroyed. */
fun launchOnLifecycle(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit): Job =
    owner.lifecycleScope.launch(block = block)

/** Runs UI work in the fragment's own lifecycle scope. */
fun Fragment.launchInLifecycle(block: suspend CoroutineScope.() -> Unit): Job =
    launchOnLifecycle(this, block)

/** Runs UI work in the scope of the fragment's view, cancelled when the view is destroyed. */
fun Fragment.launchInViewLifecycle(block: suspend CoroutineScope.() -> Unit): Job =
    launchOnLifecycle(viewLifecycleOwner, block)
