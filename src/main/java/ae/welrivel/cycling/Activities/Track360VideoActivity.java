/*
 * Plays a 360-degree video in a VrVideoView from the static videoUrl, which the caller sets before
 * starting. The input format and type come from intent extras. Rendering pauses and resumes with
 * the activity, and the view is shut down when the activity is destroyed.
 */
package ae.welrivel.cycling.Activities;

import ae.welrivel.cycling.R;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.google.vr.sdk.widgets.video.VrVideoView;

import java.io.IOException;

public class Track360VideoActivity extends BaseActivity
{
	public static String videoUrl;
	private VrVideoView vrVideoView;
	private VrVideoView.Options videoOptions =  new VrVideoView.Options();
	private ImageButton backButton;

	@Override
	protected void onCreate (Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_track_360_video);

		// The static field takes priority. Saved state is read only when the field is null, as
		// after the process has been recreated.
		if (videoUrl == null && savedInstanceState != null)
		{
			videoUrl = savedInstanceState.getString("videoUrl");
		}

		initViews();
	}

	@Override
	protected void onSaveInstanceState (Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Saves the URL so onCreate can restore it if the static field has been lost.
		outState.putString("videoUrl", videoUrl);
	}

	private void initViews ()
	{
		backButton = (ImageButton) findViewById(R.id.back_button);
		vrVideoView = (VrVideoView) findViewById(R.id.vrVideoView);

		vrVideoView.setInfoButtonEnabled(false);
		vrVideoView.setKeepScreenOn(true);

		setUpVr();

		backButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick (View v)
			{
				onBackPressed();
			}
		});
	}

	@Override
	protected void onResume ()
	{
		super.onResume();
		vrVideoView.resumeRendering();
	}

	@Override
	protected void onPause ()
	{
		super.onPause();
		vrVideoView.pauseRendering();
	}

	@Override
	protected void onDestroy ()
	{
		super.onDestroy();
		// Releases the view after rendering has already been paused in onPause.
		vrVideoView.shutdown();
		Runtime.getRuntime().gc();
	}

	private void setUpVr ()
	{
		// Missing extras fall back to FORMAT_DEFAULT and TYPE_MONO.
		videoOptions.inputFormat = getIntent().getIntExtra("inputFormat", VrVideoView.Options.FORMAT_DEFAULT);
		videoOptions.inputType = getIntent().getIntExtra("inputType", VrVideoView.Options.TYPE_MONO);

		Uri videoURI = Uri.parse(videoUrl);
		try
		{
			// If loading throws, a short toast is shown and the screen stays open with no video.
			vrVideoView.loadVideo(videoURI, videoOptions);
		} catch (IOException e)
		{
			// An error occurred loading the video.
			e.printStackTrace();

			Toast.makeText(this, getString(R.string.txt_track_unable_load_this_video), Toast.LENGTH_SHORT).show();
		}
	}
}
