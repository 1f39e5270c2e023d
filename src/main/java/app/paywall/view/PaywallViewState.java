/*
 * Records each paywall view call as a command before forwarding it, so a presenter can call the
 * view while no screen is attached and the screen still gets the calls once it attaches. Each
 * PaywallView method builds a command and passes it to viewCommands.beforeApply, which updates the
 * pending queue according to the command's strategy. It then returns early if no view is attached;
 * otherwise it calls the same method on every attached view and then calls afterApply. The nested
 * command classes hold the call's arguments and replay the call through apply.
 */
package app.paywall.view;

import billing.BillingCatalog.initialProductInfo;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class PaywallViewState extends MvpViewState<PaywallView> implements PaywallView {
    @Override
    public void buyMonthlySubscription() {
        // The command is queued before the attach check, so with no view it stays pending and is
        // replayed on attach; its one-execution strategy removes it in afterApply once it has run.
        BuyMonthlyCommand command = new BuyMonthlyCommand();
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, so a one-shot command is not removed and stays in the
        // queue until a view attaches and runs it.
        if (hasNotView()) return;

        for (PaywallView view : views) {
            view.buyMonthlySubscription();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void updateDiscountLabelVisibility(boolean visible) {
        // With add-to-end-single, queueing this replaces any earlier visibility command, so a
        // newly attached view gets only the latest flag: true then false leaves only false queued.
        UpdateDiscountVisibilityCommand command = new UpdateDiscountVisibilityCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PaywallView view : views) {
            view.updateDiscountLabelVisibility(visible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void updateBuyMonthlyButtonLabel(String price, String period) {
        // Price and period go to the views unchanged; this class does no formatting or null check
        // on either string.
        UpdateBuyMonthlyLabelCommand command = new UpdateBuyMonthlyLabelCommand(price, period);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PaywallView view : views) {
            view.updateBuyMonthlyButtonLabel(price, period);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void navigateToPlanOverviewScreen() {
        // Navigation is one-shot, so a view that attaches later navigates once and is not sent
        // here again on each later attach.
        NavigatePlanOverviewCommand command = new NavigatePlanOverviewCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PaywallView view : views) {
            view.navigateToPlanOverviewScreen();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showRestoreRequiredAlert() {
        RestoreRequiredAlertCommand command = new RestoreRequiredAlertCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PaywallView view : views) {
            view.showRestoreRequiredAlert();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showRestoreSubscriptionErrorMessage() {
        RestoreErrorCommand command = new RestoreErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PaywallView view : views) {
            view.showRestoreSubscriptionErrorMessage();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void buyYearlySubscription() {
        BuyYearlyCommand command = new BuyYearlyCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PaywallView view : views) {
            view.buyYearlySubscription();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void updateDiscountLabel(int discountPercent) {
        // The percent is passed through as given, with no range check here; a later call replaces
        // an earlier one in the queue.
        UpdateDiscountCommand command = new UpdateDiscountCommand(discountPercent);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PaywallView view : views) {
            view.updateDiscountLabel(discountPercent);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void restoreSubscription() {
        RestoreSubscriptionCommand command = new RestoreSubscriptionCommand();
        // As with the purchase calls, a restore requested while detached runs once, on the first
        // view that attaches.
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PaywallView view : views) {
            view.restoreSubscription();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void initView(initialProductInfo plan) {
        // initView uses add-to-end-single, so the latest plan stays queued and is replayed to each
        // view that attaches, for example after the screen is recreated.
        InitViewCommand command = new InitViewCommand(plan);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PaywallView view : views) {
            view.initView(plan);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void closeFlow() {
        // closeFlow is one-shot, so a re-attached view will not close the flow a second time.
        CloseFlowCommand command = new CloseFlowCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PaywallView view : views) {
            view.closeFlow();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void updateBuyYearlyButtonLabel(String price, String period) {
        // Like the monthly label, only the newest yearly label command stays queued for views that
        // attach later.
        UpdateBuyYearlyLabelCommand command = new UpdateBuyYearlyLabelCommand(price, period);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PaywallView view : views) {
            view.updateBuyYearlyButtonLabel(price, period);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The string given to super is the command's tag and matches the view method it replays; the
     * strategy class decides whether the command is dropped after running or kept for later views.
     */
    public class RestoreErrorCommand extends ViewCommand<PaywallView> {

        RestoreErrorCommand() {
            super("showRestoreSubscriptionErrorMessage", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaywallView mvpView) {
            mvpView.showRestoreSubscriptionErrorMessage();
        }
    }

    /**
     * Stateless command: there is nothing to capture, and apply only repeats the restore call.
     */
    public class RestoreSubscriptionCommand extends ViewCommand<PaywallView> {

        RestoreSubscriptionCommand() {
            super("restoreSubscription", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaywallView mvpView) {
            mvpView.restoreSubscription();
        }
    }

    public class RestoreRequiredAlertCommand extends ViewCommand<PaywallView> {

        RestoreRequiredAlertCommand() {
            super("showRestoreRequiredAlert", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaywallView mvpView) {
            mvpView.showRestoreRequiredAlert();
        }
    }

    /**
     * One-execution strategy: afterApply removes this instance, so a purchase is never replayed to
     * a view that has already run it.
     */
    public class BuyYearlyCommand extends ViewCommand<PaywallView> {

        BuyYearlyCommand() {
            super("buyYearlySubscription", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaywallView mvpView) {
            mvpView.buyYearlySubscription();
        }
    }

    public class BuyMonthlyCommand extends ViewCommand<PaywallView> {

        BuyMonthlyCommand() {
            super("buyMonthlySubscription", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaywallView mvpView) {
            mvpView.buyMonthlySubscription();
        }
    }

    public class UpdateDiscountVisibilityCommand extends ViewCommand<PaywallView> {
        /**
         * Captured at call time so the value can be replayed later without going back to the
         * presenter.
         */
        public final boolean visible;

        UpdateDiscountVisibilityCommand(boolean visible) {
            super("updateDiscountLabelVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(PaywallView mvpView) {
            mvpView.updateDiscountLabelVisibility(visible);
        }
    }

    public class UpdateDiscountCommand extends ViewCommand<PaywallView> {
        /**
         * Kept as the raw int the presenter passed; apply hands the same number to the view.
         */
        public final int discountPercent;

        UpdateDiscountCommand(int discountPercent) {
            super("updateDiscountLabel", AddToEndSingleStrategy.class);
            this.discountPercent = discountPercent;
        }

        @Override
        public void apply(PaywallView mvpView) {
            mvpView.updateDiscountLabel(discountPercent);
        }
    }

    public class UpdateBuyMonthlyLabelCommand extends ViewCommand<PaywallView> {
        /**
         * Both strings are stored as given, so a replay shows exactly the label text that was last
         * sent.
         */
        public final String price;
        public final String period;

        UpdateBuyMonthlyLabelCommand(String price, String period) {
            super("updateBuyMonthlyButtonLabel", AddToEndSingleStrategy.class);
            this.price = price;
            this.period = period;
        }

        @Override
        public void apply(PaywallView mvpView) {
            mvpView.updateBuyMonthlyButtonLabel(price, period);
        }
    }

    public class UpdateBuyYearlyLabelCommand extends ViewCommand<PaywallView> {
        public final String price;
        public final String period;

        UpdateBuyYearlyLabelCommand(String price, String period) {
            super("updateBuyYearlyButtonLabel", AddToEndSingleStrategy.class);
            this.price = price;
            this.period = period;
        }

        @Override
        public void apply(PaywallView mvpView) {
            mvpView.updateBuyYearlyButtonLabel(price, period);
        }
    }

    /**
     * Stateless command: the view decides what navigation means, and apply only repeats the call.
     */
    public class NavigatePlanOverviewCommand extends ViewCommand<PaywallView> {

        NavigatePlanOverviewCommand() {
            super("navigateToPlanOverviewScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaywallView mvpView) {
            mvpView.navigateToPlanOverviewScreen();
        }
    }

    /**
     * Stateless command: apply only repeats closeFlow on the view it is given.
     */
    public class CloseFlowCommand extends ViewCommand<PaywallView> {

        CloseFlowCommand() {
            super("closeFlow", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaywallView mvpView) {
            mvpView.closeFlow();
        }
    }

    public class InitViewCommand extends ViewCommand<PaywallView> {
        /**
         * Holds the same plan reference that was passed in, so each replay gives the views that
         * object, not a copy.
         */
        public final initialProductInfo plan;

        InitViewCommand(initialProductInfo plan) {
            super("initView", AddToEndSingleStrategy.class);
            this.plan = plan;
        }

        @Override
        public void apply(PaywallView mvpView) {
            // Called by the view state when it replays queued commands to an attached view,
            // outside the direct forwarding loop in initView.
            mvpView.initView(plan);
        }
    }
}
