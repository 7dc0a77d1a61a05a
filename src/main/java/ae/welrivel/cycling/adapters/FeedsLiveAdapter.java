/*
 * Shows four rows, each inflating the horizontal live-list layout with the activity context given
 * at construction. onBindViewHolder binds nothing, so each row shows only what the layout itself
 * contains.
 */
package ae.welrivel.cycling.adapters;

import ae.welrivel.cycling.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

public class FeedsLiveAdapter extends RecyclerView.Adapter<FeedsLiveAdapter.ViewHolder> {
    Context context;
    public FeedsLiveAdapter(FragmentActivity context){
        this.context=context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.view_horizontal_live_list,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The count is fixed at four and does not depend on any data.
        return 4;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
