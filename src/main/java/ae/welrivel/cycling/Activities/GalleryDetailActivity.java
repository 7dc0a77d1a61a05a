/*
 * Hosts the detail view for one gallery item. Callers build the launch Intent with createIntent,
 * and onCreate reads the item and the own-gallery flag back out. It then passes them, with the
 * fragment manager, to NavigationUtils.showGalleryDetail. The toolbar shows a fixed gallery title,
 * and its back icon goes back.
 */
package ae.welrivel.cycling.Activities;

import ae.welrivel.cycling.R;
import ae.welrivel.cycling.models.profile.GalleryItem;
import ae.welrivel.cycling.utils.NavigationUtils;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

public class GalleryDetailActivity extends BaseActivity {

    /**
     * The extra keys are private, so createIntent is the way to supply the item and flag that
     * onCreate expects.
     */
    private static final String EXTRA_GALLERY_ITEM = "EXTRA_GALLERY_ITEM";
    private static final String EXTRA_IS_MY_GALLERY = "EXTRA_IS_MY_GALLERY";
    private Toolbar toolbar;
    private CustomTextView toolbarTitle;

    public static Intent createIntent(Context context, boolean isMyGallery, GalleryItem item) {
        Intent intent = new Intent(context, GalleryDetailActivity.class);
        intent.putExtra(EXTRA_GALLERY_ITEM, item);
        intent.putExtra(EXTRA_IS_MY_GALLERY, isMyGallery);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_detail);
        enableBackButton();

        // A missing flag defaults to false. The item is read back with getParcelableExtra under
        // the same key createIntent used.
        NavigationUtils.showGalleryDetail(getSupportFragmentManager(), getIntent().getBooleanExtra(EXTRA_IS_MY_GALLERY, false), (GalleryItem) getIntent().getParcelableExtra(EXTRA_GALLERY_ITEM));
    }


    private void enableBackButton() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (CustomTextView)findViewById(R.id.toolbarTitle);
        ImageView back = (ImageView)findViewById(R.id.ivBack);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText(getString(R.string.txt_gallery));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
