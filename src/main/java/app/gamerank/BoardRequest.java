/*
 * List item of view type 1002. RenderHolder uses its kind, first and second to choose a renderer.
 * Kind defaults to 1, and the setters return this so calls can be chained.
 */
package app.gamerank;

import app.recycler.item.BaseItem;

public class BoardRequest extends BaseItem {

    public int kind = 1;
    public int first;
    public int second;

    public BoardRequest() {
       super(1002);
    }

    public BoardRequest setSecond(int second) {
        this.second = second;
        return this;
    }

    public BoardRequest setFirst(int firstPos) {
        this.first = firstPos;
        return this;
    }

    public BoardRequest setKind(int kind) {
        this.kind = kind;
        return this;
    }
}
