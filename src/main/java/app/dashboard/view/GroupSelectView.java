/*
 * Declares the calls a presenter makes on a group choice step: navigating to choose, create or
 * company details screens, opening account management, and finishing with a team id or ending the
 * flow.
 */
package app.dashboard.view;

import moxy.MvpView;

/**
 * The screen contract that the presenter drives through {@link GroupSelectViewState}.
 */
public interface GroupSelectView extends MvpView {

    void navigateToChooseGroupScreen(String teamName, long teamId, String login, boolean isNewUser);

    void finishWithSuccess(long teamId);

    /**
     * Takes the same login, team id and new-user flag as the other two navigations, but no team
     * name.
     */
    void navigateToCreateNewGroupScreen(String login, long teamId, boolean isNewUser);

    void navigateToCompanyDetailsScreen(String teamName, long teamId, String login, boolean isNewUser);

    void openAccountManagement(String login);

    void initView(boolean isNewUser);

    void finishFlow();
}
