/*
 * Bridges a presenter and the attached MembersView instances for a screen that shows team members
 * and groups. Calls are wrapped in commands, queued through viewCommands, sent to each attached
 * view, and then trimmed from the queue by their strategy. Only InitViewCommand, which carries the
 * group list and team id, uses AddToEndSingleStrategy and is replayed to views attaching later;
 * the member list update, error, progress, browser and close commands all use
 * OneExecutionStateStrategy. A view that attaches late therefore gets initView again, plus any
 * one-shot command that was issued while no view was attached.
 */
package app.dashboard.view;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import members.TeamMemberItem;
import sharing.GroupItem;

public class MembersViewState extends MvpViewState<MembersView> implements MembersView {

    @Override
    public void closeScreen() {
        CloseScreenCommand command = new CloseScreenCommand();
        // Queuing first means a closeScreen issued while detached is still pending when a view
        // attaches.
        viewCommands.beforeApply(command);

        // Without a view the command is left in the queue because afterApply is never reached.
        if (hasNotView()) {
            return;
        }
        for (MembersView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showNetworkErrorDuringTeamMembersFetching() {
        ShowNetworkErrorDuringTeamMembersFetchingCommand command = new ShowNetworkErrorDuringTeamMembersFetchingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (MembersView view : views) {
            view.showNetworkErrorDuringTeamMembersFetching();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openAccountManagementInBrowser() {
        OpenAccountManagementInBrowserCommand command = new OpenAccountManagementInBrowserCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (MembersView view : views) {
            view.openAccountManagementInBrowser();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void updateMembersList(List<TeamMemberItem> teamMemberItemList) {
        // The command keeps the same list reference it was given, so changes made to that list
        // before delivery are what the view receives.
        UpdateMembersListCommand command = new UpdateMembersListCommand(teamMemberItemList);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (MembersView view : views) {
            view.updateMembersList(teamMemberItemList);
        }

        // Removed here after delivery; the list is not replayed to views that attach afterwards,
        // unlike the initView data.
        viewCommands.afterApply(command);
    }

    @Override
    public void initView(List<GroupItem> members, long teamId) {
        // Replaces any earlier InitViewCommand; after initView(listA, 5) and initView(listB, 7)
        // only listB with team 7 is replayed.
        InitViewCommand command = new InitViewCommand(members, teamId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (MembersView view : views) {
            view.initView(members, teamId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showMembersError() {
        ShowMembersErrorCommand command = new ShowMembersErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (MembersView view : views) {
            view.showMembersError();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideMembersProgress() {
        HideMembersProgressCommand command = new HideMembersProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (MembersView view : views) {
            view.hideMembersProgress();
        }

        viewCommands.afterApply(command);
    }

    public class CloseScreenCommand extends ViewCommand<MembersView> {
        CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MembersView mvpView) {
            mvpView.closeScreen();
        }
    }

    public class OpenAccountManagementInBrowserCommand extends ViewCommand<MembersView> {
        OpenAccountManagementInBrowserCommand() {
            super("openAccountManagementInBrowser", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MembersView mvpView) {
            mvpView.openAccountManagementInBrowser();
        }
    }

    /**
     * Distinct from ShowMembersErrorCommand; both are one-shot, so each error is shown once rather
     * than on every reattach.
     */
    public class ShowNetworkErrorDuringTeamMembersFetchingCommand extends ViewCommand<MembersView> {
        ShowNetworkErrorDuringTeamMembersFetchingCommand() {
            super("showNetworkErrorDuringTeamMembersFetching", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MembersView mvpView) {
            mvpView.showNetworkErrorDuringTeamMembersFetching();
        }
    }

    public class ShowMembersErrorCommand extends ViewCommand<MembersView> {
        ShowMembersErrorCommand() {
            super("showMembersError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MembersView mvpView) {
            mvpView.showMembersError();
        }
    }

    /**
     * One-shot like the errors: hiding progress is delivered once and then dropped from the queue.
     */
    public class HideMembersProgressCommand extends ViewCommand<MembersView> {
        HideMembersProgressCommand() {
            super("hideMembersProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MembersView mvpView) {
            mvpView.hideMembersProgress();
        }
    }

    /**
     * Wraps the TeamMemberItem list for updateMembersList; applied once, then removed.
     */
    public class UpdateMembersListCommand extends ViewCommand<MembersView> {
        public final List<TeamMemberItem> members;

        UpdateMembersListCommand(List<TeamMemberItem> members) {
            super("updateMembersList", OneExecutionStateStrategy.class);
            this.members = members;
        }

        @Override
        public void apply(MembersView mvpView) {
            mvpView.updateMembersList(members);
        }
    }

    /**
     * The field named members holds GroupItem objects, not TeamMemberItem; it is passed to
     * initView together with teamId.
     */
    public class InitViewCommand extends ViewCommand<MembersView> {
        public final List<GroupItem> members;
        public final long teamId;

        InitViewCommand(List<GroupItem> members, long teamId) {
            super("initView", AddToEndSingleStrategy.class);
            this.members = members;
            this.teamId = teamId;
        }

        @Override
        public void apply(MembersView mvpView) {
            mvpView.initView(members, teamId);
        }
    }
}
