/*
 * Shows gallery items as square images in a RecyclerView, each loaded from its media url by
 * Picasso with a placeholder shown while loading. The caller supplies the thumbnail size in pixels
 * and an ItemClickListener that receives the tapped GalleryItem.
 */
package ae.welrivel.cycling.adapters;

import ae.welrivel.cycling.R;
import ae.welrivel.cycling.models.profile.GalleryItem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class HorizontalGalleryAdapter extends RecyclerView.Adapter<HorizontalGalleryAdapter.ViewHolder> {

    private List<GalleryItem> items;
    private Context context;
    private ItemClickListener listener;
    /**
     * Side length in pixels for every thumbnail, fixed for the adapter's lifetime.
     */
    private int itemWidth;

    public HorizontalGalleryAdapter(Context context, List<GalleryItem> items, ItemClickListener listener, int itemWidth) {
        this.items = items;
        this.context = context;
        this.listener = listener;
        this.itemWidth = itemWidth;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.view_horizontal_gallery, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        final GalleryItem item = items.get(i);
        // Square thumbnail of the configured width
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, itemWidth);
        viewHolder.ivImage.setLayoutParams(layoutParams);
        Picasso.with(context).load(item.getMediaUrl())
                .placeholder(R.drawable.placeholder_gallery)
                .into(viewHolder.ivImage);
        // The whole item view is clickable, and the listener receives the GalleryItem captured for
        // this position.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.ivImage);
        }
    }

    /**
     * Implemented by the screen that owns the gallery and called from the row's click handler on
     * the main thread.
     */
    public interface ItemClickListener {
        void onItemClick(GalleryItem galleryItem);
    }
}
