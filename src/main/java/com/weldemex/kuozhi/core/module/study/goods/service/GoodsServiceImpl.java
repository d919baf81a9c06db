/*
 * Fetches a goods record, its reviews and its recommended goods from three endpoints that share
 * the api/goods/{id} prefix. Each method fills the id into the path and passes the Retrofit
 * Observable through RxUtils.switch2Main().
 */
package com.weldemex.kuozhi.core.module.study.goods.service;

import com.weldemex.kuozhi.core.bean.study.goods.Goods;
import com.weldemex.kuozhi.core.bean.study.goods.Review;
import com.weldemex.kuozhi.core.util.RxUtils;
import com.weldemex.kuozhi.core.util.http.HttpUtils;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import rx.Observable;

public class GoodsServiceImpl implements IGoodsService {

    interface Api {
        /**
         * The same goodsId drives all three paths; for example, 7 gives api/goods/7,
         * api/goods/7/reviews and api/goods/7/recommends.
         */
        @GET("api/goods/{id}")
        Observable<Goods> getGoods(@Path("id") int goodsId);

        @GET("api/goods/{id}/reviews")
        Observable<List<Review>> getGoodsReviews(@Path("id") int goodsId);

        @GET("api/goods/{id}/recommends")
        Observable<List<Goods>> getGoodsRecommends(@Path("id") int goodsId);
    }

    @Override
    public Observable<Goods> getGoods(int goodsId) {
        return HttpUtils.create(Api.class).getGoods(goodsId).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<List<Review>> getGoodsReviews(int goodsId) {
        return HttpUtils.create(Api.class).getGoodsReviews(goodsId).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<List<Goods>> getGoodsRecommends(int goodsId) {
        return HttpUtils.create(Api.class).getGoodsRecommends(goodsId).compose(RxUtils.switch2Main());
    }
}
