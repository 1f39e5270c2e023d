/*
 * Keeps every call the presenter makes on the dashboard screen as a Moxy view command and forwards
 * it to whichever DashboardView instances are attached, so calls made while no view is attached
 * are held and replayed later. Each interface method runs the same steps in the same order: it
 * builds a command holding its arguments, passes it to viewCommands.beforeApply so the strategy
 * can place it in the shared queue, returns early when hasNotView() finds no view, and otherwise
 * calls the same method on every attached view before viewCommands.afterApply. Every command class
 * here uses OneExecutionStateStrategy except InitViewCommand, which uses AddToEndSingleStrategy. A
 * one-execution command leaves the queue once it has run on a view, while the single-strategy
 * command stays to be replayed on each new attach. The inherited views collection and viewCommands
 * queue are the only state, and all methods share them.
 */
package app.dashboard.view;

import java.util.Calendar;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implementation of states, that kept and notify DashboardView with them to restore them, if it is destroyed.
 */
public class DashboardViewState extends MvpViewState<DashboardView> implements DashboardView {

    /**
     * Delivers the groups count to attached views. Its UpdateGroupsCountCommand is declared at the
     * end of the class and stores the int exactly as given, so zero or a negative count reaches
     * the view unchanged.
     */
    @Override
    public void updateGroupsCount(int groupsCount) {
        UpdateGroupsCountCommand command = new UpdateGroupsCountCommand(groupsCount);
        // beforeApply runs before the view check so that the command is queued even when nothing
        // is attached. Under OneExecutionStateStrategy this appends it to the end of the shared
        // queue.
        viewCommands.beforeApply(command);

        // With no attached view the method stops here and never reaches afterApply, so the command
        // stays queued. When a view attaches later, restoring state calls the command's apply
        // method on it, and afterApply then removes the command.
        if (hasNotView()) {
            return;
        }

        // Every attached view gets the same call, in the order the views collection yields them.
        // With two views attached, both receive the same count.
        for (DashboardView mView : views) {
            mView.updateGroupsCount(groupsCount);
        }

        // afterApply is the step that removes a one-execution command from the queue. Without it,
        // this count would be replayed again on every later attach.
        viewCommands.afterApply(command);
    }

    /**
     * Uses the same queue-then-forward steps, with the flag stored in
     * UpdateGroupsCountVisibilityCommand near the end of the class. Calling it with true and then
     * false while no view is attached queues both, and a later attach applies true and then false
     * in that order.
     */
    @Override
    public void updateGroupsCountVisibility(boolean isVisible) {
        UpdateGroupsCountVisibilityCommand command = new UpdateGroupsCountVisibilityCommand(isVisible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DashboardView mView : views) {
            mView.updateGroupsCountVisibility(isVisible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Hosts counterpart of the groups visibility setter. Its command class is declared lower in
     * the file, after UpdateInvitationsCountVisibilityCommand, not next to this method.
     */
    @Override
    public void updateHostsCountVisibility(boolean isVisible) {
        UpdateHostsCountVisibilityCommand command = new UpdateHostsCountVisibilityCommand(isVisible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DashboardView mView : views) {
            mView.updateHostsCountVisibility(isVisible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queues a command with no arguments. Because the command is one-execution, an error dialog
     * requested while no view is attached is shown once on the next attach and not on any attach
     * after that.
     */
    @Override
    public void navigateToErrorDialog() {
        NavigateToErrorDialogCommand command = new NavigateToErrorDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DashboardView mView : views) {
            mView.navigateToErrorDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The string passed to super is the command tag, and the strategy class decides how the
     * command is placed in and removed from the queue.
     */
    public class NavigateToErrorDialogCommand extends ViewCommand<DashboardView> {
        NavigateToErrorDialogCommand() {
            super("navigateToErrorDialog", OneExecutionStateStrategy.class);
        }

        /**
         * Called when the queue is replayed to a newly attached view, and repeats the original
         * call on that single view.
         */
        @Override
        public void apply(DashboardView mvpView) {
            mvpView.navigateToErrorDialog();
        }
    }

    /**
     * Copies its three arguments into the command in the same order. Inside the command they are
     * named extendPeriod, periodUnitType and extensionDate.
     */
    @Override
    public void openTrialSuccessfullyExtendedDialog(int periodToExtend, int trialPeriodUnit, Calendar extensionDate) {
        OpenTrialSuccessfullyExtendedDialogCommand command = new OpenTrialSuccessfullyExtendedDialogCommand(
                periodToExtend, trialPeriodUnit, extensionDate);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DashboardView mView : views) {
            mView.openTrialSuccessfullyExtendedDialog(periodToExtend, trialPeriodUnit, extensionDate);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds the arguments of openTrialSuccessfullyExtendedDialog until they are delivered. The
     * Calendar field is assigned the caller's own object, not a copy, so any change made to that
     * Calendar before replay is what the view receives.
     */
    public class OpenTrialSuccessfullyExtendedDialogCommand extends ViewCommand<DashboardView> {
        /**
         * Set once in the constructor. Being public final, they can be read but not reassigned
         * while the command waits in the queue.
         */
        public final int extendPeriod;
        public final int periodUnitType;
        public final Calendar extensionDate;

        OpenTrialSuccessfullyExtendedDialogCommand(int extendPeriod, int periodUnitType, Calendar extensionDate) {
            super("openTrialSuccessfullyExtendedDialog", OneExecutionStateStrategy.class);
            this.extendPeriod = extendPeriod;
            this.periodUnitType = periodUnitType;
            this.extensionDate = extensionDate;
        }

        @Override
        public void apply(DashboardView mvpView) {
            mvpView.openTrialSuccessfullyExtendedDialog(extendPeriod, periodUnitType, extensionDate);
        }
    }

    /**
     * Forwards the indeterminate flag for the invitations ring. Calls made while no view is
     * attached are all kept, so true followed by false replays both, and false is the last value
     * the view gets.
     */
    @Override
    public void setIndeterminateInvitationsDashRing(boolean isIndeterminate) {
        SetIndeterminateInvitationsDashRingCommand command = new SetIndeterminateInvitationsDashRingCommand(isIndeterminate);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DashboardView mView : views) {
            mView.setIndeterminateInvitationsDashRing(isIndeterminate);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Keeps the invitations-ring flag for replay. The tag matches the interface method name.
     */
    public class SetIndeterminateInvitationsDashRingCommand extends ViewCommand<DashboardView> {
        public final boolean isIndeterminate;

        SetIndeterminateInvitationsDashRingCommand(boolean isIndeterminate) {
            super("setIndeterminateInvitationsDashRing", OneExecutionStateStrategy.class);
            this.isIndeterminate = isIndeterminate;
        }

        @Override
        public void apply(DashboardView mvpView) {
            mvpView.setIndeterminateInvitationsDashRing(isIndeterminate);
        }
    }

    /**
     * Forwards the anchor Calendar for the completes-ring success state. As with the trial dialog,
     * the command keeps a reference to the same Calendar object.
     */
    @Override
    public void showCompleteDashRingSuccess(Calendar anchorDate) {
        ShowCompleteDashRingSuccessCommand command = new ShowCompleteDashRingSuccessCommand(anchorDate);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DashboardView mView : views) {
            mView.showCompleteDashRingSuccess(anchorDate);
        }

        viewCommands.afterApply(command);
    }

    /**
     * A single Calendar argument is kept, and apply passes it back to showCompleteDashRingSuccess.
     */
    public class ShowCompleteDashRingSuccessCommand extends ViewCommand<DashboardView> {
        public final Calendar anchorDate;

        ShowCompleteDashRingSuccessCommand(Calendar anchorDate) {
            super("showCompleteDashRingSuccess", OneExecutionStateStrategy.class);
            this.anchorDate = anchorDate;
        }

        @Override
        public void apply(DashboardView mvpView) {
            mvpView.showCompleteDashRingSuccess(anchorDate);
        }
    }

    /**
     * Success call for the invitations ring, with no arguments. If several are made while no view
     * is attached, each stays queued and each runs once on the next attach.
     */
    @Override
    public void showInvitationsDashRingSuccess() {
        ShowInvitationsDashRingSuccessCommand command = new ShowInvitationsDashRingSuccessCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DashboardView mView : views) {
            mView.showInvitationsDashRingSuccess();
        }

        viewCommands.afterApply(command);
    }

    public class ShowInvitationsDashRingSuccessCommand extends ViewCommand<DashboardView> {
        ShowInvitationsDashRingSuccessCommand() {
            super("showInvitationsDashRingSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DashboardView mvpView) {
            mvpView.showInvitationsDashRingSuccess();
        }
    }

    /**
     * Example: setCompleteProgressBarLevel(40) then setCompleteProgressBarLevel(70) while no view
     * is attached queue two commands. On attach the view gets 40 and then 70, and each command is
     * dropped once applied, so a second attach receives neither value.
     */
    @Override
    public void setCompleteProgressBarLevel(int level) {
        SetCompleteProgressBarLevelCommand command = new SetCompleteProgressBarLevelCommand(level);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DashboardView mView : views) {
            mView.setCompleteProgressBarLevel(level);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The level is stored as given. No range is checked here, so any bounds are left to the view.
     */
    public class SetCompleteProgressBarLevelCommand extends ViewCommand<DashboardView> {
        public final int level;

        SetCompleteProgressBarLevelCommand(int level) {
            super("setCompleteProgressBarLevel", OneExecutionStateStrategy.class);
            this.level = level;
        }

        @Override
        public void apply(DashboardView mvpView) {
            mvpView.setCompleteProgressBarLevel(level);
        }
    }

    /**
     * initView is the only method here whose command uses AddToEndSingleStrategy. As a result,
     * beforeApply first removes any earlier InitViewCommand from the queue and then appends the
     * new one.
     */
    @Override
    public void initView() {
        InitViewCommand command = new InitViewCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DashboardView mView : views) {
            mView.initView();
        }

        // Under AddToEndSingleStrategy, afterApply leaves the command in the queue, so initView is
        // replayed on every later attach, such as for a recreated view. Calling it three times
        // still leaves only one queued copy.
        viewCommands.afterApply(command);
    }

    /**
     * Switching this to OneExecutionStateStrategy would mean a view attached after the first
     * delivery is no longer initialised through replay.
     */
    public class InitViewCommand extends ViewCommand<DashboardView> {
        InitViewCommand() {
            super("initView", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DashboardView mvpView) {
            mvpView.initView();
        }
    }

    /**
     * Hosts-ring success call with no arguments. It is delivered once, either to the views
     * attached now or on the next attach.
     */
    @Override
    public void showHostsDashRingSuccess() {
        ShowHostsDashRingSuccessCommand command = new ShowHostsDashRingSuccessCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DashboardView mView : views) {
            mView.showHostsDashRingSuccess();
        }

        viewCommands.afterApply(command);
    }

    public class ShowHostsDashRingSuccessCommand extends ViewCommand<DashboardView> {
        ShowHostsDashRingSuccessCommand() {
            super("showHostsDashRingSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DashboardView mvpView) {
            mvpView.showHostsDashRingSuccess();
        }
    }

    /**
     * isExceeded is passed to the view unchanged. This class only decides when and to which views
     * the reset is delivered, not how the ring is reset.
     */
    @Override
    public void resetCompletesDashRing(boolean isExceeded) {
        ResetCompletesDashRingCommand command = new ResetCompletesDashRingCommand(isExceeded);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DashboardView mView : views) {
            mView.resetCompletesDashRing(isExceeded);
        }

        viewCommands.afterApply(command);
    }

    public class ResetCompletesDashRingCommand extends ViewCommand<DashboardView> {
        public final boolean isExceeded;

        ResetCompletesDashRingCommand(boolean isExceeded) {
            super("resetCompletesDashRing", OneExecutionStateStrategy.class);
            this.isExceeded = isExceeded;
        }

        @Override
        public void apply(DashboardView mvpView) {
            mvpView.resetCompletesDashRing(isExceeded);
        }
    }

    /**
     * A one-execution navigation. With a view attached it navigates now and the command is
     * removed; without one, the navigation happens on the next attach only, so a screen that
     * attaches later does not go back twice.
     */
    @Override
    public void navigateBack() {
        NavigateBackCommand command = new NavigateBackCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DashboardView mView : views) {
            mView.navigateBack();
        }

        viewCommands.afterApply(command);
    }

    public class NavigateBackCommand extends ViewCommand<DashboardView> {
        NavigateBackCommand() {
            super("navigateBack", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DashboardView mvpView) {
            mvpView.navigateBack();
        }
    }

    /**
     * Groups-ring counterpart of setIndeterminateInvitationsDashRing, with the flag forwarded as
     * given.
     */
    @Override
    public void setIndeterminateGroupsDashRing(boolean isIndeterminate) {
        SetIndeterminateGroupsDashRingCommand command = new SetIndeterminateGroupsDashRingCommand(isIndeterminate);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DashboardView mView : views) {
            mView.setIndeterminateGroupsDashRing(isIndeterminate);
        }

        viewCommands.afterApply(command);
    }

    public class SetIndeterminateGroupsDashRingCommand extends ViewCommand<DashboardView> {
        public final boolean isIndeterminate;

        SetIndeterminateGroupsDashRingCommand(boolean isIndeterminate) {
            super("setIndeterminateGroupsDashRing", OneExecutionStateStrategy.class);
            this.isIndeterminate = isIndeterminate;
        }

        @Override
        public void apply(DashboardView mvpView) {
            mvpView.setIndeterminateGroupsDashRing(isIndeterminate);
        }
    }

    /**
     * Applies the success scheme to the completes progress bar. The argument-free command is
     * removed from the queue once it has run on a view.
     */
    @Override
    public void setCompleteProgressBarSuccessScheme() {
        SetCompleteProgressBarSuccessSchemeCommand command = new SetCompleteProgressBarSuccessSchemeCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DashboardView mView : views) {
            mView.setCompleteProgressBarSuccessScheme();
        }

        viewCommands.afterApply(command);
    }

    public class SetCompleteProgressBarSuccessSchemeCommand extends ViewCommand<DashboardView> {
        SetCompleteProgressBarSuccessSchemeCommand() {
            super("setCompleteProgressBarSuccessScheme", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DashboardView mvpView) {
            mvpView.setCompleteProgressBarSuccessScheme();
        }
    }

    /**
     * Groups progress level, forwarded unchanged. Like the completes level, every value queued
     * while no view is attached is replayed in call order.
     */
    @Override
    public void setGroupsProgressBarLevel(int level) {
        SetGroupsProgressBarLevelCommand command = new SetGroupsProgressBarLevelCommand(level);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DashboardView mView : views) {
            mView.setGroupsProgressBarLevel(level);
        }

        viewCommands.afterApply(command);
    }

    public class SetGroupsProgressBarLevelCommand extends ViewCommand<DashboardView> {
        public final int level;

        SetGroupsProgressBarLevelCommand(int level) {
            super("setGroupsProgressBarLevel", OneExecutionStateStrategy.class);
            this.level = level;
        }

        @Override
        public void apply(DashboardView mvpView) {
            mvpView.setGroupsProgressBarLevel(level);
        }
    }

    /**
     * daysLeft is stored and forwarded as given, so zero or a negative number reaches the dialog
     * unchanged.
     */
    @Override
    public void openTeamTrialExtensionRejectedDialog(int daysLeft) {
        OpenTeamTrialExtensionRejectedDialogCommand command = new OpenTeamTrialExtensionRejectedDialogCommand(daysLeft);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DashboardView mView : views) {
            mView.openTeamTrialExtensionRejectedDialog(daysLeft);
        }

        viewCommands.afterApply(command);
    }

    public class OpenTeamTrialExtensionRejectedDialogCommand extends ViewCommand<DashboardView> {
        public final int daysLeft;

        OpenTeamTrialExtensionRejectedDialogCommand(int daysLeft) {
            super("openTeamTrialExtensionRejectedDialog", OneExecutionStateStrategy.class);
            this.daysLeft = daysLeft;
        }

        @Override
        public void apply(DashboardView mvpView) {
            mvpView.openTeamTrialExtensionRejectedDialog(daysLeft);
        }
    }

    /**
     * The three scheme setters each have their own command and do not replace one another in the
     * queue. Calling the error scheme and then the warning scheme while no view is attached
     * replays both, with warning applied last.
     */
    @Override
    public void setCompleteProgressBarErrorScheme() {
        SetCompleteProgressBarErrorSchemeCommand command = new SetCompleteProgressBarErrorSchemeCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DashboardView mView : views) {
            mView.setCompleteProgressBarErrorScheme();
        }

        viewCommands.afterApply(command);
    }

    public class SetCompleteProgressBarErrorSchemeCommand extends ViewCommand<DashboardView> {
        SetCompleteProgressBarErrorSchemeCommand() {
            super("setCompleteProgressBarErrorScheme", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DashboardView mvpView) {
            mvpView.setCompleteProgressBarErrorScheme();
        }
    }

    /**
     * Warning scheme for the completes progress bar. Its order relative to the success and error
     * scheme calls is kept on replay.
     */
    @Override
    public void setCompleteProgressBarWarningScheme() {
        SetCompleteProgressBarWarningSchemeCommand command = new SetCompleteProgressBarWarningSchemeCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DashboardView mView : views) {
            mView.setCompleteProgressBarWarningScheme();
        }

        viewCommands.afterApply(command);
    }

    public class SetCompleteProgressBarWarningSchemeCommand extends ViewCommand<DashboardView> {
        SetCompleteProgressBarWarningSchemeCommand() {
            super("setCompleteProgressBarWarningScheme", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DashboardView mvpView) {
            mvpView.setCompleteProgressBarWarningScheme();
        }
    }

    /**
     * Queued like the navigation calls. Closing the flow while no view is attached takes effect on
     * the next attach and is then removed, so it does not close again later.
     */
    @Override
    public void closeFlow() {
        CloseFlowCommand command = new CloseFlowCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DashboardView mView : views) {
            mView.closeFlow();
        }

        viewCommands.afterApply(command);
    }

    public class CloseFlowCommand extends ViewCommand<DashboardView> {
        CloseFlowCommand() {
            super("closeFlow", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DashboardView mvpView) {
            mvpView.closeFlow();
        }
    }

    /**
     * Groups-ring reset, carrying the isExceeded flag through its own command class.
     */
    @Override
    public void resetGroupsDashRing(boolean isExceeded) {
        ResetGroupsDashRingCommand command = new ResetGroupsDashRingCommand(isExceeded);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DashboardView mView : views) {
            mView.resetGroupsDashRing(isExceeded);
        }

        viewCommands.afterApply(command);
    }

    public class ResetGroupsDashRingCommand extends ViewCommand<DashboardView> {
        public final boolean isExceeded;

        ResetGroupsDashRingCommand(boolean isExceeded) {
            super("resetGroupsDashRing", OneExecutionStateStrategy.class);
            this.isExceeded = isExceeded;
        }

        @Override
        public void apply(DashboardView mvpView) {
            mvpView.resetGroupsDashRing(isExceeded);
        }
    }

    /**
     * Hosts progress level, passed through with no range check.
     */
    @Override
    public void setHostsProgressBarLevel(int level) {
        SetHostsProgressBarLevelCommand command = new SetHostsProgressBarLevelCommand(level);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DashboardView mView : views) {
            mView.setHostsProgressBarLevel(level);
        }

        viewCommands.afterApply(command);
    }

    public class SetHostsProgressBarLevelCommand extends ViewCommand<DashboardView> {
        public final int level;

        SetHostsProgressBarLevelCommand(int level) {
            super("setHostsProgressBarLevel", OneExecutionStateStrategy.class);
            this.level = level;
        }

        @Override
        public void apply(DashboardView mvpView) {
            mvpView.setHostsProgressBarLevel(level);
        }
    }

    /**
     * Forwards the hosts count. Its command class is declared directly below, unlike the groups
     * count command.
     */
    @Override
    public void updateHostsCount(int hostsCount) {
        UpdateHostsCountCommand command = new UpdateHostsCountCommand(hostsCount);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DashboardView mView : views) {
            mView.updateHostsCount(hostsCount);
        }

        viewCommands.afterApply(command);
    }

    public class UpdateHostsCountCommand extends ViewCommand<DashboardView> {
        public final int hostsCount;

        UpdateHostsCountCommand(int hostsCount) {
            super("updateHostsCount", OneExecutionStateStrategy.class);
            this.hostsCount = hostsCount;
        }

        @Override
        public void apply(DashboardView mvpView) {
            mvpView.updateHostsCount(hostsCount);
        }
    }

    /**
     * Hosts-ring reset. The flag reaches every attached view, or the next one to attach.
     */
    @Override
    public void resetHostsDashRing(boolean isExceeded) {
        ResetHostsDashRingCommand command = new ResetHostsDashRingCommand(isExceeded);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DashboardView mView : views) {
            mView.resetHostsDashRing(isExceeded);
        }

        viewCommands.afterApply(command);
    }

    public class ResetHostsDashRingCommand extends ViewCommand<DashboardView> {
        public final boolean isExceeded;

        ResetHostsDashRingCommand(boolean isExceeded) {
            super("resetHostsDashRing", OneExecutionStateStrategy.class);
            this.isExceeded = isExceeded;
        }

        @Override
        public void apply(DashboardView mvpView) {
            mvpView.resetHostsDashRing(isExceeded);
        }
    }

    /**
     * Groups-ring success call with no arguments, delivered once.
     */
    @Override
    public void showGroupsDashRingSuccess() {
        ShowGroupsDashRingSuccessCommand command = new ShowGroupsDashRingSuccessCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DashboardView mView : views) {
            mView.showGroupsDashRingSuccess();
        }

        viewCommands.afterApply(command);
    }

    public class ShowGroupsDashRingSuccessCommand extends ViewCommand<DashboardView> {
        ShowGroupsDashRingSuccessCommand() {
            super("showGroupsDashRingSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DashboardView mvpView) {
            mvpView.showGroupsDashRingSuccess();
        }
    }

    /**
     * Warning state for the completes ring. Like the success and error calls, it is a separate
     * command, so all of them queued while no view is attached replay in call order.
     */
    @Override
    public void showCompleteDashRingWarning() {
        ShowCompleteDashRingWarningCommand command = new ShowCompleteDashRingWarningCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DashboardView mView : views) {
            mView.showCompleteDashRingWarning();
        }

        viewCommands.afterApply(command);
    }

    public class ShowCompleteDashRingWarningCommand extends ViewCommand<DashboardView> {
        ShowCompleteDashRingWarningCommand() {
            super("showCompleteDashRingWarning", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DashboardView mvpView) {
            mvpView.showCompleteDashRingWarning();
        }
    }

    /**
     * Invitations-ring reset, following the same queueing and delivery steps as the other ring
     * resets.
     */
    @Override
    public void resetInvitationsDashRing(boolean isExceeded) {
        ResetInvitationsDashRingCommand command = new ResetInvitationsDashRingCommand(isExceeded);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DashboardView mView : views) {
            mView.resetInvitationsDashRing(isExceeded);
        }

        viewCommands.afterApply(command);
    }

    public class ResetInvitationsDashRingCommand extends ViewCommand<DashboardView> {
        public final boolean isExceeded;

        ResetInvitationsDashRingCommand(boolean isExceeded) {
            super("resetInvitationsDashRing", OneExecutionStateStrategy.class);
            this.isExceeded = isExceeded;
        }

        @Override
        public void apply(DashboardView mvpView) {
            mvpView.resetInvitationsDashRing(isExceeded);
        }
    }

    /**
     * The parameter here is named isInited, where the groups and invitations setters use
     * isIndeterminate. The value is still forwarded to setIndeterminateHostsDashRing unchanged.
     */
    @Override
    public void setIndeterminateHostsDashRing(boolean isInited) {
        SetIndeterminateHostsDashRingCommand command = new SetIndeterminateHostsDashRingCommand(isInited);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DashboardView mView : views) {
            mView.setIndeterminateHostsDashRing(isInited);
        }

        viewCommands.afterApply(command);
    }

    public class SetIndeterminateHostsDashRingCommand extends ViewCommand<DashboardView> {
        public final boolean isInited;

        SetIndeterminateHostsDashRingCommand(boolean isInited) {
            super("setIndeterminateHostsDashRing", OneExecutionStateStrategy.class);
            this.isInited = isInited;
        }

        @Override
        public void apply(DashboardView mvpView) {
            mvpView.setIndeterminateHostsDashRing(isInited);
        }
    }

    /**
     * Completes-ring indeterminate setter, also taking isInited, stored in the command and
     * replayed as given.
     */
    @Override
    public void setIndeterminateCompleteDashRing(boolean isInited) {
        SetIndeterminateCompleteDashRingCommand command = new SetIndeterminateCompleteDashRingCommand(isInited);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DashboardView mView : views) {
            mView.setIndeterminateCompleteDashRing(isInited);
        }

        viewCommands.afterApply(command);
    }

    public class SetIndeterminateCompleteDashRingCommand extends ViewCommand<DashboardView> {
        public final boolean isInited;

        SetIndeterminateCompleteDashRingCommand(boolean isInited) {
            super("setIndeterminateCompleteDashRing", OneExecutionStateStrategy.class);
            this.isInited = isInited;
        }

        @Override
        public void apply(DashboardView mvpView) {
            mvpView.setIndeterminateCompleteDashRing(isInited);
        }
    }

    /**
     * Error state for the completes ring. It is removed from the queue after one delivery, so a
     * later attach does not show it again.
     */
    @Override
    public void showCompleteDashRingError() {
        ShowCompleteDashRingErrorCommand command = new ShowCompleteDashRingErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DashboardView mView : views) {
            mView.showCompleteDashRingError();
        }

        viewCommands.afterApply(command);
    }

    public class ShowCompleteDashRingErrorCommand extends ViewCommand<DashboardView> {
        ShowCompleteDashRingErrorCommand() {
            super("showCompleteDashRingError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DashboardView mvpView) {
            mvpView.showCompleteDashRingError();
        }
    }

    /**
     * Forwards the invitations count as an int, with no check of its range.
     */
    @Override
    public void updateInvitationsCount(int invitationsCount) {
        UpdateInvitationsCountCommand command = new UpdateInvitationsCountCommand(invitationsCount);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DashboardView mView : views) {
            mView.updateInvitationsCount(invitationsCount);
        }

        viewCommands.afterApply(command);
    }

    public class UpdateInvitationsCountCommand extends ViewCommand<DashboardView> {
        public final int invitationsCount;

        UpdateInvitationsCountCommand(int invitationsCount) {
            super("updateInvitationsCount", OneExecutionStateStrategy.class);
            this.invitationsCount = invitationsCount;
        }

        @Override
        public void apply(DashboardView mvpView) {
            mvpView.updateInvitationsCount(invitationsCount);
        }
    }

    /**
     * Invitations count visibility. As with the hosts and groups setters, every value queued while
     * no view is attached replays in the order it was called.
     */
    @Override
    public void updateInvitationsCountVisibility(boolean isVisible) {
        UpdateInvitationsCountVisibilityCommand command = new UpdateInvitationsCountVisibilityCommand(isVisible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DashboardView mView : views) {
            mView.updateInvitationsCountVisibility(isVisible);
        }

        viewCommands.afterApply(command);
    }

    public class UpdateInvitationsCountVisibilityCommand extends ViewCommand<DashboardView> {
        public final boolean isVisible;

        UpdateInvitationsCountVisibilityCommand(boolean isVisible) {
            super("updateInvitationsCountVisibility", OneExecutionStateStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(DashboardView mvpView) {
            mvpView.updateInvitationsCountVisibility(isVisible);
        }
    }

    /**
     * Command for updateHostsCountVisibility. It is declared at the end of the class, away from
     * its method, but follows the same one-execution rule.
     */
    public class UpdateHostsCountVisibilityCommand extends ViewCommand<DashboardView> {
        public final boolean isVisible;

        UpdateHostsCountVisibilityCommand(boolean isVisible) {
            super("updateHostsCountVisibility", OneExecutionStateStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(DashboardView mvpView) {
            mvpView.updateHostsCountVisibility(isVisible);
        }
    }

    /**
     * Command for updateGroupsCountVisibility, kept in the queue until a view has applied it.
     */
    public class UpdateGroupsCountVisibilityCommand extends ViewCommand<DashboardView> {
        public final boolean isVisible;

        UpdateGroupsCountVisibilityCommand(boolean isVisible) {
            super("updateGroupsCountVisibility", OneExecutionStateStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(DashboardView mvpView) {
            mvpView.updateGroupsCountVisibility(isVisible);
        }
    }

    /**
     * Command for updateGroupsCount. Its apply method is what replay calls, passing the stored
     * groupsCount back to the view.
     */
    public class UpdateGroupsCountCommand extends ViewCommand<DashboardView> {
        public final int groupsCount;

        UpdateGroupsCountCommand(int groupsCount) {
            super("updateGroupsCount", OneExecutionStateStrategy.class);
            this.groupsCount = groupsCount;
        }

        @Override
        public void apply(DashboardView mvpView) {
            mvpView.updateGroupsCount(groupsCount);
        }
    }
}
