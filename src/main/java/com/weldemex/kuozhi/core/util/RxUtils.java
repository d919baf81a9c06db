package com.weldemex.kuozhi.core.util;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxUtils {
    /**
     * Runs the work on an io thread and hands its results to the main thread. Raw, so that it
     * fits any stream, whatever its inferred element type.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Observable.Transformer switch2Main() {
        return observable -> ((Observable) observable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
