/*
 * Holds an item view and its position; bind is an empty hook.
 */
package app.doodle.view;

import android.view.View;

public class ViewHolder {
    public View view;
    public int position;

    public ViewHolder(View view) {
        this.view = view;
    }

    public void bind(Chainable item) {

    }
}
