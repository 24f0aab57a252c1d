/*
 * Binds each reward record to one row of the given layout: the book title, the gift name, the
 * coins with 书币 after them, and the time.
 */
package com.calverel.reader.ui.wallet;

import com.calverel.reader.R;
import com.calverel.reader.data.bean.RewardRecordBean;
import com.calverel.reader.utils.DateTimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 打赏记录: the book, the gift, its coins and the time.
 */
public class RewardRecordAdapter extends BaseQuickAdapter<RewardRecordBean.DataBean.RecordBean, BaseViewHolder> {

    public RewardRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RewardRecordBean.DataBean.RecordBean item) {
        // The time arrives as a string of seconds. Long.valueOf parses it, so text that is not a
        // number throws NumberFormatException, and formatDateTime turns it into milliseconds.
        helper.setText(R.id.tv_reward_book, item.getBookTitle())
                .setText(R.id.tv_reward_gift, item.getGiftName())
                .setText(R.id.tv_reward_coins, item.getCoins() + "书币")
                .setText(R.id.tv_reward_time, DateTimeUtils.formatDateTime(Long.valueOf(item.getTime()), "yyyy.MM.dd HH:mm"));
    }
}
