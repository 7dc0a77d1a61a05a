/*
 * Sign-in entry screen. It shows the sign-in fragment, asks for runtime permissions on start, and
 * moves on to the feed screen after a sign-in or a skip. Fragments report back through the
 * AuthenticationListenr callbacks. The go_back extra decides whether skip returns to the caller or
 * opens the feed.
 */
package ae.welrivel.cycling.Activities;

import ae.welrivel.cycling.FeedsActivity;
import ae.welrivel.cycling.Interface.AuthenticationListenr;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.utils.AndroidPermissions;
import ae.welrivel.cycling.utils.NavigationUtils;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

public class SignInSignOutActivity extends BaseActivity implements AuthenticationListenr
{
	private CustomTextView skip;
	private AndroidPermissions mPermissions;
	private static final int PERMISSIONS_REQUEST_CODE = 1;

	private Boolean goback=false;
	String[] permissionsRequired = new String[]{
			Manifest.permission.CAMERA,
			Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.ACCESS_COARSE_LOCATION,
			Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
			Manifest.permission.CALL_PHONE,
			Manifest.permission.SYSTEM_ALERT_WINDOW,
			Manifest.permission.READ_PHONE_STATE,
			Manifest.permission.CAMERA,
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.RECORD_AUDIO
	};

	@Override
	public void onCreate (Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		setContentView(R.layout.activity_sign_in_sing_out);

		// When the extra is true, skip just closes this screen and returns to the one that opened
		// it. Without the extra it is false, and skip opens the feed.
		goback = getIntent().getBooleanExtra("ae.welrivel.cycling.guestlogin.go_back", false);

		initView();
		initValues();
		initListener();

		mPermissions = new AndroidPermissions(SignInSignOutActivity.this, permissionsRequired);

		// Permissions are requested only when checkPermissions reports that they are not all
		// granted.
		if (!mPermissions.checkPermissions())
			mPermissions.requestPermissions(PERMISSIONS_REQUEST_CODE);


	}

	private void initView ()
	{
		skip = (CustomTextView) findViewById(R.id.skip);
	}

	private void initValues ()
	{
		NavigationUtils.showSignInFragment(getSupportFragmentManager());
	}

	private void initListener ()
	{
		skip.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick (View view)
			{
				if(goback){
					finish();
				}else {
					startActivity(new Intent(SignInSignOutActivity.this, FeedsActivity.class));
					finish();
				}
			}
		});
	}

	@Override
	public void onSignIn (Boolean fromFacebook)
	{
		Intent detailsIntent = new Intent(this, FeedsActivity.class);
		// CLEAR_TOP brings an existing feed screen in the task forward and removes the activities
		// above it, instead of stacking a new copy.
		detailsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(detailsIntent);
		finish();
	}

	@Override
	public void onSignUp ()
	{
		// Pops back to the home entry and then shows sign-in again, so a finished sign-up lands on
		// the sign-in form.
		NavigationUtils.popToHome(getSupportFragmentManager());
		NavigationUtils.showSignInFragment(getSupportFragmentManager());
	}

	@Override
	public void onSkip ()
	{

	}

	@Override
	protected void onDestroy ()
	{
		super.onDestroy();
		Runtime.getRuntime().gc();
	}

	@Override
	public void onRequestPermissionsResult (int requestCode, String[] permissions, final int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		Log.i("", "onRequestPermissionsResult");
		// Refused permissions are only logged; the screen carries on without them.
		if (!mPermissions.areAllRequiredPermissionsGranted(permissions, grantResults))
		{
			Log.d("", "onRequestPermissionsResult: ");
		}
	}
}
