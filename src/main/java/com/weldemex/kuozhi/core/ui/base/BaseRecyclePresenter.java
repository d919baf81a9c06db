/*
 * Holds the view and a CompositeSubscription for a presenter; the no-argument constructor leaves
 * the view null, so getView() then returns null.
 */
package com.weldemex.kuozhi.core.ui.base;

import rx.subscriptions.CompositeSubscription;

/**
 * A presenter whose requests are kept in mSubscriptions.
 */
public class BaseRecyclePresenter<V> implements IBasePresenter {
    protected final CompositeSubscription mSubscriptions = new CompositeSubscription();
    private V mView;

    public BaseRecyclePresenter() {
    }

    public BaseRecyclePresenter(V view) {
        mView = view;
    }

    public V getView() {
        return mView;
    }
}
