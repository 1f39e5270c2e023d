/*
 * Wraps an inflated registration_title view and resolves its back button and the tittle text view
 * once; the registration binding binds it to its included title block, so both lookups stay within
 * that block.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.server.auditor.ssh.client.R;

/** View binding of layout registration_title. */
public final class RegistrationTitleBinding {
    @NonNull public final View root;
    @NonNull public final View backButton;
    @NonNull public final TextView tittle;

    private RegistrationTitleBinding(@NonNull View root) {
        this.root = root;
        backButton = root.findViewById(R.id.back_button);
        tittle = root.findViewById(R.id.tittle);
    }

    @NonNull
    public static RegistrationTitleBinding bind(@NonNull View root) {
        return new RegistrationTitleBinding(root);
    }
}
