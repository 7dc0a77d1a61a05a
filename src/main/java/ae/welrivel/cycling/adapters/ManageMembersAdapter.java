/*
 * Shows a club's members as a sectioned list: header rows carry a title and data rows show a
 * member with up to two action buttons. Each SectionedMember decides its own row type, and the
 * matching holder's bindViews fills the row. Which icons the buttons show and what a tap means
 * depend on the item's approved and admin flags, on whether the member is the signed-in user or
 * the current club's owner, and on isViewMembers, which hides both buttons. Taps are not handled
 * here but forwarded to the OnItemClickListener.
 */
package ae.welrivel.cycling.adapters;

import ae.welrivel.cycling.GuestLogin.GuestLoginUtility;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.models.Member;
import ae.welrivel.cycling.models.club.SectionedMember;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.utils.SessionManager;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ManageMembersAdapter extends RecyclerView.Adapter<ManageMembersAdapter.BaseViewHolder> {
    private static final String TAG = ManageMembersAdapter.class.getSimpleName();

    /**
     * Row type codes returned by getItemViewType; they only need to differ from each other.
     */
    private static final int VIEW_TYPE_SECTION = 0x17;
    private static final int VIEW_TYPE_DATA = 0x18;

    private Context mContext;
    private List<SectionedMember> members;
    private OnItemClickListener mListener;
    /**
     * When true the list is read-only: bindViews hides both action buttons last, after every other
     * visibility rule.
     */
    private final boolean isViewMembers;
    private List<Member> pendingMembers;

    protected View rootView;

    public ManageMembersAdapter(Context context, List<SectionedMember> items, boolean isViewMembers, OnItemClickListener listener) {
        mContext = context;
        members = items;
        mListener = listener;
        this.isViewMembers = isViewMembers;
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Any view type other than the data type gets the section title layout.
        if (viewType == VIEW_TYPE_DATA) {
            View view = inflater.inflate(R.layout.item_followers, parent, false);
            return new ViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.row_section_title, parent, false);
            return new SectionViewHolder(view);
        }
    }


    @Override
    public void onBindViewHolder(ManageMembersAdapter.BaseViewHolder holder, int position) {
        holder.bindViews(members.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // A header item becomes a section row and anything else a member row, so
        // onCreateViewHolder picks the holder whose bindViews suits that position.
        return members.get(position).isHeader() ? VIEW_TYPE_SECTION : VIEW_TYPE_DATA;
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    /**
     * Lets onBindViewHolder pass the item to bindViews without knowing whether the row is a header
     * or a member.
     */
    abstract public static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        abstract void bindViews(SectionedMember member);
    }


    public class ViewHolder extends ManageMembersAdapter.BaseViewHolder {

        protected CircleImageView ivProfile;
        protected ImageView btnBlock, btnAccept;
        protected CustomTextView tvUserName, tvLocation, tvYou;
        protected RelativeLayout rlView;

        public ViewHolder(View view) {
            super(view);

            ivProfile = view.findViewById(R.id.ivProfile);
            btnBlock = view.findViewById(R.id.btnBlock);
            btnAccept = view.findViewById(R.id.btnAccept);
            tvUserName = view.findViewById(R.id.tvUserName);
            tvLocation = view.findViewById(R.id.tvLocation);
            tvYou = view.findViewById(R.id.tvYou);
            rlView = view.findViewById(R.id.rlView);
        }

        @Override
        void bindViews(final SectionedMember member) {

            final Member item = member.getMember();

            Picasso.with(mContext).load(item.getProfileUrl()).fit().centerCrop()
                    .placeholder(R.drawable.ic_user_placeholder).into(ivProfile);

            // A guest who is not logged in is compared as "0", so isYou holds only for a member
            // whose user id is that text.
            String userId = GuestLoginUtility.isLoggedIn() ? RealmUtils.getInstance().getProfileId() : "0";
            final boolean isYou = userId.equals(item.getUserid());

            tvUserName.setText(item.getName());
            tvLocation.setText(item.getLocation());
            // The label and both buttons are reset first because holders are recycled; a row that
            // earlier hid them for the signed-in user or the owner would otherwise stay hidden.
            tvYou.setVisibility(View.GONE);

            btnAccept.setVisibility(View.VISIBLE);
            btnBlock.setVisibility(View.VISIBLE);

            // For an approved member btnAccept works as a block toggle and shows the active block
            // icon when the member is already blocked; otherwise it shows the accept icon.
            if (member.isApproved()) {
                btnAccept.setImageResource(item.isBlocked() ? R.drawable.ic_block_active : R.drawable.ic_block);
            } else {
                btnAccept.setImageResource(R.drawable.ic_accept_green);
            }

            // In admin mode the block button is hidden and btnAccept's icon shows whether this
            // member is an admin, replacing the icon chosen above.
            if (member.isAdmin()) {
                btnBlock.setVisibility(View.GONE);
                btnAccept.setImageResource(item.isAdmin() ? R.drawable.ic_accept_active_admin : R.drawable.ic_unselect_admin);
            }

            // The signed-in user gets a red label and the club owner a green one, and both buttons
            // are hidden on those rows.
            if (isYou) {
                tvYou.setVisibility(View.VISIBLE);
                tvYou.setText(mContext.getString(R.string.txt_clubs_you));
                tvYou.setTextColor(Color.RED);
                btnBlock.setVisibility(View.GONE);
                btnAccept.setVisibility(View.GONE);
            } else if (SessionManager.currentClub != null && (SessionManager.currentClub.getOwnerId().equals(item.getUserid()))) {
                tvYou.setVisibility(View.VISIBLE);
                tvYou.setText(mContext.getString(R.string.txt_clubs_owner));
                tvYou.setTextColor(Color.GREEN);
                btnBlock.setVisibility(View.GONE);
                btnAccept.setVisibility(View.GONE);
            }

            // The owner check runs again here; when the owner is also the signed-in user, this
            // later block wins and the label reads owner in green.
            if (SessionManager.currentClub != null && (SessionManager.currentClub.getOwnerId().equals(item.getUserid()))) {
                tvYou.setVisibility(View.VISIBLE);
                tvYou.setText(mContext.getString(R.string.txt_clubs_owner));
                tvYou.setTextColor(Color.GREEN);
                btnBlock.setVisibility(View.GONE);
                btnAccept.setVisibility(View.GONE);
            }


            // The approved check runs first, so the admin branch is reached only for members who
            // are not approved; approved members toggle their block state, and an unapproved
            // member outside admin mode is approved.
            btnAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (member.isApproved()) {
                        if (item.isBlocked()) {
                            mListener.onUnBlockMember(item);
                        } else {
                            mListener.onBlockMember(item);
                        }
                    } else {
                        if (member.isAdmin()) {
                            if (!item.isAdmin()) {
                                mListener.onSetAdmin(item);
                            } else {
                                mListener.onUnsetAdmin(item);
                            }
                        } else {
                            mListener.onApproveMember(item);
                        }
                    }
                }
            });

            // Approved members are removed; anyone else has their request rejected.
            btnBlock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (member.isApproved()) {
                        mListener.onRemovedMember(item);
                    } else {
                        mListener.onRejectedMember(item);
                    }
                }
            });

            // Applied after the listeners are set, so in view-only mode the buttons keep their
            // handlers but cannot be seen.
            if (isViewMembers) {
                btnAccept.setVisibility(View.GONE);
                btnBlock.setVisibility(View.GONE);
            }

            // Tapping anywhere on the row opens the member through onItemClick in every mode.
            rlView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onItemClick(item);
                }
            });
        }

    }


    /**
     * Static because it touches no adapter state; it only writes the header text.
     */
    static public class SectionViewHolder extends ManageMembersAdapter.BaseViewHolder {

        protected CustomTextView tvSectionTitle;

        public SectionViewHolder(View view) {
            super(view);
            tvSectionTitle = view.findViewById(R.id.tvSectionTitle);
        }

        @Override
        public void bindViews(SectionedMember member) {
            tvSectionTitle.setText(member.getHeader());
        }
    }


    /**
     * Receives every action from the rows; the adapter itself changes no membership data, so the
     * implementer has to make the change and refresh the list.
     */
    public interface OnItemClickListener {
        public void onItemClick(Member item);

        public void onApproveMember(Member member);

        public void onRejectedMember(Member member);

        public void onRemovedMember(Member member);

        public void onBlockMember(Member member);

        public void onUnBlockMember(Member member);

        public void onSetAdmin(Member member);

        public void onUnsetAdmin(Member member);
    }
}
