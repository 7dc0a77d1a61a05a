/*
 * Fills the comment count label and the one-line comment preview under a feed item.
 */
package ae.welrivel.cycling.comment;

import ae.welrivel.cycling.R;
import ae.welrivel.cycling.models.CommentedUser;

import android.view.View;
import android.widget.TextView;

import io.realm.RealmList;

public class CommentUtils {

    public static void setCommentView(TextView tvCommentCount, int commentCount) {
        // The count goes into the string resource's placeholder as text.
        tvCommentCount.setText(tvCommentCount.getContext().getResources().getString(R.string.txt_comments_count, String.valueOf(commentCount)));
    }

    public static void setSingleComment(TextView tvSingleComment, RealmList<CommentedUser> commentedUsers) {
        // Only the first comment is shown, which is the newest one after
        // AddCommentBottomSheetFragment adds at index 0; a null or empty list hides the preview.
        if (commentedUsers != null && commentedUsers.size() > 0) {
            tvSingleComment.setVisibility(View.VISIBLE);
            FeedSingleCommentUtils.singleTextView(tvSingleComment, commentedUsers.get(0).getName(), commentedUsers.get(0).getUserComment());
        } else
            tvSingleComment.setVisibility(View.GONE);
    }


}
