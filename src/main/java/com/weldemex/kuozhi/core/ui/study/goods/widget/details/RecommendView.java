/*
 * Shows in the recommendations section the titles of the goods fetched for this goods' id, one row
 * each, in the order the service returns them.
 */
package com.weldemex.kuozhi.core.ui.study.goods.widget.details;

import android.content.Context;
import android.util.AttributeSet;

import com.weldemex.kuozhi.core.bean.study.goods.Goods;
import com.weldemex.kuozhi.core.module.study.goods.service.GoodsServiceImpl;
import com.weldemex.kuozhi.core.util.http.SimpleSubscriber;

import java.util.ArrayList;
import java.util.List;

public class RecommendView extends DetailSectionView {

    public RecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Fetches the goods recommended beside this one and shows their titles.
     */
    public void setData(Goods goods) {
        // The request is asynchronous: the section keeps its earlier rows until it succeeds, and
        // an empty result shows the single empty row.
        new GoodsServiceImpl().getGoodsRecommends(goods.getId()).subscribe(new SimpleSubscriber<List<Goods>>() {
            @Override
            public void onSuccess(List<Goods> recommends) {
                List<String> rows = new ArrayList<>();
                for (Goods recommend : recommends) {
                    rows.add(recommend.getTitle());
                }
                showRows(rows);
            }
        });
    }
}
