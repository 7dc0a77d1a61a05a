/*
 * Bottom sheet of actions for one feed entry: report, share, copy link, and edit or delete. Each
 * action is shown or hidden by comparing the entry's owner id with the signed-in user id from
 * RealmUtils, and by the calling page string. newInstance puts the entry and the page into the
 * argument bundle, onCreate reads them back, and onCreateView wires the views through initValues.
 * Share and copy link both build a short dynamic link asynchronously, then either open a send
 * chooser or put the link on the clipboard. Edit and delete either open an editor activity through
 * a static field or post a sticky EventBus event for the host page.
 */
package ae.welrivel.cycling.fragments.Dialog;

import ae.welrivel.cycling.Activities.EditWorkOutLiveActivty;
import ae.welrivel.cycling.Activities.EditWorkoutActivity;
import ae.welrivel.cycling.Activities.ReportAbuseActivity;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.databinding.BottomSheetDialogFragmentFeedOptionsBinding;
import ae.welrivel.cycling.events.Events;
import ae.welrivel.cycling.models.FeedData;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.utils.Utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import java.net.URL;
import java.net.URLDecoder;

import org.greenrobot.eventbus.EventBus;

public class FeedOptionsBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * Bundle key for the serialized FeedData; FROM_WHERE is the key for the calling page string.
     */
    private static final String ARG_PARAM1 = "ae.welrivel.cycling.fragments.Dialog.FeedOptionsBottomSheetDialogFragment.feeddata";
    private static final String FROM_WHERE = "FROM_WHERE";

    BottomSheetDialogFragmentFeedOptionsBinding binding;
    /**
     * Starts as an empty FeedData so initValues has an object when no arguments were set; onCreate
     * replaces it with the deserialized entry.
     */
    FeedData mFeedData = new FeedData();
    private String fromPage = "";
    /**
     * Lets onResume tell the first resume, right after the sheet is shown, from later ones.
     */
    private boolean firstTime=true;
    /**
     * Shared by the share and copy link handlers, so an accepted tap on either blocks both for one
     * second.
     */
    private long mLastClickTime = 0;

    /**
     * Use this rather than the constructor so the entry and page survive fragment re-creation
     * through the arguments bundle.
     */
    public static FeedOptionsBottomSheetDialogFragment newInstance(FeedData feedData, String fromWhichPage) {
        FeedOptionsBottomSheetDialogFragment fragment = new FeedOptionsBottomSheetDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1,feedData);
        args.putString(FROM_WHERE,fromWhichPage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the defaults stay: an empty entry and an empty page string, which
        // hides edit and delete.
        if (getArguments() != null) {
            mFeedData = (FeedData) getArguments().getSerializable(ARG_PARAM1);
            fromPage = getArguments().getString(FROM_WHERE);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_dialog_fragment_feed_options, container, false);
        initValues();
        return binding.getRoot();
    }

    private void initValues() {

        // Report is offered only on entries owned by other users; Integer.parseInt throws
        // NumberFormatException if the stored user id is not numeric, here and in every later
        // owner check.
        if (mFeedData.getUserId() != Integer.parseInt(RealmUtils.getInstance().getUserId())){
            binding.tvReport.setVisibility(View.VISIBLE);
        }else {
            binding.tvReport.setVisibility(View.GONE);
        }

        //share
        /*only possible by owner of the activity.*/
        if (mFeedData.getUserId() == Integer.parseInt(RealmUtils.getInstance().getUserId()) && mFeedData.getFeedType() == 0){
            // Share and copy link require both ownership and feed type 0; on detail pages
            // setEditDeleteViews later overrides this.
            binding.tvShare.setVisibility(View.VISIBLE);
            binding.tvCopyLink.setVisibility(View.VISIBLE);
        }else {
            binding.tvShare.setVisibility(View.GONE);
            binding.tvCopyLink.setVisibility(View.GONE);
        }

        // When the viewer has already reported this entry only the label changes, and the click
        // handler below branches on that label text rather than on the flag.
        if (mFeedData.getAmIReportedAbuse()){
            binding.tvReport.setText(getResources().getString(R.string.txt_already_reported));
        }

        binding.tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The branch depends on the visible text matching the same string resource, so a
                // label set from anywhere else would send the user to the report screen again.
                if (binding.tvReport.getText().toString().equalsIgnoreCase(getResources().getString(R.string.txt_already_reported))){
                    dismiss();
                }else {
                    dismiss();
                    Intent intent = new Intent(getActivity(), ReportAbuseActivity.class);
                    // The entry is handed over through a static field rather than intent extras,
                    // so it must be set before startActivity.
                    ReportAbuseActivity.feedData = mFeedData;
                    startActivity(intent);
                }
            }
        });

        binding.tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps within 1000 ms of the last accepted tap are ignored; for example, taps at
                // 5000 ms and 5600 ms accept only the first, and a third at 6100 ms is accepted.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000L){
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                // An empty type matches neither "APP_INVITE" nor "ACTIVITY_SHARE", so the link
                // carries activityId and userId and has no social meta tags.
                sendFirebaseInvitation(mFeedData, "");
            }
        });

        binding.tvCopyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000L){
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                copyLink(mFeedData, "");
            }
        });

        // Matching is exact, leading space included; any other page string, including the empty
        // default, hides edit and delete.
        if (fromPage.equals(" FROM_ACTIVITY_DEATAIL")){
            binding.tvEditActivity.setText(getResources().getString(R.string.txt_activity_edit_activity));
            binding.tvDeletActivity.setText(getResources().getString(R.string.txt_delete_activity));

            // This runs after the share visibility set above, so on detail pages ownership alone,
            // not feed type, decides share and copy link.
            setEditDeleteViews();
        }else if (fromPage.equals(" FROM_POST_DEATAIL")){
            binding.tvEditActivity.setText(getResources().getString(R.string.txt_general_edit));
            binding.tvDeletActivity.setText(getResources().getString(R.string.txt_general_delete));

            setEditDeleteViews();
        }else {
            binding.tvEditActivity.setVisibility(View.GONE);
            binding.tvDeletActivity.setVisibility(View.GONE);
        }

        binding.tvEditActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (fromPage.equals(" FROM_ACTIVITY_DEATAIL")){
                    // Manual entries open the form editor and all others the live-workout editor;
                    // both receive the entry through a static field.
                    if (mFeedData.getActivityManual()){
                        Intent intent = new Intent(getActivity(), EditWorkoutActivity.class);
                        EditWorkoutActivity.feed = mFeedData;
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(getActivity(), EditWorkOutLiveActivty.class);
                        EditWorkOutLiveActivty.feed = mFeedData;
                        startActivity(intent);
                    }

                }else if (fromPage.equals(" FROM_POST_DEATAIL")) {
                    // Posted sticky, so a subscriber that registers after this sheet is gone still
                    // receives it; the delete event below works the same way.
                    EventBus.getDefault().postSticky(new Events.EditPost());
                }
            }
        });

        binding.tvDeletActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // The event carries no data, so the subscriber must already know which activity or
                // post is on screen.
                EventBus.getDefault().postSticky(new Events.DeleteActivityOrPost());
            }
        });
    }

    /**
     * Detail-page rule: the owner sees edit, delete, share and copy link; everyone else sees none
     * of them.
     */
    private void setEditDeleteViews() {
        //share
        binding.tvShare.setVisibility(View.GONE);
        binding.tvCopyLink.setVisibility(View.GONE);

        if (mFeedData.getUserId() == Integer.parseInt(RealmUtils.getInstance().getUserId())){
            binding.tvEditActivity.setVisibility(View.VISIBLE);
            binding.tvDeletActivity.setVisibility(View.VISIBLE);

            binding.tvShare.setVisibility(View.VISIBLE);
            binding.tvCopyLink.setVisibility(View.VISIBLE);
        }else {
            binding.tvEditActivity.setVisibility(View.GONE);
            binding.tvDeletActivity.setVisibility(View.GONE);

            binding.tvShare.setVisibility(View.GONE);
            binding.tvCopyLink.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any resume after the first closes the sheet, for example on return from the share
        // chooser, the report screen or an editor.
        if (!firstTime){
            dismiss();
        }
        firstTime=false;
    }
    /**
     * Shows the progress overlay, builds a dynamic link and requests its short form. The listener
     * is bound to the activity, and when it runs it hides the overlay, then either opens a
     * plain-text send chooser or logs the failure.
     */
    public void sendFirebaseInvitation(FeedData feed, String type) {
        binding.llProgress.setVisibility(View.VISIBLE);
        String packageName = getContext().getPackageName();
        DynamicLink.Builder dynamicLinkBuilder = FirebaseDynamicLinks.getInstance().createDynamicLink();
        // Type "APP_INVITE" keeps the bare download URL; any other type appends the entry's
        // activityId and the current user id as query parameters.
        String link = (type.equals("APP_INVITE")) ?
                "https://rides.example/usermanagement/api/sm/download" :
                "https://rides.example/usermanagement/api/sm/download" + "?activityId=" + feed.getActivityId() + "&userId=" + RealmUtils.getInstance().getUserId();
        dynamicLinkBuilder.setLink(Uri.parse(link));
        dynamicLinkBuilder.setDynamicLinkDomain("YOUR_DYNAMIC_LINK_PREFIX.app.goo.gl");
        dynamicLinkBuilder.setAndroidParameters(new DynamicLink.AndroidParameters.Builder(packageName)
                .setMinimumVersion(10).build());
        dynamicLinkBuilder.setIosParameters(new DynamicLink.IosParameters.Builder("com.example.rides")
                .setAppStoreId("YOUR_APP_STORE_ID").setMinimumVersion("1.8.2").build());

        // The preview title and description come from the entry only for type "ACTIVITY_SHARE".
        if (type.equals("ACTIVITY_SHARE")) {
            dynamicLinkBuilder.setSocialMetaTagParameters(new DynamicLink.SocialMetaTagParameters.Builder()
                    .setTitle(feed.getTitle())
                    .setDescription(feed.getDescription())
                    .build());
        }
        dynamicLinkBuilder.buildShortDynamicLink()
                .addOnCompleteListener(getActivity(), new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {

                        if (task.isSuccessful()) {
                            binding.llProgress.setVisibility(View.GONE);
                            // Short link created
                            Uri shortLink = task.getResult().getShortLink();
                            task.getResult().getPreviewLink();

                            try {
                                // Decoding and parsing the short link only checks its form: if
                                // either throws, the exception is logged and no chooser opens.
                                new URL(URLDecoder.decode(shortLink.toString(), "UTF-8"));
                                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                                intent.setType("text/plain");
                                // Invite and activity shares differ only in subject and lead text;
                                // both end the text with the short link on its own line.
                                if (type.equals("APP_INVITE")) {
                                    intent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.txt_dubai_cycling_invite_join));
                                    intent.putExtra(android.content.Intent.EXTRA_TEXT,
                                            "\n" + getString(R.string.txt_hey_check_out_this_app) + "\n" + shortLink);
                                } else {
                                    intent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.txt_dubai_cycling_activity_shared));
                                    intent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.txt_hey_check_out_my_activity) +
                                            "\n" + shortLink);
                                }
                                // The sheet is dismissed before the chooser starts, and the intent
                                // is still launched through this fragment.
                                dismiss();
                                startActivity(intent);
                            } catch (Exception e) {
                                Log.i("", "Could not decode Uri: " + e.getLocalizedMessage());
                            }
                        } else {
                            binding.llProgress.setVisibility(View.GONE);
                            Log.e("error", "onComplete: ", task.getException());
                        }
                    }

                });
    }

    /**
     * Builds the same short link as sendFirebaseInvitation, then copies it to the system clipboard
     * with an empty label and shows a confirmation toast; on failure it only hides the overlay and
     * logs.
     */
    public void copyLink(FeedData feed, String type) {
        binding.llProgress.setVisibility(View.VISIBLE);
        String packageName = getContext().getPackageName();
        DynamicLink.Builder dynamicLinkBuilder = FirebaseDynamicLinks.getInstance().createDynamicLink();
        String link = (type.equals("APP_INVITE")) ?
                "https://rides.example/usermanagement/api/sm/download" :
                "https://rides.example/usermanagement/api/sm/download" + "?activityId=" + feed.getActivityId() + "&userId=" + RealmUtils.getInstance().getUserId();
        dynamicLinkBuilder.setLink(Uri.parse(link));
        dynamicLinkBuilder.setDynamicLinkDomain("YOUR_DYNAMIC_LINK_PREFIX.app.goo.gl");
        dynamicLinkBuilder.setAndroidParameters(new DynamicLink.AndroidParameters.Builder(packageName)
                .setMinimumVersion(10).build());
        dynamicLinkBuilder.setIosParameters(new DynamicLink.IosParameters.Builder("com.example.rides")
                .setAppStoreId("YOUR_APP_STORE_ID").setMinimumVersion("1.8.2").build());

        if (type.equals("ACTIVITY_SHARE")) {
            dynamicLinkBuilder.setSocialMetaTagParameters(new DynamicLink.SocialMetaTagParameters.Builder()
                    .setTitle(feed.getTitle())
                    .setDescription(feed.getDescription())
                    .build());
        }
        dynamicLinkBuilder.buildShortDynamicLink()
                .addOnCompleteListener(getActivity(), new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            // Short link created
                            binding.llProgress.setVisibility(View.GONE);
                            Uri shortLink = task.getResult().getShortLink();
                            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("", shortLink.toString());
                            clipboard.setPrimaryClip(clip);
                            Utils.showToast(getContext(),getResources().getString(R.string.txt_content_copied));
                        } else {
                            binding.llProgress.setVisibility(View.GONE);
                            Log.e("error", "onComplete: ", task.getException());
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses the dialog whenever its view is destroyed, without waiting for state to be
        // saved.
        dismissAllowingStateLoss();
    }
}
