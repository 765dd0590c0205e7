package com.gallalio.wheelview;

import android.graphics.Rect;

/**
 * A circle that is used as the bounds for an item on the wheel.
 */
public class CircleBounds {

    float centerX;
    float centerY;
    float radius;

    CircleBounds() {}

    CircleBounds(float centerX, float centerY, float radius){
        this.centerX = centerX;
        this.centerY = centerY;
        this.radius = radius;
    }

    boolean contains(float x, float y) {
        final float diffX = centerX - x;
        final float diffY = centerY - y;
        // Compares squared distances, so no square root is needed. A point exactly on the edge
        // counts as inside.
        return diffX * diffX + diffY * diffY <= radius * radius;
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public float getRadius() {
        return radius;
    }

    /**
     * Rectangle that encompasses the circle.
     */
    Rect getBounds(){
       return new Rect(Math.round(centerX-radius),
                Math.round(centerY-radius),
                Math.round(centerX+radius),
                Math.round(centerY+radius));
    }

    /**
     * Angle in radians from the centre to the given point.
     * Right being 0 rads,
     * up being 1/2 PI,
     * left being PI,
     * down being -1/2 PI.
     */
    float angleTo(float x, float y){
        // Y is flipped (centerY - y) because screen Y grows downward, so a point above the centre
        // gives a positive angle.
        return (float) Math.atan2(centerY - y, x - centerX);
    }

    /**
     * Angle in degrees from the centre to the given point.
     * Right being 0 degs,
     * up being 90 degs,
     * left being 180 degs,
     * down being -90 degs.
     */
    float angleDegreesTo(float x, float y){
        return (float) Math.toDegrees(angleTo(x,y));
    }


    /**
     * Wraps the index into the range 0 to modulus - 1.
     * ie. 0 out of 3 returns 0,
     *     1 out of 3 returns 1,
     *     -1 out of 3 returns 2,
     *     6 out of 5 returns 1.
     *
     * @return wrapped index
     */
    static int wrapIndex(int i, int modulus) {
        if (i < 0) { // java modulus can be negative
            // Adds whole multiples of modulus until i is not negative. For -1 of 3, floor(-1/3) is
            // -1, so i += 3 and the result is 2.
            i += -1 * (int) Math.floor((float) i / modulus) * modulus;
        } else {
            i %= modulus;
        }
        return i;
    }

    @Override
    public String toString() {
        return "Radius: " + radius + " X: " + centerX + " Y: " + centerY;
    }


    static float normalizeAngle(float angle) {
        // Maps any angle into [-180, 180). The inner + 360 undoes Java's negative remainder. For
        // 190, (370 % 360 + 360) % 360 is 10, giving -170.
        return ((angle + 180f) % 360f + 360f) % 360f - 180f;
    }

    /**
     * Signed shortest difference, assuming both angles lie within one turn. For 170 and -170 the
     * raw 340 becomes -20.
     */
    static float angleDelta(float angle1, float angle2) {
        final float a = angle1 - angle2;
        if (a > 180) return a - 360;
        return a < -180 ? a + 360 : a;
    }
}
