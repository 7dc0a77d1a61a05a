package android.support.v4.app;

/**
 * Stand-in for the old support library's FragmentManager, which Glide 3.7.0 names in its signatures
 * (the app uses androidx, so nothing here is ever one): a plain class, so that Glide's overloads
 * resolve and its instanceof checks run.
 */
public abstract class FragmentManager {
}
