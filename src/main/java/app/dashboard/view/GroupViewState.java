/*
 * Forwards the group screen's calls from a presenter to attached GroupView instances and records
 * each as a Moxy command so views attaching later can be brought up to date. Each method queues
 * its command with beforeApply, returns early if no view is attached, calls every attached view,
 * then lets afterApply settle the queue. InitViewCommand and FormattingSubtitleCommand use
 * AddToEndSingleStrategy and are replayed on attach; the rest, including setGroupName and the
 * continue-button visibility, use OneExecutionStateStrategy and are delivered only once.
 */
package app.dashboard.view;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class GroupViewState extends MvpViewState<GroupView> implements GroupView {

    @Override
    public void updateContinueButtonVisibility(boolean visible) {
        UpdateContinueButtonVisibilityCommand command = new UpdateContinueButtonVisibilityCommand(visible);
        // The strategy decides here where the command goes in the queue; this happens before the
        // view check so nothing is lost without a view.
        viewCommands.beforeApply(command);

        // Early return skips afterApply, so the queued visibility change is kept and applied to
        // the next attached view instead.
        if (hasNotView()) {
            return;
        }
        for (GroupView view : views) {
            view.updateContinueButtonVisibility(visible);
        }

        // For this one-shot command afterApply removes it, so a recreated view is not given this
        // visibility value again on attach.
        viewCommands.afterApply(command);
    }

    @Override
    public void formattingSubtitle() {
        FormattingSubtitleCommand command = new FormattingSubtitleCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (GroupView view : views) {
            view.formattingSubtitle();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void navigateToCompanyDetailsScreen(String teamName, long teamId, String login, boolean isNewUser) {
        NavigateToCompanyDetailsScreenCommand command = new NavigateToCompanyDetailsScreenCommand(teamName, teamId, login, isNewUser);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (GroupView view : views) {
            view.navigateToCompanyDetailsScreen(teamName, teamId, login, isNewUser);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void initView() {
        InitViewCommand command = new InitViewCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (GroupView view : views) {
            view.initView();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void navigateUp() {
        NavigateUpCommand command = new NavigateUpCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (GroupView view : views) {
            view.navigateUp();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setGroupName(String groupName) {
        SetGroupNameCommand command = new SetGroupNameCommand(groupName);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (GroupView view : views) {
            view.setGroupName(groupName);
        }

        viewCommands.afterApply(command);
    }

    public class NavigateUpCommand extends ViewCommand<GroupView> {
        NavigateUpCommand() {
            super("navigateUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GroupView mvpView) {
            mvpView.navigateUp();
        }
    }

    /**
     * Holds the four values exactly as the presenter passed them until the command is delivered.
     */
    public class NavigateToCompanyDetailsScreenCommand extends ViewCommand<GroupView> {
        public final String teamName;
        public final long teamId;
        public final String login;
        public final boolean isNewUser;

        NavigateToCompanyDetailsScreenCommand(String teamName, long teamId, String login, boolean isNewUser) {
            super("navigateToCompanyDetailsScreen", OneExecutionStateStrategy.class);
            this.teamName = teamName;
            this.teamId = teamId;
            this.login = login;
            this.isNewUser = isNewUser;
        }

        @Override
        public void apply(GroupView mvpView) {
            mvpView.navigateToCompanyDetailsScreen(teamName, teamId, login, isNewUser);
        }
    }

    public class UpdateContinueButtonVisibilityCommand extends ViewCommand<GroupView> {
        public final boolean visible;

        UpdateContinueButtonVisibilityCommand(boolean visible) {
            super("updateContinueButtonVisibility", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(GroupView mvpView) {
            mvpView.updateContinueButtonVisibility(visible);
        }
    }

    /**
     * Takes no arguments; AddToEndSingleStrategy keeps a single copy at the queue's end, so
     * repeated calls leave one replay of formattingSubtitle for a new view.
     */
    public class FormattingSubtitleCommand extends ViewCommand<GroupView> {
        FormattingSubtitleCommand() {
            super("formattingSubtitle", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(GroupView mvpView) {
            mvpView.formattingSubtitle();
        }
    }

    /**
     * One-shot: the group name reaches views attached now, or the first one attached later, and is
     * then removed, so a view recreated after that does not get it from this queue.
     */
    public class SetGroupNameCommand extends ViewCommand<GroupView> {
        public final String groupName;

        SetGroupNameCommand(String groupName) {
            super("setGroupName", OneExecutionStateStrategy.class);
            this.groupName = groupName;
        }

        @Override
        public void apply(GroupView mvpView) {
            mvpView.setGroupName(groupName);
        }
    }

    /**
     * Replayed to each newly attached view; a later initView call moves the single copy to the end
     * of the queue.
     */
    public class InitViewCommand extends ViewCommand<GroupView> {
        InitViewCommand() {
            super("initView", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(GroupView mvpView) {
            mvpView.initView();
        }
    }
}
