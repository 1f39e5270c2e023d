/*
 * Records each call a presenter makes on the sign-in screen's view as a Moxy command, then
 * forwards the call to every attached AuthView. Each public method builds a command, hands it to
 * viewCommands.beforeApply, invokes the method on each view in views and finally calls afterApply.
 * The strategy passed by each nested command class decides whether the command stays in the queue
 * after it runs. A view that attaches later gets queued commands replayed in queue order by the
 * MvpViewState base class. Calls that arrive while no view is attached stay queued until one
 * appears.
 */
package app.auth.ui;

import com.server.auditor.ssh.client.synchronization.api.models.user.AuthResponseModel;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Fields views and viewCommands come from MvpViewState. Here views is the set of attached AuthView
 * instances and viewCommands is the queue that is replayed on attach.
 */
public class AuthViewState extends MvpViewState<AuthView> implements AuthView {

    @Override
    public void showResetPasswordDialog(String username) {
        // The command is built before the view check so the call is queued even when no view is
        // attached.
        ShowResetPasswordDialogCommand showResetPasswordDialogCommand =
                new ShowResetPasswordDialogCommand(username);
        // beforeApply runs before any view sees the call, so the queue is updated first and a view
        // attaching mid-call still finds the command. With OneExecutionStateStrategy it appends
        // the command to the end of the queue.
        viewCommands.beforeApply(showResetPasswordDialogCommand);

        // Returning here skips afterApply, so a one-execution command stays queued. For example,
        // if this is called with "alice" while the screen is detached, the dialog opens for
        // "alice" once the next view attaches, and only then is it dropped.
        if (hasNotView()) return;

        // Every attached view gets the same argument, in the iteration order of views.
        for (AuthView v : views) {
            v.showResetPasswordDialog(username);
        }

        // With OneExecutionStateStrategy, afterApply removes the command, so a view that
        // reattaches later does not see the dialog again.
        viewCommands.afterApply(showResetPasswordDialogCommand);
    }

    @Override
    public void showSignInIsBlockedDialog(Integer errorCode) {
        // errorCode is a boxed Integer and is passed through unchanged, null included.
        ShowSignInIsBlockedDialogCommand showSignInIsBlockedDialogCommand =
                new ShowSignInIsBlockedDialogCommand(errorCode);
        viewCommands.beforeApply(showSignInIsBlockedDialogCommand);

        if (hasNotView()) return;

        for (AuthView v : views) {
            v.showSignInIsBlockedDialog(errorCode);
        }

        viewCommands.afterApply(showSignInIsBlockedDialogCommand);
    }

    @Override
    public void showPasswordResetInstructionMessage() {
        ShowPasswordResetInstructionMessageCommand showPasswordResetInstructionMessageCommand =
                new ShowPasswordResetInstructionMessageCommand();
        viewCommands.beforeApply(showPasswordResetInstructionMessageCommand);

        if (hasNotView()) return;

        for (AuthView v : views) {
            v.showPasswordResetInstructionMessage();
        }

        viewCommands.afterApply(showPasswordResetInstructionMessageCommand);
    }

    @Override
    public void updateContinueButtonEnabling(boolean isEnabled) {
        // The enabled flag uses OneExecutionStateStrategy, not AddToEndSingleStrategy. With no
        // view attached, calling true then false queues both commands, and both replay in that
        // order on attach. A view that attaches after they have run gets neither.
        UpdateContinueButtonEnablingCommand updateContinueButtonEnablingCommand = new UpdateContinueButtonEnablingCommand(isEnabled);
        viewCommands.beforeApply(updateContinueButtonEnablingCommand);

        if (hasNotView()) return;

        for (AuthView v : views) {
            v.updateContinueButtonEnabling(isEnabled);
        }

        viewCommands.afterApply(updateContinueButtonEnablingCommand);
    }

    @Override
    public void showTwoFactorVerifyCodeScreen(String email, String oldToken, String password, String rememberMe) {
        // All four strings are held in the command until it executes, so a detached screen still
        // receives them on its next attach.
        ShowTwoFactorVerifyCodeScreenCommand showTwoFactorVerifyCodeScreenCommand =
                new ShowTwoFactorVerifyCodeScreenCommand(email, oldToken, password, rememberMe);
        viewCommands.beforeApply(showTwoFactorVerifyCodeScreenCommand);

        if (hasNotView()) return;

        for (AuthView v : views) {
            v.showTwoFactorVerifyCodeScreen(email, oldToken, password, rememberMe);
        }

        viewCommands.afterApply(showTwoFactorVerifyCodeScreenCommand);
    }

    @Override
    public void showPassphraseError(String message) {
        ShowPassphraseErrorCommand showPassphraseErrorCommand =
                new ShowPassphraseErrorCommand(message);
        viewCommands.beforeApply(showPassphraseErrorCommand);

        if (hasNotView()) return;

        for (AuthView v : views) {
            v.showPassphraseError(message);
        }

        viewCommands.afterApply(showPassphraseErrorCommand);
    }

    @Override
    public void initView() {
        // InitViewCommand uses AddToEndSingleStrategy, which keeps at most one such command queued
        // and leaves it there after it runs, so every view that attaches later is initialised
        // again.
        InitViewCommand initViewCommand = new InitViewCommand();
        viewCommands.beforeApply(initViewCommand);

        if (hasNotView()) return;

        for (AuthView v : views) {
            v.initView();
        }

        viewCommands.afterApply(initViewCommand);
    }

    @Override
    public void navigateUp() {
        // NavigateUpCommand runs once and is removed, so a reattached view is not sent back a
        // second time.
        NavigateUpCommand navigateUpCommand = new NavigateUpCommand();
        viewCommands.beforeApply(navigateUpCommand);

        if (hasNotView()) return;

        for (AuthView v : views) {
            v.navigateUp();
        }

        viewCommands.afterApply(navigateUpCommand);
    }

    @Override
    public void showNetworkError() {
        ShowNetworkErrorCommand showNetworkErrorCommand = new ShowNetworkErrorCommand();
        viewCommands.beforeApply(showNetworkErrorCommand);

        if (hasNotView()) return;

        for (AuthView v : views) {
            v.showNetworkError();
        }

        viewCommands.afterApply(showNetworkErrorCommand);
    }

    @Override
    public void showUnexpectedError() {
        ShowUnexpectedErrorCommand showUnexpectedErrorCommand = new ShowUnexpectedErrorCommand();
        viewCommands.beforeApply(showUnexpectedErrorCommand);

        if (hasNotView()) return;

        for (AuthView v : views) {
            v.showUnexpectedError();
        }

        viewCommands.afterApply(showUnexpectedErrorCommand);
    }

    @Override
    public void updateHintVisibility(boolean isVisible) {
        // Unlike the continue-button flag, this uses AddToEndSingleStrategy. Calling true then
        // false with no view leaves only the false command queued, and a later view sees only
        // false. The command is not removed after running, so every reattached view gets the
        // latest visibility.
        UpdateHintVisibilityCommand updateHintVisibilityCommand = new UpdateHintVisibilityCommand(isVisible);
        viewCommands.beforeApply(updateHintVisibilityCommand);

        if (hasNotView()) return;

        for (AuthView v : views) {
            v.updateHintVisibility(isVisible);
        }

        viewCommands.afterApply(updateHintVisibilityCommand);
    }

    @Override
    public void showProgressDialog() {
        // Show and hide both execute once. If both are called while detached, they replay in call
        // order on attach, so the dialog opens and then closes.
        ShowProgressDialogCommand showProgressDialogCommand = new ShowProgressDialogCommand();
        viewCommands.beforeApply(showProgressDialogCommand);

        if (hasNotView()) return;

        for (AuthView v : views) {
            v.showProgressDialog();
        }

        viewCommands.afterApply(showProgressDialogCommand);
    }

    @Override
    public void hideProgressDialog() {
        HideProgressDialogCommand hideProgressDialogCommand = new HideProgressDialogCommand();
        viewCommands.beforeApply(hideProgressDialogCommand);

        if (hasNotView()) return;

        for (AuthView v : views) {
            v.hideProgressDialog();
        }

        viewCommands.afterApply(hideProgressDialogCommand);
    }

    @Override
    public void showErrorSnackBar(String errorMessage) {
        ShowErrorSnackBarCommand showErrorSnackBarCommand = new ShowErrorSnackBarCommand(errorMessage);
        viewCommands.beforeApply(showErrorSnackBarCommand);

        if (hasNotView()) return;

        for (AuthView v : views) {
            v.showErrorSnackBar(errorMessage);
        }

        viewCommands.afterApply(showErrorSnackBarCommand);
    }

    @Override
    public void showInvalidPassphraseError(String error) {
        ShowInvalidPassphraseErrorCommand showInvalidPassphraseErrorCommand =
                new ShowInvalidPassphraseErrorCommand(error);
        viewCommands.beforeApply(showInvalidPassphraseErrorCommand);

        if (hasNotView()) return;

        for (AuthView v : views) {
            v.showInvalidPassphraseError(error);
        }

        viewCommands.afterApply(showInvalidPassphraseErrorCommand);
    }

    @Override
    public void initActionBar() {
        // Like initView, this command stays queued, so the action bar is set up again on each
        // attach.
        InitActionBarCommand initActionBarCommand = new InitActionBarCommand();
        viewCommands.beforeApply(initActionBarCommand);

        if (hasNotView()) return;

        for (AuthView v : views) {
            v.initActionBar();
        }

        viewCommands.afterApply(initActionBarCommand);
    }

    @Override
    public void showKeyGenerationError(String message) {
        ShowKeyGenerationErrorCommand showKeyGenerationErrorCommand =
                new ShowKeyGenerationErrorCommand(message);
        viewCommands.beforeApply(showKeyGenerationErrorCommand);

        if (hasNotView()) return;

        for (AuthView v : views) {
            v.showKeyGenerationError(message);
        }

        viewCommands.afterApply(showKeyGenerationErrorCommand);
    }

    @Override
    public void navigateToTeamSetupRequestScreen(AuthResponseModel authResponseModel) {
        // The AuthResponseModel reference is stored as passed and handed to the view when the
        // command runs.
        NavigateToTeamSetupRequestScreenCommand navigateToTeamSetupRequestScreenCommand =
                new NavigateToTeamSetupRequestScreenCommand(authResponseModel);
        viewCommands.beforeApply(navigateToTeamSetupRequestScreenCommand);

        if (hasNotView()) return;

        for (AuthView v : views) {
            v.navigateToTeamSetupRequestScreen(authResponseModel);
        }

        viewCommands.afterApply(navigateToTeamSetupRequestScreenCommand);
    }

    @Override
    public void updateInputFieldsEnabling(boolean enable) {
        UpdateInputFieldsEnablingCommand updateInputFieldsEnablingCommand = new UpdateInputFieldsEnablingCommand(enable);
        viewCommands.beforeApply(updateInputFieldsEnablingCommand);

        if (hasNotView()) return;

        for (AuthView v : views) {
            v.updateInputFieldsEnabling(enable);
        }

        viewCommands.afterApply(updateInputFieldsEnablingCommand);
    }

    @Override
    public void finishFlowWithResult(int requestCode) {
        // The requestCode argument is stored in the command's resultCode field and passed back
        // unchanged when the command is replayed.
        FinishFlowWithResultCommand finishFlowWithResultCommand = new FinishFlowWithResultCommand(requestCode);
        viewCommands.beforeApply(finishFlowWithResultCommand);

        if (hasNotView()) return;

        for (AuthView v : views) {
            v.finishFlowWithResult(requestCode);
        }

        viewCommands.afterApply(finishFlowWithResultCommand);
    }

    /**
     * Each nested command passes a tag equal to the forwarded method's name together with its
     * strategy class. Its apply method repeats that call on a view during replay.
     */
    public class NavigateUpCommand extends ViewCommand<AuthView> {
        NavigateUpCommand() {
            // Removed after its first execution.
            super("navigateUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthView mvpView) {
            mvpView.navigateUp();
        }
    }

    public class InitViewCommand extends ViewCommand<AuthView> {
        InitViewCommand() {
            // Stays queued after running, and a newer InitViewCommand replaces an older one.
            super("initView", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AuthView mvpView) {
            mvpView.initView();
        }
    }

    public class InitActionBarCommand extends ViewCommand<AuthView> {
        InitActionBarCommand() {
            super("initActionBar", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AuthView mvpView) {
            mvpView.initActionBar();
        }
    }

    public class ShowInvalidPassphraseErrorCommand extends ViewCommand<AuthView> {
        /**
         * Holds the error text passed to showInvalidPassphraseError.
         */
        public final String message;

        ShowInvalidPassphraseErrorCommand(String message) {
            super("showInvalidPassphraseError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AuthView mvpView) {
            mvpView.showInvalidPassphraseError(message);
        }
    }

    public class ShowPasswordResetInstructionMessageCommand extends ViewCommand<AuthView> {
        ShowPasswordResetInstructionMessageCommand() {
            super("showPasswordResetInstructionMessage", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthView mvpView) {
            mvpView.showPasswordResetInstructionMessage();
        }
    }

    public class ShowUnexpectedErrorCommand extends ViewCommand<AuthView> {
        ShowUnexpectedErrorCommand() {
            super("showUnexpectedError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthView mvpView) {
            mvpView.showUnexpectedError();
        }
    }

    public class ShowNetworkErrorCommand extends ViewCommand<AuthView> {
        ShowNetworkErrorCommand() {
            super("showNetworkError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthView mvpView) {
            mvpView.showNetworkError();
        }
    }

    public class ShowTwoFactorVerifyCodeScreenCommand extends ViewCommand<AuthView> {

        /**
         * These fields hold the four arguments exactly as given, in the same order as the view
         * method's parameters.
         */
        public final String email;
        public final String oldToken;
        public final String password;
        public final String rememberMe;

        ShowTwoFactorVerifyCodeScreenCommand(String email, String oldToken, String password, String rememberMe) {
            super("showTwoFactorVerifyCodeScreen", OneExecutionStateStrategy.class);
            this.email = email;
            this.oldToken = oldToken;
            this.password = password;
            this.rememberMe = rememberMe;
        }

        @Override
        public void apply(AuthView mvpView) {
            mvpView.showTwoFactorVerifyCodeScreen(email, oldToken, password, rememberMe);
        }
    }

    public class ShowErrorSnackBarCommand extends ViewCommand<AuthView> {
        public final String message;

        ShowErrorSnackBarCommand(String message) {
            super("showErrorSnackBar", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AuthView mvpView) {
            mvpView.showErrorSnackBar(message);
        }
    }

    public class NavigateToTeamSetupRequestScreenCommand extends ViewCommand<AuthView> {
        /**
         * Holds the response model given to navigateToTeamSetupRequestScreen.
         */
        public final AuthResponseModel model;

        NavigateToTeamSetupRequestScreenCommand(AuthResponseModel model) {
            super("navigateToTeamSetupRequestScreen", OneExecutionStateStrategy.class);
            this.model = model;
        }

        @Override
        public void apply(AuthView mvpView) {
            mvpView.navigateToTeamSetupRequestScreen(model);
        }
    }

    public class ShowKeyGenerationErrorCommand extends ViewCommand<AuthView> {
        public final String message;

        ShowKeyGenerationErrorCommand(String message) {
            super("showKeyGenerationError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AuthView mvpView) {
            mvpView.showKeyGenerationError(message);
        }
    }

    public class UpdateInputFieldsEnablingCommand extends ViewCommand<AuthView> {
        /**
         * Holds the enable flag passed to updateInputFieldsEnabling.
         */
        public final boolean enabled;

        UpdateInputFieldsEnablingCommand(boolean enabled) {
            super("updateInputFieldsEnabling", OneExecutionStateStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(AuthView mvpView) {
            mvpView.updateInputFieldsEnabling(enabled);
        }
    }

    public class ShowResetPasswordDialogCommand extends ViewCommand<AuthView> {
        /**
         * Despite its name, this field holds the username argument of showResetPasswordDialog.
         */
        public final String message;

        ShowResetPasswordDialogCommand(String message) {
            super("showResetPasswordDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AuthView mvpView) {
            mvpView.showResetPasswordDialog(message);
        }
    }

    public class ShowSignInIsBlockedDialogCommand extends ViewCommand<AuthView> {
        /**
         * Holds the code exactly as passed, and null is possible because the type is boxed.
         */
        public final Integer errorCode;

        ShowSignInIsBlockedDialogCommand(Integer errorCode) {
            super("showSignInIsBlockedDialog", OneExecutionStateStrategy.class);
            this.errorCode = errorCode;
        }

        @Override
        public void apply(AuthView mvpView) {
            mvpView.showSignInIsBlockedDialog(errorCode);
        }
    }

    public class HideProgressDialogCommand extends ViewCommand<AuthView> {
        HideProgressDialogCommand() {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    public class ShowProgressDialogCommand extends ViewCommand<AuthView> {
        ShowProgressDialogCommand() {
            super("showProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthView mvpView) {
            mvpView.showProgressDialog();
        }
    }

    public class UpdateContinueButtonEnablingCommand extends ViewCommand<AuthView> {
        /**
         * Holds the flag for the continue button. Because this command is removed after one
         * execution, a reattached view does not get this value back.
         */
        public final boolean enabled;

        UpdateContinueButtonEnablingCommand(boolean enabled) {
            super("updateContinueButtonEnabling", OneExecutionStateStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(AuthView mvpView) {
            mvpView.updateContinueButtonEnabling(enabled);
        }
    }

    public class UpdateHintVisibilityCommand extends ViewCommand<AuthView> {
        /**
         * Holds the hint visibility. It is the only replayed state among the boolean commands
         * here, because it is the only one of them using AddToEndSingleStrategy.
         */
        public final boolean visible;

        UpdateHintVisibilityCommand(boolean visible) {
            // AddToEndSingleStrategy drops any earlier queued command of this kind before adding
            // this one, so the queue holds at most one visibility value.
            super("updateHintVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(AuthView mvpView) {
            mvpView.updateHintVisibility(visible);
        }
    }

    public class ShowPassphraseErrorCommand extends ViewCommand<AuthView> {
        public final String message;

        ShowPassphraseErrorCommand(String message) {
            super("showPassphraseError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AuthView mvpView) {
            mvpView.showPassphraseError(message);
        }
    }

    public class FinishFlowWithResultCommand extends ViewCommand<AuthView> {
        /**
         * Receives the requestCode from finishFlowWithResult and passes it back unchanged to the
         * view's finishFlowWithResult.
         */
        public final int resultCode;

        FinishFlowWithResultCommand(int resultCode) {
            // Executes once, so a view attached after the flow has finished is not finished again.
            super("finishFlowWithResult", OneExecutionStateStrategy.class);
            this.resultCode = resultCode;
        }

        @Override
        public void apply(AuthView mvpView) {
            mvpView.finishFlowWithResult(resultCode);
        }
    }

}
