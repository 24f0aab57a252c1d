/*
 * Fills one top-up record row for a BaseQuickAdapter list: a label for the payment type, the
 * formatted time and the amount with a currency suffix.
 */
package com.calverel.reader.ui.wallet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calverel.reader.R;
import com.calverel.reader.data.bean.TopUpRecordBean;
import com.calverel.reader.utils.DateTimeUtils;

 /**
 *   充值记录
 */

public class TopUpAdapter extends BaseQuickAdapter<TopUpRecordBean.DataBean.RecordBean,BaseViewHolder> {
    public TopUpAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopUpRecordBean.DataBean.RecordBean item) {
        // Any payType other than "wechat", including unknown values, shows the second label.
        helper.setText(R.id.tv_topup_type,item.getPayType().equals("wechat")?"微信充值":"支付宝充值" );
        // getTime must parse as a long, otherwise Long.valueOf throws a NumberFormatException. The
        // result is shown in the pattern yyyy.MM.dd HH:mm.
        helper.setText(R.id.tv_topup_time, DateTimeUtils.formatDateTime(Long.valueOf(item.getTime()), "yyyy.MM.dd HH:mm"));
        helper.setText(R.id.tv_topup_money, item.getMoney() + "元");
    }
}
