/*
 * Lists comments with the commenter's avatar, name, text and a relative date, and opens the
 * commenter's profile when the avatar or name is tapped. Dates go through
 * DateUtils.formatToYesterdayOrToday, and the profile check compares the comment's user id with
 * the logged-in user id from RealmUtils. The comment list is held by reference and read by
 * position.
 */
package ae.welrivel.cycling.adapters;

import ae.welrivel.cycling.Activities.ProfileActivity;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.models.Comment.Comment;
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

public class CommentListAdapter extends RecyclerView.Adapter<CommentListAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<Comment> mCommentList;

    public CommentListAdapter(Context context, ArrayList<Comment> commentList) {
        mContext = context;
        mCommentList = commentList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_comments, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Comment comment = mCommentList.get(position);

        // asBitmap makes Glide decode the avatar as a static bitmap, and the user placeholder
        // shows until it arrives.
        Glide.with(mContext).load(comment.getProfileUrl())
                .asBitmap().placeholder(R.drawable.ic_user_placeholder).into(holder.ivProfile);
        holder.tvName.setText(comment.getName());
        holder.tvComments.setText(comment.getUserComment());

        // If the date cannot be parsed, the stack trace is printed and the rest of the row is
        // still bound, but tvDate is cleared.
        try {
            holder.tvDate.setText(DateUtils.formatToYesterdayOrToday(comment.getCommentedDate()));
        } catch (ParseException e) {
            e.printStackTrace();
            holder.tvDate.setText("");
        }

        // The first row hides vBorder and every later row shows it; both branches are needed
        // because a recycled holder keeps its last visibility.
        if(position==0) {
            holder.vBorder.setVisibility(View.GONE);
        }else {
            holder.vBorder.setVisibility(View.VISIBLE);
        }
        // The avatar and the name both open the same profile, using the user id of the comment
        // bound in this call.
        holder.ivProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUserProfile(comment.getUserId());
            }
        });
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUserProfile(comment.getUserId());
            }
        });

        Glide.with(holder.ivProfile.getContext())
                .load(comment.getProfileUrl())
                .asBitmap()
                .placeholder(R.drawable.ic_user_placeholder)
                .into(holder.ivProfile);

    }

    /**
     * Tapping your own comment does nothing: userId is turned into a string and compared with the
     * stored id, and only a different id starts ProfileActivity with false and that id. For
     * example userId 42 against a stored "42" opens nothing, while a null stored id never equals
     * it, so the profile opens.
     */
    private void showUserProfile(int userId) {
        if (!String.valueOf(userId).equals(RealmUtils.getInstance().getUserId())) {
            Intent profile = ProfileActivity.getIntent(mContext, false, String.valueOf(userId));
            mContext.startActivity(profile);
        }
    }

    @Override
    public int getItemCount() {
        return mCommentList.size();
    }

    /**
     * Holds the row's views looked up once when the row is created, so binding does no lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView ivProfile;
        private TextView tvName;
        private TextView tvDate;
        private TextView tvComments;
        private View vBorder;

        public ViewHolder(View view) {
            super(view);
            ivProfile = (CircleImageView) view.findViewById(R.id.ivProfile);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvDate = (TextView) view.findViewById(R.id.tvDate);
            tvComments = (TextView) view.findViewById(R.id.tvComments);
            vBorder = (View) view.findViewById(R.id.vBorder);
        }
    }
}
