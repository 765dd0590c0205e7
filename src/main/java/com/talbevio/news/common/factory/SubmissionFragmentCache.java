/*
 * Keeps one lazily created fragment per submission tab index in a process-wide singleton, so
 * switching tabs reuses the same fragment object. getFragment builds a fragment on first request
 * and returns the stored one afterwards. clear drops both the cache and the singleton, so the next
 * getInstance starts empty.
 */
package com.talbevio.news.common.factory;

import com.talbevio.news.base.BaseFragment;
import com.talbevio.news.common.utils.LogUtils;
import com.talbevio.news.view.fragment.PicSubmissionFragment;
import com.talbevio.news.view.fragment.VideoSubmissionFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 投稿界面Fragment缓存
 */
public class SubmissionFragmentCache {
    private static SubmissionFragmentCache instance;
    private Map<Integer,BaseFragment> fragmentMap=new HashMap<>();
    private ArrayList<BaseFragment> fragmentList=new ArrayList<>();

    private SubmissionFragmentCache(){}

    public static SubmissionFragmentCache getInstance(){
        if(instance==null){
            instance = new SubmissionFragmentCache();
        }
        return instance;
    }

    /**
     * 根据当前index获取fragment
     */
    public BaseFragment getFragment(int index){
        BaseFragment fragment = fragmentMap.get(index);
        if(fragment!=null){
            return fragment;
        }
        // Only 0 and 1 build a fragment. Any other index stores and returns null, and a stored
        // null counts as a miss on the next call.
        switch (index) {
            case 0:
                fragment = new PicSubmissionFragment();
                break;
            case 1:
                fragment = new VideoSubmissionFragment();
                break;

        }

        LogUtils.debug(this.getClass().getSimpleName(), "---------create-------------"+index);
        fragmentMap.put(index,fragment);

        return fragment;
    }

    /**
     * 缓存清理
     */
    public void clear(){
        // Call getInstance again after clear, because the old instance keeps null maps.
        instance=null;
        if(fragmentMap!=null){
            fragmentMap.clear();
        }
        if(fragmentList!=null){
            fragmentList.clear();
        }
        fragmentMap =null;
        fragmentList=null;
    }
}
