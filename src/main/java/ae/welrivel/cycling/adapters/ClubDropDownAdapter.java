/*
 * Lists clubs as image-and-name rows for a club picker and, on a tap, reports both the club's
 * numeric id and the row position through the ClubSpinnerTouchListners callback given to the
 * constructor. The club list is held by reference, so changes to it show only after the adapter is
 * notified.
 */
package ae.welrivel.cycling.adapters;

import ae.welrivel.cycling.Interface.ClubSpinnerTouchListners;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.models.club.Club;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ClubDropDownAdapter  extends RecyclerView.Adapter<ClubDropDownAdapter.ViewHolder> {
ArrayList<Club> mClubs;
Context context;
    ClubSpinnerTouchListners touchListeners;

    public ClubDropDownAdapter(Context context, ArrayList<Club> clubs, ClubSpinnerTouchListners touchListners) {
        this.context=context;
        this.touchListeners =touchListners;
        mClubs=clubs;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.club_spinner_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
// Taps are caught on the llmainSpinnerItem layout, not on itemView; position is the one captured
// at bind time.
holder.llmainSpinnerItem.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
       // The club id is stored as a string and parsed here, so a non-numeric id throws
       // NumberFormatException inside the click handler; the id callback always runs before the
       // position callback.
       touchListeners.onClickPClubId(Integer.parseInt(mClubs.get(position).getClubId()));
       touchListeners.onClickPostion(position);
    }
});

        // Glide shows the club placeholder until the profile image has loaded.
        Glide.with(context).load(mClubs.get(position).getProfileUrl()).placeholder(R.drawable.ic_club_placeholder).into(holder.ivClubSpinnerItem);
        holder.tvClubSpinnerName.setText(mClubs.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return mClubs.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        CustomTextView tvClubSpinnerName;
        ImageView ivClubSpinnerItem;
        LinearLayout llmainSpinnerItem;


        public ViewHolder(View itemView) {
            super(itemView);
            llmainSpinnerItem=itemView.findViewById(R.id.llmainSpinnerItem);
            ivClubSpinnerItem=itemView.findViewById(R.id.ivClubSpinnerItem);
            tvClubSpinnerName=itemView.findViewById(R.id.tvClubSpinnerName);

        }
    }
}
