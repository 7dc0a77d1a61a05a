package android.support.v4.app;

import android.app.Activity;

/**
 * Stand-in for the old support library's FragmentActivity, which Glide 3.7.0 names in its
 * signatures and instanceof checks (the app uses androidx, so no activity is ever one): a plain
 * Activity subclass.
 */
public class FragmentActivity extends Activity {
}
