/*
 * Shows a list of image addresses as square thumbnails loaded with Glide, each itemWidth pixels on
 * a side with a 10-pixel margin, and passes the tapped image's address to the
 * TourGalleryClickListener.
 */
package ae.welrivel.cycling.UaeTour.Adapters;

import ae.welrivel.cycling.R;
import ae.welrivel.cycling.UaeTour.listener.TourGalleryClickListener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ItemGalleryAdapter extends RecyclerView.Adapter<ItemGalleryAdapter.cViewHolder> {

    ArrayList<String> galleryList;
    int itemWidth;
    TourGalleryClickListener tourGalleryClickListener;

    public ItemGalleryAdapter(ArrayList<String> galleryList, int width,TourGalleryClickListener galleryClickListener) {
        this.galleryList = galleryList;
        this.itemWidth = width;
        this.tourGalleryClickListener = galleryClickListener;
    }

    @NonNull
    @Override
    public cViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_uae_tour_gallery, parent, false);
        return new cViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemGalleryAdapter.cViewHolder holder, int position) {

        // New square params replace the layout's own on every bind; their margins apply only if
        // ivUaeTourGallery sits directly inside a LinearLayout. With itemWidth 300, each thumbnail
        // takes 320 by 320 pixels including margins.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemWidth);
        params.setMargins(10, 10, 10, 10);
        holder.ivGallery.setLayoutParams(params);
        // placeholder_profile shows until the bitmap arrives, so a recycled thumbnail does not
        // show the previous image meanwhile.
        Glide.with(holder.ivGallery.getContext()).load(galleryList.get(position)).asBitmap().placeholder(R.drawable.placeholder_profile).into(holder.ivGallery);
        holder.ivGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at tap time rather than bind time, so the address matches the
                // row's current place in galleryList.
                tourGalleryClickListener.onImageClick(galleryList.get(holder.getAdapterPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return galleryList.size();
    }

    class cViewHolder extends RecyclerView.ViewHolder {
        ImageView ivGallery;

        public cViewHolder(@NonNull View itemView) {
            super(itemView);
            this.ivGallery = (ImageView) itemView.findViewById(R.id.ivUaeTourGallery);
        }
    }
}
