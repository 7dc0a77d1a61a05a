package ae.welrivel.cycling.models;

/**
 * The reply of the splash screen request. No caller reads a field of it.
 */
public class SplashScreenData {

}
