/*
 * Packs the sign-in screen's e-mail, Firebase token, optional domain and flow type into a Bundle
 * through the Builder; build wraps that Bundle and toBundle returns a copy of it.
 */
package singlesignon;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

/** Arguments of the single-sign-on sign-in destination (Safe Args style). */
public class SingleSignOnSignInArgs implements NavArgs {
    private final Bundle arguments;

    private SingleSignOnSignInArgs(Bundle arguments) {
        this.arguments = arguments;
    }

    @NonNull
    public Bundle toBundle() {
        // Copied so callers cannot change the stored arguments.
        return new Bundle(arguments);
    }

    public static class Builder {
        private final Bundle arguments = new Bundle();

        public Builder(@NonNull String email, @NonNull String firebaseToken, @Nullable String domain, int flowType) {
            arguments.putString("email", email);
            arguments.putString("firebaseToken", firebaseToken);
            // The domain may be null; putString then stores the key with a null value.
            arguments.putString("domain", domain);
            arguments.putInt("flowType", flowType);
        }

        @NonNull
        public SingleSignOnSignInArgs build() {
            return new SingleSignOnSignInArgs(arguments);
        }
    }
}
