/*
 * Queues presenter calls to a password-check screen and forwards them to whatever views are
 * attached, using the Moxy view-state mechanism. Each interface method wraps its arguments in a
 * matching inner command, records it in the inherited viewCommands queue, calls the same method on
 * every attached view, and then lets the command's strategy decide whether it stays queued. When
 * no view is attached, the command waits in the queue and is replayed by the base class once a
 * view attaches. The strategy passed to each command's constructor therefore decides what a newly
 * attached view sees.
 */
package app.auth.ui;

import com.nulabinc.zxcvbn.Strength;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Acts as the PasswordCheckView handed to the presenter, so presenter calls land here rather than
 * on a concrete screen. The inherited views collection and viewCommands queue are the only shared
 * state. Every method follows the same four steps: build command, beforeApply, forward to each
 * view, afterApply.
 */
public class PasswordCheckViewState extends MvpViewState<PasswordCheckView> implements PasswordCheckView {

    /**
     * Every method in this class has the same shape, traced here once. beforeApply lets the
     * command's strategy put it into the queue. If no view is attached, the method returns before
     * afterApply, so the command stays queued. Otherwise each view is called directly and
     * afterApply lets the strategy drop or keep the command.
     */
    @Override
    public void openHowDoWeKnowLink() {
        OpenHowDoWeKnowLinkCommand openHowDoWeKnowLinkCommand = new OpenHowDoWeKnowLinkCommand();
        // beforeApply must run before the views are called. The queue then already holds the
        // command if a view attaches while this method is still running or if there are no views
        // at all.
        viewCommands.beforeApply(openHowDoWeKnowLinkCommand);

        // Returning here skips afterApply on purpose. With OneExecutionStateStrategy the command
        // stays in the queue and runs exactly once on the next attached view, instead of being
        // lost.
        if (hasNotView()) {
            return;
        }

        // The view is called directly with the arguments, not through command.apply. The queued
        // command object is only used for replay to views that attach later.
        for (PasswordCheckView view : views) {
            view.openHowDoWeKnowLink();
        }

        // For a OneExecutionStateStrategy command this removes it from the queue, so a view
        // attaching later does not open the link a second time.
        viewCommands.afterApply(openHowDoWeKnowLinkCommand);
    }

    /**
     * The visibility flag is captured in the command. A queued call made while detached is
     * replayed with the same true or false value.
     */
    @Override
    public void updatePasswordWarningVisibility(boolean visible) {
        UpdatePasswordWarningVisibilityCommand updatePasswordWarningVisibilityCommand = new UpdatePasswordWarningVisibilityCommand(visible);
        viewCommands.beforeApply(updatePasswordWarningVisibilityCommand);

        if (hasNotView()) {
            return;
        }

        for (PasswordCheckView view : views) {
            view.updatePasswordWarningVisibility(visible);
        }

        viewCommands.afterApply(updatePasswordWarningVisibilityCommand);
    }

    /**
     * The zxcvbn Strength object is stored by reference in the command and passed unchanged to
     * every view. Any later change to that object is what a replaying view would see.
     */
    @Override
    public void updatePasswordStrengthScore(Strength score) {
        UpdatePasswordStrengthScoreCommand updatePasswordStrengthScoreCommand = new UpdatePasswordStrengthScoreCommand(score);
        viewCommands.beforeApply(updatePasswordStrengthScoreCommand);

        if (hasNotView()) {
            return;
        }

        for (PasswordCheckView view : views) {
            view.updatePasswordStrengthScore(score);
        }

        viewCommands.afterApply(updatePasswordStrengthScoreCommand);
    }

    /**
     * Enabling state is sent with OneExecutionStateStrategy, like the other UI toggles here. A
     * view recreated after the command ran does not receive it again from this queue.
     */
    @Override
    public void updateContinueButtonEnabling(boolean enable) {
        UpdateContinueButtonEnablingCommand updateContinueButtonEnablingCommand = new UpdateContinueButtonEnablingCommand(enable);
        viewCommands.beforeApply(updateContinueButtonEnablingCommand);

        if (hasNotView()) {
            return;
        }

        for (PasswordCheckView view : views) {
            view.updateContinueButtonEnabling(enable);
        }

        viewCommands.afterApply(updateContinueButtonEnablingCommand);
    }

    @Override
    public void updateFirstSuggestionVisibility(boolean visible) {
        UpdateFirstSuggestionVisibilityCommand updateFirstSuggestionVisibilityCommand = new UpdateFirstSuggestionVisibilityCommand(visible);
        viewCommands.beforeApply(updateFirstSuggestionVisibilityCommand);

        if (hasNotView()) {
            return;
        }

        for (PasswordCheckView view : views) {
            view.updateFirstSuggestionVisibility(visible);
        }

        viewCommands.afterApply(updateFirstSuggestionVisibilityCommand);
    }

    /**
     * A null or empty text is forwarded as is. This class does no validation on any argument.
     */
    @Override
    public void setSecondSuggestion(String text) {
        SetSecondSuggestionCommand setSecondSuggestionCommand = new SetSecondSuggestionCommand(text);
        viewCommands.beforeApply(setSecondSuggestionCommand);

        if (hasNotView()) {
            return;
        }

        for (PasswordCheckView view : views) {
            view.setSecondSuggestion(text);
        }

        viewCommands.afterApply(setSecondSuggestionCommand);
    }

    /**
     * Errors use one-shot commands. Each error shown while detached appears once on the next
     * attached view and is then removed from the queue.
     */
    @Override
    public void showPassphraseError(String errorMessage) {
        ShowPassphraseErrorCommand showPassphraseErrorCommand = new ShowPassphraseErrorCommand(errorMessage);
        viewCommands.beforeApply(showPassphraseErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (PasswordCheckView view : views) {
            view.showPassphraseError(errorMessage);
        }

        viewCommands.afterApply(showPassphraseErrorCommand);
    }

    @Override
    public void updateHibpButtonVisibility(boolean visible) {
        UpdateHibpButtonVisibilityCommand updateHibpButtonVisibilityCommand = new UpdateHibpButtonVisibilityCommand(visible);
        viewCommands.beforeApply(updateHibpButtonVisibilityCommand);

        if (hasNotView()) {
            return;
        }

        for (PasswordCheckView view : views) {
            view.updateHibpButtonVisibility(visible);
        }

        viewCommands.afterApply(updateHibpButtonVisibilityCommand);
    }

    @Override
    public void updateSecondSuggestionVisibility(boolean visible) {
        UpdateSecondSuggestionVisibilityCommand updateSecondSuggestionVisibilityCommand = new UpdateSecondSuggestionVisibilityCommand(visible);
        viewCommands.beforeApply(updateSecondSuggestionVisibilityCommand);

        if (hasNotView()) {
            return;
        }

        for (PasswordCheckView view : views) {
            view.updateSecondSuggestionVisibility(visible);
        }

        viewCommands.afterApply(updateSecondSuggestionVisibilityCommand);
    }

    /**
     * Navigation is one-shot, so a recreated screen does not navigate a second time once the
     * command has been applied.
     */
    @Override
    public void navigateToProTrialAccountSuccessfullyRegisteredScreen() {
        NavigateToProTrialSuccessCommand navigateToProTrialSuccessCommand = new NavigateToProTrialSuccessCommand();
        viewCommands.beforeApply(navigateToProTrialSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (PasswordCheckView view : views) {
            view.navigateToProTrialAccountSuccessfullyRegisteredScreen();
        }

        viewCommands.afterApply(navigateToProTrialSuccessCommand);
    }

    /**
     * initView is one of only two methods whose command uses AddToEndSingleStrategy, the other
     * being initActionBar. After it is applied it stays queued, so every view that attaches later
     * runs initView again during state restore.
     */
    @Override
    public void initView() {
        InitViewCommand initViewCommand = new InitViewCommand();
        viewCommands.beforeApply(initViewCommand);

        if (hasNotView()) {
            return;
        }

        for (PasswordCheckView view : views) {
            view.initView();
        }

        // For AddToEndSingleStrategy, afterApply leaves the command in the queue, unlike the
        // one-shot commands elsewhere in this class.
        viewCommands.afterApply(initViewCommand);
    }

    @Override
    public void updateHibpCheckingProgressVisibility(boolean visible) {
        UpdateHibpCheckingProgressVisibilityCommand updateHibpCheckingProgressVisibilityCommand = new UpdateHibpCheckingProgressVisibilityCommand(visible);
        viewCommands.beforeApply(updateHibpCheckingProgressVisibilityCommand);

        if (hasNotView()) {
            return;
        }

        for (PasswordCheckView view : views) {
            view.updateHibpCheckingProgressVisibility(visible);
        }

        viewCommands.afterApply(updateHibpCheckingProgressVisibilityCommand);
    }

    /**
     * Example: if navigateUp is called while detached, the command waits. On attach the base class
     * applies it once and the strategy then removes it, so a second attach does not navigate
     * again.
     */
    @Override
    public void navigateUp() {
        NavigateUpCommand navigateUpCommand = new NavigateUpCommand();
        viewCommands.beforeApply(navigateUpCommand);

        if (hasNotView()) {
            return;
        }

        for (PasswordCheckView view : views) {
            view.navigateUp();
        }

        viewCommands.afterApply(navigateUpCommand);
    }

    @Override
    public void setFirstSuggestion(String text) {
        SetFirstSuggestionCommand setFirstSuggestionCommand = new SetFirstSuggestionCommand(text);
        viewCommands.beforeApply(setFirstSuggestionCommand);

        if (hasNotView()) {
            return;
        }

        for (PasswordCheckView view : views) {
            view.setFirstSuggestion(text);
        }

        viewCommands.afterApply(setFirstSuggestionCommand);
    }

    @Override
    public void showNetworkError() {
        ShowNetworkErrorCommand showNetworkErrorCommand = new ShowNetworkErrorCommand();
        viewCommands.beforeApply(showNetworkErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (PasswordCheckView view : views) {
            view.showNetworkError();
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

        for (PasswordCheckView view : views) {
            view.showUnexpectedError();
        }

        viewCommands.afterApply(showUnexpectedErrorCommand);
    }

    /**
     * Example: showProgressDialog and then hideProgressDialog are called while no view is
     * attached. Both commands queue in call order, and on attach they replay in that order, so the
     * dialog opens and immediately closes.
     */
    @Override
    public void showProgressDialog() {
        ShowProgressDialogCommand showProgressDialogCommand = new ShowProgressDialogCommand();
        viewCommands.beforeApply(showProgressDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (PasswordCheckView view : views) {
            view.showProgressDialog();
        }

        viewCommands.afterApply(showProgressDialogCommand);
    }

    /**
     * Show and hide are separate one-shot commands rather than one command with a flag. Their
     * relative order in the queue is what settles the final dialog state after a replay.
     */
    @Override
    public void hideProgressDialog() {
        HideProgressDialogCommand hideProgressDialogCommand = new HideProgressDialogCommand();
        viewCommands.beforeApply(hideProgressDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (PasswordCheckView view : views) {
            view.hideProgressDialog();
        }

        viewCommands.afterApply(hideProgressDialogCommand);
    }

    /**
     * The parameter is named error here, but the command stores it in a field called message.
     * apply passes that field back to showErrorSnackBar.
     */
    @Override
    public void showErrorSnackBar(String error) {
        ShowErrorSnackBarCommand showErrorSnackBarCommand = new ShowErrorSnackBarCommand(error);
        viewCommands.beforeApply(showErrorSnackBarCommand);

        if (hasNotView()) {
            return;
        }

        for (PasswordCheckView view : views) {
            view.showErrorSnackBar(error);
        }

        viewCommands.afterApply(showErrorSnackBarCommand);
    }

    @Override
    public void setPasswordWarning(String text) {
        SetPasswordWarningCommand setPasswordWarningCommand = new SetPasswordWarningCommand(text);
        viewCommands.beforeApply(setPasswordWarningCommand);

        if (hasNotView()) {
            return;
        }

        for (PasswordCheckView view : views) {
            view.setPasswordWarning(text);
        }

        viewCommands.afterApply(setPasswordWarningCommand);
    }

    @Override
    public void showInvalidPassphraseError(String errorText) {
        ShowInvalidPassphraseErrorCommand showInvalidPassphraseErrorCommand = new ShowInvalidPassphraseErrorCommand(errorText);
        viewCommands.beforeApply(showInvalidPassphraseErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (PasswordCheckView view : views) {
            view.showInvalidPassphraseError(errorText);
        }

        viewCommands.afterApply(showInvalidPassphraseErrorCommand);
    }

    /**
     * initActionBar's command keeps its place in the queue after being applied. Each reattached
     * view therefore rebuilds its action bar without the presenter calling again.
     */
    @Override
    public void initActionBar() {
        InitActionBarCommand initActionBarCommand = new InitActionBarCommand();
        viewCommands.beforeApply(initActionBarCommand);

        if (hasNotView()) {
            return;
        }

        for (PasswordCheckView view : views) {
            view.initActionBar();
        }

        viewCommands.afterApply(initActionBarCommand);
    }

    @Override
    public void updateHowDoWeKnowVisibility(boolean visible) {
        UpdateHowDoWeKnowVisibilityCommand updateHowDoWeKnowVisibilityCommand = new UpdateHowDoWeKnowVisibilityCommand(visible);
        viewCommands.beforeApply(updateHowDoWeKnowVisibilityCommand);

        if (hasNotView()) {
            return;
        }

        for (PasswordCheckView view : views) {
            view.updateHowDoWeKnowVisibility(visible);
        }

        viewCommands.afterApply(updateHowDoWeKnowVisibilityCommand);
    }

    @Override
    public void updateInputFieldsEnabling(boolean enable) {
        UpdateInputFieldsEnablingCommand updateInputFieldsEnablingCommand = new UpdateInputFieldsEnablingCommand(enable);
        viewCommands.beforeApply(updateInputFieldsEnablingCommand);

        if (hasNotView()) {
            return;
        }

        for (PasswordCheckView view : views) {
            view.updateInputFieldsEnabling(enable);
        }

        viewCommands.afterApply(updateInputFieldsEnablingCommand);
    }

    @Override
    public void showHibpCheckingSuggestion() {
        ShowHibpCheckingSuggestionCommand showHibpCheckingSuggestionCommand = new ShowHibpCheckingSuggestionCommand();
        viewCommands.beforeApply(showHibpCheckingSuggestionCommand);

        if (hasNotView()) {
            return;
        }

        for (PasswordCheckView view : views) {
            view.showHibpCheckingSuggestion();
        }

        viewCommands.afterApply(showHibpCheckingSuggestionCommand);
    }

    /**
     * The int result code is copied into a final field. A replay delivers the same code the
     * presenter passed.
     */
    @Override
    public void finishFlowWithResult(int resultCode) {
        FinishFlowWithResultCommand finishFlowWithResultCommand = new FinishFlowWithResultCommand(resultCode);
        viewCommands.beforeApply(finishFlowWithResultCommand);

        if (hasNotView()) {
            return;
        }

        for (PasswordCheckView view : views) {
            view.finishFlowWithResult(resultCode);
        }

        viewCommands.afterApply(finishFlowWithResultCommand);
    }

    /**
     * reasonCode is an Integer, so null can be stored and forwarded without any unboxing in this
     * class. Whether null is handled is left to the view.
     */
    @Override
    public void showAuthBlockedDialog(Integer reasonCode) {
        ShowAuthBlockedDialogCommand showAuthBlockedDialogCommand = new ShowAuthBlockedDialogCommand(reasonCode);
        viewCommands.beforeApply(showAuthBlockedDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (PasswordCheckView view : views) {
            view.showAuthBlockedDialog(reasonCode);
        }

        viewCommands.afterApply(showAuthBlockedDialogCommand);
    }

    /**
     * Each inner class below binds one interface method to a strategy through its super call. Its
     * apply method replays that method on a view when the base class restores queued state. The
     * fields hold the call's arguments for that replay.
     */
    public class NavigateUpCommand extends ViewCommand<PasswordCheckView> {
        NavigateUpCommand() {
            // The string passed to super is the command's tag and matches the interface method
            // name. The class argument selects how the queue treats this command.
            super("navigateUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PasswordCheckView mvpView) {
            mvpView.navigateUp();
        }
    }

    /**
     * AddToEndSingleStrategy removes an earlier queued command of the same kind and appends this
     * one. Calling initView repeatedly therefore leaves a single initView at the end of the queue,
     * not a growing list.
     */
    public class InitViewCommand extends ViewCommand<PasswordCheckView> {
        InitViewCommand() {
            super("initView", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PasswordCheckView mvpView) {
            mvpView.initView();
        }
    }

    public class InitActionBarCommand extends ViewCommand<PasswordCheckView> {
        InitActionBarCommand() {
            super("initActionBar", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PasswordCheckView mvpView) {
            mvpView.initActionBar();
        }
    }

    public class ShowInvalidPassphraseErrorCommand extends ViewCommand<PasswordCheckView> {
        /**
         * The field is public and final. The text is fixed when the command is created and read
         * only by apply during replay.
         */
        public final String errorText;

        ShowInvalidPassphraseErrorCommand(String errorText) {
            super("showInvalidPassphraseError", OneExecutionStateStrategy.class);
            this.errorText = errorText;
        }

        @Override
        public void apply(PasswordCheckView mvpView) {
            mvpView.showInvalidPassphraseError(errorText);
        }
    }

    public class ShowNetworkErrorCommand extends ViewCommand<PasswordCheckView> {
        ShowNetworkErrorCommand() {
            super("showNetworkError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PasswordCheckView mvpView) {
            mvpView.showNetworkError();
        }
    }

    /**
     * Holds the boxed reason code, null included, until apply forwards it unchanged.
     */
    public class ShowAuthBlockedDialogCommand extends ViewCommand<PasswordCheckView> {
        public final Integer reasonCode;

        ShowAuthBlockedDialogCommand(Integer reasonCode) {
            super("showAuthBlockedDialog", OneExecutionStateStrategy.class);
            this.reasonCode = reasonCode;
        }

        @Override
        public void apply(PasswordCheckView mvpView) {
            mvpView.showAuthBlockedDialog(reasonCode);
        }
    }

    public class ShowUnexpectedErrorCommand extends ViewCommand<PasswordCheckView> {
        ShowUnexpectedErrorCommand() {
            super("showUnexpectedError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PasswordCheckView mvpView) {
            mvpView.showUnexpectedError();
        }
    }

    /**
     * The message field is read only by apply. Queuing several snack bar errors while detached
     * replays every one of them in call order.
     */
    public class ShowErrorSnackBarCommand extends ViewCommand<PasswordCheckView> {
        public final String message;

        ShowErrorSnackBarCommand(String message) {
            super("showErrorSnackBar", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(PasswordCheckView mvpView) {
            mvpView.showErrorSnackBar(message);
        }
    }

    public class ShowPassphraseErrorCommand extends ViewCommand<PasswordCheckView> {
        public final String errorText;

        ShowPassphraseErrorCommand(String errorText) {
            super("showPassphraseError", OneExecutionStateStrategy.class);
            this.errorText = errorText;
        }

        @Override
        public void apply(PasswordCheckView mvpView) {
            mvpView.showPassphraseError(errorText);
        }
    }

    /**
     * The tag is the full interface method name, which is longer than the class name. Tags must
     * match the method name, not the class.
     */
    public class NavigateToProTrialSuccessCommand extends ViewCommand<PasswordCheckView> {
        NavigateToProTrialSuccessCommand() {
            super("navigateToProTrialAccountSuccessfullyRegisteredScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PasswordCheckView mvpView) {
            mvpView.navigateToProTrialAccountSuccessfullyRegisteredScreen();
        }
    }

    public class HideProgressDialogCommand extends ViewCommand<PasswordCheckView> {
        HideProgressDialogCommand() {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PasswordCheckView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    public class ShowProgressDialogCommand extends ViewCommand<PasswordCheckView> {
        ShowProgressDialogCommand() {
            super("showProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PasswordCheckView mvpView) {
            mvpView.showProgressDialog();
        }
    }

    /**
     * A single boolean is captured. If the presenter disables and then enables fields while
     * detached, both commands replay, and the last one decides the final state.
     */
    public class UpdateInputFieldsEnablingCommand extends ViewCommand<PasswordCheckView> {
        public final boolean enable;

        UpdateInputFieldsEnablingCommand(boolean enable) {
            super("updateInputFieldsEnabling", OneExecutionStateStrategy.class);
            this.enable = enable;
        }

        @Override
        public void apply(PasswordCheckView mvpView) {
            mvpView.updateInputFieldsEnabling(enable);
        }
    }

    public class OpenHowDoWeKnowLinkCommand extends ViewCommand<PasswordCheckView> {
        OpenHowDoWeKnowLinkCommand() {
            super("openHowDoWeKnowLink", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PasswordCheckView mvpView) {
            mvpView.openHowDoWeKnowLink();
        }
    }

    /**
     * Visibility is queued as a one-shot command, so it is not part of the state restored to a
     * view that attaches after the command was applied.
     */
    public class UpdatePasswordWarningVisibilityCommand extends ViewCommand<PasswordCheckView> {
        public final boolean visible;

        UpdatePasswordWarningVisibilityCommand(boolean visible) {
            super("updatePasswordWarningVisibility", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(PasswordCheckView mvpView) {
            mvpView.updatePasswordWarningVisibility(visible);
        }
    }

    /**
     * The field is named warningText, while the interface parameter is named text. Only the stored
     * value matters to apply.
     */
    public class SetPasswordWarningCommand extends ViewCommand<PasswordCheckView> {
        public final String warningText;

        SetPasswordWarningCommand(String warningText) {
            super("setPasswordWarning", OneExecutionStateStrategy.class);
            this.warningText = warningText;
        }

        @Override
        public void apply(PasswordCheckView mvpView) {
            mvpView.setPasswordWarning(warningText);
        }
    }

    /**
     * Stores the second suggestion's text for replay. Its visibility travels separately in
     * UpdateSecondSuggestionVisibilityCommand.
     */
    public class SetSecondSuggestionCommand extends ViewCommand<PasswordCheckView> {
        public final String text;

        SetSecondSuggestionCommand(String text) {
            super("setSecondSuggestion", OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(PasswordCheckView mvpView) {
            mvpView.setSecondSuggestion(text);
        }
    }

    /**
     * Stores the first suggestion's text. Text and visibility are separate commands, so their
     * order in the queue decides what the replaying view shows.
     */
    public class SetFirstSuggestionCommand extends ViewCommand<PasswordCheckView> {
        public final String text;

        SetFirstSuggestionCommand(String text) {
            super("setFirstSuggestion", OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(PasswordCheckView mvpView) {
            mvpView.setFirstSuggestion(text);
        }
    }

    /**
     * Like the other suggestion and visibility commands, this is removed from the queue after its
     * first successful apply.
     */
    public class UpdateSecondSuggestionVisibilityCommand extends ViewCommand<PasswordCheckView> {
        public final boolean visible;

        UpdateSecondSuggestionVisibilityCommand(boolean visible) {
            super("updateSecondSuggestionVisibility", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(PasswordCheckView mvpView) {
            mvpView.updateSecondSuggestionVisibility(visible);
        }
    }

    public class UpdateFirstSuggestionVisibilityCommand extends ViewCommand<PasswordCheckView> {
        public final boolean visible;

        UpdateFirstSuggestionVisibilityCommand(boolean visible) {
            super("updateFirstSuggestionVisibility", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(PasswordCheckView mvpView) {
            mvpView.updateFirstSuggestionVisibility(visible);
        }
    }

    /**
     * Carries the flag that updateHowDoWeKnowVisibility forwards. openHowDoWeKnowLink uses its own
     * argument-less command.
     */
    public class UpdateHowDoWeKnowVisibilityCommand extends ViewCommand<PasswordCheckView> {
        public final boolean visible;

        UpdateHowDoWeKnowVisibilityCommand(boolean visible) {
            super("updateHowDoWeKnowVisibility", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(PasswordCheckView mvpView) {
            mvpView.updateHowDoWeKnowVisibility(visible);
        }
    }

    /**
     * The progress visibility flag is one-shot. A show queued while detached followed by a hide
     * replays both in call order.
     */
    public class UpdateHibpCheckingProgressVisibilityCommand extends ViewCommand<PasswordCheckView> {
        public final boolean visible;

        UpdateHibpCheckingProgressVisibilityCommand(boolean visible) {
            super("updateHibpCheckingProgressVisibility", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(PasswordCheckView mvpView) {
            mvpView.updateHibpCheckingProgressVisibility(visible);
        }
    }

    /**
     * Has no arguments. Each call queued while detached produces one replay, because this strategy
     * does not merge commands of the same kind.
     */
    public class ShowHibpCheckingSuggestionCommand extends ViewCommand<PasswordCheckView> {
        ShowHibpCheckingSuggestionCommand() {
            super("showHibpCheckingSuggestion", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PasswordCheckView mvpView) {
            mvpView.showHibpCheckingSuggestion();
        }
    }

    /**
     * Holds the Strength reference that apply passes to updatePasswordStrengthScore.
     */
    public class UpdatePasswordStrengthScoreCommand extends ViewCommand<PasswordCheckView> {
        public final Strength score;

        UpdatePasswordStrengthScoreCommand(Strength score) {
            super("updatePasswordStrengthScore", OneExecutionStateStrategy.class);
            this.score = score;
        }

        @Override
        public void apply(PasswordCheckView mvpView) {
            mvpView.updatePasswordStrengthScore(score);
        }
    }

    /**
     * Captures the button's enabled flag for one replay. Nothing else in this class tracks the
     * button's current state.
     */
    public class UpdateContinueButtonEnablingCommand extends ViewCommand<PasswordCheckView> {
        public final boolean enable;

        UpdateContinueButtonEnablingCommand(boolean enable) {
            super("updateContinueButtonEnabling", OneExecutionStateStrategy.class);
            this.enable = enable;
        }

        @Override
        public void apply(PasswordCheckView mvpView) {
            mvpView.updateContinueButtonEnabling(enable);
        }
    }

    /**
     * One-shot visibility for the Hibp button. A view that attaches after the command was applied
     * does not get it from this queue.
     */
    public class UpdateHibpButtonVisibilityCommand extends ViewCommand<PasswordCheckView> {
        public final boolean visible;

        UpdateHibpButtonVisibilityCommand(boolean visible) {
            super("updateHibpButtonVisibility", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(PasswordCheckView mvpView) {
            mvpView.updateHibpButtonVisibility(visible);
        }
    }

    /**
     * The primitive int field means the code cannot be null, unlike the Integer kept by
     * ShowAuthBlockedDialogCommand.
     */
    public class FinishFlowWithResultCommand extends ViewCommand<PasswordCheckView> {
        public final int resultCode;

        FinishFlowWithResultCommand(int resultCode) {
            super("finishFlowWithResult", OneExecutionStateStrategy.class);
            this.resultCode = resultCode;
        }

        @Override
        public void apply(PasswordCheckView mvpView) {
            mvpView.finishFlowWithResult(resultCode);
        }
    }
}
