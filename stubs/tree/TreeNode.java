// A stand-in for the scene object of the GL view library behind HeartsView (Rajawali), which no registry serves for this build: a node with a material and child nodes, drawn with the
// camera's matrices each frame.
package tree;

import java.util.ArrayList;
import java.util.List;

import messages.PingMessage;
import nodes.NodeHeader;
import tokens.TokenQueue;

public class TreeNode {
    /** Material of this node; null for a pure container. */
    public NodeHeader header;
    public final List children = new ArrayList();
    public boolean visible = true;
    /** Set when the node's transform changed and must be recomputed on the next frame. */
    public boolean changed = true;
    /** Frames this node has been drawn. */
    public int framesDrawn;

    /** Marks the transform as changed. */
    public void notifyChanged() {
        changed = true;
    }

    /**
     * Draws this node and its children with the camera and the view-projection, projection and view
     * matrices of the frame; a material marked for rebuilding is built first.
     */
    public void render(PingMessage camera, TokenQueue viewProjection, TokenQueue projection, TokenQueue view, TokenQueue parent) {
        if (!visible) {
            return;
        }
        if (header != null && header.done) {
            header.signal();
        }
        changed = false;
        framesDrawn++;
        for (int i = 0; i < children.size(); i++) {
            ((TreeNode) children.get(i)).render(camera, viewProjection, projection, view, parent);
        }
    }
}
