package app.dashboard.view;

import moxy.MvpView;

/**
 * The screen contract that the presenter drives through {@link SuccessViewState}.
 */
public interface SuccessView extends MvpView {

    void navigateToSuccessScreen(long teamId);
}
