// Stand-in for the DraggableView library (not served by the registries reached here): the side a
// dragged view sticks to when it is let go.
package io.github.hyuwah.draggableviewlib;

public class Draggable {

    public enum STICKY {
        // the nearer of the parent's left and right edges
        AXIS_X
    }
}
