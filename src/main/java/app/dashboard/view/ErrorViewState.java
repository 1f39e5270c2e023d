/*
 * Sits between a presenter and any attached ErrorView instances: each ErrorView method wraps its
 * arguments in a command object, records it in the Moxy command queue, forwards the call to every
 * attached view, and then lets the command's strategy settle the queue. Commands left in the queue
 * are replayed through their apply methods when a view attaches later, so a view recreated after
 * the call still receives them. Which calls survive depends on the strategy each command passes to
 * its base constructor.
 */
package app.dashboard.view;

import com.server.auditor.ssh.client.contracts.teamtrial.CreateTeamTrialSharingData;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ErrorViewState extends MvpViewState<ErrorView> implements ErrorView {

    @Override
    public void updateErrorDescription(String errorDescription) {
        UpdateErrorDescriptionCommand command = new UpdateErrorDescriptionCommand(errorDescription);
        // beforeApply lets the command's strategy place it in the queue before any view sees it;
        // it must come first so the queue holds the command even if no view is attached.
        viewCommands.beforeApply(command);

        // With no view attached the method returns before afterApply, so a one-execution command
        // stays queued and runs when the next view attaches instead of being lost.
        if (hasNotView()) {
            return;
        }
        for (ErrorView view : views) {
            view.updateErrorDescription(errorDescription);
        }

        // afterApply lets the strategy prune the queue; for OneExecutionStateStrategy this removes
        // the command so it is not replayed again.
        viewCommands.afterApply(command);
    }

    @Override
    public void initView() {
        InitViewCommand command = new InitViewCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ErrorView view : views) {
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
        for (ErrorView view : views) {
            view.navigateUp();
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
        for (ErrorView view : views) {
            view.finishFlow();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void retryLastServerRequest(CreateTeamTrialSharingData createTeamTrialSharingData) {
        RetryLastServerRequestCommand command = new RetryLastServerRequestCommand(createTeamTrialSharingData);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ErrorView view : views) {
            view.retryLastServerRequest(createTeamTrialSharingData);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Runs once: OneExecutionStateStrategy keeps it only until some view has received it.
     */
    public class FinishFlowCommand extends ViewCommand<ErrorView> {
        FinishFlowCommand() {
            super("finishFlow", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ErrorView mvpView) {
            mvpView.finishFlow();
        }
    }

    /**
     * AddToEndSingleStrategy keeps only the newest command of this class at the end of the queue,
     * so after descriptions "A" then "B" a reattached view gets only "B".
     */
    public class UpdateErrorDescriptionCommand extends ViewCommand<ErrorView> {
        public final String errorDescription;

        UpdateErrorDescriptionCommand(String errorDescription) {
            super("updateErrorDescription", AddToEndSingleStrategy.class);
            this.errorDescription = errorDescription;
        }

        @Override
        public void apply(ErrorView mvpView) {
            mvpView.updateErrorDescription(errorDescription);
        }
    }

    /**
     * Holds the sharing data given to retryLastServerRequest so a view that attaches later can
     * still retry with it; it is dropped after one delivery.
     */
    public class RetryLastServerRequestCommand extends ViewCommand<ErrorView> {
        public final CreateTeamTrialSharingData sharingData;

        RetryLastServerRequestCommand(CreateTeamTrialSharingData sharingData) {
            super("retryLastServerRequest", OneExecutionStateStrategy.class);
            this.sharingData = sharingData;
        }

        @Override
        public void apply(ErrorView mvpView) {
            mvpView.retryLastServerRequest(sharingData);
        }
    }

    public class NavigateUpCommand extends ViewCommand<ErrorView> {
        NavigateUpCommand() {
            super("navigateUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ErrorView mvpView) {
            mvpView.navigateUp();
        }
    }

    /**
     * Kept in the queue and replayed to every view that attaches, with any earlier InitViewCommand
     * replaced.
     */
    public class InitViewCommand extends ViewCommand<ErrorView> {
        InitViewCommand() {
            super("initView", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ErrorView mvpView) {
            mvpView.initView();
        }
    }
}
