/*
 * Declares the four outcomes a presenter can report after a team trial sharing request: offline,
 * throttled, error, or invite colleagues.
 */
package app.dashboard.view;

import com.server.auditor.ssh.client.contracts.teamtrial.CreateTeamTrialSharingData;

import moxy.MvpView;

/**
 * The screen contract that the presenter drives through {@link TeamTrialSharingViewState}.
 */
public interface TeamTrialSharingView extends MvpView {

    void navigateToOfflineScreen(CreateTeamTrialSharingData data);

    /**
     * The boxed retryAfter lets the presenter pass null here.
     */
    void navigateToThrottlingScreen(CreateTeamTrialSharingData data, Integer retryAfter);

    void navigateToErrorScreen(CreateTeamTrialSharingData data);

    void navigateToInviteColleaguesScreen(long teamId);
}
