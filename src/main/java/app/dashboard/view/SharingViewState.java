/*
 * Passes sharing-screen calls from a presenter to attached SharingView instances while keeping
 * Moxy's command queue in step. Each call queues a command, returns early when no view is attached
 * so the command waits, otherwise calls every view and lets afterApply prune the queue.
 * InitViewCommand alone uses AddToEndSingleStrategy and is replayed with its team id; closing, the
 * error and the success navigation are one-shot.
 */
package app.dashboard.view;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class SharingViewState extends MvpViewState<SharingView> implements SharingView {

    @Override
    public void closeScreen() {
        CloseScreenCommand command = new CloseScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (SharingView sharingView : views) {
            sharingView.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void initView(long teamId) {
        InitViewCommand command = new InitViewCommand(teamId);
        // Any previous InitViewCommand is dropped, so a view attaching after initView(3) then
        // initView(8) replays only initView(8).
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (SharingView sharingView : views) {
            sharingView.initView(teamId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSharingError() {
        ShowSharingErrorCommand command = new ShowSharingErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (SharingView sharingView : views) {
            sharingView.showSharingError();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openSuccessfulSharingScreen(boolean isHostsListEmpty, long teamId) {
        // Queued before the view check, so if sharing succeeds while no view is attached the
        // success screen still opens on the next attach.
        OpenSuccessfulSharingScreenCommand command = new OpenSuccessfulSharingScreenCommand(isHostsListEmpty, teamId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (SharingView sharingView : views) {
            sharingView.openSuccessfulSharingScreen(isHostsListEmpty, teamId);
        }

        // OneExecutionStateStrategy removes the command here, so the success screen is opened only
        // once.
        viewCommands.afterApply(command);
    }

    public class CloseScreenCommand extends ViewCommand<SharingView> {
        CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SharingView sharingView) {
            sharingView.closeScreen();
        }
    }

    /**
     * Holds the empty-hosts flag and team id exactly as given, for delivery now or to a later
     * view.
     */
    public class OpenSuccessfulSharingScreenCommand extends ViewCommand<SharingView> {
        public final boolean isHostsListEmpty;
        public final long teamId;

        OpenSuccessfulSharingScreenCommand(boolean isHostsListEmpty, long teamId) {
            super("openSuccessfulSharingScreen", OneExecutionStateStrategy.class);
            this.isHostsListEmpty = isHostsListEmpty;
            this.teamId = teamId;
        }

        @Override
        public void apply(SharingView sharingView) {
            sharingView.openSuccessfulSharingScreen(isHostsListEmpty, teamId);
        }
    }

    /**
     * One-shot error; not replayed once shown.
     */
    public class ShowSharingErrorCommand extends ViewCommand<SharingView> {
        ShowSharingErrorCommand() {
            super("showSharingError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SharingView sharingView) {
            sharingView.showSharingError();
        }
    }

    public class InitViewCommand extends ViewCommand<SharingView> {
        public final long teamId;

        InitViewCommand(long teamId) {
            super("initView", AddToEndSingleStrategy.class);
            this.teamId = teamId;
        }

        @Override
        public void apply(SharingView sharingView) {
            sharingView.initView(teamId);
        }
    }
}
