/*
 * Searches places by typed words and lists them; tapping one returns its details through the host
 * activity. Every text change calls search, which clears the list for blank text or starts an
 * asynchronous place search. onPoiSearched fills the two parallel lists only if the answer matches
 * the text still in the box and the view still exists. onDestroyView sets unbinder to null, and
 * that is how late answers are recognised and dropped.
 */
package com.dorrivik.xwzx.ui.fragment.map;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.ui.fragment.TitleFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 搜索地址: places whose name or address holds the typed words; a tapped place goes back to
 * SelectAddressFra with result 111, 取消 closes the search.
 */
public class SearchAddressFra extends TitleFragment implements PoiSearch.OnPoiSearchListener {

    @BindView(R.id.etKeywords)
    EditText etKeywords;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.tvNoChoose)
    TextView tvNoChoose;
    Unbinder unbinder;

    /**
     * pois and rows stay parallel: row i shows place i, and a tap at position i returns
     * pois.get(i).
     */
    private List<PoiItem> pois = new ArrayList<>();
    /**
     * The adapter keeps this list object, so updates must change it in place rather than assign a
     * new list.
     */
    private List<Map<String, String>> rows = new ArrayList<>();
    private SimpleAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_searchaddress, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        adapter = new SimpleAdapter(getContext(), rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "address"}, new int[]{android.R.id.text1, android.R.id.text2});
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The extras come from SelectAddressFra.result, so both screens return the same
                // keys.
                act.setResult(111, SelectAddressFra.result(pois.get(position)));
                act.finishSelf();
            }
        });
        etKeywords.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so blank input counts as empty and surrounding spaces do
                // not change the words searched.
                search(s.toString().trim());
            }
        });
        tvNoChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                act.finishSelf();
            }
        });
        return rootView;
    }

    private void search(String keywords) {
        // Blank input empties the list at once and sends no request.
        if (keywords.isEmpty()) {
            pois.clear();
            rows.clear();
            adapter.notifyDataSetChanged();
            return;
        }
        PoiSearch.Query query = new PoiSearch.Query(keywords, "");
        // Results are asked for in pages of 20, and only one page is fetched per search.
        query.setPageSize(20);
        PoiSearch search = new PoiSearch(getContext(), query);
        search.setOnPoiSearchListener(this);
        search.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // an answer to words since changed is dropped
        if (unbinder == null || rCode != 1000
                || !result.getQuery().getQueryString().equals(etKeywords.getText().toString().trim())) {
            // Example: typing ab and then abc sends two searches; if the ab answer arrives last,
            // its query ab differs from the box text abc, so it is dropped here.
            return;
        }
        pois.clear();
        rows.clear();
        pois.addAll(result.getPois());
        for (PoiItem p : pois) {
            rows.add(SelectAddressFra.row(p));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Clearing unbinder after unbind marks the view as gone for onPoiSearched.
        unbinder = null;
    }

    @Override
    public String getTitleName() {
        return "搜索地址";
    }
}
