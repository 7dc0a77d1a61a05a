/*
 * Lists the languages the app offers and switches to one after the user confirms. The adapter
 * reports a chosen language code through LanguageSelectionListener, and a confirmation dialog
 * opens. Confirming schedules a task 200 ms later that saves the code in Realm, applies the
 * locale, restarts MainActivity and resets the API client.
 */
package ae.welrivel.cycling.fragments;

import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.Interface.LanguageSelectionListener;
import ae.welrivel.cycling.MainActivity;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.adapters.LanguageListAdapter;
import ae.welrivel.cycling.utils.LanguageUtils;
import ae.welrivel.cycling.utils.LocaleHelper;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.widgets.CustomDialogBox;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LanguageSelectionFragment extends BaseFragment {
    private RecyclerView rvLanguageList;
    private LanguageListAdapter languageListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_language_selection, container, false);
        initViews(view);
        setUpRecyclerView();
        return view;
    }

    private void initViews(View view) {
        rvLanguageList = view.findViewById(R.id.rvLanguageList);
    }

    private void setUpRecyclerView() {
        // The rows come from LanguageUtils.getLanguageList, and a tapped row hands its code back
        // through setLanguage.
        languageListAdapter = new LanguageListAdapter(getContext(), LanguageUtils.getLanguageList(getContext()), new LanguageSelectionListener() {
            @Override
            public void setLanguage(final String language) {
                CustomDialogBox.showDialog(getActivity(), getString(R.string.txt_settings_like_to_change), getString(R.string.txt_general_ok), getString(R.string.txt_general_cancel), new CustomDialogBox.DialogClickInterface() {
                    @Override
                    public void positiveClick() {
                        // Cancel leaves the language unchanged.
                        updateViews(language);
                    }

                    @Override
                    public void negativeClick() {

                    }
                });
            }
        });
        rvLanguageList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvLanguageList.setAdapter(languageListAdapter);
    }

    private void updateViews(final String languageCode) {

        // The code is saved and the locale set before the restart, so the new MainActivity starts
        // with the chosen language. ApiManager.resetApi runs last.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                RealmUtils.getInstance().changeLanguage(languageCode);
                LocaleHelper.setLocale(getActivity(), languageCode);
                reloadActivity();
                ApiManager.resetApi();
            }
        };
        // The Handler is created on the thread handling the dialog click, so the task runs on that
        // thread's looper after 200 ms.
        new Handler().postDelayed(runnable, 200);
    }

    /**
     * CLEAR_TOP removes any activities above an existing MainActivity in the task. NO_ANIMATION
     * and overridePendingTransition(0,0) suppress the transitions, so the restart shows no
     * animation. The current activity is finished before the new one starts.
     */
    public void reloadActivity() {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        getActivity().overridePendingTransition(0,0);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        getActivity().finish();
        getActivity().overridePendingTransition(0,0);
        startActivity(intent);
    }


    @Override
    public String getTitle() {
        return getString(R.string.txt_settings_language);
    }

    public static LanguageSelectionFragment newInstance() {
        return new LanguageSelectionFragment();
    }
}
