/*
 * Shows a paged goods list with an optional filter panel built from tag groups that the server
 * returns. The constructor arguments carry the sale type, category, tenant and panel flag.
 * initView reads them into fields and wires up the adapter, the panel and the page-load callback,
 * and initData then asks the presenter for the tags and the first page. Replies come back through
 * setData, getDataFail and setSearchKeyValue. onSubmitClick rebuilds skuArray from the panel's
 * selections and requests a reload, so every later page request carries the submitted filter
 * together with the same category, sale type and tenant.
 */
package com.lornelio.lumbering.module.futures;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meldevel.lib_base.baseMVP.BaseMVPFragment;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.meldevel.lib_base.utils.ToastUtil;
import com.meldevel.lib_base.widget.RefreshView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.module.goodsdetail.HotGoodsDetailsActivity;
import com.lornelio.lumbering.module.hotgoods.adapter.HotGoodsAdapter;
import com.lornelio.lumbering.module.hotgoods.bean.GoodsTagBean;
import com.lornelio.lumbering.module.hotgoods.bean.HotGoodsBean;
import com.lornelio.lumbering.widget.ExpandableView;
import com.lornelio.lumbering.widget.ExpandleItemView;

import java.util.ArrayList;
import java.util.List;

public class FuturesChildFragment extends BaseMVPFragment<FuturesChildContract.IFuturesView, FuturesChildPresenter> implements FuturesChildContract.IFuturesView, ExpandableView.OnSubmitClickListener {
    private RefreshView refreshView;
    private HotGoodsAdapter adapter;
    private String saleType;
    private String tenantId;
    /**
     * initView overwrites this from the arguments. "1" is also the value the one-argument
     * constructor passes.
     */
    private String categoryId = "1";
    private ExpandableView mExpandableView;
    private ArrayList<ExpandleItemView> mExpandleItemViews;
    /**
     * JSON text of the last submitted filter. It is null until the first submit, and the presenter
     * sends it only when it is non-empty.
     */
    private String skuArray;
    /**
     * When true, the filter panel is made visible. Otherwise its visibility is left as the layout
     * sets it.
     */
    private boolean needTag = false;
    /**
     * Android re-creates fragments through a public no-argument constructor and then restores the
     * saved arguments.
     */
    public FuturesChildFragment() {
    }

    /**
     * Shorthand for category "1", no tenant and the filter panel hidden.
     */
    public FuturesChildFragment(String saleType) {
        this(saleType, "1", null, false);
    }

    /** The values travel in the arguments, so the system can rebuild the fragment from saved state. */
    public FuturesChildFragment(String saleType, String categoryId, String tenantId, boolean needTag) {
        Bundle arguments = new Bundle();
        arguments.putString("saleType", saleType);
        arguments.putBoolean("needTag", needTag);
        arguments.putString("categoryId", categoryId);
        arguments.putString("tenantId", tenantId);
        setArguments(arguments);
    }

    @Override
    public View initView(LayoutInflater inflater) {
        // The fields are filled only here, so before initView runs they hold their defaults.
        saleType = getArguments().getString("saleType");
        needTag = getArguments().getBoolean("needTag");
        categoryId = getArguments().getString("categoryId");
        tenantId = getArguments().getString("tenantId");
        adapter = new HotGoodsAdapter(R.layout.item_search_data, null);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        MainView = inflater.inflate(R.layout.fragment_futures_child, null);
        mExpandableView = MainView.findViewById(R.id.expandable_view);
        if (needTag) {
            mExpandableView.setVisibility(View.VISIBLE);
        }
        // Filter submissions from the panel arrive at onSubmitClick.
        mExpandableView.setListener(this);
        refreshView = MainView.findViewById(R.id.rv_goods);
        refreshView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The chosen goods id is passed through shared preferences under "goodsId", not as
                // an intent extra. The intent carries only type "1".
                SharedPreferencesUtils.saveString("goodsId",((HotGoodsBean.ListDTO)adapter.getData().get(position)).getGoodsId() );
                startActivity(new Intent(getActivity(), HotGoodsDetailsActivity.class).putExtra("type","1"));
            }
        });
        refreshView.setLayoutManager(2);
        refreshView.setRefreshListener(new RefreshView.OnRefreshListener() {
            @Override
            public void onLoadData() {
                // RefreshView owns the paging: its start and rows give the page number and page
                // size. The current skuArray is sent with every page.
                getPresenter().getData(refreshView.getStart(), refreshView.getRows(), categoryId, saleType,tenantId,skuArray);
            }
        });
        return MainView;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The tag request and the first page request run independently, so their replies may
        // arrive in either order.
        getPresenter().getSearchKeyValue();
        getPresenter().getData(refreshView.getStart(), refreshView.getRows(), categoryId, saleType,tenantId,skuArray);
    }

    @Override
    protected FuturesChildPresenter createPresenter() {
        return new FuturesChildPresenter();
    }

    @Override
    public void setData(HotGoodsBean data) {
        // A null body is shown as the no-data state through handleFailure.
        if (data == null) {
            refreshView.handleFailure("暂无数据");
            return;
        }
        // Only an empty first page counts as "no data"; later pages go to the adapter as is
        if ((data.getList()==null||data.getList().isEmpty())&&refreshView.getStart()==1){
            refreshView.handleFailure("暂无数据");
            return;
        }
        // On pages after the first, the list handed over here may be empty or null.
        refreshView.handleSuccess(adapter, data.getList());
    }

    @Override
    public void getDataFail(String message) {
        // Network errors arrive with a null message from the presenter's onError, so they show no
        // toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showToastLong(getContext(), message);
        }
    }

    @Override
    public void setSearchKeyValue(List<GoodsTagBean> list) {
        // A null or empty tag list leaves the panel untouched.
        if (list != null && !list.isEmpty()) {
            mExpandleItemViews = new ArrayList<>();
            ArrayList<GoodsTagBean> btBeanLeft = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                GoodsTagBean bean = list.get(i);
                String keyName = bean.getKeyName();
                // Four key names each get their own panel group that holds only that tag. Every
                // other tag goes into one combined group.
                if (!"木种".equals(keyName) && !"品牌".equals(keyName) && !"产地".equals(keyName) && !"厚度".equals(keyName)) {
                    btBeanLeft.add(bean);
                    continue;
                }
                ArrayList<GoodsTagBean> tems = new ArrayList<>();
                tems.add(bean);
                mExpandleItemViews.add(new ExpandleItemView(bean.getKeyName(), getActivity(), tems));
            }
            // A synthetic price-range tag, with only its key name set, is always appended to the
            // combined group. onSubmitClick recognises it by this key name.
            GoodsTagBean priceRange = new GoodsTagBean();
            priceRange.setKeyName("价格区间");
            btBeanLeft.add(priceRange);
            if (!btBeanLeft.isEmpty()) {
                // The combined group is added last, after the dedicated groups, which keep server
                // order.
                mExpandleItemViews.add(new ExpandleItemView("更多", getActivity(), btBeanLeft));
            }
            // Hands the groups to the panel in the order built above.
            mExpandableView.initViews(mExpandleItemViews);
        }
    }
    /**
     * Turns nested scrolling of the paging list and pull-to-refresh on or off together.
     * refreshView must already exist, so call this only after initView.
     */
    public void  setEnabled(boolean isEnabled){
        refreshView.getPagingView().setNestedScrollingEnabled(isEnabled);
        refreshView.setRefreshEnable(isEnabled);
    }

    @Override
    protected FuturesChildContract.IFuturesView createView() {
        return this;
    }

    @Override
    public void onSubmitClick(List<GoodsTagBean> tagBeans) {
        JSONArray tagArray = new JSONArray();
        for (GoodsTagBean tagBean : tagBeans) {
            JSONObject tagObject = new JSONObject();
            if (tagBean.getKeyName().equals("价格区间")) {
                // A price range needs both ends; if either end is empty, the tag is left out.
                if(TextUtils.isEmpty(tagBean.getPriceLow())||TextUtils.isEmpty(tagBean.getPriceHigh())){
                    continue;
                }
                tagObject.put("typeId","-1");
                // For example, low "100" and high "200" give "{begin:100,end:200}", which is
                // stored as a string value, not a nested object.
                String priceRange = "{begin:" + tagBean.getPriceLow() + ",end:" + tagBean.getPriceHigh() + "}";
                tagObject.put("price", "" + priceRange);
            } else {
                tagObject.put("typeId", tagBean.getKeyId());
                StringBuilder tagIds = new StringBuilder();
                tagIds.append("[");
                List<GoodsTagBean.KeyValueListDTO> keyValueList = tagBean.getKeyValueList();
                for (GoodsTagBean.KeyValueListDTO dto : keyValueList) {
                    if (dto.isSelected()) {
                        tagIds.append(dto.getValueId() + ",");
                    }
                }
                // This trims the trailing comma. A tag with no selected values leaves only "[" and
                // is dropped. For example, selected ids 3 and 7 give "[3,7]".
                if (tagIds.length()>1){
                    tagIds.deleteCharAt(tagIds.length() - 1);
                } else {
                    continue;
                }
                tagIds.append("]");
                tagObject.put("tagsIds", "" + tagIds.toString());
            }
            tagArray.add(tagObject);
        }
        // If no tag qualifies, skuArray becomes "[]". That is non-empty, so the presenter still
        // sends it.
        skuArray=tagArray.toJSONString();
        Log.d("skuArray",skuArray);
        // skuArray is set before the reload is requested, so the next page request carries the new
        // filter.
        refreshView.reLoadData();
    }
}
