/*
 * Wraps an inflated registration_why_create_account view and looks up its get-started view, icon
 * and card once, in the constructor. The registration binding binds it to
 * welcome_flow_experiment_a_layout, so the lookups search only that included block.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.server.auditor.ssh.client.R;

/** View binding of layout registration_why_create_account. */
public final class RegistrationWhyCreateAccountBinding {
    @NonNull public final View root;
    @NonNull public final View getStarted;
    @NonNull public final ImageView icon;
    @NonNull public final View whyCreateAccountCard;

    private RegistrationWhyCreateAccountBinding(@NonNull View root) {
        this.root = root;
        getStarted = root.findViewById(R.id.get_started);
        icon = root.findViewById(R.id.icon);
        whyCreateAccountCard = root.findViewById(R.id.why_create_account_card);
    }

    @NonNull
    public static RegistrationWhyCreateAccountBinding bind(@NonNull View root) {
        return new RegistrationWhyCreateAccountBinding(root);
    }
}
