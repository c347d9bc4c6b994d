// Stand-in for the DraggableView library (see Draggable): told each time the view moves.
package io.github.hyuwah.draggableviewlib;

import android.view.View;

public interface DraggableListener {

    void onPositionChanged(View view);
}
