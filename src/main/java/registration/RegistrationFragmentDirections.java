/*
 * Builds the navigation actions that leave the registration screen. The single sign-on flow,
 * pro-trial success and free success actions take no arguments, while the login action carries
 * isSso plus email and featureType. The caller sets login's extra arguments with chained setters
 * on the action object before navigating, and getArguments reads them at that point.
 */
package registration;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.server.auditor.ssh.client.R;

/** Actions of the registration destination (Safe Args style). */
public class RegistrationFragmentDirections {
    private RegistrationFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionRegistrationToSingleSignOnFlow() {
        return new ActionOnlyNavDirections(R.id.action_registration_to_single_sign_on_flow);
    }

    @NonNull
    public static NavDirections actionRegistrationToProTrialAccountSuccessfullyRegistered() {
        return new ActionOnlyNavDirections(R.id.action_registration_to_proTrialAccountSuccessfullyRegistered);
    }

    @NonNull
    public static NavDirections actionRegistrationToFreeSuccessScreen() {
        return new ActionOnlyNavDirections(R.id.action_registration_to_freeSuccessScreen);
    }

    @NonNull
    public static ActionRegistrationToLogin actionRegistrationToLogin(boolean isSso) {
        return new ActionRegistrationToLogin(isSso);
    }

    public static class ActionRegistrationToLogin implements NavDirections {
        private final boolean isSso;
        /**
         * These defaults apply when the setters are not called, so login receives them unless the
         * caller overrides them.
         */
        private String email = "";
        private int featureType = 0;

        private ActionRegistrationToLogin(boolean isSso) {
            this.isSso = isSso;
        }

        @NonNull
        public ActionRegistrationToLogin setEmail(@NonNull String email) {
            this.email = email;
            return this;
        }

        @NonNull
        public ActionRegistrationToLogin setFeatureType(int featureType) {
            this.featureType = featureType;
            return this;
        }

        @Override
        public int getActionId() {
            return R.id.action_registration_to_login;
        }

        @NonNull
        @Override
        public Bundle getArguments() {
            // Every call writes all three arguments, including the defaults; for example,
            // actionRegistrationToLogin(false).setFeatureType(2) yields isSso false, featureType 2
            // and the default e-mail.
            Bundle bundle = new Bundle();
            bundle.putBoolean("isSso", isSso);
            bundle.putString("email", email);
            bundle.putInt("featureType", featureType);
            return bundle;
        }
    }
}
