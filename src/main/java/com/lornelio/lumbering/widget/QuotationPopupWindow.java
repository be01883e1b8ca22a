/*
 * Shows a bottom-anchored popup where the user enters an intended price, a quantity and a phone
 * number for one goods record, then passes those values to a registered OnConfirmListener. The
 * constructor does all the setup: it binds the views, fills them from the NewsHotBean according to
 * its category id and sale unit, installs input watchers, and shows the popup at once while
 * dimming the host activity. For category "1" goods, qiuGe and spinnerStr are shared state. qiuGe
 * holds the buying mode (containers or cubic metres) and spinnerStr holds the chosen port or cloud
 * warehouse. The radio group and the spinner callback in switCity change them, and the submit
 * handler reads them. Dismissing the popup restores the activity's window alpha.
 */
package com.lornelio.lumbering.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.meldevel.lib_base.utils.ToastUtil;
import com.lornelio.lumbering.Adapter.Sku2Adapter;
import com.lornelio.lumbering.ProjectApplication;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.bean.SkuBean;
import com.lornelio.lumbering.custom.CustomGridView;
import com.lornelio.lumbering.module.goodsdetail.adapter.CloudHouseAdapter;
import com.lornelio.lumbering.module.hotgoods.bean.NewsHotBean;
import com.lornelio.lumbering.utils.MoneyTextWatcher;
import com.lornelio.lumbering.utils.SystemInfoUtil;
import com.lornelio.lumbering.utils.UIUtils;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Callers only construct it, which also shows it, and set a confirm listener. A submit press does
 * nothing until a listener is set.
 */
public class QuotationPopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Host activity, used for the spinner adapter, resources, toasts and the window-alpha changes.
     */
    Activity _context;
    private View conentView;
    private ImageView iv_hot_close;
    private ImageView iv_now_futures;
    private ImageView iv_hot_cakes;
    private TextView tv_price_specifications;
    private TextView tv_price;
    private TextView tv_price_unit;
    private TextView tv_name;
    private TextView tv_warehouse_address;
    private TextView tv_hint;
    private TextView tv_hot_submit;
    private RadioGroup futures_rg;
    private CustomGridView hot_home_sku;
    private TextView tv_dao_type;
    private RadioButton rb_type_goods;
    private RadioButton rb_cubic;
    private Spinner tv_kf;
    private ClearEditText cdt_intention;
    private ClearEditText cdt_looking_number;
    private ClearEditText cdt_mobile;
    private ImageView iv_hot;
    private RelativeLayout rl_hot_qiu;
    private RelativeLayout rl_dao_gang;
    private LinearLayout ll_estimated_time;
    private TextView tv_estimated_time_arrival;
    private TextView tv_dao;
    private TextView tv_warehouse;

    private TextView tv_qiu_alert;
    private TextView tv_daogang_alert;
    private TextView tv_yi_alert;

    private TextView tv_quge_alert;
    /**
     * Overwritten by the constructor argument before it is read.
     */
    private NewsHotBean newsHotBean = new NewsHotBean();
    private RelativeLayout select_city;
    private TextView tv_city_name;
    private TextView tv_total_inventory;
    /*
     * 求购方式
     * 1代表按货柜求购
     * 2代表按立方求购
     * 3代表分类为"2"的商品求购
     * */
    private int qiuGe = 3;
    private int categoryId = 0;
    /**
     * Ship details for category "1" goods. Index i in this list matches spinner position i + 1,
     * because position 0 holds the placeholder entry.
     */
    private List<NewsHotBean.DatasBean.ShipDetailsFormDTO> shipDetailsFormDTOList = new ArrayList<>();

    private List<String> listSelect = new ArrayList<>();

    /**
     * Text of the current spinner entry. switCity resets it to the placeholder, the adapter
     * callback sets it to the chosen name, and onClick refuses category "1" submits while it still
     * equals a placeholder.
     */
    private String spinnerStr;

    private OnConfirmListener mOnConfirmListener;
    /**
     * Created only in the category "1" branch, so the radio listener can change their digit
     * settings when the mode changes.
     */
    private MoneyTextWatcher lookTextWatcher;
    private MoneyTextWatcher intentionTextWatcher;

    /**
     * Builds, fills and immediately shows the popup for newsHotBean, so no separate show call is
     * needed.
     */
    @SuppressLint({"InflateParams", "StringFormatMatches"})
    public QuotationPopupWindow(final Activity context,  NewsHotBean newsHotBean, String key) {
        _context = context;
        this.newsHotBean = newsHotBean;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.item_quotation_pop, null);
        iv_hot_close = conentView.findViewById(R.id.iv_hot_close);
        iv_now_futures = (ImageView) conentView.findViewById(R.id.iv_now_futures);
        iv_hot_cakes = (ImageView) conentView.findViewById(R.id.iv_hot_cakes);
        tv_price_specifications = (TextView) conentView.findViewById(R.id.tv_price_specifications);
        tv_price = (TextView) conentView.findViewById(R.id.tv_price);
        tv_price_unit = (TextView) conentView.findViewById(R.id.tv_price_unit);
        tv_name = (TextView) conentView.findViewById(R.id.tv_name);
        tv_warehouse_address = (TextView) conentView.findViewById(R.id.tv_warehouse_address);
        tv_hint = (TextView) conentView.findViewById(R.id.tv_hint);
        tv_hot_submit = (TextView) conentView.findViewById(R.id.tv_hot_submit);
        futures_rg = (RadioGroup) conentView.findViewById(R.id.futures_rg);
        hot_home_sku = (CustomGridView) conentView.findViewById(R.id.hot_home_sku);
        tv_dao_type = (TextView) conentView.findViewById(R.id.tv_dao_type);
        rb_type_goods = (RadioButton) conentView.findViewById(R.id.rb_type_goods);
        rb_cubic = (RadioButton) conentView.findViewById(R.id.rb_cubic);
        tv_kf = (Spinner) conentView.findViewById(R.id.tv_kf);
        cdt_intention = (ClearEditText) conentView.findViewById(R.id.cdt_intention);
        cdt_looking_number = (ClearEditText) conentView.findViewById(R.id.cdt_looking_number);
        cdt_mobile = (ClearEditText) conentView.findViewById(R.id.cdt_mobile);
        iv_hot = conentView.findViewById(R.id.iv_hot);
        rl_hot_qiu = (RelativeLayout) conentView.findViewById(R.id.rl_hot_qiu);
        rl_dao_gang = (RelativeLayout) conentView.findViewById(R.id.rl_dao_gang);
        ll_estimated_time = (LinearLayout) conentView.findViewById(R.id.ll_estimated_time);
        tv_estimated_time_arrival = (TextView) conentView.findViewById(R.id.tv_estimated_time_arrival);
        tv_dao = (TextView) conentView.findViewById(R.id.tv_dao);
        tv_warehouse = (TextView) conentView.findViewById(R.id.tv_warehouse);
        conentView.findViewById(R.id.tv_danwan).setOnClickListener(this);
        conentView.findViewById(R.id.tv_dao).setOnClickListener(this);
        conentView.findViewById(R.id.tv_yi_xiang).setOnClickListener(this);
        conentView.findViewById(R.id.tv_qiu_ge).setOnClickListener(this);

        tv_qiu_alert= (TextView) conentView.findViewById(R.id.tv_qiu_alert);
        tv_daogang_alert= (TextView) conentView.findViewById(R.id.tv_daogang_alert);
        tv_yi_alert= (TextView) conentView.findViewById(R.id.tv_yi_alert);
        tv_quge_alert= (TextView) conentView.findViewById(R.id.tv_quge_alert);
        tv_total_inventory= (TextView) conentView.findViewById(R.id.tv_total_inventory);
        // Pre-fills the phone field from the stored "phone" preference when one exists.
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getStringData("phone"))){
            cdt_mobile.setText(SharedPreferencesUtils.getStringData("phone"));
        }

        if (newsHotBean != null) {
            // Category "2" goods are bought only by cubic metre. The container and arrival
            // sections are hidden, qiuGe stays 3, and the spinner and its entries are not set up.
            if ("2".equals(this.newsHotBean.getDatas().getCategoryId())) {
                iv_now_futures.setImageResource(R.mipmap.home_product_cabel1);
                rl_hot_qiu.setVisibility(View.GONE);
                rl_dao_gang.setVisibility(View.GONE);
                categoryId = 1;
                cdt_intention.setHint("请输入您的意向报价(人民币元/立方)");
                cdt_looking_number.setHint("请输入所需求购数量(立方)");
                cdt_mobile.setHint("请输入联系方式");


                qiuGe = 3;
                // Here the quantity watcher gets digit setting 3 and the price watcher gets 2.
                cdt_looking_number.addTextChangedListener(new MoneyTextWatcher(cdt_looking_number).setDigits(3));
                cdt_intention.addTextChangedListener(new MoneyTextWatcher(cdt_intention).setDigits(2));


                //仓库地址
                if (!TextUtils.isEmpty(this.newsHotBean.getDatas().getHouseAddress())){
                    tv_warehouse.setText("仓库地址" );
                    tv_warehouse.setVisibility(View.VISIBLE);
                    tv_warehouse_address.setVisibility(View.VISIBLE);
                    tv_warehouse_address.setText(""+ this.newsHotBean.getDatas().getHouseAddress());
                }
                // Inventory is shown in cubic metres, taken from the total inventory.
                tv_total_inventory.setText("数量 "+ this.newsHotBean.getDatas().getTotalInventory()+"立方");
                tv_price_specifications.setText("/"+ this.newsHotBean.getDatas().getGoodsUnit());
            } else if ("1".equals(this.newsHotBean.getDatas().getCategoryId())) {
                // Category "1" keeps both watchers. This lets the radio listener switch the
                // quantity setting between 1 for container counts and 3 for cubic metres.
                lookTextWatcher=new MoneyTextWatcher(cdt_looking_number);
                lookTextWatcher.setDigits(1);
                intentionTextWatcher=new MoneyTextWatcher(cdt_intention);
                intentionTextWatcher.setDigits(2);
                cdt_looking_number.addTextChangedListener(lookTextWatcher);
                cdt_intention.addTextChangedListener(intentionTextWatcher);

                ll_estimated_time.setVisibility(View.VISIBLE);
                shipDetailsFormDTOList = this.newsHotBean.getDatas().getShipDetailsFormDTO();

                iv_now_futures.setImageResource(R.mipmap.home_product_cabel3);
                tv_dao_type.setText("到港价");
                cdt_intention.setHint("请输入您的意向报价(美元/千板尺)");
                cdt_looking_number.setHint("请输入所需求货柜数量（每货柜约10千板尺）");
                cdt_mobile.setHint("请输入联系方式");

                tv_price_specifications.setText("/千板尺");

                // Container buying is the default; the checks below override it when one of the
                // prices is the string "0".
                qiuGe = 1;

                // A container price of "0" hides the container option and forces cubic mode (qiuGe
                // 2). Otherwise a cube price of "0" hides the cubic option. When neither is "0",
                // both buttons stay visible with container mode selected.
                if (this.newsHotBean.getDatas().getSalesContainerPrice().equals("0")) {
                    rb_type_goods.setVisibility(View.INVISIBLE);
                    rb_cubic.setChecked(true);
                    qiuGe = 2;
                    lookTextWatcher.setDigits(3);
                    cdt_intention.setHint("请输入您的意向报价（人民币/立方)");
                    cdt_looking_number.setHint("请输入所需求购数量(立方)");
                } else if (this.newsHotBean.getDatas().getSalesCubePrice().equals("0")) {
                    rb_cubic.setVisibility(View.INVISIBLE);
                    rb_type_goods.setChecked(true);
                    qiuGe = 1;
                }
                tv_total_inventory.setText("数量 "+ this.newsHotBean.getDatas().getSalesContainerNum()+"货柜");

                // Builds the spinner entries. Slot 0 is a placeholder whose text depends on the
                // mode, and slots 1 to size hold each detail's cloud house. For example, 3 details
                // give an array of 4 entries.
                int size = shipDetailsFormDTOList.size();
                String[] strings = new String[size + 1];
                strings[0] = qiuGe == 2 ? "选择云仓" : "选择港口";
                for (int i = 0; i < shipDetailsFormDTOList.size(); i++) {
                    strings[i + 1] = shipDetailsFormDTOList.get(i).getCloudHouse();
                }
                spinnerStr = shipDetailsFormDTOList.get(0).getCloudHouse();
                for (int i = 0; i < shipDetailsFormDTOList.size(); i++) {
                    if (!TextUtils.isEmpty(shipDetailsFormDTOList.get(i).getCloudHouse()) && spinnerStr.equals(shipDetailsFormDTOList.get(i).getCloudHouse())) {
                        strings[i + 1] = shipDetailsFormDTOList.get(i).getCloudHouse();
                    }
                }
                // switCity installs the entries and resets spinnerStr to the placeholder in slot
                // 0.
                switCity(strings);
            }
            // Sale type 1, 2 or 3 chooses the second badge image; any other value leaves the image
            // as laid out.
            int i = this.newsHotBean.getDatas().getSaleType();
            if (1 == i) {
                iv_hot_cakes.setImageResource(R.mipmap.home_product_cabel2);
            } else if (2 == i) {
                iv_hot_cakes.setImageResource(R.mipmap.home_product_cabel5);
            } else if (3 == i) {
                iv_hot_cakes.setImageResource(R.mipmap.home_product_cabel4);
            }

            tv_name.setText(this.newsHotBean.getDatas().getGoodsName());

            // The sku field is a JSON array string, parsed into SkuBean items for the grid.
            List<SkuBean> skuBeans = JSON.parseArray(this.newsHotBean.getDatas().getSku(), SkuBean.class);
            Sku2Adapter goodsSkuAdapter = new Sku2Adapter(ProjectApplication.getContext(), skuBeans);
            hot_home_sku.setAdapter(goodsSkuAdapter);

            List<String> list = new ArrayList<>();
            if (this.newsHotBean.getDatas() != null && (this.newsHotBean.getDatas().getImgList() != null && this.newsHotBean.getDatas().getImgList().size() > 0)) {
                // Only the first image is loaded, with the value 15 passed to the app's image
                // helper.
                ProjectApplication.getGlide().loadCireCom(this.newsHotBean.getDatas().getImgList().get(0), iv_hot, 15);
            }
        }

        String salesPrice = this.newsHotBean.getDatas().getSalesPrice();
        String unit;
        // Price unit 1 selects the yuan sign; any other value selects the dollar sign.
        if (this.newsHotBean.getDatas().getPriceUnit() == 1) {
            unit = "¥ ";
        } else {
            unit = "$ ";
        }
        tv_price_unit.setText(unit);
        rb_type_goods.setTextColor(context.getResources().getColor(R.color.c6dcc70));
        tv_price_unit.setText(unit);
        // Sale unit picks which price is shown. Units 1 and 3 show the container price with a
        // dollar sign, 2 shows the cube price with the sign chosen above, and any other value
        // shows the plain sales price with that sign.
        int saleUnit = this.newsHotBean.getDatas().getSaleUnit();
        if (saleUnit == 1) {
            tv_dao_type.setText("到港价");
            tv_price_unit.setText("$ ");
            tv_price.setText(String.valueOf(this.newsHotBean.getDatas().getSalesContainerPrice()));
        } else if (saleUnit == 2) {
            tv_dao_type.setText("到港价");
            tv_price_unit.setText(unit);
            tv_price.setText(String.valueOf(this.newsHotBean.getDatas().getSalesCubePrice()));
        } else if (saleUnit == 3) {
            tv_price_unit.setText("$ ");
            tv_price.setText(String.valueOf(this.newsHotBean.getDatas().getSalesContainerPrice()));
        } else {
            tv_price_unit.setText(unit);
            tv_price.setText(String.valueOf(salesPrice));
        }
        tv_quge_alert.setText("商品标明剩数量"+ this.newsHotBean.getDatas().getTotalInventory());
        tv_qiu_alert.setText("期货因为售卖特殊属性，因此您可以选择整条货柜的方式购买，如果您不需要那么多，也可以通过平台拼柜服务，选择所需要的立方数");
        tv_daogang_alert.setText("建议您可以选择平台为您提供的,离您最近或最便捷的云仓，为您进行配送。");
        tv_yi_alert.setText("意向报价并非最终成交价，只是意愿价；而热销品类报价必须>=标价且<=3陪标价");

        // All four help texts start hidden.
        tv_quge_alert.setVisibility(View.GONE);
        tv_qiu_alert.setVisibility(View.GONE);
        tv_daogang_alert.setVisibility(View.GONE);
        tv_yi_alert.setVisibility(View.GONE);
        // A radio change switches the buying mode and redoes the price, inventory, hints, units
        // and spinner entries for that mode.
        futures_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    // Cubic mode sets the quantity digit setting to 3 and qiuGe to 2. It shows the
                    // cube price first, then, through the loop below, the cloud-warehouse price of
                    // any detail whose cloud house matches the first detail's name.
                    case R.id.rb_cubic:
                        //求购数量
                        lookTextWatcher.setDigits(3);
                        intentionTextWatcher.setDigits(2);
                        tv_price.setText(String.valueOf(QuotationPopupWindow.this.newsHotBean.getDatas().getSalesCubePrice()));
                        tv_total_inventory.setText("数量 "+ QuotationPopupWindow.this.newsHotBean.getDatas().getSalesCubeNum());
                        qiuGe = 2;
                        rb_cubic.setTextColor(context.getResources().getColor(R.color.c6dcc70));
                        rb_type_goods.setTextColor(context.getResources().getColor(R.color.black_57));
                        cdt_intention.setHint("请输入您的意向报价（人民币/立方)");
                        cdt_looking_number.setHint("请输入所需求购数量(立方)");
                        cdt_mobile.setHint("请输入联系方式");

                        tv_price_specifications.setText("/立方");
                        tv_dao_type.setText("云仓价");
                        tv_price_unit.setText("¥ ");

                        // spinnerStr is set to the first detail's name only so the loop can find
                        // its price. switCity then resets it to the placeholder, so the user must
                        // still pick an entry.
                        spinnerStr=QuotationPopupWindow.this.shipDetailsFormDTOList.get(0).getCloudHouse();

                        int sizes = shipDetailsFormDTOList.size() ;
                        String[] strings = new String[sizes + 1];
                        strings[0] = "选择云仓";
                        for (int i3 = 0; i3 < shipDetailsFormDTOList.size(); i3++) {
                            strings[i3 + 1] = shipDetailsFormDTOList.get(i3).getCloudHouse();
                        }

                        // Matching is by name, so every detail that shares the first detail's
                        // cloud house updates the views, and the last match wins.
                        for (int si = 0; si < shipDetailsFormDTOList.size(); si++) {
                            if (!TextUtils.isEmpty(shipDetailsFormDTOList.get(si).getCloudHouse()) &&
                                    spinnerStr.equals(shipDetailsFormDTOList.get(si).getCloudHouse())) {
                                tv_price.setText(String.valueOf(shipDetailsFormDTOList.get(si).getYuncangPrice()));
                                tv_total_inventory.setText("数量 "+ shipDetailsFormDTOList.get(si).getCubeNum()+"立方");
                            }
                        }
                        switCity(strings);
                        break;
                    // Container mode mirrors the cubic case, using the arrival price, container
                    // count, port placeholder and quantity setting 1.
                    case R.id.rb_type_goods:
                        //求购数量
                        qiuGe = 1;
                        rb_type_goods.setTextColor(context.getResources().getColor(R.color.c6dcc70));
                        rb_cubic.setTextColor(context.getResources().getColor(R.color.black_57));
                        cdt_intention.setHint("请输入您的意向报价（美元/千板尺)");
                        cdt_looking_number.setHint("请输入所需求货柜数量（每货柜约10千板尺）");
                        cdt_mobile.setHint("请输入联系方式");
                        tv_price_unit.setText("$ ");
                        tv_price_specifications.setText("/千板尺");
                        tv_dao_type.setText("到港价");


                        spinnerStr=QuotationPopupWindow.this.shipDetailsFormDTOList.get(0).getCloudHouse();
                        int size = shipDetailsFormDTOList.size() ;
                        String[] ports = new String[size + 1];
                        ports[0] = "选择港口";
                        for (int i = 0; i < shipDetailsFormDTOList.size(); i++) {
                            ports[i + 1] = shipDetailsFormDTOList.get(i).getCloudHouse();
                        }

                        for (int j = 0; j < shipDetailsFormDTOList.size(); j++) {
                            if (!TextUtils.isEmpty(shipDetailsFormDTOList.get(j).getCloudHouse()) &&
                                    spinnerStr.equals(shipDetailsFormDTOList.get(j).getCloudHouse())) {
                                tv_price.setText(String.valueOf(shipDetailsFormDTOList.get(j).getArrivalPrice()));
                                tv_total_inventory.setText("数量 "+ shipDetailsFormDTOList.get(j).getContainerNum() +"货柜");
                            }
                        }
                        // The shown count ends as the goods' overall container count, replacing
                        // any per-detail count set in the loop above.
                        tv_total_inventory.setText("数量 "+ QuotationPopupWindow.this.newsHotBean.getDatas().getSalesContainerNum()+"货柜");
                        lookTextWatcher.setDigits(1);
                        intentionTextWatcher.setDigits(2);
                        switCity(ports);
                        break;
                }
            }
        });

        // The popup is shown at the bottom of the screen before the soft-input, input-method and
        // clipping settings below are set.
        this.setContentView(conentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.showAtLocation(conentView, Gravity.BOTTOM, 0, 0);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.setClippingEnabled(true);

        // Restores full opacity whenever the popup closes, since the constructor dims the activity
        // to 0.3.
        setOnDismissListener(new OnDismissListener() {
            // 在dismiss中恢复透明度
            public void onDismiss() {
                backgroundalpha(context, 1f);
            }
        });
        backgroundalpha(context, 0.3f); // 0.0-1.0
        iv_hot_close.setOnClickListener(this::onClick);
        tv_hot_submit.setOnClickListener(this::onClick);


        // Each edit to the price or quantity field re-evaluates the submit button's look.
        cdt_intention.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showConfirm();
            }
        });
        //设置焦点监听
        cdt_intention.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When focus leaves the price field and the goods carry a subsidy value, the typed
                // price is compared with the displayed price. For example, typing 95 while 100 is
                // shown raises the toast. An empty field or an empty price exits early.
                if (!hasFocus) {
                    if (!TextUtils.isEmpty(QuotationPopupWindow.this.newsHotBean.getDatas().getSubsidy())) {
                        String intention = cdt_intention.getText().toString();
                        String price = tv_price.getText().toString();
                        if (TextUtils.isEmpty(intention)) return;
                        if (TextUtils.isEmpty(price)) return;
                        if (Double.parseDouble(intention) < Double.parseDouble(price)) {
                            ToastUtil.showToastLong("还价低于补贴价，有可能订不上，请慎重考虑。");

                        }
                    }
                }
            }
        });




        cdt_looking_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showConfirm();
            }
        });


    }

    /**
     * Puts the given entries into the spinner through a new CloudHouseAdapter. It also registers
     * the choice callback that keeps spinnerStr and the price views in step with the picked entry.
     */
    private void switCity(String[] strings) {
        CloudHouseAdapter adapter = new CloudHouseAdapter(_context, strings);
        adapter.setListener(new CloudHouseAdapter.OnQyChooseListener() {
            @Override
            public void onQyChoose(String name, int posi) {
                // The adapter is set again and the chosen position selected so the spinner shows
                // the pick.
                spinnerStr = name;
                adapter.notifyDataSetInvalidated();
                tv_kf.setAdapter(adapter);
                tv_kf.setSelection(posi);
                // Position 0 is the placeholder, so the detail for position posi is at index posi
                // - 1; choosing position 2 reads detail 1. A zero arrival time leaves the earlier
                // text unchanged.
                if (0 != shipDetailsFormDTOList.get(posi - 1).getArrivalTime()) {
                    // Arrival time is read as epoch milliseconds and formatted in the device's
                    // default time zone.
                    tv_estimated_time_arrival.setText("预计到港时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(shipDetailsFormDTOList.get(posi - 1).getArrivalTime())));
                }

                NewsHotBean.DatasBean.ShipDetailsFormDTO shipDetailsFormDTO = shipDetailsFormDTOList.get(posi - 1);
                // Only modes 1 and 2 refresh price and inventory. In mode 3 a pick changes only
                // the name, the selection and the time.
                if (qiuGe == 1) {
                    tv_price_unit.setText("$ ");
                    tv_price_specifications.setText("/千板尺");
                    tv_dao_type.setText("到港价");
                    tv_price.setText(String.valueOf(shipDetailsFormDTO.getArrivalPrice()));
                    tv_total_inventory.setText("数量 "+ shipDetailsFormDTO.getContainerNum()+"货柜");
                } else if (qiuGe == 2) {
                    tv_price_unit.setText("¥ ");
                    tv_price_specifications.setText("/立方");
                    tv_dao_type.setText("云仓价");
                    tv_price.setText(String.valueOf(shipDetailsFormDTO.getYuncangPrice()));
                    tv_total_inventory.setText("数量 "+ shipDetailsFormDTO.getCubeNum()+"立方");
                }
            }
        });
        // Resetting to the placeholder means every mode switch clears the previous pick until the
        // user chooses again.
        spinnerStr = strings[0];
        tv_kf.setAdapter(adapter);
        // Calls the spinner's onDetachedFromWindow through reflection. getDeclaredMethod looks
        // only at the runtime class, so if that class does not declare the method, the exception
        // is logged and the adapter stays set.
        try {
            Method m = tv_kf.getClass().getDeclaredMethod("onDetachedFromWindow"); // 调用Spinner中的onDetachedFromWindow方法
            m.setAccessible(true);
            m.invoke(tv_kf);


        } catch (Exception e) {
            Log.i("info", e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Shows the submit button red when both price and quantity have text, and grey otherwise. Only
     * the quantity is trimmed, so a price made only of spaces counts as filled.
     */
    private void showConfirm() {
        if (TextUtils.isEmpty(cdt_intention.getText().toString())
                || TextUtils.isEmpty(cdt_looking_number.getText().toString().trim())) {
            tv_hot_submit.setBackgroundResource(R.drawable.new_corner_f5f5f5_9);
            tv_hot_submit.setTextColor(_context.getResources().getColor(R.color.color_898989));
        } else {
            tv_hot_submit.setBackgroundResource(R.drawable.new_corner_f04747_15);
            tv_hot_submit.setTextColor(_context.getResources().getColor(R.color.color_ffffff));
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundalpha(Activity _context, float bgAlpha) {
        // Changes the host activity window's alpha, not the popup's, and adds FLAG_DIM_BEHIND. The
        // constructor passes 0.3 while the popup shows, and the dismiss listener passes 1.
        WindowManager.LayoutParams lp = _context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        _context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        _context.getWindow().setAttributes(lp);
    }
    @Override
    public void onClick(View v) {
        // Only the close icon and the submit button have cases here; other views routed to this
        // listener fall through with no effect.
        switch (v.getId()) {
            case R.id.iv_hot_close:
                this.dismiss();
                break;
            case R.id.tv_hot_submit:
                // Without a listener, a submit press does nothing, not even validation.
                if (mOnConfirmListener != null) {

                    // Checks run in order and stop at the first failure: for category "1" a
                    // placeholder pick, then an empty or "0" price, an empty or "0" quantity, then
                    // an empty or invalid mobile number. The zero checks compare the exact text,
                    // so "0.0" is not stopped here.
                    if (newsHotBean.getDatas().getCategoryId().equals("1") && (spinnerStr.equals("选择港口") || spinnerStr.equals("选择云仓"))) {
                        ToastUtil.showToastShort(_context, "请选择港口或选择云仓");
                    } else if (TextUtils.isEmpty(cdt_intention.getText().toString())) {
                        ToastUtil.showToastShort(_context, "请输入意向报价");
                    } else if(cdt_intention.getText().toString().equals("0")){
                        ToastUtil.showToastShort(_context, "意向报价不能为0");
                    }
                    else if (TextUtils.isEmpty(cdt_looking_number.getText().toString())) {
                        ToastUtil.showToastShort(_context, "请输入求购数量");
                    } else if(cdt_looking_number.getText().toString().equals("0")){
                        ToastUtil.showToastShort(_context, "求购数量不能为0");
                    }
                    else if (TextUtils.isEmpty(cdt_mobile.getText().toString()) || !UIUtils.isMobileNumber(cdt_mobile.getText().toString())) {
                        ToastUtil.showToastShort(_context, "请输入正确的手机号");
                    } else {
                        // A second press within the utility's fast-click window is dropped.
                        if (SystemInfoUtil.isFastDoubleClick()) {
                            return;
                        }
                        if (newsHotBean != null) {
                            // The button turns grey and returns to red after 2000 ms, whatever the
                            // listener does.
                            tv_hot_submit.setBackgroundResource(R.drawable.new_corner_f5f5f5_9);
                            tv_hot_submit.setTextColor(_context.getResources().getColor(R.color.color_898989));
                            tv_hot_submit.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    tv_hot_submit.setBackgroundResource(R.drawable.new_corner_f04747_15);
                                    tv_hot_submit.setTextColor(_context.getResources().getColor(R.color.color_ffffff));
                                }
                            }, 2000);
                            // Category "2" goods pass a null port name and all other goods pass
                            // spinnerStr. qiuGe is passed as the buy number type, and every text
                            // value is trimmed.
                            if ("2".equals(newsHotBean.getDatas().getCategoryId())) {
                                mOnConfirmListener.onConfirmClick(null,
                                        qiuGe, cdt_intention.getText().toString().trim()
                                        , cdt_looking_number.getText().toString().trim(),
                                        cdt_mobile.getText().toString().trim());
                            } else {
                                mOnConfirmListener.onConfirmClick(spinnerStr,
                                        qiuGe, cdt_intention.getText().toString().trim()
                                        , cdt_looking_number.getText().toString().trim(),
                                        cdt_mobile.getText().toString().trim());
                            }
                        }
                    }
                }
                break;
        }
    }

    public void setOnConfirmListener(OnConfirmListener mOnConfirmListener) {
        this.mOnConfirmListener = mOnConfirmListener;
    }

    /**
     * Receives the popup's result. onConfirmClick gets the port or cloud-warehouse name (null for
     * category "2"), the mode 1, 2 or 3, and the price, quantity and phone text.
     */
    public interface OnConfirmListener {
        //确认点击
        void onConfirmClick(String portName, int buyNumType, String buyPrice, String buyNumber, String phone);

        //取消点击
        void oncancelClick();
    }

}
