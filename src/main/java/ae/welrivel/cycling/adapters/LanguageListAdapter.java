/*
 * Lists selectable languages, each row showing the language name and a checkbox whose state comes
 * from the Language item's isChecked flag. A tap on the row only reports the item's language code
 * to LanguageSelectionListener. The adapter never changes isChecked itself, so the tick moves only
 * after the caller updates the list and the rows are bound again.
 */
package ae.welrivel.cycling.adapters;

import ae.welrivel.cycling.Interface.LanguageSelectionListener;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.models.Language.Language;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class LanguageListAdapter extends RecyclerView.Adapter<LanguageListAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<Language> languages;
    private LanguageSelectionListener mListener;

    public LanguageListAdapter(Context mContext, ArrayList<Language> languages, LanguageSelectionListener languageSelectionListener) {
        this.mContext = mContext;
        this.languages = languages;
        this.mListener = languageSelectionListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates with the parent's context rather than mContext, so the row takes the parent's
        // theme.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_language, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        final Language item = languages.get(i);

        viewHolder.tvLanguage.setText(item.getLanguage());
        // Set on every bind because holders are reused; without it a row could show the previous
        // row's tick.
        viewHolder.cbLanguage.setChecked(item.isChecked());

        // The listener sits on the whole row layout, and it passes the language code rather than
        // the display name.
        viewHolder.llLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.setLanguage(item.getLanguageCode());
            }
        });

    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private CustomTextView tvLanguage;
        private CheckBox cbLanguage;
        private LinearLayout llLanguage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvLanguage = (CustomTextView) itemView.findViewById(R.id.tvLanguage);
            cbLanguage = (CheckBox) itemView.findViewById(R.id.cbLanguage);
            llLanguage = (LinearLayout) itemView.findViewById(R.id.llLanguage);

        }
    }
}
