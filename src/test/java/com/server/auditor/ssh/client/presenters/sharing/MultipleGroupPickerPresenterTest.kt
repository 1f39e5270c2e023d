/*
 * Drives MultipleGroupPickerPresenter against the app database under Robolectric, with a fake view
 * that records each callback so the test can check the latest groups, selection, share-button
 * state and one-shot results. Group searches read the database off the main thread, so titlesAfter
 * polls until a list reaches the view, while a toggle only needs the main looper drained. The
 * single test walks through listing, filtering, keeping the selection across a narrower search,
 * submitting ids, clearing the selection and attaching a second view.
 */
package com.server.auditor.ssh.client.presenters.sharing

import android.os.Looper
import android.util.LongSparseArray
import ba.MultipleGroupPickerView
import com.server.auditor.ssh.client.database.AppDatabase
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sharing.GroupItem

@RunWith(RobolectricTestRunner::class)
class MultipleGroupPickerPresenterTest {

    /**
     * Each field holds the last value its callback delivered, and null means the callback never
     * ran, so the reattach checks can tell "not replayed" from "replayed with false".
     */
    private class PickerView : MultipleGroupPickerView {
        var selection: LongSparseArray<Boolean>? = null
        var groups: List<GroupItem>? = null
        var shareEnabled: Boolean? = null
        var returned: LongArray? = null
        var closed = false

        override fun initSelection(selection: LongSparseArray<Boolean>) { this.selection = selection }
        override fun showGroups(groups: List<GroupItem>) { this.groups = groups }
        override fun enableShareButton() { shareEnabled = true }
        override fun disableShareButton() { shareEnabled = false }
        override fun returnSelectedIds(ids: LongArray) { returned = ids }
        override fun close() { closed = true }
    }

    /** Runs the action and waits for the search it starts to reach the view (the database is read on IO). */
    private fun titlesAfter(view: PickerView, action: () -> Unit): List<String> {
        // The field is cleared first so the loop waits for the list this action produces, not a
        // list left from an earlier search.
        view.groups = null
        action()
        // Polls for up to five seconds, sleeping 5 ms per pass and draining the main looper so
        // that a result posted back from the IO read gets delivered; if the deadline passes, the
        // !! below throws.
        val deadline = System.currentTimeMillis() + 5000
        while (view.groups == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return view.groups!!.map { it.title }
    }

    /**
     * A toggle is expected to reach the view after one drain of the main looper, without the
     * polling that searches need.
     */
    private fun toggle(presenter: MultipleGroupPickerPresenter, id: Long) {
        presenter.onGroupToggled(id)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun listsFiltersKeepsTheSelectionAcrossSearchesAndReturnsIds() {
        val db = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).writableDatabase
        // The titles mix case, so the expected order dev boxes, Production, Staging shows the list
        // is sorted without regard to case.
        listOf(arrayOf<Any>(1, "Production"), arrayOf<Any>(2, "Staging"), arrayOf<Any>(3, "dev boxes"))
            .forEach { db.execSQL("INSERT INTO host_groups (_id, title) VALUES (?, ?)", it) }
        val presenter = MultipleGroupPickerPresenter()
        val view = PickerView()

        assertEquals(listOf("dev boxes", "Production", "Staging"), titlesAfter(view) { presenter.attachView(view) })
        assertEquals(false, view.shareEnabled)
        toggle(presenter, 1)
        assertEquals(true, view.shareEnabled)
        // The upper-case query STAG still matches Staging, so the filter ignores case.
        assertEquals(listOf("Staging"), titlesAfter(view) { presenter.updateSearchQuery("STAG") })
        assertEquals(true, view.shareEnabled) // Production is still selected though not listed
        toggle(presenter, 2)
        // Selecting 1 and then 2 gives the ids [1, 2] in that order.
        presenter.onSubmitSelection()
        assertArrayEquals(longArrayOf(1, 2), view.returned)
        // Toggling both ids off empties the selection, which turns the share button off again.
        toggle(presenter, 1)
        toggle(presenter, 2)
        assertEquals(false, view.shareEnabled)
        presenter.onDoneClicked()
        assertTrue(view.closed)

        // A view attaching later gets the list, the selection and the button state again, but no one-shot.
        val later = PickerView()
        presenter.detachView(view)
        presenter.attachView(later)
        // assertSame shows the new view gets the very same selection object, not an equal copy.
        assertEquals(view.groups, later.groups)
        assertSame(view.selection, later.selection)
        assertEquals(false, later.shareEnabled)
        assertNull(later.returned)
        assertFalse(later.closed)
    }
}
