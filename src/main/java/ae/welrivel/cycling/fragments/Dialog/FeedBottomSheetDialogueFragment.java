/*
 * Shows a list of BottomSheetData rows in a bottom sheet through BottomShareSheetAdapter, which
 * also gets the selection listener. Rows and listener come from static fields that the caller sets
 * before showing the sheet. onDestroy clears both, and onCreate dismisses a sheet that finds no
 * rows.
 */
package ae.welrivel.cycling.fragments.Dialog;

import ae.welrivel.cycling.Interface.BottomSheetSelectionListener;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.adapters.BottomShareSheetAdapter;
import ae.welrivel.cycling.databinding.FragmentFeedBottomSheetDialogBinding;
import ae.welrivel.cycling.models.BottomSheetData;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public class FeedBottomSheetDialogueFragment extends BottomSheetDialogFragment {

FragmentFeedBottomSheetDialogBinding binding;
    /**
     * Static, so shared by every instance. The caller must assign this and datas before each show,
     * since the previous sheet's onDestroy set both to null.
     */
    public   static BottomSheetSelectionListener listener;
    public static ArrayList<BottomSheetData> datas;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A sheet the system rebuilds after a rotation finds the fields cleared by the old sheet's
        // onDestroy (its rows and listener belonged to the destroyed screen), so it closes.
        if (datas == null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_feed_bottom_sheet_dialog, container, false);

        binding.rvShareSheet.setLayoutManager(new LinearLayoutManager(getActivity()));
        // datas and listener are read here only once, when the view is built, so later changes to
        // the fields don't reach this adapter.
        binding.rvShareSheet.setAdapter(new BottomShareSheetAdapter(datas,listener));
        return binding.getRoot();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        datas=null;
        listener=null;
    }

}
