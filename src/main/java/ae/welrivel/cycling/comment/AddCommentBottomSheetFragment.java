/*
 * Shows a bottom sheet where the user types a comment on one feed item and sends it to the server.
 * getInstance stores the FeedData in the arguments, onCreate reads it back, and onCreateView
 * inflates the layout, wires the send button and focuses the input so the keyboard opens. A layout
 * listener closes the sheet once the keyboard has been seen hidden enough times. On a successful
 * post the new comment is put first in the item's comment list, the count is raised by one, a
 * RefreshFeedEvent is posted on EventBus and the sheet closes.
 */
package ae.welrivel.cycling.comment;

import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.databinding.BottomSheetFragmentAddCommentBinding;
import ae.welrivel.cycling.events.RefreshFeedEvent;
import ae.welrivel.cycling.models.CommentedUser;
import ae.welrivel.cycling.models.FeedData;
import ae.welrivel.cycling.models.Requests.CommentRequest;
import ae.welrivel.cycling.models.Response.ServiceResult;
import ae.welrivel.cycling.models.profile.UserProfile;
import ae.welrivel.cycling.utils.DateUtils;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.utils.Utils;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import io.realm.RealmList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddCommentBottomSheetFragment extends BottomSheetDialogFragment {

    private static final String TAG_EXTRA_FEED_DATA = "ae.welrivel.cycling.comment.AddCommentBottomSheetFragment.feeddata";
    BottomSheetFragmentAddCommentBinding binding;
    /**
     * Default value used until onCreate reads the argument; a failing cast there leaves this empty
     * FeedData in place.
     */
    private FeedData feed = new FeedData();
    /**
     * Counts layout passes in which the keyboard looked hidden; an open keyboard does not reset
     * it.
     */
    int hideCount = 0;

    public AddCommentBottomSheetFragment() {
        // Required empty public constructor
    }

    /**
     * The feed item goes through the arguments Bundle, so the framework can recreate the fragment
     * through the empty constructor and still find it.
     */
    public static AddCommentBottomSheetFragment getInstance(FeedData feedData) {
        AddCommentBottomSheetFragment fragment = new AddCommentBottomSheetFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(TAG_EXTRA_FEED_DATA, feedData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            try {
                // Any exception here, such as a failing cast, is printed and the value from the
                // field's initializer stays.
                feed = (FeedData) getArguments().getSerializable(TAG_EXTRA_FEED_DATA);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_fragment_add_comment, container, false);

        initListener();

        binding.etCommentField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Asks the window to keep the soft keyboard shown whenever the field has
                    // focus; the requestFocus call below triggers this at once.
                    getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });

        binding.etCommentField.requestFocus();
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                binding.getRoot().getWindowVisibleDisplayFrame(r);
                // The root view's height stands in for the full screen height in the test below.
                int screenHeight = binding.getRoot().getRootView().getHeight();

                // r.bottom is the position above soft keypad or device button.
                // if keypad is shown, the r.bottom is smaller than that before.
                int keypadHeight = screenHeight - r.bottom;

                Log.d("", "keypadHeight = " + keypadHeight);

                if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                    // keyboard is opened
                    Log.d("", "keypadHeight = " + keypadHeight);
                } else {
                    // The first two passes with the keyboard hidden only raise the counter; any
                    // later hidden pass closes the sheet, so the early passes before the keyboard
                    // appears do not close it.
                    if (hideCount < 2) {
                        // keyboard is hidden; ignore the first layout passes before dismissing
                        hideCount++;
                    } else {
                        dismiss();
                    }
                }
            }
        });

        return binding.getRoot();
    }

    private void initListener() {
        // The send label starts grey and turns red only while the field holds text.
        binding.tvSend.setTextColor(Color.LTGRAY);

        binding.etCommentField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.tvSend.setTextColor(s.length() > 0 ? Color.RED : Color.LTGRAY);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field sends nothing; whitespace still counts as text.
                if (binding.etCommentField.getText().toString().length() > 0) {
                    addCommentService();
                }
            }
        });
    }

    private void addCommentService() {
        // With no connection the method returns without a request or a message.
        if (Utils.isConnectedToInternet(getContext())) {
            binding.pbAddComment.setVisibility(View.VISIBLE);
            // Showing the progress bar and hiding the send label stops a second tap from sending
            // while this request is running.
            binding.tvSend.setVisibility(View.INVISIBLE);

            CommentRequest commentRequest = new CommentRequest();
            commentRequest.setCommentedDate(DateUtils.getCurrentDate());
            commentRequest.setUserComment(binding.etCommentField.getText().toString());
            commentRequest.setUserID(RealmUtils.getInstance().getUserId());

            Callback<ServiceResult> onCommentPostService = new Callback<ServiceResult>() {
                @Override
                public void onResponse(Call<ServiceResult> call, Response<ServiceResult> response) {
                    binding.pbAddComment.setVisibility(View.GONE);
                    binding.tvSend.setVisibility(View.VISIBLE);

                    // Only a body whose result code is 200 counts as success; any other response
                    // restores the button and leaves the sheet open.
                    if (response.body() != null && response.body().getResult() == 200) {
                        UserProfile userProfile = RealmUtils.getInstance().getUserProfile();
                        CommentedUser comment = new CommentedUser();
                        // The user id comes from the stored profile, parsed as an int; a
                        // non-numeric id makes parseInt throw.
                        comment.setUserID(Integer.parseInt(userProfile.getId()));
                        comment.setUserComment(binding.etCommentField.getText().toString());
                        comment.setCommentedDate(DateUtils.getCurrentDate());
                        comment.setName(userProfile.getFirstName() + " " + userProfile.getLastName());
                        comment.setProfileUrl(userProfile.getProfileUrl());

                        RealmList<CommentedUser> commentedUsers = feed.getCommentedUsers();
                        if (commentedUsers == null) {
                            commentedUsers = new RealmList<>();
                        }
                        try {
                            // Index 0 puts the newest comment first, which is the one
                            // CommentUtils.setSingleComment shows under a feed item.
                            commentedUsers.add(0, comment);
                            FeedData temp = feed;
                            temp.setCommentedUsers(commentedUsers);
                            temp.setCommentCount(temp.getCommentCount() + 1);
                            feed = temp;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Other screens subscribed to RefreshFeedEvent learn from this that the
                        // feed changed.
                        EventBus.getDefault().post(new RefreshFeedEvent(0));

                        // A sheet destroyed by a configuration change has no manager to leave.
                        if (isAdded()) {
                            dismiss();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ServiceResult> call, Throwable t) {
                    // getString needs the fragment to be attached, so a detached sheet gives no
                    // message.
                    if (!isAdded()) {
                        return;
                    }
                    binding.pbAddComment.setVisibility(View.GONE);
                    binding.tvSend.setVisibility(View.VISIBLE);
                    Utils.showToast(getContext(), getString(R.string.txt_general_unxptderr_retry));
                }
            };

            // feed type: 0 = activity, 1 = post, 2 = photo
            if (feed.getFeedType() == 0) {
                // Activity and post comments are sent with the feed id, photo comments with the
                // photo id; any other feed type sends no request.
                ApiManager.getApi().getService().addActivityComment(feed.getFeedId(), commentRequest).enqueue(onCommentPostService);
            } else if (feed.getFeedType() == 1) {
                ApiManager.getApi().getService().addPostComment(feed.getFeedId(), commentRequest).enqueue(onCommentPostService);
            } else if (feed.getFeedType() == 2) {
                ApiManager.getApi().getService().addPhotoComment(feed.getPhotoId(), commentRequest).enqueue(onCommentPostService);
            }
        }
    }

}
