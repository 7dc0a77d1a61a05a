/*
 * Shows post or activity images in a RecyclerView, each sized to a fixed width with a height that
 * keeps the bitmap's aspect ratio. mTag selects which Realm list is read: the Photo list when it
 * is 1, otherwise the ActivityImage list. The constructor without a tag leaves mTag at 1. Each
 * holder keeps its pending Glide target so a rebind can cancel the earlier load. A tap on an image
 * reports its position to ImageClickListener.
 */
package ae.welrivel.cycling.adapters;

import ae.welrivel.cycling.Interface.ImageClickListener;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.models.ActivityImage;
import ae.welrivel.cycling.models.Photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import io.realm.RealmList;

import java.util.ArrayList;

public class PostAdapter extends RecyclerView.Adapter<PostAdapter.ViewHolder> {
    /**
     * mTag defaults to 1, the Photo-list mode. mWidth is the pixel width every image's height is
     * derived from.
     */
    private int mTag = 1, mWidth;
    Context context;
    RealmList<Photo> photos;
    RealmList<ActivityImage> images;
    private ImageClickListener mListener;

    public PostAdapter(Context context, RealmList<ActivityImage> image, int tag, ImageClickListener listener, int mWidth){
        this.context = context;
        this.images = image;
        this.mTag = tag;
        this.mListener = listener;
        this.mWidth = mWidth;
    }

    public PostAdapter(Context context, RealmList<Photo> photo, ImageClickListener listener, int mWidth){
        this.context = context;
        this.photos = photo;
        this.mListener = listener;
        this.mWidth = mWidth;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Clearing the holder's earlier request stops a late bitmap for a previous row from
        // landing in this recycled view. Nulling the drawable removes the stale image before the
        // placeholder shows.
        if (holder.loadTarget != null) {
            Glide.clear(holder.loadTarget);
            holder.userPostImage.setImageDrawable(null);
        }

        // Any tag other than 1 binds from the ActivityImage list.
        if(mTag == 1){
            Photo photo = photos.get(position);

            holder.loadTarget = Glide.with(context)
                    .load(photo.getPhotoURL())
                    .asBitmap()
                    .placeholder(R.drawable.place_holder_gallery)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            double width = resource.getWidth();
                            double height = resource.getHeight();
                            holder.userPostImage.setImageBitmap(resource);

                            // For example, a 1080 by 720 bitmap gives a ratio of 1.5, so with
                            // mWidth 900 the view becomes 600 pixels high. Width is -1, which is
                            // MATCH_PARENT.
                            double ratio = width/height;

                            holder.userPostImage.setLayoutParams(new RelativeLayout.LayoutParams(-1, (int)(((double)mWidth)/ratio) ));

                        }
                    });

        }else{
            ActivityImage image = images.get(position);

            holder.loadTarget = Glide.with(context)
                    .load(image.getPhotoURL())
                    .asBitmap()
                    .placeholder(R.drawable.place_holder_gallery)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            double width = resource.getWidth();
                            double height = resource.getHeight();
                            holder.userPostImage.setImageBitmap(resource);

                            double ratio = width/height;

                            // Same sizing as the Photo branch: the height is mWidth divided by the
                            // bitmap's width-to-height ratio.
                            holder.userPostImage.setLayoutParams(new RelativeLayout.LayoutParams(-1, (int)(((double)mWidth)/ratio) ));

                        }
                    });

        }


        // The position is captured at bind time and passed as-is to the listener.
        holder.userPostImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onImageClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Only a tag of 0 counts the ActivityImage list; every other tag counts the Photo list.
        if(mTag == 0){
            return images.size();
        }else{
            return photos.size();
        }
    }

    /**
     * Collects each image's URL in list order.
     */
    private ArrayList<String> buildImageListForActivity(ArrayList<ActivityImage> images) {
        ArrayList<String> mImages = new ArrayList<>();

        for (ActivityImage photo : images) {
            mImages.add(photo.getPhotoURL());
        }
        return mImages;
    }

    private ArrayList<String> buildImageListForPost(ArrayList<Photo> images) {
        ArrayList<String> mImages = new ArrayList<>();

        for (Photo photo : images) {
            mImages.add(photo.getPhotoURL());
        }
        return mImages;
    }

    /**
     * loadTarget holds the Glide target from the last bind; it is null until the first load.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView userPostImage;
        SimpleTarget<Bitmap> loadTarget;
        public ViewHolder(android.view.View itemView) {
            super(itemView);
            userPostImage = itemView.findViewById(R.id.userPostedImage);
        }
    }
}
