/*
 * Base RecyclerView adapter that shows the items list and, while footerShown is true, one extra
 * trailing row. Views are inflated from getItemLayout for the view type; type 65536 gets a plain
 * ItemHolder flagged as a placeholder, and any other type goes to the subclass's createViewHolder.
 * Binding casts every holder to ItemHolder, sets the footer's visibility from isFooterEnabled,
 * then calls bind with the position.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * RecyclerView 适配器基类，支持可选的页脚项
 *
 * @param <T> 列表项类型
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {
    /**
     * 是否显示页脚（列表多出一项）
     */
    public boolean footerShown = false;

    /**
     * Returns false here, so a shown footer stays invisible unless a subclass overrides this.
     */
    public boolean isFooterEnabled() {
        return false;
    }

    public Context context;
    public ArrayList<T> items;

    public BaseRecyclerAdapter(Context context, ArrayList<T> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * The footer position equals items.size(), so calling this with it throws
     * IndexOutOfBoundsException.
     */
    public T getItem(int position) {
        return items.get(position);
    }

    /**
     * 返回指定类型的项目布局资源
     */
    public abstract int getItemLayout(int type);

    public ItemHolder createHolder(View itemView) {
        return new ItemHolder(itemView);
    }

    /**
     * 从子类方法创建项目视图
     *
     * @param itemView 项目视图
     * @param type     项目类型
     */
    public abstract ItemHolder createViewHolder(View itemView, int type);

    @Override
    public int getItemCount() {
        // Example: 5 items with footerShown true reports 6 rows.
        int count = items.size();
        if (footerShown) {
            ++count;
        }
        return count;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        int layout = getItemLayout(type);
        View itemView = LayoutInflater.from(context).inflate(layout, parent, false);
        if (type == 65536) {
            // 页脚项
            return createHolder(itemView).setShowPlaceholder(true);
        } else {
            return createViewHolder(itemView, type);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder h, int i) {
        ItemHolder holder = ItemHolder.cast(h);
        // INVISIBLE rather than GONE keeps the footer row's space in the layout while it is
        // disabled.
        if (holder.showPlaceholder) {
            // 页脚按 isFooterEnabled 显示或隐藏
            holder.contentView.setVisibility(isFooterEnabled() ? View.VISIBLE : View.INVISIBLE);
        }
        holder.bind(i);
    }

    /**
     * 列表项的视图持有者
     */
    @SuppressWarnings("unchecked")
    public static class ItemHolder extends RecyclerView.ViewHolder {
        public View contentView;

        /**
         * 是否为页脚占位项
         */
        public boolean showPlaceholder = false;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            contentView = itemView;
        }

        public <T extends View> T findView(int id) {
            return itemView.findViewById(id);
        }

        public void bind(int position) {

        }

        public ItemHolder setShowPlaceholder(boolean show) {
            showPlaceholder = show;
            return this;
        }

        /**
         * Unchecked cast; a holder of another type fails with ClassCastException where the result
         * is assigned.
         */
        public static <T> T cast(RecyclerView.ViewHolder holder) {
            return (T) holder;
        }
    }
}
