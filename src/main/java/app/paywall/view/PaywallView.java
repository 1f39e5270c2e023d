/*
 * Declares the calls a presenter makes on a paywall: buying or restoring a subscription, the
 * button and discount labels, a restore alert and error, and navigating to plan overview or
 * closing.
 */
package app.paywall.view;

import billing.BillingCatalog.initialProductInfo;

import moxy.MvpView;

/**
 * The screen contract that the presenter drives through {@link PaywallViewState}.
 */
public interface PaywallView extends MvpView {

    void buyMonthlySubscription();

    void updateDiscountLabelVisibility(boolean visible);

    /**
     * Price and period arrive as separate strings for each of the two buy buttons.
     */
    void updateBuyMonthlyButtonLabel(String price, String period);

    void navigateToPlanOverviewScreen();

    void showRestoreRequiredAlert();

    void showRestoreSubscriptionErrorMessage();

    void buyYearlySubscription();

    void updateDiscountLabel(int discountPercent);

    void restoreSubscription();

    void initView(initialProductInfo plan);

    void closeFlow();

    void updateBuyYearlyButtonLabel(String price, String period);
}
