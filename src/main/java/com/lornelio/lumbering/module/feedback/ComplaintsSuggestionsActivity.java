/*
 * Feedback form: the user picks a feedback type from a list loaded from the server, writes up to
 * 300 characters, gives a contact and submits through FeedbackPresenter. setCategoryData fills
 * listSelect with names and categoryBeanList with the matching beans in the same order, so one
 * picker index selects both. The chosen item's code is kept in dictDetails until submit. A
 * successful submit shows a toast and closes the screen.
 */
package com.lornelio.lumbering.module.feedback;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meldevel.lib_base.baseMVP.BaseMVPActivity;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.module.realtimeinfo.bean.FeedbackBean;
import com.lornelio.lumbering.utils.NetWorkUtils;
import com.xianwan.sdklibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ComplaintsSuggestionsActivity extends BaseMVPActivity<FeedbackContract.IView, FeedbackPresenter> implements FeedbackContract.IView {

    private TextView tv_select_type;
    private TextView tv_nums;
    /**
     * Picker labels; index i here matches index i in categoryBeanList.
     */
    private List<String> listSelect = new ArrayList();
    private List<FeedbackBean> categoryBeanList;
    /**
     * Null until the user picks a type in the picker.
     */
    private String dictDetails = null;

    @Override
    protected FeedbackPresenter createPresenter() {
        return new FeedbackPresenter();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_complaints_suggestions);
        setTitle("意见反馈");
        // setCategoryData touches only the lists, not any view, so it works whenever this reply
        // arrives.
        getPresenter().getCategoryType();
    }

    @Override
    protected void initView() {
        EditText etContent = findViewById(R.id.et_content);
        EditText et_mobile = findViewById(R.id.et_mobile);
        tv_select_type = findViewById(R.id.tv_select_type);
        tv_nums = findViewById(R.id.tv_nums);
        findViewById(R.id.tv_mobile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetWorkUtils.phone(ComplaintsSuggestionsActivity.this);
            }
        });
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label only changes from "请选择反馈类型" when the picker sets a type, and that same
                // callback also sets dictDetails.
                if(tv_select_type.getText().toString().equals("请选择反馈类型")){
                    showToast("请选择反馈类型");
                    return;
                }
                if (TextUtils.isEmpty(etContent.getText().toString())) {
                    showToast("请输入反馈内容");
                    return;
                }
                if(TextUtils.isEmpty(et_mobile.getText().toString())){
                    showToast("请输入手机/邮箱/QQ");
                    return;
                }
                if (!TextUtils.isEmpty(etContent.getText().toString())) {
                    getPresenter().submitFeedBack(etContent.getText().toString(),et_mobile.getText().toString(),dictDetails);
                } else {
                    showToast("请输入反馈内容");
                }
            }
        });

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the field's whole text, so the counter shows total length rather than the
                // size of the change.
                Editable editable = etContent.getText();
                int len = editable.length();
                tv_nums.setText("已输入"+len + "/300");
                // Example: pasting up to 320 characters keeps the first 300. setText below runs
                // this listener again at length 300, which updates the counter and skips this
                // branch, so it does not loop.
                if (len > 300) {
                    ToastUtil.showToast(ComplaintsSuggestionsActivity.this.getApplicationContext(), "超出字数限制");
                    // Read before setText, which replaces the text and resets the selection.
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    //截取新字符串
                    String newStr = str.substring(0, 300);
                    etContent.setText(newStr);
                    // Re-read because setText gives the field new text, and the old Editable no
                    // longer belongs to it.
                    editable = etContent.getText();

                    //新字符串的长度
                    int newLen = editable.length();
                    //旧光标位置超过字符串长度
                    if (selEndIndex > newLen) {
                        // With the cursor at 320 after a paste, it moves to the end at 300.
                        selEndIndex = editable.length();
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        findViewById(R.id.tv_phone_num).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:000-00000000");
                intent.setData(data);
                startActivity(intent);
            }
        });
        tv_select_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPickerView();
            }
        });
    }

    @Override
    protected void init() {

    }

    /**
     * Builds a new picker on every tap. It opens only once categories have arrived, so taps before
     * then do nothing.
     */
    private void showPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes both lists because setCategoryData builds them in the same
                // order.
                dictDetails = categoryBeanList.get(options1).getDicItemCode();
                tv_select_type.setText(categoryBeanList.get(options1).getDicItemName());
            }
        }).setOutSideCancelable(false).setTitleText("选择类型")
                .setContentTextSize(20)
                .setTitleSize(20)
                .setDividerColor(Color.LTGRAY)
                .setBgColor(getResources().getColor(R.color.color_ffffff))
                .setTitleBgColor(getResources().getColor(R.color.color_ffffff))
                .isCenterLabel(false)
                .setTitleText("选择类型")
                .setSubCalSize(18)
                .setTitleSize(20)
                .setTitleColor(getResources().getColor(R.color.color_252525))
                .setSubmitColor(getResources().getColor(R.color.c6dcc70))
                .setCancelColor(getResources().getColor(R.color.c6dcc70))
                .setTitleBgColor(getResources().getColor(R.color.color_ffffff))
                .setBgColor(getResources().getColor(R.color.color_ffffff))
                .setOutSideCancelable(false)
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.color_E5E5E5))
                .setTextColorCenter(getResources().getColor(R.color.color_252525))
                .setBackgroundId(0xFFFFFF)
                .setDecorView(null)
                .isDialog(false)
                .build();

        if (listSelect != null && listSelect.size() > 0) {
            pvOptions.setPicker(listSelect);
            pvOptions.show();
        }
    }

    @Override
    public void setCategoryData(List<FeedbackBean> item) {
        // A null or empty reply leaves both lists unchanged, so the picker stays closed.
        if(item==null || item.isEmpty())return;
        categoryBeanList = item;
        for (int i = 0; i < categoryBeanList.size(); i++) {
            listSelect.add(categoryBeanList.get(i).getDicItemName());
        }
    }

    @Override
    public void feedBackSuccess() {
        showToast("发表成功");
        finish();
    }

    @Override
    protected FeedbackContract.IView createView() {
        return this;
    }
}
