/*
 * Shows cycling rules as a bulleted RecyclerView list, with a dot, the rule's head text and an
 * optional image in each row. Rows are inflated from item_news_basic_rules, and their views are
 * looked up once in ViewHolder. The image is loaded with Picasso, fitted and centred inside the
 * view with a gallery placeholder, and hidden when the URL is empty.
 */
package ae.welrivel.cycling.adapters;

import ae.welrivel.cycling.R;
import ae.welrivel.cycling.models.NewsAndBasics.CyclingRulesData;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class NewsBasicRulesAdapter extends RecyclerView.Adapter<NewsBasicRulesAdapter.ViewHolder> {
    private ArrayList<CyclingRulesData> cyclingRulesDataList;
    private Context mContext;

    public NewsBasicRulesAdapter(Context mContext, ArrayList<CyclingRulesData> cyclingRulesDataList) {
        this.mContext = mContext;
        this.cyclingRulesDataList = cyclingRulesDataList;
    }

    @Override
    public NewsBasicRulesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_basic_rules, parent, false);
        NewsBasicRulesAdapter.ViewHolder viewHolder = new NewsBasicRulesAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(NewsBasicRulesAdapter.ViewHolder holder, int position) {
        // The bullet is written on every bind; U+25CF is the black circle character.
        holder.tvRulesDot.setText("\u25CF");
        holder.tvRulesDescription.setText(cyclingRulesDataList.get(position).getHead());
        // getImage() must not be null because equals is called on it; hiding the view for an empty
        // URL keeps a recycled row from showing a previous rule's image.
        if(!cyclingRulesDataList.get(position).getImage().equals("")){
            holder.ivRuleImage.setVisibility(View.VISIBLE);
            // fit() waits until the view is measured and scales the image inside it, and the
            // placeholder shows until the load completes.
            Picasso.with(mContext).load(cyclingRulesDataList.get(position).getImage()).fit().centerInside().placeholder(R.drawable.placeholder_gallery).into(holder.ivRuleImage);
        }else{
            holder.ivRuleImage.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // One row per rule in the list passed to the constructor.
        return cyclingRulesDataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private CustomTextView tvRulesDot;
        private CustomTextView tvRulesDescription;
        private ImageView ivRuleImage;

        public ViewHolder(View itemView) {
            super(itemView);
            tvRulesDot = (CustomTextView) itemView.findViewById(R.id.tvRulesDot);
            tvRulesDescription = (CustomTextView) itemView.findViewById(R.id.tvRulesDescription);
            ivRuleImage = (ImageView) itemView.findViewById(R.id.ivRuleImage);
        }
    }
}
