/*
 * Builds a cold Observable that counts down once per second from a given number to zero,
 * inclusive. The values are delivered on the Android main thread, and the stream completes after
 * zero is emitted.
 */
package com.talbevio.news.common.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

/**
 * 倒计时工具类
 */

public class CountdownUtils {
    public static Observable<Integer> countdown(int countdown) {
        // A negative start is clamped, so countdown(-5) emits a single 0 and completes.
        if (countdown < 0) {
            countdown = 0;
        }
        final int total = countdown;

        return Observable
                .interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long aLong) throws Exception {
                        // interval emits 0, 1, 2, … starting immediately; subtracting from total
                        // turns that into total, total-1, … down to 0.
                        return total - aLong.intValue();
                    }
                })
                .take(total + 1);
    }
}
