/*
 * Backs a WheelAdapter with a list: getCount is the list size and getItem reads by position; the
 * list is kept as passed, so later edits to it show through.
 */
package com.gallalio.wheelview.adapter;

import java.util.List;

/**
 * Convenience WheelAdapter that wraps around a list.
 */
public abstract class ListWheelAdapter<T> implements WheelAdapter {

    private List<T> items;

    public ListWheelAdapter(List<T> items) {
        this.items = items;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
