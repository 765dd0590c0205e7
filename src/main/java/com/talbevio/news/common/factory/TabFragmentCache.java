/*
 * Caches the four main-screen tab fragments by index in a lazily created singleton, so each tab
 * keeps one fragment object while the cache lives. getFragment creates the fragment for an index
 * on first use and reuses it later. clear resets the singleton and empties and nulls its maps, so
 * the next getInstance call builds a new, empty cache and new fragments.
 */
package com.talbevio.news.common.factory;

import com.talbevio.news.base.BaseFragment;
import com.talbevio.news.common.utils.LogUtils;
import com.talbevio.news.view.fragment.FocusFragment;
import com.talbevio.news.view.fragment.JournalFragment;
import com.talbevio.news.view.fragment.MineFragment;
import com.talbevio.news.view.fragment.VideoFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 主界面Fragment缓存
 */
public class TabFragmentCache {
    private static TabFragmentCache instance;
    private Map<Integer,BaseFragment> fragmentMap=new HashMap<>();
    private ArrayList<BaseFragment> fragmentList=new ArrayList<>();

    private TabFragmentCache(){}

    public static TabFragmentCache getInstance(){
        if(instance==null){
            instance = new TabFragmentCache();
        }
        return instance;
    }

    /**
     * 根据当前index获取fragment
     */
    public BaseFragment getFragment(int index){
        // A hit returns the cached fragment without logging; only creation logs.
        BaseFragment fragment = fragmentMap.get(index);
        if(fragment!=null){
            return fragment;
        }
        // Indexes 0 to 3 map to the Focus, Video, Journal and Mine fragments. Any other index puts
        // null in the map and returns null.
        switch (index) {
            case 0:
                fragment = new FocusFragment();
                break;
            case 1:
                fragment = new VideoFragment();
                break;
            case 2:
                fragment = new JournalFragment();
                break;
            case 3:
                fragment = new MineFragment();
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
