/*
 * Adds snapping to WheelView: once the finger is lifted and the angle has stopped changing for 100
 * ms, the wheel animates to an item angle. The view registers itself as its own angle listener and
 * keeps any outside listener in a separate field, forwarding every change to it. Each angle change
 * cancels the pending java.util.Timer and schedules a new snap, so only the last change in a burst
 * snaps. The snap runs on the timer thread but moves the wheel through a main-looper Handler, and
 * a new touch stops both.
 */
package com.gallalio.wheelview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.Timer;
import java.util.TimerTask;

public class StickyWheelView extends WheelView implements WheelView.OnWheelAngleChangeListener {

    /**
     * False from ACTION_DOWN until ACTION_UP; the timer thread and the main-thread animation both
     * read it to hold off snapping while a finger is down.
     */
    boolean touchReleased;

    Handler handler;

    Timer timer;
    TimerTask timerTask;

    WheelView.OnWheelAngleChangeListener angleChangeListener;

    public StickyWheelView(Context context) {
        super(context);
        init();
    }

    public StickyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StickyWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        // Registered through super so that the override below, which only stores the outside
        // listener, cannot replace this view as the listener.
        super.setOnWheelAngleChangeListener(this);
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void setOnWheelAngleChangeListener(OnWheelAngleChangeListener listener) {
        this.angleChangeListener = listener;
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            touchReleased = false;
        }else if(event.getAction() == MotionEvent.ACTION_UP) {
            touchReleased = true;
            // Arms the snap timer on release even if the angle does not change after that.
            onAngleChanged(getAngle());
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onAngleChanged(float angle) {
        timer = restartTimer(timer, timerTask);

        timerTask = new TimerTask() {
            @Override
            public void run() {
                snapToItem();
            }
        };
        timer.schedule(timerTask, 100);

        if(angleChangeListener!=null)
            angleChangeListener.onAngleChanged(angle);
    }

    /**
     * Snap to an item.
     * assumes wheel angle is 0 at position 0
     */
    private void snapToItem() {
        //if the wheel hasnt been released lets hold off snapping
        if(!touchReleased)
            return;

        // Example with 5 items at angle -100: wheelAngle 100, itemAngle 72, remainder 28,
        // rotatedFull 0, rotatedAdditionItems 1, so prevItemAngle 144 and nextItemAngle 72; 100 is
        // closer to 72, so the target is 72, negated below to -72.
        final float wheelAngle = Math.abs(getAngle()) % 360;
        final float itemAngle = 360.0f / getWheelItemCount();
        final float remainder = wheelAngle % itemAngle;

        if(remainder == 0.0f){
            return; //we need no adjustment
        }

        final int rotatedFull = Math.abs((int) (getAngle() / 360));
        final int rotatedAdditionItems = (int) (wheelAngle/itemAngle);

        final float prevItemAngle = (360 * rotatedFull) + ((rotatedAdditionItems + 1) * itemAngle);
        final float nextItemAngle = (360 * rotatedFull) + (rotatedAdditionItems * itemAngle);

        final float targetAngle ;
        // Positive angles always snap back to 0, and angles at or beyond the last item, below
        // -itemAngle × (count - 1), snap to that last item, so the wheel rests only between item 0
        // and the last item.
        if(getAngle() >= 0){
            //bouncing over the zero boundary
            targetAngle = 0;
        }else if(getAngle() <= -1 * itemAngle * (getAdapter().getCount()-1)){
            //bouncing over the boundary
            targetAngle = itemAngle * (getAdapter().getCount()-1);
        }else{
            final float currentAngle = wheelAngle + (360 * rotatedFull);
            targetAngle = Math.abs(prevItemAngle - currentAngle) < Math.abs(nextItemAngle - currentAngle)
                    ? prevItemAngle :
                    nextItemAngle;
        }

        int negate = getAngle() < 0 ? -1 : 1;

        animateTo(targetAngle * negate);
    }

    private float pendingAngle;

    private void animateTo(float angle){
        pendingAngle = angle;
        // The direction is fixed when the runnable is posted. Each step moves 3 degrees every 10
        // ms and is clamped with min or max, so the angle lands exactly on pendingAngle and the
        // equality check ends the loop; going from -100 to -72 takes ten steps.
        final boolean forward = getAngle() <= angle;
        handler.post(new Runnable() {
            @Override
            public void run() {

                if(pendingAngle == getAngle())
                    return;

                if(!touchReleased)
                    return ;

                float newAngle = forward ?
                        Math.min(getAngle()+3, pendingAngle) :
                        Math.max(getAngle()-3, pendingAngle);

                setAngle(newAngle);
                handler.postDelayed(this, 10);
            }
        });
    }

    private Timer restartTimer(Timer timer, TimerTask timerTask){
        if(timer != null) {
            timer.cancel();
            timer.purge();
        }

        if(timerTask !=null)
            timerTask.cancel();

        timer = new Timer();

        return timer;
    }
}
