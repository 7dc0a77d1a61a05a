/*
 * Shows the user's join requests in a full-screen dialog, grouped under a pending header and an
 * accepted header, and lets the user accept or block a member or open a member's coordinates in a
 * maps app. onCreateView finds the views, wires the close button, builds the adapter and then
 * starts the list fetch. Accepting or blocking sends a status update, and when the server reports
 * result 200 the whole list is fetched again. classifyList then rebuilds the one joinMeItems list
 * that the adapter holds. Every network callback returns early once the fragment is no longer
 * added, so no views or resources are touched after the dialog closes.
 */
package ae.welrivel.cycling.DeviceActivity;

import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.DeviceActivity.GPS.Coordinates;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.adapters.JoinMeListAdapter;
import ae.welrivel.cycling.models.JoinMe.JoinMeItem;
import ae.welrivel.cycling.models.JoinMe.JoinMeListResponse;
import ae.welrivel.cycling.models.JoinMe.SectionJoinMeItem;
import ae.welrivel.cycling.models.Response.ServiceResult;
import ae.welrivel.cycling.utils.Utils;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JoinRequestDialogFragment extends DialogFragment {

    /**
     * This is the single list handed to the adapter. classifyList clears and refills this same
     * instance, so assigning a new list here would leave the adapter showing the old one.
     */
    private ArrayList<SectionJoinMeItem> joinMeItems;
    private JoinMeListAdapter adapter;

    private ImageView ivClose;
    private RecyclerView rvJoinMeList;
    private CustomTextView tvEmptyList;

    public JoinRequestDialogFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The list must exist before setUpRecyclerView passes it to the adapter. The views must be
        // found before the listener and adapter use them. The fetch comes last because its
        // callback touches the views and the adapter.
        View view = inflater.inflate(R.layout.fragment_join_requests, container, false);
        joinMeItems = new ArrayList<>();
        initViews(view);
        initListener();
        setUpRecyclerView();
        getJoinMeListFromServer();
        return view;
    }

    private void initViews(View view) {
        ivClose = view.findViewById(R.id.ivClose);
        rvJoinMeList = view.findViewById(R.id.rvJoinMeList);
        tvEmptyList = view.findViewById(R.id.tvEmptyList);
    }

    private void initListener() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * This takes the last known fix from the best enabled provider, or null when no provider is
     * enabled. It is read once, when the adapter is built, and is not refreshed when the list
     * reloads.
     */
    private Location getLocation() {
        LocationManager lm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        lm.getBestProvider(criteria, true);
        String bestProvider = lm.getBestProvider(criteria, true);
        // Even when a provider is found, the last known fix can be null if that provider has none
        // yet, so the adapter may get null either way.
        return bestProvider == null ? null : lm.getLastKnownLocation(bestProvider);

    }

    /**
     * setting up recyclerView
     */
    private void setUpRecyclerView() {
        // The adapter's callbacks map accept to status 1 and block to status 2 before calling
        // updateJoinMeStatus.
        adapter = new JoinMeListAdapter(getContext(), joinMeItems, getLocation(), new JoinMeListAdapter.JoinListItemClickListener() {
            @Override
            public void onAcceptMember(int jointId) {
                updateJoinMeStatus(jointId, 1);
            }

            @Override
            public void onBlockMember(int jointId) {
                updateJoinMeStatus(jointId, 2);
            }

            @Override
            public void onViewMap(Coordinates coordinates) {
                // Locale.ENGLISH keeps a '.' decimal point whatever the device locale is. %f
                // prints six decimals, so a latitude of 25.2 becomes 25.200000. The label is an
                // empty string, so the address ends in " ()".
                String uri = String.format(Locale.ENGLISH, "http://maps.google.com/maps?daddr=%f,%f (%s)", coordinates.getLatitude(), coordinates.getLongitude(), "");
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
                // Binding the intent to this package means only that app is asked to handle it.
                intent.setPackage("com.google.android.apps.maps");
                startActivity(intent);
            }
        });
        rvJoinMeList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvJoinMeList.setAdapter(adapter);
    }

    /**
     * Sends the new status for one join entry. When both the HTTP code and the body result are
     * 200, the list is refetched. An HTTP 200 with any other result does nothing and shows no
     * message, while any other HTTP code shows the retry toast.
     */
    private void updateJoinMeStatus(int jointId, int status) {
        Callback<ServiceResult> addJoinComplete = new Callback<ServiceResult>() {
            @Override
            public void onResponse(Call<ServiceResult> call, Response<ServiceResult> response) {
                // The dialog may have been closed while the request ran.
                if (!isAdded()) {
                    return;
                }
                // Only an exact 200 counts, so another 2xx code takes the toast branch.
                if (response.code() == 200) {
                    if (response.body().getResult() == 200)
                        getJoinMeListFromServer();
                } else {
                    Utils.showToast(getContext(), getString(R.string.txt_general_unxptderr_retry));
                }
            }

            @Override
            public void onFailure(Call<ServiceResult> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                Utils.showToast(getContext(), getString(R.string.txt_general_unxptderr_retry));
            }
        };

        ApiManager.getApi().getService().updateJoinMeStatus(jointId, status).enqueue(addJoinComplete);
    }


    /**
     * Fetches all join entries. A non-empty result is regrouped and shown. An empty result shows
     * the empty label and hides the list, which leaves its old rows out of sight without clearing
     * them. A body result other than 200 leaves the screen unchanged and shows nothing.
     */
    private void getJoinMeListFromServer() {
        Callback<JoinMeListResponse> getJoinMeList = new Callback<JoinMeListResponse>() {
            @Override
            public void onResponse(Call<JoinMeListResponse> call, Response<JoinMeListResponse> response) {
                // The dialog may have been closed while the request ran.
                if (!isAdded()) {
                    return;
                }
                if (response.code() == 200) {
                    if (response.body().getResult() == 200) {
                        if (response.body().getResultData().size() > 0) {
                            tvEmptyList.setVisibility(View.GONE);
                            rvJoinMeList.setVisibility(View.VISIBLE);
                            classifyList(response.body().getResultData());
                        } else {
                            tvEmptyList.setVisibility(View.VISIBLE);
                            rvJoinMeList.setVisibility(View.GONE);
                        }
                    }
                } else {
                    Utils.showToast(getContext(), getString(R.string.txt_general_unxptderr_retry));
                }
            }

            @Override
            public void onFailure(Call<JoinMeListResponse> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                Utils.showToast(getContext(), getString(R.string.txt_general_unxptderr_retry));
            }
        };

        ApiManager.getApi().getService().getJoinMeList().enqueue(getJoinMeList);
    }


    /**
     * Splits entries by status: 0 goes to pending, and every other value goes to the second group,
     * whose header is the accepted title. Server order is kept within each group. For statuses
     * [0,1,0,2] the rows become pending header, first, third, accepted header, second, fourth.
     */
    private void classifyList(ArrayList<JoinMeItem> resultData) {


        ArrayList<SectionJoinMeItem> pendingItems = new ArrayList<>();
        ArrayList<SectionJoinMeItem> acceptedItems = new ArrayList<>();

        for (JoinMeItem item : resultData) {
            if (item.getJoinMeStatus() == 0) {
                SectionJoinMeItem sectionJoinMeItem = new SectionJoinMeItem();
                sectionJoinMeItem.setHeader(false);
                sectionJoinMeItem.setMember(item);
                pendingItems.add(sectionJoinMeItem);

            } else {
                SectionJoinMeItem sectionJoinMeItem = new SectionJoinMeItem();
                sectionJoinMeItem.setHeader(false);
                sectionJoinMeItem.setMember(item);
                acceptedItems.add(sectionJoinMeItem);
            }
        }

        // Clearing happens only after both groups are built, and a header is added only when its
        // group has items. A result with no pending entries therefore starts straight at the
        // accepted header.
        joinMeItems.clear();
        if (pendingItems.size() > 0) {
            SectionJoinMeItem pendingHeader = new SectionJoinMeItem();
            pendingHeader.setHeader(true);
            // The String overload of setHeader gives the header row its section title, separate
            // from the boolean that marks the row as a header.
            pendingHeader.setHeader(getString(R.string.txt_live_pending));
            joinMeItems.add(pendingHeader);

            joinMeItems.addAll(pendingItems);
        }

        if (acceptedItems.size() > 0) {
            SectionJoinMeItem acceptedHeader = new SectionJoinMeItem();
            acceptedHeader.setHeader(true);
            acceptedHeader.setHeader(getString(R.string.txt_live_accepted));
            joinMeItems.add(acceptedHeader);

            joinMeItems.addAll(acceptedItems);
        }

        // The whole list was replaced, so every row is redrawn.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not shown as a dialog, in which case there is no
        // window to size.
        if (dialog != null) {
            // The window is made transparent and stretched to the full screen here, once the
            // dialog and its window exist, so the layout's own background fills the screen.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
        }
    }
}
