/*
 * Shows a user's photos in a three-column grid and, on the viewer's own profile, lets them pick up
 * to five images and upload them. The boolean and user id given to newInstance decide whether the
 * add-photo controls show and which media endpoint is read. A new view or a MyGalleryUpdatedEvent
 * sets isGalleryUpdated, and onResume fetches the gallery only while that flag is set, then clears
 * it. Uploads go out as one multipart request whose id is handed to the upload receiver, which is
 * registered between onResume and onPause and reports back through onCompleted and onError.
 */
package ae.welrivel.cycling.fragments;

import ae.welrivel.cycling.Activities.GalleryDetailActivity;
import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.GuestLogin.GuestLoginUtility;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.adapters.HorizontalGalleryAdapter;
import ae.welrivel.cycling.adapters.ProfileClubsAdapter;
import ae.welrivel.cycling.events.Events;
import ae.welrivel.cycling.events.GlobalBus;
import ae.welrivel.cycling.models.Response.GalleryResponse;
import ae.welrivel.cycling.models.club.Club;
import ae.welrivel.cycling.models.profile.GalleryItem;
import ae.welrivel.cycling.utils.DateUtils;
import ae.welrivel.cycling.utils.PathUtils;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.utils.ScreenUtils;
import ae.welrivel.cycling.utils.SingleUploadBroadcastReceiver;
import ae.welrivel.cycling.utils.Utils;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import net.gotev.uploadservice.MultipartUploadRequest;
import net.gotev.uploadservice.UploadNotificationConfig;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This fragment shows the profile Gallery on UserProfile Activity
 * Use the {@link ProfileGalleryFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ProfileGalleryFragment extends BaseFragment
        implements SingleUploadBroadcastReceiver.Delegate {

    /**
     * Argument keys: ARG_PARAM1 carries the own-profile boolean and ARG_PARAM2 the id of the user
     * whose gallery is shown.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Request code given to the image picker's forResult call.
     */
    private static final int IMAGE_RESULT = 877;

    private String mParam1;
    private String mParam2;
    /**
     * onButtonPressed forwards only while this is non-null, and onDetach sets it back to null.
     */
    private OnFragmentInteractionListener mListener;
    protected View rootView;

    // UI
    private ProfileClubsAdapter clubAdapter;
    private RecyclerView rvGallery;
    private CustomTextView tvAddPhoto;
    /**
     * File paths from the latest picker result, rebuilt on each pick and read by uploadImages.
     */
    private ArrayList<String> paths;
    private HorizontalGalleryAdapter adapter;
    private ImageView ivEmptyPlaceholder;
    protected ImageView ivAddPhoto;

    /**
     * Id whose media is fetched when the profile is not the viewer's own. It is also compared with
     * the stored user id to choose the empty-gallery image.
     */
    private String userId;

    // List
    private List<Club> clubs = new ArrayList<>();
    /**
     * Backing list shared with the grid adapter. It is cleared and refilled in place so the
     * adapter keeps the same reference.
     */
    private List<GalleryItem> items = new ArrayList<>();

    // Is MyProfile
    private boolean isMyProfile;

    // Bus
    private boolean isGalleryUpdated;

    // File upload service
    private final SingleUploadBroadcastReceiver uploadReceiver =
            new SingleUploadBroadcastReceiver();

    /**
     * param1 is true for the viewer's own profile and param2 is the user id. onCreate reads both
     * back from the arguments bundle.
     */
    public static ProfileGalleryFragment newInstance(boolean param1, String param2) {
        ProfileGalleryFragment fragment = new ProfileGalleryFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public ProfileGalleryFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, isMyProfile stays false and userId stays null, so the fragment acts
        // as another user's gallery.
        if (getArguments() != null) {
            isMyProfile = getArguments().getBoolean(ARG_PARAM1);
            userId = getArguments().getString(ARG_PARAM2);
        }
        // The bus registration lasts from onCreate to onDestroy, so update events still arrive
        // while the fragment is paused or its view is gone.
        GlobalBus.getBus().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GlobalBus.getBus().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_profile_gallery, container, false);
        // initView must run first because updateViews and setUpRecyclerView use the views it looks
        // up.
        initView(view);
        updateViews();
        setUpRecyclerView();
        // Marks the gallery stale so the first onResume after a new view fetches it.
        isGalleryUpdated = true;

        tvAddPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseImages();
            }
        });

        ivAddPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseImages();
            }
        });

        return view;
    }

    private void updateViews() {
        // Another user's gallery hides both add-photo controls, so an upload can only start from
        // the viewer's own profile.
        if (!isMyProfile) {
            tvAddPhoto.setVisibility(View.GONE);
            ivAddPhoto.setVisibility(View.GONE);
        }
    }

    /**
     * Views
     *
     * @param view : view
     */
    private void initView(View view) {
        rvGallery = view.findViewById(R.id.rvGallery);
        tvAddPhoto = view.findViewById(R.id.tvAddPhoto);
        ivEmptyPlaceholder = view.findViewById(R.id.ivEmptyPlaceholder);
        ivAddPhoto = view.findViewById(R.id.ivAddPhoto);
    }


    @Subscribe
    public void onGalleryUpdated(Events.MyGalleryUpdatedEvent event) {
        // Only marks the gallery stale. The fetch waits for onResume, so any number of events
        // during a pause cause a single reload on return.
        isGalleryUpdated = true;
    }

    private void chooseImages() {
        // Opens the picker for images only, with numbered selection of at most five and camera
        // capture saved through the given file provider authority. The chosen Uris come back in
        // onActivityResult.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(5)
                .imageEngine(new GlideEngine())
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "in.san.cycling.fileprovider"))
                .forResult(IMAGE_RESULT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, or one with no Uris, uploads nothing.
        if (resultCode == Activity.RESULT_OK) {
            List<Uri> data1 = Matisse.obtainResult(data);
            if (data1 != null && data1.size() > 0) {
                paths = new ArrayList<>();
                for (Uri uri : data1
                ) {
                    // Each content Uri becomes a file path because the upload request takes paths.
                    // One picked image gives one entry.
                    String imagePath = PathUtils.getPath(getActivity(), uri);
                    paths.add(imagePath);
                }
                // The upload starts only when a connection is present. Otherwise the picked paths
                // stay in paths and nothing further happens.
                if (Utils.isConnectedToInternet(getContext())) {
                    uploadImages();
                }
            }
        }
    }

    // Call Api to Upload the selected image
    private void uploadImages() {
        try {

            // The same random id names the request and is passed to the receiver through
            // setUploadID.
            final String uploadId = UUID.randomUUID().toString();
            MultipartUploadRequest multipartUploadRequest =
                    new MultipartUploadRequest(getActivity(),
                            uploadId,
                            ApiManager.API_URL + "UserProfileAPI/api/UserProfileWriter/v2/addusermedia");

            // The delegate and id are set before startUpload so that completion and error
            // callbacks reach this fragment.
            uploadReceiver.setDelegate(this);
            uploadReceiver.setUploadID(uploadId);


            // Every picked file goes under the same mediaImages field, so up to five files travel
            // in one request.
            for (String path : paths) {
                multipartUploadRequest.addFileToUpload(path, "mediaImages");
            }

            // A guest sends userID "0" and a logged-in user sends the stored profile id. The
            // request is retried at most twice.
            multipartUploadRequest.addParameter("userID", (!GuestLoginUtility.isLoggedIn() ? "0" :
                            RealmUtils.getInstance().getProfileId()))
                    .addParameter("uploadedDate", DateUtils.apiFormat(new Date(), true))
                    .setNotificationConfig(new UploadNotificationConfig())
                    .setMaxRetries(2)
                    .startUpload();
        } catch (Exception exception) {
            // Any exception while building or starting the request ends in a retry toast, and no
            // upload takes place.
            Utils.showToast(getActivity(),
                    getString(R.string.txt_general_unxptderr_retry)
            );
        }
    }

    /* API call to get the user images list
     */
    private void getMyGallery() {

        // Both media endpoints share this callback. It refills items and switches between the grid
        // and the placeholder.
        retrofit2.Callback<GalleryResponse> responseCallback = new retrofit2.Callback<GalleryResponse>() {
            @Override
            public void onResponse
                    (retrofit2.Call<GalleryResponse> call, Response<GalleryResponse> response) {
                // If the body or its list is missing, the current items stay and the grid is
                // shown.
                if (response.body() != null && response.body().getMediaList() != null) {
                    items.clear();
                    // Other users' galleries keep only the items that pass filterGalleryList. The
                    // viewer's own gallery keeps every item.
                    if (!isMyProfile) {
                        items.addAll(filterGalleryList(response.body().getMediaList()));
                    } else {
                        items.addAll(response.body().getMediaList());
                    }

                    adapter.notifyDataSetChanged();

                    // Emptiness is judged on the unfiltered server list. For example, three items
                    // that all have privacy 0 leave items empty, but the grid still shows instead
                    // of the placeholder.
                    if (response.body().getMediaList().size() > 0) {
                        ivEmptyPlaceholder.setVisibility(View.GONE);
                        rvGallery.setVisibility(View.VISIBLE);
                    } else {
                        ivEmptyPlaceholder.setVisibility(View.VISIBLE);
                        // The image choice depends on whether userId equals the stored user id,
                        // not on isMyProfile.
                        ivEmptyPlaceholder.setImageResource(
                                RealmUtils.getInstance().getUserId().equals(userId) ?
                                        R.drawable.placeholder_empty_gallery_my_profile :
                                        R.drawable.placeholder_empty_gallery_other_user);
                        rvGallery.setVisibility(View.GONE);
                    }
                } else {
                    ivEmptyPlaceholder.setVisibility(View.GONE);
                    rvGallery.setVisibility(View.VISIBLE);
                }
            }

            // A failed request leaves the list and the views as they were.
            @Override
            public void onFailure(retrofit2.Call<GalleryResponse> call, Throwable t) {

            }
        };


        // The viewer's own gallery uses the endpoint without an id. Other users' galleries pass
        // userId.
        if (isMyProfile) {
            ApiManager.getApi().getService().getMyMediaV2().enqueue(responseCallback);
        } else {
            ApiManager.getApi().getService().getOthersMediaV2(userId).enqueue(responseCallback
            );
        }
    }

    /*
    Filter the response with privacy == 1 for other user profile
    @demoPrivacy : The returned media list from API
     */
    private ArrayList<GalleryItem> filterGalleryList(List<GalleryItem> demoPrivacy) {
        // Keeps, in order, only the items whose privacy is exactly 1. For example, privacies [1,
        // 0, 1, 2] keep the first and third items. An empty input gives an empty list.
        ArrayList<GalleryItem> filterGallery = new ArrayList<>();
        for (GalleryItem item : demoPrivacy) {
            if (item.getPrivacy() == 1) {
                filterGallery.add(item);
            }
        }
        return filterGallery;
    }

    /**
     * Set up horizontal Gallery View
     */
    private void setUpRecyclerView() {
        // The adapter shares the items list, and each item's width comes from ScreenUtils for
        // three per row, matching the grid's three columns. Tapping an item opens the detail
        // screen with isMyProfile and that item.
        adapter = new HorizontalGalleryAdapter(getActivity(), items,
                new HorizontalGalleryAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(GalleryItem item) {
                        getActivity().startActivity(GalleryDetailActivity.createIntent(
                                getActivity(),
                                isMyProfile,
                                item));
                    }
                }, ScreenUtils.getItemWidthwithNoOfItem(getActivity(), 3));
        rvGallery.setHasFixedSize(true);
        rvGallery.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rvGallery.setAdapter(adapter);
    }


    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with register in onResume, so upload callbacks are handled only while the fragment
        // is resumed.
        uploadReceiver.unregister(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        uploadReceiver.register(getActivity());
        // Fetches only when the gallery is marked stale, then clears the flag so a plain return
        // from another screen does not fetch again.
        if (isGalleryUpdated) {
            getMyGallery();
            isGalleryUpdated = false;
        }
    }

    @Override
    public String getTitle() {
        return getString(R.string.txt_gallery);
    }

    @Override
    public void onError(Exception exception) {
        // Called by the upload receiver when an upload fails. Only a generic error toast is shown.
        Utils.showToast(getActivity(),
                getString(R.string.txt_general_error)
        );
    }

    @Override
    public void onCompleted(int serverResponseCode, String serverResponseBody) {
        Utils.showToast(getActivity(),
                getString(R.string.txt_gallery_image_upload_success)
        );
        // Fetches at once so the new images appear without waiting for the stale flag.
        getMyGallery();
    }

    /**
     * This screen ignores progress updates.
     */
    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onProgress(long uploadedBytes, long totalBytes) {
    }


    /**
     * A host may implement this to receive the Uri passed to onButtonPressed.
     */
    public interface OnFragmentInteractionListener {

        void onFragmentInteraction(Uri uri);
    }
}
