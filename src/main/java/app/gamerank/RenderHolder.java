/*
 * Recycler holder that builds a new renderer from a BoardRequest on every bind and then calls
 * initService on it, with the engine view found once at construction.
 */
package app.gamerank;

import android.view.View;

import app.games.view.GameListView;
import app.games.view.GameStatsView;
import app.games.view.RenderContainer;
import app.games.view.WeekStatsView;
import app.recycler.MultiTypeAdapter;
import app.recycler.item.BaseItem;
import app.recycler.item.BaseViewHolder;

import com.telnelor.engine.render.RenderEngineView;
import com.telnelor.module.games.R;

public class RenderHolder extends BaseViewHolder {

    public RenderEngineView renderView;
    public RenderContainer  renderer;

    public RenderHolder(MultiTypeAdapter adapter, View root, int viewType) {
        super(adapter, root, viewType);

        renderView = root.findViewById(R.id.mg_render_engine);
    }

    @Override
    public void bind(BaseItem s, int index) {
        super.bind(s, index);

        BoardRequest model = (BoardRequest) s.self();

        // Kind 2 shows game stats for second, and kind 3 shows week stats for first and second.
        // Every other kind, including the default 1, falls back to the game list.
        if (model.kind == 2) {
            renderer = new GameStatsView(renderView, model.second);
        } else if (model.kind == 3) {
            renderer = new WeekStatsView(renderView, model.first, model.second);
        } else {
            renderer = new GameListView(renderView);
        }
        
        // Each bind replaces the renderer held in the field and initializes only the new one.
        renderer.initService();
    }

}
