package app.dashboard.view;

import moxy.MvpView;

/**
 * The screen contract that the presenter drives through {@link GroupViewState}.
 */
public interface GroupView extends MvpView {

    void updateContinueButtonVisibility(boolean visible);

    void formattingSubtitle();

    void navigateToCompanyDetailsScreen(String teamName, long teamId, String login, boolean isNewUser);

    void initView();

    void navigateUp();

    void setGroupName(String groupName);
}
