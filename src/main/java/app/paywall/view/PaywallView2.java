package app.paywall.view;

import java.util.List;
import plan.PlanFeature;
import plan.PlanOverviewPage;

import moxy.MvpView;

/**
 * The screen contract that the presenter drives through {@link PaywallViewState2}.
 */
public interface PaywallView2 extends MvpView {

    void updateStaticHorizontalBuyYearlyButtonLabel(String s, String s2);

    void updateFooterCardVisibility(boolean z);

    void updateFeatureComparisonAnnuallyPriceLabel(String str, String str2);

    void buyMonthlySubscription();

    void updateStaticAnnuallyPriceLabel(String str, String str2);

    void tryToObtainPlanFeatureComparisonList();

    void updateStaticDiscountLabelVisibility(boolean z);

    void updateFooterBuyMonthlyButtonLabel(String str, String str2);

    void updateFooterDiscountLabel(int i);

    void showRestoreRequiredAlert();

    void showRestoreSubscriptionErrorMessage();

    void buyYearlySubscription();

    void updateStaticHorizontalAnnuallyPriceLabel(String str, String str2);

    void updateContentLoadingProgress(boolean z);

    void initView();

    void updateFooterDiscountLabelVisibility(boolean z);

    void updateStaticHorizontalBuyMonthlyButtonLabel(String str, String str2);

    void restoreSubscription();

    void updatePlanOverviewPages(List<? extends PlanOverviewPage> list);

    void updateStaticBuyYearlyButtonLabel(String str, String str2);

    void updateStaticHorizontalDiscountLabel(int i);

    void navigateToProTrialExtensionPromotionScreen();

    void closeFlow();

    void updatePlanFeatureComparisonListVisibility(boolean z);

    void updateFooterBuyYearlyButtonLabel(String str, String str2);

    void updateStaticBuyMonthlyButtonLabel(String str, String str2);

    void updateStaticDiscountLabel(int i);

    void updateStaticHorizontalDiscountLabelVisibility(boolean z);

    void updatePlanFeatureComparisonList(List<? extends PlanFeature> list);
}
