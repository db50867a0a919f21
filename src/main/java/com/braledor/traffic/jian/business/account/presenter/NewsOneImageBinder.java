/*
 * Fills a MainNewsOneImageItemLayout row from a ListNewsBean with the title, the time, the first
 * image url loaded through Glide with a placeholder, and a click that opens the news url in
 * H5Activity; bind casts its generic arguments and delegates.
 */
package com.braledor.traffic.jian.business.account.presenter;

import android.view.View;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.business.account.model.MainNewsModel;
import com.braledor.traffic.jian.business.account.view.MainNewsOneImageItemLayout;
import com.braledor.traffic.jian.common.base.mvp.ItemPresenter;
import com.braledor.traffic.jian.common.webview.H5Activity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * 一个图片的新闻列表Adapter Holder
 *
 */
public class NewsOneImageBinder extends ItemPresenter {

    @Override
    public void bind(View itemView, Object data) {
        bindOneImageItem((MainNewsOneImageItemLayout) itemView, (MainNewsModel.ListNewsBean) data);
    }

    public void bindOneImageItem(MainNewsOneImageItemLayout item, MainNewsModel.ListNewsBean bean) {
        if (item == null) return;
        if (bean == null) return;

        item.getTitleView().setText(bean.getNewsTitle());
        item.getTimeView().setText(bean.getTime());

        List<String> imgUrlList = bean.getImg();
        // Only the first url is used. With an empty list no load starts, so the image view keeps
        // whatever it already showed; this binder never changes its visibility.
        if (imgUrlList.size() != 0) {
            Glide.with(item)
                    .load(imgUrlList.get(0))
                    .apply(new RequestOptions().placeholder(R.drawable.news_default_icon))
                    .into(item.getImage());
        }

        // Same click handling as the multi-image binder: the url is read from the captured bean
        // when the row is clicked.
        item.setOnClickListener(view -> {
            final String url = bean.getUrl();
            H5Activity.startWithUrl(view.getContext(), url);
        });
    }

}
