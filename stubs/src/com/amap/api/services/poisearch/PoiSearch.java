// Stand-in for AMap search `com.amap.api.services.poisearch.PoiSearch` (AMap's search service cannot be
// reached here): searches the small list of places in places.txt beside this class.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PoiSearch {

    /** The result code of a successful search. */
    private static final int CODE_SUCCESS = 1000;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String query;
        private int pageSize = 20;

        /**
         * The category is ignored in this stub, while the library limits results to that type of
         * place.
         */
        public Query(String query, String category) {
            this.query = query == null ? "" : query;
        }

        public String getQueryString() {
            return query;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = Math.max(1, pageSize);
        }

        public int getPageSize() {
            return pageSize;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int range;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.range = radiusInMeters;
        }

        public LatLonPoint getCenter() {
            return center;
        }

        public int getRange() {
            return range;
        }
    }

    private static List<PoiItem> places;

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Places whose name or address holds the keyword (any place for an empty keyword), within the
     * bound when one is set (nearest first); the first page is given to the listener on the main
     * thread with code 1000.
     */
    public void searchPOIAsyn() {
        final Query q = query;
        final SearchBound b = bound;
        final OnPoiSearchListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                PoiResult result = search(q, b);
                if (l != null) {
                    // The code is always 1000 here; the library reports other codes when a search
                    // fails.
                    l.onPoiSearched(result, CODE_SUCCESS);
                }
            }
        });
    }

    private static PoiResult search(Query q, SearchBound b) {
        String keyword = q.getQueryString().trim().toLowerCase(Locale.ROOT);
        List<PoiItem> found = new ArrayList<>();
        final Map<PoiItem, Integer> metresOf = new HashMap<>();
        for (PoiItem place : places()) {
            boolean matches = keyword.isEmpty()
                    || place.getTitle().toLowerCase(Locale.ROOT).contains(keyword)
                    || place.getSnippet().toLowerCase(Locale.ROOT).contains(keyword);
            if (!matches) {
                continue;
            }
            if (b != null) {
                int metres = (int) Math.round(distance(b.getCenter(), place.getLatLonPoint()));
                if (metres > b.getRange()) {
                    continue;
                }
                metresOf.put(place, metres);
            }
            found.add(place);
        }
        if (b != null) {
            Collections.sort(found, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem x, PoiItem y) {
                    return Integer.compare(metresOf.get(x), metresOf.get(y));
                }
            });
        }
        // Only the first page is ever returned here, while the library's query also has a page
        // number for asking for later pages.
        int to = Math.min(found.size(), q.getPageSize());
        return new PoiResult(q, new ArrayList<>(found.subList(0, to)));
    }

    private static double distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000.79 * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }

    /** Lines of places.txt: name, address, province, city, district, latitude, longitude, tab-separated. */
    private static synchronized List<PoiItem> places() {
        if (places != null) {
            return places;
        }
        List<PoiItem> list = new ArrayList<>();
        InputStream in = PoiSearch.class.getResourceAsStream("places.txt");
        if (in == null) {
            throw new IllegalStateException("places.txt is not on the class path beside PoiSearch");
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] f = line.split("\t");
                PoiItem item = new PoiItem(
                        new LatLonPoint(Double.parseDouble(f[5]), Double.parseDouble(f[6])), f[0], f[1]);
                item.setProvinceName(f[2]);
                item.setCityName(f[3]);
                item.setAdName(f[4]);
                list.add(item);
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read places.txt", e);
        }
        places = list;
        return places;
    }
}
