/*
 * Wraps an inflated registration_authentication view and looks up its sign-up and login buttons
 * once, so callers reach them as fields; the constructor is private, so bind is the only way to
 * get an instance.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.server.auditor.ssh.client.R;

/** View binding of layout registration_authentication. */
public final class RegistrationAuthenticationBinding {
    @NonNull public final View root;
    @NonNull public final View signUpButton;
    @NonNull public final View loginButton;

    private RegistrationAuthenticationBinding(@NonNull View root) {
        this.root = root;
        signUpButton = root.findViewById(R.id.sign_up_button);
        loginButton = root.findViewById(R.id.login_button);
    }

    @NonNull
    public static RegistrationAuthenticationBinding bind(@NonNull View root) {
        return new RegistrationAuthenticationBinding(root);
    }
}
