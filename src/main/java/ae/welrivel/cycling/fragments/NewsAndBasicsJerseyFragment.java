/*
 * Displays the jersey explanations as a plain list. On view creation, createJerseyData parses the
 * English or Arabic JSON asset, picked by the current language, into the same model used for
 * dictionary entries. It copies those entries into savedJerseyData, which setAdapter then binds to
 * the RecyclerView.
 */
package ae.welrivel.cycling.fragments;

import ae.welrivel.cycling.R;
import ae.welrivel.cycling.adapters.NewsBasicJerseyAdapter;
import ae.welrivel.cycling.models.NewsAndBasics.DictionaryDataFromJson;
import ae.welrivel.cycling.models.NewsAndBasics.DictionaryDataJson;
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

public class NewsAndBasicsJerseyFragment extends BaseFragment {
    private RecyclerView rvJerseyDetails;
    private NewsBasicJerseyAdapter newsBasicJerseyAdapter;
    private RealmUtils realmUtils;
    /**
     * Cleared and refilled by createJerseyData before the adapter is created, so a recreated view
     * starts from the asset contents without duplicating rows.
     */
    private ArrayList<DictionaryDataJson> savedJerseyData = new ArrayList<>();

    public NewsAndBasicsJerseyFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_news_basics_jersey, container, false);
        initView(rootView);
        // Must precede setAdapter so the adapter is created over the already filled list.
        createJerseyData();
        setAdapter();
        return rootView;
    }

    private void createJerseyData() {
        savedJerseyData.clear();


        DictionaryDataFromJson dictionaryDataFromJson = null;
        Gson gson = new Gson();

        InputStream is;
        int size;
        byte[] buffer;

        try {

            // Only "en", compared without case, picks the English asset; every other language
            // reads the Arabic one.
            if(LocaleHelper.getLanguage(getContext()).equalsIgnoreCase("en"))
            {
                is = getActivity().getAssets().open("jerseyContent.json");

            }else
            {
                is = getActivity().getAssets().open("jerseyContentArabic.json");

            }
            // Reads the asset in one call into a buffer sized by available(), then decodes it as
            // UTF-8 before Gson parses it.
            size = is.available();
            buffer = new byte[size];
            is.read(buffer);
            is.close();

            String json = new String(buffer, "UTF-8");


            dictionaryDataFromJson = gson.fromJson(json, DictionaryDataFromJson.class);


        } catch (IOException ex) {
            ex.printStackTrace();

        }
        // The entries are copied into the existing list rather than replacing the field, so the
        // list object handed to the adapter stays the same.
        savedJerseyData.addAll(dictionaryDataFromJson.getDictionaryData());


    }


    private void setAdapter() {
        newsBasicJerseyAdapter = new NewsBasicJerseyAdapter(getContext(), savedJerseyData);
        // The layout manager is built from the application context obtained through FacebookSdk
        // rather than the fragment's own context.
        rvJerseyDetails.setLayoutManager(new LinearLayoutManager(FacebookSdk.getApplicationContext()));
        rvJerseyDetails.setAdapter(newsBasicJerseyAdapter);
    }


    private void initView(View rootView) {
        rvJerseyDetails = (RecyclerView) rootView.findViewById(R.id.rvJerseyDetails);
    }

    @Override
    public String getTitle() {
        return null;
    }
}
