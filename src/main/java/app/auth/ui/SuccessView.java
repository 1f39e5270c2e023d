package app.auth.ui;

import moxy.MvpView;

/**
 * The screen contract that the presenter drives through {@link SuccessViewState}.
 */
public interface SuccessView extends MvpView {

    void initView();

    void playConfettiAnimation();

    void finishWithResult(final int resultCode);
}
