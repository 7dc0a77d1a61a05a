/*
 * Shows dictionary entries in a RecyclerView and exposes letter sections for a fast-scroll index.
 * Each row shows an entry's head and description text, plus its image only when the image URL is
 * non-empty. getSections walks the list in order and records the first position of each new
 * upper-cased first letter. It caches those positions for getPositionForSection, so getSections
 * must run before any section lookup.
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
import android.widget.SectionIndexer;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class NewsBasicDictionaryAdapetr extends RecyclerView.Adapter<NewsBasicDictionaryAdapetr.ViewHolder> implements SectionIndexer {
    private ArrayList<DictionaryDataJson> dictionaryDataList;
    private Context mContext;
    /**
     * Holds the start index of each section, in the same order as the array getSections returns;
     * it is null until getSections first runs.
     */
    private ArrayList<Integer> mSectionPositions;

    public NewsBasicDictionaryAdapetr(Context mContext, ArrayList<DictionaryDataJson> dictionaryDataList) {
        this.mContext = mContext;
        this.dictionaryDataList = dictionaryDataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_basic_dictionary, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DictionaryDataJson dictionaryDataJson = dictionaryDataList.get(position);
        holder.tvDictionaryHead.setText(dictionaryDataJson.getHead());
        holder.tvDictionarySubHead.setText(dictionaryDataJson.getDescription());
        // getImageUrl() must not be null, since equals is called on it; the GONE branch keeps a
        // recycled row from showing an earlier entry's image.
        if (!dictionaryDataJson.getImageUrl().equals("")) {
            holder.ivDictionaryImage.setVisibility(View.VISIBLE);
            // fit() waits until the view is measured and scales the image inside it, and the
            // placeholder shows until the load completes.
            Picasso.with(mContext).load(dictionaryDataJson.getImageUrl()).fit().centerInside().placeholder(R.drawable.placeholder_gallery).into(holder.ivDictionaryImage);
        } else {
            holder.ivDictionaryImage.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return dictionaryDataList.size();
    }

    @Override
    public Object[] getSections() {
        // 26 is only an initial capacity; heads starting with digits, symbols or other letters add
        // more sections.
        List<String> sections = new ArrayList<>(26);
        mSectionPositions = new ArrayList<>(26);
        for (int i = 0, size = dictionaryDataList.size(); i < size; i++) {
            // Every head must be non-empty, or charAt(0) throws; for example, heads "apple",
            // "Axle", "brake" give sections A and B at positions 0 and 2.
            String section = String.valueOf(dictionaryDataList.get(i).getHead().charAt(0)).toUpperCase();
            // Sections keep first-appearance order, so in a list not grouped by letter each letter
            // appears once, at its first index.
            if (!sections.contains(section)) {
                sections.add(section);
                mSectionPositions.add(i);
            }
        }
        return sections.toArray(new String[0]);
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // sectionIndex must fall within the array from the last getSections call, or get throws
        // IndexOutOfBoundsException.
        return mSectionPositions.get(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private CustomTextView tvDictionaryHead;
        private CustomTextView tvDictionarySubHead;
        private ImageView ivDictionaryImage;

        public ViewHolder(View itemView) {
            super(itemView);
            tvDictionaryHead = (CustomTextView) itemView.findViewById(R.id.tvDictionaryHead);
            tvDictionarySubHead = (CustomTextView) itemView.findViewById(R.id.tvDictionarySubHead);
            ivDictionaryImage = (ImageView) itemView.findViewById(R.id.ivDictionaryImage);
        }
    }
}
