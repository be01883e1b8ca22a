/*
 * Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview), which no registry
 * serves: a one-column dialog list of the options with cancel and submit; submit reports the
 * checked index (options2 and options3 are 0).
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    private final OptionsPickerBuilder options;
    private final List<T> items = new ArrayList<>();

    public OptionsPickerView(OptionsPickerBuilder options) {
        this.options = options;
    }

    public void setPicker(List<T> optionsItems) {
        items.clear();
        items.addAll(optionsItems);
    }

    public void show() {
        final Dialog dialog = new Dialog(options.context);
        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(options.bgColor);

        LinearLayout bar = new LinearLayout(options.context);
        bar.setBackgroundColor(options.titleBgColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = button("取消", options.cancelColor);
        TextView title = new TextView(options.context);
        title.setText(options.titleText);
        title.setTextColor(options.titleColor);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.titleSize);
        title.setGravity(Gravity.CENTER);
        TextView submit = button("确定", options.submitColor);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);

        final ListView list = new ListView(options.context);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setDivider(new ColorDrawable(options.dividerColor));
        list.setDividerHeight(1);
        List<String> labels = new ArrayList<>();
        for (T item : items) {
            labels.add(String.valueOf(item));
        }
        list.setAdapter(new ArrayAdapter<String>(options.context, android.R.layout.simple_list_item_single_choice, labels) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.contentTextSize);
                view.setTextColor(options.textColorCenter);
                return view;
            }
        });
        if (options.selectOption >= 0 && options.selectOption < items.size()) {
            list.setItemChecked(options.selectOption, true);
            list.setSelection(options.selectOption);
        }
        root.addView(list);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int checked = list.getCheckedItemPosition();
                dialog.dismiss();
                // Nothing is checked unless an option was tapped or setSelectOptions named one in
                // range, and then submit calls no listener; the library's wheel always reports its
                // current index.
                if (checked != ListView.INVALID_POSITION && options.listener != null) {
                    options.listener.onOptionsSelect(checked, 0, 0, v);
                }
            }
        });
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(options.cancelableOutside);
        dialog.show();
    }

    private TextView button(String text, int color) {
        TextView button = new TextView(options.context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.buttonTextSize);
        int pad = (int) (12 * options.context.getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        return button;
    }
}
