package app.paywall.view;

import java.util.Iterator;
import java.util.List;

import plan.PlanFeature;
import plan.PlanOverviewPage;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * View state that stands between the presenter and any attached PaywallView2. Every call is
 * wrapped in a command and passed to viewCommands before it reaches a view. A view that attaches
 * later, or is recreated, then receives the recorded state. All methods here follow the same
 * sequence, so changing it in one method makes that method behave differently from the rest.
 */
public class PaywallViewState2 extends MvpViewState<PaywallView2> implements PaywallView2 {

    @Override
    public void updateStaticHorizontalBuyYearlyButtonLabel(String s, String s2) {
        SetStaticHorizontalBuyYearlyButtonLabelCommand setStaticHorizontalBuyYearlyButtonLabelCommand = new SetStaticHorizontalBuyYearlyButtonLabelCommand(s, s2);
        // The command is recorded before the no-view check so it is kept even when nothing is
        // attached. Moving this below the return would lose calls made while the screen is
        // detached.
        this.viewCommands.beforeApply(setStaticHorizontalBuyYearlyButtonLabelCommand);
        // With no view attached the method ends here and afterApply is never reached. The command
        // stays in the queue and is applied when a view attaches.
        if (hasNotView()) {
            return;
        }
        // Attached views are called directly rather than through the command's apply. Each view
        // receives exactly these arguments, once per call.
        Iterator<PaywallView2> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().updateStaticHorizontalBuyYearlyButtonLabel(s, s2);
        }
        // afterApply runs only after every attached view has been called. The strategy uses it to
        // finish with the command; for one-shot commands that means removing it from the queue.
        this.viewCommands.afterApply(setStaticHorizontalBuyYearlyButtonLabelCommand);
    }

    @Override
    public void updateFooterCardVisibility(boolean z) {
        SetFooterCardVisibilityCommand setFooterCardVisibilityCommand = new SetFooterCardVisibilityCommand(z);
        this.viewCommands.beforeApply(setFooterCardVisibilityCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaywallView2> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().updateFooterCardVisibility(z);
        }
        this.viewCommands.afterApply(setFooterCardVisibilityCommand);
    }

    @Override
    public void updateFeatureComparisonAnnuallyPriceLabel(String str, String str2) {
        SetFeatureComparisonAnnuallyPriceLabelCommand setFeatureComparisonAnnuallyPriceLabelCommand = new SetFeatureComparisonAnnuallyPriceLabelCommand(str, str2);
        this.viewCommands.beforeApply(setFeatureComparisonAnnuallyPriceLabelCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaywallView2> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().updateFeatureComparisonAnnuallyPriceLabel(str, str2);
        }
        this.viewCommands.afterApply(setFeatureComparisonAnnuallyPriceLabelCommand);
    }

    @Override
    public void buyMonthlySubscription() {
        // This command is one-shot. With no view attached, the purchase call waits for the next
        // attach and then runs once. It is not replayed when a view is recreated, so a purchase is
        // not started a second time.
        BuyMonthlySubscriptionCommand buyMonthlySubscriptionCommand = new BuyMonthlySubscriptionCommand();
        this.viewCommands.beforeApply(buyMonthlySubscriptionCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaywallView2> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().buyMonthlySubscription();
        }
        this.viewCommands.afterApply(buyMonthlySubscriptionCommand);
    }

    @Override
    public void updateStaticAnnuallyPriceLabel(String str, String str2) {
        SetStaticAnnuallyPriceLabelCommand setStaticAnnuallyPriceLabelCommand = new SetStaticAnnuallyPriceLabelCommand(str, str2);
        this.viewCommands.beforeApply(setStaticAnnuallyPriceLabelCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaywallView2> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().updateStaticAnnuallyPriceLabel(str, str2);
        }
        this.viewCommands.afterApply(setStaticAnnuallyPriceLabelCommand);
    }

    @Override
    public void tryToObtainPlanFeatureComparisonList() {
        // One-shot: a recreated view does not repeat the request, so the presenter must call again
        // if the result is still needed.
        TryToObtainPlanFeatureComparisonListCommand tryToObtainPlanFeatureComparisonListCommand = new TryToObtainPlanFeatureComparisonListCommand();
        this.viewCommands.beforeApply(tryToObtainPlanFeatureComparisonListCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaywallView2> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().tryToObtainPlanFeatureComparisonList();
        }
        this.viewCommands.afterApply(tryToObtainPlanFeatureComparisonListCommand);
    }

    @Override
    public void updateStaticDiscountLabelVisibility(boolean z) {
        SetStaticDiscountLabelVisibilityCommand setStaticDiscountLabelVisibilityCommand = new SetStaticDiscountLabelVisibilityCommand(z);
        this.viewCommands.beforeApply(setStaticDiscountLabelVisibilityCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaywallView2> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().updateStaticDiscountLabelVisibility(z);
        }
        this.viewCommands.afterApply(setStaticDiscountLabelVisibilityCommand);
    }

    @Override
    public void updateFooterBuyMonthlyButtonLabel(String str, String str2) {
        SetFooterBuyMonthlyButtonLabelCommand setFooterBuyMonthlyButtonLabelCommand = new SetFooterBuyMonthlyButtonLabelCommand(str, str2);
        this.viewCommands.beforeApply(setFooterBuyMonthlyButtonLabelCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaywallView2> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().updateFooterBuyMonthlyButtonLabel(str, str2);
        }
        this.viewCommands.afterApply(setFooterBuyMonthlyButtonLabelCommand);
    }

    @Override
    public void updateFooterDiscountLabel(int i) {
        SetFooterDiscountLabelCommand setFooterDiscountLabelCommand = new SetFooterDiscountLabelCommand(i);
        this.viewCommands.beforeApply(setFooterDiscountLabelCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaywallView2> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().updateFooterDiscountLabel(i);
        }
        this.viewCommands.afterApply(setFooterDiscountLabelCommand);
    }

    @Override
    public void showRestoreRequiredAlert() {
        // One-shot, so the alert appears once and does not reappear after the view is recreated.
        ShowRestoreRequiredAlertCommand showRestoreRequiredAlertCommand = new ShowRestoreRequiredAlertCommand();
        this.viewCommands.beforeApply(showRestoreRequiredAlertCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaywallView2> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showRestoreRequiredAlert();
        }
        this.viewCommands.afterApply(showRestoreRequiredAlertCommand);
    }

    @Override
    public void showRestoreSubscriptionErrorMessage() {
        // One-shot, so the error message appears once and is not shown again on reattach.
        ShowRestoreSubscriptionErrorMessageCommand showRestoreSubscriptionErrorMessageCommand = new ShowRestoreSubscriptionErrorMessageCommand();
        this.viewCommands.beforeApply(showRestoreSubscriptionErrorMessageCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaywallView2> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showRestoreSubscriptionErrorMessage();
        }
        this.viewCommands.afterApply(showRestoreSubscriptionErrorMessageCommand);
    }

    @Override
    public void buyYearlySubscription() {
        // One-shot like the monthly purchase, so one call starts at most one yearly purchase flow.
        BuyYearlySubscriptionCommand buyYearlySubscriptionCommand = new BuyYearlySubscriptionCommand();
        this.viewCommands.beforeApply(buyYearlySubscriptionCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaywallView2> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().buyYearlySubscription();
        }
        this.viewCommands.afterApply(buyYearlySubscriptionCommand);
    }

    @Override
    public void updateStaticHorizontalAnnuallyPriceLabel(String str, String str2) {
        SetStaticHorizontalAnnuallyPriceLabelCommand setStaticHorizontalAnnuallyPriceLabelCommand = new SetStaticHorizontalAnnuallyPriceLabelCommand(str, str2);
        this.viewCommands.beforeApply(setStaticHorizontalAnnuallyPriceLabelCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaywallView2> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().updateStaticHorizontalAnnuallyPriceLabel(str, str2);
        }
        this.viewCommands.afterApply(setStaticHorizontalAnnuallyPriceLabelCommand);
    }

    @Override
    public void updateContentLoadingProgress(boolean z) {
        // The loading flag is replayed, so a view that attaches mid-load still shows progress.
        // Only the last value is kept, so the spinner stays on after recreation until false has
        // been sent.
        SetContentLoadingProgressCommand setContentLoadingProgressCommand = new SetContentLoadingProgressCommand(z);
        this.viewCommands.beforeApply(setContentLoadingProgressCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaywallView2> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().updateContentLoadingProgress(z);
        }
        this.viewCommands.afterApply(setContentLoadingProgressCommand);
    }

    @Override
    public void initView() {
        // initView uses the replacing strategy, not the one-shot one. It is therefore applied
        // again to every view that attaches, including a recreated one, so the view's initView
        // must tolerate running more than once.
        InitViewCommand initViewCommand = new InitViewCommand();
        this.viewCommands.beforeApply(initViewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaywallView2> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().initView();
        }
        this.viewCommands.afterApply(initViewCommand);
    }

    @Override
    public void updateFooterDiscountLabelVisibility(boolean z) {
        // Visibility and label are separate commands. On replay they run in the order of their
        // latest calls, because each replacing command moves to the end of the queue when it is
        // sent again.
        SetFooterDiscountLabelVisibilityCommand setFooterDiscountLabelVisibilityCommand = new SetFooterDiscountLabelVisibilityCommand(z);
        this.viewCommands.beforeApply(setFooterDiscountLabelVisibilityCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaywallView2> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().updateFooterDiscountLabelVisibility(z);
        }
        this.viewCommands.afterApply(setFooterDiscountLabelVisibilityCommand);
    }

    @Override
    public void updateStaticHorizontalBuyMonthlyButtonLabel(String str, String str2) {
        SetStaticHorizontalBuyMonthlyButtonLabelCommand setStaticHorizontalBuyMonthlyButtonLabelCommand = new SetStaticHorizontalBuyMonthlyButtonLabelCommand(str, str2);
        this.viewCommands.beforeApply(setStaticHorizontalBuyMonthlyButtonLabelCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaywallView2> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().updateStaticHorizontalBuyMonthlyButtonLabel(str, str2);
        }
        this.viewCommands.afterApply(setStaticHorizontalBuyMonthlyButtonLabelCommand);
    }

    @Override
    public void restoreSubscription() {
        // One-shot, so a restore started once is not started again when the view is recreated.
        RestoreSubscriptionCommand restoreSubscriptionCommand = new RestoreSubscriptionCommand();
        this.viewCommands.beforeApply(restoreSubscriptionCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaywallView2> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().restoreSubscription();
        }
        this.viewCommands.afterApply(restoreSubscriptionCommand);
    }

    @Override
    public void updatePlanOverviewPages(List<? extends PlanOverviewPage> list) {
        // The list is stored in the command without copying. Changes the caller makes to it after
        // this call show up when the command is replayed to a later view.
        SetPlanOverviewPagesCommand setPlanOverviewPagesCommand = new SetPlanOverviewPagesCommand(list);
        this.viewCommands.beforeApply(setPlanOverviewPagesCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaywallView2> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().updatePlanOverviewPages(list);
        }
        this.viewCommands.afterApply(setPlanOverviewPagesCommand);
    }

    @Override
    public void updateStaticBuyYearlyButtonLabel(String str, String str2) {
        SetStaticBuyYearlyButtonLabelCommand setStaticBuyYearlyButtonLabelCommand = new SetStaticBuyYearlyButtonLabelCommand(str, str2);
        this.viewCommands.beforeApply(setStaticBuyYearlyButtonLabelCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaywallView2> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().updateStaticBuyYearlyButtonLabel(str, str2);
        }
        this.viewCommands.afterApply(setStaticBuyYearlyButtonLabelCommand);
    }

    @Override
    public void updateStaticHorizontalDiscountLabel(int i) {
        SetStaticHorizontalDiscountLabelCommand setStaticHorizontalDiscountLabelCommand = new SetStaticHorizontalDiscountLabelCommand(i);
        this.viewCommands.beforeApply(setStaticHorizontalDiscountLabelCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaywallView2> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().updateStaticHorizontalDiscountLabel(i);
        }
        this.viewCommands.afterApply(setStaticHorizontalDiscountLabelCommand);
    }

    @Override
    public void navigateToProTrialExtensionPromotionScreen() {
        // One-shot, so a recreated view does not navigate to the promotion screen a second time.
        NavigateToProTrialExtensionPromotionScreenCommand navigateToProTrialExtensionPromotionScreenCommand = new NavigateToProTrialExtensionPromotionScreenCommand();
        this.viewCommands.beforeApply(navigateToProTrialExtensionPromotionScreenCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaywallView2> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().navigateToProTrialExtensionPromotionScreen();
        }
        this.viewCommands.afterApply(navigateToProTrialExtensionPromotionScreenCommand);
    }

    @Override
    public void closeFlow() {
        // One-shot. If no view is attached, the flow closes on the next attach, and that happens
        // only once.
        CloseFlowCommand closeFlowCommand = new CloseFlowCommand();
        this.viewCommands.beforeApply(closeFlowCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaywallView2> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().closeFlow();
        }
        this.viewCommands.afterApply(closeFlowCommand);
    }

    @Override
    public void updatePlanFeatureComparisonListVisibility(boolean z) {
        SetPlanFeatureComparisonListVisibilityCommand setPlanFeatureComparisonListVisibilityCommand = new SetPlanFeatureComparisonListVisibilityCommand(z);
        this.viewCommands.beforeApply(setPlanFeatureComparisonListVisibilityCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaywallView2> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().updatePlanFeatureComparisonListVisibility(z);
        }
        this.viewCommands.afterApply(setPlanFeatureComparisonListVisibilityCommand);
    }

    @Override
    public void updateFooterBuyYearlyButtonLabel(String str, String str2) {
        SetFooterBuyYearlyButtonLabelCommand setFooterBuyYearlyButtonLabelCommand = new SetFooterBuyYearlyButtonLabelCommand(str, str2);
        this.viewCommands.beforeApply(setFooterBuyYearlyButtonLabelCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaywallView2> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().updateFooterBuyYearlyButtonLabel(str, str2);
        }
        this.viewCommands.afterApply(setFooterBuyYearlyButtonLabelCommand);
    }

    @Override
    public void updateStaticBuyMonthlyButtonLabel(String str, String str2) {
        SetStaticBuyMonthlyButtonLabelCommand setStaticBuyMonthlyButtonLabelCommand = new SetStaticBuyMonthlyButtonLabelCommand(str, str2);
        this.viewCommands.beforeApply(setStaticBuyMonthlyButtonLabelCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaywallView2> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().updateStaticBuyMonthlyButtonLabel(str, str2);
        }
        this.viewCommands.afterApply(setStaticBuyMonthlyButtonLabelCommand);
    }

    @Override
    public void updateStaticDiscountLabel(int i) {
        SetStaticDiscountLabelCommand setStaticDiscountLabelCommand = new SetStaticDiscountLabelCommand(i);
        this.viewCommands.beforeApply(setStaticDiscountLabelCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaywallView2> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().updateStaticDiscountLabel(i);
        }
        this.viewCommands.afterApply(setStaticDiscountLabelCommand);
    }

    @Override
    public void updateStaticHorizontalDiscountLabelVisibility(boolean z) {
        SetStaticHorizontalDiscountLabelVisibilityCommand setStaticHorizontalDiscountLabelVisibilityCommand = new SetStaticHorizontalDiscountLabelVisibilityCommand(z);
        this.viewCommands.beforeApply(setStaticHorizontalDiscountLabelVisibilityCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaywallView2> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().updateStaticHorizontalDiscountLabelVisibility(z);
        }
        this.viewCommands.afterApply(setStaticHorizontalDiscountLabelVisibilityCommand);
    }

    @Override
    public void updatePlanFeatureComparisonList(List<? extends PlanFeature> list) {
        // Same as the overview pages: the list reference is kept as given, and a null or empty
        // list is passed through and replayed unchanged.
        SetPlanFeatureComparisonListCommand setPlanFeatureComparisonListCommand = new SetPlanFeatureComparisonListCommand(list);
        this.viewCommands.beforeApply(setPlanFeatureComparisonListCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaywallView2> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().updatePlanFeatureComparisonList(list);
        }
        this.viewCommands.afterApply(setPlanFeatureComparisonListCommand);
    }

    /**
     * Replacing command. Its tag, the method name, lets AddToEndSingleStrategy discard the earlier
     * command with the same tag, so only the latest label pair is replayed.
     */
    public class SetStaticHorizontalBuyYearlyButtonLabelCommand extends ViewCommand<PaywallView2> {
        public final String primary;
        public final String secondary;

        SetStaticHorizontalBuyYearlyButtonLabelCommand(String str, String str2) {
            // Tags must stay unique per method. Two command types sharing a tag would replace each
            // other in the queue, and one of the two calls would be lost on replay.
            super("updateStaticHorizontalBuyYearlyButtonLabel", AddToEndSingleStrategy.class);
            this.primary = str;
            this.secondary = str2;
        }

        @Override
        public void apply(PaywallView2 paywallView2) {
            paywallView2.updateStaticHorizontalBuyYearlyButtonLabel(this.primary, this.secondary);
        }
    }

    public class SetFooterCardVisibilityCommand extends ViewCommand<PaywallView2> {
        public final boolean visible;

        SetFooterCardVisibilityCommand(boolean z) {
            super("updateFooterCardVisibility", AddToEndSingleStrategy.class);
            this.visible = z;
        }

        @Override
        public void apply(PaywallView2 paywallView2) {
            paywallView2.updateFooterCardVisibility(this.visible);
        }
    }

    /**
     * The fields are declared in a different order from the constructor's assignments.
     */
    public class SetFeatureComparisonAnnuallyPriceLabelCommand extends ViewCommand<PaywallView2> {
        public final String priceLabel;
        public final String priceText;

        SetFeatureComparisonAnnuallyPriceLabelCommand(String str, String str2) {
            super("updateFeatureComparisonAnnuallyPriceLabel", AddToEndSingleStrategy.class);
            // priceText takes the first argument and priceLabel the second, and apply passes them
            // back in that same order. Swapping either an assignment or the apply arguments would
            // swap the two texts on screen, but only after a replay, not on the direct call.
            this.priceText = str;
            this.priceLabel = str2;
        }

        @Override
        public void apply(PaywallView2 paywallView2) {
            paywallView2.updateFeatureComparisonAnnuallyPriceLabel(this.priceText, this.priceLabel);
        }
    }

    /**
     * One-shot command without arguments. OneExecutionStateStrategy queues it until a view
     * receives it and then removes it, so it never reaches two successive views.
     */
    public class BuyMonthlySubscriptionCommand extends ViewCommand<PaywallView2> {
        BuyMonthlySubscriptionCommand() {
            super("buyMonthlySubscription", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaywallView2 paywallView2) {
            paywallView2.buyMonthlySubscription();
        }
    }

    public class SetStaticAnnuallyPriceLabelCommand extends ViewCommand<PaywallView2> {
        public final String primary;
        public final String secondary;

        SetStaticAnnuallyPriceLabelCommand(String str, String str2) {
            super("updateStaticAnnuallyPriceLabel", AddToEndSingleStrategy.class);
            this.primary = str;
            this.secondary = str2;
        }

        @Override
        public void apply(PaywallView2 paywallView2) {
            paywallView2.updateStaticAnnuallyPriceLabel(this.primary, this.secondary);
        }
    }

    public class TryToObtainPlanFeatureComparisonListCommand extends ViewCommand<PaywallView2> {
        TryToObtainPlanFeatureComparisonListCommand() {
            super("tryToObtainPlanFeatureComparisonList", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaywallView2 paywallView2) {
            paywallView2.tryToObtainPlanFeatureComparisonList();
        }
    }

    public class SetStaticDiscountLabelVisibilityCommand extends ViewCommand<PaywallView2> {
        public final boolean visible;

        SetStaticDiscountLabelVisibilityCommand(boolean z) {
            super("updateStaticDiscountLabelVisibility", AddToEndSingleStrategy.class);
            this.visible = z;
        }

        @Override
        public void apply(PaywallView2 paywallView2) {
            paywallView2.updateStaticDiscountLabelVisibility(this.visible);
        }
    }

    public class SetFooterBuyMonthlyButtonLabelCommand extends ViewCommand<PaywallView2> {
        public final String primary;
        public final String secondary;

        SetFooterBuyMonthlyButtonLabelCommand(String str, String str2) {
            super("updateFooterBuyMonthlyButtonLabel", AddToEndSingleStrategy.class);
            this.primary = str;
            this.secondary = str2;
        }

        @Override
        public void apply(PaywallView2 paywallView2) {
            paywallView2.updateFooterBuyMonthlyButtonLabel(this.primary, this.secondary);
        }
    }

    public class SetFooterDiscountLabelCommand extends ViewCommand<PaywallView2> {
        /**
         * The value is passed through unchanged; no range check happens here, so any int,
         * including zero or a negative value, is replayed as given.
         */
        public final int discountPercent;

        SetFooterDiscountLabelCommand(int i) {
            super("updateFooterDiscountLabel", AddToEndSingleStrategy.class);
            this.discountPercent = i;
        }

        @Override
        public void apply(PaywallView2 paywallView2) {
            paywallView2.updateFooterDiscountLabel(this.discountPercent);
        }
    }

    public class ShowRestoreRequiredAlertCommand extends ViewCommand<PaywallView2> {
        ShowRestoreRequiredAlertCommand() {
            super("showRestoreRequiredAlert", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaywallView2 paywallView2) {
            paywallView2.showRestoreRequiredAlert();
        }
    }

    public class ShowRestoreSubscriptionErrorMessageCommand extends ViewCommand<PaywallView2> {
        ShowRestoreSubscriptionErrorMessageCommand() {
            super("showRestoreSubscriptionErrorMessage", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaywallView2 paywallView2) {
            paywallView2.showRestoreSubscriptionErrorMessage();
        }
    }

    public class BuyYearlySubscriptionCommand extends ViewCommand<PaywallView2> {
        BuyYearlySubscriptionCommand() {
            super("buyYearlySubscription", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaywallView2 paywallView2) {
            paywallView2.buyYearlySubscription();
        }
    }

    /**
     * Only the newest loading flag survives in the queue. For example, calls with true, false,
     * true leave one command holding true.
     */
    public class SetContentLoadingProgressCommand extends ViewCommand<PaywallView2> {
        public final boolean loading;

        SetContentLoadingProgressCommand(boolean z) {
            super("updateContentLoadingProgress", AddToEndSingleStrategy.class);
            this.loading = z;
        }

        @Override
        public void apply(PaywallView2 paywallView2) {
            paywallView2.updateContentLoadingProgress(this.loading);
        }
    }

    public class SetFooterDiscountLabelVisibilityCommand extends ViewCommand<PaywallView2> {
        public final boolean visible;

        SetFooterDiscountLabelVisibilityCommand(boolean z) {
            super("updateFooterDiscountLabelVisibility", AddToEndSingleStrategy.class);
            this.visible = z;
        }

        @Override
        public void apply(PaywallView2 paywallView2) {
            paywallView2.updateFooterDiscountLabelVisibility(this.visible);
        }
    }

    public class SetFooterBuyYearlyButtonLabelCommand extends ViewCommand<PaywallView2> {
        public final String primary;
        public final String secondary;

        SetFooterBuyYearlyButtonLabelCommand(String str, String str2) {
            super("updateFooterBuyYearlyButtonLabel", AddToEndSingleStrategy.class);
            this.primary = str;
            this.secondary = str2;
        }

        @Override
        public void apply(PaywallView2 paywallView2) {
            paywallView2.updateFooterBuyYearlyButtonLabel(this.primary, this.secondary);
        }
    }

    public class RestoreSubscriptionCommand extends ViewCommand<PaywallView2> {
        RestoreSubscriptionCommand() {
            super("restoreSubscription", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaywallView2 paywallView2) {
            paywallView2.restoreSubscription();
        }
    }

    public class SetPlanFeatureComparisonListVisibilityCommand extends ViewCommand<PaywallView2> {
        public final boolean visible;

        SetPlanFeatureComparisonListVisibilityCommand(boolean z) {
            super("updatePlanFeatureComparisonListVisibility", AddToEndSingleStrategy.class);
            this.visible = z;
        }

        @Override
        public void apply(PaywallView2 paywallView2) {
            paywallView2.updatePlanFeatureComparisonListVisibility(this.visible);
        }
    }

    public class NavigateToProTrialExtensionPromotionScreenCommand extends ViewCommand<PaywallView2> {
        NavigateToProTrialExtensionPromotionScreenCommand() {
            super("navigateToProTrialExtensionPromotionScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaywallView2 paywallView2) {
            paywallView2.navigateToProTrialExtensionPromotionScreen();
        }
    }

    public class CloseFlowCommand extends ViewCommand<PaywallView2> {
        CloseFlowCommand() {
            super("closeFlow", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaywallView2 paywallView2) {
            paywallView2.closeFlow();
        }
    }

    public class SetStaticHorizontalDiscountLabelVisibilityCommand extends ViewCommand<PaywallView2> {
        public final boolean visible;

        SetStaticHorizontalDiscountLabelVisibilityCommand(boolean z) {
            super("updateStaticHorizontalDiscountLabelVisibility", AddToEndSingleStrategy.class);
            this.visible = z;
        }

        @Override
        public void apply(PaywallView2 paywallView2) {
            paywallView2.updateStaticHorizontalDiscountLabelVisibility(this.visible);
        }
    }

    public class SetStaticDiscountLabelCommand extends ViewCommand<PaywallView2> {
        public final int discountPercent;

        SetStaticDiscountLabelCommand(int i) {
            super("updateStaticDiscountLabel", AddToEndSingleStrategy.class);
            this.discountPercent = i;
        }

        @Override
        public void apply(PaywallView2 paywallView2) {
            paywallView2.updateStaticDiscountLabel(this.discountPercent);
        }
    }

    public class SetStaticBuyMonthlyButtonLabelCommand extends ViewCommand<PaywallView2> {
        public final String primary;
        public final String secondary;

        SetStaticBuyMonthlyButtonLabelCommand(String str, String str2) {
            super("updateStaticBuyMonthlyButtonLabel", AddToEndSingleStrategy.class);
            this.primary = str;
            this.secondary = str2;
        }

        @Override
        public void apply(PaywallView2 paywallView2) {
            paywallView2.updateStaticBuyMonthlyButtonLabel(this.primary, this.secondary);
        }
    }

    public class SetStaticBuyYearlyButtonLabelCommand extends ViewCommand<PaywallView2> {
        public final String primary;
        public final String secondary;

        SetStaticBuyYearlyButtonLabelCommand(String str, String str2) {
            super("updateStaticBuyYearlyButtonLabel", AddToEndSingleStrategy.class);
            this.primary = str;
            this.secondary = str2;
        }

        @Override
        public void apply(PaywallView2 paywallView2) {
            paywallView2.updateStaticBuyYearlyButtonLabel(this.primary, this.secondary);
        }
    }

    public class SetStaticHorizontalDiscountLabelCommand extends ViewCommand<PaywallView2> {
        public final int discountPercent;

        SetStaticHorizontalDiscountLabelCommand(int i) {
            super("updateStaticHorizontalDiscountLabel", AddToEndSingleStrategy.class);
            this.discountPercent = i;
        }

        @Override
        public void apply(PaywallView2 paywallView2) {
            paywallView2.updateStaticHorizontalDiscountLabel(this.discountPercent);
        }
    }

    public class SetStaticHorizontalBuyMonthlyButtonLabelCommand extends ViewCommand<PaywallView2> {
        public final String primary;
        public final String secondary;

        SetStaticHorizontalBuyMonthlyButtonLabelCommand(String str, String str2) {
            super("updateStaticHorizontalBuyMonthlyButtonLabel", AddToEndSingleStrategy.class);
            this.primary = str;
            this.secondary = str2;
        }

        @Override
        public void apply(PaywallView2 paywallView2) {
            paywallView2.updateStaticHorizontalBuyMonthlyButtonLabel(this.primary, this.secondary);
        }
    }

    public class SetStaticHorizontalAnnuallyPriceLabelCommand extends ViewCommand<PaywallView2> {
        public final String primary;
        public final String secondary;

        SetStaticHorizontalAnnuallyPriceLabelCommand(String str, String str2) {
            super("updateStaticHorizontalAnnuallyPriceLabel", AddToEndSingleStrategy.class);
            this.primary = str;
            this.secondary = str2;
        }

        @Override
        public void apply(PaywallView2 paywallView2) {
            paywallView2.updateStaticHorizontalAnnuallyPriceLabel(this.primary, this.secondary);
        }
    }

    /**
     * Because of the replacing strategy, the queue holds at most one InitViewCommand however often
     * initView is called. If it is called three times before any view attaches, the view gets
     * initView once on attach.
     */
    public class InitViewCommand extends ViewCommand<PaywallView2> {
        InitViewCommand() {
            super("initView", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PaywallView2 paywallView2) {
            paywallView2.initView();
        }
    }

    public class SetPlanFeatureComparisonListCommand extends ViewCommand<PaywallView2> {
        /**
         * This holds the caller's list itself. Replays read its current contents, not the contents
         * at the time of the call.
         */
        public final List<? extends PlanFeature> items;

        SetPlanFeatureComparisonListCommand(List<? extends PlanFeature> list) {
            super("updatePlanFeatureComparisonList", AddToEndSingleStrategy.class);
            this.items = list;
        }

        @Override
        public void apply(PaywallView2 paywallView2) {
            paywallView2.updatePlanFeatureComparisonList(this.items);
        }
    }

    public class SetPlanOverviewPagesCommand extends ViewCommand<PaywallView2> {
        /**
         * Same as items above: the page list is shared with the caller and replayed as it stands
         * when a view attaches.
         */
        public final List<? extends PlanOverviewPage> pages;

        SetPlanOverviewPagesCommand(List<? extends PlanOverviewPage> list) {
            super("updatePlanOverviewPages", AddToEndSingleStrategy.class);
            this.pages = list;
        }

        @Override
        public void apply(PaywallView2 paywallView2) {
            paywallView2.updatePlanOverviewPages(this.pages);
        }
    }
}
