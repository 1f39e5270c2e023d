package app.auth.ui;

/**
 * The login screen's current state, replayed to a recreated view.
 */
public class LoginState {
}
