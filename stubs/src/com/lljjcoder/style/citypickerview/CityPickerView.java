/*
 * Stand-in for citypickerview's CityPickerView (com.lljjcoder), which no registry serves: a dialog
 * with province, city and district lists over the region file citywheel/regions.json shipped with
 * it; confirm reports the three checked entries.
 */
package com.lljjcoder.style.citypickerview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class CityPickerView {

    private static List<ProvinceBean> regions;

    private Context context;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;

    /** Keeps the context and reads the region data (once per process). */
    public void init(Context context) {
        this.context = context;
        if (regions == null) {
            regions = load();
        }
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The library shows three scrolling wheels in a popup window. This stub shows three lists in a
     * Dialog instead, so a choice changes only when an entry is tapped, not when a list is
     * scrolled.
     */
    public void showCityPicker() {
        final Dialog dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(color(config.titleBackgroundColor, Color.WHITE));
        TextView cancel = text(config.cancelText, config.cancelTextColor, config.cancelTextSize);
        TextView title = text(config.title, config.titleTextColor, config.titleTextSize);
        title.setGravity(Gravity.CENTER);
        TextView confirm = text(config.confirmText, config.confirmTextColor, config.confirmTextSize);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);

        LinearLayout lists = new LinearLayout(context);
        final ListView provinceList = list(lists);
        final ListView cityList = list(lists);
        final ListView districtList = list(lists);
        root.addView(lists);

        fill(provinceList, regions, indexOf(regions, config.getDefaultProvinceName()));
        List<CityBean> cities = regions.get(provinceList.getCheckedItemPosition()).getCities();
        fill(cityList, cities, indexOf(cities, config.getDefaultCityName()));
        List<DistrictBean> districts = cities.get(cityList.getCheckedItemPosition()).getDistricts();
        fill(districtList, districts, indexOf(districts, config.getDefaultDistrict()));

        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<CityBean> cities = regions.get(position).getCities();
                fill(cityList, cities, 0);
                fill(districtList, cities.get(0).getDistricts(), 0);
            }
        });
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<CityBean> cities = regions.get(provinceList.getCheckedItemPosition()).getCities();
                fill(districtList, cities.get(position).getDistricts(), 0);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProvinceBean p = regions.get(provinceList.getCheckedItemPosition());
                CityBean c = p.getCities().get(cityList.getCheckedItemPosition());
                DistrictBean d = c.getDistricts().get(districtList.getCheckedItemPosition());
                dialog.dismiss();
                if (listener != null) {
                    listener.onSelected(p, c, d);
                }
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        dialog.setContentView(root);
        dialog.show();
    }

    private ListView list(LinearLayout parent) {
        ListView list = new ListView(context);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        parent.addView(list, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return list;
    }

    private void fill(ListView list, List<?> items, int checked) {
        list.setAdapter(new ArrayAdapter<Object>(context, android.R.layout.simple_list_item_single_choice, new ArrayList<Object>(items)));
        list.setItemChecked(checked, true);
        list.setSelection(checked);
    }

    private static int indexOf(List<?> items, String name) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).toString().equals(name)) {
                return i;
            }
        }
        return 0;
    }

    private TextView text(String text, String color, int size) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color(color, Color.BLACK));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    /** "#rrggbb" or "rrggbb"; anything else gives the fallback. */
    private static int color(String value, int fallback) {
        try {
            return Color.parseColor(value.startsWith("#") ? value : "#" + value);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    private static List<ProvinceBean> load() {
        // The library reads its region data from its own assets, while this stub reads a class
        // resource beside CityConfig. Here a missing or malformed file fails init with an
        // IllegalStateException.
        try (InputStream in = CityConfig.class.getResourceAsStream("regions.json")) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
            JSONArray provinces = new JSONArray(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
            List<ProvinceBean> result = new ArrayList<>();
            for (int i = 0; i < provinces.length(); i++) {
                JSONObject p = provinces.getJSONObject(i);
                JSONArray cityArray = p.getJSONArray("cities");
                List<CityBean> cities = new ArrayList<>();
                for (int j = 0; j < cityArray.length(); j++) {
                    JSONObject c = cityArray.getJSONObject(j);
                    JSONArray districtArray = c.getJSONArray("districts");
                    List<DistrictBean> districts = new ArrayList<>();
                    for (int k = 0; k < districtArray.length(); k++) {
                        JSONObject d = districtArray.getJSONObject(k);
                        districts.add(new DistrictBean(d.getString("id"), d.getString("name")));
                    }
                    cities.add(new CityBean(c.getString("id"), c.getString("name"), districts));
                }
                result.add(new ProvinceBean(p.getString("id"), p.getString("name"), cities));
            }
            return result;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("citypicker region data unreadable", e);
        }
    }
}
