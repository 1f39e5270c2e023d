/*
 * Records each call the presenter makes on FinishSuccessView as a command and forwards it to every
 * attached view, so that Moxy can replay state to views that attach later. finishWithSuccess is
 * queued once and removed after it runs, while initView is kept, with a newer call replacing the
 * older one.
 */
package app.dashboard.view;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class FinishSuccessViewState extends MvpViewState<FinishSuccessView> implements FinishSuccessView {

    @Override
    public void finishWithSuccess(long teamId) {
        FinishWithSuccessCommand command = new FinishWithSuccessCommand(teamId);
        // The strategy sees the command before any view does; if no view is attached the method
        // returns early and the command stays queued for delivery when a view attaches.
        viewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for(FinishSuccessView view : views)
            view.finishWithSuccess(teamId);

        viewCommands.afterApply(command);
    }

    public class FinishWithSuccessCommand extends ViewCommand<FinishSuccessView> {
        public final long teamId;

        FinishWithSuccessCommand(long teamId) {
            super("finishWithSuccess", OneExecutionStateStrategy.class);
            this.teamId = teamId;
        }

        @Override
        public void apply(FinishSuccessView view) {
            view.finishWithSuccess(teamId);
        }
    }

    @Override
    public void initView() {
        InitViewCommand command = new InitViewCommand();
        viewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for(FinishSuccessView view : views)
            view.initView();

        viewCommands.afterApply(command);
    }

    public class InitViewCommand extends ViewCommand<FinishSuccessView> {
        InitViewCommand() {
            super("initView", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FinishSuccessView view) {
            view.initView();
        }
    }
}
