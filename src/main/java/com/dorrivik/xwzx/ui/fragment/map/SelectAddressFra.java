/*
 * Shows a map centred on the inherited lat and lng, lists places near whatever point the map
 * settles on, and returns the tapped place through the host activity. Each finished camera move,
 * including the first one made by toLocation, starts an area search whose answer replaces the
 * parallel pois and rows lists. The search icon in the title bar opens SearchAddressFra with
 * request 444, and its result is passed straight back. MapView needs the fragment's lifecycle
 * calls forwarded to it, and onCreateView, onResume, onPause and onDestroyView do that.
 */
package com.dorrivik.xwzx.ui.fragment.map;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.biz.ActivitySwitcher;
import com.dorrivik.xwzx.ui.activity.NaviActivity;
import com.dorrivik.xwzx.ui.fragment.TitleFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择地址: a map with a centre pin and the places around the centre; a tapped place (or one found
 * by SearchAddressFra) goes back with result 111 and the extras province, city, town, title, lng
 * and lat.
 */
public class SelectAddressFra extends TitleFragment implements NaviActivity.NaviRigthImageListener,
        AMap.OnCameraChangeListener, PoiSearch.OnPoiSearchListener {

    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.iv_center)
    ImageView ivCenter;
    @BindView(R.id.lvPoi)
    ListView lvPoi;
    @BindView(R.id.ivToLocation)
    ImageView ivToLocation;
    Unbinder unbinder;

    private List<PoiItem> pois = new ArrayList<>();
    private List<Map<String, String>> rows = new ArrayList<>();
    private SimpleAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_selectaddress, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // onCreate must reach the MapView before getMap is used.
        mapView.onCreate(savedInstanceState);
        mapView.getMap().setOnCameraChangeListener(this);
        adapter = new SimpleAdapter(getContext(), rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "address"}, new int[]{android.R.id.text1, android.R.id.text2});
        lvPoi.setAdapter(adapter);
        lvPoi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                act.setResult(111, result(pois.get(position)));
                act.finishSelf();
            }
        });
        ivToLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toLocation();
            }
        });
        // The camera move made here leads to onCameraChangeFinish, which asks for the first list.
        toLocation();
        return rootView;
    }

    private void toLocation() {
        // lat and lng are inherited strings; parseDouble throws if either one is null or not a
        // number.
        LatLng here = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
        // The zoom level is fixed at 15, and the same call recentres the map when the location
        // button is tapped.
        mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(here, 15));
    }

    @Override
    public void onCameraChange(CameraPosition position) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        // An empty keyword together with a bound asks for places within 5000 metres of the new
        // centre, 20 per page.
        PoiSearch.Query query = new PoiSearch.Query("", "");
        query.setPageSize(20);
        PoiSearch search = new PoiSearch(getContext(), query);
        search.setBound(new PoiSearch.SearchBound(new LatLonPoint(position.target.latitude, position.target.longitude), 5000));
        search.setOnPoiSearchListener(this);
        search.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Answers that arrive after the view is gone, or that carry an rCode other than 1000, are
        // ignored.
        if (unbinder == null || rCode != 1000) {
            return;
        }
        pois.clear();
        rows.clear();
        pois.addAll(result.getPois());
        for (PoiItem p : pois) {
            rows.add(row(p));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {
    }

    /** A list row: the place's name over its address. */
    static Map<String, String> row(PoiItem p) {
        Map<String, String> row = new HashMap<>();
        row.put("title", p.getTitle());
        // City and snippet are joined with no separator, so Springfield and 12 Main St read as
        // Springfield12 Main St.
        row.put("address", p.getCityName() + p.getSnippet());
        return row;
    }

    /** The extras that PushZhaopinFra reads for request 222. */
    static Intent result(PoiItem p) {
        Intent intent = new Intent();
        intent.putExtra("province", p.getProvinceName());
        intent.putExtra("city", p.getCityName());
        // town holds the place's district name from getAdName.
        intent.putExtra("town", p.getAdName());
        intent.putExtra("title", p.getTitle());
        // Coordinates travel as strings, so a reader must parse lng and lat back into numbers.
        intent.putExtra("lng", String.valueOf(p.getLatLonPoint().getLongitude()));
        intent.putExtra("lat", String.valueOf(p.getLatLonPoint().getLatitude()));
        return intent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // a place found by the search goes straight back to the caller
        if (requestCode == 444 && resultCode == 111 && data != null) {
            // The search screen's Intent is forwarded unchanged, so its extras match those of a
            // tap on this screen.
            act.setResult(111, data);
            act.finishSelf();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map is destroyed before unbind, because unbind sets mapView back to null.
        mapView.onDestroy();
        unbinder.unbind();
        unbinder = null;
    }

    @Override
    public void onRightClicked(View v) {
        // Opening the search for a result lets onActivityResult receive the chosen place under
        // request 444.
        ActivitySwitcher.startFrgForResult(getActivity(), SearchAddressFra.class, 444);
    }

    @Override
    public int rightImg() {
        return R.mipmap.sousuo;
    }

    @Override
    public String getTitleName() {
        return "选择地址";
    }
}
