/*
 * Carries the five required values for the passphrase explanation screen in a Bundle: the Builder
 * writes them under fixed keys, build wraps that Bundle, and toBundle hands out a copy.
 */
package singlesignon;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

/** Arguments of the passphrase-explanation destination (Safe Args style, all required). */
public class PassphraseExplanationArgs implements NavArgs {
    private final Bundle arguments;

    private PassphraseExplanationArgs(Bundle arguments) {
        this.arguments = arguments;
    }

    @NonNull
    public Bundle toBundle() {
        // A copy, so a caller that changes the returned Bundle leaves these arguments untouched.
        return new Bundle(arguments);
    }

    public static class Builder {
        private final Bundle arguments = new Bundle();

        /**
         * The key strings are the contract with the code that reads this Bundle, so renaming one
         * here breaks that lookup.
         */
        public Builder(@NonNull String email, @NonNull String firebaseToken, int featureType, int flowType, boolean isFree) {
            arguments.putString("email", email);
            arguments.putString("firebaseToken", firebaseToken);
            arguments.putInt("featureType", featureType);
            arguments.putInt("flowType", flowType);
            arguments.putBoolean("isFree", isFree);
        }

        @NonNull
        public PassphraseExplanationArgs build() {
            return new PassphraseExplanationArgs(arguments);
        }
    }
}
