/*
 * Shows a list of comments in a RecyclerView, one row per CommentedUser from the list passed to
 * the constructor. Each bind fills in the commenter's name, a relative date, the comment text and
 * the avatar, and hides the top border on the first row. Tapping the avatar or the name goes
 * through showUserProfile, which opens ProfileActivity for any commenter whose id differs from the
 * one stored in RealmUtils. The adapter keeps a reference to the caller's list, so the caller must
 * notify the adapter after changing that list.
 */
package ae.welrivel.cycling.adapters;

import ae.welrivel.cycling.Activities.ProfileActivity;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.models.CommentedUser;
import ae.welrivel.cycling.models.Response.CommentedUsers;
import ae.welrivel.cycling.utils.DateUtils;
import ae.welrivel.cycling.utils.RealmUtils;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.util.ArrayList;

public class PostCommentAdapter extends RecyclerView.Adapter<PostCommentAdapter.ViewHolder> {

    ArrayList<CommentedUsers> userPost;
    /**
     * Backing list for the rows; getItemCount and onBindViewHolder read it directly, so each
     * adapter position is the same index in this list.
     */
    ArrayList<CommentedUser> activityCommentedUsers;
    Context context;
    String tag;

    public PostCommentAdapter(Context context, String tag, ArrayList<CommentedUser> activityCommentedUsers) {
        this.context = context;
        this.activityCommentedUsers = activityCommentedUsers;
        this.tag = tag;
    }

    @Override
    public PostCommentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comments, parent, false);
        PostCommentAdapter.ViewHolder viewHolder = new PostCommentAdapter.ViewHolder(layoutView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(PostCommentAdapter.ViewHolder holder, int position) {
        // Final so the click listeners below can capture it. New listeners are set on every bind,
        // so a recycled holder always opens the profile of the row it now shows.
        final CommentedUser commentedUser = activityCommentedUsers.get(position);
        holder.tvName.setText(commentedUser.getName());
        // If the comment date cannot be parsed, the exception is only logged and tvDate is cleared
        // in this bind.
        try {
            holder.tvDate.setText(DateUtils.formatToYesterdayOrToday(commentedUser.getCommentedDate()));
        } catch (ParseException e) {
            e.printStackTrace();
            holder.tvDate.setText("");
        }
        holder.tvComments.setText(commentedUser.getUserComment());
        // Glide loads the profile image as a bitmap and shows the user placeholder until the image
        // is ready.
        Glide.with(context).load(commentedUser.getProfileUrl()).asBitmap().placeholder(R.drawable.ic_user_placeholder)
                .into(holder.ivProfile);

        holder.ivProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showUserProfile(commentedUser.getUserID());
            }
        });

        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showUserProfile(commentedUser.getUserID());
            }
        });

        // Only the first row hides its border. Both branches are needed because holders are
        // reused, and a holder that once showed row 0 would otherwise keep GONE at a later
        // position.
        if (position == 0) {
            holder.vBorder.setVisibility(View.GONE);
        } else {
            holder.vBorder.setVisibility(View.VISIBLE);
        }



    }

    /**
     * The int id is turned into a string before it is compared with the stored id, so userID 42
     * becomes "42". When it matches, nothing happens, which means tapping one's own comment opens
     * no profile.
     */
    private void showUserProfile(int userID) {
        if(!(String.valueOf(userID).equals(RealmUtils.getInstance().getUserId()))){
            Intent intent = ProfileActivity.getIntent(context, false, String.valueOf(userID));
            context.startActivity(intent);
        }
    }

    @Override
    public int getItemCount() {
        return activityCommentedUsers.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView ivProfile;
        TextView tvName;
        TextView tvDate;
        TextView tvComments;
        private View vBorder;

        public ViewHolder(View itemView) {
            super(itemView);
            ivProfile = (CircleImageView) itemView.findViewById(R.id.ivProfile);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvDate = (TextView) itemView.findViewById(R.id.tvDate);
            tvComments = (TextView) itemView.findViewById(R.id.tvComments);
            vBorder=itemView.findViewById(R.id.vBorder);
        }
    }
}
