/*
 * Declares the calls a presenter makes on a password check screen. They set the strength score, a
 * warning and two suggestion lines, each with its own visibility call, and drive the Hibp check's
 * button, progress and suggestion. Passphrase and request errors, progress dialogs, and finishing
 * with a result code or opening the trial-registered screen complete it. Every method returns
 * void.
 */
package app.auth.ui;

import com.nulabinc.zxcvbn.Strength;

import moxy.MvpView;

/**
 * The screen contract that the presenter drives through {@link PasswordCheckViewState}.
 */
public interface PasswordCheckView extends MvpView {

    void openHowDoWeKnowLink();

    void updatePasswordWarningVisibility(boolean visible);

    /**
     * Receives the whole zxcvbn Strength result rather than a bare number.
     */
    void updatePasswordStrengthScore(Strength score);

    void updateContinueButtonEnabling(boolean enable);

    void updateFirstSuggestionVisibility(boolean visible);

    void setSecondSuggestion(String text);

    void showPassphraseError(String errorMessage);

    void updateHibpButtonVisibility(boolean visible);

    void updateSecondSuggestionVisibility(boolean visible);

    void navigateToProTrialAccountSuccessfullyRegisteredScreen();

    void initView();

    void updateHibpCheckingProgressVisibility(boolean visible);

    void navigateUp();

    void setFirstSuggestion(String text);

    void showNetworkError();

    void showUnexpectedError();

    void showProgressDialog();

    void hideProgressDialog();

    void showErrorSnackBar(String error);

    void setPasswordWarning(String text);

    void showInvalidPassphraseError(String errorText);

    void initActionBar();

    void updateHowDoWeKnowVisibility(boolean visible);

    void updateInputFieldsEnabling(boolean enable);

    void showHibpCheckingSuggestion();

    void finishFlowWithResult(int resultCode);

    /**
     * The boxed Integer lets the presenter pass null here.
     */
    void showAuthBlockedDialog(Integer reasonCode);
}
