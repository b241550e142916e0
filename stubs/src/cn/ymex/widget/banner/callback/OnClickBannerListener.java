// Stand-in for `cn.ymex.widget.banner.callback.OnClickBannerListener` (not served): a tap on a page.
package cn.ymex.widget.banner.callback;

import android.view.View;

public interface OnClickBannerListener<V extends View, T> {

    void onClickBanner(V view, T data, int position);
}
