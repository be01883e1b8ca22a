package com.lornelio.lumbering.module.msgcenter.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lornelio.lumbering.ProjectApplication;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.module.msgcenter.customer.CustomerBean;
import com.lornelio.lumbering.utils.LogUtils;

import java.util.List;

/**
 * Same layout logic as TenantMsgAdapter, but the data is CustomerBean, whose getTextElem result is
 * shown directly.
 */
public class CustomMsgAdapter extends BaseQuickAdapter<CustomerBean, BaseViewHolder> {
    public CustomMsgAdapter(int layoutResId, List<CustomerBean> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.rl_tenant_click);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerBean dto) {
        // Rows without text are skipped without setting any view, so a reused holder keeps the
        // values of the item it showed before.
        if (dto.getTextElem() == null) {
            return;
        }
        ImageView img = helper.getView(R.id.iv_avator);
        helper.setText(R.id.tv_desc, dto.getTextElem());
        helper.setText(R.id.tv_name, dto.getShowName());
        ProjectApplication.getGlide().load(dto.getFaceUrl(), img);
        // The dot appears only for a positive unread count; zero or a negative count hides it.
        if (dto.getUnreadCount() > 0) {
            helper.setImageResource(R.id.iv_red, R.mipmap.message_red);
            helper.setVisible(R.id.iv_red, true);
            LogUtils.LOGE("e", "TenantMsgAdapter=" + dto.getUnreadCount());
        } else {
            helper.setVisible(R.id.iv_red, false);
        }
        // This logs every bound row, whether or not it has unread messages.
        LogUtils.LOGE("e", "dto.getUnreadCount()=" + dto.getUnreadCount());
    }
}
