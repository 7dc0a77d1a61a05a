/*
 * Shows one gallery image at full height and, on the viewer's own gallery, offers to delete it.
 * newInstance stores the item and the ownership flag as arguments, and onCreate reads them back.
 * onCreateView then binds the views, loads the image once the ImageView has been measured, and
 * wires the trash button. Deleting first asks for confirmation, then calls the delete endpoint. On
 * success it posts MyGalleryUpdatedEvent on GlobalBus and finishes the host activity.
 */
package ae.welrivel.cycling.fragments;

import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.events.Events;
import ae.welrivel.cycling.events.GlobalBus;
import ae.welrivel.cycling.models.Response.BaseResponse;
import ae.welrivel.cycling.models.profile.GalleryItem;
import ae.welrivel.cycling.utils.Utils;
import ae.welrivel.cycling.widgets.CustomDialogBox;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GalleryDetailFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    protected View rootView;
    protected ImageView ivImage;
    protected CustomTextView tvTrash;

    private static ViewPager vpFeeds;
    private TabLayout tlFeeds;


    private GalleryItem item;
    private boolean isMyGallery;

    /**
     * The item goes in as a Parcelable and the flag as a boolean; onCreate reads both back under
     * the same keys.
     */
    public static GalleryDetailFragment newInstance(boolean isMyGallery, GalleryItem item) {
        GalleryDetailFragment fragment = new GalleryDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, item);
        args.putBoolean(ARG_PARAM2, isMyGallery);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the fragment is made without arguments, item stays null and isMyGallery stays false.
        if (getArguments() != null) {
            item = getArguments().getParcelable(ARG_PARAM1);
            isMyGallery = getArguments().getBoolean(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_gallery_detail, container, false);
        // Views are bound first, because updateViews and initListeners both use ivImage and
        // tvTrash.
        initView(rootView);
        updateViews();
        initListeners();
        return rootView;
    }

    private void initListeners() {
        tvTrash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDeleteConfirmation();
            }
        });

    }

    /**
     * Cancel does nothing; only the positive button sends the delete request.
     */
    private void showDeleteConfirmation() {
        CustomDialogBox.showDialog(getActivity(), getString(R.string.txt_gallery_delete_confirmation),
                getString(R.string.txt_general_delete), getString(R.string.txt_general_cancel),
                new CustomDialogBox.DialogClickInterface() {
                    @Override
                    public void positiveClick() {
                        trashMedia();
                    }

                    @Override
                    public void negativeClick() {

                    }
                });
    }

    private void trashMedia() {
        // The server deletes by the item's media id.
        Call<BaseResponse> call = ApiManager.getApi().getService().deleteGalleryMedia(item.getMediaId());
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // The screen may have been left while the request ran.
                if (!isAdded()) {
                    return;
                }
                // Success needs both a body and a result of 200; anything else, including a null
                // body, shows the general error.
                if (response.body() != null && response.body().getResult() == 200) {
                    Utils.showToast(getActivity(), getString(R.string.txt_gallery_image_removed_successfully));
                    // The event is posted before the activity finishes, so its subscribers learn
                    // of the deletion first.
                    GlobalBus.getBus().post(new Events.MyGalleryUpdatedEvent());
                    getActivity().finish();
                } else {
                    Utils.showToast(getActivity(), getString(R.string.txt_general_error));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                Utils.showToast(getActivity(), getString(R.string.txt_general_error));
            }
        });
    }

    private void updateViews() {
        // The ImageView has no height until it has been laid out, so loading waits for the first
        // layout pass. The listener then removes itself so the load runs only once.
        ivImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ivImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // A width of 0 in resize lets Picasso scale the width to keep the image's aspect
                // ratio at the view's measured height.
                Picasso.with(getActivity()).load(item.getMediaUrl())
                        .placeholder(R.drawable.placeholder_gallery)
                        .resize(0, ivImage.getHeight())
                        .into(ivImage);
            }
        });

        if (!isMyGallery) {
            // INVISIBLE hides the button but keeps its space in the layout.
            tvTrash.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public String getTitle() {
        return getString(R.string.txt_gallery);
    }

    private void initView(View view) {
        ivImage = view.findViewById(R.id.ivImage);
        tvTrash = view.findViewById(R.id.tvTrash);
    }

}
