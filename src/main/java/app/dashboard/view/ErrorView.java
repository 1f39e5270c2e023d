package app.dashboard.view;

import com.server.auditor.ssh.client.contracts.teamtrial.CreateTeamTrialSharingData;

import moxy.MvpView;

/**
 * The screen contract that the presenter drives through {@link ErrorViewState}.
 */
public interface ErrorView extends MvpView {

    void updateErrorDescription(String errorDescription);

    void initView();

    void navigateUp();

    void finishFlow();

    void retryLastServerRequest(CreateTeamTrialSharingData createTeamTrialSharingData);
}
