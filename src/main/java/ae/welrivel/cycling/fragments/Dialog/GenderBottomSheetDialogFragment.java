/*
 * Bottom sheet with two gender buttons; a tap posts a GenderChooseEvent on the default EventBus, 0
 * for male and 1 for female, then closes the sheet. The post is not sticky, so only subscribers
 * registered at that moment receive the choice.
 */
package ae.welrivel.cycling.fragments.Dialog;

import ae.welrivel.cycling.R;
import ae.welrivel.cycling.databinding.BottomSheetFragmentGenderBinding;
import ae.welrivel.cycling.events.GenderChooseEvent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import org.greenrobot.eventbus.EventBus;

public class GenderBottomSheetDialogFragment extends BottomSheetDialogFragment {

    BottomSheetFragmentGenderBinding binding;

    /**
     * Returns a new instance on each call; no arguments bundle is set.
     */
    public static GenderBottomSheetDialogFragment getInstance() {
        GenderBottomSheetDialogFragment sheetDialogFragment = new GenderBottomSheetDialogFragment();
        return sheetDialogFragment;
    }

    public GenderBottomSheetDialogFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_fragment_gender, container, false);
        initValues();
        initListener();
        return binding.getRoot();
    }

    private void initListener() {
        binding.btnMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is posted before dismiss, so subscribers receive it while the sheet is
                // still attached.
                EventBus.getDefault().post(new GenderChooseEvent(0));
                dismiss();
            }
        });

        binding.btnFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new GenderChooseEvent(1));
                dismiss();
            }
        });
    }

    private void initValues() {

    }
}
