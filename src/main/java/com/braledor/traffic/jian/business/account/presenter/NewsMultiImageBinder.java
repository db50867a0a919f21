/*
 * Fills a MainNewsItemLayout row from a ListNewsBean with the title, the time, up to three images
 * loaded with Glide, and a click that opens the news url in H5Activity. bind is the generic
 * ItemPresenter entry; it casts its arguments and delegates. The size of the image list decides
 * whether the image row is shown at all.
 */
package com.braledor.traffic.jian.business.account.presenter;

import android.view.View;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.business.account.model.MainNewsModel;
import com.braledor.traffic.jian.business.account.view.MainNewsItemLayout;
import com.braledor.traffic.jian.common.base.mvp.ItemPresenter;
import com.braledor.traffic.jian.common.webview.H5Activity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * 三个图片的新闻列表Adapter Holder, 图片不足三张时隐藏图片
 *
 */
public class NewsMultiImageBinder extends ItemPresenter {

    @Override
    public void bind(View view, Object data) {
        // The casts throw ClassCastException if this binder is paired with another view or data
        // type.
        bindMultiImageItem((MainNewsItemLayout) view, (MainNewsModel.ListNewsBean) data);
    }

    public void bindMultiImageItem(MainNewsItemLayout item, MainNewsModel.ListNewsBean bean) {
        // A null row or bean leaves the view unchanged, including any click listener from an
        // earlier bind.
        if (item == null) return;
        if (bean == null) return;

        item.getTitleView().setText(bean.getNewsTitle());
        item.getTimeView().setText(bean.getTime());

        List<String> imgUrlList = bean.getImg();
        // Three or more urls show all three images using the first three, e.g. 5 urls load indices
        // 0 to 2. Two urls or a null list hide all three, so a row never shows a partial set.
        if (imgUrlList != null && imgUrlList.size() >= 3) {
            item.getImage1().setVisibility(View.VISIBLE);
            item.getImage2().setVisibility(View.VISIBLE);
            item.getImage3().setVisibility(View.VISIBLE);
            Glide.with(item).load(imgUrlList.get(0))
                    .into(item.getImage1());
            Glide.with(item).load(imgUrlList.get(1))
                    .into(item.getImage2());
            // Only the third image gets a placeholder while it loads.
            Glide.with(item).load(imgUrlList.get(2))
                    .apply(new RequestOptions().placeholder(R.drawable.news_default_icon))
                    .into(item.getImage3());
        } else {
            // GONE, not INVISIBLE, removes the images from layout, so the row shrinks to title and
            // time.
            item.getImage1().setVisibility(View.GONE);
            item.getImage2().setVisibility(View.GONE);
            item.getImage3().setVisibility(View.GONE);
        }

        // The url is read at click time from the bean captured at bind; this listener replaces any
        // set by an earlier bind of the same view.
        item.setOnClickListener(view -> {
            final String url = bean.getUrl();
            H5Activity.startWithUrl(view.getContext(), url);
        });
    }

}
