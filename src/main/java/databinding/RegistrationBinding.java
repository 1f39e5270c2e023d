/*
 * Inflates the registration layout and keeps its views as fields, so the screen looks each one up
 * a single time. inflate builds the view tree, attaches it only on request, and then the private
 * constructor resolves every id against the root. The title, welcome-flow A layout,
 * passphrase-strength section and authentication block are each wrapped in their own binding, and
 * those bindings' fields hold the inner views of each block.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.server.auditor.ssh.client.R;

/** View binding of layout registration (what the ViewBinding plugin would generate). */
public final class RegistrationBinding {
    @NonNull public final ScrollView root;
    @NonNull public final ViewGroup scMainRoot;
    @NonNull public final RegistrationTitleBinding title;
    @NonNull public final TextView subtitle;
    @NonNull public final RegistrationWhyCreateAccountBinding welcomeFlowExperimentALayout;
    @NonNull public final EditText editTextLogin;
    @NonNull public final View passwordInputLayout;
    @NonNull public final EditText editTextPassword;
    @NonNull public final TextView passwordRequirementNote;
    @NonNull public final RegistrationPassphraseStrengthBinding passphraseStrengthSection;
    @NonNull public final TextView loginButton;
    @NonNull public final View orHint;
    @NonNull public final View ssoButtonsSection;
    @NonNull public final RegistrationAuthenticationBinding authentication;
    @NonNull public final View welcomeFlowExperimentBLayout;
    @NonNull public final View createAnAccountButton;
    @NonNull public final View remindMeLater;

    private RegistrationBinding(@NonNull ScrollView root) {
        this.root = root;
        scMainRoot = root.findViewById(R.id.sc_main_root);
        // Each nested binding is built from the included view found here by its id, so its own
        // lookups search only that block.
        title = RegistrationTitleBinding.bind(root.findViewById(R.id.title));
        subtitle = root.findViewById(R.id.subtitle);
        welcomeFlowExperimentALayout = RegistrationWhyCreateAccountBinding.bind(
                root.findViewById(R.id.welcome_flow_experiment_a_layout));
        editTextLogin = root.findViewById(R.id.edit_text_login);
        passwordInputLayout = root.findViewById(R.id.password_input_layout);
        editTextPassword = root.findViewById(R.id.edit_text_password);
        passwordRequirementNote = root.findViewById(R.id.password_requirement_note);
        passphraseStrengthSection = RegistrationPassphraseStrengthBinding.bind(
                root.findViewById(R.id.passphrase_strength_section));
        // loginButton is looked up under scMainRoot rather than the whole root, which limits the
        // search to that container; the authentication block holds its own view with the
        // login_button id, and callers reach that one through authentication.loginButton.
        loginButton = scMainRoot.findViewById(R.id.login_button);
        orHint = root.findViewById(R.id.or_hint);
        ssoButtonsSection = root.findViewById(R.id.sso_buttons_section);
        authentication = RegistrationAuthenticationBinding.bind(root.findViewById(R.id.authentication));
        welcomeFlowExperimentBLayout = root.findViewById(R.id.welcome_flow_experiment_b_layout);
        createAnAccountButton = root.findViewById(R.id.create_an_account_button);
        remindMeLater = root.findViewById(R.id.remind_me_later);
    }

    @NonNull
    public static RegistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent with attachToParent false gives the root its layout params from the
        // parent without adding it; addView attaches it only when the caller asks.
        View root = inflater.inflate(R.layout.registration, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The layout's root must be a ScrollView; any other root type makes this cast throw
        // ClassCastException.
        return new RegistrationBinding((ScrollView) root);
    }
}
