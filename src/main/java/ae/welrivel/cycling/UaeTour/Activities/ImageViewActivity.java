/*
 * Full-screen viewer for either a plain image URL or a tour jersey, both passed in through static
 * fields set before launch. When url is null and jersey is set, it shows the jersey layout with
 * name, category and image; otherwise it shows the zoomable image layout with a progress bar and a
 * close button. onDestroy clears both fields, so each launch depends on what the caller sets
 * beforehand.
 */
package ae.welrivel.cycling.UaeTour.Activities;

import ae.welrivel.cycling.R;
import ae.welrivel.cycling.UaeTour.Modals.TourJersey;
import ae.welrivel.cycling.widgets.ZoomableImageView;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

 public class ImageViewActivity extends AppCompatActivity {

    /**
     * Starts non-null, so until a caller or onDestroy sets it to null the zoomable image layout is
     * chosen.
     */
    public static String url = "";
    ImageView ivClose;
    ZoomableImageView zoomView;
    public static TourJersey jersey;
    TextView tvJerseyName;
    TextView tvJerseyDecription;
    ImageView ivJerseyView;
    ProgressBar pbLoad;
    LinearLayout llJersy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This test is the exact negation of the branch test below, so the inflated layout always
        // matches the views looked up in each branch.
        if (url != null || jersey == null) {
            setContentView(R.layout.activity_image_view);
        } else {
            setContentView(R.layout.activity_jersy_view);
        }

        if (url ==null && jersey !=null) {
            // The jersey's image URL is copied into url, so the static field is non-null while
            // this jersey screen is alive.
            url = jersey.getImageURl();
            tvJerseyName = (TextView) findViewById(R.id.tvJerseyName);
            tvJerseyDecription = (TextView) findViewById(R.id.tvJerseyDescription);
            ivJerseyView = (ImageView) findViewById(R.id.ivJerseyView);
            tvJerseyDecription.setText(jersey.getCategory());
            tvJerseyName.setText(jersey.getName());
            Glide.with(this).load(url).asBitmap().placeholder(R.drawable.placeholder_profile).into(ivJerseyView);

        } else {
            ivClose = (ImageView) findViewById(R.id.ivCloseImage);
            zoomView = (ZoomableImageView) findViewById(R.id.ivZoomImageView);
            pbLoad = (ProgressBar) findViewById(R.id.pbLoad);

            // Both listener methods hide the progress bar and return false, leaving Glide to
            // handle the image, or the failure, in its normal way.
            Glide.with(this).load(url).asBitmap().placeholder(R.drawable.placeholder_profile).listener(new RequestListener<String, Bitmap>() {
                @Override
                public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                    pbLoad.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    pbLoad.setVisibility(View.GONE);
                    return false;
                }
            }).into(zoomView);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both fields are reset on every destroy, so callers must set url or jersey again before
        // each launch.
        url = null;
        jersey=null;
    }
}
