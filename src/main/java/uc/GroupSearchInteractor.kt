package uc

import com.server.auditor.ssh.client.database.GroupDBRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import sharing.GroupItem

/**
 * Searches the groups by title on the given dispatcher and hands the results to the listener on the caller's.
 */
class GroupSearchInteractor(
    private val repository: GroupDBRepository,
    private val dispatcher: CoroutineDispatcher,
    private val listener: GroupSearchListener
) {
    /** An empty query lists all groups. */
    suspend fun search(query: String) {
        val groups = withContext(dispatcher) { repository.searchGroups(query) }
        listener.onSearchResults(groups)
    }

    interface GroupSearchListener {
        fun onSearchResults(resultList: MutableList<GroupItem>)
    }
}
