/*
 * Moxy view state for the team plan flow screen, turning each TeamPlanFlowView call into a command
 * that is queued and then applied to every attached view. Visibility updates, initView and
 * expandDialogToFullHeight use the add-to-end-single strategy, so the queue holds only the latest
 * call of each and a reattached view is rebuilt from them. Navigation, closing, the error dialog
 * and the deactivate-button state are one-shot commands, removed once delivered. Every public
 * method runs in the same order: beforeApply, early return when no view is attached, direct call
 * on each view, afterApply.
 */
package app.dashboard.view;

import com.server.auditor.ssh.client.widget.ProgressButton;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class TeamPlanFlowViewState extends MvpViewState<TeamPlanFlowView> implements TeamPlanFlowView {

    @Override
    public void updateFirstArgumentVisibility(boolean visible) {
        // Each visibility method builds its own command class, and add-to-end-single only replaces
        // queued commands of the same class, so the first, second and third argument states never
        // overwrite one another.
        UpdateFirstArgumentVisibilityCommand command = new UpdateFirstArgumentVisibilityCommand(visible);
        viewCommands.beforeApply(command);

        if(hasNotView())
            return;

        // Attached views get the call directly here; the queued copy is only replayed to views
        // that attach later.
        for(TeamPlanFlowView view : views)
            view.updateFirstArgumentVisibility(visible);

        viewCommands.afterApply(command);
    }

    public class UpdateFirstArgumentVisibilityCommand extends ViewCommand<TeamPlanFlowView> {
        /**
         * Stored so the latest value can be reapplied: after calls with true and then false, only
         * the false command remains in the queue.
         */
        public final boolean visible;

        UpdateFirstArgumentVisibilityCommand(boolean visible) {
            // The first argument is the command tag; the strategy class decides how long the
            // command stays in the queue.
            super("updateFirstArgumentVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(TeamPlanFlowView view) {
            view.updateFirstArgumentVisibility(visible);
        }
    }

    @Override
    public void updateThirdArgumentVisibility(boolean visible) {
        // If no view is attached, this value still replaces any earlier queued third-argument
        // value and is applied on attach.
        UpdateThirdArgumentVisibilityCommand command = new UpdateThirdArgumentVisibilityCommand(visible);
        viewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for(TeamPlanFlowView view : views)
            view.updateThirdArgumentVisibility(visible);

        viewCommands.afterApply(command);
    }

    public class UpdateThirdArgumentVisibilityCommand extends ViewCommand<TeamPlanFlowView> {
        public final boolean visible;

        UpdateThirdArgumentVisibilityCommand(boolean visible) {
            // Same add-to-end-single handling as the first-argument command, so a reattached view
            // receives only the last value passed.
            super("updateThirdArgumentVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(TeamPlanFlowView view) {
            view.updateThirdArgumentVisibility(visible);
        }
    }

    @Override
    public void updateSecondArgumentVisibility(boolean visible) {
        // Calling this twice with the same value still leaves a single queued command, moved to
        // the end of the queue.
        UpdateSecondArgumentVisibilityCommand command = new UpdateSecondArgumentVisibilityCommand(visible);
        viewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for(TeamPlanFlowView view : views)
            view.updateSecondArgumentVisibility(visible);

        viewCommands.afterApply(command);
    }

    public class UpdateSecondArgumentVisibilityCommand extends ViewCommand<TeamPlanFlowView> {
        public final boolean visible;

        UpdateSecondArgumentVisibilityCommand(boolean visible) {
            // Separate class from the first and third argument commands, which keeps its queued
            // value independent of theirs.
            super("updateSecondArgumentVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(TeamPlanFlowView view) {
            view.updateSecondArgumentVisibility(visible);
        }
    }

    @Override
    public void updatePhoneImageVisibility(boolean visible) {
        // Each image (phone, Doggo, Dude) has its own command, so toggling one image never drops
        // the queued state of another.
        UpdatePhoneImageVisibilityCommand command = new UpdatePhoneImageVisibilityCommand(visible);
        viewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for(TeamPlanFlowView view : views)
            view.updatePhoneImageVisibility(visible);

        viewCommands.afterApply(command);
    }

    public class UpdatePhoneImageVisibilityCommand extends ViewCommand<TeamPlanFlowView> {
        public final boolean visible;

        UpdatePhoneImageVisibilityCommand(boolean visible) {
            // Kept for replay; the stored flag is what a view that attaches later receives.
            super("updatePhoneImageVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(TeamPlanFlowView view) {
            view.updatePhoneImageVisibility(visible);
        }
    }

    @Override
    public void updateDoggoImageVisibility(boolean visible) {
        // Follows the same queue, early return, dispatch and afterApply order as the other
        // visibility methods.
        UpdateDoggoImageVisibilityCommand command = new UpdateDoggoImageVisibilityCommand(visible);
        viewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for(TeamPlanFlowView view : views)
            view.updateDoggoImageVisibility(visible);

        viewCommands.afterApply(command);
    }

    public class UpdateDoggoImageVisibilityCommand extends ViewCommand<TeamPlanFlowView> {
        public final boolean visible;

        UpdateDoggoImageVisibilityCommand(boolean visible) {
            // Add-to-end-single keeps only the most recent Doggo image visibility in the queue.
            super("updateDoggoImageVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(TeamPlanFlowView view) {
            view.updateDoggoImageVisibility(visible);
        }
    }

    @Override
    public void updateDudeImageVisibility(boolean visible) {
        // With no view attached, repeated calls collapse into one queued command holding the last
        // flag.
        UpdateDudeImageVisibilityCommand command = new UpdateDudeImageVisibilityCommand(visible);
        viewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for(TeamPlanFlowView view : views)
            view.updateDudeImageVisibility(visible);

        viewCommands.afterApply(command);
    }

    public class UpdateDudeImageVisibilityCommand extends ViewCommand<TeamPlanFlowView> {
        public final boolean visible;

        UpdateDudeImageVisibilityCommand(boolean visible) {
            // Replayed on attach together with the other image commands, in the order in which
            // their latest calls were made.
            super("updateDudeImageVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(TeamPlanFlowView view) {
            view.updateDudeImageVisibility(visible);
        }
    }

    @Override
    public void initView() {
        // Because a repeated call moves this command to the end of the queue, replay follows the
        // order of the latest calls: a visibility update followed by another initView call replays
        // the visibility update first, then initView.
        InitViewCommand command = new InitViewCommand();
        viewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for(TeamPlanFlowView view : views)
            view.initView();

        viewCommands.afterApply(command);
    }

    public class InitViewCommand extends ViewCommand<TeamPlanFlowView> {
        InitViewCommand() {
            // Kept rather than one-shot, so each view that attaches is initialised through replay.
            super("initView", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TeamPlanFlowView view) {
            view.initView();
        }
    }

    @Override
    public void updateBottomSectionVisibility(boolean visible) {
        // The bottom section flag is queued like the other visibility flags, replacing any earlier
        // bottom section value.
        UpdateBottomSectionVisibilityCommand command = new UpdateBottomSectionVisibilityCommand(visible);
        viewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for(TeamPlanFlowView view : views)
            view.updateBottomSectionVisibility(visible);

        viewCommands.afterApply(command);
    }

    public class UpdateBottomSectionVisibilityCommand extends ViewCommand<TeamPlanFlowView> {
        public final boolean visible;

        UpdateBottomSectionVisibilityCommand(boolean visible) {
            // Only the latest bottom section visibility survives in the queue for replay.
            super("updateBottomSectionVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(TeamPlanFlowView view) {
            view.updateBottomSectionVisibility(visible);
        }
    }

    @Override
    public void navigateBack() {
        // One-shot: if no view is attached, the back navigation waits in the queue and runs a
        // single time on attach.
        NavigateBackCommand command = new NavigateBackCommand();
        viewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for(TeamPlanFlowView view : views)
            view.navigateBack();

        viewCommands.afterApply(command);
    }

    public class NavigateBackCommand extends ViewCommand<TeamPlanFlowView> {
        NavigateBackCommand() {
            // The one-execution strategy drops this command after delivery, so a reattached view
            // does not navigate back again.
            super("navigateBack", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TeamPlanFlowView view) {
            view.navigateBack();
        }
    }

    @Override
    public void updateDeactivateTeamButtonState(ProgressButton.ButtonState buttonState) {
        // The button state is passed through unchanged to every attached view.
        UpdateDeactivateTeamButtonStateCommand command = new UpdateDeactivateTeamButtonStateCommand(buttonState);
        viewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for(TeamPlanFlowView view : views)
            view.updateDeactivateTeamButtonState(buttonState);

        viewCommands.afterApply(command);
    }

    public class UpdateDeactivateTeamButtonStateCommand extends ViewCommand<TeamPlanFlowView> {
        public final ProgressButton.ButtonState buttonState;

        UpdateDeactivateTeamButtonStateCommand(ProgressButton.ButtonState buttonState) {
            // Unlike the buy-now button state in the purchase flow, this button state is one-shot,
            // so a view that attaches after delivery does not receive it again.
            super("updateDeactivateTeamButtonState", OneExecutionStateStrategy.class);
            this.buttonState = buttonState;
        }

        @Override
        public void apply(TeamPlanFlowView view) {
            view.updateDeactivateTeamButtonState(buttonState);
        }
    }

    @Override
    public void expandDialogToFullHeight() {
        // The command carries no data; queuing it is enough for a dialog that attaches later to be
        // expanded.
        ExpandDialogToFullHeightCommand command = new ExpandDialogToFullHeightCommand();
        viewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for(TeamPlanFlowView view : views)
            view.expandDialogToFullHeight();

        viewCommands.afterApply(command);
    }

    public class ExpandDialogToFullHeightCommand extends ViewCommand<TeamPlanFlowView>{
        ExpandDialogToFullHeightCommand() {
            // Add-to-end-single keeps the expansion queued, so a recreated dialog is expanded
            // again on attach.
            super("expandDialogToFullHeight", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TeamPlanFlowView view) {
            view.expandDialogToFullHeight();
        }
    }

    @Override
    public void closeFlow() {
        // One-shot close: delivered once to the attached views, or held until a view attaches.
        CloseFlowCommand command = new CloseFlowCommand();
        viewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for(TeamPlanFlowView view : views)
            view.closeFlow();

        viewCommands.afterApply(command);
    }

    public class CloseFlowCommand extends ViewCommand<TeamPlanFlowView> {
        CloseFlowCommand() {
            super("closeFlow", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TeamPlanFlowView view) {
            view.closeFlow();
        }
    }

    @Override
    public void navigateToErrorDialog() {
        // With no view attached, the request to show the error dialog is kept until a view
        // attaches and is then delivered a single time.
        NavigateToErrorDialogCommand command = new NavigateToErrorDialogCommand();
        viewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for(TeamPlanFlowView view : views)
            view.navigateToErrorDialog();

        viewCommands.afterApply(command);
    }

    public class NavigateToErrorDialogCommand extends ViewCommand<TeamPlanFlowView> {
        NavigateToErrorDialogCommand() {
            super("navigateToErrorDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TeamPlanFlowView view) {
            view.navigateToErrorDialog();
        }
    }

    @Override
    public void navigateToChooseTeamPlanScreen() {
        // Navigation is one-shot, so a reattached view is not sent to the plan selection screen
        // again.
        NavigateToChooseTeamPlanScreenCommand command = new NavigateToChooseTeamPlanScreenCommand();
        viewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for(TeamPlanFlowView view : views)
            view.navigateToChooseTeamPlanScreen();

        viewCommands.afterApply(command);
    }

    public class NavigateToChooseTeamPlanScreenCommand extends ViewCommand<TeamPlanFlowView> {
        NavigateToChooseTeamPlanScreenCommand() {
            super("navigateToChooseTeamPlanScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TeamPlanFlowView view) {
            view.navigateToChooseTeamPlanScreen();
        }
    }

    @Override
    public void navigateToTrialExtensionDialog() {
        // Same one-shot handling as the other navigation methods in this class.
        NavigateToTrialExtensionDialogCommand command = new NavigateToTrialExtensionDialogCommand();
        viewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for(TeamPlanFlowView view : views)
            view.navigateToTrialExtensionDialog();

        // afterApply at the end of each method is what removes one-shot commands once they have
        // been delivered.
        viewCommands.afterApply(command);
    }

    public class NavigateToTrialExtensionDialogCommand extends ViewCommand<TeamPlanFlowView> {
        NavigateToTrialExtensionDialogCommand() {
            super("navigateToTrialExtensionDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TeamPlanFlowView view) {
            view.navigateToTrialExtensionDialog();
        }
    }
}
