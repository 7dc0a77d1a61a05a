/*
 * Shows a searchable dictionary list with an alphabetical index bar. Each time the view is
 * created, the entries are parsed from a JSON asset chosen by the current language. They are
 * written to the store behind RealmUtils and bound to the adapter through dictionaryDataList.
 * Later searches and resets query that store and refill the same list in place before notifying
 * the adapter. The search icon, the keyboard search action and clearing the text field all lead to
 * this refill, and a layout listener hides the index bar while the soft keyboard is open.
 */
package ae.welrivel.cycling.fragments;

import ae.welrivel.cycling.R;
import ae.welrivel.cycling.adapters.NewsBasicDictionaryAdapetr;
import ae.welrivel.cycling.models.NewsAndBasics.DictionaryDataFromJson;
import ae.welrivel.cycling.models.NewsAndBasics.DictionaryDataJson;
import ae.welrivel.cycling.utils.LocaleHelper;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.widgets.FastScrollView.IndexFastScrollRecyclerView;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class NewsAndBasicsDictionaryFragment extends BaseFragment {
    private IndexFastScrollRecyclerView fast_scroller_recycler_dictionary;
    private NewsBasicDictionaryAdapetr newsBasicDictionaryAdapetr;
    /**
     * The list object the adapter renders. createDictionaryData replaces it and setAdapter then
     * binds it, so every later refresh clears and refills it in place instead of reassigning it,
     * letting notifyDataSetChanged pick up the new rows.
     */
    private ArrayList<DictionaryDataJson> dictionaryDataList = new ArrayList<>();
    /**
     * Holds a fresh copy of the latest query result from realmUtils before it is appended to
     * dictionaryDataList.
     */
    private ArrayList<DictionaryDataJson> dictionaryDataListTemp;
    private ImageView ivSearch;
    private EditText etSearch;
    private LinearLayout llNodata;
    private RealmUtils realmUtils;


    public NewsAndBasicsDictionaryFragment() {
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
        View rootView = inflater.inflate(R.layout.fragment_news_basics_dictionary, container, false);
        // Fetched before the other setup steps because createDictionaryData, performSearch and the
        // text listener all call it.
        realmUtils = RealmUtils.getInstance();
        initView(rootView);
        initClick();
        // Must run before setAdapter: it replaces dictionaryDataList with the parsed entries, and
        // the adapter is built on whatever list that field holds at that moment.
        createDictionaryData();
        setAdapter();
        return rootView;
    }

    private void initClick() {
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Three-state toggle: a hidden field is shown, a shown field with text runs the
                // search, and a shown empty field is hidden again.
                if (etSearch.getVisibility() == View.GONE) {
                    etSearch.setVisibility(View.VISIBLE);
                } else if (etSearch.getVisibility() == View.VISIBLE && !etSearch.getText().toString().equals("")) {
                    performSearch();

                } else if (etSearch.getVisibility() == View.VISIBLE && etSearch.getText().toString().equals("")) {
                    etSearch.setVisibility(View.GONE);
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false for any other
                // action leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch();
                    return true;
                }
                return false;
            }

        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the field reloads every entry from the store and hides the no-data
                // view, so deleting the query undoes an empty result without pressing search.
                if (editable.toString().equals("")) {

                    fast_scroller_recycler_dictionary.setVisibility(View.VISIBLE);
                    llNodata.setVisibility(View.GONE);

                    dictionaryDataList.clear();
                    dictionaryDataListTemp = new ArrayList<>(realmUtils.getDictionaryDataJson());
                    dictionaryDataList.addAll(dictionaryDataListTemp);
                    newsBasicDictionaryAdapetr.notifyDataSetChanged();

                }
            }
        });
    }

    /**
     * Refills dictionaryDataList from the store: a non-empty query goes through getSearchDataJson
     * and an empty one reloads every entry. When a query matches nothing the size is 0, so
     * llNodata is shown in place of the recycler.
     */
    private void performSearch() {
        dictionaryDataList.clear();

        if (!etSearch.getText().toString().equals("")) {
            fast_scroller_recycler_dictionary.setVisibility(View.VISIBLE);

            dictionaryDataListTemp = new ArrayList<>(realmUtils.getSearchDataJson(etSearch.getText().toString()));
            dictionaryDataList.addAll(dictionaryDataListTemp);
            newsBasicDictionaryAdapetr.notifyDataSetChanged();
            if (dictionaryDataList.size() == 0) {
                llNodata.setVisibility(View.VISIBLE);
                fast_scroller_recycler_dictionary.setVisibility(View.GONE);
            } else {
                llNodata.setVisibility(View.GONE);
                fast_scroller_recycler_dictionary.setVisibility(View.VISIBLE);
            }
        } else {
            fast_scroller_recycler_dictionary.setVisibility(View.VISIBLE);

            dictionaryDataListTemp = new ArrayList<>(realmUtils.getDictionaryDataJson());
            dictionaryDataList.addAll(dictionaryDataListTemp);
            newsBasicDictionaryAdapetr.notifyDataSetChanged();
        }
    }


    private void initView(View rootView) {
        fast_scroller_recycler_dictionary = (IndexFastScrollRecyclerView) rootView.findViewById(R.id.fast_scroller_recycler_dictionary);
        ivSearch = (ImageView) rootView.findViewById(R.id.ivSearch);
        etSearch = (EditText) rootView.findViewById(R.id.etSearch);
        llNodata = (LinearLayout) rootView.findViewById(R.id.llNodata);

        // Runs on every layout pass of the root view to judge whether the soft keyboard is open.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();

                        rootView.getWindowVisibleDisplayFrame(r);
                        int screenHeight = rootView.getRootView().getHeight();

                        // r.bottom is the position above soft keypad or device button.
                        // if keypad is shown, the r.bottom is smaller than that before.
                        int keypadHeight = screenHeight - r.bottom;

                        // Example: with a 2000 px root height and r.bottom at 1200, keypadHeight
                        // is 800, above the 300 px threshold, so the index bar is hidden; with
                        // r.bottom at 1950 the 50 px gap counts as closed and the bar is shown.
                        if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                            // keyboard is opened
                            fast_scroller_recycler_dictionary.setIndexBarVisibility(false);
                        } else {
                            // keyboard is closed
                            fast_scroller_recycler_dictionary.setIndexBarVisibility(true);
                        }
                    }
                });

    }


    /**
     * Re-seeds the store on every view creation: earlier entries are deleted, the asset for the
     * current language is parsed with Gson, and its entries are saved so that later searches query
     * them.
     */
    private void createDictionaryData() {
        DictionaryDataFromJson dictionaryDataFromJson = null;
        realmUtils.deleteDictionoryData();
        Gson gson = new Gson();

        InputStream is;
        int size;
        byte[] buffer;

        try {
            // Any language other than "en", compared without case, loads the Arabic asset.
            if(LocaleHelper.getLanguage(getContext()).equalsIgnoreCase("en"))
            {
                is = getActivity().getAssets().open("dictionary.json");

            }else
            {
                is = getActivity().getAssets().open("dictionary_data_ar.json");

            }

            // The whole stream is read in one call into a buffer sized by available(), then
            // decoded as UTF-8 for Gson.
            size = is.available();
            buffer = new byte[size];
            is.read(buffer);
            is.close();

            String json = new String(buffer, "UTF-8");


            dictionaryDataFromJson = gson.fromJson(json, DictionaryDataFromJson.class);


        } catch (IOException ex) {
            ex.printStackTrace();

        }

        // Saving here is what makes getSearchDataJson and getDictionaryDataJson return these
        // entries later.
        realmUtils.saveDictionaryDataJson(dictionaryDataFromJson.getDictionaryData());

        // The parsed list becomes the field that the adapter is built on in setAdapter.
        dictionaryDataList = dictionaryDataFromJson.getDictionaryData();
    }

    private void setAdapter() {
        newsBasicDictionaryAdapetr = new NewsBasicDictionaryAdapetr(getContext(), dictionaryDataList);
        fast_scroller_recycler_dictionary.setLayoutManager(new LinearLayoutManager(getContext()));
        fast_scroller_recycler_dictionary.setIndexBarTextColor(R.color.colorAccent);
        fast_scroller_recycler_dictionary.setIndexbarHighLateTextColor(R.color.black);
        fast_scroller_recycler_dictionary.setIndexBarColor(R.color.white);
        fast_scroller_recycler_dictionary.setAdapter(newsBasicDictionaryAdapetr);
        fast_scroller_recycler_dictionary.setIndexBarTransparentValue((float) 0);
        fast_scroller_recycler_dictionary.setPreviewColor(R.color.colorAccent);

    }

    @Override
    public String getTitle() {
        return null;
    }
}
