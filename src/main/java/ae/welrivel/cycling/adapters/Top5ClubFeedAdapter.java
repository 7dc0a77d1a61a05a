/*
 * Inflates the item_top_club layout for a RecyclerView, but getItemCount returns 0, so no row is
 * ever created or bound and onBindViewHolder sets nothing.
 */
package ae.welrivel.cycling.adapters;

import ae.welrivel.cycling.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class Top5ClubFeedAdapter extends RecyclerView.Adapter<Top5ClubFeedAdapter.Top5ClubItemView> {
    @Override
    public Top5ClubItemView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_club, parent, false);
        return new Top5ClubItemView(view);
    }

    @Override
    public void onBindViewHolder(Top5ClubItemView holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    /**
     * Holds only the root view and looks up no child views.
     */
    class Top5ClubItemView extends RecyclerView.ViewHolder {

        public Top5ClubItemView(View itemView) {
            super(itemView);
        }
    }

}
