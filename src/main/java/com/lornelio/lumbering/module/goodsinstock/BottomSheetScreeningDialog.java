/*
 * Bottom-sheet dialog that lets the user tick filter tags grouped by type and returns the choice
 * as a JSON string. Once the dialog is created, setData turns GoodsTagBean groups into
 * FiltrateBean rows for the list adapter and wires the reset and confirm buttons. Confirm
 * serialises the selected tag ids per type and hands them to the GetScreeningDataListener, while
 * reset clears every selection. Peek and maximum heights may be set before or after creation,
 * because onCreate applies whatever is stored and the public setters reapply the value once
 * mCreated is true.
 */
package com.lornelio.lumbering.module.goodsinstock;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lornelio.lumbering.Adapter.FlowPopListViewAdapter;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.bean.FiltrateBean;
import com.lornelio.lumbering.module.hotgoods.bean.GoodsTagBean;
import com.lornelio.lumbering.widget.CustomHeightListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Desc: 现货筛选
 */
public class BottomSheetScreeningDialog extends BottomSheetDialog {

    private Context _context;
    private GetScreeningDataListener listener;
    /**
     * Before this flag is set, the public height setters only store their value and leave onCreate
     * to apply it.
     */
    private boolean mCreated;  // 代表初始化完成，用于setPeekHeight
    private Window mWindow;
    private int mMaxHeight; //  设置BottomSheetDialog 最大高度
    private int mPeekHeight; //  设置BottomSheetDialog 初始高度
    private BottomSheetBehavior mBottomSheetBehavior;  //  show 后才有效
    private CustomHeightListView mListView;
    private FlowPopListViewAdapter flowPopListViewAdapter;
    /**
     * Filter groups shown in the list. setData appends to this list, and the confirm and reset
     * handlers read and change it in place, so the adapter and this field share the same objects.
     */
    private List<FiltrateBean> dictList=new ArrayList<>();
    private TextView tvReset,tvConfirm,tv_shop_num,tv_seach_cancel;

    /**
     * Last confirmed selection as a JSON array string, or null after a reset.
     */
    private String skuArray;

    public BottomSheetScreeningDialog(@NonNull Context context) {
        super(context);
        mWindow = getWindow();
        _context=context;
    }

    public BottomSheetScreeningDialog(@NonNull Context context, @StyleRes int theme) {
        super(context, theme);
        mWindow = getWindow();
         _context=context;
    }

    public BottomSheetScreeningDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mWindow = getWindow();
        _context=context;
    }


    /**
     * Heights are stored after the delegating constructor so that onCreate picks them up. Zero or
     * negative values leave the defaults untouched.
     */
    public BottomSheetScreeningDialog(@NonNull Context context, int mPeekHeight, int mMaxHeight, @StyleRes int theme) {
        this(context, theme);
        this.mPeekHeight = mPeekHeight;
        this.mMaxHeight = mMaxHeight;
        _context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_content_eventlist_drawer);
        // Marked first so that later calls to the public height setters apply at once instead of
        // only storing the value.
        mCreated = true;
        setPeekHeight();
        setMaxHeight();
        setBottomSheetCallback();
        initView();

    }

    /**
     * Only finds the views. The reset and confirm listeners are attached later in setData, so
     * those two buttons do nothing until setData has run.
     */
    private void initView() {
        mListView=findViewById(R.id.listview);
        tvReset=findViewById(R.id.tv_reset);
        tvConfirm=findViewById(R.id.tv_confirm);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Clears the selected flag on every child of every group, drops the last result and rebinds
     * the same list. It needs flowPopListViewAdapter, which exists only after setData.
     */
    public void freshFlowPopData(){
        for (int i=0;i<dictList.size();i++){
            List<FiltrateBean.Children> assortList = dictList.get(i).getChildren();
            for (int j=0;j<assortList.size();j++){
                if (assortList.get(j).isSelected()){
                    assortList.get(j).setSelected(false);
                }
            }
        }
        skuArray = null;
        flowPopListViewAdapter.setData(dictList);
    }

    /**
     * Must be called after onCreate, since it uses the views found in initView. Each GoodsTagBean
     * becomes one FiltrateBean: its type id and name come from the key, and its children carry
     * each value's name and id. Entries are appended, so earlier groups in dictList stay. A null
     * or empty list still creates the adapter and the button listeners over whatever dictList
     * already holds.
     */
    public void setData(List<GoodsTagBean> tempList){
        if (tempList!=null&&tempList.size()>0){
            for (int i=0;i<tempList.size();i++){
                GoodsTagBean goodsTagBean = tempList.get(i);//选中单个
                List<GoodsTagBean> singleSortBeans=new ArrayList<>();
                singleSortBeans.add(goodsTagBean);
                // singleSortBeans holds exactly one bean, so this loop runs once per tag group.
                for (int j=0;j<singleSortBeans.size();j++){
                    FiltrateBean assortModel=new FiltrateBean();
                    assortModel.setTypeId(singleSortBeans.get(j).getKeyId());
                    assortModel.setTypeName(singleSortBeans.get(j).getKeyName());
                    List<FiltrateBean.Children> dataList=new ArrayList<>();
                    int secondAssortSize=singleSortBeans.get(j).getKeyValueList().size();
                    for (int k=0;k<secondAssortSize;k++){
                        FiltrateBean.Children dictionary=new FiltrateBean.Children();
                        dictionary.setValue(singleSortBeans.get(j).getKeyValueList().get(k).getValueName());
                        dictionary.setTagsIds(singleSortBeans.get(j).getKeyValueList().get(k).getValueId());
                        dataList.add(dictionary);
                    }
                    assortModel.setChildren(dataList);
                    dictList.add(assortModel);
                }
            }
        }

        flowPopListViewAdapter=new FlowPopListViewAdapter(_context,dictList);
        mListView.setAdapter(flowPopListViewAdapter);

        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                freshFlowPopData();
                skuArray = null;
                // Without a listener the selection is cleared, but the dialog stays open.
                if (listener==null){
                }else {
                    listener.sendReset();
                    dismiss();
                }

            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuilder ids= new StringBuilder();
                // Removes duplicate groups in place, keeping the first of each as judged by
                // FiltrateBean's equals and hashCode and keeping their order.
                removeDuplicateWithOrder(dictList);
                JSONArray skuArrayData=new JSONArray();
                JSONArray skuValueArray=new JSONArray();
                for (int i=0;i<dictList.size();i++){
                    FiltrateBean model = dictList.get(i);
                    List<FiltrateBean.Children> multiMenuModels = model.getChildren();

                    JSONObject jsonObject=new JSONObject();
                    jsonObject.put("typeId", model.getTypeId());
                    StringBuilder idData=new StringBuilder();
                    idData.append("[");
                    for (int j=0;j<multiMenuModels.size();j++){
                        FiltrateBean.Children dictionary = multiMenuModels.get(j);
                        if (dictionary.isSelected()){
                            ids.append(model.getTypeName()+":"+dictionary.getValue()+"；");
                            idData.append(dictionary.getTagsIds()+",");
                        }
                    }
                    // idData starts as "[", so a length above one means at least one selected
                    // child was appended. Groups with nothing selected are left out entirely.
                    if (idData.length()>1){//实际筛选代码
                        // Example: ids 3 and 7 give "[3,7," which becomes "[3,7" here and "[3,7]"
                        // below. tagsIds is stored as that string, not as a nested JSON array.
                        idData.deleteCharAt(idData.length()-1);
                        jsonObject.put("tagsIds",idData.append("]").toString());
                        skuValueArray.add(jsonObject);

                        // skuValueArray only ever holds the current group's object, which is moved
                        // into skuArrayData and then cleared.
                        if (skuValueArray.size()>0){
                            skuArrayData.addAll(skuValueArray);
                            skuValueArray.clear();
                        }
                    }
                }
                Log.e("skuArrayDataJSON",skuArrayData.toJSONString());
                // With nothing selected this is "[]", not null or empty.
                skuArray = skuArrayData.toJSONString();
                // The result reaches the caller, and the dialog closes, only when a listener is
                // set.
                if (listener==null){}else {
                    listener.sendScreeningData(skuArray);
                    dismiss();
                }

                Log.e("skuArrayData",skuArray);
                if ((TextUtils.isEmpty(skuArray))){
                }
            }
        });


    }

    /**
     * Order-preserving dedup: it copies each element whose HashSet add succeeds, then replaces the
     * list's contents. The caller's list object is changed in place rather than replaced.
     */
    public static void removeDuplicateWithOrder(List list) {
        Set set = new HashSet();
        List newList = new ArrayList();
        for (Iterator iter = list.iterator(); iter.hasNext(); ) {
            Object element = iter.next();
            if (set.add(element))
                newList.add(element);
        }
        list.clear();
        list.addAll(newList);
          System.out.println( " remove duplicate " + list);
    }

    /**
     * Callback for the dialog's two outcomes: the confirmed JSON string, or a reset.
     */
    public interface GetScreeningDataListener{
        public void sendScreeningData(String skuArrayData);
        public void sendReset();
    }



    /**
     * 设置初始高度
     *
     * @param mPeekHeight
     */
    public void setPeekHeight(int mPeekHeight) {
        this.mPeekHeight = mPeekHeight;
        // Before onCreate the value is only stored, and onCreate applies it later.
        if (mCreated) {
            setPeekHeight();
        }
    }

    /**
     * 设置最大高度
     *
     * @param mMaxHeight
     */
    public void setMaxHeight(int mMaxHeight) {
        this.mMaxHeight = mMaxHeight;
        if (mCreated)
            setMaxHeight();
    }

    /**
     * 设置初始高度
     */
    private void setPeekHeight() {
        // Zero or negative means no peek height was given, so the behavior keeps its default.
        if (mPeekHeight <= 0)
            return;
        // This call also caches the behavior in mBottomSheetBehavior, which the next line relies
        // on. If the sheet view is not in the window yet, nothing is applied.
        if (getBottomSheetBehavior() != null)
            mBottomSheetBehavior.setPeekHeight(mPeekHeight);
    }

    /**
     * 设置最大
     */
    private void setMaxHeight() {
        if (mMaxHeight <= 0)
            return;
        // Pins the window to full width and the given pixel height, anchored at the bottom of the
        // screen.
        mWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, mMaxHeight);
        mWindow.setGravity(Gravity.BOTTOM);
    }

    /**
     * Looks up the material bottom-sheet container in the window once and caches its behavior. It
     * returns null while that view does not exist.
     */
    private BottomSheetBehavior getBottomSheetBehavior() {
        if (mBottomSheetBehavior != null)
            return mBottomSheetBehavior;
        View view = mWindow.findViewById(R.id.design_bottom_sheet);
        if (view == null)
            return null;
        mBottomSheetBehavior = BottomSheetBehavior.from(view);
        return mBottomSheetBehavior;
    }

    private void setBottomSheetCallback() {
        if (getBottomSheetBehavior() != null) {
            // With dragging off, the sheet cannot be swiped away. It closes through the close
            // icon, the buttons or the dialog's own cancel handling.
            mBottomSheetBehavior.setDraggable(false);
            mBottomSheetBehavior.addBottomSheetCallback(mBottomSheetCallback);
        }
    }

    private final BottomSheetBehavior.BottomSheetCallback mBottomSheetCallback =
            new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    //关闭动画
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        // Dismisses on the hidden state, then puts the sheet back to collapsed so
                        // that the next show does not start out hidden.
                        dismiss();
                        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_COLLAPSED);
                    } else if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        //手势滑动到某个非正常位置时，设定为全屏。 恢复为展开状态
                        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }

                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }
            };

    public void setListener(GetScreeningDataListener listener){
        this.listener=listener;
    };

    public void setBatterSwipeDismiss(boolean enable) {
    }


}
