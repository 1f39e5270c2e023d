/*
 * Delivers the two-factor screen's view calls to every attached view and records each call as a
 * command, so a view that attaches later, for example after recreation, gets the calls it missed.
 * Each interface method wraps its arguments in a matching inner command and registers it with the
 * inherited command queue before calling the attached views directly. The strategy passed to each
 * command's constructor decides how long the queue keeps it. Most commands run once. The initial
 * setup and SSO layout commands stay queued, one of each kind, for replay to every view.
 */
package app.paywall.view;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Acts as the presenter's view, so presenter code calls these methods instead of talking to the
 * real views. The inherited views set and command queue hold the state shared by all methods.
 */
public class TwoFactorViewState extends MvpViewState<TwoFactorView> implements TwoFactorView {

    @Override
    public void showEmptyPasswordError() {
        // A new command is built on every call even when no view is attached, because the queue,
        // not the views, is what keeps the call alive.
        TwoFactorViewState.ShowEmptyPasswordErrorCommand command = new TwoFactorViewState.ShowEmptyPasswordErrorCommand();
        // Registering first means that with no view attached the command still waits in the queue.
        // When a view attaches, the base class replays it and lets its strategy drop it or keep
        // it.
        viewCommands.beforeApply(command);

        // With no view, returning here skips afterApply, so a one-shot command is not removed yet
        // and will reach the next attached view exactly once.
        if (hasNotView()) {
            return;
        }

        // Every attached view gets the call in iteration order. With several views, each sees it
        // once.
        for (TwoFactorView view: views) {
            view.showEmptyPasswordError();
        }

        // Runs only after direct delivery. For one-shot commands this removes the entry, so a
        // later attach does not show the error again.
        viewCommands.afterApply(command);
    }

    @Override
    public void showEmptyPassphraseError() {
        TwoFactorViewState.ShowEmptyPassphraseErrorCommand command = new TwoFactorViewState.ShowEmptyPassphraseErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TwoFactorView view: views) {
            view.showEmptyPassphraseError();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void applySSOForView() {
        TwoFactorViewState.ApplySsoForViewCommand command = new TwoFactorViewState.ApplySsoForViewCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TwoFactorView view: views) {
            view.applySSOForView();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showCopyTwoFactorCodeScreen(String code, String key, String issuer, String account) {
        // All four arguments are captured in the command unchanged, so a deferred replay passes
        // the same values the presenter supplied, including any nulls.
        TwoFactorViewState.ShowCopyTwoFactorCodeScreenCommand command = new TwoFactorViewState.ShowCopyTwoFactorCodeScreenCommand(code, key, issuer, account);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TwoFactorView view: views) {
            view.showCopyTwoFactorCodeScreen(code, key, issuer, account);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showCheckingError(String error) {
        // The error text travels in the command. Two failures while detached queue two separate
        // commands, shown in order on attach.
        TwoFactorViewState.ShowCheckingErrorCommand command = new TwoFactorViewState.ShowCheckingErrorCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TwoFactorView view: views) {
            view.showCheckingError(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void initView() {
        // Unlike the one-shot commands, afterApply keeps this entry, so every view that attaches
        // later is initialised again without the presenter calling initView.
        TwoFactorViewState.InitViewCommand command = new TwoFactorViewState.InitViewCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TwoFactorView view: views) {
            view.initView();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void navigateUp() {
        // Navigation is one-shot. If it fires while detached, the next attached view performs it
        // once and later attaches do not navigate again.
        TwoFactorViewState.NavigateUpCommand command = new TwoFactorViewState.NavigateUpCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TwoFactorView view: views) {
            view.navigateUp();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showNetworkError() {
        TwoFactorViewState.ShowNetworkErrorCommand command = new TwoFactorViewState.ShowNetworkErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TwoFactorView view: views) {
            view.showNetworkError();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showUnexpectedError() {
        TwoFactorViewState.ShowUnexpectedErrorCommand command = new TwoFactorViewState.ShowUnexpectedErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TwoFactorView view: views) {
            view.showUnexpectedError();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showIncorrectPassphraseError() {
        TwoFactorViewState.ShowIncorrectPassphraseErrorCommand command = new TwoFactorViewState.ShowIncorrectPassphraseErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TwoFactorView view: views) {
            view.showIncorrectPassphraseError();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showInstallAuthyScreen(String url) {
        TwoFactorViewState.ShowInstallAuthyScreenCommand command = new TwoFactorViewState.ShowInstallAuthyScreenCommand(url);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TwoFactorView view: views) {
            view.showInstallAuthyScreen(url);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showCheckingProgress() {
        // Showing and hiding progress are separate one-shot commands. If both fire while detached,
        // the attaching view replays show then hide in queue order and ends with progress hidden.
        TwoFactorViewState.ShowCheckingProgressCommand command = new TwoFactorViewState.ShowCheckingProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TwoFactorView view: views) {
            view.showCheckingProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showOutdatedAppError() {
        TwoFactorViewState.ShowOutdatedAppErrorCommand command = new TwoFactorViewState.ShowOutdatedAppErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TwoFactorView view: views) {
            view.showOutdatedAppError();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDisableTwoFactorScreen(String token) {
        // The token is kept only inside the queued command until delivery, then dropped with it.
        TwoFactorViewState.ShowDisableTwoFactorScreenCommand command = new TwoFactorViewState.ShowDisableTwoFactorScreenCommand(token);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TwoFactorView view: views) {
            view.showDisableTwoFactorScreen(token);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showIncorrectPasswordError() {
        TwoFactorViewState.ShowIncorrectPasswordErrorCommand command = new TwoFactorViewState.ShowIncorrectPasswordErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TwoFactorView view: views) {
            view.showIncorrectPasswordError();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideCheckingProgress() {
        TwoFactorViewState.HideCheckingProgressCommand command = new TwoFactorViewState.HideCheckingProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TwoFactorView view: views) {
            view.hideCheckingProgress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Each inner command pairs a tag string with a strategy class and replays one interface method
     * on a given view. Being non-static inner classes, they keep a reference to this view state.
     */
    public class NavigateUpCommand extends ViewCommand<TwoFactorView> {
        NavigateUpCommand() {
            // OneExecutionStateStrategy lets the command run on a single delivery and then removes
            // it from the queue.
            super("navigateUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TwoFactorView view) {
            view.navigateUp();
        }
    }

    public class InitViewCommand extends ViewCommand<TwoFactorView> {
        InitViewCommand() {
            // AddToEndSingleStrategy replaces any earlier queued command of the same kind and
            // stays in the queue. Repeated initView calls leave one entry, replayed to each new
            // view.
            super("initView", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TwoFactorView view) {
            view.initView();
        }
    }

    public class ShowEmptyPasswordErrorCommand extends ViewCommand<TwoFactorView> {
        /**
         * The constructors are package-private, so only code in this package, chiefly the methods
         * above, creates commands.
         */
        ShowEmptyPasswordErrorCommand() {
            super("showEmptyPasswordError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TwoFactorView view) {
            view.showEmptyPasswordError();
        }
    }

    public class ShowEmptyPassphraseErrorCommand extends ViewCommand<TwoFactorView> {
        ShowEmptyPassphraseErrorCommand() {
            super("showEmptyPassphraseError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TwoFactorView view) {
            view.showEmptyPassphraseError();
        }
    }

    public class ShowNetworkErrorCommand extends ViewCommand<TwoFactorView> {
        ShowNetworkErrorCommand() {
            super("showNetworkError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TwoFactorView view) {
            view.showNetworkError();
        }
    }

    public class ShowUnexpectedErrorCommand extends ViewCommand<TwoFactorView> {
        ShowUnexpectedErrorCommand() {
            super("showUnexpectedError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TwoFactorView view) {
            view.showUnexpectedError();
        }
    }

    public class ShowOutdatedAppErrorCommand extends ViewCommand<TwoFactorView> {
        ShowOutdatedAppErrorCommand() {
            super("showOutdatedAppError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TwoFactorView view) {
            view.showOutdatedAppError();
        }
    }

    public class ShowIncorrectPasswordErrorCommand extends ViewCommand<TwoFactorView> {
        ShowIncorrectPasswordErrorCommand() {
            super("showIncorrectPasswordError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TwoFactorView view) {
            view.showIncorrectPasswordError();
        }
    }

    public class ShowIncorrectPassphraseErrorCommand extends ViewCommand<TwoFactorView> {
        ShowIncorrectPassphraseErrorCommand() {
            super("showIncorrectPassphraseError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TwoFactorView view) {
            view.showIncorrectPassphraseError();
        }
    }

    public class ApplySsoForViewCommand extends ViewCommand<TwoFactorView> {
        ApplySsoForViewCommand() {
            // The SSO layout change uses the same keep-latest strategy as initView, so a recreated
            // view regains that layout on attach. Queue order decides whether it replays before or
            // after initView.
            super("applySSOForView", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TwoFactorView view) {
            view.applySSOForView();
        }
    }

    public class ShowCheckingErrorCommand extends ViewCommand<TwoFactorView> {
        /**
         * Public and final so strategies or tests can read the stored value. It never changes
         * after construction.
         */
        public final String error;

        ShowCheckingErrorCommand(String error) {
            super("showCheckingError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(TwoFactorView view) {
            // Replay passes the stored text, not any newer value, so each queued error shows what
            // was reported at the time.
            view.showCheckingError(error);
        }
    }

    public class HideCheckingProgressCommand extends ViewCommand<TwoFactorView> {
        HideCheckingProgressCommand() {
            // Hiding progress is one-shot like every error command. A view attaching after
            // delivery sees neither this nor the earlier show.
            super("hideCheckingProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TwoFactorView view) {
            view.hideCheckingProgress();
        }
    }

    public class ShowCheckingProgressCommand extends ViewCommand<TwoFactorView> {
        ShowCheckingProgressCommand() {
            super("showCheckingProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TwoFactorView view) {
            view.showCheckingProgress();
        }
    }

    public class ShowDisableTwoFactorScreenCommand extends ViewCommand<TwoFactorView> {
        /**
         * Held until the command is delivered and removed. With no view attached it stays in
         * memory inside the queue.
         */
        public final String token;

        ShowDisableTwoFactorScreenCommand(String token) {
            super("showDisableTwoFactorScreen", OneExecutionStateStrategy.class);
            this.token = token;
        }

        @Override
        public void apply(TwoFactorView view) {
            view.showDisableTwoFactorScreen(token);
        }
    }

    public class ShowInstallAuthyScreenCommand extends ViewCommand<TwoFactorView> {
        /**
         * The link given by the presenter, stored unchanged for the install screen. Nothing here
         * checks its format.
         */
        public final String url;

        ShowInstallAuthyScreenCommand(String url) {
            super("showInstallAuthyScreen", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(TwoFactorView view) {
            view.showInstallAuthyScreen(url);
        }
    }

    public class ShowCopyTwoFactorCodeScreenCommand extends ViewCommand<TwoFactorView> {
        /**
         * The four values are stored as given, with no checks or copying, and passed back in the
         * same order the interface declares.
         */
        public final String code;
        public final String key;
        public final String issuer;
        public final String account;

        ShowCopyTwoFactorCodeScreenCommand(String code, String key, String issuer, String account) {
            super("showCopyTwoFactorCodeScreen", OneExecutionStateStrategy.class);
            this.code = code;
            this.key = key;
            this.issuer = issuer;
            this.account = account;
        }

        @Override
        public void apply(TwoFactorView view) {
            // Argument order must match the interface signature. Swapping key and code here would
            // silently show the wrong values, since all four are Strings.
            view.showCopyTwoFactorCodeScreen(code, key, issuer, account);
        }
    }
}
