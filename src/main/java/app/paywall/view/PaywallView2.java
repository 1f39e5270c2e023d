/*
 * Declares the calls a presenter makes on a larger paywall with four label sets: static, static
 * horizontal, footer, and feature comparison. It also covers buying, restoring, loading progress,
 * plan overview pages, the feature comparison list, the footer card, the trial promotion screen
 * and closing. Every method returns void.
 */
package app.paywall.view;

import java.util.List;
import plan.PlanFeature;
import plan.PlanOverviewPage;

import moxy.MvpView;

/**
 * The screen contract that the presenter drives through {@link PaywallViewState2}.
 */
public interface PaywallView2 extends MvpView {

    /**
     * Each label setter takes price and discount as strings, while each discount label setter
     * takes an int.
     */
    void updateStaticHorizontalBuyYearlyButtonLabel(String price, String discount);

    void updateFooterCardVisibility(boolean visible);

    void updateFeatureComparisonAnnuallyPriceLabel(String price, String discount);

    void buyMonthlySubscription();

    void updateStaticAnnuallyPriceLabel(String price, String discount);

    /**
     * Unlike the update calls, this one asks the view to obtain the list;
     * updatePlanFeatureComparisonList takes the result.
     */
    void tryToObtainPlanFeatureComparisonList();

    void updateStaticDiscountLabelVisibility(boolean visible);

    void updateFooterBuyMonthlyButtonLabel(String price, String discount);

    void updateFooterDiscountLabel(int discount);

    void showRestoreRequiredAlert();

    void showRestoreSubscriptionErrorMessage();

    void buyYearlySubscription();

    void updateStaticHorizontalAnnuallyPriceLabel(String price, String discount);

    void updateContentLoadingProgress(boolean visible);

    void initView();

    void updateFooterDiscountLabelVisibility(boolean visible);

    void updateStaticHorizontalBuyMonthlyButtonLabel(String price, String discount);

    void restoreSubscription();

    /**
     * The wildcard lets the presenter pass a list of any PlanOverviewPage subtype.
     */
    void updatePlanOverviewPages(List<? extends PlanOverviewPage> list);

    void updateStaticBuyYearlyButtonLabel(String price, String discount);

    void updateStaticHorizontalDiscountLabel(int discount);

    void navigateToProTrialExtensionPromotionScreen();

    void closeFlow();

    void updatePlanFeatureComparisonListVisibility(boolean visible);

    void updateFooterBuyYearlyButtonLabel(String price, String discount);

    void updateStaticBuyMonthlyButtonLabel(String price, String discount);

    void updateStaticDiscountLabel(int discount);

    void updateStaticHorizontalDiscountLabelVisibility(boolean visible);

    /**
     * The wildcard lets the presenter pass a list of any PlanFeature subtype.
     */
    void updatePlanFeatureComparisonList(List<? extends PlanFeature> list);
}
