/*
 * Lists jersey entries in a RecyclerView, reusing the dictionary data model, with each row showing
 * an entry's head and description text. Rows are inflated from item_news_basic_jersey, and their
 * child views are looked up once in ViewHolder. The list is held by reference, so the row count
 * follows the caller's list, and changes need a notify call on the adapter.
 */
package ae.welrivel.cycling.adapters;

import ae.welrivel.cycling.R;
import ae.welrivel.cycling.models.NewsAndBasics.DictionaryDataJson;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class NewsBasicJerseyAdapter extends RecyclerView.Adapter<NewsBasicJerseyAdapter.ViewHolder> {
    private ArrayList<DictionaryDataJson> jerseyDataList;
    private Context mContext;

    public NewsBasicJerseyAdapter(Context mContext, ArrayList<DictionaryDataJson> jerseyDataList) {
        this.mContext = mContext;
        this.jerseyDataList = jerseyDataList;
    }

    @Override
    public NewsBasicJerseyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_basic_jersey, parent, false);
        NewsBasicJerseyAdapter.ViewHolder viewHolder = new NewsBasicJerseyAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(NewsBasicJerseyAdapter.ViewHolder holder, int position) {
        // Only the two text fields are written on each bind, so the image view keeps whatever the
        // layout sets.
        DictionaryDataJson dictionaryDataJson = jerseyDataList.get(position);
        holder.tvJerseyHead.setText(dictionaryDataJson.getHead());
        holder.tvJerseySubHead.setText(dictionaryDataJson.getDescription());
    }

    @Override
    public int getItemCount() {
        // One row per entry in the list passed to the constructor.
        return jerseyDataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private CustomTextView tvJerseyHead;
        private CustomTextView tvJerseySubHead;
        private ImageView ivJerseyImage;

        public ViewHolder(View itemView) {
            super(itemView);
            tvJerseyHead = (CustomTextView) itemView.findViewById(R.id.tvJerseyHead);
            tvJerseySubHead = (CustomTextView) itemView.findViewById(R.id.tvJerseySubHead);
            ivJerseyImage = (ImageView) itemView.findViewById(R.id.ivJerseyImage);
        }
    }
}
