/*
 * Declares the calls a presenter makes on a team name step: the name, the continue button's
 * visibility, and navigation up or onward.
 */
package app.dashboard.view;

import moxy.MvpView;

/**
 * The screen contract that the presenter drives through {@link TeamSetupViewState}.
 */
public interface TeamSetupView extends MvpView {

    void updateContinueButtonVisibility(boolean visible);

    /**
     * The create-account and loading navigations take the same five arguments.
     */
    void navigateToCreateAccountScreen(String teamName, long teamId, String login, String host, boolean isNewUser);

    void navigateToLoadingScreen(String teamName, long teamId, String login, String host, boolean isNewUser);

    void initView();

    void navigateUp();

    void setTeamName(String teamName);
}
