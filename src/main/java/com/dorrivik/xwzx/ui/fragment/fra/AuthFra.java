/*
 * Shows the user's four authentication statuses and opens the matching form or result screen when
 * a row is tapped. Each onResume posts the stored uid to the status endpoint. On success the four
 * status objects are replaced, and each row's pair of labels is switched according to that row's
 * status string. onClick reads those same objects, so taps before the first successful response
 * see only the defaults created with the fragment. Views are bound in onCreateView and released in
 * onDestroyView through the kept Unbinder.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.bean.ResultBean;
import com.dorrivik.xwzx.biz.ActivitySwitcher;
import com.dorrivik.xwzx.http.BaseCallback;
import com.dorrivik.xwzx.http.Url;
import com.dorrivik.xwzx.ui.fragment.TitleFragment;
import com.dorrivik.xwzx.utils.SharePrefUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class AuthFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.llShiming)
    LinearLayout llShiming;
    @BindView(R.id.llDianzhuAuth)
    LinearLayout llDianzhuAuth;
    @BindView(R.id.llJingxiaoshang)
    LinearLayout llJingxiaoshang;
    @BindView(R.id.llPinpai)
    LinearLayout llPinpai;
    Unbinder unbinder;
    @BindView(R.id.tvShimingwei)
    TextView tvShimingwei;
    @BindView(R.id.tvShimingyi)
    TextView tvShimingyi;
    @BindView(R.id.tvDianzhuwei)
    TextView tvDianzhuwei;
    @BindView(R.id.tvDianzhuyi)
    TextView tvDianzhuyi;
    @BindView(R.id.tvJingxiaoshanggwei)
    TextView tvJingxiaoshanggwei;
    @BindView(R.id.tvJingxiaoshanggyi)
    TextView tvJingxiaoshanggyi;
    @BindView(R.id.tvPinpaiwei)
    TextView tvPinpaiwei;
    @BindView(R.id.tvPinpaiyi)
    TextView tvPinpaiyi;

    /**
     * Replaced by the server's object in onSuccess; until then onClick sees this default.
     */
    private ResultBean.RealNameAuthentication realNameAuthentication = new ResultBean.RealNameAuthentication();
    /**
     * 店主身份认证
     */
    private ResultBean.ShopkeeperAuthentication shopkeeperAuthentication = new ResultBean.ShopkeeperAuthentication();

    /**
     * 经销商
     */
    private ResultBean.DistributorAuthentication distributorAuthentication = new ResultBean.DistributorAuthentication();

    /**
     * 品牌商
     */
    private ResultBean.BrandAuthentication brandAuthentication = new ResultBean.BrandAuthentication();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates a fresh view on every call rather than reusing one, and keeps the Unbinder so
        // onDestroyView can release the bound fields.
        rootView = inflater.inflate(R.layout.fra_auth, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        llShiming.setOnClickListener(this);
        llDianzhuAuth.setOnClickListener(this);
        llJingxiaoshang.setOnClickListener(this);
        llPinpai.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // Holds a screen code derived from the tapped row's status string; -1 means no screen is
        // opened.
        int state = 0;
        // Before the statuses have come (or when their request failed) the rows open nothing:
        // the default objects have no state to switch on or to hand on.
        if (realNameAuthentication.state == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.llShiming:
                // Maps the status string to a local code. "1" and "4" give 0 and 1 and open the
                // ShimingAuthFra form; "2" and "3" give 2 and 3 and open ShimingAuthOkFra; any
                // other string gives -1 and nothing opens. For example, "4" becomes 1, so the form
                // opens with the current object under "realNameAuthentication". This ordering
                // differs from the one in onSuccess, where "2" maps to 1, so the two sets of codes
                // are not interchangeable.
                switch (realNameAuthentication.state) {
                    case "1":
                        state = 0;
                        break;
                    case "2":
                        state = 2;
                        break;
                    case "3":
                        state = 3;
                        break;
                    case "4":
                        state = 1;
                        break;
                    default:
                        state = -1;
                        break;
                }
                if (state==0|| state==1) {//禁用或者拒绝
                    bundle.putSerializable("realNameAuthentication",realNameAuthentication);
                    ActivitySwitcher.startFragment(getActivity(), ShimingAuthFra.class,bundle);
                } else if (state==2||state==3){//审核中或者通过
                    bundle.putSerializable("realNameAuthentication",realNameAuthentication);
                    ActivitySwitcher.startFragment(getActivity(), ShimingAuthOkFra.class,bundle);
                }
                break;
            case R.id.llDianzhuAuth:
                // Uses the same mapping as the real-name row. Both outcomes pass "2" under "state"
                // together with the object, and only the destination differs: ShopkeeperFra for
                // "1" or "4", ShopkeeperAuthOk for "2" or "3".
                switch (shopkeeperAuthentication.state) {
                    case "1":
                        state = 0;
                        break;
                    case "2":
                        state = 2;
                        break;
                    case "3":
                        state = 3;
                        break;
                    case "4":
                        state = 1;
                        break;
                    default:
                        state = -1;
                        break;
                }
                if (state==0|| state==1) {//禁用或者失败
                    bundle.putString("state","2");
                    bundle.putSerializable("shopkeeperAuthentication",shopkeeperAuthentication);
                    ActivitySwitcher.startFragment(getActivity(), ShopkeeperFra.class,bundle);
                } else if (state==2||state==3){//审核中或者通过
                    bundle.putString("state","2");
                    bundle.putSerializable("shopkeeperAuthentication",shopkeeperAuthentication);
                    ActivitySwitcher.startFragment(getActivity(), ShopkeeperAuthOk.class,bundle);
                }

                break;
            case R.id.llJingxiaoshang:
                // The distributor and brand rows skip any status check and always open
                // ShopkeeperFra. Apart from the object's key, the value under "state" is what
                // differs between the three rows that open it: "2" for the shopkeeper row, "3"
                // here and "4" for brand.
                bundle.putString("state","3");
                bundle.putSerializable("distributorAuthentication",distributorAuthentication);
                ActivitySwitcher.startFragment(getActivity(), ShopkeeperFra.class,bundle);

                break;
            case R.id.llPinpai:
                bundle.putString("state","4");
                bundle.putSerializable("brandAuthentication",brandAuthentication);
                ActivitySwitcher.startFragment(getActivity(), ShopkeeperFra.class,bundle);
                break;
        }

    }


    /**
     * Posts the stored uid as JSON. Only onSuccess acts, so on failure or error the fields and
     * labels keep their previous values.
     */
    private void getAuthenticationStatus() {
        Map<String, Object> params = new HashMap<>();
        // Read fresh from preferences; a missing uid is sent as null.
        params.put("uid", SharePrefUtil.getString(getContext(), "uid", null));
        mOkHttpHelper.post_json(getContext(), Url.getAuthenticationStatus, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // The fields are replaced before the labels are set, so later taps act on this
                // response.
                realNameAuthentication = bean.authentications.realNameAuthentication;
                shopkeeperAuthentication = bean.authentications.shopkeeperAuthentication;
                distributorAuthentication = bean.authentications.distributorAuthentication;
                brandAuthentication = bean.authentications.brandAuthentication;

                // Here the status strings map in order: "1" to 0, "2" to 1, "3" to 2, "4" to 3,
                // and anything else to -1. The value -1 matches no case below and leaves that
                // row's labels as they were. For example, "2" gives 1 and the row reads "审核中".
                int state = -1;
                switch (bean.authentications.realNameAuthentication.state) {//1禁用,2-审核中,3通过,4拒绝
                    case "1":
                        state = 0;
                        break;
                    case "2":
                        state = 1;
                        break;
                    case "3":
                        state = 2;
                        break;
                    case "4":
                        state = 3;
                        break;
                    default:
                        state = -1;
                        break;
                }
                // tvShimingyi is shown only for code 2. For codes 0, 1 and 3 it is hidden, and
                // tvShimingwei is shown with "去认证", "审核中" or "被拒" respectively.
                switch (state){
                    case 0://去认证
                        tvShimingyi.setVisibility(View.GONE);
                        tvShimingwei.setVisibility(View.VISIBLE);
                        tvShimingwei.setText("去认证");
                        break;
                    case 1://审核中
                        tvShimingyi.setVisibility(View.GONE);
                        tvShimingwei.setVisibility(View.VISIBLE);
                        tvShimingwei.setText("审核中");
                        break;
                    case 2://已认证
                        tvShimingyi.setVisibility(View.VISIBLE);
                        tvShimingwei.setVisibility(View.GONE);
                        break;
                    case 3://失败
                        tvShimingyi.setVisibility(View.GONE);
                        tvShimingwei.setVisibility(View.VISIBLE);
                        tvShimingwei.setText("被拒");
                        break;
                }
                // state is reassigned by every branch, including the default, so no value carries
                // over from the real-name row.
                switch (bean.authentications.shopkeeperAuthentication.state) {//1禁用,2-审核中,3通过,4拒绝
                    case "1":
                        state = 0;
                        break;
                    case "2":
                        state = 1;
                        break;
                    case "3":
                        state = 2;
                        break;
                    case "4":
                        state = 3;
                        break;
                    default:
                        state = -1;
                        break;
                }
                // Same label rules as the real-name row, applied to the tvDianzhu pair.
                switch (state){
                    case 0://去认证
                        tvDianzhuyi.setVisibility(View.GONE);
                        tvDianzhuwei.setVisibility(View.VISIBLE);
                        tvDianzhuwei.setText("去认证");
                        break;
                    case 1://审核中
                        tvDianzhuyi.setVisibility(View.GONE);
                        tvDianzhuwei.setVisibility(View.VISIBLE);
                        tvDianzhuwei.setText("审核中");
                        break;
                    case 2://已认证
                        tvDianzhuyi.setVisibility(View.VISIBLE);
                        tvDianzhuwei.setVisibility(View.GONE);
                        break;
                    case 3://失败
                        tvDianzhuyi.setVisibility(View.GONE);
                        tvDianzhuwei.setVisibility(View.VISIBLE);
                        tvDianzhuwei.setText("被拒");
                        break;
                }

                // Brand is handled before distributor; each block depends only on its own status,
                // so the order does not change the result.
                switch (bean.authentications.brandAuthentication.state) {//1禁用,2-审核中,3通过,4拒绝
                    case "1":
                        state = 0;
                        break;
                    case "2":
                        state = 1;
                        break;
                    case "3":
                        state = 2;
                        break;
                    case "4":
                        state = 3;
                        break;
                    default:
                        state = -1;
                        break;
                }
                // Same label rules, applied to the tvPinpai pair.
                switch (state){
                    case 0://去认证
                        tvPinpaiyi.setVisibility(View.GONE);
                        tvPinpaiwei.setVisibility(View.VISIBLE);
                        tvPinpaiwei.setText("去认证");
                        break;
                    case 1://审核中
                        tvPinpaiyi.setVisibility(View.GONE);
                        tvPinpaiwei.setVisibility(View.VISIBLE);
                        tvPinpaiwei.setText("审核中");
                        break;
                    case 2://已认证
                        tvPinpaiyi.setVisibility(View.VISIBLE);
                        tvPinpaiwei.setVisibility(View.GONE);
                        break;
                    case 3://失败
                        tvPinpaiyi.setVisibility(View.GONE);
                        tvPinpaiwei.setVisibility(View.VISIBLE);
                        tvPinpaiwei.setText("被拒");
                        break;
                }

                // Last of the four blocks: same mapping and label rules, applied to the
                // tvJingxiaoshangg pair.
                switch (bean.authentications.distributorAuthentication.state) {//1禁用,2-审核中,3通过,4拒绝
                    case "1":
                        state = 0;
                        break;
                    case "2":
                        state = 1;
                        break;
                    case "3":
                        state = 2;
                        break;
                    case "4":
                        state = 3;
                        break;
                    default:
                        state = -1;
                        break;
                }
                switch (state){
                    case 0://去认证
                        tvJingxiaoshanggyi.setVisibility(View.GONE);
                        tvJingxiaoshanggwei.setVisibility(View.VISIBLE);
                        tvJingxiaoshanggwei.setText("去认证");
                        break;
                    case 1://审核中
                        tvJingxiaoshanggyi.setVisibility(View.GONE);
                        tvJingxiaoshanggwei.setVisibility(View.VISIBLE);
                        tvJingxiaoshanggwei.setText("审核中");
                        break;
                    case 2://已认证
                        tvJingxiaoshanggyi.setVisibility(View.VISIBLE);
                        tvJingxiaoshanggwei.setVisibility(View.GONE);
                        break;
                    case 3://失败
                        tvJingxiaoshanggyi.setVisibility(View.GONE);
                        tvJingxiaoshanggwei.setVisibility(View.VISIBLE);
                        tvJingxiaoshanggwei.setText("被拒");
                        break;
                }
            }

            // Errors are ignored, leaving the defaults or the previous response in place.
            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume updates the labels when the user returns from one of the
        // authentication screens.
        getAuthenticationStatus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; a new view is bound on the next onCreateView.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        // Returned as this screen's title.
        return "申请入驻";
    }
}
