/*
 * Fragment for business screens that passes view creation on to a hook subclasses override, after
 * DelegateFragment's own onViewCreated has run.
 */
package com.lib.base.app.view;

import android.os.Bundle;
import android.view.View;

/**
 * 用以业务层使用
 */

public class BusinessFragment extends DelegateFragment {

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        // Called after super returns, so the hook runs once the parent's handling is done; the
        // default hook does nothing.
        onSubViewCreated(root, savedInstanceState);
    }

    /**
     * Fragment子类初始化调用方法
     *
     * @param root
     * @param savedInstanceState
     */
    protected void onSubViewCreated(View root, Bundle savedInstanceState) {
    }

}
