/*
 * Placeholder fragment that reads the "mArgument" string from its arguments in onCreate, builds no
 * views, loads no data and reports layout id 0.
 */
package com.talbevio.news.view.fragment;

import android.os.Bundle;

import com.talbevio.news.base.BaseFragment;

public class EmptyFragment extends BaseFragment {

    private String argument;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must have been set before onCreate; a missing key leaves argument null.
        argument = getArguments().getString("mArgument");
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutId() {
        return 0;
    }

}
