/*
 * Relays the group-selection screen's calls from a presenter to whatever GroupSelectView instances
 * are attached, while keeping a Moxy command queue for views that attach later. Every method
 * follows the same order: build a command holding the arguments, hand it to
 * viewCommands.beforeApply, call the same method on each attached view, then call afterApply. Only
 * InitViewCommand uses AddToEndSingleStrategy and so stays in the queue for replay; every
 * navigation and finish command uses OneExecutionStateStrategy and is delivered once. Returning
 * before afterApply when nothing is attached is what lets a one-shot command wait in the queue for
 * the next view.
 */
package app.dashboard.view;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class GroupSelectViewState extends MvpViewState<GroupSelectView> implements GroupSelectView {

    @Override
    public void navigateToChooseGroupScreen(String teamName, long teamId, String login, boolean isNewUser) {
        NavigateToChooseGroupScreenCommand command = new NavigateToChooseGroupScreenCommand(teamName, teamId, login, isNewUser);
        // Queued before delivery so the command exists in the queue even when the loop below never
        // runs.
        viewCommands.beforeApply(command);

        // No attached view: skip delivery and afterApply, leaving the navigation queued until a
        // view attaches and it is applied then.
        if (hasNotView()) {
            return;
        }
        for (GroupSelectView view : views) {
            view.navigateToChooseGroupScreen(teamName, teamId, login, isNewUser);
        }

        // OneExecutionStateStrategy drops the command here, so a view attached afterwards does not
        // navigate a second time.
        viewCommands.afterApply(command);
    }

    @Override
    public void finishWithSuccess(long teamId) {
        FinishWithSuccessCommand command = new FinishWithSuccessCommand(teamId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (GroupSelectView view : views) {
            view.finishWithSuccess(teamId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void navigateToCreateNewGroupScreen(String login, long teamId, boolean isNewUser) {
        NavigateToCreateNewGroupScreenCommand command = new NavigateToCreateNewGroupScreenCommand(login, teamId, isNewUser);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (GroupSelectView view : views) {
            view.navigateToCreateNewGroupScreen(login, teamId, isNewUser);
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
        for (GroupSelectView view : views) {
            view.navigateToCompanyDetailsScreen(teamName, teamId, login, isNewUser);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openAccountManagement(String login) {
        OpenAccountManagementCommand command = new OpenAccountManagementCommand(login);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (GroupSelectView view : views) {
            view.openAccountManagement(login);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void initView(boolean isNewUser) {
        // Each call replaces the previous InitViewCommand in the queue; after initView(true) then
        // initView(false), a newly attached view replays only initView(false).
        InitViewCommand command = new InitViewCommand(isNewUser);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (GroupSelectView view : views) {
            view.initView(isNewUser);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void finishFlow() {
        FinishFlowCommand command = new FinishFlowCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (GroupSelectView view : views) {
            view.finishFlow();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Carries the team id to finishWithSuccess; one-shot, so it is removed from the queue after it
     * is first applied.
     */
    public class FinishWithSuccessCommand extends ViewCommand<GroupSelectView> {
        public final long teamId;

        FinishWithSuccessCommand(long teamId) {
            super("finishWithSuccess", OneExecutionStateStrategy.class);
            this.teamId = teamId;
        }

        @Override
        public void apply(GroupSelectView mvpView) {
            mvpView.finishWithSuccess(teamId);
        }
    }

    public class FinishFlowCommand extends ViewCommand<GroupSelectView> {
        FinishFlowCommand() {
            super("finishFlow", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GroupSelectView mvpView) {
            mvpView.finishFlow();
        }
    }

    /**
     * Keeps all four arguments so a delayed delivery passes the same team name, id, login and
     * new-user flag the presenter supplied.
     */
    public class NavigateToChooseGroupScreenCommand extends ViewCommand<GroupSelectView> {
        public final String teamName;
        public final long teamId;
        public final String login;
        public final boolean isNewUser;

        NavigateToChooseGroupScreenCommand(String teamName, long teamId, String login, boolean isNewUser) {
            super("navigateToChooseGroupScreen", OneExecutionStateStrategy.class);
            this.teamName = teamName;
            this.teamId = teamId;
            this.login = login;
            this.isNewUser = isNewUser;
        }

        @Override
        public void apply(GroupSelectView mvpView) {
            mvpView.navigateToChooseGroupScreen(teamName, teamId, login, isNewUser);
        }
    }

    /**
     * The argument order differs from the other navigation commands: login comes before teamId,
     * matching navigateToCreateNewGroupScreen.
     */
    public class NavigateToCreateNewGroupScreenCommand extends ViewCommand<GroupSelectView> {
        public final String login;
        public final long teamId;
        public final boolean isNewUser;

        NavigateToCreateNewGroupScreenCommand(String login, long teamId, boolean isNewUser) {
            super("navigateToCreateNewGroupScreen", OneExecutionStateStrategy.class);
            this.login = login;
            this.teamId = teamId;
            this.isNewUser = isNewUser;
        }

        @Override
        public void apply(GroupSelectView mvpView) {
            mvpView.navigateToCreateNewGroupScreen(login, teamId, isNewUser);
        }
    }

    /**
     * Same fields and order as NavigateToChooseGroupScreenCommand, but routes to
     * navigateToCompanyDetailsScreen.
     */
    public class NavigateToCompanyDetailsScreenCommand extends ViewCommand<GroupSelectView> {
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
        public void apply(GroupSelectView mvpView) {
            mvpView.navigateToCompanyDetailsScreen(teamName, teamId, login, isNewUser);
        }
    }

    /**
     * Holds only the login; like the navigation commands it is applied once and then dropped.
     */
    public class OpenAccountManagementCommand extends ViewCommand<GroupSelectView> {
        public final String login;

        OpenAccountManagementCommand(String login) {
            super("openAccountManagement", OneExecutionStateStrategy.class);
            this.login = login;
        }

        @Override
        public void apply(GroupSelectView mvpView) {
            mvpView.openAccountManagement(login);
        }
    }

    /**
     * The only command here kept for replay: every view that attaches receives initView with the
     * most recently passed isNewUser flag.
     */
    public class InitViewCommand extends ViewCommand<GroupSelectView> {
        public final boolean isNewUser;

        InitViewCommand(boolean isNewUser) {
            super("initView", AddToEndSingleStrategy.class);
            this.isNewUser = isNewUser;
        }

        @Override
        public void apply(GroupSelectView mvpView) {
            mvpView.initView(isNewUser);
        }
    }
}
