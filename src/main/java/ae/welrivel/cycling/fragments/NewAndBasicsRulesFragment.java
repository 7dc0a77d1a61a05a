/*
 * Shows the cycling rules in a list loaded from a bundled JSON asset chosen by app language.
 * onCreateView first copies the rules held by RealmUtils. createRulesData then parses the asset,
 * passes its entries to RealmUtils and replaces the list. Only after that is the adapter built, so
 * the adapter gets the parsed list.
 */
package ae.welrivel.cycling.fragments;

import ae.welrivel.cycling.R;
import ae.welrivel.cycling.adapters.NewsBasicRulesAdapter;
import ae.welrivel.cycling.models.NewsAndBasics.CyclingRulesData;
import ae.welrivel.cycling.models.NewsAndBasics.RulesData;
import ae.welrivel.cycling.utils.LocaleHelper;
import ae.welrivel.cycling.utils.RealmUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class NewAndBasicsRulesFragment extends BaseFragment {

    private RealmUtils realmUtils;
    private ArrayList<CyclingRulesData> cyclingRulesDataList;
    private NewsBasicRulesAdapter newsBasicRulesAdapter;
    private RecyclerView rvCyclingRules;


    public NewAndBasicsRulesFragment() {
        // Required empty public constructor
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_news_basics_rules, container, false);


        realmUtils = RealmUtils.getInstance();
        initView(view);

        // This copy is cleared and replaced by createRulesData on the next line, before the
        // adapter is created.
        cyclingRulesDataList = new ArrayList<>(realmUtils.getRulesDataJson());
        createRulesData();
        setAdapter();
        return view;
    }

    private void initView(View view) {

        rvCyclingRules = view.findViewById(R.id.rvCyclingRules);


    }

    private void setAdapter() {
        newsBasicRulesAdapter = new NewsBasicRulesAdapter(getContext(), cyclingRulesDataList);
        // The layout manager gets the Facebook SDK's application context, while the adapter gets
        // the fragment's context.
        rvCyclingRules.setLayoutManager(new LinearLayoutManager(FacebookSdk.getApplicationContext()));
        rvCyclingRules.setAdapter(newsBasicRulesAdapter);
    }


    //Loading data from Json
    private void createRulesData() {

        cyclingRulesDataList.clear();

        String json;
        Gson gson = new Gson();
        RulesData rulesData=null;

        try {

            InputStream is;
            // English uses cycling_rules.json and every other language uses cycling_rules_ar.json;
            // equalsIgnoreCase makes "EN" match as well.
            if (LocaleHelper.getLanguage(getContext()).equalsIgnoreCase("en")) {
                is = getActivity().getAssets().open("cycling_rules.json");
            } else {
                is = getActivity().getAssets().open("cycling_rules_ar.json");
            }
            // The buffer is sized from available() and filled by one read() call, then decoded as
            // UTF-8 before Gson maps it onto RulesData.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");

            rulesData = gson.fromJson(json, RulesData.class);
        } catch (IOException ex) {
            ex.printStackTrace();

        }
        // The parsed entries are handed to saveRulesDataJson and then become the list that
        // setAdapter passes to the adapter.
        realmUtils.saveRulesDataJson(rulesData.getDictionaryData());
        cyclingRulesDataList= rulesData.getDictionaryData();


    }

}
