package app.dashboard.view;

import moxy.MvpView;

/**
 * The screen contract that the presenter drives through {@link FinishSuccessViewState}.
 */
public interface FinishSuccessView extends MvpView {

    void finishWithSuccess(long teamId);

    void initView();
}
