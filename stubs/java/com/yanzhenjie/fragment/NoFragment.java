// Stand-in for NoFragment of yanzhenjie's Fragment library (com.yanzhenjie:fragment, which Album
// 2.0.2's picker fragments extend; no registry serves it): a support Fragment shown by a
// CompatActivity, with a toolbar of its own, a title, and a result for the fragment that started it.
package com.yanzhenjie.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

public class NoFragment extends Fragment {

    NoFragment requester;
    int requestCode = -1;
    int resultCode = Activity.RESULT_CANCELED;
    Bundle result;
    private Toolbar toolbar;

    /** The toolbar's back arrow finishes this fragment; its menu is this fragment's options menu. */
    public void setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return onOptionsItemSelected(item);
            }
        });
        toolbar.getMenu().clear();
        onCreateOptionsMenu(toolbar.getMenu(), getActivity().getMenuInflater());
    }

    public void displayHomeAsUpEnabled(Drawable icon) {
        toolbar.setNavigationIcon(icon);
    }

    public void displayHomeAsUpEnabled(int iconRes) {
        toolbar.setNavigationIcon(iconRes);
    }

    public void setTitle(CharSequence title) {
        toolbar.setTitle(title);
    }

    public void setResult(int resultCode) {
        setResult(resultCode, null);
    }

    public void setResult(int resultCode, Bundle result) {
        this.resultCode = resultCode;
        this.result = result;
    }

    /** The result of a fragment this one started with startFragmentForResult. */
    public void onFragmentResult(int requestCode, int resultCode, Bundle result) {
    }

    public <T extends NoFragment> T fragment(Class<T> cls, Bundle args) {
        return ((CompatActivity) getActivity()).fragment(cls, args);
    }

    public <T extends NoFragment> void startFragmentForResult(T fragment, int requestCode) {
        ((CompatActivity) getActivity()).start(this, fragment, requestCode);
    }

    /** Leaves this fragment as the back key does. */
    public void finish() {
        getActivity().onBackPressed();
    }
}
