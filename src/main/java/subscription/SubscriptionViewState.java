/*
 * Records each call a presenter makes on the subscription screen as a command object and forwards
 * it to every attached view. The commands cover label and visibility updates, list updates,
 * purchase and restore actions, and navigation. Each interface method builds a command carrying
 * its arguments and hands it to the inherited viewCommands queue with beforeApply. If no view is
 * attached it returns at that point, so the command stays queued. Otherwise it calls every
 * attached view and then afterApply. Label, visibility, list and init commands use
 * AddToEndSingleStrategy, so the latest of each kind is replayed to views that attach later.
 * Purchases, restore, alerts, closing and navigation use OneExecutionStateStrategy, so they are
 * delivered once.
 */
package subscription;

import java.util.List;

import plan.PlanFeature;
import plan.PlanOverviewPage;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class SubscriptionViewState
        extends MvpViewState<SubscriptionView>
        implements SubscriptionView {

    /**
     * Closing is a one-shot action: if no view is attached the command waits in the queue, and
     * once a view has received it the command is removed so a new view does not close again.
     */
    @Override
    public void closeScreen() {
        CloseScreenCommand closeScreenCommand
                = new CloseScreenCommand();
        // This must come before the hasNotView check because it is the step that queues the
        // command; calls made while the screen has no view are kept for replay only because of it.
        viewCommands.beforeApply(closeScreenCommand);

        // Returning here skips both the loop and afterApply, so the command stays queued for the
        // next view that attaches.
        if (hasNotView()) {
            return;
        }

        // All attached views receive the call in iteration order of the inherited views
        // collection.
        for (SubscriptionView view : views) {
            view.closeScreen();
        }

        // Lets the strategy act once delivery is done; for this one-execution command that means
        // removing it from the queue.
        viewCommands.afterApply(closeScreenCommand);
    }

    /**
     * The horizontal yearly button label keeps only its latest price and discount pair for replay;
     * a newer call replaces the earlier queued command.
     */
    @Override
    public void updateStaticHorizontalBuyYearlyButtonLabel(String price, String discount) {
        UpdateStaticHorizontalBuyYearlyButtonLabelCommand updateStaticHorizontalBuyYearlyButtonLabelCommand
                = new UpdateStaticHorizontalBuyYearlyButtonLabelCommand(price, discount);
        viewCommands.beforeApply(updateStaticHorizontalBuyYearlyButtonLabelCommand);

        if (hasNotView()) {
            return;
        }

        for (SubscriptionView view : views) {
            view.updateStaticHorizontalBuyYearlyButtonLabel(price, discount);
        }

        viewCommands.afterApply(updateStaticHorizontalBuyYearlyButtonLabelCommand);
    }

    /**
     * Footer card visibility is state: only the last value set is queued, so showing and then
     * hiding leaves just the hide for views that attach later.
     */
    @Override
    public void updateFooterCardVisibility(boolean visible) {
        UpdateFooterCardVisibilityCommand updateFooterCardVisibilityCommand
                = new UpdateFooterCardVisibilityCommand(visible);
        viewCommands.beforeApply(updateFooterCardVisibilityCommand);

        if (hasNotView()) {
            return;
        }

        for (SubscriptionView view : views) {
            view.updateFooterCardVisibility(visible);
        }

        viewCommands.afterApply(updateFooterCardVisibilityCommand);
    }

    /**
     * The restore flag travels inside a one-execution command, so the view receives the navigation
     * once even if it attaches after the call was made.
     */
    @Override
    public void navigateBackWithResult(boolean userSubscriptionRestored) {
        NavigateBackWithResultCommand navigateBackWithResultCommand
                = new NavigateBackWithResultCommand(userSubscriptionRestored);
        viewCommands.beforeApply(navigateBackWithResultCommand);

        if (hasNotView()) {
            return;
        }

        for (SubscriptionView view : views) {
            view.navigateBackWithResult(userSubscriptionRestored);
        }

        viewCommands.afterApply(navigateBackWithResultCommand);
    }

    /**
     * Uses the same pattern as the other label updates; the two strings reach the view unchanged.
     */
    @Override
    public void updateFeatureComparisonAnnuallyPriceLabel(String price, String discount) {
        UpdateFeatureComparisonAnnuallyPriceLabelCommand updateFeatureComparisonAnnuallyPriceLabelCommand
                = new UpdateFeatureComparisonAnnuallyPriceLabelCommand(price, discount);
        viewCommands.beforeApply(updateFeatureComparisonAnnuallyPriceLabelCommand);

        if (hasNotView()) {
            return;
        }

        for (SubscriptionView view : views) {
            view.updateFeatureComparisonAnnuallyPriceLabel(price, discount);
        }

        viewCommands.afterApply(updateFeatureComparisonAnnuallyPriceLabelCommand);
    }

    /**
     * Starting a monthly purchase is one-shot, so a view that attaches again later does not start
     * a second purchase from the queue.
     */
    @Override
    public void buyMonthlySubscription() {
        BuyMonthlySubscriptionCommand buyMonthlySubscriptionCommand
                = new BuyMonthlySubscriptionCommand();
        viewCommands.beforeApply(buyMonthlySubscriptionCommand);

        if (hasNotView()) {
            return;
        }

        for (SubscriptionView view : views) {
            view.buyMonthlySubscription();
        }

        viewCommands.afterApply(buyMonthlySubscriptionCommand);
    }

    /**
     * Static annual price label: the latest call replaces any earlier queued one of this type.
     */
    @Override
    public void updateStaticAnnuallyPriceLabel(String price, String discount) {
        UpdateStaticAnnuallyPriceLabelCommand updateStaticAnnuallyPriceLabelCommand
                = new UpdateStaticAnnuallyPriceLabelCommand(price, discount);
        viewCommands.beforeApply(updateStaticAnnuallyPriceLabelCommand);

        if (hasNotView()) {
            return;
        }

        for (SubscriptionView view : views) {
            view.updateStaticAnnuallyPriceLabel(price, discount);
        }

        viewCommands.afterApply(updateStaticAnnuallyPriceLabelCommand);
    }

    /**
     * A request to the view to fetch the comparison list; one-execution, so it is not repeated for
     * views attaching after it has been delivered.
     */
    @Override
    public void tryToObtainPlanFeatureComparisonList() {
        TryToObtainPlanFeatureComparisonListCommand tryToObtainPlanFeatureComparisonListCommand
                = new TryToObtainPlanFeatureComparisonListCommand();
        viewCommands.beforeApply(tryToObtainPlanFeatureComparisonListCommand);

        if (hasNotView()) {
            return;
        }

        for (SubscriptionView view : views) {
            view.tryToObtainPlanFeatureComparisonList();
        }

        viewCommands.afterApply(tryToObtainPlanFeatureComparisonListCommand);
    }

    /**
     * Static discount label visibility keeps only its most recent value for replay.
     */
    @Override
    public void updateStaticDiscountLabelVisibility(boolean visible) {
        UpdateStaticDiscountLabelVisibilityCommand updateStaticDiscountLabelVisibilityCommand
                = new UpdateStaticDiscountLabelVisibilityCommand(visible);
        viewCommands.beforeApply(updateStaticDiscountLabelVisibilityCommand);

        if (hasNotView()) {
            return;
        }

        for (SubscriptionView view : views) {
            view.updateStaticDiscountLabelVisibility(visible);
        }

        viewCommands.afterApply(updateStaticDiscountLabelVisibilityCommand);
    }

    /**
     * Footer monthly button label; the price and discount strings are passed through as given.
     */
    @Override
    public void updateFooterBuyMonthlyButtonLabel(String price, String discount) {
        UpdateFooterBuyMonthlyButtonLabelCommand updateFooterBuyMonthlyButtonLabelCommand
                = new UpdateFooterBuyMonthlyButtonLabelCommand(price, discount);
        viewCommands.beforeApply(updateFooterBuyMonthlyButtonLabelCommand);

        if (hasNotView()) {
            return;
        }

        for (SubscriptionView view : views) {
            view.updateFooterBuyMonthlyButtonLabel(price, discount);
        }

        viewCommands.afterApply(updateFooterBuyMonthlyButtonLabelCommand);
    }

    /**
     * The footer discount arrives as an int, unlike the string-based labels, and is handed to the
     * view unchanged.
     */
    @Override
    public void updateFooterDiscountLabel(int discount) {
        UpdateFooterDiscountLabelCommand updateFooterDiscountLabelCommand
                = new UpdateFooterDiscountLabelCommand(discount);
        viewCommands.beforeApply(updateFooterDiscountLabelCommand);

        if (hasNotView()) {
            return;
        }

        for (SubscriptionView view : views) {
            view.updateFooterDiscountLabel(discount);
        }

        viewCommands.afterApply(updateFooterDiscountLabelCommand);
    }

    /**
     * The alert is delivered once; queuing it as one-execution avoids showing it again each time a
     * view attaches.
     */
    @Override
    public void showRestoreRequiredAlert() {
        ShowRestoreRequiredAlertCommand showRestoreRequiredAlertCommand
                = new ShowRestoreRequiredAlertCommand();
        viewCommands.beforeApply(showRestoreRequiredAlertCommand);

        if (hasNotView()) {
            return;
        }

        for (SubscriptionView view : views) {
            view.showRestoreRequiredAlert();
        }

        viewCommands.afterApply(showRestoreRequiredAlertCommand);
    }

    /**
     * The error message follows the same one-shot rule as the alert above, so it is shown at most
     * once per queued call.
     */
    @Override
    public void showRestoreSubscriptionErrorMessage() {
        ShowRestoreSubscriptionErrorMessageCommand showRestoreSubscriptionErrorMessageCommand
                = new ShowRestoreSubscriptionErrorMessageCommand();
        viewCommands.beforeApply(showRestoreSubscriptionErrorMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (SubscriptionView view : views) {
            view.showRestoreSubscriptionErrorMessage();
        }

        viewCommands.afterApply(showRestoreSubscriptionErrorMessageCommand);
    }

    /**
     * Yearly purchase is one-shot like the monthly one: a recreated view will not start it again
     * from the queue.
     */
    @Override
    public void buyYearlySubscription() {
        BuyYearlySubscriptionCommand buyYearlySubscriptionCommand
                = new BuyYearlySubscriptionCommand();
        viewCommands.beforeApply(buyYearlySubscriptionCommand);

        if (hasNotView()) {
            return;
        }

        for (SubscriptionView view : views) {
            view.buyYearlySubscription();
        }

        viewCommands.afterApply(buyYearlySubscriptionCommand);
    }

    /**
     * Horizontal annual price label; only the latest price and discount are kept for replay.
     */
    @Override
    public void updateStaticHorizontalAnnuallyPriceLabel(String price, String discount) {
        UpdateStaticHorizontalAnnuallyPriceLabelCommand updateStaticHorizontalAnnuallyPriceLabelCommand
                = new UpdateStaticHorizontalAnnuallyPriceLabelCommand(price, discount);
        viewCommands.beforeApply(updateStaticHorizontalAnnuallyPriceLabelCommand);

        if (hasNotView()) {
            return;
        }

        for (SubscriptionView view : views) {
            view.updateStaticHorizontalAnnuallyPriceLabel(price, discount);
        }

        viewCommands.afterApply(updateStaticHorizontalAnnuallyPriceLabelCommand);
    }

    /**
     * Only the last progress value is kept, so a view that attaches after loading has ended is not
     * shown progress left over from an earlier call.
     */
    @Override
    public void updateContentLoadingProgress(boolean visible) {
        UpdateContentLoadingProgressCommand updateContentLoadingProgressCommand
                = new UpdateContentLoadingProgressCommand(visible);
        viewCommands.beforeApply(updateContentLoadingProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (SubscriptionView view : views) {
            view.updateContentLoadingProgress(visible);
        }

        viewCommands.afterApply(updateContentLoadingProgressCommand);
    }

    /**
     * initView stays in the queue after delivery, so every view that attaches later also gets it
     * during replay.
     */
    @Override
    public void initView() {
        InitViewCommand initViewCommand
                = new InitViewCommand();
        viewCommands.beforeApply(initViewCommand);

        if (hasNotView()) {
            return;
        }

        for (SubscriptionView view : views) {
            view.initView();
        }

        viewCommands.afterApply(initViewCommand);
    }

    /**
     * Footer discount label visibility is kept as state, latest value only.
     */
    @Override
    public void updateFooterDiscountLabelVisibility(boolean visible) {
        UpdateFooterDiscountLabelVisibilityCommand updateFooterDiscountLabelVisibilityCommand
                = new UpdateFooterDiscountLabelVisibilityCommand(visible);
        viewCommands.beforeApply(updateFooterDiscountLabelVisibilityCommand);

        if (hasNotView()) {
            return;
        }

        for (SubscriptionView view : views) {
            view.updateFooterDiscountLabelVisibility(visible);
        }

        viewCommands.afterApply(updateFooterDiscountLabelVisibilityCommand);
    }

    /**
     * Horizontal monthly button label; replaced in the queue by any later call of the same kind.
     */
    @Override
    public void updateStaticHorizontalBuyMonthlyButtonLabel(String price, String discount) {
        UpdateStaticHorizontalBuyMonthlyButtonLabelCommand updateStaticHorizontalBuyMonthlyButtonLabelCommand
                = new UpdateStaticHorizontalBuyMonthlyButtonLabelCommand(price, discount);
        viewCommands.beforeApply(updateStaticHorizontalBuyMonthlyButtonLabelCommand);

        if (hasNotView()) {
            return;
        }

        for (SubscriptionView view : views) {
            view.updateStaticHorizontalBuyMonthlyButtonLabel(price, discount);
        }

        viewCommands.afterApply(updateStaticHorizontalBuyMonthlyButtonLabelCommand);
    }

    /**
     * Restoring is an action, not state, so it is queued for a single delivery and removed
     * afterwards.
     */
    @Override
    public void restoreSubscription() {
        RestoreSubscriptionCommand restoreSubscriptionCommand
                = new RestoreSubscriptionCommand();
        viewCommands.beforeApply(restoreSubscriptionCommand);

        if (hasNotView()) {
            return;
        }

        for (SubscriptionView view : views) {
            view.restoreSubscription();
        }

        viewCommands.afterApply(restoreSubscriptionCommand);
    }

    /**
     * The overview page list is queued by reference; replay passes the same list object to the new
     * view.
     */
    @Override
    public void updatePlanOverviewPages(List<? extends PlanOverviewPage> list) {
        UpdatePlanOverviewPagesCommand updatePlanOverviewPagesCommand
                = new UpdatePlanOverviewPagesCommand(list);
        viewCommands.beforeApply(updatePlanOverviewPagesCommand);

        if (hasNotView()) {
            return;
        }

        for (SubscriptionView view : views) {
            view.updatePlanOverviewPages(list);
        }

        viewCommands.afterApply(updatePlanOverviewPagesCommand);
    }

    /**
     * Static yearly button label; a later call with new price and discount replaces the queued
     * one.
     */
    @Override
    public void updateStaticBuyYearlyButtonLabel(String price, String discount) {
        UpdateStaticBuyYearlyButtonLabelCommand updateStaticBuyYearlyButtonLabelCommand
                = new UpdateStaticBuyYearlyButtonLabelCommand(price, discount);
        viewCommands.beforeApply(updateStaticBuyYearlyButtonLabelCommand);

        if (hasNotView()) {
            return;
        }

        for (SubscriptionView view : views) {
            view.updateStaticBuyYearlyButtonLabel(price, discount);
        }

        viewCommands.afterApply(updateStaticBuyYearlyButtonLabelCommand);
    }

    /**
     * Horizontal discount value, as an int; only the newest one is replayed.
     */
    @Override
    public void updateStaticHorizontalDiscountLabel(int discount) {
        UpdateStaticHorizontalDiscountLabelCommand updateStaticHorizontalDiscountLabelCommand
                = new UpdateStaticHorizontalDiscountLabelCommand(discount);
        viewCommands.beforeApply(updateStaticHorizontalDiscountLabelCommand);

        if (hasNotView()) {
            return;
        }

        for (SubscriptionView view : views) {
            view.updateStaticHorizontalDiscountLabel(discount);
        }

        viewCommands.afterApply(updateStaticHorizontalDiscountLabelCommand);
    }

    /**
     * Comparison list visibility is replayed with its latest value to views attaching later.
     */
    @Override
    public void updatePlanFeatureComparisonListVisibility(boolean visible) {
        UpdatePlanFeatureComparisonListVisibilityCommand updatePlanFeatureComparisonListVisibilityCommand
                = new UpdatePlanFeatureComparisonListVisibilityCommand(visible);
        viewCommands.beforeApply(updatePlanFeatureComparisonListVisibilityCommand);

        if (hasNotView()) {
            return;
        }

        for (SubscriptionView view : views) {
            view.updatePlanFeatureComparisonListVisibility(visible);
        }

        viewCommands.afterApply(updatePlanFeatureComparisonListVisibilityCommand);
    }

    /**
     * Footer yearly button label; follows the same replace-on-new-call rule as the other button
     * labels.
     */
    @Override
    public void updateFooterBuyYearlyButtonLabel(String price, String discount) {
        UpdateFooterBuyYearlyButtonLabelCommand updateFooterBuyYearlyButtonLabelCommand
                = new UpdateFooterBuyYearlyButtonLabelCommand(price, discount);
        viewCommands.beforeApply(updateFooterBuyYearlyButtonLabelCommand);

        if (hasNotView()) {
            return;
        }

        for (SubscriptionView view : views) {
            view.updateFooterBuyYearlyButtonLabel(price, discount);
        }

        viewCommands.afterApply(updateFooterBuyYearlyButtonLabelCommand);
    }

    /**
     * Static monthly button label; the strings pass through unchanged.
     */
    @Override
    public void updateStaticBuyMonthlyButtonLabel(String price, String discount) {
        UpdateStaticBuyMonthlyButtonLabelCommand updateStaticBuyMonthlyButtonLabelCommand
                = new UpdateStaticBuyMonthlyButtonLabelCommand(price, discount);
        viewCommands.beforeApply(updateStaticBuyMonthlyButtonLabelCommand);

        if (hasNotView()) {
            return;
        }

        for (SubscriptionView view : views) {
            view.updateStaticBuyMonthlyButtonLabel(price, discount);
        }

        viewCommands.afterApply(updateStaticBuyMonthlyButtonLabelCommand);
    }

    /**
     * Static discount value; an int handed straight to the view and kept for replay.
     */
    @Override
    public void updateStaticDiscountLabel(int discount) {
        UpdateStaticDiscountLabelCommand updateStaticDiscountLabelCommand
                = new UpdateStaticDiscountLabelCommand(discount);
        viewCommands.beforeApply(updateStaticDiscountLabelCommand);

        if (hasNotView()) {
            return;
        }

        for (SubscriptionView view : views) {
            view.updateStaticDiscountLabel(discount);
        }

        viewCommands.afterApply(updateStaticDiscountLabelCommand);
    }

    /**
     * Horizontal discount label visibility; only the last value set survives in the queue.
     */
    @Override
    public void updateStaticHorizontalDiscountLabelVisibility(boolean visible) {
        UpdateStaticHorizontalDiscountLabelVisibilityCommand updateStaticHorizontalDiscountLabelVisibilityCommand
                = new UpdateStaticHorizontalDiscountLabelVisibilityCommand(visible);
        viewCommands.beforeApply(updateStaticHorizontalDiscountLabelVisibilityCommand);

        if (hasNotView()) {
            return;
        }

        for (SubscriptionView view : views) {
            view.updateStaticHorizontalDiscountLabelVisibility(visible);
        }

        viewCommands.afterApply(updateStaticHorizontalDiscountLabelVisibilityCommand);
    }

    /**
     * The comparison list is kept by reference and replayed to any view that attaches later.
     */
    @Override
    public void updatePlanFeatureComparisonList(List<? extends PlanFeature> list) {
        UpdatePlanFeatureComparisonListCommand updatePlanFeatureComparisonListCommand
                = new UpdatePlanFeatureComparisonListCommand(list);
        viewCommands.beforeApply(updatePlanFeatureComparisonListCommand);

        if (hasNotView()) {
            return;
        }

        for (SubscriptionView view : views) {
            view.updatePlanFeatureComparisonList(list);
        }

        viewCommands.afterApply(updatePlanFeatureComparisonListCommand);
    }

    /**
     * Queued form of the horizontal yearly label call; apply calls the same view method with the
     * saved fields.
     */
    public class UpdateStaticHorizontalBuyYearlyButtonLabelCommand extends ViewCommand<SubscriptionView> {

        public final String price;
        public final String discount;

        UpdateStaticHorizontalBuyYearlyButtonLabelCommand(String price, String discount) {
            // The first argument is the command's tag and the second its strategy class; the
            // strategy decides whether this command stays in the queue.
            super("updateStaticHorizontalBuyYearlyButtonLabel", AddToEndSingleStrategy.class);

            this.price = price;
            this.discount = discount;
        }

        @Override
        public void apply(SubscriptionView view) {
            view.updateStaticHorizontalBuyYearlyButtonLabel(price, discount);
        }
    }

    /**
     * No fields are needed, since the view method takes no arguments; the command only marks that
     * a monthly purchase was asked for once.
     */
    public class BuyMonthlySubscriptionCommand extends ViewCommand<SubscriptionView> {

        BuyMonthlySubscriptionCommand() {
            super("buyMonthlySubscription", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SubscriptionView view) {
            view.buyMonthlySubscription();
        }
    }

    /**
     * Holds the int discount so it can be reapplied to a new view with the value from its creating
     * call.
     */
    public class UpdateStaticHorizontalDiscountLabelCommand extends ViewCommand<SubscriptionView> {

        public final int discount;

        UpdateStaticHorizontalDiscountLabelCommand(int discount) {
            super("updateStaticHorizontalDiscountLabel", AddToEndSingleStrategy.class);

            this.discount = discount;
        }

        @Override
        public void apply(SubscriptionView view) {
            view.updateStaticHorizontalDiscountLabel(discount);
        }
    }

    /**
     * One-execution counterpart of the monthly purchase command, calling buyYearlySubscription on
     * apply.
     */
    public class BuyYearlySubscriptionCommand extends ViewCommand<SubscriptionView> {

        BuyYearlySubscriptionCommand() {
            super("buyYearlySubscription", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SubscriptionView view) {
            view.buyYearlySubscription();
        }
    }

    /**
     * Keeps the boolean for replay; being final, it cannot be changed while the command waits in
     * the queue.
     */
    public class UpdateStaticHorizontalDiscountLabelVisibilityCommand extends ViewCommand<SubscriptionView> {

        public final boolean visible;

        UpdateStaticHorizontalDiscountLabelVisibilityCommand(boolean visible) {
            super("updateStaticHorizontalDiscountLabelVisibility", AddToEndSingleStrategy.class);

            this.visible = visible;
        }

        @Override
        public void apply(SubscriptionView view) {
            view.updateStaticHorizontalDiscountLabelVisibility(visible);
        }
    }

    /**
     * The strategy makes this command leave the queue after it has run on a view.
     */
    public class CloseScreenCommand extends ViewCommand<SubscriptionView> {

        CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SubscriptionView view) {
            view.closeScreen();
        }
    }

    /**
     * Kept queued after delivery so that each newly attached view runs initView through apply.
     */
    public class InitViewCommand extends ViewCommand<SubscriptionView> {

        InitViewCommand() {
            super("initView", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SubscriptionView view) {
            view.initView();
        }
    }

    /**
     * The field named visible holds the userSubscriptionRestored argument from
     * navigateBackWithResult and is passed back as that argument on apply.
     */
    public class NavigateBackWithResultCommand extends ViewCommand<SubscriptionView> {

        public final boolean visible;

        NavigateBackWithResultCommand(boolean visible) {
            super("navigateBackWithResult", OneExecutionStateStrategy.class);

            this.visible = visible;
        }

        @Override
        public void apply(SubscriptionView view) {
            view.navigateBackWithResult(visible);
        }
    }

    /**
     * Argument-free, one-execution command for the restore action.
     */
    public class RestoreSubscriptionCommand extends ViewCommand<SubscriptionView> {

        RestoreSubscriptionCommand() {
            super("restoreSubscription", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SubscriptionView view) {
            view.restoreSubscription();
        }
    }

    /**
     * Queued form of showRestoreRequiredAlert, delivered once.
     */
    public class ShowRestoreRequiredAlertCommand extends ViewCommand<SubscriptionView> {

        ShowRestoreRequiredAlertCommand() {
            super("showRestoreRequiredAlert", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SubscriptionView view) {
            view.showRestoreRequiredAlert();
        }
    }

    /**
     * Queued form of showRestoreSubscriptionErrorMessage, delivered once.
     */
    public class ShowRestoreSubscriptionErrorMessageCommand extends ViewCommand<SubscriptionView> {

        ShowRestoreSubscriptionErrorMessageCommand() {
            super("showRestoreSubscriptionErrorMessage", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SubscriptionView view) {
            view.showRestoreSubscriptionErrorMessage();
        }
    }

    /**
     * One-execution command asking the view to fetch the comparison list.
     */
    public class TryToObtainPlanFeatureComparisonListCommand extends ViewCommand<SubscriptionView> {

        TryToObtainPlanFeatureComparisonListCommand() {
            super("tryToObtainPlanFeatureComparisonList", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SubscriptionView view) {
            view.tryToObtainPlanFeatureComparisonList();
        }
    }

    /**
     * Saves the progress flag so the latest value can be replayed.
     */
    public class UpdateContentLoadingProgressCommand extends ViewCommand<SubscriptionView> {

        public final boolean visible;

        UpdateContentLoadingProgressCommand(boolean visible) {
            super("updateContentLoadingProgress", AddToEndSingleStrategy.class);

            this.visible = visible;
        }

        @Override
        public void apply(SubscriptionView view) {
            view.updateContentLoadingProgress(visible);
        }
    }

    /**
     * Saves the annual comparison price label for replay.
     */
    public class UpdateFeatureComparisonAnnuallyPriceLabelCommand extends ViewCommand<SubscriptionView> {

        public final String price;
        public final String discount;

        UpdateFeatureComparisonAnnuallyPriceLabelCommand(String price, String discount) {
            super("updateFeatureComparisonAnnuallyPriceLabel", AddToEndSingleStrategy.class);

            this.price = price;
            this.discount = discount;
        }

        @Override
        public void apply(SubscriptionView view) {
            view.updateFeatureComparisonAnnuallyPriceLabel(price, discount);
        }
    }

    /**
     * Holds both strings exactly as the caller passed them, for the footer monthly button.
     */
    public class UpdateFooterBuyMonthlyButtonLabelCommand extends ViewCommand<SubscriptionView> {

        public final String price;
        public final String discount;

        UpdateFooterBuyMonthlyButtonLabelCommand(String price, String discount) {
            super("updateFooterBuyMonthlyButtonLabel", AddToEndSingleStrategy.class);

            this.price = price;
            this.discount = discount;
        }

        @Override
        public void apply(SubscriptionView view) {
            view.updateFooterBuyMonthlyButtonLabel(price, discount);
        }
    }

    /**
     * Holds both strings exactly as the caller passed them, for the footer yearly button.
     */
    public class UpdateFooterBuyYearlyButtonLabelCommand extends ViewCommand<SubscriptionView> {

        public final String price;
        public final String discount;

        UpdateFooterBuyYearlyButtonLabelCommand(String price, String discount) {
            super("updateFooterBuyYearlyButtonLabel", AddToEndSingleStrategy.class);

            this.price = price;
            this.discount = discount;
        }

        @Override
        public void apply(SubscriptionView view) {
            view.updateFooterBuyYearlyButtonLabel(price, discount);
        }
    }

    /**
     * Saves the footer card visibility for replay.
     */
    public class UpdateFooterCardVisibilityCommand extends ViewCommand<SubscriptionView> {

        public final boolean visible;

        UpdateFooterCardVisibilityCommand(boolean visible) {
            super("updateFooterCardVisibility", AddToEndSingleStrategy.class);

            this.visible = visible;
        }

        @Override
        public void apply(SubscriptionView view) {
            view.updateFooterCardVisibility(visible);
        }
    }

    /**
     * Saves the footer discount as an int.
     */
    public class UpdateFooterDiscountLabelCommand extends ViewCommand<SubscriptionView> {

        public final int discount;

        UpdateFooterDiscountLabelCommand(int discount) {
            super("updateFooterDiscountLabel", AddToEndSingleStrategy.class);

            this.discount = discount;
        }

        @Override
        public void apply(SubscriptionView view) {
            view.updateFooterDiscountLabel(discount);
        }
    }

    /**
     * Saves the footer discount label visibility.
     */
    public class UpdateFooterDiscountLabelVisibilityCommand extends ViewCommand<SubscriptionView> {

        public final boolean visible;

        UpdateFooterDiscountLabelVisibilityCommand(boolean visible) {
            super("updateFooterDiscountLabelVisibility", AddToEndSingleStrategy.class);

            this.visible = visible;
        }

        @Override
        public void apply(SubscriptionView view) {
            view.updateFooterDiscountLabelVisibility(visible);
        }
    }

    public class UpdatePlanFeatureComparisonListCommand extends ViewCommand<SubscriptionView> {

        /**
         * Same list reference as the caller's, not a copy.
         */
        public final List<? extends PlanFeature> list;

        UpdatePlanFeatureComparisonListCommand(List<? extends PlanFeature> list) {
            super("updatePlanFeatureComparisonList", AddToEndSingleStrategy.class);

            this.list = list;
        }

        @Override
        public void apply(SubscriptionView view) {
            view.updatePlanFeatureComparisonList(list);
        }
    }

    /**
     * Saves the comparison list visibility flag.
     */
    public class UpdatePlanFeatureComparisonListVisibilityCommand extends ViewCommand<SubscriptionView> {

        public final boolean visible;

        UpdatePlanFeatureComparisonListVisibilityCommand(boolean visible) {
            super("updatePlanFeatureComparisonListVisibility", AddToEndSingleStrategy.class);

            this.visible = visible;
        }

        @Override
        public void apply(SubscriptionView view) {
            view.updatePlanFeatureComparisonListVisibility(visible);
        }
    }

    public class UpdatePlanOverviewPagesCommand extends ViewCommand<SubscriptionView> {

        /**
         * Same page list reference as the caller's, not a copy.
         */
        public final List<? extends PlanOverviewPage> list;

        UpdatePlanOverviewPagesCommand(List<? extends PlanOverviewPage> list) {
            super("updatePlanOverviewPages", AddToEndSingleStrategy.class);

            this.list = list;
        }

        @Override
        public void apply(SubscriptionView view) {
            view.updatePlanOverviewPages(list);
        }
    }

    /**
     * Saves the static annual price label.
     */
    public class UpdateStaticAnnuallyPriceLabelCommand extends ViewCommand<SubscriptionView> {

        public final String price;
        public final String discount;

        UpdateStaticAnnuallyPriceLabelCommand(String price, String discount) {
            super("updateStaticAnnuallyPriceLabel", AddToEndSingleStrategy.class);

            this.price = price;
            this.discount = discount;
        }

        @Override
        public void apply(SubscriptionView view) {
            view.updateStaticAnnuallyPriceLabel(price, discount);
        }
    }

    /**
     * Saves the static monthly button label.
     */
    public class UpdateStaticBuyMonthlyButtonLabelCommand extends ViewCommand<SubscriptionView> {

        public final String price;
        public final String discount;

        UpdateStaticBuyMonthlyButtonLabelCommand(String price, String discount) {
            super("updateStaticBuyMonthlyButtonLabel", AddToEndSingleStrategy.class);

            this.price = price;
            this.discount = discount;
        }

        @Override
        public void apply(SubscriptionView view) {
            view.updateStaticBuyMonthlyButtonLabel(price, discount);
        }
    }

    /**
     * Saves the static yearly button label.
     */
    public class UpdateStaticBuyYearlyButtonLabelCommand extends ViewCommand<SubscriptionView> {

        public final String price;
        public final String discount;

        UpdateStaticBuyYearlyButtonLabelCommand(String price, String discount) {
            super("updateStaticBuyYearlyButtonLabel", AddToEndSingleStrategy.class);

            this.price = price;
            this.discount = discount;
        }

        @Override
        public void apply(SubscriptionView view) {
            view.updateStaticBuyYearlyButtonLabel(price, discount);
        }
    }

    /**
     * Saves the static discount as an int.
     */
    public class UpdateStaticDiscountLabelCommand extends ViewCommand<SubscriptionView> {

        public final int discount;

        UpdateStaticDiscountLabelCommand(int discount) {
            super("updateStaticDiscountLabel", AddToEndSingleStrategy.class);

            this.discount = discount;
        }

        @Override
        public void apply(SubscriptionView view) {
            view.updateStaticDiscountLabel(discount);
        }
    }

    /**
     * Saves the static discount label visibility.
     */
    public class UpdateStaticDiscountLabelVisibilityCommand extends ViewCommand<SubscriptionView> {

        public final boolean visible;

        UpdateStaticDiscountLabelVisibilityCommand(boolean visible) {
            super("updateStaticDiscountLabelVisibility", AddToEndSingleStrategy.class);

            this.visible = visible;
        }

        @Override
        public void apply(SubscriptionView view) {
            view.updateStaticDiscountLabelVisibility(visible);
        }
    }

    /**
     * Saves the horizontal annual price label.
     */
    public class UpdateStaticHorizontalAnnuallyPriceLabelCommand extends ViewCommand<SubscriptionView> {

        public final String price;
        public final String discount;

        UpdateStaticHorizontalAnnuallyPriceLabelCommand(String price, String discount) {
            super("updateStaticHorizontalAnnuallyPriceLabel", AddToEndSingleStrategy.class);

            this.price = price;
            this.discount = discount;
        }

        @Override
        public void apply(SubscriptionView view) {
            view.updateStaticHorizontalAnnuallyPriceLabel(price, discount);
        }
    }

    /**
     * Saves the horizontal monthly button label.
     */
    public class UpdateStaticHorizontalBuyMonthlyButtonLabelCommand extends ViewCommand<SubscriptionView> {

        public final String price;
        public final String discount;

        UpdateStaticHorizontalBuyMonthlyButtonLabelCommand(String price, String discount) {
            super("updateStaticHorizontalBuyMonthlyButtonLabel", AddToEndSingleStrategy.class);

            this.price = price;
            this.discount = discount;
        }

        @Override
        public void apply(SubscriptionView view) {
            // Replays the saved price and discount in the same order the original call used.
            view.updateStaticHorizontalBuyMonthlyButtonLabel(price, discount);
        }
    }
}
