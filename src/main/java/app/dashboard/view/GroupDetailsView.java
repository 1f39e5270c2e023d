/*
 * Declares the calls a presenter makes on a group details screen: group name, a checker image's
 * visibility, an existing group's view, the subtitle, and navigation up or on to company details
 * with an editable flag.
 */
package app.dashboard.view;

import group.lookup.result.ExistingGroupInfo;

import moxy.MvpView;

/**
 * The screen contract that the presenter drives through {@link GroupDetailsViewState}.
 */
public interface GroupDetailsView extends MvpView {

    void formatSubtitle();

    void navigateToCompanyDetailsScreen(String companyKey, long companyId, String companyName, boolean isEditable);

    void initView();

    void navigateUp();

    void setGroupName(String groupName);

    void setGroupCheckerImageVisibility(int visibility);

    void setExistGroupView(ExistingGroupInfo group);
}
