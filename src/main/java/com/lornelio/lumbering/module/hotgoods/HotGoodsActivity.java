/*
 * Shows two paged goods lists on one screen, switched by a radio group, along with a tag filter
 * panel and an intended-price dialog. The views call the presenter, and its results come back
 * through the IHotGoodsView callbacks here. Filter choices from the ExpandableView become a JSON
 * string kept in skuArray, and every later list load sends it. Tapping an item's child view stores
 * that entry's price unit, hint and id, then asks the presenter for salespeople; the reply opens
 * the price dialog. Submitting the dialog checks its fields before calling submitPrice.
 */
package com.lornelio.lumbering.module.hotgoods;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meldevel.lib_base.baseMVP.BaseMVPActivity;
import com.meldevel.lib_base.utils.DisplayUtil;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.meldevel.lib_base.utils.ToastUtil;
import com.meldevel.lib_base.widget.RefreshView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.UI.LoginActivity;
import com.lornelio.lumbering.module.goodsdetail.HotGoodsDetailsActivity;
import com.lornelio.lumbering.module.goodsdetail.adapter.KfAdapter;
import com.lornelio.lumbering.module.goodsdetail.bean.SalesPerson;
import com.lornelio.lumbering.module.hotgoods.HotGoodsContract.IHotGoodsView;
import com.lornelio.lumbering.module.hotgoods.adapter.HotGoodsAdapter;
import com.lornelio.lumbering.module.hotgoods.bean.GoodsTagBean;
import com.lornelio.lumbering.module.hotgoods.bean.HotGoodsBean;
import com.lornelio.lumbering.module.identity.QyIdentityActivity;
import com.lornelio.lumbering.utils.UIUtils;
import com.lornelio.lumbering.widget.ExpandableView;
import com.lornelio.lumbering.widget.ExpandleItemView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HotGoodsActivity extends BaseMVPActivity<IHotGoodsView, HotGoodsPresenter> implements IHotGoodsView, View.OnClickListener, ExpandableView.OnSubmitClickListener, KfAdapter.OnSalesChooseListener {

    private String title;
    private ImageView iv_back;
    private TextView tv_title;
    private RadioGroup hot_goods_rg;
    private RefreshView refreshView,refreshView2;
    private HotGoodsAdapter adapter,adapter2;
    private Intent intent;

    private Dialog priceDialog;
    private EditText etPrice;
    private EditText etNum;
    private EditText etPhone;
    private TextView tvKfPhone;
    private Spinner tvKf;

    /**
     * Currency flag of the goods last chosen for quoting; 1 gives the ¥ label in the dialog, and
     * any other value gives $.
     */
    private int priceUnit;
    /**
     * Hint for the quantity field, picked from the goods category when a child view in the first
     * list is tapped.
     */
    private String numHint;
    private String saleType;
    /**
     * Salesperson id sent with the quote; it is set to the first salesperson when the dialog opens
     * and replaced in onSalesChoose.
     */
    private String sellerId;
    private String goodsID;
    /**
     * JSON filter string built in onSubmitClick; it is null until the user submits filters and is
     * passed to every load of both lists.
     */
    private String skuArray;
    private ExpandableView mExpandableView;
    private String token;
    private ArrayList<ExpandleItemView> mExpandleItemViews;
    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_hot_goods);
        adapter = new HotGoodsAdapter(R.layout.item_search_data, null);
        // The child-click path starts a quote: it stores this row's values in fields, then getKf's
        // reply arrives in setKfData, which builds the dialog from those fields.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HotGoodsBean.ListDTO data = (HotGoodsBean.ListDTO) adapter.getData().get(position);
                priceUnit = data.getPriceUnit();
                // Category id "1" gets the container-count hint, and every other category gets the
                // cubic-volume hint.
                if ("1".equals(data.getCategoryId()))
                    numHint = "请输入所需货柜数量";
                else
                    numHint = "请输入所需立方数量";
                goodsID = data.getGoodsId();
                getPresenter().getKf(data.getTenantId());
            }
        });
        adapter2 = new HotGoodsAdapter(R.layout.item_search_data, null);
        adapter2.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HotGoodsBean.ListDTO data = (HotGoodsBean.ListDTO) adapter.getData().get(position);
                // Unlike the first list, numHint is not set here, so the dialog shows the hint
                // last stored from the first list, or none.
                priceUnit = data.getPriceUnit();
                goodsID = data.getGoodsId();
                getPresenter().getKf(data.getTenantId());
            }
        });
    }



    @Override
    protected void initView() {
        token=SharedPreferencesUtils.getStringData("muyetoken");
        saleType = SharedPreferencesUtils.getStringData("saleType");
        iv_back = (ImageView) findViewById(R.id.iv_back);
        hot_goods_rg = (RadioGroup) findViewById(R.id.hot_goods_rg);
        iv_back.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        mExpandableView = (ExpandableView) findViewById(R.id.ev_tag);
        mExpandableView.setListener(this);
        refreshView = (RefreshView) findViewById(R.id.rv_goods);
        refreshView2 =(RefreshView) findViewById(R.id.rv_goods2);
        refreshView.setAdapter(adapter);
        refreshView2.setAdapter(adapter2);
        refreshView.setLayoutManager(2);
        refreshView2.setLayoutManager(2);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // The details screen gets the goods id through shared preferences under "goodsId",
                // not as an Intent extra.
                SharedPreferencesUtils.saveString("goodsId",((HotGoodsBean.ListDTO) baseQuickAdapter.getData().get(i)).getGoodsId());
                startActivity(new Intent(HotGoodsActivity.this, HotGoodsDetailsActivity.class));
            }
        });
        adapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                SharedPreferencesUtils.saveString("goodsId",((HotGoodsBean.ListDTO)adapter2.getData().get(i)).getGoodsId());
                startActivity(new Intent(HotGoodsActivity.this, HotGoodsDetailsActivity.class));
            }
        });
        // Each RefreshView requests its own page through getStart and getRows; saleType and
        // skuArray are read at call time, so a new filter applies to the next load.
        refreshView.setRefreshListener(new RefreshView.OnRefreshListener() {
            @Override
            public void onLoadData() {
                getPresenter().getQihuoData(refreshView.getStart(), refreshView.getRows(),saleType,skuArray);
            }
        });
        refreshView2.setRefreshListener(new RefreshView.OnRefreshListener() {
            @Override
            public void onLoadData() {
                getPresenter().getXianhuoData(refreshView2.getStart(), refreshView2.getRows(),saleType,skuArray);
            }
        });

        // Switching only changes visibility, so both lists keep their loaded data and paging
        // state.
        hot_goods_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_futures:
                        refreshView.setVisibility(View.VISIBLE);
                        refreshView2.setVisibility(View.GONE);
                        break;
                    case R.id.rb_goods_in_stock:
                        refreshView2.setVisibility(View.VISIBLE);
                        refreshView.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }

    private List<String> testdata = new ArrayList<>();

    @Override
    protected void init() {
        intent = getIntent();
        title = intent.getStringExtra("title");
        tv_title.setText(title);
        for (int j = 0; j < 5; j++) {
            testdata.add(j + "");
        }
        // The first page starts at 1 with 20 rows; skuArray is still null here, so these loads
        // carry no filter.
        getPresenter().getQihuoData(1, 20,saleType,skuArray);
        getPresenter().getXianhuoData(1, 20,saleType,skuArray);
        getPresenter().getSearchKeyValue();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_close:
                // The dialog is built with back-press and outside-touch cancelling turned off, so
                // in this class it closes only here or in priceSuccess; setting it to null lets
                // the next quote build a fresh one.
                if (priceDialog != null) {
                    priceDialog.cancel();
                    priceDialog = null;
                }
                break;
            case R.id.tv_submit:
                // The checks run in order and stop at the first failure with one toast: price,
                // quantity, phone, then salesperson.
                if(TextUtils.isEmpty(etPrice.getText().toString())){
                    ToastUtil.showToastLong("请输入价格");
                    return;
                }
                if(TextUtils.isEmpty(etNum.getText().toString())){
                    ToastUtil.showToastLong("请输入数目");
                    return;
                }
                // An empty phone is rejected before UIUtils.isMobileNumber runs.
                if(TextUtils.isEmpty(etPhone.getText().toString())||!UIUtils.isMobileNumber(etPhone.getText().toString())){
                    ToastUtil.showToastLong("请输入正确的手机号");
                    return;
                }
                // The salesperson phone is filled only when getKf returned at least one
                // salesperson, so with an empty list the quote cannot be sent.
                if(TextUtils.isEmpty(tvKfPhone.getText().toString())){
                    ToastUtil.showToastLong("销售信息不能为空");
                    return;
                }
                getPresenter().submitPrice(goodsID,etPrice.getText().toString(),etNum.getText().toString(),etPhone.getText().toString(),sellerId);
                break;
        }
    }

    @Override
    protected HotGoodsPresenter createPresenter() {
        return new HotGoodsPresenter();
    }

    @Override
    protected IHotGoodsView createView() {
        return this;
    }

    @Override
    public void setQihuoData(HotGoodsBean bean) {
        // A null bean, or an empty first page (start 1), shows the no-data state; an empty later
        // page still goes to handleSuccess.
        if (bean == null)
            refreshView.handleFailure("暂无数据");
        else {
            if ((bean.getList() == null || bean.getList().isEmpty()) && refreshView.getStart() == 1)
                refreshView.handleFailure("暂无数据");
            else
                refreshView.handleSuccess(adapter, bean.getList());
        }
    }

    @Override
    public void setXianhuoData(HotGoodsBean bean) {
        if (bean == null)
            refreshView2.handleFailure("暂无数据");
        else {
            if ((bean.getList() == null || bean.getList().isEmpty()) && refreshView2.getStart() == 1)
                refreshView2.handleFailure("暂无数据");
            else
                refreshView2.handleSuccess(adapter2, bean.getList());
        }
    }

    @Override
    public void getQihuoFail(String erro) {
        if (!TextUtils.isEmpty(erro))
            ToastUtil.showToastLong(this, erro);
    }

    @Override
    public void getXianhuoFail(String erro) {
        if (!TextUtils.isEmpty(erro))
            ToastUtil.showToastLong(this, erro);
    }

    @Override
    public void setSearchKeyValue(List<GoodsTagBean> list) {
        // A null or empty tag list leaves the filter panel unbuilt.
        if(list != null && !list.isEmpty()){
            mExpandleItemViews = new ArrayList<>();
            ArrayList<GoodsTagBean> others = new ArrayList<>();
            for (GoodsTagBean bean : list) {
                String keyName = bean.getKeyName();
                // Tags with these four key names each get their own group, in server order, and
                // all others go into one trailing group. For 木种, 颜色, 品牌 the groups are 木种, 品牌 and
                // 更多, which holds 颜色 and the price-range entry.
                if("木种".equals(keyName) || "品牌".equals(keyName) || "产地".equals(keyName) || "厚度".equals(keyName)){
                    ArrayList<GoodsTagBean> single = new ArrayList<>();
                    single.add(bean);
                    mExpandleItemViews.add(new ExpandleItemView(bean.getKeyName(), this, single));
                }else{
                    others.add(bean);
                }
            }
            // The added price-range entry has only a key name; onSubmitClick recognises it by that
            // name and reads its low and high bounds.
            GoodsTagBean bean = new GoodsTagBean();
            bean.setKeyName("价格区间");
            others.add(bean);
            mExpandleItemViews.add(new ExpandleItemView("更多", this, others));
            mExpandableView.initViews(mExpandleItemViews);
        }
    }

    @Override
    public void onSubmitClick(List<GoodsTagBean> datas) {
        // Each group yields at most one JSON object, and groups with nothing chosen are skipped. A
        // tag with keyId 3 and values 5 and 7 selected gives {"typeId":"3","tagsIds":"[5,7]"}, and
        // a price range of 100 to 200 gives {"typeId":"-1","price":"{begin:100,end:200}"}. With no
        // choices the result is an empty array.
        JSONArray objects = new JSONArray();
        for (GoodsTagBean bean : datas) {
            JSONObject object = new JSONObject();
            if(bean.getKeyName().equals("价格区间")){
                // Both bounds are required; a range with either side empty is left out.
                if(!TextUtils.isEmpty(bean.getPriceLow()) && !TextUtils.isEmpty(bean.getPriceHigh())){
                    object.put("typeId", "-1");
                    String price = "{begin:" + bean.getPriceLow() + ",end:" + bean.getPriceHigh() + "}";
                    object.put("price", "" + price);
                }else continue;
            }else{
                object.put("typeId", bean.getKeyId());
                StringBuilder builder = new StringBuilder();
                builder.append("[");
                for (GoodsTagBean.KeyValueListDTO valueListDTO : bean.getKeyValueList()) {
                    if(valueListDTO.isSelected())
                        builder.append(valueListDTO.getValueId() + ",");
                }
                // A builder longer than "[" means at least one value was selected; the trailing
                // comma is removed before the closing bracket is added.
                if(builder.length() > 1){
                    builder.deleteCharAt(builder.length() - 1);
                    object.put("tagsIds", builder.append("]").toString());
                } else continue;

            }
            objects.add(object);
        }

        skuArray = objects.toJSONString();
        Log.d("skuArray",skuArray);
        // Both lists reload so each one shows results for the new skuArray.
        refreshView.reLoadData();
        refreshView2.reLoadData();
    }

    @Override
    public void priceFail(String msg) {
        ToastUtil.showToastLong(msg);
        // After the toast, a failure whose message contains this text also opens the identity
        // screen with type "1".
        if(msg!=null&&msg.contains("未认证")){
            startActivity(new Intent(this, QyIdentityActivity.class).putExtra("type","1"));
        }
    }

    @Override
    public void priceSuccess() {
        if (priceDialog != null) {
            priceDialog.cancel();
            priceDialog = null;
        }

    }

    @Override
    public void setKfData(SalesPerson kfBean) {
        showPriceDialog(kfBean);
    }

    @Override
    public void onSalesChoose(SalesPerson.ListDTO item, int position) {
        // Keeps the spinner, the shown phone and sellerId in step with the salesperson picked in
        // the KfAdapter list.
        tvKf.setSelection(position);
        tvKfPhone.setText(item.getSalePhone());
        sellerId=item.getSaleId();
        try {
            // Closes the spinner's dropdown after a choice
            Method m = tvKf.getClass().getDeclaredMethod(
                    "onDetachedFromWindow");
            m.setAccessible(true);
            m.invoke(tvKf);
        } catch (Exception e) {
            Log.i("info", e.toString());
            e.printStackTrace();
        }
    }

    private void showPriceDialog(SalesPerson kfBean) {
        // Login is checked against the stored token, read fresh here rather than from the token
        // field cached in initView.
        if(TextUtils.isEmpty(SharedPreferencesUtils.getStringData("muyetoken"))){
            ToastUtil.showToastLong("请先登录再继续后续操作");
            // The login screen opens after 1500 ms, which leaves time for the toast to be seen.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    startActivity(new Intent(HotGoodsActivity.this, LoginActivity.class));
                }
            },1500);


        }else{
            // Each quote gets a new dialog and new field references; onClick reads the fields of
            // the dialog built last.
            priceDialog = new Dialog(this);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_price, null, false);
            TextView tvYxjTxt = view.findViewById(R.id.tv_yxj_txt);
            // priceUnit 1 shows ¥, and any other value shows $.
            tvYxjTxt.setText("意向价(" + (priceUnit == 1 ? "¥" : "$") + ")：");
            etPrice = view.findViewById(R.id.et_yxj);
            etNum = view.findViewById(R.id.et_num);
            etNum.setHint(numHint);
            etPhone = view.findViewById(R.id.et_phone);
            tvKf = view.findViewById(R.id.tv_kf);
            tvKfPhone = view.findViewById(R.id.tv_kf_phone);
            view.findViewById(R.id.iv_close).setOnClickListener(this);
            view.findViewById(R.id.tv_submit).setOnClickListener(this);
            // With no salespeople the spinner gets no adapter, and sellerId keeps its previous
            // value.
            if (kfBean != null && kfBean.getList() != null && !kfBean.getList().isEmpty()) {
                KfAdapter adapter = new KfAdapter(this, kfBean.getList());
                adapter.setListener(this);
                tvKf.setAdapter(adapter);
                tvKf.setSelection(0);
                sellerId=kfBean.getList().get(0).getSaleId();
                tvKfPhone.setText(kfBean.getList().get(0).getSalePhone());
                // The dropdown is offset by index 1 of the size array that DisplayUtil measures
                // for the spinner.
                tvKf.setDropDownVerticalOffset(DisplayUtil.getViewWidthAndHeight(tvKf)[1]);
            }
            priceDialog.setCancelable(false);
            priceDialog.setCanceledOnTouchOutside(false);
            priceDialog.setContentView(view);
            priceDialog.show();
            // The window attributes are set only after show(), when the dialog's window is in
            // place, so the width is stretched to the full screen width.
            WindowManager.LayoutParams layoutParams = priceDialog.getWindow().getAttributes();
            layoutParams.width = DisplayUtil.getScreenWidth(this);
            priceDialog.getWindow().setAttributes(layoutParams);
        }
    }
}
