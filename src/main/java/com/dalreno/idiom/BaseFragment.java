package com.dalreno.idiom;

import android.content.Context;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

public class BaseFragment extends Fragment {
    public Context context;
    /**
     * The hosting activity; fragments are only attached to BaseActivity screens.
     */
    public BaseActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The cast throws ClassCastException when the hosting context is not a BaseActivity, so
        // attach these pages only to BaseActivity screens.
        this.activity = (BaseActivity) context;
    }

    @Override
    public void onDestroyView() {
        // Pages register for events once their view exists, so they leave the bus with it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }
}
