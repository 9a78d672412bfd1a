/*
 * Slider panel tied to a filter. It remembers whether the panel is showing and reapplies that
 * state whenever a new filter is set. For adjustable filters it also resets the slider to that
 * filter's range.
 */
package app.editor;

import app.doodle4.ToolPage;
import app.editor.panel.BrushSizePanel;
import app.util.ViewUtils;

import com.gallaza.gallery.activities.editor.filter.MImageFilterView;
import com.gallaza.service.R;

public class FilterPanel extends BrushSizePanel {
	public MImageFilterView.FilterConfig filter;
	public boolean panelShown = false;
	public FilterPanel(ToolPage tool) {
		super(tool, R.string.m_empty);
	}

	@Override
	public void enableNodes() {
		this.panelShown = false;
		super.enableNodes();
	}

	@Override
	public void disableNodes() {
		// panelShown becomes true even when no filter is set; in that case the nodes stay enabled.
		this.panelShown = true;
		if(this.filter == null) {
			super.enableNodes();
			return;
		}
		super.disableNodes();
	}

	@Override
	public void create() {
		super.create();
	}

	@Override
	public int defaultSize() {
		return ViewUtils.dpToPxInt(36.0F);
	}

	public void setFilter(MImageFilterView.FilterConfig cfg) {
		this.filter = cfg;
		// Reapplies the current shown state, so a null filter takes the enabled path inside
		// disableNodes.
		if(this.panelShown) {
			this.disableNodes();
		}
		else {
			this.enableNodes();
		}
		if(cfg != null && cfg.adjustable) {
			// Passes 0 together with the filter's max and min, then relayouts the slider so it
			// shows the new range.
			setPosition(0.0F, cfg.getMax(), cfg.getMin());
			this.slider.relayout();
		}
	}
}
