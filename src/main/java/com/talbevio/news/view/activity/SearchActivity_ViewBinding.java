/*
 * Connects SearchActivity's annotated fields and click handlers to the views of its layout. The
 * constructor finds each view in source, checks its type and stores it in the matching target
 * field. For the four clickable views it also keeps a reference here and sets a debouncing
 * listener that calls the target's handler. unbind undoes this once: it clears the target fields,
 * removes those four listeners and drops its own references. A second call throws
 * IllegalStateException.
 */
package com.talbevio.news.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talbevio.news.R;

public class SearchActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, which is how a second unbind is detected.
     */
    private SearchActivity target;

    /**
     * The clickable views are kept so unbind can remove their listeners after the target's fields
     * are cleared.
     */
    private View view2131231148;
    private View view2131230913;
    private View view2131230934;
    private View view2131231150;

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with the quoted description if the view is missing or of another
        // type, so the layout and the fields must stay in step.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'cancelSearch'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        view2131231148 = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run the
        // handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.cancelSearch();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clear_search_content, "field 'ivClear' and method 'clearSearch'");
        target.ivClear = Utils.castView(view, R.id.iv_clear_search_content, "field 'ivClear'", ImageView.class);
        view2131230913 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.clearSearch();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_show_delete, "field 'ivShowDelete' and method 'showHistoryDelete'");
        target.ivShowDelete = Utils.castView(view, R.id.iv_show_delete, "field 'ivShowDelete'", ImageView.class);
        view2131230934 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.showHistoryDelete();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'hideHistoryDelete'");
        target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
        view2131231150 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.hideHistoryDelete();
            }
        });
        // The two lists get no click listener here; their item clicks are set on the adapters in
        // SearchActivity.
        target.rcHistory = Utils.findRequiredViewAsType(source, R.id.rc_history, "field 'rcHistory'", RecyclerView.class);
        target.rcGuess = Utils.findRequiredViewAsType(source, R.id.rc_guess, "field 'rcGuess'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.tvCancel = null;
        target.ivClear = null;
        target.ivShowDelete = null;
        target.tvComplete = null;
        target.rcHistory = null;
        target.rcGuess = null;

        // Removing the listeners stops the anonymous classes, which hold target, from keeping the
        // activity reachable through the views.
        view2131231148.setOnClickListener(null);
        view2131231148 = null;
        view2131230913.setOnClickListener(null);
        view2131230913 = null;
        view2131230934.setOnClickListener(null);
        view2131230934 = null;
        view2131231150.setOnClickListener(null);
        view2131231150 = null;
    }
}
