/*
 * Declares the calls a presenter makes on the account authentication screen. They cover the
 * password reset and blocked sign-in dialogs, passphrase, key generation, network and unexpected
 * errors, progress and input enabling, and the move to two-factor, team setup or a finished flow
 * with a request code. Every method returns void, so data only flows from presenter to screen.
 */
package app.auth.ui;

import com.server.auditor.ssh.client.synchronization.api.models.user.AuthResponseModel;

import moxy.MvpView;

/**
 * The screen contract that the presenter drives through {@link AuthViewState}.
 */
public interface AuthView extends MvpView {

    void showResetPasswordDialog(String username);

    /**
     * The boxed Integer lets the presenter pass null here, which an int parameter could not carry.
     */
    void showSignInIsBlockedDialog(Integer errorCode);

    void showPasswordResetInstructionMessage();

    void updateContinueButtonEnabling(boolean isEnabled);

    void showTwoFactorVerifyCodeScreen(String email, String oldToken, String password, String rememberMe);

    void showPassphraseError(String message);

    void initView();

    void navigateUp();

    void showNetworkError();

    void showUnexpectedError();

    void updateHintVisibility(boolean isVisible);

    void showProgressDialog();

    void hideProgressDialog();

    void showErrorSnackBar(String errorMessage);

    void showInvalidPassphraseError(String error);

    void initActionBar();

    void showKeyGenerationError(String message);

    void navigateToTeamSetupRequestScreen(AuthResponseModel authResponseModel);

    void updateInputFieldsEnabling(boolean enable);

    void finishFlowWithResult(int requestCode);
}
