package app.recycler.item;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallaza.service.R;
import com.gallaza.widget.MSquareLinearLayout;

import app.recycler.MultiTypeAdapter;
import app.util.ViewUtils;

public class LoadingViewHolder extends BaseViewHolder {
    public View loadingView;
    public TextView tipView;
    public MSquareLinearLayout squareLayout;

    public LoadingViewHolder(MultiTypeAdapter adapter, View itemView, int viewType) {
        super(adapter, itemView, viewType);
        loadingView = itemView.findViewById(R.id.m_loading);
        tipView = itemView.findViewById(R.id.m_loading_tip);
        squareLayout = itemView.findViewById(R.id.m_square_linear_layout);
    }

    @Override
    public void bindState(LoadController state) {
        // The base class assigns the state's item and sets or removes the row's tap listener
        // first.
        super.bindState(state);
        if (state == null) return;

        // Both square and orientation are rewritten on every bind, so a reused row follows the
        // current state.
        squareLayout.square = state.showing;
        if (state.horizontal) {
            squareLayout.setOrientation(LinearLayout.HORIZONTAL);
        } else {
            squareLayout.setOrientation(LinearLayout.VERTICAL);
        }

        // Enabled shows the spinner and the loading text; disabled and paused shows a server-error
        // tip, with the retry wording when empty; disabled and not paused means no more data. E.g.
        // enabled=false, paused=true, empty=true picks m_tip_empty_data_error_server_retry.
        int tipRes;
        if (state.isEnabled()) {
            ViewUtils.setVisible(loadingView, true);
            tipRes = R.string.m_data_loading;
        } else {
            ViewUtils.setVisible(loadingView, false);
            if (state.isPaused()) {
                if (state.empty) {
                    tipRes = R.string.m_tip_empty_data_error_server_retry;
                } else {
                    tipRes = R.string.m_tip_empty_data_error_server;
                }
            } else {
                tipRes = R.string.m_loaded_no_more_data;
            }
        }
        tipView.setText(tipRes);
    }
}
