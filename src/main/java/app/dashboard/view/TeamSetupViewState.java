/*
 * Connects a presenter to attached TeamSetupView instances for the team setup screen, recording
 * every call in Moxy's command queue. Each method builds a command from its arguments, queues it
 * with beforeApply, delivers it to every attached view unless none is attached, and then calls
 * afterApply. InitViewCommand and SetTeamNameCommand use AddToEndSingleStrategy, so a view
 * attaching later is given initView and the latest team name; navigation, navigate-up and
 * continue-button visibility commands are one-shot.
 */
package app.dashboard.view;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class TeamSetupViewState extends MvpViewState<TeamSetupView> implements TeamSetupView {

    @Override
    public void updateContinueButtonVisibility(boolean visible) {
        UpdateContinueButtonVisibilityCommand command = new UpdateContinueButtonVisibilityCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (TeamSetupView view : views) {
            view.updateContinueButtonVisibility(visible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void navigateToCreateAccountScreen(String teamName, long teamId, String login, String host, boolean isNewUser) {
        // All five arguments are stored in the command so a navigation issued while detached
        // carries the same team, login and host when it is finally applied.
        NavigateToCreateAccountScreenCommand command = new NavigateToCreateAccountScreenCommand(teamName, teamId, login, host, isNewUser);
        viewCommands.beforeApply(command);

        // Skipping afterApply when no view exists keeps the one-shot command queued instead of
        // discarding it.
        if (hasNotView()) {
            return;
        }
        for (TeamSetupView view : views) {
            view.navigateToCreateAccountScreen(teamName, teamId, login, host, isNewUser);
        }

        // Removes the navigation from the queue after delivery, so recreating the view does not
        // open the create-account screen again.
        viewCommands.afterApply(command);
    }

    @Override
    public void navigateToLoadingScreen(String teamName, long teamId, String login, String host, boolean isNewUser) {
        // Same argument set as the create-account route, but leads to navigateToLoadingScreen.
        NavigateToLoadingScreenCommand command = new NavigateToLoadingScreenCommand(teamName, teamId, login, host, isNewUser);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (TeamSetupView view : views) {
            view.navigateToLoadingScreen(teamName, teamId, login, host, isNewUser);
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
        for (TeamSetupView view : views) {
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
        for (TeamSetupView view : views) {
            view.navigateUp();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setTeamName(String teamName) {
        // With AddToEndSingleStrategy each call drops the previous SetTeamNameCommand; after
        // setTeamName("A") then setTeamName("B") a new view replays only "B".
        SetTeamNameCommand command = new SetTeamNameCommand(teamName);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (TeamSetupView view : views) {
            view.setTeamName(teamName);
        }

        // For this command afterApply leaves it queued, so the name is restored whenever a view
        // attaches.
        viewCommands.afterApply(command);
    }

    /**
     * Holds teamName, teamId, login, host and isNewUser until applied; OneExecutionStateStrategy
     * drops it afterwards.
     */
    public class NavigateToLoadingScreenCommand extends ViewCommand<TeamSetupView> {
        public final String teamName;
        public final long teamId;
        public final String login;
        public final String host;
        public final boolean isNewUser;

        NavigateToLoadingScreenCommand(String teamName, long teamId, String login, String host, boolean isNewUser) {
            super("navigateToLoadingScreen", OneExecutionStateStrategy.class);
            this.teamName = teamName;
            this.teamId = teamId;
            this.login = login;
            this.host = host;
            this.isNewUser = isNewUser;
        }

        @Override
        public void apply(TeamSetupView mvpView) {
            mvpView.navigateToLoadingScreen(teamName, teamId, login, host, isNewUser);
        }
    }

    public class NavigateToCreateAccountScreenCommand extends ViewCommand<TeamSetupView> {
        public final String teamName;
        public final long teamId;
        public final String login;
        public final String host;
        public final boolean isNewUser;

        NavigateToCreateAccountScreenCommand(String teamName, long teamId, String login, String host, boolean isNewUser) {
            super("navigateToCreateAccountScreen", OneExecutionStateStrategy.class);
            this.teamName = teamName;
            this.teamId = teamId;
            this.login = login;
            this.host = host;
            this.isNewUser = isNewUser;
        }

        @Override
        public void apply(TeamSetupView mvpView) {
            mvpView.navigateToCreateAccountScreen(teamName, teamId, login, host, isNewUser);
        }
    }

    /**
     * Navigate-up is delivered once and never replayed.
     */
    public class NavigateUpCommand extends ViewCommand<TeamSetupView> {
        NavigateUpCommand() {
            super("navigateUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TeamSetupView mvpView) {
            mvpView.navigateUp();
        }
    }

    /**
     * One-shot: the visibility value is not kept for views that attach after delivery.
     */
    public class UpdateContinueButtonVisibilityCommand extends ViewCommand<TeamSetupView> {
        public final boolean visible;

        UpdateContinueButtonVisibilityCommand(boolean visible) {
            super("updateContinueButtonVisibility", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(TeamSetupView mvpView) {
            mvpView.updateContinueButtonVisibility(visible);
        }
    }

    public class SetTeamNameCommand extends ViewCommand<TeamSetupView> {
        public final String teamName;

        SetTeamNameCommand(String teamName) {
            super("setTeamName", AddToEndSingleStrategy.class);
            this.teamName = teamName;
        }

        @Override
        public void apply(TeamSetupView mvpView) {
            mvpView.setTeamName(teamName);
        }
    }

    /**
     * No arguments; kept as a single queued copy and replayed to each attaching view.
     */
    public class InitViewCommand extends ViewCommand<TeamSetupView> {
        InitViewCommand() {
            super("initView", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TeamSetupView mvpView) {
            mvpView.initView();
        }
    }
}
