/*
 * Builds the navigation actions that leave the welcome screen. Registration and pick-your-setup
 * are actions without arguments, and login is an action that carries a single isSso flag. A
 * NavController given one of these objects navigates by getActionId and hands getArguments to the
 * destination.
 */
package directions;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import com.server.auditor.ssh.client.R;

/** The welcome screen's actions, written as the Java Safe Args generator would. */
public class WelcomeScreenDirections {
    private WelcomeScreenDirections() {
    }

    @NonNull
    public static NavDirections actionWelcomeScreenToRegistration() {
        return new ActionOnlyNavDirections(R.id.action_welcomeScreen_to_registration);
    }

    @NonNull
    public static ActionWelcomeScreenToLogin actionWelcomeScreenToLogin(boolean isSso) {
        return new ActionWelcomeScreenToLogin(isSso);
    }

    @NonNull
    public static NavDirections actionWelcomeScreenToPickYourSetup() {
        return new ActionOnlyNavDirections(R.id.action_welcomeScreen_to_pickYourSetup);
    }

    /** Login's other arguments, email and featureType, take their defaults from the graph. */
    public static class ActionWelcomeScreenToLogin implements NavDirections {
        private final boolean isSso;

        private ActionWelcomeScreenToLogin(boolean isSso) {
            this.isSso = isSso;
        }

        @Override
        public int getActionId() {
            return R.id.action_welcomeScreen_to_login;
        }

        @NonNull
        @Override
        public Bundle getArguments() {
            // Each call builds a new Bundle that holds only isSso; the key has to match the
            // argument name in the navigation graph, or the login destination won't read it.
            Bundle result = new Bundle();
            result.putBoolean("isSso", isSso);
            return result;
        }
    }
}
