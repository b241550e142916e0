// Stand-in for AMap search `com.amap.api.services.poisearch.PoiSearch` (AMap's search service cannot be
// reached here): searches the small list of places in places.txt beside this class.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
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
import java.util.List;
import java.util.Locale;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String query;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;
        private boolean cityLimit;

        public Query(String query, String category) {
            this(query, category, "");
        }

        public Query(String query, String category, String city) {
            this.query = query == null ? "" : query;
            this.category = category == null ? "" : category;
            this.city = city == null ? "" : city;
        }

        public String getQueryString() {
            return query;
        }

        public String getCategory() {
            return category;
        }

        public String getCity() {
            return city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = Math.max(1, pageSize);
        }

        public int getPageSize() {
            return pageSize;
        }

        /** Pages count from 1. */
        public void setPageNum(int pageNum) {
            this.pageNum = Math.max(1, pageNum);
        }

        public int getPageNum() {
            return pageNum;
        }

        /** Keeps only places in the query's city. */
        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }

        public boolean getCityLimit() {
            return cityLimit;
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

    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public Query getQuery() {
        return query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public SearchBound getBound() {
        return bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Places whose name or address holds the keyword (any place for an empty keyword), within the
     * bound when one is set (nearest first, each with its distance), in the city when the query is
     * city-limited; the asked page is given to the listener on the main thread with code 1000.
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
                    l.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    private static PoiResult search(Query q, SearchBound b) {
        String keyword = q.getQueryString().trim().toLowerCase(Locale.ROOT);
        List<PoiItem> found = new ArrayList<>();
        for (PoiItem place : places()) {
            boolean matches = keyword.isEmpty()
                    || place.getTitle().toLowerCase(Locale.ROOT).contains(keyword)
                    || place.getSnippet().toLowerCase(Locale.ROOT).contains(keyword);
            if (matches && q.getCityLimit() && !q.getCity().isEmpty()
                    && !(place.getCityName().contains(q.getCity()) || q.getCity().contains(place.getCityName()))) {
                matches = false;
            }
            if (!matches) {
                continue;
            }
            PoiItem item = copy(place);
            if (b != null) {
                int metres = (int) Math.round(distance(b.getCenter(), item.getLatLonPoint()));
                if (metres > b.getRange()) {
                    continue;
                }
                item.setDistance(metres);
            }
            found.add(item);
        }
        if (b != null) {
            Collections.sort(found, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem x, PoiItem y) {
                    return Integer.compare(x.getDistance(), y.getDistance());
                }
            });
        }
        int size = q.getPageSize();
        int from = Math.min(found.size(), (q.getPageNum() - 1) * size);
        int to = Math.min(found.size(), from + size);
        int pageCount = (found.size() + size - 1) / size;
        return new PoiResult(q, new ArrayList<>(found.subList(from, to)), pageCount);
    }

    private static PoiItem copy(PoiItem place) {
        PoiItem item = new PoiItem(place.getPoiId(), place.getLatLonPoint(), place.getTitle(), place.getSnippet());
        item.setProvinceName(place.getProvinceName());
        item.setCityName(place.getCityName());
        item.setAdName(place.getAdName());
        return item;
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
                PoiItem item = new PoiItem("P" + (list.size() + 1),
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
