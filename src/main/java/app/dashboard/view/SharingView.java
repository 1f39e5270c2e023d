package app.dashboard.view;

import moxy.MvpView;

/**
 * The screen contract that the presenter drives through {@link SharingViewState}.
 */
public interface SharingView extends MvpView {

    void closeScreen();

    void initView(long teamId);

    void showSharingError();

    void openSuccessfulSharingScreen(boolean isHostsListEmpty, long teamId);
}
