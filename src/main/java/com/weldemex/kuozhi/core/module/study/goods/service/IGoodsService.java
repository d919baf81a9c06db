/*
 * Declares the three goods requests, all keyed by goods id: the goods itself, its reviews and its
 * recommended goods.
 */
package com.weldemex.kuozhi.core.module.study.goods.service;

import com.weldemex.kuozhi.core.bean.study.goods.Goods;
import com.weldemex.kuozhi.core.bean.study.goods.Review;

import java.util.List;

import rx.Observable;

public interface IGoodsService {
    Observable<Goods> getGoods(int goodsId);

    Observable<List<Review>> getGoodsReviews(int goodsId);

    Observable<List<Goods>> getGoodsRecommends(int goodsId);
}
