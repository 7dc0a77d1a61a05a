/*
 * Binds a caller-owned list of photo locations plus one trailing add cell into the same item
 * layout, switching between them on getItemViewType. Photos load through Glide, from a URL for the
 * first alreadyUploadedCount entries and from a File otherwise. Taps go back through
 * AddImageListener.
 */
package ae.welrivel.cycling.DeviceActivity.Adapter;

import ae.welrivel.cycling.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * A row of the photos picked for a ride or post, each with a remove button, followed by one "add"
 * cell that shows the caller's icon. The first alreadyUploadedCount entries of the list are URLs of
 * photos already on the server; the rest are local file paths. paths is the caller's list itself,
 * so its index is the position reported to removeImage.
 */
public class AddPhotoAdapter extends RecyclerView.Adapter<AddPhotoAdapter.ViewHolder> {

    private static final int TYPE_PHOTO = 0;
    private static final int TYPE_ADD = 1;

    private Context context;
    private ArrayList<String> paths;
    private int alreadyUploadedCount;
    private int addIcon;
    private AddImageListener listener;

    public AddPhotoAdapter(Context context, ArrayList<String> paths, int alreadyUploadedCount,
                           @DrawableRes int addIcon, AddImageListener listener) {
        this.context = context;
        this.paths = paths;
        this.alreadyUploadedCount = alreadyUploadedCount;
        this.addIcon = addIcon;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The add cell sits one past the last photo. With 3 paths, positions 0 to 2 are photos and
        // 3 is the add cell; an empty list shows only the add cell, at 0.
        return position == paths.size() ? TYPE_ADD : TYPE_PHOTO;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types use the same layout; binding alone makes the difference between them.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ride_add_photo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // A recycled photo holder may still have a Glide load pending, and clearing it stops
            // that image from landing over the add icon.
            Glide.clear(holder.ivPhoto);
            holder.ivPhoto.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.ivPhoto.setImageResource(addIcon);
            holder.ivRemove.setVisibility(View.GONE);
            holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.addImage();
                }
            });
            return;
        }

        holder.ivPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Drops the add cell's listener that a recycled holder may carry, so tapping a photo does
        // nothing.
        holder.ivPhoto.setOnClickListener(null);
        String path = paths.get(position);
        // Example: with alreadyUploadedCount 2 and four paths, entries 0 and 1 load as URLs with a
        // placeholder, and entries 2 and 3 load as local files.
        if (position < alreadyUploadedCount) {
            Glide.with(context).load(path).placeholder(R.drawable.place_holder_gallery).into(holder.ivPhoto);
        } else {
            Glide.with(context).load(new File(path)).into(holder.ivPhoto);
        }
        holder.ivRemove.setVisibility(View.VISIBLE);
        holder.ivRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured at bind, because removals
                // shift rows. NO_POSITION and the add cell's index are never reported.
                int current = holder.getAdapterPosition();
                if (current != RecyclerView.NO_POSITION && current < paths.size())
                    listener.removeImage(current);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One more than the number of photos, for the add cell.
        return paths.size() + 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPhoto;
        private ImageView ivRemove;

        public ViewHolder(View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.ivRidePhoto);
            ivRemove = itemView.findViewById(R.id.ivRidePhotoRemove);
        }
    }
}
