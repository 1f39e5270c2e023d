/*
 * Inflates welcome_screen and keeps its carousel pager and its next, sign-up and login buttons as
 * fields, each found once in the constructor; getRoot hands the root view to the caller to attach.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import androidx.viewpager2.widget.ViewPager2;
import com.server.auditor.ssh.client.R;

/** View binding for the layout welcome_screen, written as the view-binding generator would. */
public final class WelcomeScreenBinding {
    private final View rootView;
    public final ViewPager2 welcomeCarouselPager;
    public final Button nextButton;
    public final Button signUpButton;
    public final Button loginButton;

    private WelcomeScreenBinding(View rootView) {
        this.rootView = rootView;
        welcomeCarouselPager = rootView.findViewById(R.id.welcome_carousel_pager);
        nextButton = rootView.findViewById(R.id.next_button);
        signUpButton = rootView.findViewById(R.id.sign_up_button);
        loginButton = rootView.findViewById(R.id.login_button);
    }

    public View getRoot() {
        return rootView;
    }

    public static WelcomeScreenBinding inflate(LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes are not applied, so whoever attaches
        // getRoot() has to supply the layout params.
        return new WelcomeScreenBinding(inflater.inflate(R.layout.welcome_screen, null, false));
    }
}
