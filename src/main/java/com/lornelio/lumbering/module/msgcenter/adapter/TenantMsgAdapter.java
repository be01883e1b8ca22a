package com.lornelio.lumbering.module.msgcenter.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lornelio.lumbering.ProjectApplication;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.utils.LogUtils;
import com.tencent.imsdk.v2.V2TIMConversation;

import java.util.List;

/**
 * Rows for IM single-chat conversations, showing the last message text and an unread dot.
 */
public class TenantMsgAdapter extends BaseQuickAdapter<V2TIMConversation, BaseViewHolder> {
    public TenantMsgAdapter(int layoutResId, List<V2TIMConversation> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.rl_tenant_click);
    }

    @Override
    protected void convert(BaseViewHolder helper, V2TIMConversation dto) {
        // Conversations whose last message is not text are skipped, so a reused holder keeps the
        // previous item's content.
        if (dto.getLastMessage() == null || dto.getLastMessage().getTextElem() == null) {
            return;
        }
        ImageView img = helper.getView(R.id.iv_avator);
        helper.setText(R.id.tv_desc, dto.getLastMessage().getTextElem().getText());
        helper.setText(R.id.tv_name, dto.getShowName());
        ProjectApplication.getGlide().load(dto.getFaceUrl(), img);
        // The dot's image and visibility are both set on each bind because holders are reused.
        if (dto.getUnreadCount() > 0) {
            helper.setImageResource(R.id.iv_red, R.mipmap.message_red);
            helper.setVisible(R.id.iv_red, true);
            LogUtils.LOGE("e", "TenantMsgAdapter=" + dto.getUnreadCount());
        } else {
            helper.setVisible(R.id.iv_red, false);
        }
    }
}
