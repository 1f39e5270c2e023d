/*
 * Declares the calls a presenter makes on a team plan screen: visibility of three argument lines,
 * three images and a bottom section. It also sets the deactivate button's state, expands the
 * dialog, and navigates back, out or to error, plan choice or trial extension screens.
 */
package app.dashboard.view;

import com.server.auditor.ssh.client.widget.ProgressButton;

import moxy.MvpView;

/**
 * The screen contract that the presenter drives through {@link TeamPlanFlowViewState}.
 */
public interface TeamPlanFlowView extends MvpView {

    void updateFirstArgumentVisibility(boolean visible);

    void updateThirdArgumentVisibility(boolean visible);

    void updateSecondArgumentVisibility(boolean visible);

    void updatePhoneImageVisibility(boolean visible);

    void updateDoggoImageVisibility(boolean visible);

    void updateDudeImageVisibility(boolean visible);

    void initView();

    void updateBottomSectionVisibility(boolean visible);

    void navigateBack();

    /**
     * The button's state comes as ProgressButton.ButtonState, so the view swaps between the states
     * that widget defines.
     */
    void updateDeactivateTeamButtonState(ProgressButton.ButtonState buttonState);

    void expandDialogToFullHeight();

    void closeFlow();

    void navigateToErrorDialog();

    void navigateToChooseTeamPlanScreen();

    void navigateToTrialExtensionDialog();
}
