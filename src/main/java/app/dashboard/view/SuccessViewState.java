/*
 * Forwards navigateToSuccessScreen from a presenter to attached SuccessView instances, queuing it
 * as a one-shot Moxy command that waits when no view is attached and is dropped after its first
 * delivery.
 */
package app.dashboard.view;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class SuccessViewState extends MvpViewState<SuccessView> implements SuccessView {

    @Override
    public void navigateToSuccessScreen(long teamId) {
        NavigateToSuccessScreenCommand command = new NavigateToSuccessScreenCommand(teamId);
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, so the navigation stays queued for the next view.
        if (hasNotView()) {
            return;
        }
        for (SuccessView view : views) {
            view.navigateToSuccessScreen(teamId);
        }

        viewCommands.afterApply(command);
    }

    public class NavigateToSuccessScreenCommand extends ViewCommand<SuccessView> {
        public final long teamId;

        NavigateToSuccessScreenCommand(long teamId) {
            super("navigateToSuccessScreen", OneExecutionStateStrategy.class);
            this.teamId = teamId;
        }

        @Override
        public void apply(SuccessView mvpView) {
            mvpView.navigateToSuccessScreen(teamId);
        }
    }
}
