/*
 * Wraps an inflated registration_passphrase_strength view and resolves its strength meter, warning
 * text, two suggestion lines and three HIBP-related views once, in the constructor. The
 * registration binding calls bind with its included section, so every lookup here searches only
 * that section's subtree.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.server.auditor.ssh.client.R;

import views.PasswordStrengthView;

/** View binding of layout registration_passphrase_strength. */
public final class RegistrationPassphraseStrengthBinding {
    @NonNull public final View root;
    @NonNull public final PasswordStrengthView passwordStrength;
    @NonNull public final TextView passwordStrengthWarning;
    @NonNull public final TextView passwordStrengthSuggestion1;
    @NonNull public final TextView passwordStrengthSuggestion2;
    /**
     * These three are held as plain View, so callers can change only View-level state such as
     * visibility or click handling unless they cast.
     */
    @NonNull public final View hibpInfo;
    @NonNull public final View checkPasswordHibpEvents;
    @NonNull public final View hibpCheckingProgress;

    private RegistrationPassphraseStrengthBinding(@NonNull View root) {
        this.root = root;
        passwordStrength = root.findViewById(R.id.password_strength);
        passwordStrengthWarning = root.findViewById(R.id.password_strength_warning);
        passwordStrengthSuggestion1 = root.findViewById(R.id.password_strength_suggestion_1);
        passwordStrengthSuggestion2 = root.findViewById(R.id.password_strength_suggestion_2);
        hibpInfo = root.findViewById(R.id.hibp_info);
        checkPasswordHibpEvents = root.findViewById(R.id.check_password_hibp_events);
        hibpCheckingProgress = root.findViewById(R.id.hibp_checking_progress);
    }

    @NonNull
    public static RegistrationPassphraseStrengthBinding bind(@NonNull View root) {
        return new RegistrationPassphraseStrengthBinding(root);
    }
}
