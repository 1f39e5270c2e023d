/*
 * Declares the calls a presenter makes on a team members screen: filling the list, hiding its
 * progress, two error states, opening account management in a browser and closing.
 */
package app.dashboard.view;

import java.util.List;
import members.TeamMemberItem;
import sharing.GroupItem;

import moxy.MvpView;

/**
 * The screen contract that the presenter drives through {@link MembersViewState}.
 */
public interface MembersView extends MvpView {

    void closeScreen();

    void showNetworkErrorDuringTeamMembersFetching();

    void openAccountManagementInBrowser();

    void updateMembersList(List<TeamMemberItem> teamMemberItemList);

    void initView(List<GroupItem> members, long teamId);

    void showMembersError();

    void hideMembersProgress();
}
