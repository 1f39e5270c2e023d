/*
 * Moxy view state for the retry flow: each RetryFlowView call becomes a command object, is handed
 * to the command queue, then is invoked directly on every attached view. initView is the only
 * command kept for replay; navigateUp, finishFlow and retryLastServerRequest are one-shot, so a
 * view sees each of them at most once. Calls made while no view is attached wait in the queue and
 * run when a view attaches.
 */
package app.dashboard.view;

import com.server.auditor.ssh.client.contracts.teamtrial.CreateTeamTrialSharingData;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class RetryFlowViewState extends MvpViewState<RetryFlowView> implements RetryFlowView {

    @Override
    public void initView() {
        InitViewCommand command = new InitViewCommand();
        // beforeApply must come first so that a call made with no view attached is still queued
        // rather than lost.
        viewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for(RetryFlowView view : views)
            view.initView();

        // Skipped on the early return, but under the add-to-end-single strategy the command stays
        // queued either way, so a view that attaches again is initialised again.
        viewCommands.afterApply(command);
    }

    public class InitViewCommand extends ViewCommand<RetryFlowView> {
        InitViewCommand() {
            super("initView", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RetryFlowView view) {
            view.initView();
        }
    }

    @Override
    public void navigateUp() {
        NavigateUpCommand command = new NavigateUpCommand();
        viewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for(RetryFlowView view : views)
            view.navigateUp();

        // For the one-execution strategy this step removes the command, so a later reattach does
        // not navigate up a second time.
        viewCommands.afterApply(command);
    }

    public class NavigateUpCommand extends ViewCommand<RetryFlowView> {
        NavigateUpCommand() {
            super("navigateUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RetryFlowView view) {
            view.navigateUp();
        }
    }

    @Override
    public void finishFlow() {
        FinishFlowCommand command = new FinishFlowCommand();
        viewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for(RetryFlowView view : views)
            view.finishFlow();

        viewCommands.afterApply(command);
    }

    public class FinishFlowCommand extends ViewCommand<RetryFlowView> {
        FinishFlowCommand() {
            super("finishFlow", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RetryFlowView view) {
            view.finishFlow();
        }
    }

    @Override
    public void retryLastServerRequest(CreateTeamTrialSharingData data) {
        RetryLastRequestCommand command = new RetryLastRequestCommand(data);
        viewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for(RetryFlowView view : views)
            view.retryLastServerRequest(data);

        viewCommands.afterApply(command);
    }

    public class RetryLastRequestCommand extends ViewCommand<RetryFlowView> {
        /**
         * Keeps the request payload so that a view attaching after the call still receives the
         * same data to retry with.
         */
        public final CreateTeamTrialSharingData data;

        RetryLastRequestCommand(CreateTeamTrialSharingData data) {
            super("retryLastServerRequest", OneExecutionStateStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(RetryFlowView view) {
            view.retryLastServerRequest(data);
        }
    }
}
