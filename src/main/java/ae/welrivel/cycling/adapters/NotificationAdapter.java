/*
 * Shows a list of notifications in a RecyclerView using two row layouts, chosen by each
 * notification's numeric type. Types 5 to 12 (likes, comments, club challenges and club posts) use
 * the like/comment row: it builds a title from a string resource and opens a post or challenge
 * whose id comes from the notification's JSON data. All other types use the request row: it shows
 * a follow or join request with Accept and Reject buttons, or the outcome once someone has acted
 * on it. Both rows load the sender's avatar with Glide and show the UTC timestamp as relative
 * local time. User actions go back to the caller through OnItemClickListener.
 */
package ae.welrivel.cycling.adapters;

import ae.welrivel.cycling.R;
import ae.welrivel.cycling.models.Notification;
import ae.welrivel.cycling.utils.CustomTypefaceSpan;
import ae.welrivel.cycling.utils.DateUtils;
import ae.welrivel.cycling.utils.LocaleHelper;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.utils.UtcUtils;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {
    private Context context;
    /**
     * Receives accept, reject and open events; the click handlers call it without a null check, so
     * a listener must be supplied.
     */
    private OnItemClickListener mListener;
    /**
     * The constructor stores this list by reference, and the adapter reads it live by position. A
     * change made by the caller is only safe once RecyclerView is told about it with a notify
     * call.
     */
    private List<Notification> items;
    public NotificationAdapter(Context context, List<Notification> items, OnItemClickListener listener) {
        this.items = items;
        this.context = context;
        mListener = listener;
    }

    @Override
    public NotificationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NotificationAdapter.ViewHolder holder = null;
        View view;
        // Choose the correct holder based on view type
        switch (viewType) {
            // Types 5 to 12 share the like/comment layout. onBindViewHolder routes exactly this
            // range to NotificationLikeCommentHolder, so the cast there matches the holder made
            // here.
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_notification_like_post, parent, false);
                holder = new NotificationLikeCommentHolder(view);
                break;

            // Types 0 to 4 and any unlisted type land here via default. The final else in
            // onBindViewHolder covers the same set, so every request-row holder is bound as
            // NotificationRequestHolder.
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_notification, parent, false);
                holder = new NotificationRequestHolder(view);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(NotificationAdapter.ViewHolder holder, final int position) {

        // All four branches for 5 to 12 do the same thing. The casts hold because RecyclerView
        // only binds a holder at a position whose view type equals the one the holder was created
        // for.
        if (getItemViewType(position) == 5 || getItemViewType(position) == 6 || getItemViewType(position) == 7 || getItemViewType(position) == 8) {
            ((NotificationLikeCommentHolder) holder).bindFeedViews(items, position);
        } else if (getItemViewType(position) == 9 ||getItemViewType(position) == 10) {
            ((NotificationLikeCommentHolder) holder).bindFeedViews(items, position);
        } else if (getItemViewType(position) == 11) {
            ((NotificationLikeCommentHolder) holder).bindFeedViews(items, position);
        }else if (getItemViewType(position) == 12) {
            ((NotificationLikeCommentHolder) holder).bindFeedViews(items, position);
        } else {
            ((NotificationRequestHolder) holder).bindFeedViews(items, position);
        }
    }

    @Override
    public int getItemViewType(int listPosition) {
        // The notification type is used directly as the view type. Adding a type therefore means
        // updating both switches in this adapter.
        return items.get(listPosition).getNotificationType();
    }

    /**
     * A positive resource id is loaded with Picasso and the view is shown. Zero or a negative id
     * hides the view with GONE, so it takes no layout space.
     */
    private void setOrClearImage(ImageView targetImageView, int resourceId) {
        if (resourceId > 0) {
            Picasso.with(context).load(resourceId).into(targetImageView);
            targetImageView.setVisibility(View.VISIBLE);
        } else {
            targetImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Common base type, so the adapter's single generic holder type can hold either row kind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    private void initView(View itemView) {
    }

    /**
     * Request row: follow and join requests, answered requests and the sender's accept/reject
     * replies (types 3 and 4).
     */
    private class NotificationRequestHolder extends NotificationAdapter.ViewHolder {
        protected Button btAccept;
        protected Button btReject;
        protected CircleImageView ivProfile;
        protected CustomTextView tvTime;
        protected CustomTextView tvNotification;
        protected CustomTextView tvStatus;
        protected LinearLayout llActionHolder;

        public NotificationRequestHolder(View itemView) {
            super(itemView);
            ivProfile = (CircleImageView) itemView.findViewById(R.id.ivProfile);
            tvNotification = (CustomTextView) itemView.findViewById(R.id.tvNotification);
            tvTime = (CustomTextView) itemView.findViewById(R.id.tvTime);
            btReject = (Button) itemView.findViewById(R.id.btReject);
            btAccept = (Button) itemView.findViewById(R.id.btAccept);
            llActionHolder = (LinearLayout) itemView.findViewById(R.id.llActionHolder);
            tvStatus = (CustomTextView) itemView.findViewById(R.id.tvStatus);
        }

        public void bindFeedViews(List<Notification> notificationData, int position) {
            final Notification item = notificationData.get(position);
            // The placeholder avatar stays visible until the sender's profile image loads.
            Glide.with(context)
                    .load(item.getSenderUserProfileUrl())
                    .asBitmap()
                    .placeholder(R.drawable.ic_user_placeholder)
                    .into(ivProfile);

            // The time is parsed as UTC, converted to local time and shown relative to now. A
            // string that does not match the pattern clears tvTime.
            SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
            try {
                Date utc = input.parse(item.getNotificationTime());
                utc = UtcUtils.gmttoLocalDate(utc);
                String relativeTime = DateUtils.getRelativeTime(utc);
                tvTime.setText(relativeTime);
                Log.d("NotifDebug", "onBindViewHolder: "+relativeTime);

            } catch (ParseException e) {
                e.printStackTrace();
                tvTime.setText("");
            }

            // Types 3 and 4 report the sender's reply to the user's own join request. The status
            // names the sender and the buttons are hidden. Further down, tvNotification gets a
            // fixed status text for these types.
            if (item.getNotificationType() == 3) {
                String actionTaken = context.getString(R.string.txt_notification_accepted_request, item.getSenderUserName());

                tvStatus.setText(actionTaken);
                tvStatus.setVisibility(View.VISIBLE);
                llActionHolder.setVisibility(View.GONE);
            } else if (item.getNotificationType() == 4) {
                String actionTaken = context.getString(R.string.txt_notification_rejected_request, item.getSenderUserName());

                tvStatus.setText(actionTaken);
                tvStatus.setVisibility(View.VISIBLE);
                llActionHolder.setVisibility(View.GONE);

            } else if(item.isActionTaken()) {
                // The request was already answered. The wording depends on who acted and on
                // actionStatus, and the action buttons are hidden.
                String actionTaken;
                // If Action is taken
                if (item.getNotificationType() == 1) {
                    // For type 1, an actionStatus of 2 means accepted and any other value is shown
                    // as rejected. If the acting user's id equals the logged-in id from
                    // RealmUtils, the "you" wording is used instead of the actor's name.
                    if(item.getActionTakenUserId().equals(RealmUtils.getInstance().getUserId())) {
                        if (item.getActionStatus() == 2) {
                            actionTaken = context.getString(R.string.txt_notification_you_accepted_request);
                        } else {
                            actionTaken = context.getString(R.string.txt_notification_you_rejected_request);
                        }
                    } else {
                        if (item.getActionStatus() == 2) {
                            actionTaken = context.getString(R.string.txt_notification_accepted_request, item.getActionTakenUserName());
                        } else {
                            actionTaken = context.getString(R.string.txt_notification_rejected_request, item.getActionTakenUserName());
                        }
                    }
                } else {
                    // Types 0, 2 and unlisted types use 1 as the accepted code; any other status
                    // reads as rejected.
                    if(item.getActionTakenUserId().equals(RealmUtils.getInstance().getUserId())) {
                        if (item.getActionStatus() == 1) {
                            actionTaken = context.getString(R.string.txt_notification_you_accepted_request);
                        } else {
                            actionTaken = context.getString(R.string.txt_notification_you_rejected_request);
                        }
                    } else {
                        if (item.getActionStatus() == 1) {
                            actionTaken = context.getString(R.string.txt_notification_accepted_request, item.getActionTakenUserName());
                        } else {
                            actionTaken = context.getString(R.string.txt_notification_rejected_request, item.getActionTakenUserName());
                        }
                    }
                }

                tvStatus.setText(actionTaken);
                tvStatus.setVisibility(View.VISIBLE);
                llActionHolder.setVisibility(View.GONE);
            } else {
                // Still pending: the buttons are shown and the status is hidden. Both visibilities
                // are set on every path because a recycled holder may come from a row in another
                // state.
                tvStatus.setVisibility(View.GONE);
                llActionHolder.setVisibility(View.VISIBLE);
            }

            String followingNotificationName   = item.getSenderUserName() ;

            String notificationTypeRaw = "";
            String notificationNameRaw = "";
            String notificationStringRaw = "";

            // For Arabic, the first segment is the club name (empty for follow type 0), then the
            // request text, then a space and the sender's name. The three pieces keep the same
            // span layout as the other branch.
            if(LocaleHelper.getLanguage(context).equalsIgnoreCase("ar")){
                notificationNameRaw = item.getNotificationType() == 0?"":item.getClubName();
                notificationTypeRaw = item.getSenderUserName();
                if(item.getNotificationType() == 0){
                    notificationStringRaw = context.getString(R.string.txt_notification_would_like_to_follow);
                }else {
                    notificationStringRaw = context.getString(R.string.txt_notification_would_like_to_join);
                }
                notificationTypeRaw = " "+notificationTypeRaw;

            }else {
                // In other languages the sender's name and a space come first, then the request
                // text, then a space and the club name for join requests, or nothing for follow
                // type 0.
                notificationNameRaw = followingNotificationName+" ";
                if(item.getNotificationType() == 0){
                    notificationTypeRaw = "";
                    notificationStringRaw = context.getString(R.string.txt_notification_would_like_to_follow);
                }else {
                    notificationStringRaw = context.getString(R.string.txt_notification_would_like_to_join);
                    notificationTypeRaw = " "+item.getClubName();
                }
            }

            // Both faces come from the shared font cache, so repeated binds do not reload the font
            // files.
            Typeface boldTf = CustomTextView.FontCache.getFont(context, "fonts/lato_bold.ttf");
            Typeface regularTf = CustomTextView.FontCache.getFont(context, "fonts/lato_semibold.ttf");

            int textColor = ContextCompat.getColor(context, R.color.black);

            // Spans are placed by segment lengths. For example, a 3-character sender name in
            // English gives a first segment "Xyz " of length 4, bold and black over 0 to 4. The
            // request text then starts at index 4, and the club segment starts at 4 plus the
            // text's length.
            SpannableString str = new SpannableString(notificationNameRaw + notificationStringRaw + notificationTypeRaw);
            str.setSpan(new CustomTypefaceSpan("", boldTf), 0,
                    notificationNameRaw.length(),
                    0);
            str.setSpan(new ForegroundColorSpan(textColor),
                    0,
                    notificationNameRaw.length(),
                    0);

            // The middle request text gets the semibold face and keeps the view's default color.
            str.setSpan(new CustomTypefaceSpan("", regularTf),
                    notificationNameRaw.length(),
                    notificationNameRaw.length() + notificationStringRaw.length(),
                    0);

            // The trailing segment (club name or Arabic sender name) is bold and black. When it is
            // empty, the span covers zero characters.
            str.setSpan(new CustomTypefaceSpan("", boldTf),
                    notificationNameRaw.length() + notificationStringRaw.length(),
                    notificationNameRaw.length() + notificationStringRaw.length() + notificationTypeRaw.length(),
                    0);

            str.setSpan(new ForegroundColorSpan(textColor),
                    notificationNameRaw.length() + notificationStringRaw.length(),
                    notificationNameRaw.length() + notificationStringRaw.length() + notificationTypeRaw.length(),
                    0);

            // For types 3 and 4 the fixed status text replaces the styled sentence built above.
            if(item.getNotificationType() == 3 || item.getNotificationType() == 4) {
                tvNotification.setText(context.getString(R.string.txt_notification_join_request_status));
            } else {
                tvNotification.setText(str);
            }

            // Listeners are replaced on every bind, so a recycled row's buttons always report the
            // notification now bound, captured in the final item.
            btAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onAccept(item);
                }
            });

            btReject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onReject(item);
                }
            });
        }
    }

    /**
     * Like/comment row for types 5 to 12. Its click opens the related post or challenge using an
     * id from the notification's JSON data.
     */
    private class NotificationLikeCommentHolder extends NotificationAdapter.ViewHolder {

        private CircleImageView ivProfileImage;
        private CustomTextView tvNotificationTitle, tvNotificationTime;
        private LinearLayout llLikeComment;

        public NotificationLikeCommentHolder(View itemView) {
            super(itemView);
            ivProfileImage = (CircleImageView) itemView.findViewById(R.id.ivProfileImage);
            tvNotificationTitle = (CustomTextView) itemView.findViewById(R.id.tvNotificationTitle);
            tvNotificationTime = (CustomTextView) itemView.findViewById(R.id.tvNotificationTime);
            llLikeComment = (LinearLayout) itemView.findViewById(R.id.llLikeComment);
        }

        public void bindFeedViews(List<Notification> items, final int position) {
            final Notification item = items.get(position);
            Glide.with(context)
                    .load(item.getSenderUserProfileUrl())
                    .asBitmap()
                    .placeholder(R.drawable.ic_user_placeholder)
                    .into(ivProfileImage);

            // Any parse failure leaves obj null. The club name then stays empty, and the row's
            // click handler does nothing.
            JSONObject obj = null;
            try {
                obj = new JSONObject(item.getNotificationData());
            } catch (Throwable t) {
                android.util.Log.d("My App", "Could not parse malformed JSON: \"" + "" + "\"");
            }

            // Locale.ENGLISH keeps parsing of this fixed numeric pattern independent of the device
            // language. A string that does not match clears the time text.
            SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
            try {
                Date utc = input.parse(item.getNotificationTime());
                utc = UtcUtils.gmttoLocalDate(utc);
                String relativeTime = DateUtils.getRelativeTime(utc);
                tvNotificationTime.setText(relativeTime);
                Log.d("NotifDebug", "onBindViewHolder: "+relativeTime);

            } catch (ParseException e) {
                e.printStackTrace();
                tvNotificationTime.setText("");
            }

            // The club name stays empty when the JSON is missing or has no clubName key; types 11
            // and 12 then format an empty name.
            String message;
            String clubName = "";
            // Each resource string is filled with String.format and rendered through
            // Html.fromHtml, so markup inside the string resources shows as styling. Types 5 and 7
            // use the liked-post text, 6 and 8 the commented-post text, and 9 and 10 their club
            // variants.
            switch (item.getNotificationType()) {
                case 5:
                case 7:
                    message = String.format(tvNotificationTitle.getContext().getResources().getString(R.string.txt_notification_liked_post), item.getSenderUserName());
                    tvNotificationTitle.setText(Html.fromHtml(message));
                    break;

                case 9:
                    message = String.format(tvNotificationTitle.getContext().getResources().getString(R.string.txt_notification_liked_club_post), item.getSenderUserName());
                    tvNotificationTitle.setText(Html.fromHtml(message));
                    break;

                case 6:
                case 8:
                    message = String.format(tvNotificationTitle.getContext().getResources().getString(R.string.txt_notification_commented_post), item.getSenderUserName());
                    tvNotificationTitle.setText(Html.fromHtml(message));
                    break;

                case 10:
                    message = String.format(tvNotificationTitle.getContext().getResources().getString(R.string.txt_notification_commented_club_post), item.getSenderUserName());
                    tvNotificationTitle.setText(Html.fromHtml(message));
                    break;
                // Club Challenge
                case 11:
                    // Types 11 and 12 name the club from the JSON clubName key rather than the
                    // sender. A missing key only logs the exception.
                    if(obj != null) {
                        try {
                            clubName = obj.getString("clubName");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    message = String.format(tvNotificationTitle.getContext().getResources().getString(R.string.txt_notification_new_club_challenge), clubName);
                    tvNotificationTitle.setText(Html.fromHtml(message));
                    break;

                case 12:
                    if(obj != null) {
                        try {
                            clubName = obj.getString("clubName");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    message = String.format(tvNotificationTitle.getContext().getResources().getString(R.string.txt_notification_new_club_post), clubName);
                    tvNotificationTitle.setText(Html.fromHtml(message));
                    break;

                // Unlisted types fall back to the liked-post wording with the sender's name.
                default:
                    message = String.format(tvNotificationTitle.getContext().getResources().getString(R.string.txt_notification_liked_post), item.getSenderUserName());
                    tvNotificationTitle.setText(Html.fromHtml(message));
                    break;
            }

            // A copy is needed because obj is reassigned in its try block, and an anonymous class
            // can only capture an effectively final local.
            JSONObject finalObj = obj;
            llLikeComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without parsed data the row ignores taps.
                    if(finalObj != null) {
                        String postId;

                        // Types 5 to 10 and 12 read the PostId key and type 11 reads ChallengeId;
                        // other types do nothing. A missing key throws JSONException and is only
                        // logged. An empty id is not reported, so the listener only sees non-empty
                        // ids.
                        switch (item.getNotificationType()) {
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                                try {
                                    postId = finalObj.getString("PostId");
                                    if(postId != null && !postId.equals("")) {
                                        mListener.onLikeCommentClick(item.getNotificationType(), postId);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;

                            case 11:
                                try {
                                    postId = finalObj.getString("ChallengeId");
                                    if(postId != null && !postId.equals("")) {
                                        mListener.onLikeCommentClick(item.getNotificationType(), postId);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;


                            case 9:
                            case 10:
                                try {
                                    postId = finalObj.getString("PostId");
                                    if(postId != null && !postId.equals("")) {
                                        mListener.onLikeCommentClick(item.getNotificationType(), postId);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;

                            case 12:
                                try {
                                    postId = finalObj.getString("PostId");
                                    if(postId != null && !postId.equals("")) {
                                        mListener.onLikeCommentClick(item.getNotificationType(), postId);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;

                        }

                    }
                }
            });
        }
    }

    /**
     * onAccept and onReject receive the whole notification. onLikeCommentClick gets the type, so
     * the receiver can tell a challenge id (type 11) from a post id.
     */
    public interface OnItemClickListener{
        void onAccept(Notification notification);
        void onReject(Notification notification);
        void onLikeCommentClick(int type, String postId);
    }

}
