/*
 * Shows the photos attached to a post being edited, each with a delete icon. Images load from the
 * Realm list's photo URLs. A tap on the delete icon only passes the row index to the touch
 * listener. The caller is expected to remove the photo from the same list and refresh, because the
 * row count is read from that list.
 */
package ae.welrivel.cycling.adapters;

import ae.welrivel.cycling.Interface.TouchListeners;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.models.Photo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.realm.RealmList;

import java.util.ArrayList;

public class EditPostImagesAdapter extends RecyclerView.Adapter<EditPostImagesAdapter.ViewHolder> {

    Context context;
    /**
     * This list is read for both the row count and the image URLs, so it must stay in step with
     * what the adapter was last told.
     */
    RealmList<Photo> nPhotos;
    TouchListeners touchListeners;
    ArrayList<String> descList;
    String tag;

    public EditPostImagesAdapter(Context context, RealmList<Photo> nPhotos, String fragTag, TouchListeners touchListeners) {
        this.context = context;
        this.nPhotos = nPhotos;
        this.tag = fragTag;
        this.touchListeners = touchListeners;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_edit_photo_post, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The gallery placeholder stays in place until the bitmap has loaded.
        Glide.with(context).load(nPhotos.get(position).getPhotoURL()).asBitmap().placeholder(R.drawable.place_holder_gallery).into(holder.ivImage);

        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The index is taken when the row is bound. If a photo is removed without a
                // refresh, later rows report positions that are one too high.
                touchListeners.onClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Read live from the Realm list on each call, so a change to the list shows up after the
        // adapter is next notified.
        return nPhotos.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivImage;
        private ImageView ivDelete;
        private CardView lladdText;
        private EditText etDescription;

        public ViewHolder(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.ivAddedPhoto);
            ivDelete = (ImageView) itemView.findViewById(R.id.ivDelete);
            lladdText = (CardView) itemView.findViewById(R.id.lladdText);
            etDescription = (EditText) itemView.findViewById(R.id.etDescription);
        }
    }
}
