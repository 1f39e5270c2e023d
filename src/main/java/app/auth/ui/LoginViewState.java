/*
 * Queues and forwards login-screen UI calls between a presenter and any attached LoginView
 * instances, using Moxy's view-state command queue. Each public method wraps its arguments in a
 * ViewCommand and records it with viewCommands.beforeApply. If no view is attached it returns at
 * that point and leaves the command queued, so Moxy replays it when a view attaches. Otherwise it
 * calls the same method on every attached view and then afterApply, which lets the command's
 * strategy remove it or keep it. The initView, initSso and showLoginState commands use
 * AddToEndSingleStrategy and persist; all the rest use OneExecutionStateStrategy and run once.
 */
package app.auth.ui;

import android.content.Intent;

import com.server.auditor.ssh.client.synchronization.api.models.user.AuthResponseModel;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements LoginView itself, so a presenter calls view methods on this object directly. The
 * views set and the viewCommands queue it relies on are inherited from MvpViewState.
 */
public class LoginViewState extends MvpViewState<LoginView> implements LoginView {

    @Override
    public void initView() {
        // A new command object is built on every call, even when no view is attached, because the
        // queue keeps that object for later replay.
        InitViewCommand initViewCommand = new InitViewCommand();
        // Recording has to come before the hasNotView check. Moved after the early return, calls
        // made while the screen is detached would be dropped instead of replayed on attach.
        viewCommands.beforeApply(initViewCommand);

        // With no attached view the method ends here and afterApply is skipped, so the command
        // stays in the queue until a view attaches and Moxy applies it.
        if (hasNotView()) {
            return;
        }

        // Views already attached get the call directly; the queued copy is for views that attach
        // later.
        for (LoginView loginView : views) {
            loginView.initView();
        }

        // afterApply runs only after every view has been called. For this AddToEndSingleStrategy
        // command it leaves the command queued, so a view attached later runs initView again.
        viewCommands.afterApply(initViewCommand);
    }

    @Override
    public void finishWithSuccess() {
        // One-shot finish: if it is called while detached, it runs once on the next attach. Once
        // it has run, afterApply removes it, so a later attach does not finish a second time.
        FinishWithSuccessCommand finishWithSuccessCommand = new FinishWithSuccessCommand();
        viewCommands.beforeApply(finishWithSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (LoginView loginView : views) {
            loginView.finishWithSuccess();
        }

        viewCommands.afterApply(finishWithSuccessCommand);
    }

    @Override
    public void showProgressDialog() {
        // Show and hide progress are separate one-shot commands kept in call order. For example,
        // showProgressDialog then hideProgressDialog, both called while detached, replay as show
        // followed by hide on attach.
        ShowProgressDialogCommand showProgressDialogCommand = new ShowProgressDialogCommand();
        viewCommands.beforeApply(showProgressDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (LoginView loginView : views) {
            loginView.showProgressDialog();
        }

        viewCommands.afterApply(showProgressDialogCommand);
    }

    @Override
    public void hideProgressDialog() {
        // No pairing with a show command is tracked, so a hide with no earlier show is still
        // queued and forwarded.
        HideProgressDialogCommand hideProgressDialogCommand = new HideProgressDialogCommand();
        viewCommands.beforeApply(hideProgressDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (LoginView loginView : views) {
            loginView.hideProgressDialog();
        }

        viewCommands.afterApply(hideProgressDialogCommand);
    }

    @Override
    public void tryAuthenticateWithApple() {
        // Argument-free one-shot trigger. The attempt is only started on the view side, and
        // nothing comes back to the caller from this method.
        TryToAuthenticateWithAppleCommand tryAuthenticateWithAppleCommand = new TryToAuthenticateWithAppleCommand();
        viewCommands.beforeApply(tryAuthenticateWithAppleCommand);

        if (hasNotView()) {
            return;
        }

        for (LoginView loginView : views) {
            loginView.tryAuthenticateWithApple();
        }

        viewCommands.afterApply(tryAuthenticateWithAppleCommand);
    }

    @Override
    public void makeFirebaseAuthManagerSignedOut() {
        // Same one-shot flow as the other argument-free methods, so a sign-out requested while
        // detached still reaches the view on the next attach.
        MakeFirebaseAuthManagerSignedOutCommand command = new MakeFirebaseAuthManagerSignedOutCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LoginView loginView : views) {
            loginView.makeFirebaseAuthManagerSignedOut();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void tryToAuthenticateWithGoogle() {
        // Each call queues its own one-shot command. Two calls made while detached therefore reach
        // the view as two calls on attach.
        TryToAuthenticateWithGoogleCommand tryAuthenticateWithGoogleCommand = new TryToAuthenticateWithGoogleCommand();
        viewCommands.beforeApply(tryAuthenticateWithGoogleCommand);

        if (hasNotView()) {
            return;
        }

        for (LoginView loginView : views) {
            loginView.tryToAuthenticateWithGoogle();
        }

        viewCommands.afterApply(tryAuthenticateWithGoogleCommand);
    }

    @Override
    public void startGoogleSignOnProcess(Intent signInIntent) {
        // The Intent reference is stored in the command and handed to views as given. A later
        // attach receives that same object.
        StartGoogleSignOnProcessCommand googleSignOnProcessCommand = new StartGoogleSignOnProcessCommand(signInIntent);
        viewCommands.beforeApply(googleSignOnProcessCommand);

        if (hasNotView()) {
            return;
        }

        for (LoginView loginView : views) {
            loginView.startGoogleSignOnProcess(signInIntent);
        }

        viewCommands.afterApply(googleSignOnProcessCommand);
    }

    @Override
    public void showLoginState(LoginState loginState) {
        // AddToEndSingleStrategy keeps only the newest ShowLoginStateCommand. showLoginState(A)
        // then showLoginState(B) while detached leaves just B, and B is also re-applied on each
        // later attach.
        ShowLoginStateCommand showLoginStateCommand = new ShowLoginStateCommand(loginState);
        viewCommands.beforeApply(showLoginStateCommand);

        if (hasNotView()) {
            return;
        }

        for (LoginView loginView : views) {
            loginView.showLoginState(loginState);
        }

        // Unlike the one-shot commands, this one stays queued after afterApply, so the latest
        // state survives a detach and reattach.
        viewCommands.afterApply(showLoginStateCommand);
    }

    @Override
    public void showResetPasswordDialog(String email) {
        // The email string is captured at call time, and the queued dialog command delivers
        // exactly that value.
        ShowResetPasswordDialogCommand showResetPasswordDialogCommand = new ShowResetPasswordDialogCommand(email);
        viewCommands.beforeApply(showResetPasswordDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (LoginView loginView : views) {
            loginView.showResetPasswordDialog(email);
        }

        viewCommands.afterApply(showResetPasswordDialogCommand);
    }

    @Override
    public void makeGoogleClientSignedOut() {
        // One-shot sign-out request forwarded to every attached view.
        MakeGoogleClientSignedOutCommand makeGoogleClientSignedOutCommand = new MakeGoogleClientSignedOutCommand();
        viewCommands.beforeApply(makeGoogleClientSignedOutCommand);

        if (hasNotView()) {
            return;
        }

        for (LoginView loginView : views) {
            loginView.makeGoogleClientSignedOut();
        }

        viewCommands.afterApply(makeGoogleClientSignedOutCommand);
    }

    @Override
    public void showResetPasswordLinkSuccessfullySent() {
        // Queued with OneExecutionStateStrategy, so the confirmation is delivered once and is not
        // repeated when the view detaches and reattaches after receiving it.
        ShowResetPasswordLinkSuccessfullySentCommand showResetPasswordLinkSuccessfullySentCommand
                = new ShowResetPasswordLinkSuccessfullySentCommand();
        viewCommands.beforeApply(showResetPasswordLinkSuccessfullySentCommand);

        if (hasNotView()) {
            return;
        }

        for (LoginView loginView : views) {
            loginView.showResetPasswordLinkSuccessfullySent();
        }

        viewCommands.afterApply(showResetPasswordLinkSuccessfullySentCommand);
    }

    @Override
    public void showInvalidCredentialsError(String errorMessage) {
        // errorMessage is stored unchanged, so a null or empty text reaches the view exactly as
        // passed.
        ShowInvalidCredentialsErrorCommand showInvalidCredentialsErrorCommand = new ShowInvalidCredentialsErrorCommand(errorMessage);
        viewCommands.beforeApply(showInvalidCredentialsErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (LoginView loginView : views) {
            loginView.showInvalidCredentialsError(errorMessage);
        }

        viewCommands.afterApply(showInvalidCredentialsErrorCommand);
    }

    @Override
    public void navigateUp() {
        // Navigation is one-shot, so reattaching a view does not navigate up a second time.
        NavigateUpCommand navigateUpCommand = new NavigateUpCommand();
        viewCommands.beforeApply(navigateUpCommand);

        if (hasNotView()) {
            return;
        }

        for (LoginView loginView : views) {
            loginView.navigateUp();
        }

        viewCommands.afterApply(navigateUpCommand);
    }

    @Override
    public void showEmailFieldError(String errorMessage) {
        // The command keeps this text in a field named error; the view receives the same string.
        ShowEmailFieldErrorCommand showEmailFieldErrorCommand = new ShowEmailFieldErrorCommand(errorMessage);
        viewCommands.beforeApply(showEmailFieldErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (LoginView loginView : views) {
            loginView.showEmailFieldError(errorMessage);
        }

        viewCommands.afterApply(showEmailFieldErrorCommand);
    }

    @Override
    public void showEnterpriseUserNotExist() {
        // Both enterprise-user notices are separate argument-free one-shot commands, and each is
        // queued on its own.
        ShowEnterpriseUserNotExistCommand showEnterpriseUserNotExistCommand = new ShowEnterpriseUserNotExistCommand();
        viewCommands.beforeApply(showEnterpriseUserNotExistCommand);

        if (hasNotView()) {
            return;
        }

        for (LoginView loginView : views) {
            loginView.showEnterpriseUserNotExist();
        }

        viewCommands.afterApply(showEnterpriseUserNotExistCommand);
    }

    @Override
    public void showEnterpriseUserNotMigrated() {
        ShowEnterpriseUserNotMigratedCommand showEnterpriseUserNotMigratedCommand = new ShowEnterpriseUserNotMigratedCommand();
        viewCommands.beforeApply(showEnterpriseUserNotMigratedCommand);

        if (hasNotView()) {
            return;
        }

        for (LoginView loginView : views) {
            loginView.showEnterpriseUserNotMigrated();
        }

        viewCommands.afterApply(showEnterpriseUserNotMigratedCommand);
    }

    @Override
    public void showInfoSnackBar(String message) {
        // Info and error snackbars are distinct command types. Both can be queued at once, and
        // they replay in call order.
        ShowInfoSnackBarCommand showInfoSnackBarCommand = new ShowInfoSnackBarCommand(message);
        viewCommands.beforeApply(showInfoSnackBarCommand);

        if (hasNotView()) {
            return;
        }

        for (LoginView loginView : views) {
            loginView.showInfoSnackBar(message);
        }

        viewCommands.afterApply(showInfoSnackBarCommand);
    }

    @Override
    public void showErrorSnackBar(String message) {
        ShowErrorSnackBarCommand showErrorSnackBarCommand = new ShowErrorSnackBarCommand(message);
        viewCommands.beforeApply(showErrorSnackBarCommand);

        if (hasNotView()) {
            return;
        }

        for (LoginView loginView : views) {
            loginView.showErrorSnackBar(message);
        }

        viewCommands.afterApply(showErrorSnackBarCommand);
    }

    @Override
    public void showNetworkError() {
        // Network and unexpected errors carry no message, so any text shown comes from the view.
        ShowNetworkErrorCommand showNetworkErrorCommand = new ShowNetworkErrorCommand();
        viewCommands.beforeApply(showNetworkErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (LoginView loginView : views) {
            loginView.showNetworkError();
        }

        viewCommands.afterApply(showNetworkErrorCommand);
    }

    @Override
    public void showUnexpectedError() {
        ShowUnexpectedErrorCommand showUnexpectedErrorCommand = new ShowUnexpectedErrorCommand();
        viewCommands.beforeApply(showUnexpectedErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (LoginView loginView : views) {
            loginView.showUnexpectedError();
        }

        viewCommands.afterApply(showUnexpectedErrorCommand);
    }

    @Override
    public void initSso() {
        // Like initView, initSso uses AddToEndSingleStrategy and stays queued, so every newly
        // attached view repeats this setup call.
        InitSsoCommand initSsoCommand = new InitSsoCommand();
        viewCommands.beforeApply(initSsoCommand);

        if (hasNotView()) {
            return;
        }

        for (LoginView loginView : views) {
            loginView.initSso();
        }

        viewCommands.afterApply(initSsoCommand);
    }


    @Override
    public void showSingleSignOnSignInScreen(String email, int ssoId, boolean isAutofillScenario) {
        // All three arguments are captured into the command, so a replay after attach passes
        // exactly the values given here.
        ShowSingleSignOnSignInScreenCommand showSingleSignOnSignInScreenCommand
                = new ShowSingleSignOnSignInScreenCommand(email, ssoId, isAutofillScenario);
        viewCommands.beforeApply(showSingleSignOnSignInScreenCommand);

        if (hasNotView()) {
            return;
        }

        for (LoginView loginView : views) {
            loginView.showSingleSignOnSignInScreen(email, ssoId, isAutofillScenario);
        }

        viewCommands.afterApply(showSingleSignOnSignInScreenCommand);
    }

    @Override
    public void showSingleSignOnSignUpScreen(String email, String domain, int ssoId, int ssoFlowType, boolean isAutofillScenario) {
        // Five values, including the two ints ssoId and ssoFlowType, are copied into final fields.
        // The constructor order and the order used in apply must stay in step when arguments
        // change.
        ShowSingleSignOnSignUpScreenCommand showSingleSignOnSignUpScreenCommand
                = new ShowSingleSignOnSignUpScreenCommand(email, domain, ssoId, ssoFlowType, isAutofillScenario);
        viewCommands.beforeApply(showSingleSignOnSignUpScreenCommand);

        if (hasNotView()) {
            return;
        }

        for (LoginView loginView : views) {
            loginView.showSingleSignOnSignUpScreen(email, domain, ssoId, ssoFlowType, isAutofillScenario);
        }

        viewCommands.afterApply(showSingleSignOnSignUpScreenCommand);
    }

    @Override
    public void showEnterpriseSsoWebView(String url) {
        // The url string is held as given and passed to the view when the command is applied.
        ShowEnterpriseSsoWebViewCommand showEnterpriseSsoWebViewCommand
                = new ShowEnterpriseSsoWebViewCommand(url);
        viewCommands.beforeApply(showEnterpriseSsoWebViewCommand);

        if (hasNotView()) {
            return;
        }

        for (LoginView loginView : views) {
            loginView.showEnterpriseSsoWebView(url);
        }

        viewCommands.afterApply(showEnterpriseSsoWebViewCommand);
    }

    @Override
    public void showLoginBlockedDialog(Integer retryAfterSeconds) {
        // retryAfterSeconds is a boxed Integer, so a null value is stored and forwarded unchanged,
        // and only the view decides how to present it.
        ShowLoginBlockedDialogCommand showLoginBlockedDialogCommand
                = new ShowLoginBlockedDialogCommand(retryAfterSeconds);
        viewCommands.beforeApply(showLoginBlockedDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (LoginView loginView : views) {
            loginView.showLoginBlockedDialog(retryAfterSeconds);
        }

        viewCommands.afterApply(showLoginBlockedDialogCommand);
    }

    @Override
    public void updateInputFieldsEnabling(boolean isEnabled) {
        // Enabling is one-shot rather than sticky. Calling false then true while detached queues
        // both commands, and the view receives false then true on attach; neither is replayed
        // afterwards.
        UpdateInputFieldsEnablingCommand updateInputFieldsEnablingCommand
                = new UpdateInputFieldsEnablingCommand(isEnabled);
        viewCommands.beforeApply(updateInputFieldsEnablingCommand);

        if (hasNotView()) {
            return;
        }

        for (LoginView loginView : views) {
            loginView.updateInputFieldsEnabling(isEnabled);
        }

        viewCommands.afterApply(updateInputFieldsEnablingCommand);
    }

    @Override
    public void showThrottlingError(int remainingSeconds) {
        // remainingSeconds is copied as an int at call time. A replay after a delay still delivers
        // this value, not a recomputed countdown.
        ShowThrottlingErrorCommand showThrottlingErrorCommand
                = new ShowThrottlingErrorCommand(remainingSeconds);
        viewCommands.beforeApply(showThrottlingErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (LoginView loginView : views) {
            loginView.showThrottlingError(remainingSeconds);
        }

        viewCommands.afterApply(showThrottlingErrorCommand);
    }

    @Override
    public void updateEmailField(String email) {
        // The email text for the field is captured now and delivered once.
        UpdateEmailFieldCommand updateEmailFieldCommand = new UpdateEmailFieldCommand(email);
        viewCommands.beforeApply(updateEmailFieldCommand);

        if (hasNotView()) {
            return;
        }

        for (LoginView loginView : views) {
            loginView.updateEmailField(email);
        }

        viewCommands.afterApply(updateEmailFieldCommand);
    }

    @Override
    public void showKeyGenerationError(String message) {
        // Same one-shot flow, with the message string carried in the command.
        ShowKeyGenerationErrorCommand showKeyGenerationErrorCommand = new ShowKeyGenerationErrorCommand(message);
        viewCommands.beforeApply(showKeyGenerationErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (LoginView loginView : views) {
            loginView.showKeyGenerationError(message);

        }

        viewCommands.afterApply(showKeyGenerationErrorCommand);
    }

    @Override
    public void showSsoDomainSignInScreen(String domain, int requestCode, boolean showTroubleButton) {
        // domain, requestCode and showTroubleButton are captured together and delivered to the
        // view in one call.
        ShowSsoDomainSignInScreenCommand showSsoDomainSignInScreenCommand =
                new ShowSsoDomainSignInScreenCommand(domain, requestCode, showTroubleButton);
        viewCommands.beforeApply(showSsoDomainSignInScreenCommand);

        if (hasNotView()) {
            return;
        }

        for (LoginView loginView : views) {
            loginView.showSsoDomainSignInScreen(domain, requestCode, showTroubleButton);

        }

        viewCommands.afterApply(showSsoDomainSignInScreenCommand);
    }

    @Override
    public void showRequireTwoFactorVerificationScreen(String username, String authType) {
        // username and authType are captured at call time and delivered to the view in the same
        // order.
        ShowRequireTwoFactorVerificationScreenCommand showRequireTwoFactorVerificationScreenCommand =
                new ShowRequireTwoFactorVerificationScreenCommand(username, authType);
        viewCommands.beforeApply(showRequireTwoFactorVerificationScreenCommand);

        if (hasNotView()) {
            return;
        }

        for (LoginView loginView : views) {
            loginView.showRequireTwoFactorVerificationScreen(username, authType);
        }

        viewCommands.afterApply(showRequireTwoFactorVerificationScreenCommand);
    }

    @Override
    public void showTeamRequestSetupScreen(AuthResponseModel authResponse) {
        // Only the AuthResponseModel reference is stored. Changes made to that object before
        // replay are visible to the view when the command is applied.
        ShowTeamRequestSetupScreenCommand showTeamRequestSetupScreenCommand =
                new ShowTeamRequestSetupScreenCommand(authResponse);
        viewCommands.beforeApply(showTeamRequestSetupScreenCommand);

        if (hasNotView()) {
            return;
        }

        for (LoginView loginView : views) {
            loginView.showTeamRequestSetupScreen(authResponse);
        }

        viewCommands.afterApply(showTeamRequestSetupScreenCommand);
    }

    /**
     * Uses the tag initView with AddToEndSingleStrategy. A newer InitViewCommand replaces an older
     * queued one, and the one kept is re-applied to each view that attaches.
     */
    public class InitViewCommand extends ViewCommand<LoginView> {

        InitViewCommand() {
            super("initView", AddToEndSingleStrategy.class);
        }

        /**
         * Moxy calls this when replaying the queue to an attached view; it mirrors the direct call
         * made in initView.
         */
        @Override
        public void apply(LoginView loginView) {
            loginView.initView();
        }
    }

    /**
     * Every command class below has one shape. A package-private constructor passes a tag and a
     * strategy class to ViewCommand, final fields hold the arguments, and apply forwards them to
     * the view.
     */
    public class FinishWithSuccessCommand extends ViewCommand<LoginView> {

        FinishWithSuccessCommand() {
            super("finishWithSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoginView loginView) {
            loginView.finishWithSuccess();
        }
    }

    public class ShowProgressDialogCommand extends ViewCommand<LoginView> {

        ShowProgressDialogCommand() {
            super("showProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoginView loginView) {
            loginView.showProgressDialog();
        }
    }

    public class HideProgressDialogCommand extends ViewCommand<LoginView> {

        HideProgressDialogCommand() {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoginView loginView) {
            loginView.hideProgressDialog();
        }
    }

    public class TryToAuthenticateWithAppleCommand extends ViewCommand<LoginView> {

        TryToAuthenticateWithAppleCommand() {
            super("tryToAuthenticateWithApple", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoginView loginView) {
            loginView.tryAuthenticateWithApple();
        }
    }

    public class MakeFirebaseAuthManagerSignedOutCommand extends ViewCommand<LoginView> {

        MakeFirebaseAuthManagerSignedOutCommand() {
            super("makeFirebaseAuthManagerSignedOut", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoginView loginView) {
            loginView.makeFirebaseAuthManagerSignedOut();
        }
    }

    public class TryToAuthenticateWithGoogleCommand extends ViewCommand<LoginView> {

        TryToAuthenticateWithGoogleCommand() {
            super("tryToAuthenticateWithGoogle", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoginView loginView) {
            loginView.tryToAuthenticateWithGoogle();
        }
    }

    /**
     * Holds the Intent until apply runs, which is either when Moxy replays the queue to a newly
     * attached view or not at all.
     */
    public class StartGoogleSignOnProcessCommand extends ViewCommand<LoginView> {

        public final Intent intent;

        StartGoogleSignOnProcessCommand(Intent intent) {
            super("startGoogleSignOnProcess", OneExecutionStateStrategy.class);
            this.intent = intent;
        }

        @Override
        public void apply(LoginView loginView) {
            loginView.startGoogleSignOnProcess(intent);
        }
    }

    /**
     * The only argument-carrying command that uses AddToEndSingleStrategy, so its state field
     * outlives the first delivery.
     */
    public class ShowLoginStateCommand extends ViewCommand<LoginView> {

        public final LoginState state;

        ShowLoginStateCommand(LoginState state) {
            super("showLoginState", AddToEndSingleStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(LoginView loginView) {
            loginView.showLoginState(state);
        }
    }

    public class ShowResetPasswordDialogCommand extends ViewCommand<LoginView> {

        public final String email;

        ShowResetPasswordDialogCommand(String email) {
            super("showResetPasswordDialog", OneExecutionStateStrategy.class);
            this.email = email;
        }

        @Override
        public void apply(LoginView loginView) {
            loginView.showResetPasswordDialog(email);
        }
    }

    public class MakeGoogleClientSignedOutCommand extends ViewCommand<LoginView> {

        MakeGoogleClientSignedOutCommand() {
            super("makeGoogleClientSignedOut", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoginView loginView) {
            loginView.makeGoogleClientSignedOut();
        }
    }

    public class ShowResetPasswordLinkSuccessfullySentCommand extends ViewCommand<LoginView> {

        ShowResetPasswordLinkSuccessfullySentCommand() {
            super("showResetPasswordLinkSuccessfullySent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoginView loginView) {
            loginView.showResetPasswordLinkSuccessfullySent();
        }
    }

    public class ShowInvalidCredentialsErrorCommand extends ViewCommand<LoginView> {

        public final String errorMessage;

        ShowInvalidCredentialsErrorCommand(String errorMessage) {
            super("showInvalidCredentialsError", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(LoginView loginView) {
            loginView.showInvalidCredentialsError(errorMessage);
        }
    }

    public class NavigateUpCommand extends ViewCommand<LoginView> {

        NavigateUpCommand() {
            super("navigateUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoginView loginView) {
            loginView.navigateUp();
        }
    }

    /**
     * The field is named error while the LoginViewState parameter is errorMessage; both hold the
     * same string.
     */
    public class ShowEmailFieldErrorCommand extends ViewCommand<LoginView> {

        public final String error;

        ShowEmailFieldErrorCommand(String error) {
            super("showEmailFieldError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(LoginView loginView) {
            loginView.showEmailFieldError(error);
        }
    }

    public class ShowEnterpriseUserNotExistCommand extends ViewCommand<LoginView> {

        ShowEnterpriseUserNotExistCommand() {
            super("showEnterpriseUserNotExist", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoginView loginView) {
            loginView.showEnterpriseUserNotExist();
        }
    }

    public class ShowEnterpriseUserNotMigratedCommand extends ViewCommand<LoginView> {

        ShowEnterpriseUserNotMigratedCommand() {
            super("showEnterpriseUserNotMigrated", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoginView loginView) {
            loginView.showEnterpriseUserNotMigrated();
        }
    }

    public class ShowInfoSnackBarCommand extends ViewCommand<LoginView> {

        public final String message;

        ShowInfoSnackBarCommand(String message) {
            super("showInfoSnackBar", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(LoginView loginView) {
            loginView.showInfoSnackBar(message);
        }
    }

    public class ShowErrorSnackBarCommand extends ViewCommand<LoginView> {

        public final String message;

        ShowErrorSnackBarCommand(String message) {
            super("showErrorSnackBar", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(LoginView loginView) {
            loginView.showErrorSnackBar(message);
        }
    }

    public class ShowNetworkErrorCommand extends ViewCommand<LoginView> {

        ShowNetworkErrorCommand() {
            super("showNetworkError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoginView loginView) {
            loginView.showNetworkError();
        }
    }

    public class ShowUnexpectedErrorCommand extends ViewCommand<LoginView> {

        ShowUnexpectedErrorCommand() {
            super("showUnexpectedError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoginView loginView) {
            loginView.showUnexpectedError();
        }
    }

    /**
     * Kept queued like InitViewCommand, so apply runs again on each attach.
     */
    public class InitSsoCommand extends ViewCommand<LoginView> {

        InitSsoCommand() {
            super("initSso", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(LoginView loginView) {
            loginView.initSso();
        }
    }

    /**
     * The fields are public final, so anything holding the command can read the values apply will
     * pass without applying it.
     */
    public class ShowSingleSignOnSignInScreenCommand extends ViewCommand<LoginView> {

        public final String email;
        public final int ssoId;
        public final boolean isAutofillScenario;

        ShowSingleSignOnSignInScreenCommand(String email, int ssoId, boolean isAutofillScenario) {
            super("showSingleSignOnSignInScreen", OneExecutionStateStrategy.class);
            this.email = email;
            this.ssoId = ssoId;
            this.isAutofillScenario = isAutofillScenario;
        }

        @Override
        public void apply(LoginView loginView) {
            loginView.showSingleSignOnSignInScreen(email, ssoId, isAutofillScenario);
        }
    }

    /**
     * apply passes the fields in the constructor's order. Swapping the two ints ssoId and
     * ssoFlowType would still compile but deliver the wrong values.
     */
    public class ShowSingleSignOnSignUpScreenCommand extends ViewCommand<LoginView> {

        public final String email;
        public final String domain;
        public final int ssoId;
        public final int ssoFlowType;
        public final boolean isAutofillScenario;

        ShowSingleSignOnSignUpScreenCommand(String email, String domain, int ssoId, int ssoFlowType, boolean isAutofillScenario) {
            super("showSingleSignOnSignUpScreen", OneExecutionStateStrategy.class);
            this.email = email;
            this.domain = domain;
            this.ssoId = ssoId;
            this.ssoFlowType = ssoFlowType;
            this.isAutofillScenario = isAutofillScenario;
        }

        @Override
        public void apply(LoginView loginView) {
            loginView.showSingleSignOnSignUpScreen(email, domain, ssoId, ssoFlowType, isAutofillScenario);
        }
    }

    public class ShowEnterpriseSsoWebViewCommand extends ViewCommand<LoginView> {

        public final String url;

        ShowEnterpriseSsoWebViewCommand(String url) {
            super("showEnterpriseSsoWebView", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(LoginView loginView) {
            loginView.showEnterpriseSsoWebView(url);
        }
    }

    /**
     * The boxed field matches the view method's Integer parameter, so a null passes through
     * queueing intact.
     */
    public class ShowLoginBlockedDialogCommand extends ViewCommand<LoginView> {

        public final Integer retryAfterSeconds;

        ShowLoginBlockedDialogCommand(Integer retryAfterSeconds) {
            super("showLoginBlockedDialog", OneExecutionStateStrategy.class);
            this.retryAfterSeconds = retryAfterSeconds;
        }

        @Override
        public void apply(LoginView loginView) {
            loginView.showLoginBlockedDialog(retryAfterSeconds);
        }
    }

    public class UpdateInputFieldsEnablingCommand extends ViewCommand<LoginView> {

        public final boolean isEnabled;

        UpdateInputFieldsEnablingCommand(boolean isEnabled) {
            super("updateInputFieldsEnabling", OneExecutionStateStrategy.class);
            this.isEnabled = isEnabled;
        }

        @Override
        public void apply(LoginView loginView) {
            loginView.updateInputFieldsEnabling(isEnabled);
        }
    }

    /**
     * The int is fixed when the command is built and is not re-read at apply time.
     */
    public class ShowThrottlingErrorCommand extends ViewCommand<LoginView> {

        public final int remainingSeconds;

        ShowThrottlingErrorCommand(int remainingSeconds) {
            super("showThrottlingError", OneExecutionStateStrategy.class);
            this.remainingSeconds = remainingSeconds;
        }

        @Override
        public void apply(LoginView loginView) {
            loginView.showThrottlingError(remainingSeconds);
        }
    }

    public class UpdateEmailFieldCommand extends ViewCommand<LoginView> {

        public final String email;

        UpdateEmailFieldCommand(String email) {
            super("updateEmailField", OneExecutionStateStrategy.class);
            this.email = email;
        }

        @Override
        public void apply(LoginView loginView) {
            loginView.updateEmailField(email);
        }
    }

    public class ShowKeyGenerationErrorCommand extends ViewCommand<LoginView> {

        public final String message;

        ShowKeyGenerationErrorCommand(String message) {
            super("showKeyGenerationError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(LoginView loginView) {
            loginView.showKeyGenerationError(message);
        }
    }

    public class ShowSsoDomainSignInScreenCommand extends ViewCommand<LoginView> {

        public final String domain;
        public final int requestCode;
        public final boolean showTroubleButton;

        ShowSsoDomainSignInScreenCommand(String domain, int requestCode, boolean showTroubleButton) {
            super("showSsoDomainSignInScreen", OneExecutionStateStrategy.class);
            this.domain = domain;
            this.requestCode = requestCode;
            this.showTroubleButton = showTroubleButton;
        }

        @Override
        public void apply(LoginView loginView) {
            loginView.showSsoDomainSignInScreen(domain, requestCode, showTroubleButton);
        }
    }

    public class ShowRequireTwoFactorVerificationScreenCommand extends ViewCommand<LoginView> {

        public final String username;
        public final String authType;

        ShowRequireTwoFactorVerificationScreenCommand(String username, String authType) {
            super("showRequireTwoFactorVerificationScreen", OneExecutionStateStrategy.class);
            this.username = username;
            this.authType = authType;
        }

        @Override
        public void apply(LoginView loginView) {
            loginView.showRequireTwoFactorVerificationScreen(username, authType);
        }
    }

    /**
     * Holds the response object reference for delivery to the view.
     */
    public class ShowTeamRequestSetupScreenCommand extends ViewCommand<LoginView> {

        public final AuthResponseModel authResponse;

        ShowTeamRequestSetupScreenCommand(AuthResponseModel authResponse) {
            super("showTeamRequestSetupScreen", OneExecutionStateStrategy.class);
            this.authResponse = authResponse;
        }

        @Override
        public void apply(LoginView loginView) {
            loginView.showTeamRequestSetupScreen(authResponse);
        }
    }

}
