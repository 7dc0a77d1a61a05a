/*
 * Lists clubs as rows with an image, a name and an admin badge, and passes a tapped club to the
 * OnItemClickListener given at construction. Picasso loads each image into the view, fitted and
 * center-cropped, with a club placeholder.
 */
package ae.welrivel.cycling.adapters;

import ae.welrivel.cycling.R;
import ae.welrivel.cycling.models.club.Club;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class ProfileClubsAdapter extends RecyclerView.Adapter<ProfileClubsAdapter.ViewHolder> {

    protected View rootView;

    private List<Club> items;
    private Context context;

    /**
     * Called on every row click without a null check, so the constructor must receive a listener.
     */
    private OnItemClickListener mListener;

    public ProfileClubsAdapter(Context context, List<Club> items, OnItemClickListener listener) {
        this.items = items;
        this.context = context;
        this.mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.view_row_club, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Club item = this.items.get(position);

        Picasso.with(context)
                .load(item.getProfileUrl())
                .fit().centerCrop()
                .placeholder(R.drawable.ic_club_placeholder)
                .into(holder.ivImage);

        // INVISIBLE rather than GONE keeps the badge's space in the layout when isAdmin is false.
        holder.ivAdmin.setVisibility(item.isAdmin() ? View.VISIBLE : View.INVISIBLE);

        holder.tvName.setText(item.getName());

        // The listener is replaced on each bind and captures the final item, so a recycled row
        // reports the club it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(item);
            }
        });
    }

    /**
     * Shows a drawable resource in the given view when resId is positive. Otherwise it hides the
     * view with GONE, so a resId of 0 or less removes the view's space.
     */
    private void setOrClearImage(ImageView imageView, final int resId) {
        if (resId > 0) {
            Picasso.with(context).load(resId).into(imageView);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Implemented by the owner of the list; it receives the Club object taken from the bound list.
     */
    public interface OnItemClickListener {
        void onItemClick(Club item);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        protected ImageView ivImage;
        protected ImageView ivAdmin;
        protected CustomTextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.ivImage);
            ivAdmin = (ImageView) itemView.findViewById(R.id.ivAdmin);
            tvName = (CustomTextView) itemView.findViewById(R.id.tvName);
        }
    }
}
