package game.view;

import app.game.BaseGameScene;
import app.game4.GameSession;
import app.gamescore.GameInfo;
import app.layout.SizeHelper;
import app.ui.node.ContainerView;
import app.ui.node.RenderWidget;

/** Preview cell of a game: its view factory builds a non-interactive preview of the scene and lays it out with the cell. */
public class GameCell extends ContainerView {
    public GameInfo info;
    public int flags;
    public int index;
    public final Style style = new Style();
    public final Style theme = style;
    public ViewFactory viewFactory;

    public GameCell(GameInfo info, int flags) {
        this.info = info;
        this.flags = flags;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /** Builds the preview at once; it is laid out on each size change. */
    public void setViewFactory(ViewFactory factory) {
        if (viewFactory != null) {
            viewFactory.onDestroyView(this, info);
            removeAllChildren();
        }
        viewFactory = factory;
        if (style.color != 0) {
            setBackgroundColor(style.color);
        }
        factory.setData(info);
        factory.onCreateView(this, info);
        factory.onBindView(this, info);
        if (hasSize()) {
            factory.onLayout(width, height, this, info);
        }
    }

    @Override
    public void setSize(int width, int height) {
        super.setSize(width, height);
        if (viewFactory != null) {
            // The preview takes the cell's own size (a fixed size keeps it), and its children lay
            // out again inside the sizes the factory gave them.
            viewFactory.onLayout(this.width, this.height, this, info);
            layoutChildren();
        }
    }

    public static class Style {
        public int color;
        public int accentColor;
    }

    /** Builds the cell's content (onCreateView, then onBindView), lays it out (onLayout) and drops it (onDestroyView). */
    public static class ViewFactory {
        public void setData(Object data) {
        }

        public void onCreateView(ContainerView parent, GameInfo info) {
        }

        public void onBindView(ContainerView parent, GameInfo info) {
        }

        public void onLayout(int width, int height, ContainerView parent, GameInfo info) {
        }

        public void onDestroyView(ContainerView parent, GameInfo info) {
        }
    }

    /** A factory that makes a preview instance of the scene with its own state and lays it out through a SizeHelper. */
    public static abstract class SceneFactory<S extends BaseGameScene, St> extends ViewFactory {
        public S scene;
        public St state;
        public ContainerView contentPane;

        public abstract S createScene();

        /** Starts the preview state; a subclass sets its options on the state before this. */
        public void prepare() {
            if (state instanceof GameSession) {
                ((GameSession) state).reset();
            }
        }

        public void onBuildScene(ContainerView contentPane, GameInfo info) {
        }

        public void onLayoutStage(SizeHelper size) {
        }

        public void addNode(RenderWidget node) {
            contentPane.addChild(node);
        }

        @Override
        public void onCreateView(ContainerView parent, GameInfo info) {
            contentPane = parent;
            scene = createScene();
            scene.initState();
            state = (St) scene.state;
            prepare();
            onBuildScene(parent, info);
        }

        @Override
        public void onLayout(int width, int height, ContainerView parent, GameInfo info) {
            onLayoutStage(new SizeHelper(width, height));
        }
    }
}
