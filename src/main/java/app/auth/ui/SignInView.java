/*
 * Declares the calls a presenter makes on the sign-up and sign-in screen. They cover the email and
 * password fields with strength score, warning and suggestions, the Hibp check, reCAPTCHA, Google
 * and Apple sign-in, single sign-on sign-in and sign-up, and the explanatory cards and subtitles.
 * They also cover throttling and blocking, and the end states: login screen, trial or free success
 * screen, or a result code. Every method returns void.
 */
package app.auth.ui;

import android.content.Intent;
import com.nulabinc.zxcvbn.Strength;

import moxy.MvpView;

/**
 * The screen contract that the presenter drives through {@link SignInViewState}.
 */
public interface SignInView extends MvpView {

    void showReCaptchaError();

    void tryToAuthenticateWithApple();

    void openHowDoWeKnowLink();

    void updateContinueWithoutAccountVisibility(boolean visible);

    void initSso();

    void finishWithResult(int resultCode);

    void updatePasswordWarningVisibility(boolean isVisible);

    /**
     * Takes no arguments; the presenter picks the subtitle by calling this or
     * showSubtitleForQuickImportRequest.
     */
    void showSubtitleForBackUpAndSyncRequest();

    void updatePasswordStrengthScoreVisibility(boolean isVisible);

    /**
     * Unlike showSingleSignOnSignInScreen, sign-up takes a token and two ids besides the email.
     */
    void showSingleSignOnSignUpScreen(String email, String firebaseToken, int ssoID, int remoteID, boolean isKeeperTrial);

    void makeGoogleClientSignedOut();

    void updatePasswordStrengthScore(Strength strength);

    void updateEmailField(String email);

    void showExistingAccountDialog();

    void updateWhyCreateAccountCardVisibility(boolean visible);

    void showInvalidCredentialsError(String message);

    void updateFirstSuggestionVisibility(boolean visible);

    void setSecondSuggestion(String secondSuggestion);

    void updateWhyCreateAccountSectionVisibility(boolean visible);

    void updateHibpButtonVisibility(boolean isVisible);

    /**
     * Same parameters as showSingleSignOnSignInScreen: email, steps and the license-expired flag.
     */
    void showLoginScreen(String email, int steps, boolean isLicenseExpired);

    void hidePasswordViewsBeforeAnimation();

    void showEmailFieldError(String message);

    void updateSecondSuggestionVisibility(boolean visible);

    void showInfoSnackBar(String message);

    void clearPasswordInputField();

    void initView();

    void showHibpCheckingError();

    void updateHibpCheckingProgressVisibility(boolean isVisible);

    void tryToAuthenticateWithGoogle();

    void navigateUp();

    void setFirstSuggestion(String firstSuggestion);

    void showNetworkError();

    void showTrialAccountSuccessfullyCreatedScreen();

    void showUnexpectedError();

    void startGoogleSignOnProcess(Intent signInIntent);

    void showReCaptcha();

    void showProgressDialog();

    void showSubtitleForQuickImportRequest();

    void hideProgressDialog();

    void showErrorSnackBar(String message);

    /**
     * Here the int is named failureCount; LoginView's showThrottlingError names its int
     * remainingSeconds.
     */
    void showThrottlingError(int failureCount);

    void updatePasswordViewsVisibility(boolean visible);

    void setPasswordWarning(String message);

    void updateHowDoWeKnowVisibility(boolean visible);

    void openPasswordRequirementLink();

    void showSingleSignOnSignInScreen(String email, int steps, boolean isLicenseExpired);

    void updateInputFieldsEnabling(boolean isEnabled);

    void showFreeSuccessScreen();

    void showHibpCheckingSuggestion();

    void makeFirebaseAuthManagerSignedOut();

    /**
     * The boxed Integer lets the presenter pass null here.
     */
    void showAuthBlockedDialog(Integer remainingTime);

    void updateRegisterButtonEnabling(boolean isEnabled);
}
