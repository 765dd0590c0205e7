// Stand-in for CompatActivity of yanzhenjie's Fragment library (com.yanzhenjie:fragment, which
// Album 2.0.2's AlbumActivity extends; no registry serves it): an AppCompatActivity that shows a
// stack of NoFragments in the container fragmentLayoutId() names, each started on top of the last.
package com.yanzhenjie.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class CompatActivity extends AppCompatActivity {

    private final List<NoFragment> stack = new ArrayList<>();

    /** The id of the container the fragments are shown in. */
    protected abstract int fragmentLayoutId();

    @SuppressWarnings("unchecked")
    public <T extends NoFragment> T fragment(Class<T> cls, Bundle args) {
        return (T) Fragment.instantiate(this, cls.getName(), args);
    }

    public <T extends NoFragment> void startFragment(T fragment) {
        start(null, fragment, -1);
    }

    void start(NoFragment from, NoFragment to, int requestCode) {
        to.requester = from;
        to.requestCode = requestCode;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (!stack.isEmpty()) {
            ft.hide(stack.get(stack.size() - 1));
            ft.addToBackStack(null);
        }
        ft.add(fragmentLayoutId(), to).commitAllowingStateLoss();
        stack.add(to);
    }

    /**
     * Pops the top fragment when more than one is shown, handing its result to the fragment that
     * started it for a result; false when only the first is left.
     */
    public boolean onBackStackFragment() {
        if (stack.size() <= 1) {
            return false;
        }
        NoFragment top = stack.remove(stack.size() - 1);
        getSupportFragmentManager().popBackStack();
        if (top.requester != null && top.requestCode >= 0) {
            top.requester.onFragmentResult(top.requestCode, top.resultCode, top.result);
        }
        return true;
    }
}
