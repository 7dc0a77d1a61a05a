/*
 * Callback for sign-up, for sign-in with a first-time flag, and for skip.
 */
package ae.welrivel.cycling.Interface;

public interface AuthenticationListenr {
    void onSignUp();

    void onSignIn(Boolean isFirstTime);

    void onSkip();
}
