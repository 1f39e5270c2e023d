/*
 * Declares what the plan comparison screen lets its presenter do: go to sign-up or back, set the
 * annual price with its discount, and show or fill the feature list and its loading state.
 */
package subscription;

import plan.PlanFeature;
import java.util.List;

import moxy.MvpView;

/**
 * The screen contract that the presenter drives through {@link PlanFeatureComparisonViewState}.
 */
public interface PlanFeatureComparisonView extends MvpView {

    void showSignUp();

    void updateFeatureComparisonAnnuallyPriceLabel(String price, String discount);

    void tryToObtainPlanFeatureComparisonList();

    void updateContentLoadingProgress(boolean visible);

    void initView();

    void navigateBack();

    void updatePlanFeatureComparisonListVisibility(boolean visible);

    void updatePlanFeatureComparisonList(List<? extends PlanFeature> list);
}
