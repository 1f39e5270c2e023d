package app.dashboard.view;

import com.server.auditor.ssh.client.contracts.teamtrial.CreateTeamTrialSharingData;

import moxy.MvpView;

/**
 * The screen contract that the presenter drives through {@link RetryFlowViewState}.
 */
public interface RetryFlowView extends MvpView {

    void initView();

    void navigateUp();

    void finishFlow();

    void retryLastServerRequest(CreateTeamTrialSharingData data);
}
