/*
 * Presenter for a screen where the user picks several groups to share with. A
 * GroupSearchInteractor runs queries, with this presenter as its listener, and each result list is
 * pushed to the view. Toggles flip per-id flags in one LongSparseArray, which the view also gets
 * on first attach. The share button state is recomputed from those flags after every toggle and
 * every result list, and submitting returns the ids whose flag is true.
 */
package com.server.auditor.ssh.client.presenters.sharing

import android.util.LongSparseArray
import ba.MultipleGroupPickerView
import com.server.auditor.ssh.client.app.App
import sharing.GroupItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import moxy.MvpPresenter
import moxy.presenterScope
import uc.GroupSearchInteractor

class MultipleGroupPickerPresenter : MvpPresenter<MultipleGroupPickerView>(), GroupSearchInteractor.GroupSearchListener {
    private val searchInteractor: GroupSearchInteractor

    /**
     * Deselected ids keep their key with false: toggling id 5 twice leaves {5=false}, so size() is
     * not the selected count.
     */
    private val selectedGroups = LongSparseArray<Boolean>()

    init {
        val app = App.getInstance()
        searchInteractor = GroupSearchInteractor(
                app.groupDBRepository,
                Dispatchers.IO,
                this
        )
    }

    // Ids of all groups whose selection flag is set
    private fun collectSelectedIds(): LongArray = selectedGroups.run {
        val selectedList = ArrayList<Long>()
        var i = 0
        val size = size()
        while (i < size) {
            val key = keyAt(i)
            if (get(key)) {
                selectedList.add(key)
            }
            i++
        }
        selectedList.toLongArray()
    }

    private fun updateShareButtonState() {
        presenterScope.launch {
            val selectedGroupIds = collectSelectedIds()
            // With ids {5=false, 7=true} the result is [7], so the button is enabled.
            if (selectedGroupIds.isEmpty()) {
                viewState.disableShareButton()
            } else {
                viewState.enableShareButton()
            }
        }
    }

    override fun onSearchResults(resultList: MutableList<GroupItem>) {
        viewState.showGroups(resultList)
        updateShareButtonState()
    }

    fun onDoneClicked() {
        viewState.close()
    }

    fun onSubmitSelection() {
        val selectedList = collectSelectedIds()
        viewState.returnSelectedIds(selectedList)
    }

    fun onGroupToggled(groupId: Long) {
        // Untouched ids default to false, so their first toggle selects them.
        val previous = selectedGroups.get(groupId, false)
        selectedGroups.put(groupId, !previous)
        updateShareButtonState()
    }

    fun updateSearchQuery(query: String) {
        presenterScope.launch {
            searchInteractor.search(query)
        }
    }

    override fun onFirstViewAttach() {
        viewState.initSelection(selectedGroups)
        // Starts with an empty query so the view gets an initial group list.
        updateSearchQuery("")
    }
}
