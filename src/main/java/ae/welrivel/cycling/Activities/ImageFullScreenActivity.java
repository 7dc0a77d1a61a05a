/*
 * Shows a list of images full screen as swipeable pages, starting at a given index. onCreate reads
 * the image strings and the start index from the launching Intent's extras, then looks up the
 * views. It next wires the close icon to finish and builds the pager. initViews must run before
 * the other two steps, because both use the views it finds.
 */
package ae.welrivel.cycling.Activities;

import ae.welrivel.cycling.R;
import ae.welrivel.cycling.adapters.ZoomableImageAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

public class ImageFullScreenActivity extends BaseActivity {
    private static final String TAG = "FullScreenImageActivity";
    int position = 0;
    ArrayList<String> mResources;
    private ImageView ivClooseButton;
    private ZoomableImageAdapter zoomableImageAdapter;
    private ViewPager pager;
    private CircleIndicator indicator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_full_screen);
        Bundle bundle = getIntent().getExtras();
        // Callers must use these literal keys. A missing position key yields 0, the first page.
        mResources = bundle.getStringArrayList("EXTRA_IMAGE_ARRAY_LIST");
        position = bundle.getInt("ITEM_POSITION_IN_VIEW_PAGER");
        initViews();
        initListener();
        initPager();
    }

    private void initListener() {
        ivClooseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initViews() {
        pager = (ViewPager) findViewById(R.id.pager);
        indicator = (CircleIndicator) findViewById(R.id.indicator);
        ivClooseButton = (ImageView) findViewById(R.id.ivClooseButton);
    }

    /**
     * The adapter is set before the current item and the indicator, so both work against the
     * loaded list. For example, position 2 with five images opens on the third page.
     */
    private void initPager() {

        zoomableImageAdapter = new ZoomableImageAdapter(this, mResources);
        pager.setAdapter(zoomableImageAdapter);
        pager.setCurrentItem(position);
        indicator.setViewPager(pager);

    }
}
