/*
 * Base adapter that wraps each data item in a SelectableItem carrying an id and a checked flag,
 * keeping check state for the whole data set while the list may show a filtered subset. allItems
 * holds every wrapper in data order. visibleItems is what getCount, getItem, getItemId and the
 * position-based check calls index, and a subclass's CheckFilter can narrow it. choiceMode decides
 * how check requests behave: NONE ignores them, SINGLE keeps at most one checked and MULTIPLE
 * allows any number. Check changes only alter flags; getView applies them to Checkable rows on the
 * next refresh.
 */
package app.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

/** 一种针对多选表格优化的Adapter，它能辅助维护多选状态，同时能为每项数据分配一个ID
 * 该类的ID并不是强制指定的，默认的ID分配方式是获取包装项的hashcode。你可以自己定制生成ID的方式。
 **/
public abstract class CheckableListAdapter<T> extends BaseAdapter implements Filterable {
    /**
     * Pairs a data value with an optional explicit id and its check flag; the flag lives here, so
     * a check follows the item rather than its row position.
     */
    public class SelectableItem {
        public T	value	= null;
        public Long	id	    = null;
        /** 勾选状态 **/
        public boolean checked = false;
        
        public SelectableItem(T value) {
            this.value = value;
        }
        
        public SelectableItem(T value, Long id) {
            this(value);
            this.id = id;
        }
        
        /**
         * Without an explicit id this falls back to the wrapper's own hashCode, widened to long;
         * since setItems builds new wrappers each time, such fallback ids change after every
         * setItems call.
         */
        public Long getId() {
            return id != null ? id.longValue() : hashCode();
        }
    }

    /**
     * Returning null selects the hashCode fallback in SelectableItem.getId.
     */
    public interface IdProvider<Item> {
        @Nullable
        Long getId(Item elem);
    }
    public abstract class CheckFilter extends Filter {}


    public int choiceMode = AbsListView.CHOICE_MODE_MULTIPLE;
    /** 默认为false，这样执行动画；设为true时，将会直接刷新到打勾状态，不执行任何过渡动画。 **/
    public boolean jumpDrawables = false;
    /**
     * Rows the list shows; position arguments of getItem, isChecked and setChecked2 index this
     * list, not allItems.
     */
    public ArrayList<SelectableItem>   visibleItems    = new ArrayList<>();
    public ArrayList<SelectableItem>   allItems        = new ArrayList<>();
    /**
     * Passed to the CheckFilter by applyFilter; unused while getFilter returns null.
     */
    public CharSequence			    filterText	    = null;


    /** 向下重载 **/

    @Override
    public int getCount() {
        return visibleItems.size();
    }

    @Override
    public T getItem(int position) {
        return visibleItems.get(position).value;
    }

    @Override
    public long getItemId(int position) {
        return visibleItems.get(position).getId();
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only rows implementing Checkable get their state applied. convertView is returned as
        // given, so a null convertView yields null.
        if (convertView instanceof Checkable) {
            Checkable views = (Checkable) convertView;
            views.setChecked(isChecked(position));
            if (jumpDrawables) {
                convertView.jumpDrawablesToCurrentState();
            }
        }
        // The reset is posted rather than done now, so every row bound in the same layout pass
        // still jumps; the next refresh animates again.
        if (jumpDrawables && parent != null) {
            parent.post(() -> jumpDrawables = false);
        }
        return convertView;
    }

    @Override
    public @Nullable CheckFilter getFilter() {
        // With no filter, applyFilter does nothing and visibleItems stays the full copy made by
        // setItems.
        return null;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // jumpDrawables applies to one refresh only; it is turned back off after the rows rebind.
    }

    /** 向下成员方法 **/

    public void applyFilter() {
        CheckFilter filter = getFilter();
        if (filter != null) {
            filter.filter(filterText);
        }
    }
    
    public int getCheckedCount() {
        int result = 0;
        for (SelectableItem elem : allItems) {
            if (elem.checked)
                ++result;
        }
        return result;
    }

    /**
     * 获取勾选了的Items的ID
     * @return 如果没有勾选，则返回空集合；否则按数据项先后顺序排序。
     */
    public ArrayList<Long> getCheckedIds() {
        // Sized by a first pass over allItems; the second pass adds ids in data order, including
        // items hidden by the filter.
        ArrayList<Long> result = new ArrayList<Long>(getCheckedCount());
        for (SelectableItem elem : allItems) {
            if (elem.checked) {
                result.add(elem.getId());
            }
        }
        return result;
    }

    /**
     * Indices are into allItems, so with a filter active they can differ from the visible
     * positions used by isChecked and setChecked2.
     */
    public ArrayList<Integer> getCheckedPositions() {
        ArrayList<Integer> result = new ArrayList<Integer>(getCheckedCount());
        for (int i = 0; i < allItems.size(); ++i) {
            if (allItems.get(i).checked) {
                result.add(i);
            }
        }
        return result;
    }

    /**
     * 获取一个Item是否被checked
     */
    public boolean isChecked(int position) {
        return visibleItems.get(position).checked;
    }
    
    /**
     * 将全部数据项设置为勾选或取消勾选
     * 
     * @param checkAll
     *            1. checkAll=false时，取消全部勾选<br />
     *            2. checkAll=true时，仅在MULTIPLE模式下将全部数据设置为勾选
     */
    public void setAllChecked(boolean checkAll) {
        // Unchecking is always allowed, while checking all is refused in NONE and SINGLE. Hidden
        // items are affected too, and the list is not refreshed here.
        if (checkAll && choiceMode != AbsListView.CHOICE_MODE_MULTIPLE) {
            return;
        }
        for (SelectableItem elem : allItems) {
            elem.checked = checkAll;
        }
    }
    
    public void setChecked2(int position, boolean checked) {
        if (choiceMode == AbsListView.CHOICE_MODE_NONE) return;
        // In SINGLE mode every earlier check, even on a hidden item, is cleared first so at most
        // one stays checked; unchecking clears only this item.
        if (checked && choiceMode == AbsListView.CHOICE_MODE_SINGLE) {
            setAllChecked(false);
        }
        visibleItems.get(position).checked = checked;
    }

    /**
     * Matches against getId and stops at the first hit, so with duplicate ids only the earliest
     * item changes. In SINGLE mode the old check is cleared even when no item has the id.
     */
    public void setCheckedById(long id, boolean checked) {
        if (choiceMode == AbsListView.CHOICE_MODE_NONE) return;
        if (checked && choiceMode == AbsListView.CHOICE_MODE_SINGLE) {
            setAllChecked(false);
        }
        for (SelectableItem value : allItems) {
            if (value.getId() == id) {
                value.checked = checked;
                break;
            }
        }
    }

    /**
     * In SINGLE mode each id clears the previous one, so ids {5, 7} leave only 7 checked. In NONE
     * every check is ignored and everything ends unchecked.
     */
    public void setCheckedIds(long[] ids) {
        setAllChecked(false);
        for (long id : ids) {
            setCheckedById(id, true);
        }
    }

    /**
     * 切换某一项的勾选状态
     */
    public void toggleChecked(int position) {
        // SINGLE never unchecks: toggling the row that is already checked keeps it checked. NONE
        // does nothing.
        if (choiceMode == AbsListView.CHOICE_MODE_MULTIPLE) {
            setChecked2(position, !isChecked(position));
        } else if (choiceMode == AbsListView.CHOICE_MODE_SINGLE) {
            setChecked2(position, true);
        }
    }

    /** setter **/


    public void setChoiceMode(int choiceMode) {
        this.choiceMode = choiceMode;
        // When changing the choice mode, need to remove any checks
        if (this.choiceMode == AbsListView.CHOICE_MODE_NONE) {
            setAllChecked(false);

        } else if (this.choiceMode == AbsListView.CHOICE_MODE_SINGLE && getCheckedCount() > 1) {
            // True means the first checked item is still to be found. Trace [off, on, off, on]:
            // the second item is kept and clears the flag, so the fourth is unchecked, giving
            // [off, on, off, off].
            boolean foundChecked = true;
            for (SelectableItem elem : allItems) {
                if (!foundChecked || !elem.checked) {
                    elem.checked = false;
                } else {
                    foundChecked = false;
                }
            }
            // Switching to MULTIPLE changes no flags and skips this refilter.
            applyFilter();
        }
    }


    /**
     * 设置数据项，IdProvider是Id提供器
     */
    public void setItems(ArrayList<? extends T> data, IdProvider<T> idProvider) {
        // Clearing drops all earlier wrappers, so every new item starts unchecked; idProvider is
        // called once per element and must not be null.
        allItems.clear();
        for (T elem : data) {
            allItems.add(new SelectableItem(elem, idProvider.getId(elem)));
        }
        // A separate copy lets a filter replace or shrink visibleItems without touching allItems.
        visibleItems = new ArrayList<>(allItems);
        applyFilter();
    }

    /**
     * 设置数据项，IdProvider是Id提供器
     */
    public void setItemsArray(T[] data, IdProvider<T> idProvider) {
        // The array is copied into an ArrayList because setItems takes one.
        setItems(new ArrayList<>(Arrays.asList(data)), idProvider);
    }
}
