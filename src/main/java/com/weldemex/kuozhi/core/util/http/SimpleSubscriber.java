/*
 * Reshapes BaseSubscriber so that each emitted item goes to onSuccess. onFinish runs once at the
 * end, after completion or after the base error handling.
 */
package com.weldemex.kuozhi.core.util.http;

import rx.subscriptions.CompositeSubscription;

/**
 * A BaseSubscriber that names the success onSuccess and ends either way with onFinish.
 */
public abstract class SimpleSubscriber<T> extends BaseSubscriber<T> {

    public SimpleSubscriber() {
    }

    public SimpleSubscriber(CompositeSubscription subscriptions) {
        super(subscriptions);
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onCompleted() {
        onFinish();
    }

    @Override
    public void onError(Throwable e) {
        // The base handling (the toast and the 401 event) runs before onFinish. This lets onFinish
        // see a finished error path, for example to hide a spinner.
        super.onError(e);
        onFinish();
    }

    public abstract void onSuccess(T t);

    public void onFinish() {
    }
}
