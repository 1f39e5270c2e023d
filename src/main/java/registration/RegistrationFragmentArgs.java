package registration;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

/** Arguments of the registration destination (Safe Args style); all four have defaults. */
public class RegistrationFragmentArgs implements NavArgs {
    private final int featureType;
    private final String email;
    private final int welcomeFlowVariant;
    private final int trialDays;

    public RegistrationFragmentArgs(int featureType, @NonNull String email, int welcomeFlowVariant, int trialDays) {
        this.featureType = featureType;
        this.email = email;
        this.welcomeFlowVariant = welcomeFlowVariant;
        this.trialDays = trialDays;
    }

    @NonNull
    public static RegistrationFragmentArgs fromBundle(@NonNull Bundle bundle) {
        bundle.setClassLoader(RegistrationFragmentArgs.class.getClassLoader());
        String email = bundle.getString("email", "");
        if (email == null) {
            throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
        }
        return new RegistrationFragmentArgs(bundle.getInt("featureType", 0), email,
                bundle.getInt("welcomeFlowVariant", 0), bundle.getInt("trialDays", 0));
    }

    /** The feature the sign-up was asked for (0: none), handed on to login. */
    public int getFeatureType() {
        return featureType;
    }

    /** The e-mail the form starts with. */
    @NonNull
    public String getEmail() {
        return email;
    }

    /** The welcome-flow layout variant (0: plain form). */
    public int getWelcomeFlowVariant() {
        return welcomeFlowVariant;
    }

    /** The trial period, in days, that a new account gets (0: a free account). */
    public int getTrialDays() {
        return trialDays;
    }

    @NonNull
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("featureType", featureType);
        bundle.putString("email", email);
        bundle.putInt("welcomeFlowVariant", welcomeFlowVariant);
        bundle.putInt("trialDays", trialDays);
        return bundle;
    }
}
