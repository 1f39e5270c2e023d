package app.dashboard.view;

import com.server.auditor.ssh.client.widget.ProgressButton;

import moxy.MvpView;

/**
 * The screen contract that the presenter drives through {@link TrialPurchaseViewState}.
 */
public interface TrialPurchaseView extends MvpView {

    void openStripeSitePage(String url);

    void initView();

    void updateBuyNowButtonState(ProgressButton.ButtonState buttonState);

    void closeFlow();

    void openTrialClarificationDialog();

    void openPurchaseTeamSitePage(String url);
}
