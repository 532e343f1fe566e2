/*
 * Mutable cell record whose flags word packs four three-bit masks that matches() checks against
 * comparisons of position and index with startEdge and topEdge. The constructor's kind decides how
 * its arguments land in the fields and how toString prints.
 */
package app.grid;

public final class CellState {
    public final int kind;
    public int flags;
    public int startEdge;
    public int topEdge;
    public int position;
    public int index;

    public CellState() {
        this.kind = 0;
    }

    /**
     * Kind 2 stores the arguments in order and sets index to -1; any other kind puts point in
     * startEdge, x2 in topEdge, y2 in position and x2 + y2 in index, so x2 3 and y2 4 give index
     * 7.
     */
    public CellState(int flags, int x2, int y2, int point, int kind) {
        this.kind = kind;
        switch (kind) {
            case 2:
                this.index = -1;
                this.flags = flags;
                this.startEdge = x2;
                this.topEdge = y2;
                this.position = point;
                return;
            default:
                this.flags = flags;
                this.startEdge = point;
                this.topEdge = x2;
                this.position = y2;
                this.index = x2 + y2;
                return;
        }
    }

    public void computeIndex() {
        // Both terms use integer division: position 65 and topEdge 7 give 65/30*3 + 7/3 = 6 + 2 =
        // 8.
        this.index = (this.position / 30 * 3) + (this.topEdge / 3);
    }

    /**
     * In each mask 1 allows greater, 2 equal and 4 less: bits 0-2 cover position against
     * startEdge, 4-6 position against topEdge, 8-10 index against startEdge, 12-14 index against
     * topEdge. An empty mask skips its test. Example: flags 3, position 5, startEdge 5 gives state
     * 2, which is allowed.
     */
    public boolean matches() {
        int state;
        int point;
        if ((this.flags & 7) != 0) {
            int x = this.position;
            int fx = this.startEdge;
            if (x > fx) {
                state = 1;
            } else if (x == fx) {
                state = 2;
            } else {
                state = 4;
            }
            if ((state & this.flags) == 0) {
                return false;
            }
        }
        if ((this.flags & 112) != 0) {
            int y = this.position;
            int fy = this.topEdge;
            if (y > fy) {
                point = 1;
            } else if (y == fy) {
                point = 2;
            } else {
                point = 4;
            }
            if ((this.flags & (point << 4)) == 0) {
                return false;
            }
        }
        if ((this.flags & 1792) != 0) {
            int x = this.index;
            int fx = this.startEdge;
            if (x > fx) {
                point = 1;
            } else if (x == fx) {
                point = 2;
            } else {
                point = 4;
            }
            if ((this.flags & (point << 8)) == 0) {
                return false;
            }
        }
        if ((this.flags & 28672) != 0) {
            int x = this.index;
            int fx = this.topEdge;
            if (x > fx) {
                point = 1;
            } else if (x == fx) {
                point = 2;
            } else {
                point = 4;
            }
            if ((this.flags & (point << 12)) == 0) {
                return false;
            }
        }
        return true;
    }

    public boolean isInColumn(int x) {
        // x of -1 never matches; x 5 needs topEdge 6, as 5 % 3 * 3 is 6.
        if (x != -1 && this.topEdge == x % 3 * 3) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 2:
                return this.index + "|" + this.position;
            default:
                return super.toString();
        }
    }
}
