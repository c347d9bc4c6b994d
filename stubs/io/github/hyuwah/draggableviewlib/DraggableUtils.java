// Stand-in for the DraggableView library (see Draggable): a finger drags the view inside its
// parent; let go, it sticks to the nearer side; a touch that doesn't move is a click.
package io.github.hyuwah.draggableviewlib;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class DraggableUtils {

    public static void makeDraggable(View view, Draggable.STICKY sticky, boolean animated, DraggableListener listener) {
        int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        // the touch's offset from the view's corner, and where it went down
        float[] touch = new float[4];
        view.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    touch[0] = v.getX() - event.getRawX();
                    touch[1] = v.getY() - event.getRawY();
                    touch[2] = event.getRawX();
                    touch[3] = event.getRawY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    v.setX(event.getRawX() + touch[0]);
                    v.setY(event.getRawY() + touch[1]);
                    listener.onPositionChanged(v);
                    return true;
                case MotionEvent.ACTION_UP:
                    if (Math.abs(event.getRawX() - touch[2]) < slop && Math.abs(event.getRawY() - touch[3]) < slop) {
                        return v.performClick();
                    }
                    int parentWidth = ((View) v.getParent()).getWidth();
                    float side = v.getX() + v.getWidth() / 2f < parentWidth / 2f ? 0 : parentWidth - v.getWidth();
                    if (animated) {
                        v.animate().x(side).setUpdateListener(animation -> listener.onPositionChanged(v)).start();
                    } else {
                        v.setX(side);
                        listener.onPositionChanged(v);
                    }
                    return true;
                default:
                    return false;
            }
        });
    }
}
