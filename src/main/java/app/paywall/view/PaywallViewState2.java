/*
 * Records each call made on the paywall view as a command object and forwards it to every attached
 * view, so that a view attaching later, or one rebuilt after recreation, can be brought to the
 * current screen state. Each interface method builds its command and hands it to the inherited
 * viewCommands queue through beforeApply. It returns early when no view is attached; otherwise it
 * calls the same method on every view in views and then calls afterApply. Commands built with
 * AddToEndSingleStrategy keep only their newest instance in the queue, so they describe lasting
 * state such as labels, visibility flags and lists. Commands built with OneExecutionStateStrategy
 * describe one-shot actions such as purchases, alerts, navigation and closing, and leave the queue
 * once afterApply has run for them.
 */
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
 * Presenters talk to this object as if it were the view, while the real views live in the
 * inherited views collection. The inherited viewCommands queue is the only state the methods
 * share, and Moxy replays that queue onto a view when it attaches.
 */
public class PaywallViewState2 extends MvpViewState<PaywallView2> implements PaywallView2 {

    @Override
    public void updateStaticHorizontalBuyYearlyButtonLabel(String price, String discount) {
        // The command keeps price and discount as its primary and secondary fields, so the same
        // pair can be applied again to a view that attaches later.
        SetStaticHorizontalBuyYearlyButtonLabelCommand setStaticHorizontalBuyYearlyButtonLabelCommand = new SetStaticHorizontalBuyYearlyButtonLabelCommand(price, discount);
        // beforeApply comes before the no-view check so the queue is updated even when nothing is
        // attached. Under AddToEndSingleStrategy, an earlier command of this type is dropped and
        // the new one goes to the end, so only the newest label pair is kept.
        this.viewCommands.beforeApply(setStaticHorizontalBuyYearlyButtonLabelCommand);
        // With no attached view the method ends here and afterApply is skipped. The queued command
        // is then the only record of the call, and it is applied when a view attaches.
        if (hasNotView()) {
            return;
        }
        // Every attached view receives the same arguments in the iteration order of views. The
        // check above means this loop runs only with at least one view.
        Iterator<PaywallView2> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().updateStaticHorizontalBuyYearlyButtonLabel(price, discount);
        }
        // afterApply runs only after all views were updated. For this strategy it leaves the
        // command queued, which is what lets a recreated view get the label back.
        this.viewCommands.afterApply(setStaticHorizontalBuyYearlyButtonLabelCommand);
    }

    /**
     * Footer card visibility is lasting state: the latest true or false replaces the earlier
     * command. A view attaching after a show and then a hide sees only the hide.
     */
    @Override
    public void updateFooterCardVisibility(boolean visible) {
        SetFooterCardVisibilityCommand setFooterCardVisibilityCommand = new SetFooterCardVisibilityCommand(visible);
        this.viewCommands.beforeApply(setFooterCardVisibilityCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaywallView2> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().updateFooterCardVisibility(visible);
        }
        this.viewCommands.afterApply(setFooterCardVisibilityCommand);
    }

    @Override
    public void updateFeatureComparisonAnnuallyPriceLabel(String price, String discount) {
        // The price and discount arguments land in the command's priceText and priceLabel fields
        // respectively, because that command's constructor takes priceText first.
        SetFeatureComparisonAnnuallyPriceLabelCommand setFeatureComparisonAnnuallyPriceLabelCommand = new SetFeatureComparisonAnnuallyPriceLabelCommand(price, discount);
        this.viewCommands.beforeApply(setFeatureComparisonAnnuallyPriceLabelCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaywallView2> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().updateFeatureComparisonAnnuallyPriceLabel(price, discount);
        }
        this.viewCommands.afterApply(setFeatureComparisonAnnuallyPriceLabelCommand);
    }

    /**
     * Purchase trigger under OneExecutionStateStrategy. Once it reaches the attached views,
     * afterApply removes it, so a later attach does not start the purchase again. With no view
     * attached, the early return skips afterApply and the command waits in the queue for the next
     * attach.
     */
    @Override
    public void buyMonthlySubscription() {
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
    public void updateStaticAnnuallyPriceLabel(String price, String discount) {
        // Same queue behaviour as the other label updates: one command of this type stays queued,
        // holding the newest price and discount.
        SetStaticAnnuallyPriceLabelCommand setStaticAnnuallyPriceLabelCommand = new SetStaticAnnuallyPriceLabelCommand(price, discount);
        this.viewCommands.beforeApply(setStaticAnnuallyPriceLabelCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaywallView2> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().updateStaticAnnuallyPriceLabel(price, discount);
        }
        this.viewCommands.afterApply(setStaticAnnuallyPriceLabelCommand);
    }

    @Override
    public void tryToObtainPlanFeatureComparisonList() {
        // A one-shot request. If it arrives with no view attached it stays queued and runs on the
        // next attach. A second call before then queues a second instance, because this strategy
        // adds without removing earlier ones.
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
    public void updateStaticDiscountLabelVisibility(boolean visible) {
        // Visibility flag for the static discount label; the newest value replaces the earlier
        // queued one.
        SetStaticDiscountLabelVisibilityCommand setStaticDiscountLabelVisibilityCommand = new SetStaticDiscountLabelVisibilityCommand(visible);
        this.viewCommands.beforeApply(setStaticDiscountLabelVisibilityCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaywallView2> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().updateStaticDiscountLabelVisibility(visible);
        }
        this.viewCommands.afterApply(setStaticDiscountLabelVisibilityCommand);
    }

    @Override
    public void updateFooterBuyMonthlyButtonLabel(String price, String discount) {
        // Footer monthly button label; the arguments are stored in order as primary and secondary
        // and replayed the same way.
        SetFooterBuyMonthlyButtonLabelCommand setFooterBuyMonthlyButtonLabelCommand = new SetFooterBuyMonthlyButtonLabelCommand(price, discount);
        this.viewCommands.beforeApply(setFooterBuyMonthlyButtonLabelCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaywallView2> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().updateFooterBuyMonthlyButtonLabel(price, discount);
        }
        this.viewCommands.afterApply(setFooterBuyMonthlyButtonLabelCommand);
    }

    @Override
    public void updateFooterDiscountLabel(int discount) {
        // The discount is passed through unchanged as an int and stored as discountPercent. No
        // range check happens here, so zero, negative or very large values are queued and
        // forwarded exactly as given.
        SetFooterDiscountLabelCommand setFooterDiscountLabelCommand = new SetFooterDiscountLabelCommand(discount);
        this.viewCommands.beforeApply(setFooterDiscountLabelCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaywallView2> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().updateFooterDiscountLabel(discount);
        }
        this.viewCommands.afterApply(setFooterDiscountLabelCommand);
    }

    @Override
    public void showRestoreRequiredAlert() {
        // Alert is one-shot: it is shown to the views attached now and then removed from the
        // queue. A view attaching afterwards does not see it again unless it was called while no
        // view was attached.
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
        // Error message is one-shot with the same queue rules as the restore alert. Each call
        // queues its own instance until afterApply removes it.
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
        // Yearly purchase trigger, handled like the monthly one: removed after it runs, kept for
        // the next attach only when no view was present.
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
    public void updateStaticHorizontalAnnuallyPriceLabel(String price, String discount) {
        // Horizontal annual price label; the newest price and discount pair replaces any earlier
        // queued pair.
        SetStaticHorizontalAnnuallyPriceLabelCommand setStaticHorizontalAnnuallyPriceLabelCommand = new SetStaticHorizontalAnnuallyPriceLabelCommand(price, discount);
        this.viewCommands.beforeApply(setStaticHorizontalAnnuallyPriceLabelCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaywallView2> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().updateStaticHorizontalAnnuallyPriceLabel(price, discount);
        }
        this.viewCommands.afterApply(setStaticHorizontalAnnuallyPriceLabelCommand);
    }

    @Override
    public void updateContentLoadingProgress(boolean visible) {
        // The flag is stored in the command's loading field. Only the newest command of this type
        // is kept, so a view attaching after progress was turned on and then off sees only the
        // final false.
        SetContentLoadingProgressCommand setContentLoadingProgressCommand = new SetContentLoadingProgressCommand(visible);
        this.viewCommands.beforeApply(setContentLoadingProgressCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaywallView2> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().updateContentLoadingProgress(visible);
        }
        this.viewCommands.afterApply(setContentLoadingProgressCommand);
    }

    @Override
    public void initView() {
        // InitViewCommand uses AddToEndSingleStrategy, not the one-shot strategy, so it stays
        // queued after running. initView is therefore called again on each view that attaches
        // later, at its position in the queue. A repeated call moves it to the end, after commands
        // queued before it.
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
    public void updateFooterDiscountLabelVisibility(boolean visible) {
        // Footer discount label visibility; kept as lasting state, newest value only.
        SetFooterDiscountLabelVisibilityCommand setFooterDiscountLabelVisibilityCommand = new SetFooterDiscountLabelVisibilityCommand(visible);
        this.viewCommands.beforeApply(setFooterDiscountLabelVisibilityCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaywallView2> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().updateFooterDiscountLabelVisibility(visible);
        }
        this.viewCommands.afterApply(setFooterDiscountLabelVisibilityCommand);
    }

    @Override
    public void updateStaticHorizontalBuyMonthlyButtonLabel(String price, String discount) {
        // Horizontal monthly button label; same replace-by-newest behaviour as the other label
        // commands.
        SetStaticHorizontalBuyMonthlyButtonLabelCommand setStaticHorizontalBuyMonthlyButtonLabelCommand = new SetStaticHorizontalBuyMonthlyButtonLabelCommand(price, discount);
        this.viewCommands.beforeApply(setStaticHorizontalBuyMonthlyButtonLabelCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaywallView2> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().updateStaticHorizontalBuyMonthlyButtonLabel(price, discount);
        }
        this.viewCommands.afterApply(setStaticHorizontalBuyMonthlyButtonLabelCommand);
    }

    @Override
    public void restoreSubscription() {
        // Restore is one-shot: removed after it reaches attached views, so reattaching does not
        // start a second restore.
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
        // The command stores the list reference itself. Replay hands a later view the same list
        // object, so changes made to that list after this call are visible at replay time. A null
        // list is stored and forwarded without any check here.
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
    public void updateStaticBuyYearlyButtonLabel(String price, String discount) {
        // Static yearly button label; the newest pair is kept for replay.
        SetStaticBuyYearlyButtonLabelCommand setStaticBuyYearlyButtonLabelCommand = new SetStaticBuyYearlyButtonLabelCommand(price, discount);
        this.viewCommands.beforeApply(setStaticBuyYearlyButtonLabelCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaywallView2> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().updateStaticBuyYearlyButtonLabel(price, discount);
        }
        this.viewCommands.afterApply(setStaticBuyYearlyButtonLabelCommand);
    }

    @Override
    public void updateStaticHorizontalDiscountLabel(int discount) {
        // Horizontal discount value, stored as discountPercent with no range check, and replayed
        // as given.
        SetStaticHorizontalDiscountLabelCommand setStaticHorizontalDiscountLabelCommand = new SetStaticHorizontalDiscountLabelCommand(discount);
        this.viewCommands.beforeApply(setStaticHorizontalDiscountLabelCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaywallView2> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().updateStaticHorizontalDiscountLabel(discount);
        }
        this.viewCommands.afterApply(setStaticHorizontalDiscountLabelCommand);
    }

    @Override
    public void navigateToProTrialExtensionPromotionScreen() {
        // Navigation is one-shot. Once performed on the attached views it is dropped, so a
        // recreated view does not navigate a second time.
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
        // Closing the flow is one-shot. It reaches the currently attached views and is then
        // dropped; if no view is attached it waits and runs on the next attach.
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
    public void updatePlanFeatureComparisonListVisibility(boolean visible) {
        // Visibility of the feature comparison list; the newest flag is kept for replay, separate
        // from the list contents command.
        SetPlanFeatureComparisonListVisibilityCommand setPlanFeatureComparisonListVisibilityCommand = new SetPlanFeatureComparisonListVisibilityCommand(visible);
        this.viewCommands.beforeApply(setPlanFeatureComparisonListVisibilityCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaywallView2> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().updatePlanFeatureComparisonListVisibility(visible);
        }
        this.viewCommands.afterApply(setPlanFeatureComparisonListVisibilityCommand);
    }

    @Override
    public void updateFooterBuyYearlyButtonLabel(String price, String discount) {
        // Footer yearly button label; same queue behaviour as the footer monthly label.
        SetFooterBuyYearlyButtonLabelCommand setFooterBuyYearlyButtonLabelCommand = new SetFooterBuyYearlyButtonLabelCommand(price, discount);
        this.viewCommands.beforeApply(setFooterBuyYearlyButtonLabelCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaywallView2> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().updateFooterBuyYearlyButtonLabel(price, discount);
        }
        this.viewCommands.afterApply(setFooterBuyYearlyButtonLabelCommand);
    }

    @Override
    public void updateStaticBuyMonthlyButtonLabel(String price, String discount) {
        // Static monthly button label; newest pair kept.
        SetStaticBuyMonthlyButtonLabelCommand setStaticBuyMonthlyButtonLabelCommand = new SetStaticBuyMonthlyButtonLabelCommand(price, discount);
        this.viewCommands.beforeApply(setStaticBuyMonthlyButtonLabelCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaywallView2> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().updateStaticBuyMonthlyButtonLabel(price, discount);
        }
        this.viewCommands.afterApply(setStaticBuyMonthlyButtonLabelCommand);
    }

    @Override
    public void updateStaticDiscountLabel(int discount) {
        // Static discount value, stored unchecked and replayed as given.
        SetStaticDiscountLabelCommand setStaticDiscountLabelCommand = new SetStaticDiscountLabelCommand(discount);
        this.viewCommands.beforeApply(setStaticDiscountLabelCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaywallView2> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().updateStaticDiscountLabel(discount);
        }
        this.viewCommands.afterApply(setStaticDiscountLabelCommand);
    }

    @Override
    public void updateStaticHorizontalDiscountLabelVisibility(boolean visible) {
        // Horizontal discount label visibility; newest flag kept.
        SetStaticHorizontalDiscountLabelVisibilityCommand setStaticHorizontalDiscountLabelVisibilityCommand = new SetStaticHorizontalDiscountLabelVisibilityCommand(visible);
        this.viewCommands.beforeApply(setStaticHorizontalDiscountLabelVisibilityCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<PaywallView2> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().updateStaticHorizontalDiscountLabelVisibility(visible);
        }
        this.viewCommands.afterApply(setStaticHorizontalDiscountLabelVisibilityCommand);
    }

    @Override
    public void updatePlanFeatureComparisonList(List<? extends PlanFeature> list) {
        // Like the overview pages, the feature list reference is stored as is. Replay gives a
        // later view the same list object, including any later changes to it.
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
     * Holds the arguments of updateStaticHorizontalBuyYearlyButtonLabel: primary is the price and
     * secondary the discount, in the order the view method takes them. The first constructor
     * argument to ViewCommand is a tag equal to the view method name.
     */
    public class SetStaticHorizontalBuyYearlyButtonLabelCommand extends ViewCommand<PaywallView2> {
        public final String primary;
        public final String secondary;

        SetStaticHorizontalBuyYearlyButtonLabelCommand(String primary, String secondary) {
            super("updateStaticHorizontalBuyYearlyButtonLabel", AddToEndSingleStrategy.class);
            this.primary = primary;
            this.secondary = secondary;
        }

        /**
         * The queue calls apply when it replays commands to a newly attached view; it repeats the
         * original call with the stored values.
         */
        @Override
        public void apply(PaywallView2 paywallView2) {
            paywallView2.updateStaticHorizontalBuyYearlyButtonLabel(this.primary, this.secondary);
        }
    }

    /**
     * Lasting footer card visibility; the single field is what replay needs to restore it.
     */
    public class SetFooterCardVisibilityCommand extends ViewCommand<PaywallView2> {
        public final boolean visible;

        SetFooterCardVisibilityCommand(boolean visible) {
            super("updateFooterCardVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(PaywallView2 paywallView2) {
            paywallView2.updateFooterCardVisibility(this.visible);
        }
    }

    /**
     * The fields are declared as priceLabel then priceText, but the constructor assigns priceText
     * from its first argument and priceLabel from its second. apply passes priceText first, so a
     * replay restores the original price, discount order.
     */
    public class SetFeatureComparisonAnnuallyPriceLabelCommand extends ViewCommand<PaywallView2> {
        public final String priceLabel;
        public final String priceText;

        SetFeatureComparisonAnnuallyPriceLabelCommand(String priceText, String priceLabel) {
            super("updateFeatureComparisonAnnuallyPriceLabel", AddToEndSingleStrategy.class);
            this.priceText = priceText;
            this.priceLabel = priceLabel;
        }

        @Override
        public void apply(PaywallView2 paywallView2) {
            paywallView2.updateFeatureComparisonAnnuallyPriceLabel(this.priceText, this.priceLabel);
        }
    }

    /**
     * Has no fields because the view method takes no arguments. Under OneExecutionStateStrategy it
     * leaves the queue after afterApply, so it reaches apply on replay only when the call arrived
     * with no view attached.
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

    /**
     * Carries the static annual price label pair: primary holds the price and secondary the
     * discount.
     */
    public class SetStaticAnnuallyPriceLabelCommand extends ViewCommand<PaywallView2> {
        public final String primary;
        public final String secondary;

        SetStaticAnnuallyPriceLabelCommand(String primary, String secondary) {
            super("updateStaticAnnuallyPriceLabel", AddToEndSingleStrategy.class);
            this.primary = primary;
            this.secondary = secondary;
        }

        @Override
        public void apply(PaywallView2 paywallView2) {
            paywallView2.updateStaticAnnuallyPriceLabel(this.primary, this.secondary);
        }
    }

    /**
     * One-shot request command without arguments; each queued instance is applied once, then
     * removed.
     */
    public class TryToObtainPlanFeatureComparisonListCommand extends ViewCommand<PaywallView2> {
        TryToObtainPlanFeatureComparisonListCommand() {
            super("tryToObtainPlanFeatureComparisonList", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaywallView2 paywallView2) {
            paywallView2.tryToObtainPlanFeatureComparisonList();
        }
    }

    /**
     * Carries the static discount label visibility flag for replay.
     */
    public class SetStaticDiscountLabelVisibilityCommand extends ViewCommand<PaywallView2> {
        public final boolean visible;

        SetStaticDiscountLabelVisibilityCommand(boolean visible) {
            super("updateStaticDiscountLabelVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(PaywallView2 paywallView2) {
            paywallView2.updateStaticDiscountLabelVisibility(this.visible);
        }
    }

    /**
     * Carries the footer monthly label pair: primary is the price and secondary the discount.
     */
    public class SetFooterBuyMonthlyButtonLabelCommand extends ViewCommand<PaywallView2> {
        public final String primary;
        public final String secondary;

        SetFooterBuyMonthlyButtonLabelCommand(String primary, String secondary) {
            super("updateFooterBuyMonthlyButtonLabel", AddToEndSingleStrategy.class);
            this.primary = primary;
            this.secondary = secondary;
        }

        @Override
        public void apply(PaywallView2 paywallView2) {
            paywallView2.updateFooterBuyMonthlyButtonLabel(this.primary, this.secondary);
        }
    }

    /**
     * Carries the footer discount as discountPercent, an int taken unchanged from
     * updateFooterDiscountLabel.
     */
    public class SetFooterDiscountLabelCommand extends ViewCommand<PaywallView2> {
        public final int discountPercent;

        SetFooterDiscountLabelCommand(int discountPercent) {
            super("updateFooterDiscountLabel", AddToEndSingleStrategy.class);
            this.discountPercent = discountPercent;
        }

        @Override
        public void apply(PaywallView2 paywallView2) {
            paywallView2.updateFooterDiscountLabel(this.discountPercent);
        }
    }

    /**
     * One-shot alert command with no fields; dropped from the queue once applied through the state
     * method.
     */
    public class ShowRestoreRequiredAlertCommand extends ViewCommand<PaywallView2> {
        ShowRestoreRequiredAlertCommand() {
            super("showRestoreRequiredAlert", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaywallView2 paywallView2) {
            paywallView2.showRestoreRequiredAlert();
        }
    }

    /**
     * One-shot error message command with no fields; same lifetime as the restore alert command.
     */
    public class ShowRestoreSubscriptionErrorMessageCommand extends ViewCommand<PaywallView2> {
        ShowRestoreSubscriptionErrorMessageCommand() {
            super("showRestoreSubscriptionErrorMessage", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaywallView2 paywallView2) {
            paywallView2.showRestoreSubscriptionErrorMessage();
        }
    }

    /**
     * One-shot yearly purchase command with no fields; same lifetime as the monthly purchase
     * command.
     */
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
     * The field is named loading but receives the visible argument of
     * updateContentLoadingProgress. apply passes it straight back, so true or false reaches the
     * view unchanged.
     */
    public class SetContentLoadingProgressCommand extends ViewCommand<PaywallView2> {
        public final boolean loading;

        SetContentLoadingProgressCommand(boolean loading) {
            super("updateContentLoadingProgress", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(PaywallView2 paywallView2) {
            paywallView2.updateContentLoadingProgress(this.loading);
        }
    }

    /**
     * Carries the footer discount label visibility flag; the newest instance replaces the earlier
     * one.
     */
    public class SetFooterDiscountLabelVisibilityCommand extends ViewCommand<PaywallView2> {
        public final boolean visible;

        SetFooterDiscountLabelVisibilityCommand(boolean visible) {
            super("updateFooterDiscountLabelVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(PaywallView2 paywallView2) {
            paywallView2.updateFooterDiscountLabelVisibility(this.visible);
        }
    }

    /**
     * Carries the footer yearly label pair: primary is the price and secondary the discount.
     */
    public class SetFooterBuyYearlyButtonLabelCommand extends ViewCommand<PaywallView2> {
        public final String primary;
        public final String secondary;

        SetFooterBuyYearlyButtonLabelCommand(String primary, String secondary) {
            super("updateFooterBuyYearlyButtonLabel", AddToEndSingleStrategy.class);
            this.primary = primary;
            this.secondary = secondary;
        }

        @Override
        public void apply(PaywallView2 paywallView2) {
            paywallView2.updateFooterBuyYearlyButtonLabel(this.primary, this.secondary);
        }
    }

    /**
     * One-shot restore command with no fields; removed after it runs through the state method.
     */
    public class RestoreSubscriptionCommand extends ViewCommand<PaywallView2> {
        RestoreSubscriptionCommand() {
            super("restoreSubscription", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaywallView2 paywallView2) {
            paywallView2.restoreSubscription();
        }
    }

    /**
     * Carries the comparison list visibility flag; the list contents are carried separately by
     * SetPlanFeatureComparisonListCommand.
     */
    public class SetPlanFeatureComparisonListVisibilityCommand extends ViewCommand<PaywallView2> {
        public final boolean visible;

        SetPlanFeatureComparisonListVisibilityCommand(boolean visible) {
            super("updatePlanFeatureComparisonListVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(PaywallView2 paywallView2) {
            paywallView2.updatePlanFeatureComparisonListVisibility(this.visible);
        }
    }

    /**
     * One-shot navigation command with no fields; removed once applied, so it does not repeat on
     * reattach.
     */
    public class NavigateToProTrialExtensionPromotionScreenCommand extends ViewCommand<PaywallView2> {
        NavigateToProTrialExtensionPromotionScreenCommand() {
            super("navigateToProTrialExtensionPromotionScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaywallView2 paywallView2) {
            paywallView2.navigateToProTrialExtensionPromotionScreen();
        }
    }

    /**
     * One-shot close command with no fields; removed once applied.
     */
    public class CloseFlowCommand extends ViewCommand<PaywallView2> {
        CloseFlowCommand() {
            super("closeFlow", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaywallView2 paywallView2) {
            paywallView2.closeFlow();
        }
    }

    /**
     * Carries the horizontal discount label visibility flag.
     */
    public class SetStaticHorizontalDiscountLabelVisibilityCommand extends ViewCommand<PaywallView2> {
        public final boolean visible;

        SetStaticHorizontalDiscountLabelVisibilityCommand(boolean visible) {
            super("updateStaticHorizontalDiscountLabelVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(PaywallView2 paywallView2) {
            paywallView2.updateStaticHorizontalDiscountLabelVisibility(this.visible);
        }
    }

    /**
     * Carries the static discount as discountPercent, copied from the int argument without any
     * check.
     */
    public class SetStaticDiscountLabelCommand extends ViewCommand<PaywallView2> {
        public final int discountPercent;

        SetStaticDiscountLabelCommand(int discountPercent) {
            super("updateStaticDiscountLabel", AddToEndSingleStrategy.class);
            this.discountPercent = discountPercent;
        }

        @Override
        public void apply(PaywallView2 paywallView2) {
            paywallView2.updateStaticDiscountLabel(this.discountPercent);
        }
    }

    /**
     * Carries the static monthly label pair: primary is the price and secondary the discount.
     */
    public class SetStaticBuyMonthlyButtonLabelCommand extends ViewCommand<PaywallView2> {
        public final String primary;
        public final String secondary;

        SetStaticBuyMonthlyButtonLabelCommand(String primary, String secondary) {
            super("updateStaticBuyMonthlyButtonLabel", AddToEndSingleStrategy.class);
            this.primary = primary;
            this.secondary = secondary;
        }

        @Override
        public void apply(PaywallView2 paywallView2) {
            paywallView2.updateStaticBuyMonthlyButtonLabel(this.primary, this.secondary);
        }
    }

    /**
     * Carries the static yearly label pair: primary is the price and secondary the discount.
     */
    public class SetStaticBuyYearlyButtonLabelCommand extends ViewCommand<PaywallView2> {
        public final String primary;
        public final String secondary;

        SetStaticBuyYearlyButtonLabelCommand(String primary, String secondary) {
            super("updateStaticBuyYearlyButtonLabel", AddToEndSingleStrategy.class);
            this.primary = primary;
            this.secondary = secondary;
        }

        @Override
        public void apply(PaywallView2 paywallView2) {
            paywallView2.updateStaticBuyYearlyButtonLabel(this.primary, this.secondary);
        }
    }

    /**
     * Carries the horizontal discount as discountPercent, the int given to
     * updateStaticHorizontalDiscountLabel.
     */
    public class SetStaticHorizontalDiscountLabelCommand extends ViewCommand<PaywallView2> {
        public final int discountPercent;

        SetStaticHorizontalDiscountLabelCommand(int discountPercent) {
            super("updateStaticHorizontalDiscountLabel", AddToEndSingleStrategy.class);
            this.discountPercent = discountPercent;
        }

        @Override
        public void apply(PaywallView2 paywallView2) {
            paywallView2.updateStaticHorizontalDiscountLabel(this.discountPercent);
        }
    }

    /**
     * Carries the horizontal monthly label pair: primary is the price and secondary the discount.
     */
    public class SetStaticHorizontalBuyMonthlyButtonLabelCommand extends ViewCommand<PaywallView2> {
        public final String primary;
        public final String secondary;

        SetStaticHorizontalBuyMonthlyButtonLabelCommand(String primary, String secondary) {
            super("updateStaticHorizontalBuyMonthlyButtonLabel", AddToEndSingleStrategy.class);
            this.primary = primary;
            this.secondary = secondary;
        }

        @Override
        public void apply(PaywallView2 paywallView2) {
            paywallView2.updateStaticHorizontalBuyMonthlyButtonLabel(this.primary, this.secondary);
        }
    }

    /**
     * Carries the horizontal annual price pair: primary is the price and secondary the discount.
     */
    public class SetStaticHorizontalAnnuallyPriceLabelCommand extends ViewCommand<PaywallView2> {
        public final String primary;
        public final String secondary;

        SetStaticHorizontalAnnuallyPriceLabelCommand(String primary, String secondary) {
            super("updateStaticHorizontalAnnuallyPriceLabel", AddToEndSingleStrategy.class);
            this.primary = primary;
            this.secondary = secondary;
        }

        @Override
        public void apply(PaywallView2 paywallView2) {
            paywallView2.updateStaticHorizontalAnnuallyPriceLabel(this.primary, this.secondary);
        }
    }

    /**
     * No fields. Because it uses AddToEndSingleStrategy, it is not removed after running and is
     * replayed to every later view.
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

    /**
     * items is the same list reference passed to updatePlanFeatureComparisonList, so replay sees
     * the list as it is at replay time rather than at call time.
     */
    public class SetPlanFeatureComparisonListCommand extends ViewCommand<PaywallView2> {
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

    /**
     * pages is the same list reference passed to updatePlanOverviewPages; as with items, replay
     * uses the list's contents at replay time.
     */
    public class SetPlanOverviewPagesCommand extends ViewCommand<PaywallView2> {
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
