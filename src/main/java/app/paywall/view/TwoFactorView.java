/*
 * Declares the calls a presenter makes on a two-factor setup screen: empty or incorrect password
 * and passphrase errors, checking progress, network, outdated-app and unexpected errors. It also
 * opens the code copy, install or disable screens.
 */
package app.paywall.view;

import moxy.MvpView;

/**
 * The screen contract that the presenter drives through {@link TwoFactorViewState}.
 */
public interface TwoFactorView extends MvpView {

    void showEmptyPasswordError();

    void showEmptyPassphraseError();

    void applySSOForView();

    /**
     * Hands the view the code together with the key, issuer and account.
     */
    void showCopyTwoFactorCodeScreen(String code, String key, String issuer, String account);

    void showCheckingError(String error);

    void initView();

    void navigateUp();

    void showNetworkError();

    void showUnexpectedError();

    void showIncorrectPassphraseError();

    void showInstallAuthyScreen(String url);

    void showCheckingProgress();

    void showOutdatedAppError();

    void showDisableTwoFactorScreen(String token);

    void showIncorrectPasswordError();

    void hideCheckingProgress();
}
