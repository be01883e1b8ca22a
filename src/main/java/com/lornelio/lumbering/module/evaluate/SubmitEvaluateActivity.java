/*
 * Shows one ordered goods item and lets the user rate and review it. init reads the order from the
 * "data" intent extra and asks the presenter for the goods. The presenter then calls setData to
 * fill the views. The submit button sends orderId, the rating bar value and the typed text through
 * evaluate, and evaluateSuccess closes the screen. orderId and rating are the state shared by
 * loading, the rating listener and submit.
 */
package com.lornelio.lumbering.module.evaluate;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.meldevel.lib_base.baseMVP.BaseMVPActivity;
import com.lornelio.lumbering.ProjectApplication;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.module.evaluate.bean.SubmitEvaluateBean;
import com.lornelio.lumbering.module.order.bean.OrderBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubmitEvaluateActivity extends BaseMVPActivity<SubmitEvaluateContract.IView, SubmitEvaluatePresenter> implements SubmitEvaluateContract.IView,View.OnClickListener, RatingBar.OnRatingBarChangeListener  {

    /**
     * Set in init from the intent; it stays null if no order was passed.
     */
    private String orderId;

    @Override
    public void onClick(View v) {
        // Only the submit button is registered with this listener.
        int id = v.getId();
        if(id == R.id.tv_evaluate){
            if (etEvaluate.getText().toString().isEmpty()){
                showToast("请输入评价");
                return;
            }
            // The rating float becomes text, so 4.5 is sent as "4.5"; if the bar was never moved,
            // "1.0" is sent.
            getPresenter().evaluate(orderId,rating+"",etEvaluate.getText().toString());
        }
    }

    @Override
    protected SubmitEvaluatePresenter createPresenter() {
        return new SubmitEvaluatePresenter();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_evaluate_goods);
        setTitle("发表评价");
    }

    @Override
    protected void initView() {
        ivGoods = findViewById(R.id.iv_goods);
        ivFlag = findViewById(R.id.iv_flag);
        tvBrand = findViewById(R.id.tv_brand);
        tvPosition = findViewById(R.id.tv_position);
        tvFrom = findViewById(R.id.tv_from);
        tvPrice = findViewById(R.id.tv_price);
        tvGoodsTitle = findViewById(R.id.tv_goods_title);
        bar = findViewById(R.id.rating_bar);
        bar.setOnRatingBarChangeListener(this);
        etEvaluate = findViewById(R.id.et_evaluate);

        findViewById(R.id.tv_evaluate).setOnClickListener(this);
    }

    @Override
    protected void init() {
        // If the extra is missing, the screen stays empty and orderId stays null.
        OrderBean.ListDTO item = (OrderBean.ListDTO) getIntent().getSerializableExtra("data");
        if (item==null)return;
        orderId = item.getOrderInfoId();
        getPresenter().getData(orderId);
    }


    /**
     * setData writes into these views, so initView must have found them before the presenter's
     * response arrives.
     */
    private ImageView ivGoods;
    private ImageView ivFlag;
    private TextView tvBrand;
    private TextView tvPosition;
    private TextView tvFrom;
    private TextView tvPrice;
    private TextView tvGoodsTitle;
    private AppCompatRatingBar bar;
    private EditText etEvaluate;
    /**
     * Starts at 1.0 so that a submit without touching the bar still sends a score.
     */
    private float rating = 1.0f;

    @Override
    public void setData(SubmitEvaluateBean item) {
        List<SubmitEvaluateBean.ListDTO> list = item.getList();

        // Only the first goods entry is shown; an empty list shows nothing.
        if (list.isEmpty()) return;
        SubmitEvaluateBean.ListDTO listDTO = list.get(0);

        ProjectApplication.getGlide().load(listDTO.getThumbnailUrl(),ivGoods);
        // "1" and "2" each pick a flag icon; any other categoryId hides the flag.
        if ("1".equals(listDTO.getCategoryId()))ProjectApplication.getGlide().load(R.mipmap.icon_qihuo,ivFlag);
        else if ("2".equals(listDTO.getCategoryId()))ProjectApplication.getGlide().load(R.mipmap.icon_xianhuo,ivFlag);
        else ivFlag.setVisibility(View.GONE);
        String sku = listDTO.getSku();
        if (!TextUtils.isEmpty(sku)) {
            // Uses the same sku format as the comment adapter: an array of objects with "key" and
            // "value", where a repeated key shows its last value.
            List<Map<String, Object>> maps = toListMap(sku);
            for (int i = 0; i < maps.size(); i++) {
                Map map = maps.get(i);
                String key = map.get("key").toString();
                if (key.equals("品牌")){
                    tvBrand.setText("品牌:"+map.get("value").toString());
                }
                if (key.equals("产地")){
                    tvFrom.setText("产地:"+map.get("value").toString());
                }
            }

        }
        tvPosition.setText("仓库地址："+listDTO.getTennatAddress());
        tvGoodsTitle.setText(listDTO.getGoodsName());
        String unit = "$";
        // Any priceUnit other than 1 shows "$". With priceUnit 1 and salesPrice 88.6, the text is
        // "¥88/" followed by goodsUnit, since intValue drops the fraction.
        if (listDTO.getPriceUnit()==1)unit = "¥";
        tvPrice.setText(unit+listDTO.getSalesPrice().intValue()+"/"+listDTO.getGoodsUnit());
    }

    @Override
    public void evaluateSuccess() {
        showToast("谢谢您的评价!");
        finish();
    }

    /**
     * Parses the same way as EvaluateAdapter.toListMap: malformed JSON throws, and each element
     * must be a JSON object.
     */
    public List<Map<String, Object>> toListMap(String jsonString) {
        JSONArray jsonArray = JSON.parseArray(jsonString);
        List<Map<String, Object>> mapList = new ArrayList<>();

        for (Object obj : jsonArray) {
            Map<String, Object> map = new HashMap<>();
            map = (Map<String, Object>) obj;
            mapList.add(map);
        }

        return mapList;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The parameter shadows the field, so this. is needed to store it.
        this.rating = rating;
    }

    @Override
    protected SubmitEvaluateContract.IView createView() {
        return this;
    }
}
