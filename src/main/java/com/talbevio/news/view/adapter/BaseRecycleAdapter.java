/*
 * Provides a list adapter base whose holders inflate a layout named by each subclass, bind its
 * views with ButterKnife, then run an optional setup hook before the view is returned.
 */
package com.talbevio.news.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import in.srain.cube.views.adapter.BaseRecyclerAdapter;
import in.srain.cube.views.adapter.ViewHolderBase;

/**
 * 基础适配器
 */

public abstract class BaseRecycleAdapter<T> extends BaseRecyclerAdapter<T> {
    abstract static class BaseViewHolder<T> extends ViewHolderBase<T> {

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            View view = inflater.inflate(createLayoutXml(), parent, false);
            // Binding runs before customInit, so the hook can already use the bound view fields.
            ButterKnife.bind(this, view);
            customInit();
            return view;
        }

        public abstract int createLayoutXml();

        protected void customInit() {
        }
    }
}
