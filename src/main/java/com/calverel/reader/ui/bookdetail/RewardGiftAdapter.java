/*
 * Shows reward gifts, each with a circle-cropped image, its price text and its name, and
 * highlights the selected ones. A full bind through convert draws everything. A bind that carries
 * a payload only recolours the texts and the circle background from isSelected and leaves the
 * image request alone. Changing a gift's selection and then calling notifyItemChanged(position,
 * payload) takes this lighter path.
 */
package com.calverel.reader.ui.bookdetail;

import android.support.annotation.Nullable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calverel.reader.R;
import com.calverel.reader.data.bean.RewardGiftBean;
import com.calverel.reader.utils.glide.GlideApp;

import java.util.List;

public class RewardGiftAdapter extends BaseQuickAdapter<RewardGiftBean.DataBean.ListBean, BaseViewHolder> {
    public RewardGiftAdapter(int layoutResId, @Nullable List<RewardGiftBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    public RewardGiftAdapter(@Nullable List<RewardGiftBean.DataBean.ListBean> data) {
        super(data);
    }

    public RewardGiftAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List payloads) {
        // An empty payload list means a full bind. Otherwise the first payload is cast to String,
        // so payloads must be Strings, but its text is not read: any payload triggers only the
        // recolour.
        if (payloads.isEmpty()){
            super.onBindViewHolder(holder, position);
        } else {
            String payload = (String) payloads.get(0);
            RewardGiftBean.DataBean.ListBean listBean = mData.get(position);
            TextView tv_name = holder.getView(R.id.tv_gift_name);
            TextView tv_egold = holder.getView(R.id.tv_gift_egold);
            FrameLayout fl_circle = holder.getView(R.id.fl_circle_background);
            // Selected gifts get the button colour and the chosen circle, the others gray and the
            // normal circle. convert applies the same rule, so both places must change together.
            if(listBean.isSelected()) {
                tv_egold.setTextColor(mContext.getResources().getColor(R.color.text_button));
                tv_name.setTextColor(mContext.getResources().getColor(R.color.text_button));
                fl_circle.setBackgroundResource(R.drawable.shape_circle_chosen);
            }else {
                tv_egold.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                tv_name.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                fl_circle.setBackgroundResource(R.drawable.shape_circle_normal);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RewardGiftBean.DataBean.ListBean listBean) {
        TextView tv_egold = baseViewHolder.getView(R.id.tv_gift_egold);
        TextView tv_name = baseViewHolder.getView(R.id.tv_gift_name);
        ImageView imageView = baseViewHolder.getView(R.id.iv_gift);
        RequestOptions options = new RequestOptions().transform(new CircleCrop());
        GlideApp.with(mContext).load(listBean.getImage())
                .apply(options)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
        // The price text is the egold number followed by the currency suffix, for example 100
        // followed by the suffix.
        tv_egold.setText(listBean.getEgold() + "书币");
        tv_name.setText(listBean.getTitle());
        // A full bind colours the row for its own gift, as a recycled row may show another's state.
        int color = mContext.getResources().getColor(listBean.isSelected() ? R.color.text_button : R.color.text_gray);
        tv_egold.setTextColor(color);
        tv_name.setTextColor(color);
        baseViewHolder.getView(R.id.fl_circle_background).setBackgroundResource(
                listBean.isSelected() ? R.drawable.shape_circle_chosen : R.drawable.shape_circle_normal);
    }
}
