/*
 * Shows a list of image URLs as ViewPager pages, one inflated image layout per URL, loaded by
 * Glide. Each page's root view is also its key: instantiateItem adds it to the container and
 * returns it, isViewFromObject matches by identity, and destroyItem removes that same view.
 */
package com.talbevio.news.view.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talbevio.news.R;

import java.util.ArrayList;

public class JournalPagerAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<String> images;

    public JournalPagerAdapter(Context context, ArrayList<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return this.images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent; the view is attached by the explicit addView below, which the
        // pager needs before the page shows.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_journal_pager, null);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_img);

        // The placeholder drawable stays in the ImageView until Glide finishes loading the URL for
        // this position.
        Glide.with(context)
                .load(this.images.get(position))
                .placeholder(R.drawable.default_journal_pager_pic)
                .into(imageView);

        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
