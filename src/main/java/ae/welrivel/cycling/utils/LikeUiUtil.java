/*
 * Keeps like state on feed models and their like views in step. updateUI fills a row of liker
 * avatars and an "and N Others" label. The two updateValues overloads switch a model between liked
 * and unliked. The Feeds overload edits the liker URL list and count. The FeedData overload also
 * edits the liked-user list using the signed-in user from RealmUtils, then redraws the LikeView.
 */
package ae.welrivel.cycling.utils;

import ae.welrivel.cycling.R;
import ae.welrivel.cycling.models.FeedData;
import ae.welrivel.cycling.models.Feeds;
import ae.welrivel.cycling.models.LikeId;
import ae.welrivel.cycling.models.LikedUserInfo;
import ae.welrivel.cycling.models.profile.UserProfile;
import ae.welrivel.cycling.widgets.LikeView;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class LikeUiUtil {

    public static void updateUI(Context context, ImageView[] mImageViews, int numberOfLiked, List<String> likeURLsFromServer, TextView otherCount) {
        List<String> likeImages = new ArrayList<>();

        // Keep only the last three liker images
        if (likeURLsFromServer != null && likeURLsFromServer.size() > 0) {
            // With five URLs this is subList(2, 5), keeping indices 2 to 4; with two, max(-1, 0)
            // gives 0 and both are kept.
            likeImages.addAll(likeURLsFromServer.subList(Math.max(likeURLsFromServer.size() - 3, 0), likeURLsFromServer.size()));
        }

        // Pad with empty URLs so every visible view has an entry
        if (likeImages.size() < numberOfLiked) {
            // With numberOfLiked 5 and three URLs, two blanks are added, so likeImages.get(j)
            // stays in range for every j below numberOfLiked.
            int missing = numberOfLiked - likeImages.size();
            for (int i = 0; i < missing; i++) {
                likeImages.add("");
            }
        }


        // Each view whose index is below numberOfLiked is shown and loaded, with the placeholder
        // as Glide's error image; the rest are hidden.
        for (int j = 0; j < mImageViews.length; j++) {
            if (j < numberOfLiked) {
                mImageViews[j].setVisibility(View.VISIBLE);
                Glide.with(context).load(likeImages.get(j)).error(R.drawable.ic_user_placeholder).into(mImageViews[j]);
            } else
                mImageViews[j].setVisibility(View.GONE);
        }

        if (numberOfLiked > 3) {
            // Examples: 4 likes gives "and 1 Other", and 6 gives "and 3 Others". The wording is
            // fixed English text, not a string resource.
            otherCount.setText("and " + (numberOfLiked - 3) + " Other" + ((numberOfLiked - 3) > 1 ? "s" : ""));
            otherCount.setVisibility(View.VISIBLE);
        } else otherCount.setVisibility(View.GONE);


    }

    /**
     * alreadyLiked is the state before the toggle. True removes one copy of imageURl and lowers
     * the count by one. False appends imageURl and raises the count, first creating and storing
     * the list if the model has none.
     */
    public static void updateValues(boolean alreadyLiked, Feeds model, String imageURl) {
        List<String> likeUrls = model.getUserMediaDetails().getLikedUserURL();
        if (alreadyLiked) {
            model.setAmILiking(false);
            if (likeUrls != null)
                likeUrls.remove(imageURl);
            model.getUserMediaDetails().setLikes(model.getUserMediaDetails().getLikes() - 1);
        } else {
            model.setAmILiking(true);
            if (likeUrls == null) {
                likeUrls = new ArrayList<>();
                model.getUserMediaDetails().setLikedUserURL(likeUrls);
            }
            likeUrls.add(imageURl);
            model.getUserMediaDetails().setLikes(model.getUserMediaDetails().getLikes() + 1);
        }

    }

    /**
     * amILiking is the new state. The button is set to it first and redrawn from the updated model
     * at the end. Both branches store likeId on the model.
     */
    public static void updateValues(Boolean amILiking, FeedData model, LikeView btnLike, String likeId) {
        btnLike.setLiked(amILiking);
        if (!amILiking) {
            model.setAmILiking(amILiking);
            LikeId likeIdModel = new LikeId();
            likeIdModel.setId(likeId);
            model.setLikeId(likeIdModel);

            model.setLikeCount(model.getLikeCount() - 1);
            RealmList<LikedUserInfo> likedUserInfo = model.getLikedUserInfo();
            for (int i = 0; i < likedUserInfo.size(); i++) {

                // The signed-in user's id is parsed from a string on each pass, so it must be
                // numeric or parseInt throws NumberFormatException.
                if (likedUserInfo.get(i).getId() == Integer.parseInt(RealmUtils.getInstance().getUserId())) {
                    likedUserInfo.remove(i);
                }
            }

            model.setLikedUserInfo(likedUserInfo);

        } else {
            model.setAmILiking(amILiking);
            LikeId likeIdModel = new LikeId();
            likeIdModel.setId(likeId);
            model.setLikeId(likeIdModel);

            model.setLikeCount(model.getLikeCount() + 1);
            UserProfile u = RealmUtils.getInstance().getUserProfile();
            RealmList<LikedUserInfo> likedUserInfo = model.getLikedUserInfo();
            LikedUserInfo info = new LikedUserInfo();
            info.setId(Integer.parseInt(u.getId()));
            info.setName(u.getFirstName());
            info.setProfileUrl(u.getProfileUrl());
            // The current user is inserted at index 0, so they come first among the likers passed
            // to the LikeView.
            likedUserInfo.add(0, info);
            model.setLikedUserInfo(likedUserInfo);
        }
        btnLike.setLikeImages(model.getLikedUserInfo(), model.getLikeCount());
    }

}
