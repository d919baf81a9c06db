/*
 * Fills the reviews section with one row per review fetched for the goods' id, written once the
 * request succeeds.
 */
package com.weldemex.kuozhi.core.ui.study.goods.widget.details;

import android.content.Context;
import android.util.AttributeSet;

import com.weldemex.kuozhi.core.bean.study.goods.Goods;
import com.weldemex.kuozhi.core.bean.study.goods.Review;
import com.weldemex.kuozhi.core.module.study.goods.service.GoodsServiceImpl;
import com.weldemex.kuozhi.core.util.http.SimpleSubscriber;

import java.util.ArrayList;
import java.util.List;

public class ReviewView extends DetailSectionView {

    public ReviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Fetches the goods' reviews and shows reviewer, rating and text.
     */
    public void setReviewData(Goods goods) {
        // Nothing changes before success; an empty list ends as the single empty row.
        new GoodsServiceImpl().getGoodsReviews(goods.getId()).subscribe(new SimpleSubscriber<List<Review>>() {
            @Override
            public void onSuccess(List<Review> reviews) {
                List<String> rows = new ArrayList<>();
                for (Review review : reviews) {
                    // Example: nickname "kz", rating 5 and text "Good" give "kz 5星：Good", the text
                    // following a full-width colon.
                    rows.add(review.getUser().nickname + " " + review.getRating() + "星：" + review.getContent());
                }
                showRows(rows);
            }
        });
    }
}
