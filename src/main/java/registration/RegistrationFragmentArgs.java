package registration;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

/** Arguments of the registration destination (Safe Args style); all four have defaults. */
public class RegistrationFragmentArgs implements NavArgs {
    private final int recordId;
    private final String email;
    private final int amount;
    private final int electionTime;

    public RegistrationFragmentArgs(int recordId, @NonNull String email, int amount, int electionTime) {
        this.recordId = recordId;
        this.email = email;
        this.amount = amount;
        this.electionTime = electionTime;
    }

    @NonNull
    public static RegistrationFragmentArgs fromBundle(@NonNull Bundle bundle) {
        bundle.setClassLoader(RegistrationFragmentArgs.class.getClassLoader());
        String email = bundle.getString("email", "");
        if (email == null) {
            throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
        }
        return new RegistrationFragmentArgs(bundle.getInt("recordId", 0), email,
                bundle.getInt("amount", 0), bundle.getInt("electionTime", 0));
    }

    /** The feature the sign-up was asked for (0: none), handed on to login. */
    public int getRecordId() {
        return recordId;
    }

    /** The e-mail the form starts with. */
    @NonNull
    public String getEmail() {
        return email;
    }

    /** The welcome-flow layout variant (0: plain form). */
    public int getAmount() {
        return amount;
    }

    /** The trial period, in days, that a new account gets (0: a free account). */
    public int getElectionTime() {
        return electionTime;
    }

    @NonNull
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("recordId", recordId);
        bundle.putString("email", email);
        bundle.putInt("amount", amount);
        bundle.putInt("electionTime", electionTime);
        return bundle;
    }
}
