/*
 * Declares the calls a presenter makes on a team dashboard of four progress rings: hosts, groups,
 * invitations and a completion ring. The calls also update the counts and their visibility, open
 * the trial extension dialogs and navigate back, to an error dialog or out of the flow. Every
 * method returns void.
 */
package app.dashboard.view;

import java.util.Calendar;

import moxy.MvpView;

/**
 * The screen contract that the presenter drives through {@link DashboardViewState}.
 */
public interface DashboardView extends MvpView {

    void updateGroupsCount(int groupsCount);

    void updateGroupsCountVisibility(boolean isVisible);

    void updateHostsCountVisibility(boolean isVisible);

    void navigateToErrorDialog();

    /**
     * The extension date arrives as a Calendar next to the period and its unit.
     */
    void openTrialSuccessfullyExtendedDialog(int periodToExtend, int trialPeriodUnit, Calendar extensionDate);

    void setIndeterminateInvitationsDashRing(boolean isIndeterminate);

    void showCompleteDashRingSuccess(Calendar anchorDate);

    void showInvitationsDashRingSuccess();

    void setCompleteProgressBarLevel(int level);

    void initView();

    void showHostsDashRingSuccess();

    /**
     * Only the completion ring also has warning and error states and three colour schemes; hosts
     * and groups share its level setter, while invitations has none.
     */
    void resetCompletesDashRing(boolean isExceeded);

    void navigateBack();

    void setIndeterminateGroupsDashRing(boolean isIndeterminate);

    void setCompleteProgressBarSuccessScheme();

    void setGroupsProgressBarLevel(int level);

    void openTeamTrialExtensionRejectedDialog(int daysLeft);

    void setCompleteProgressBarErrorScheme();

    void setCompleteProgressBarWarningScheme();

    void closeFlow();

    void resetGroupsDashRing(boolean isExceeded);

    void setHostsProgressBarLevel(int level);

    void updateHostsCount(int hostsCount);

    void resetHostsDashRing(boolean isExceeded);

    /**
     * Each ring has its own indeterminate, success and reset call; reset takes an exceeded flag
     * for every ring.
     */
    void showGroupsDashRingSuccess();

    void showCompleteDashRingWarning();

    void resetInvitationsDashRing(boolean isExceeded);

    /**
     * Same shape as the groups and invitations setters, though the flag here is named isInited.
     */
    void setIndeterminateHostsDashRing(boolean isInited);

    void setIndeterminateCompleteDashRing(boolean isInited);

    void showCompleteDashRingError();

    void updateInvitationsCount(int invitationsCount);

    void updateInvitationsCountVisibility(boolean isVisible);
}
