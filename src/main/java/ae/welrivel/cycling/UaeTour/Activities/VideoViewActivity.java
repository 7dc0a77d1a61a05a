/*
 * Plays one video, whose address comes from the static videoUrl, with the platform media
 * controller, a progress bar shown until the player is prepared, and a close button. Playback
 * starts in onCreate. The prepared callback hides the progress bar. The completion callback stops
 * playback with a toast and leaves the screen open. The error callback stops playback and closes
 * the screen.
 */
package ae.welrivel.cycling.UaeTour.Activities;

import ae.welrivel.cycling.Activities.BaseActivity;
import ae.welrivel.cycling.R;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.VideoView;

public class VideoViewActivity extends BaseActivity {

    private ImageView ivCloseImage;
    private VideoView videoView;
    private ProgressBar progressBar;

    /**
     * Read once in onCreate and parsed into a Uri, so a caller has to set it before starting this
     * screen; being static, it is shared by every instance.
     */
    public static String videoUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);
        // Must come before the lines below, which all use videoView and would fail while it is
        // still null.
        initView();
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setVideoURI(Uri.parse(videoUrl));
        videoView.requestFocus();
        // start only asks for playback; preparation finishes asynchronously after onCreate
        // returns, so the listeners set below are attached by the time their callbacks arrive.
        videoView.start();


        videoView.setMediaController(mediaController);
        mediaController.setAnchorView(videoView);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            // Hide the progress bar once the video is ready
            public void onPrepared(MediaPlayer mp) {
                progressBar.setVisibility(View.GONE);
                mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                    public void onVideoSizeChanged(MediaPlayer mp, int arg1, int arg2) {

                    }
                });
            }
        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Toast.makeText(getApplicationContext(), "Video over", Toast.LENGTH_SHORT).show();
                videoView.stopPlayback();
            }
        });

        // Returning true marks the error as handled, so VideoView shows no error dialog of its own
        // and no completion callback follows; what and extra go only to the debug log.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.d("API123", "What " + what + " extra " + extra);
                Toast.makeText(getApplicationContext(), "error", Toast.LENGTH_SHORT).show();
                videoView.stopPlayback();
                finish();
                return true;
            }
        });

    }

    private void initView() {
        ivCloseImage = (ImageView)findViewById(R.id.ivCloseImage);
        videoView = (VideoView)findViewById(R.id.vvVideoView);
        progressBar = (ProgressBar)findViewById(R.id.progressBar);

        ivCloseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
