/*
 * Keeps the group picker's screen calls in Moxy's command queue so a detached and recreated view
 * can be brought back. Selection, group list and share-button state use AddToEndSingleStrategy, so
 * the newest command of each class stays queued for replay. Returning the ids and closing use
 * OneExecutionStateStrategy, so each leaves the queue once views have run it. A call made while no
 * view is attached is only queued and runs when a view attaches.
 */
package ba;

import android.util.LongSparseArray;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import sharing.GroupItem;

/**
 * Records each MultipleGroupPickerView call in the command queue, delivers it to every attached view, then
 * lets the command's strategy settle the queue.
 */
public class MultipleGroupPickerViewState extends MvpViewState<MultipleGroupPickerView> implements MultipleGroupPickerView {

    @Override
    public void initSelection(LongSparseArray<Boolean> selection) {
        InitSelectionCommand command = new InitSelectionCommand(selection);
        // beforeApply runs before the view check, so the command is queued even with no view
        // attached; AddToEndSingleStrategy also drops any earlier InitSelectionCommand here,
        // keeping one selection for replay.
        viewCommands.beforeApply(command);

        // With no view attached the method stops here and afterApply is skipped, so the queued
        // command waits for the next attach.
        if (hasNotView()) {
            return;
        }
        // views can hold more than one attached view; each receives the same selection object.
        for (MultipleGroupPickerView multipleGroupPickerView : views) {
            multipleGroupPickerView.initSelection(selection);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showGroups(List<GroupItem> groups) {
        // As with initSelection, the command keeps the given list itself, and a newer call
        // replaces the queued one.
        ShowGroupsCommand command = new ShowGroupsCommand(groups);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (MultipleGroupPickerView multipleGroupPickerView : views) {
            multipleGroupPickerView.showGroups(groups);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void enableShareButton() {
        // Enable and disable are separate command classes, so each keeps its own latest entry.
        // Example: enable, disable, enable leaves the queue as disable then enable, and a
        // reattached view ends with the button enabled.
        EnableShareButtonCommand command = new EnableShareButtonCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (MultipleGroupPickerView multipleGroupPickerView : views) {
            multipleGroupPickerView.enableShareButton();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void disableShareButton() {
        // Example: enable then disable leaves both queued in that order, so replay runs enable and
        // then disable, ending disabled.
        DisableShareButtonCommand command = new DisableShareButtonCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (MultipleGroupPickerView multipleGroupPickerView : views) {
            multipleGroupPickerView.disableShareButton();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void returnSelectedIds(long[] ids) {
        ReturnSelectedIdsCommand command = new ReturnSelectedIdsCommand(ids);
        // OneExecutionStateStrategy queues the command here, so with no view attached the ids wait
        // for the first view that attaches.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (MultipleGroupPickerView multipleGroupPickerView : views) {
            multipleGroupPickerView.returnSelectedIds(ids);
        }

        // afterApply removes the command now that attached views have run it, so a view attached
        // later gets no second copy of the ids.
        viewCommands.afterApply(command);
    }

    @Override
    public void close() {
        CloseCommand command = new CloseCommand();
        viewCommands.beforeApply(command);

        // If close is called with no view attached, the command stays queued and the next view to
        // attach closes as soon as it is restored.
        if (hasNotView()) {
            return;
        }
        for (MultipleGroupPickerView multipleGroupPickerView : views) {
            multipleGroupPickerView.close();
        }

        viewCommands.afterApply(command);
    }

    public class InitSelectionCommand extends ViewCommand<MultipleGroupPickerView> {
        /**
         * Holds the caller's LongSparseArray itself, not a copy, so later changes to it show up
         * when the command is replayed.
         */
        public final LongSparseArray<Boolean> selection;

        InitSelectionCommand(LongSparseArray<Boolean> selection) {
            // Replayed on every attach, so a recreated view ticks the same groups.
            super("initSelection", AddToEndSingleStrategy.class);
            this.selection = selection;
        }

        /**
         * Runs when the queue is replayed to a newly attached view, using the selection captured
         * when initSelection was called.
         */
        @Override
        public void apply(MultipleGroupPickerView multipleGroupPickerView) {
            multipleGroupPickerView.initSelection(selection);
        }
    }

    public class ShowGroupsCommand extends ViewCommand<MultipleGroupPickerView> {
        public final List<GroupItem> groups;

        ShowGroupsCommand(List<GroupItem> groups) {
            // Replayed on every attach with the latest search results only.
            super("showGroups", AddToEndSingleStrategy.class);
            this.groups = groups;
        }

        @Override
        public void apply(MultipleGroupPickerView multipleGroupPickerView) {
            multipleGroupPickerView.showGroups(groups);
        }
    }

    public class EnableShareButtonCommand extends ViewCommand<MultipleGroupPickerView> {
        EnableShareButtonCommand() {
            // Replayed on attach; of enable and disable, the one called last is applied last.
            super("enableShareButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MultipleGroupPickerView multipleGroupPickerView) {
            multipleGroupPickerView.enableShareButton();
        }
    }

    public class DisableShareButtonCommand extends ViewCommand<MultipleGroupPickerView> {
        DisableShareButtonCommand() {
            // Replayed on attach; of enable and disable, the one called last is applied last.
            super("disableShareButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MultipleGroupPickerView multipleGroupPickerView) {
            multipleGroupPickerView.disableShareButton();
        }
    }

    public class ReturnSelectedIdsCommand extends ViewCommand<MultipleGroupPickerView> {
        /**
         * Holds the caller's array itself, not a copy.
         */
        public final long[] ids;

        ReturnSelectedIdsCommand(long[] ids) {
            // One-shot: the picked ids are handed back once.
            super("returnSelectedIds", OneExecutionStateStrategy.class);
            this.ids = ids;
        }

        @Override
        public void apply(MultipleGroupPickerView multipleGroupPickerView) {
            multipleGroupPickerView.returnSelectedIds(ids);
        }
    }

    public class CloseCommand extends ViewCommand<MultipleGroupPickerView> {
        CloseCommand() {
            // One-shot, so a recreated view does not close again.
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MultipleGroupPickerView multipleGroupPickerView) {
            multipleGroupPickerView.close();
        }
    }
}
