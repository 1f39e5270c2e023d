/*
 * Moxy view state for the team trial sharing screen, where every method is a navigation command
 * under the one-execution strategy. Each call is queued, sent directly to each attached view and
 * then removed, or held until a view attaches if none is present. The offline, throttling and
 * error routes carry the CreateTeamTrialSharingData to the next screen; the invite route carries
 * only the team id.
 */
package app.dashboard.view;

import com.server.auditor.ssh.client.contracts.teamtrial.CreateTeamTrialSharingData;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class TeamTrialSharingViewState extends MvpViewState<TeamTrialSharingView> implements TeamTrialSharingView {

    @Override
    public void navigateToOfflineScreen(CreateTeamTrialSharingData data) {
        NavigateToOfflineCommand command = new NavigateToOfflineCommand(data);
        // Queued before the view check, so navigation requested with no view attached is delivered
        // once a view attaches instead of being dropped.
        viewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for(TeamTrialSharingView view : views)
            view.navigateToOfflineScreen(data);

        // Removes the command after delivery, so the offline screen is not opened again when a
        // view reattaches.
        viewCommands.afterApply(command);
    }

    public class NavigateToOfflineCommand extends ViewCommand<TeamTrialSharingView> {
        /**
         * Kept on the command so a delayed delivery passes the same data reference the presenter
         * supplied.
         */
        public final CreateTeamTrialSharingData data;

        NavigateToOfflineCommand(CreateTeamTrialSharingData data)  {
            super("navigateToOfflineScreen", OneExecutionStateStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(TeamTrialSharingView view) {
            view.navigateToOfflineScreen(data);
        }
    }

    @Override
    public void navigateToThrottlingScreen(CreateTeamTrialSharingData data, Integer retryAfter) {
        // retryAfter is a boxed Integer and is passed through unchanged, so a null value reaches
        // the view as null.
        NavigateToThrottlingCommand command = new NavigateToThrottlingCommand(data, retryAfter);
        viewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for(TeamTrialSharingView view : views)
            view.navigateToThrottlingScreen(data, retryAfter);

        viewCommands.afterApply(command);
    }

    public class NavigateToThrottlingCommand extends ViewCommand<TeamTrialSharingView> {
        public final CreateTeamTrialSharingData data;
        /**
         * Holds the retryAfter value; apply passes it as the second argument of
         * navigateToThrottlingScreen.
         */
        public final Integer integer;

        NavigateToThrottlingCommand(CreateTeamTrialSharingData data, Integer integer)  {
            super("navigateToThrottlingScreen", OneExecutionStateStrategy.class);
            this.data = data;
            this.integer = integer;
        }

        @Override
        public void apply(TeamTrialSharingView view) {
            view.navigateToThrottlingScreen(data, integer);
        }
    }

    @Override
    public void navigateToErrorScreen(CreateTeamTrialSharingData data) {
        NavigateToErrorCommand command = new NavigateToErrorCommand(data);
        // Like the offline route, the error route carries the sharing data so the next screen has
        // the request details.
        viewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for(TeamTrialSharingView view : views)
            view.navigateToErrorScreen(data);

        viewCommands.afterApply(command);
    }

    public class NavigateToErrorCommand extends ViewCommand<TeamTrialSharingView> {
        public final CreateTeamTrialSharingData data;

        NavigateToErrorCommand(CreateTeamTrialSharingData data) {
            // One-execution strategy: the error screen is shown once per call, not on every
            // reattach.
            super("navigateToErrorScreen", OneExecutionStateStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(TeamTrialSharingView view) {
            view.navigateToErrorScreen(data);
        }
    }

    @Override
    public void navigateToInviteColleaguesScreen(long teamId) {
        NavigateToInviteColleaguesCommand command = new NavigateToInviteColleaguesCommand(teamId);
        // Only the team id crosses to the next screen; no sharing data is queued for this route.
        viewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for(TeamTrialSharingView view : views)
            view.navigateToInviteColleaguesScreen(teamId);

        viewCommands.afterApply(command);
    }

    public class NavigateToInviteColleaguesCommand extends ViewCommand<TeamTrialSharingView> {
        public final long teamId;

        NavigateToInviteColleaguesCommand(long teamId) {
            super("navigateToInviteColleaguesScreen", OneExecutionStateStrategy.class);
            // The id is a primitive long stored by value, so a queued command keeps the id it was
            // created with.
            this.teamId = teamId;
        }

        @Override
        public void apply(TeamTrialSharingView view) {
            view.navigateToInviteColleaguesScreen(teamId);
        }
    }
}
