/*
 * Declares the calls a presenter makes on the login screen. They cover email and credential
 * errors, Google and Apple sign-in with their sign-out calls, single sign-on screens and web view,
 * password reset dialogs, throttling and blocking, and the move to two-factor or team setup
 * screens. Every method returns void, so the screen hands nothing back through this interface.
 */
package app.auth.ui;

import android.content.Intent;
import com.server.auditor.ssh.client.synchronization.api.models.user.AuthResponseModel;

import moxy.MvpView;

/**
 * The screen contract that the presenter drives through {@link LoginViewState}.
 */
public interface LoginView extends MvpView {

    void initView();

    void finishWithSuccess();

    void showProgressDialog();

    void hideProgressDialog();

    void tryAuthenticateWithApple();

    void makeFirebaseAuthManagerSignedOut();

    void tryToAuthenticateWithGoogle();

    void startGoogleSignOnProcess(Intent signInIntent);

    void showLoginState(LoginState loginState);

    void showResetPasswordDialog(String email);

    void makeGoogleClientSignedOut();

    void showResetPasswordLinkSuccessfullySent();

    void showInvalidCredentialsError(String errorMessage);

    void navigateUp();

    void showEmailFieldError(String errorMessage);

    void showEnterpriseUserNotExist();

    void showEnterpriseUserNotMigrated();

    void showInfoSnackBar(String message);

    void showErrorSnackBar(String message);

    void showNetworkError();

    void showUnexpectedError();

    void initSso();

    /**
     * The sign-in and sign-up variants both carry the email, the sso id and the autofill flag;
     * only sign-up also takes a domain and a flow type.
     */
    void showSingleSignOnSignInScreen(String email, int ssoId, boolean isAutofillScenario);

    void showSingleSignOnSignUpScreen(String email, String domain, int ssoId, int ssoFlowType, boolean isAutofillScenario);

    void showEnterpriseSsoWebView(String url);

    /**
     * The boxed Integer lets the presenter pass null, which an int could not carry.
     */
    void showLoginBlockedDialog(Integer retryAfterSeconds);

    void updateInputFieldsEnabling(boolean isEnabled);

    /**
     * Takes a plain int, unlike showLoginBlockedDialog's boxed Integer, so a value is always
     * required.
     */
    void showThrottlingError(int remainingSeconds);

    void updateEmailField(String email);

    void showKeyGenerationError(String message);

    void showSsoDomainSignInScreen(String domain, int requestCode, boolean showTroubleButton);

    void showRequireTwoFactorVerificationScreen(String username, String authType);

    void showTeamRequestSetupScreen(AuthResponseModel authResponse);
}
