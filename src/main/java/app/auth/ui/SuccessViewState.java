/*
 * Buffers SuccessView calls through Moxy's view-state queue. Each method records a command with
 * beforeApply and returns early if no view is attached, leaving the command for replay; otherwise
 * it calls every attached view and then afterApply. initView persists via AddToEndSingleStrategy
 * and reruns on each attach, while the confetti and finish-with-result commands run only once.
 */
package app.auth.ui;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class SuccessViewState extends MvpViewState<SuccessView> implements SuccessView {

    @Override
    public void initView() {
        InitSuccessViewCommand initViewCommand = new InitSuccessViewCommand();
        viewCommands.beforeApply(initViewCommand);

        if (hasNotView()) {
            return;
        }

        for (SuccessView successView : views) {
            successView.initView();
        }

        viewCommands.afterApply(initViewCommand);
    }

    @Override
    public void playConfettiAnimation() {
        PlayConfettiAnimationCommand confettiAnimationCommand = new PlayConfettiAnimationCommand();
        viewCommands.beforeApply(confettiAnimationCommand);

        if (hasNotView()) {
            return;
        }

        for (SuccessView successView : views) {
            successView.playConfettiAnimation();
        }

        viewCommands.afterApply(confettiAnimationCommand);
    }

    @Override
    public void finishWithResult(final int resultCode) {
        // resultCode is captured as an int. A finish requested while detached is delivered with
        // that same code on the next attach and then removed.
        FinishWithResultCommand finishWithResultCommand = new FinishWithResultCommand(resultCode);
        viewCommands.beforeApply(finishWithResultCommand);

        if (hasNotView()) {
            return;
        }

        for (SuccessView successView : views) {
            successView.finishWithResult(resultCode);
        }

        viewCommands.afterApply(finishWithResultCommand);

    }

    /**
     * Its tag, initView, is the same as in LoginViewState, but it lives in this state's own
     * viewCommands queue.
     */
    public class InitSuccessViewCommand extends ViewCommand<SuccessView> {

        InitSuccessViewCommand() {
            super("initView", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SuccessView successView) {
            successView.initView();
        }
    }

    public class PlayConfettiAnimationCommand extends ViewCommand<SuccessView> {

        PlayConfettiAnimationCommand() {
            // One-shot, so the confetti is not replayed when a view reattaches after it has run.
            super("playConfettiAnimation", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SuccessView successView) {
            successView.playConfettiAnimation();
        }
    }

    public class FinishWithResultCommand extends ViewCommand<SuccessView> {

        public final int resultCode;

        FinishWithResultCommand(final int resultCode) {
            super("finishWithResult", OneExecutionStateStrategy.class);
            this.resultCode = resultCode;
        }

        @Override
        public void apply(SuccessView successView) {
            successView.finishWithResult(resultCode);
        }
    }
}
