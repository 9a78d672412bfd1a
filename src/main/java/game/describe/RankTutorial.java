/*
 * Extends the gameplay guide with a clipped vertical list below the title row; the bindItem hook
 * adds the rows, and each row gets a fixed height.
 */
package game.describe;

import app.gamescore.GameInfo;
import app.layout.SizeHelper;
import app.ui.node.LinearLayoutView;
import app.ui.node.TextElement;
import app.util.ViewUtils;

import com.telnelor.module.activities.MGGameDescribeActivity;

public class RankTutorial extends PlayTutorial {
    public int rowHeight;
    public LinearLayoutView listNode;


    public RankTutorial(MGGameDescribeActivity activity, GameInfo gameInfo) {
        super(activity, gameInfo);
        rowHeight = computeRowHeight();
        // roundSize returns rowHeight for any value; rowHeight is set just before this, from the
        // overridable computeRowHeight.
        listNode = new LinearLayoutView(1, true) {
            @Override
            public int roundSize(int value) {
                return rowHeight;
            }
        };
        listNode.setClipEnabled(true);
    }

    @Override
    public void onInit() {
        super.onInit();
        // listNode outlives each show, so its old rows are removed before bindItem fills it again.
        listNode.removeAllChildren();
        listNode.notifyOwner();
        listNode.enableSpaceEvenly();
        bindItem(listNode);
        addChild(listNode);
    }


    @Override
    public void onLayoutChanged(SizeHelper sizeHelper) {
        super.onLayoutChanged(sizeHelper);
        listNode.setTop(panelHeight);
        // If the space under the title minus gap is not positive, for example 100 - 36 - 168, the
        // list uses the full height instead.
        int localHeight = sizeHelper.height - gap - panelHeight;
        if (localHeight <= 0) {
            localHeight = sizeHelper.height;
        }
        listNode.setFixedSize(sizeHelper.width, localHeight);
    }

    public void bindItem(LinearLayoutView layoutNode) {

    }


    public TextElement createLabel(int labId, int tc, int tts) {
        TextElement TextElement = new TextElement(getText(labId), tc);
        TextElement.setTextSizeDp(tts);
        return TextElement;
    }

    public int computeRowHeight() {
        return ViewUtils.dpToPxInt(52);
    }

}
