package com.lib.base.app.view;

import android.support.v4.app.Fragment;

/**
 * 基础库的 Fragment 基类，BusinessFragment 在它之上给业务层用。
 */
public class DelegateFragment extends Fragment {
}
