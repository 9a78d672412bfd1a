/*
 * Menu strip for the filter editor. It shows one item, or two when adjust mode is on, and switches
 * the host editor's filter mode when an item is picked.
 */
package app.editor;

import app.doodle4.FilterEditor;
import app.editor.panel.ItemStripPanel;
import app.ui.node.RenderWidget;

import com.gallaza.service.R;

public class EditorMenu extends ItemStripPanel<FilterEditor> {
	public boolean adjustEnabled = false;
	public EditorMenu(FilterEditor host) {
		super(host);
	}

	public void setAdjustEnabled(boolean b) {
		// refresh rebuilds the strip so the item count follows the flag: one entry when false, two
		// when true.
		this.adjustEnabled = b;
		refresh();
	}

	@Override
	public int[] getItemTitles() {
		if(adjustEnabled) {
			return new int[]{0, 1};
		}
		else {
			return new int[]{0};
		}
	}

	@Override
	public int[] getItemIds() {
		if(adjustEnabled) {
			return new int[] { R.string.m_editor_menu_filter, R.string.m_editor_filter_adjust };
		}
		else {
			return new int[] { R.string.m_editor_menu_filter };
		}
	}

	@Override
	public void select(int position, RenderWidget root_node) {
		// Position 0 turns filtering on in the host and position 1 turns it off; any other
		// position only does the base selection.
		super.select(position, root_node);
		switch(position) {
			case 0:
				this.activity.setFilterEnabled(true);
				break;
			case 1:
				this.activity.setFilterEnabled(false);
				break;
		}
	}
}
