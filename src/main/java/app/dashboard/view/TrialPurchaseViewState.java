/*
 * Moxy view state for the trial purchase screen, turning each TrialPurchaseView call into a
 * command that is queued, applied to every attached view and then handled by its strategy.
 * initView and the buy-now button state are kept with add-to-end-single, so a reattached view gets
 * its last button state back; opening pages and dialogs and closing the flow are one-shot. Calls
 * made without a view wait in the queue until one attaches.
 */
package app.dashboard.view;

import com.server.auditor.ssh.client.widget.ProgressButton;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class TrialPurchaseViewState extends MvpViewState<TrialPurchaseView> implements TrialPurchaseView {

    @Override
    public void openStripeSitePage(String url) {
        // The url is stored on the command, so a page requested while no view is attached opens
        // once, with that url, when a view attaches.
        OpenStripeSitePageCommand command = new OpenStripeSitePageCommand(url);
        viewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for(TrialPurchaseView view : views)
            view.openStripeSitePage(url);

        // Removes the one-shot command after delivery, so reattaching does not open the page a
        // second time.
        viewCommands.afterApply(command);
    }

    public class OpenStripeSitePageCommand extends ViewCommand<TrialPurchaseView> {
        public final String url;

        OpenStripeSitePageCommand(String url) {
            super("openStripeSitePage", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(TrialPurchaseView view) {
            view.openStripeSitePage(url);
        }
    }

    @Override
    public void initView() {
        // Kept for replay, so each view that attaches is initialised again; repeated calls leave a
        // single queued entry.
        InitViewCommand command = new InitViewCommand();
        viewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for(TrialPurchaseView view : views)
            view.initView();

        viewCommands.afterApply(command);
    }

    public class InitViewCommand extends ViewCommand<TrialPurchaseView> {

        InitViewCommand() {
            super("initView", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TrialPurchaseView view) {
            view.initView();
        }
    }

    @Override
    public void updateBuyNowButtonState(ProgressButton.ButtonState buttonState) {
        // Each call replaces the previously queued button state: two calls with states A and then
        // B leave only B to replay.
        UpdateBuyNowButtonStateCommand command = new UpdateBuyNowButtonStateCommand(buttonState);
        viewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for(TrialPurchaseView view : views)
            view.updateBuyNowButtonState(buttonState);

        viewCommands.afterApply(command);
    }

    public class UpdateBuyNowButtonStateCommand extends ViewCommand<TrialPurchaseView> {
        public final ProgressButton.ButtonState buttonState;

        UpdateBuyNowButtonStateCommand(ProgressButton.ButtonState buttonState) {
            // Add-to-end-single here, unlike the deactivate-team button in the team plan flow,
            // which is one-shot.
            super("updateBuyNowButtonState", AddToEndSingleStrategy.class);
            this.buttonState = buttonState;
        }

        @Override
        public void apply(TrialPurchaseView view) {
            view.updateBuyNowButtonState(buttonState);
        }
    }

    @Override
    public void closeFlow() {
        // One-shot: closing is delivered once, or held until a view attaches.
        CloseFlowCommand command = new CloseFlowCommand();
        viewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for(TrialPurchaseView view : views)
            view.closeFlow();

        viewCommands.afterApply(command);
    }

    public class CloseFlowCommand extends ViewCommand<TrialPurchaseView> {
        CloseFlowCommand() {
            super("closeFlow", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TrialPurchaseView view) {
            view.closeFlow();
        }
    }

    @Override
    public void openTrialClarificationDialog() {
        // Queued when no view is attached, so the dialog still opens a single time on attach.
        OpenTrialClarificationDialogCommand command = new OpenTrialClarificationDialogCommand();
        viewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for(TrialPurchaseView view : views)
            view.openTrialClarificationDialog();

        viewCommands.afterApply(command);
    }

    public class OpenTrialClarificationDialogCommand extends ViewCommand<TrialPurchaseView> {
        OpenTrialClarificationDialogCommand() {
            super("openTrialClarificationDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TrialPurchaseView view) {
            view.openTrialClarificationDialog();
        }
    }

    @Override
    public void openPurchaseTeamSitePage(String url) {
        // Separate from the other page-opening method, so each command keeps its own url and is
        // tracked under its own tag.
        OpenPurchaseTeamSitePageCommand command = new OpenPurchaseTeamSitePageCommand(url);
        viewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for(TrialPurchaseView view : views)
            view.openPurchaseTeamSitePage(url);

        viewCommands.afterApply(command);
    }

    public class OpenPurchaseTeamSitePageCommand extends ViewCommand<TrialPurchaseView> {
        public final String url;

        OpenPurchaseTeamSitePageCommand(String url) {
            // One-execution strategy, so the purchase page opens once per call and is not replayed
            // to later views.
            super("openPurchaseTeamSitePage", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(TrialPurchaseView view) {
            view.openPurchaseTeamSitePage(url);
        }
    }
}
