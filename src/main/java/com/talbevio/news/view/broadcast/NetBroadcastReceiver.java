/*
 * Passes the network state read from NetworkUtil to one listener each time the broadcast arrives;
 * only unregistering is offered here.
 */
package com.talbevio.news.view.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talbevio.news.common.utils.NetworkUtil;

/**
 * Tells its listener the network type whenever connectivity changes.
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    /**
     * Fixed at construction; every broadcast goes to it.
     */
    private final NetStateListener listener;

    public NetBroadcastReceiver(NetStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's contents are ignored; the state is read fresh from the context each time.
        listener.onNetStateChanged(NetworkUtil.getNetworkState(context));
    }

    public void unregister(Context context) {
        // Android throws if this receiver is not registered with that context.
        context.unregisterReceiver(this);
    }

    public interface NetStateListener {
        void onNetStateChanged(int networkState);
    }
}
