/*
 * Gives fragments a binding inflated by reflection from the first type argument, an initView hook
 * that runs once that view exists, and a subscription bag emptied with the view. The EventBus
 * registration spans onCreate to onDestroy, which outlives any single view.
 */
package com.weldemex.kuozhi.core.ui.base.standard;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.bean.event.MessageEvent;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;

import java.lang.reflect.ParameterizedType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.subscriptions.CompositeSubscription;

/**
 * Inflates the fragment's binding VB and calls initView once the view exists; registered on
 * EventBus while alive, its requests kept in mSubscriptions until the view goes.
 */
public abstract class BaseFragment<VB extends ViewBinding, P extends IBasePresenter> extends Fragment {
    protected Context mContext;
    protected Activity mActivity;
    protected CompositeSubscription mSubscriptions = new CompositeSubscription();
    private VB mBinding;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        // Context and host activity are both stored here, before onCreate and any view callback
        // can use them.
        mActivity = requireActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            // As in BaseActivity, the subclass must extend BaseFragment directly with a concrete
            // binding type. The three-argument inflate gets attachToParent false because the
            // fragment manager adds the returned root itself.
            Class<?> type = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            mBinding = (VB) type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, container, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs on every view creation, including a view rebuilt on return from the back
        // stack, so it must not assume a first run.
        initView();
    }

    @Override
    public void onDestroyView() {
        // clear() unsubscribes the requests but leaves the composite usable, so a recreated view
        // can add new ones; unsubscribe() would make it unsubscribe each later add at once.
        mSubscriptions.clear();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    protected void initView() {
    }

    public VB getBinding() {
        return mBinding;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(MessageEvent event) {
    }
}
