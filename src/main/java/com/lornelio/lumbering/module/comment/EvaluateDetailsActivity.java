/*
 * Shows one comment with its optional reply, together with the goods from the related order. init
 * reads the id passed by the list screen and starts both presenter requests. setOrderDetail and
 * setCommentDetail each fill their own views, so they can arrive in either order. Goods attributes
 * arrive as a JSON array string, which toListMap turns into maps of "key" and "value".
 */
package com.lornelio.lumbering.module.comment;

import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.meldevel.lib_base.baseMVP.BaseMVPActivity;
import com.lornelio.lumbering.ProjectApplication;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.module.comment.bean.CommentBean;
import com.lornelio.lumbering.module.order.bean.OrderBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：评论详情
 */
public class EvaluateDetailsActivity extends BaseMVPActivity<EvaluateDetailContract.IView, EvaluateDetailPresenter> implements EvaluateDetailContract.IView{
    private ImageView ivFlag;
    private TextView tvReply;
    private ImageView ivGoods;
    private TextView tvGoods;
    private TextView tvBrand;
    private TextView tvStock;
    private TextView tvFrom;
    private TextView tvPrice;
    private TextView tvCommentTitle;
    private TextView tvCommentTime;
    private TextView tvCommentContent;
    private LinearLayout llReply;
    private TextView tvReplyContent;
    private TextView tvReplyTime;
    /**
     * Id from the "id" intent extra. It is sent as stateId for the comment query and as id for the
     * order query.
     */
    private String stateId;
    @Override
    protected EvaluateDetailPresenter createPresenter() {
        return new EvaluateDetailPresenter();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_evaluate_details);
        setTitle("查看评价");
    }

    @Override
    protected void initView() {
        ivFlag = findViewById(R.id.iv_flag);
        ivGoods = findViewById(R.id.iv_goods);
        tvGoods = findViewById(R.id.tv_goods);
        tvBrand = findViewById(R.id.tv_brand);
        tvStock = findViewById(R.id.tv_stock);
        tvFrom = findViewById(R.id.tv_from);
        tvPrice = findViewById(R.id.tv_price);
        tvCommentTitle = findViewById(R.id.tv_comment_title);
        tvCommentTime = findViewById(R.id.tv_comment_time);
        tvCommentContent = findViewById(R.id.tv_comment_content);
        llReply = findViewById(R.id.ll_reply);
        tvReplyContent = findViewById(R.id.tv_reply_content);
        tvReplyTime = findViewById(R.id.tv_reply_time);
        tvReply = findViewById(R.id.tv_reply);
        tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    protected void init() {
        // The extra is put by EvaluateActivity from the tapped row's stateId.
        stateId = getIntent().getStringExtra("id");
        getPresenter().getCommentDetail(stateId);
        getPresenter().getOrderDetail(stateId);
    }

    @Override
    protected EvaluateDetailContract.IView createView() {
        return this;
    }

    @Override
    public void setOrderDetail(OrderBean bean) {
        if (bean!=null){
            // Only the first order entry is shown, and any further entries are ignored.
            if (!bean.getList().isEmpty()){
                List<OrderBean.ListDTO> list = bean.getList();
                OrderBean.ListDTO goods = list.get(0);
                ProjectApplication.getGlide().load(goods.getThumbnailUrl(),ivGoods);
                // Comparing on the literal means a null categoryId falls to the else branch.
                // Category "1" gets icon_qihuo and every other value gets icon_xianhuo.
                if ("1".equals(goods.getCategoryId())){
                    ProjectApplication.getGlide().load(R.mipmap.icon_qihuo,ivFlag);
                }else {
                    ProjectApplication.getGlide().load(R.mipmap.icon_xianhuo,ivFlag);
                }
                tvGoods.setText(goods.getGoodsName());
                // Only entries whose key is 产地 or 品牌 set text, and other keys are skipped. If a
                // key repeats, the later value wins. For example, [{"key":"品牌","value":"A"}] sets
                // tvBrand to "品牌:A" and leaves tvFrom untouched.
                if (!TextUtils.isEmpty(goods.getSku())) {
                    List<Map<String, Object>> objectList = toListMap(goods.getSku());
                    for (int k = 0; k < objectList.size(); k++) {
                        Map<String, Object> objek1 = objectList.get(k);
                        String key = objek1.get("key").toString();
                        if (key.equals("产地")) {
                            tvFrom.setText("产地:" + objek1.get("value").toString());
                            continue;
                        }
                        if (key.equals("品牌")) {
                            tvBrand.setText("品牌:" + objek1.get("value").toString());
                            continue;
                        }
                    }
                }
                tvStock.setText("仓库地址："+goods.getTenantRealCity());
                String money = "$";
                // Only priceUnit 1 switches the symbol to ¥, and any other value keeps $. For
                // example, priceUnit 1, salesPrice 100 and goodsUnit 吨 give "¥100元/吨".
                if (goods.getPriceUnit()==1){
                    money = "¥";
                }
                tvPrice.setText(money+goods.getSalesPrice()+"元"+"/"+goods.getGoodsUnit());

            }
        }
    }

    @Override
    public void setCommentDetail(CommentBean bean) {
        if (bean!=null){
            if (!bean.getList().isEmpty()){
                // Entry 0 is the comment itself. A second entry, when present, is the reply, which
                // is why the presenter requests pageSize 2.
                CommentBean.ListDTO commentData = (CommentBean.ListDTO) bean.getList().get(0);
                tvCommentContent.setText(commentData.getContent());
                tvCommentTitle.setText(commentData.getCreateName());
                // createTime goes to Date(long), so it is read as milliseconds since the epoch and
                // formatted in the device's time zone.
                tvCommentTime.setText(DateFormat.format("yyyy-MM-dd HH:mm:ss",new Date(commentData.getCreateTime())));
                if (bean.getList().size()>1){
                    CommentBean.ListDTO replyData = (CommentBean.ListDTO) bean.getList().get(1);
                    // The reply block is made visible only when a second entry exists. Otherwise
                    // it keeps the visibility set in the layout.
                    llReply.setVisibility(View.VISIBLE);
                    tvReplyContent.setText(replyData.getContent());
                    tvReplyTime.setText(DateFormat.format("yyyy-MM-dd HH:mm:ss",new Date(replyData.getCreateTime())));
                }
            }
        }
    }
    /**
     * 字符串转集合
     */
    public List<Map<String, Object>> toListMap(String data) {
        // fastjson parses the string as a JSON array. Each element is cast to a raw Map, so an
        // element that is not a JSON object throws ClassCastException.
        List<Map<String, Object>>value=new ArrayList<>();
        List<Object> list = JSON.parseArray(data);
        for (Object dd:list){
            Map<String, Object>  map=new HashMap<>();
            map=(Map) dd;
            value.add(map);

        }
        return value;
    }
}
