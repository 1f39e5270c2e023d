/*
 * Records each call made on the sign-in view as a Moxy command object, so that views attached
 * later can be brought up to date. Each interface method builds a command carrying its arguments,
 * hands it to the inherited viewCommands queue through beforeApply, and stops there when no view
 * is attached. Otherwise it makes the same call directly on every attached view, then calls
 * afterApply so the command's strategy can drop what has already run. The nested command classes
 * hold the arguments, a tag and a strategy; their apply method is what the library calls when it
 * replays the queue, in queue order, to a newly attached view.
 */
package app.auth.ui;

import android.content.Intent;

import com.nulabinc.zxcvbn.Strength;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements SignInView itself, so a caller can hold it in place of a real view; the set of
 * attached views and the command queue come from MvpViewState. Every method below follows the same
 * four steps, and the nested command classes are non-static, so each command instance also keeps a
 * reference to this view state for as long as it stays queued.
 */
public class SignInViewState extends MvpViewState<SignInView> implements SignInView {
    /**
     * One-shot error display: the command is queued even with no view attached, applied once when
     * a view attaches, and dropped after that, so a recreated view does not show the error again.
     */
    @Override
    public void showReCaptchaError() {
        // A fresh command object per call; it has no arguments, so it only records that the call
        // happened.
        ShowReCaptchaErrorCommand command = new ShowReCaptchaErrorCommand();
        // beforeApply must come before the no-view check so the command is queued even when
        // nothing is attached; the command's strategy decides here which earlier queued commands
        // stay.
        this.viewCommands.beforeApply(command);
        // With no view attached, returning here skips afterApply, so the command stays queued and
        // the library applies it when a view attaches.
        if (hasNotView()) {
            return;
        }
        // The direct call goes to every attached view; with two views attached, each receives
        // showReCaptchaError once.
        for (SignInView view : this.views) {
            view.showReCaptchaError();
        }
        // Reached only after all views were called; for a one-execution command this is the step
        // that removes it from the queue. If any view throws during the loop, this line is skipped
        // and the command stays queued.
        this.viewCommands.afterApply(command);
    }

    /**
     * Starting Apple sign-in is one-shot: if requested while detached, it runs once on the next
     * attach and is not repeated on later re-attaches.
     */
    @Override
    public void tryToAuthenticateWithApple() {
        // Built before the view check like every other command, so a request made while no view is
        // attached is not lost.
        TryToAuthenticateWithAppleCommand command = new TryToAuthenticateWithAppleCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignInView view : this.views) {
            view.tryToAuthenticateWithApple();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Opening the link is one-shot, so rotating or recreating the view after it ran does not
     * reopen it.
     */
    @Override
    public void openHowDoWeKnowLink() {
        OpenHowDoWeKnowLinkCommand command = new OpenHowDoWeKnowLinkCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignInView view : this.views) {
            view.openHowDoWeKnowLink();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Uses AddToEndSingleStrategy, so the latest value is replayed on every attach; calling with
     * true and then false leaves only the false command in the queue.
     */
    @Override
    public void updateContinueWithoutAccountVisibility(boolean visible) {
        // The boolean is copied into the command's final field, so a later call cannot change what
        // an already queued command will replay.
        UpdateContinueWithoutAccountVisibilityCommand command = new UpdateContinueWithoutAccountVisibilityCommand(visible);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignInView view : this.views) {
            view.updateContinueWithoutAccountVisibility(visible);
        }
        // For this strategy afterApply leaves the command queued, which is what lets a new view
        // receive the current visibility.
        this.viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy: repeated calls collapse into one queued command, moved to the end of
     * the queue, and it is replayed each time a view attaches, so every new view instance gets SSO
     * set up again.
     */
    @Override
    public void initSso() {
        InitSsoCommand command = new InitSsoCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignInView view : this.views) {
            view.initSso();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * resultCode passes through unchanged; as a one-shot command it finishes a view at most once,
     * even if the view is re-attached afterwards.
     */
    @Override
    public void finishWithResult(int resultCode) {
        // If no view is attached, the queued command keeps the code, and the finish happens on the
        // next attach.
        FinishWithResultCommand command = new FinishWithResultCommand(resultCode);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignInView view : this.views) {
            view.finishWithResult(resultCode);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Unlike the continue-without-account flag, this visibility uses a one-execution command, so
     * the last value is not replayed to a view attached after it ran.
     */
    @Override
    public void updatePasswordWarningVisibility(boolean isVisible) {
        // The argument named isVisible is stored in the command's field named visible.
        UpdatePasswordWarningVisibilityCommand command = new UpdatePasswordWarningVisibilityCommand(isVisible);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignInView view : this.views) {
            view.updatePasswordWarningVisibility(isVisible);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy matches queued commands by class, so this subtitle and the
     * quick-import subtitle use different classes and do not replace each other; if both are
     * called, both stay queued and replay in call order.
     */
    @Override
    public void showSubtitleForBackUpAndSyncRequest() {
        ShowSubtitleForBackUpAndSyncRequestCommand command = new ShowSubtitleForBackUpAndSyncRequestCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignInView view : this.views) {
            view.showSubtitleForBackUpAndSyncRequest();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * One-shot, so a new view does not get the last strength-score visibility replayed; the caller
     * has to send it again if needed.
     */
    @Override
    public void updatePasswordStrengthScoreVisibility(boolean isVisible) {
        UpdatePasswordStrengthScoreVisibilityCommand command = new UpdatePasswordStrengthScoreVisibilityCommand(isVisible);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignInView view : this.views) {
            view.updatePasswordStrengthScoreVisibility(isVisible);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * All five arguments are captured in the command in call order; while no view is attached the
     * command, including the firebaseToken string, stays in the queue until a view attaches and it
     * is applied once.
     */
    @Override
    public void showSingleSignOnSignUpScreen(String email, String firebaseToken, int ssoID, int remoteID, boolean isKeeperTrial) {
        // ssoID and remoteID are plain ints and are forwarded exactly as given; no range check is
        // made here.
        ShowSingleSignOnSignUpScreenCommand command = new ShowSingleSignOnSignUpScreenCommand(email, firebaseToken, ssoID, remoteID, isKeeperTrial);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignInView view : this.views) {
            view.showSingleSignOnSignUpScreen(email, firebaseToken, ssoID, remoteID, isKeeperTrial);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * One-shot: the sign-out call on attached views happens once, or once on the next attach if
     * none is attached now.
     */
    @Override
    public void makeGoogleClientSignedOut() {
        MakeGoogleClientSignedOutCommand command = new MakeGoogleClientSignedOutCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignInView view : this.views) {
            view.makeGoogleClientSignedOut();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The Strength object is stored by reference and handed to the view as is; as a one-shot
     * command the score is not restored on re-attach.
     */
    @Override
    public void updatePasswordStrengthScore(Strength strength) {
        UpdatePasswordStrengthScoreCommand command = new UpdatePasswordStrengthScoreCommand(strength);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignInView view : this.views) {
            view.updatePasswordStrengthScore(strength);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * One-shot: the email text is pushed once; a view created later does not get it from this
     * command.
     */
    @Override
    public void updateEmailField(String email) {
        UpdateEmailFieldCommand command = new UpdateEmailFieldCommand(email);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignInView view : this.views) {
            view.updateEmailField(email);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Dialog display is one-shot, so it appears once and is not shown again when the view is
     * recreated.
     */
    @Override
    public void showExistingAccountDialog() {
        ShowExistingAccountDialogCommand command = new ShowExistingAccountDialogCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignInView view : this.views) {
            view.showExistingAccountDialog();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy, and a separate class from the section-visibility command, so the
     * card and section flags are each kept as their own latest value and both replay on attach.
     */
    @Override
    public void updateWhyCreateAccountCardVisibility(boolean visible) {
        UpdateWhyCreateAccountCardVisibilityCommand command = new UpdateWhyCreateAccountCardVisibilityCommand(visible);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignInView view : this.views) {
            view.updateWhyCreateAccountCardVisibility(visible);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The message string is forwarded unchanged, including null; the command itself does not read
     * it.
     */
    @Override
    public void showInvalidCredentialsError(String message) {
        ShowInvalidCredentialsErrorCommand command = new ShowInvalidCredentialsErrorCommand(message);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignInView view : this.views) {
            view.showInvalidCredentialsError(message);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * One-shot visibility; a later setFirstSuggestion and this call are separate queue entries
     * applied in the order they were made.
     */
    @Override
    public void updateFirstSuggestionVisibility(boolean visible) {
        UpdateFirstSuggestionVisibilityCommand command = new UpdateFirstSuggestionVisibilityCommand(visible);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignInView view : this.views) {
            view.updateFirstSuggestionVisibility(visible);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The suggestion text and its visibility travel in separate commands, so a view attached after
     * both were queued gets them in call order.
     */
    @Override
    public void setSecondSuggestion(String secondSuggestion) {
        SetSecondSuggestionCommand command = new SetSecondSuggestionCommand(secondSuggestion);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignInView view : this.views) {
            view.setSecondSuggestion(secondSuggestion);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Kept as the latest value by AddToEndSingleStrategy: calling false, then true, then false
     * leaves a single false command at the end of the queue.
     */
    @Override
    public void updateWhyCreateAccountSectionVisibility(boolean visible) {
        UpdateWhyCreateAccountSectionVisibilityCommand command = new UpdateWhyCreateAccountSectionVisibilityCommand(visible);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignInView view : this.views) {
            view.updateWhyCreateAccountSectionVisibility(visible);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * One-shot: the HIBP button visibility is not replayed after it has been applied once.
     */
    @Override
    public void updateHibpButtonVisibility(boolean isVisible) {
        UpdateHibpButtonVisibilityCommand command = new UpdateHibpButtonVisibilityCommand(isVisible);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignInView view : this.views) {
            view.updateHibpButtonVisibility(isVisible);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The three arguments are forwarded in the same order they were received; the command stores
     * steps and isLicenseExpired without checking them.
     */
    @Override
    public void showLoginScreen(String email, int steps, boolean isLicenseExpired) {
        ShowLoginScreenCommand command = new ShowLoginScreenCommand(email, steps, isLicenseExpired);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignInView view : this.views) {
            view.showLoginScreen(email, steps, isLicenseExpired);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * One-shot; if queued while detached together with updatePasswordViewsVisibility, replay keeps
     * call order, so hiding and then making visible ends with the views visible.
     */
    @Override
    public void hidePasswordViewsBeforeAnimation() {
        HidePasswordViewsBeforeAnimationCommand command = new HidePasswordViewsBeforeAnimationCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignInView view : this.views) {
            view.hidePasswordViewsBeforeAnimation();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The message is held by the command until applied; as a one-shot it is not redisplayed on
     * re-attach.
     */
    @Override
    public void showEmailFieldError(String message) {
        ShowEmailFieldErrorCommand command = new ShowEmailFieldErrorCommand(message);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignInView view : this.views) {
            view.showEmailFieldError(message);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Same one-shot pattern as the first suggestion's visibility, through its own command class.
     */
    @Override
    public void updateSecondSuggestionVisibility(boolean visible) {
        UpdateSecondSuggestionVisibilityCommand command = new UpdateSecondSuggestionVisibilityCommand(visible);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignInView view : this.views) {
            view.updateSecondSuggestionVisibility(visible);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * A snackbar request made while no view is attached is shown once on the next attach, then
     * dropped.
     */
    @Override
    public void showInfoSnackBar(String message) {
        ShowInfoSnackBarCommand command = new ShowInfoSnackBarCommand(message);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignInView view : this.views) {
            view.showInfoSnackBar(message);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * One-shot clear, so re-attaching a view does not clear the field again.
     */
    @Override
    public void clearPasswordInputField() {
        ClearPasswordInputFieldCommand command = new ClearPasswordInputFieldCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignInView view : this.views) {
            view.clearPasswordInputField();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy: calling twice still leaves one queued command, and it stays after
     * being applied, so every view that attaches later is initialised again.
     */
    @Override
    public void initView() {
        InitViewCommand command = new InitViewCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignInView view : this.views) {
            view.initView();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * One-shot error display, applied once then removed by afterApply.
     */
    @Override
    public void showHibpCheckingError() {
        ShowHibpCheckingErrorCommand command = new ShowHibpCheckingErrorCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignInView view : this.views) {
            view.showHibpCheckingError();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * One-shot progress visibility; the stored field is named visible although the argument is
     * isVisible.
     */
    @Override
    public void updateHibpCheckingProgressVisibility(boolean isVisible) {
        UpdateHibpCheckingProgressVisibilityCommand command = new UpdateHibpCheckingProgressVisibilityCommand(isVisible);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignInView view : this.views) {
            view.updateHibpCheckingProgressVisibility(isVisible);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Google sign-in attempt runs once, either now on attached views or on the next attach.
     */
    @Override
    public void tryToAuthenticateWithGoogle() {
        TryToAuthenticateWithGoogleCommand command = new TryToAuthenticateWithGoogleCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignInView view : this.views) {
            view.tryToAuthenticateWithGoogle();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * One-shot navigation, so a view attached after it ran is not sent back up again.
     */
    @Override
    public void navigateUp() {
        NavigateUpCommand command = new NavigateUpCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignInView view : this.views) {
            view.navigateUp();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The text is stored in a final field and forwarded unchanged when applied.
     */
    @Override
    public void setFirstSuggestion(String firstSuggestion) {
        SetFirstSuggestionCommand command = new SetFirstSuggestionCommand(firstSuggestion);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignInView view : this.views) {
            view.setFirstSuggestion(firstSuggestion);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * One-shot error display through its own command class.
     */
    @Override
    public void showNetworkError() {
        ShowNetworkErrorCommand command = new ShowNetworkErrorCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignInView view : this.views) {
            view.showNetworkError();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * One-shot screen change; it is shown at most once per queued command, so re-attaching does
     * not repeat the navigation.
     */
    @Override
    public void showTrialAccountSuccessfullyCreatedScreen() {
        ShowTrialAccountSuccessfullyCreatedScreenCommand command = new ShowTrialAccountSuccessfullyCreatedScreenCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignInView view : this.views) {
            view.showTrialAccountSuccessfullyCreatedScreen();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Same one-shot pattern as the other error displays.
     */
    @Override
    public void showUnexpectedError() {
        ShowUnexpectedErrorCommand command = new ShowUnexpectedErrorCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignInView view : this.views) {
            view.showUnexpectedError();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The command keeps a reference to the given Intent, not a copy made here, until it has been
     * applied.
     */
    @Override
    public void startGoogleSignOnProcess(Intent signInIntent) {
        StartGoogleSignOnProcessCommand command = new StartGoogleSignOnProcessCommand(signInIntent);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignInView view : this.views) {
            view.startGoogleSignOnProcess(signInIntent);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * One-shot: the challenge is requested once, or on the next attach if no view is present.
     */
    @Override
    public void showReCaptcha() {
        ShowReCaptchaCommand command = new ShowReCaptchaCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignInView view : this.views) {
            view.showReCaptcha();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Both progress commands are one-shot and queue in call order: if show and then hide are
     * called while detached, a view attaching later gets show followed by hide and ends with no
     * dialog.
     */
    @Override
    public void showProgressDialog() {
        ShowProgressDialogCommand command = new ShowProgressDialogCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignInView view : this.views) {
            view.showProgressDialog();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy, so this subtitle is replayed on every attach; calling it twice
     * leaves one copy, moved to the end of the queue.
     */
    @Override
    public void showSubtitleForQuickImportRequest() {
        ShowSubtitleForQuickImportRequestCommand command = new ShowSubtitleForQuickImportRequestCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignInView view : this.views) {
            view.showSubtitleForQuickImportRequest();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Pairs with showProgressDialog through queue order, not through shared state; the two
     * commands never remove each other.
     */
    @Override
    public void hideProgressDialog() {
        HideProgressDialogCommand command = new HideProgressDialogCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignInView view : this.views) {
            view.hideProgressDialog();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The message is forwarded unchanged; one-shot like the info snackbar, but through its own
     * command class.
     */
    @Override
    public void showErrorSnackBar(String message) {
        ShowErrorSnackBarCommand command = new ShowErrorSnackBarCommand(message);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignInView view : this.views) {
            view.showErrorSnackBar(message);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * failureCount is an int passed through unchanged; zero or negative values reach the view as
     * given.
     */
    @Override
    public void showThrottlingError(int failureCount) {
        ShowThrottlingErrorCommand command = new ShowThrottlingErrorCommand(failureCount);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignInView view : this.views) {
            view.showThrottlingError(failureCount);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * One-shot visibility for the password views; it is not replayed to views attached after it
     * ran.
     */
    @Override
    public void updatePasswordViewsVisibility(boolean visible) {
        UpdatePasswordViewsVisibilityCommand command = new UpdatePasswordViewsVisibilityCommand(visible);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignInView view : this.views) {
            view.updatePasswordViewsVisibility(visible);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The warning text and its visibility are separate one-shot commands, applied in the order
     * they were called.
     */
    @Override
    public void setPasswordWarning(String message) {
        SetPasswordWarningCommand command = new SetPasswordWarningCommand(message);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignInView view : this.views) {
            view.setPasswordWarning(message);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * One-shot, so the visibility is not restored to a recreated view by this command.
     */
    @Override
    public void updateHowDoWeKnowVisibility(boolean visible) {
        UpdateHowDoWeKnowVisibilityCommand command = new UpdateHowDoWeKnowVisibilityCommand(visible);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignInView view : this.views) {
            view.updateHowDoWeKnowVisibility(visible);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * One-shot link opening, same pattern as the how-do-we-know link.
     */
    @Override
    public void openPasswordRequirementLink() {
        OpenPasswordRequirementLinkCommand command = new OpenPasswordRequirementLinkCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignInView view : this.views) {
            view.openPasswordRequirementLink();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Same argument shape as showLoginScreen but its own command class, so the two are separate
     * queue entries applied in call order.
     */
    @Override
    public void showSingleSignOnSignInScreen(String email, int steps, boolean isLicenseExpired) {
        ShowSingleSignOnSignInScreenCommand command = new ShowSingleSignOnSignInScreenCommand(email, steps, isLicenseExpired);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignInView view : this.views) {
            view.showSingleSignOnSignInScreen(email, steps, isLicenseExpired);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * One-shot: the enabled state reaches attached views once and is not replayed on a later
     * attach.
     */
    @Override
    public void updateInputFieldsEnabling(boolean isEnabled) {
        UpdateInputFieldsEnablingCommand command = new UpdateInputFieldsEnablingCommand(isEnabled);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignInView view : this.views) {
            view.updateInputFieldsEnabling(isEnabled);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * One-shot screen change, shown once even if the view is recreated afterwards.
     */
    @Override
    public void showFreeSuccessScreen() {
        ShowFreeSuccessScreenCommand command = new ShowFreeSuccessScreenCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignInView view : this.views) {
            view.showFreeSuccessScreen();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * One-shot suggestion display, removed from the queue once applied.
     */
    @Override
    public void showHibpCheckingSuggestion() {
        ShowHibpCheckingSuggestionCommand command = new ShowHibpCheckingSuggestionCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignInView view : this.views) {
            view.showHibpCheckingSuggestion();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * One-shot sign-out request, run once on attached views or on the next attach.
     */
    @Override
    public void makeFirebaseAuthManagerSignedOut() {
        MakeFirebaseAuthManagerSignedOutCommand command = new MakeFirebaseAuthManagerSignedOutCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignInView view : this.views) {
            view.makeFirebaseAuthManagerSignedOut();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * remainingTime is a boxed Integer and is stored and forwarded without unboxing, so a null
     * value passes through this class without error and reaches the view as null.
     */
    @Override
    public void showAuthBlockedDialog(Integer remainingTime) {
        ShowAuthBlockedDialogCommand command = new ShowAuthBlockedDialogCommand(remainingTime);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignInView view : this.views) {
            view.showAuthBlockedDialog(remainingTime);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * One-shot: the register button state is not replayed to a later view.
     */
    @Override
    public void updateRegisterButtonEnabling(boolean isEnabled) {
        UpdateRegisterButtonEnablingCommand command = new UpdateRegisterButtonEnablingCommand(isEnabled);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignInView view : this.views) {
            view.updateRegisterButtonEnabling(isEnabled);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The command applied to a view on replay; its tag is the method name and its strategy is
     * one-execution, so it is removed after the first apply.
     */
    public class NavigateUpCommand extends ViewCommand<SignInView> {
        NavigateUpCommand() {
            // The first argument is the command's tag and the second picks the queueing strategy
            // used by beforeApply and afterApply.
            super("navigateUp", OneExecutionStateStrategy.class);
        }

        /**
         * Called by the library when the queue is replayed to a newly attached view, and only
         * then, since the live call is made directly in navigateUp.
         */
        @Override
        public void apply(SignInView mvpView) {
            mvpView.navigateUp();
        }
    }

    /**
     * AddToEndSingleStrategy keeps this command queued after it is applied, so it reaches every
     * view that attaches later.
     */
    public class InitViewCommand extends ViewCommand<SignInView> {
        InitViewCommand() {
            super("initView", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SignInView mvpView) {
            mvpView.initView();
        }
    }

    /**
     * Holds the flag passed to the view-state method; AddToEndSingleStrategy keeps only the newest
     * instance of this class in the queue.
     */
    public class UpdateWhyCreateAccountCardVisibilityCommand extends ViewCommand<SignInView> {
        /**
         * Final, so the replayed value is always the one given when the command was built.
         */
        public final boolean visible;

        UpdateWhyCreateAccountCardVisibilityCommand(boolean visible) {
            super("updateWhyCreateAccountCardVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SignInView mvpView) {
            mvpView.updateWhyCreateAccountCardVisibility(this.visible);
        }
    }

    /**
     * A different class from the card command, so under AddToEndSingleStrategy neither replaces
     * the other.
     */
    public class UpdateWhyCreateAccountSectionVisibilityCommand extends ViewCommand<SignInView> {
        public final boolean visible;

        UpdateWhyCreateAccountSectionVisibilityCommand(boolean visible) {
            super("updateWhyCreateAccountSectionVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SignInView mvpView) {
            mvpView.updateWhyCreateAccountSectionVisibility(this.visible);
        }
    }

    /**
     * No fields; under AddToEndSingleStrategy at most one instance of this class sits in the queue
     * at a time.
     */
    public class ShowSubtitleForBackUpAndSyncRequestCommand extends ViewCommand<SignInView> {
        ShowSubtitleForBackUpAndSyncRequestCommand() {
            super("showSubtitleForBackUpAndSyncRequest", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SignInView mvpView) {
            mvpView.showSubtitleForBackUpAndSyncRequest();
        }
    }

    /**
     * Separate class from the back-up-and-sync subtitle command, so both can be queued together.
     */
    public class ShowSubtitleForQuickImportRequestCommand extends ViewCommand<SignInView> {
        ShowSubtitleForQuickImportRequestCommand() {
            super("showSubtitleForQuickImportRequest", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SignInView mvpView) {
            mvpView.showSubtitleForQuickImportRequest();
        }
    }

    /**
     * One-execution: applied to one attach and then dropped.
     */
    public class ShowTrialAccountSuccessfullyCreatedScreenCommand extends ViewCommand<SignInView> {
        ShowTrialAccountSuccessfullyCreatedScreenCommand() {
            super("showTrialAccountSuccessfullyCreatedScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SignInView mvpView) {
            mvpView.showTrialAccountSuccessfullyCreatedScreen();
        }
    }

    /**
     * One-execution, like the trial success screen command.
     */
    public class ShowFreeSuccessScreenCommand extends ViewCommand<SignInView> {
        ShowFreeSuccessScreenCommand() {
            super("showFreeSuccessScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SignInView mvpView) {
            mvpView.showFreeSuccessScreen();
        }
    }

    /**
     * No arguments; exists only so the clear call can be queued and replayed once.
     */
    public class ClearPasswordInputFieldCommand extends ViewCommand<SignInView> {
        ClearPasswordInputFieldCommand() {
            super("clearPasswordInputField", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SignInView mvpView) {
            mvpView.clearPasswordInputField();
        }
    }

    /**
     * AddToEndSingleStrategy: the newest visibility value is the only one of its kind kept for
     * replay.
     */
    public class UpdateContinueWithoutAccountVisibilityCommand extends ViewCommand<SignInView> {
        public final boolean visible;

        UpdateContinueWithoutAccountVisibilityCommand(boolean visible) {
            super("updateContinueWithoutAccountVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SignInView mvpView) {
            mvpView.updateContinueWithoutAccountVisibility(this.visible);
        }
    }

    /**
     * One-execution command with no arguments.
     */
    public class HidePasswordViewsBeforeAnimationCommand extends ViewCommand<SignInView> {
        HidePasswordViewsBeforeAnimationCommand() {
            super("hidePasswordViewsBeforeAnimation", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SignInView mvpView) {
            mvpView.hidePasswordViewsBeforeAnimation();
        }
    }

    /**
     * The field is named visible while the interface argument is isVisible; apply passes it back
     * in unchanged.
     */
    public class UpdatePasswordStrengthScoreVisibilityCommand extends ViewCommand<SignInView> {
        public final boolean visible;

        UpdatePasswordStrengthScoreVisibilityCommand(boolean visible) {
            super("updatePasswordStrengthScoreVisibility", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SignInView mvpView) {
            mvpView.updatePasswordStrengthScoreVisibility(this.visible);
        }
    }

    /**
     * Holds the message string until the command is applied once.
     */
    public class ShowInvalidCredentialsErrorCommand extends ViewCommand<SignInView> {
        public final String message;

        ShowInvalidCredentialsErrorCommand(String message) {
            super("showInvalidCredentialsError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SignInView mvpView) {
            mvpView.showInvalidCredentialsError(this.message);
        }
    }

    /**
     * One-execution; replay opens the link at most once.
     */
    public class OpenHowDoWeKnowLinkCommand extends ViewCommand<SignInView> {
        OpenHowDoWeKnowLinkCommand() {
            super("openHowDoWeKnowLink", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SignInView mvpView) {
            mvpView.openHowDoWeKnowLink();
        }
    }

    /**
     * One-execution command carrying a single boolean.
     */
    public class UpdatePasswordWarningVisibilityCommand extends ViewCommand<SignInView> {
        public final boolean visible;

        UpdatePasswordWarningVisibilityCommand(boolean visible) {
            super("updatePasswordWarningVisibility", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SignInView mvpView) {
            mvpView.updatePasswordWarningVisibility(this.visible);
        }
    }

    /**
     * Holds the warning text; applied once and then removed.
     */
    public class SetPasswordWarningCommand extends ViewCommand<SignInView> {
        public final String message;

        SetPasswordWarningCommand(String message) {
            super("setPasswordWarning", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SignInView mvpView) {
            mvpView.setPasswordWarning(this.message);
        }
    }

    /**
     * Holds the suggestion text; a separate entry from the visibility command.
     */
    public class SetSecondSuggestionCommand extends ViewCommand<SignInView> {
        public final String secondSuggestion;

        SetSecondSuggestionCommand(String secondSuggestion) {
            super("setSecondSuggestion", OneExecutionStateStrategy.class);
            this.secondSuggestion = secondSuggestion;
        }

        @Override
        public void apply(SignInView mvpView) {
            mvpView.setSecondSuggestion(this.secondSuggestion);
        }
    }

    /**
     * Mirror of the second-suggestion command for the first suggestion.
     */
    public class SetFirstSuggestionCommand extends ViewCommand<SignInView> {
        public final String firstSuggestion;

        SetFirstSuggestionCommand(String firstSuggestion) {
            super("setFirstSuggestion", OneExecutionStateStrategy.class);
            this.firstSuggestion = firstSuggestion;
        }

        @Override
        public void apply(SignInView mvpView) {
            mvpView.setFirstSuggestion(this.firstSuggestion);
        }
    }

    /**
     * One-execution visibility flag for the second suggestion.
     */
    public class UpdateSecondSuggestionVisibilityCommand extends ViewCommand<SignInView> {
        public final boolean visible;

        UpdateSecondSuggestionVisibilityCommand(boolean visible) {
            super("updateSecondSuggestionVisibility", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SignInView mvpView) {
            mvpView.updateSecondSuggestionVisibility(this.visible);
        }
    }

    /**
     * One-execution visibility flag for the first suggestion.
     */
    public class UpdateFirstSuggestionVisibilityCommand extends ViewCommand<SignInView> {
        public final boolean visible;

        UpdateFirstSuggestionVisibilityCommand(boolean visible) {
            super("updateFirstSuggestionVisibility", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SignInView mvpView) {
            mvpView.updateFirstSuggestionVisibility(this.visible);
        }
    }

    /**
     * One-execution, unlike the why-create-account flags, so it is not kept for re-attach.
     */
    public class UpdateHowDoWeKnowVisibilityCommand extends ViewCommand<SignInView> {
        public final boolean visible;

        UpdateHowDoWeKnowVisibilityCommand(boolean visible) {
            super("updateHowDoWeKnowVisibility", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SignInView mvpView) {
            mvpView.updateHowDoWeKnowVisibility(this.visible);
        }
    }

    /**
     * The flag is stored as visible and forwarded as is on apply.
     */
    public class UpdateHibpCheckingProgressVisibilityCommand extends ViewCommand<SignInView> {
        public final boolean visible;

        UpdateHibpCheckingProgressVisibilityCommand(boolean visible) {
            super("updateHibpCheckingProgressVisibility", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SignInView mvpView) {
            mvpView.updateHibpCheckingProgressVisibility(this.visible);
        }
    }

    /**
     * One-execution command carrying the HIBP button flag.
     */
    public class UpdateHibpButtonVisibilityCommand extends ViewCommand<SignInView> {
        public final boolean visible;

        UpdateHibpButtonVisibilityCommand(boolean visible) {
            super("updateHibpButtonVisibility", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SignInView mvpView) {
            mvpView.updateHibpButtonVisibility(this.visible);
        }
    }

    /**
     * No arguments; replay shows the suggestion once.
     */
    public class ShowHibpCheckingSuggestionCommand extends ViewCommand<SignInView> {
        ShowHibpCheckingSuggestionCommand() {
            super("showHibpCheckingSuggestion", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SignInView mvpView) {
            mvpView.showHibpCheckingSuggestion();
        }
    }

    /**
     * Holds the Strength reference given to the view-state method and passes that same object to
     * the view.
     */
    public class UpdatePasswordStrengthScoreCommand extends ViewCommand<SignInView> {
        public final Strength strength;

        UpdatePasswordStrengthScoreCommand(Strength strength) {
            super("updatePasswordStrengthScore", OneExecutionStateStrategy.class);
            this.strength = strength;
        }

        @Override
        public void apply(SignInView mvpView) {
            mvpView.updatePasswordStrengthScore(this.strength);
        }
    }

    /**
     * One-execution error command with no arguments.
     */
    public class ShowHibpCheckingErrorCommand extends ViewCommand<SignInView> {
        ShowHibpCheckingErrorCommand() {
            super("showHibpCheckingError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SignInView mvpView) {
            mvpView.showHibpCheckingError();
        }
    }

    /**
     * Holds the result code; applying it finishes the view with that exact code.
     */
    public class FinishWithResultCommand extends ViewCommand<SignInView> {
        public final int resultCode;

        FinishWithResultCommand(int resultCode) {
            super("finishWithResult", OneExecutionStateStrategy.class);
            this.resultCode = resultCode;
        }

        @Override
        public void apply(SignInView mvpView) {
            mvpView.finishWithResult(this.resultCode);
        }
    }

    /**
     * One-execution command that only records that the link was requested.
     */
    public class OpenPasswordRequirementLinkCommand extends ViewCommand<SignInView> {
        OpenPasswordRequirementLinkCommand() {
            super("openPasswordRequirementLink", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SignInView mvpView) {
            mvpView.openPasswordRequirementLink();
        }
    }

    /**
     * Fields are declared in a different order from the constructor parameters, but apply passes
     * them in the interface order email, steps, isLicenseExpired.
     */
    public class ShowLoginScreenCommand extends ViewCommand<SignInView> {
        public final String email;
        public final boolean isLicenseExpired;
        public final int steps;

        /**
         * Parameters are assigned by name, so field declaration order has no effect on the values.
         */
        ShowLoginScreenCommand(String email, int steps, boolean isLicenseExpired) {
            super("showLoginScreen", OneExecutionStateStrategy.class);
            this.email = email;
            this.steps = steps;
            this.isLicenseExpired = isLicenseExpired;
        }

        @Override
        public void apply(SignInView mvpView) {
            mvpView.showLoginScreen(this.email, this.steps, this.isLicenseExpired);
        }
    }

    /**
     * Same shape as ShowLoginScreenCommand; its own class and tag keep it a separate queue entry.
     */
    public class ShowSingleSignOnSignInScreenCommand extends ViewCommand<SignInView> {
        public final String email;
        public final boolean isLicenseExpired;
        public final int steps;

        ShowSingleSignOnSignInScreenCommand(String email, int steps, boolean isLicenseExpired) {
            super("showSingleSignOnSignInScreen", OneExecutionStateStrategy.class);
            this.email = email;
            this.steps = steps;
            this.isLicenseExpired = isLicenseExpired;
        }

        @Override
        public void apply(SignInView mvpView) {
            mvpView.showSingleSignOnSignInScreen(this.email, this.steps, this.isLicenseExpired);
        }
    }

    /**
     * Holds all five sign-up arguments; apply rebuilds the call in the interface order email,
     * firebaseToken, ssoID, remoteID, isKeeperTrial.
     */
    public class ShowSingleSignOnSignUpScreenCommand extends ViewCommand<SignInView> {
        public final String email;
        public final String firebaseToken;
        public final boolean isKeeperTrial;
        public final int remoteID;
        public final int ssoID;

        /**
         * Parameter order here matches the interface method, not the field declaration order
         * above.
         */
        ShowSingleSignOnSignUpScreenCommand(String email, String firebaseToken, int ssoID, int remoteID, boolean isKeeperTrial) {
            super("showSingleSignOnSignUpScreen", OneExecutionStateStrategy.class);
            this.email = email;
            this.firebaseToken = firebaseToken;
            this.ssoID = ssoID;
            this.remoteID = remoteID;
            this.isKeeperTrial = isKeeperTrial;
        }

        @Override
        public void apply(SignInView mvpView) {
            mvpView.showSingleSignOnSignUpScreen(this.email, this.firebaseToken, this.ssoID, this.remoteID, this.isKeeperTrial);
        }
    }

    /**
     * One-execution dialog command with no arguments.
     */
    public class ShowExistingAccountDialogCommand extends ViewCommand<SignInView> {
        ShowExistingAccountDialogCommand() {
            super("showExistingAccountDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SignInView mvpView) {
            mvpView.showExistingAccountDialog();
        }
    }

    /**
     * Keeps the boxed Integer, so null is preserved until the view receives it.
     */
    public class ShowAuthBlockedDialogCommand extends ViewCommand<SignInView> {
        public final Integer remainingTime;

        ShowAuthBlockedDialogCommand(Integer remainingTime) {
            super("showAuthBlockedDialog", OneExecutionStateStrategy.class);
            this.remainingTime = remainingTime;
        }

        @Override
        public void apply(SignInView mvpView) {
            mvpView.showAuthBlockedDialog(this.remainingTime);
        }
    }

    /**
     * One-execution error command with no arguments.
     */
    public class ShowUnexpectedErrorCommand extends ViewCommand<SignInView> {
        ShowUnexpectedErrorCommand() {
            super("showUnexpectedError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SignInView mvpView) {
            mvpView.showUnexpectedError();
        }
    }

    /**
     * Holds the email error message until applied once.
     */
    public class ShowEmailFieldErrorCommand extends ViewCommand<SignInView> {
        public final String message;

        ShowEmailFieldErrorCommand(String message) {
            super("showEmailFieldError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SignInView mvpView) {
            mvpView.showEmailFieldError(this.message);
        }
    }

    /**
     * Holds the failure count as a primitive int copied at construction.
     */
    public class ShowThrottlingErrorCommand extends ViewCommand<SignInView> {
        public final int failureCount;

        ShowThrottlingErrorCommand(int failureCount) {
            super("showThrottlingError", OneExecutionStateStrategy.class);
            this.failureCount = failureCount;
        }

        @Override
        public void apply(SignInView mvpView) {
            mvpView.showThrottlingError(this.failureCount);
        }
    }

    /**
     * One-execution network error command.
     */
    public class ShowNetworkErrorCommand extends ViewCommand<SignInView> {
        ShowNetworkErrorCommand() {
            super("showNetworkError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SignInView mvpView) {
            mvpView.showNetworkError();
        }
    }

    /**
     * One-execution command; replay signs out at most once per queued instance.
     */
    public class MakeFirebaseAuthManagerSignedOutCommand extends ViewCommand<SignInView> {
        MakeFirebaseAuthManagerSignedOutCommand() {
            super("makeFirebaseAuthManagerSignedOut", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SignInView mvpView) {
            mvpView.makeFirebaseAuthManagerSignedOut();
        }
    }

    /**
     * Same one-execution pattern for the Google client sign-out.
     */
    public class MakeGoogleClientSignedOutCommand extends ViewCommand<SignInView> {
        MakeGoogleClientSignedOutCommand() {
            super("makeGoogleClientSignedOut", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SignInView mvpView) {
            mvpView.makeGoogleClientSignedOut();
        }
    }

    /**
     * Holds the Intent reference until the command is applied and dropped.
     */
    public class StartGoogleSignOnProcessCommand extends ViewCommand<SignInView> {
        public final Intent signInIntent;

        StartGoogleSignOnProcessCommand(Intent signInIntent) {
            super("startGoogleSignOnProcess", OneExecutionStateStrategy.class);
            this.signInIntent = signInIntent;
        }

        @Override
        public void apply(SignInView mvpView) {
            mvpView.startGoogleSignOnProcess(this.signInIntent);
        }
    }

    /**
     * One-execution command with no arguments.
     */
    public class TryToAuthenticateWithGoogleCommand extends ViewCommand<SignInView> {
        TryToAuthenticateWithGoogleCommand() {
            super("tryToAuthenticateWithGoogle", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SignInView mvpView) {
            mvpView.tryToAuthenticateWithGoogle();
        }
    }

    /**
     * One-execution command with no arguments, applied once on replay.
     */
    public class TryToAuthenticateWithAppleCommand extends ViewCommand<SignInView> {
        TryToAuthenticateWithAppleCommand() {
            super("tryToAuthenticateWithApple", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SignInView mvpView) {
            mvpView.tryToAuthenticateWithApple();
        }
    }

    /**
     * AddToEndSingleStrategy, so SSO setup stays queued and runs on every attach.
     */
    public class InitSsoCommand extends ViewCommand<SignInView> {
        InitSsoCommand() {
            super("initSso", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SignInView mvpView) {
            mvpView.initSso();
        }
    }

    /**
     * One-execution flag; a second call while detached adds a second entry rather than replacing
     * the first.
     */
    public class UpdatePasswordViewsVisibilityCommand extends ViewCommand<SignInView> {
        public final boolean visible;

        UpdatePasswordViewsVisibilityCommand(boolean visible) {
            super("updatePasswordViewsVisibility", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SignInView mvpView) {
            mvpView.updatePasswordViewsVisibility(this.visible);
        }
    }

    /**
     * Holds the enabled flag for the register button; one-execution.
     */
    public class UpdateRegisterButtonEnablingCommand extends ViewCommand<SignInView> {
        public final boolean isEnabled;

        UpdateRegisterButtonEnablingCommand(boolean isEnabled) {
            super("updateRegisterButtonEnabling", OneExecutionStateStrategy.class);
            this.isEnabled = isEnabled;
        }

        @Override
        public void apply(SignInView mvpView) {
            mvpView.updateRegisterButtonEnabling(this.isEnabled);
        }
    }

    /**
     * Holds the enabled flag for the input fields; one-execution.
     */
    public class UpdateInputFieldsEnablingCommand extends ViewCommand<SignInView> {
        public final boolean isEnabled;

        UpdateInputFieldsEnablingCommand(boolean isEnabled) {
            super("updateInputFieldsEnabling", OneExecutionStateStrategy.class);
            this.isEnabled = isEnabled;
        }

        @Override
        public void apply(SignInView mvpView) {
            mvpView.updateInputFieldsEnabling(this.isEnabled);
        }
    }

    /**
     * One-execution; relative order with ShowProgressDialogCommand in the queue decides the final
     * dialog state after replay.
     */
    public class HideProgressDialogCommand extends ViewCommand<SignInView> {
        HideProgressDialogCommand() {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SignInView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    /**
     * One-execution counterpart of the hide command.
     */
    public class ShowProgressDialogCommand extends ViewCommand<SignInView> {
        ShowProgressDialogCommand() {
            super("showProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SignInView mvpView) {
            mvpView.showProgressDialog();
        }
    }

    /**
     * Holds the info message; applied once.
     */
    public class ShowInfoSnackBarCommand extends ViewCommand<SignInView> {
        public final String message;

        ShowInfoSnackBarCommand(String message) {
            super("showInfoSnackBar", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SignInView mvpView) {
            mvpView.showInfoSnackBar(this.message);
        }
    }

    /**
     * Holds the error message; applied once.
     */
    public class ShowErrorSnackBarCommand extends ViewCommand<SignInView> {
        public final String message;

        ShowErrorSnackBarCommand(String message) {
            super("showErrorSnackBar", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SignInView mvpView) {
            mvpView.showErrorSnackBar(this.message);
        }
    }

    /**
     * One-execution command for the challenge error.
     */
    public class ShowReCaptchaErrorCommand extends ViewCommand<SignInView> {
        ShowReCaptchaErrorCommand() {
            super("showReCaptchaError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SignInView mvpView) {
            mvpView.showReCaptchaError();
        }
    }

    /**
     * One-execution command that requests the challenge once on replay.
     */
    public class ShowReCaptchaCommand extends ViewCommand<SignInView> {
        ShowReCaptchaCommand() {
            super("showReCaptcha", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SignInView mvpView) {
            mvpView.showReCaptcha();
        }
    }

    /**
     * Holds the email text; one-execution, so the field is filled once per command.
     */
    public class UpdateEmailFieldCommand extends ViewCommand<SignInView> {
        public final String email;

        UpdateEmailFieldCommand(String email) {
            super("updateEmailField", OneExecutionStateStrategy.class);
            this.email = email;
        }

        @Override
        public void apply(SignInView mvpView) {
            mvpView.updateEmailField(this.email);
        }
    }
}
