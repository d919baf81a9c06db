/*
 * Turns any request failure into an ErrorResult.Error before calling the Error overload of
 * onError. That error holds the HTTP code and the server's error message when the error body can
 * be parsed, and otherwise code 0 and the general failure text. An HTTP 401 also posts
 * CREDENTIAL_EXPIRED on the default EventBus first. By default the message is shown as a toast,
 * and subclasses supply onNext.
 */
package com.weldemex.kuozhi.core.util.http;

import com.google.gson.Gson;
import com.weldemex.kuozhi.commonlib.utils.ToastUtils;
import com.weldemex.kuozhi.core.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.core.bean.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

/**
 * A request's subscriber: a failure reaches onError(ErrorResult.Error) with the server's message,
 * and a refused token is told to everyone as CREDENTIAL_EXPIRED.
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {

    public BaseSubscriber() {
    }

    public BaseSubscriber(CompositeSubscription subscriptions) {
        // Adding this to the composite lets its owner cancel the request by unsubscribing the
        // composite. A null composite throws here.
        subscriptions.add(this);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        ErrorResult.Error error = new ErrorResult.Error(0, "网络请求失败");
        // Any other Throwable, such as a connection that cannot be made, keeps code 0 and the
        // general message.
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            error.code = httpException.code();
            try {
                // A missing body, JSON of another shape or a null error field all throw, and each
                // lands in the catch below.
                ErrorResult result = new Gson().fromJson(httpException.response().errorBody().string(), ErrorResult.class);
                error.message = result.error.message;
            } catch (Exception ignored) {
                // not the server's error body: the general message stays
            }
            // The 401 event is posted before onError(error) runs, so it goes out even when a
            // subclass replaces the toast.
            if (httpException.code() == 401) {
                EventBus.getDefault().post(new MessageEvent<>(MessageEvent.CREDENTIAL_EXPIRED));
            }
        }
        // Because the static type is ErrorResult.Error, this calls the overload below rather than
        // recursing into this method.
        onError(error);
    }

    public void onError(ErrorResult.Error error) {
        ToastUtils.showShort(error.message);
    }
}
