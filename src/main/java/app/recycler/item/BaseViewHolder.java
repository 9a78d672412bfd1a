/*
 * Base view holder that keeps the bound item and wires the root view's click and long-click
 * listeners from the item's flags. bind stores the item, records its position, calls the item's
 * onBound hook and then applies both listeners; clicks are forwarded to the adapter's item
 * listeners together with the item's id. bindState does the same for the loading row owned by a
 * LoadController. The two listener lambdas are created lazily, once per holder, and reused across
 * binds.
 */
package app.recycler.item;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.recycler.MultiTypeAdapter;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public MultiTypeAdapter adapter;
    public BaseItem item;
    public View rootView;
    public View.OnLongClickListener longClickListener;
    public View.OnClickListener clickListener;

    public BaseViewHolder(MultiTypeAdapter adapter, View itemView, int viewType) {
        super(itemView);

        this.adapter = adapter;
        this.rootView = itemView;
    }

    private void onClickInternal(View view) {
        onItemClicked();
    }


    private boolean onLongClickInternal(View view) {
        onItemLongClicked();
        // Returning true consumes the long press, so Android does not also deliver a normal click
        // for the same touch.
        return true;
    }

    public void bind(BaseItem item, int position) {
        this.item = item;
        item.position = position;
        item.onBound(this);
        applyClick();
        applyLongClick();
    }

    public void bindState(LoadController state) {
        // A null state leaves the holder's item and listeners untouched.
        if (state == null) return;
        this.item = state.item;
        // An empty state's row takes taps through its item's clickable flag; otherwise the
        // listener is removed so the loading row ignores taps.
        if (state.empty) {
            applyClick();
        } else {
            rootView.setOnClickListener(null);
        }
    }

    public void applyClick() {
        View target;
        View.OnClickListener targetListener;
        // The null listener in the else branch is needed because the root view is reused: a
        // listener left by a previous clickable item would otherwise keep firing.
        if (item != null && item.clickable) {
            if (clickListener == null) {
                clickListener = view -> onClickInternal(view);
            }
            target = rootView;
            targetListener = clickListener;
        } else {
            target = rootView;
            targetListener = null;
        }

        target.setOnClickListener(targetListener);
    }

    public void applyLongClick() {
        View target;
        View.OnLongClickListener targetListener;
        if (item != null && item.longClickable) {
            if (longClickListener == null) {
                longClickListener = view -> onLongClickInternal(view);
            }
            target = rootView;
            targetListener = longClickListener;
        } else {
            target = rootView;
            targetListener = null;
        }

        target.setOnLongClickListener(targetListener);
    }

    public <T extends BaseViewHolder> T self() {
        return (T) this;
    }

    public void onItemClicked() {
        // The adapter's listener is read at tap time, so one set after binding still receives
        // taps; with no listener or no item the tap does nothing.
        OnItemClickListener listener = adapter.itemClickListener;
        if (item != null && listener != null) {
            listener.onItemClick(item.id, item);
        }
    }

    public void onItemLongClicked() {
        OnItemLongClickListener listener = adapter.itemLongClickListener;
        if (item != null && listener != null) {
            listener.onItemLongClick(item.id, item);
        }
    }

}
