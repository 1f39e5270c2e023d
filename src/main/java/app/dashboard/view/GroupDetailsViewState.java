/*
 * Keeps GroupDetailsView calls as Moxy commands and forwards them to the attached views, using the
 * same order of steps as the dashboard state: queue through beforeApply, stop if no view is
 * attached, call every attached view, then afterApply. Four commands use AddToEndSingleStrategy:
 * subtitle formatting, initView, the checker image visibility and the existing-group view. For
 * each of these the latest call stays queued and is reapplied whenever a view attaches. Navigation
 * and setGroupName use OneExecutionStateStrategy, so they run once and are then dropped.
 */
package app.dashboard.view;

import group.lookup.result.ExistingGroupInfo;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implementation of states, that kept and notify GroupDetailsView with them to restore them, if it is destroyed.
 */
public class GroupDetailsViewState extends MvpViewState<GroupDetailsView> implements GroupDetailsView {

    /**
     * The subtitle-formatting command replaces any earlier one in the queue and stays there, so
     * each newly attached view formats its subtitle again.
     */
    @Override
    public void formatSubtitle() {
        FormattingSubtitleCommand command = new FormattingSubtitleCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GroupDetailsView mView : views) {
            mView.formatSubtitle();
        }

        viewCommands.afterApply(command);
    }

    public class FormattingSubtitleCommand extends ViewCommand<GroupDetailsView> {
        FormattingSubtitleCommand() {
            super("formattingSubtitle", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(GroupDetailsView mvpView) {
            mvpView.formatSubtitle();
        }
    }

    /**
     * Stores the two strings, the long id and the flag in one command. With no view attached, the
     * navigation waits and runs once on the next attach.
     */
    @Override
    public void navigateToCompanyDetailsScreen(String companyKey, long companyId, String companyName, boolean isEditable) {
        NavigateToCompanyDetailsScreenCommand command = new NavigateToCompanyDetailsScreenCommand(companyKey, companyId, companyName, isEditable);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GroupDetailsView mView : views) {
            mView.navigateToCompanyDetailsScreen(companyKey, companyId, companyName, isEditable);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The string fields hold the caller's references. The id is kept as a long, so its full range
     * is preserved.
     */
    public class NavigateToCompanyDetailsScreenCommand extends ViewCommand<GroupDetailsView> {
        public final String companyKey;
        public final long companyId;
        public final String companyName;
        public final boolean isEditable;

        NavigateToCompanyDetailsScreenCommand(String companyKey, long companyId, String companyName, boolean isEditable) {
            super("navigateToCompanyDetailsScreen", OneExecutionStateStrategy.class);
            this.companyKey = companyKey;
            this.companyId = companyId;
            this.companyName = companyName;
            this.isEditable = isEditable;
        }

        @Override
        public void apply(GroupDetailsView mvpView) {
            mvpView.navigateToCompanyDetailsScreen(companyKey, companyId, companyName, isEditable);
        }
    }

    /**
     * The latest initView stays queued, so every view that attaches later is initialised through
     * replay.
     */
    @Override
    public void initView() {
        InitViewCommand command = new InitViewCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GroupDetailsView mView : views) {
            mView.initView();
        }

        viewCommands.afterApply(command);
    }

    public class InitViewCommand extends ViewCommand<GroupDetailsView> {
        InitViewCommand() {
            super("initView", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(GroupDetailsView mvpView) {
            mvpView.initView();
        }
    }

    /**
     * One-execution navigation. It is removed after it first runs, so a view recreated later does
     * not navigate up again.
     */
    @Override
    public void navigateUp() {
        NavigateUpCommand command = new NavigateUpCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GroupDetailsView mView : views) {
            mView.navigateUp();
        }

        viewCommands.afterApply(command);
    }

    public class NavigateUpCommand extends ViewCommand<GroupDetailsView> {
        NavigateUpCommand() {
            super("navigateUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GroupDetailsView mvpView) {
            mvpView.navigateUp();
        }
    }

    /**
     * setGroupName is one-execution. A name set while no view is attached reaches the next view
     * once, but a view attached after that does not receive it again through replay.
     */
    @Override
    public void setGroupName(String groupName) {
        SetGroupNameCommand command = new SetGroupNameCommand(groupName);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GroupDetailsView mView : views) {
            mView.setGroupName(groupName);
        }

        viewCommands.afterApply(command);
    }

    public class SetGroupNameCommand extends ViewCommand<GroupDetailsView> {
        public final String groupName;

        SetGroupNameCommand(String groupName) {
            super("setGroupName", OneExecutionStateStrategy.class);
            this.groupName = groupName;
        }

        @Override
        public void apply(GroupDetailsView mvpView) {
            mvpView.setGroupName(groupName);
        }
    }

    /**
     * The int is stored and forwarded as given, and only the latest value is kept for replay to
     * later views.
     */
    @Override
    public void setGroupCheckerImageVisibility(int visibility) {
        SetGroupCheckerImageVisibilityCommand command = new SetGroupCheckerImageVisibilityCommand(visibility);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GroupDetailsView mView : views) {
            mView.setGroupCheckerImageVisibility(visibility);
        }

        viewCommands.afterApply(command);
    }

    public class SetGroupCheckerImageVisibilityCommand extends ViewCommand<GroupDetailsView> {
        public final int visibility;

        SetGroupCheckerImageVisibilityCommand(int visibility) {
            super("setGroupCheckerImageVisibility", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(GroupDetailsView mvpView) {
            mvpView.setGroupCheckerImageVisibility(visibility);
        }
    }

    /**
     * The ExistingGroupInfo object is passed to the view as given. Only the most recent one is
     * kept and reapplied on each attach.
     */
    @Override
    public void setExistGroupView(ExistingGroupInfo group) {
        SetExistGroupViewCommand command = new SetExistGroupViewCommand(group);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GroupDetailsView mView : views) {
            mView.setExistGroupView(group);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Because of AddToEndSingleStrategy, a second call removes the earlier
     * SetExistGroupViewCommand from the queue before adding itself.
     */
    public class SetExistGroupViewCommand extends ViewCommand<GroupDetailsView> {
        public final ExistingGroupInfo group;

        SetExistGroupViewCommand(ExistingGroupInfo group) {
            super("setExistGroupView", AddToEndSingleStrategy.class);
            this.group = group;
        }

        @Override
        public void apply(GroupDetailsView mvpView) {
            mvpView.setExistGroupView(group);
        }
    }
}
