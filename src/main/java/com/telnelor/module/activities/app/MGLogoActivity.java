/*
 * Shows a firework scene in a square render view, with a row of clickable menu items overlaid in a
 * second render view. Each menu item stores its action code in its state, and clicks route that
 * code to onMenuAction. Code 1 flips a flag and relabels its item, code 2 saves the render view to
 * a PNG on external storage, and the remaining codes resize the view to that many pixels square.
 */
package com.telnelor.module.activities.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;

import androidx.annotation.Nullable;

import app.ui.gesture.ActionDispatcher;
import app.ui.gesture.EventCallback;
import app.layout.SizeHelper;
import app.ui.node.LinearLayoutView;
import app.ui.node.RenderWidget;
import app.ui.node.TextElement;
import app.render.SceneView;
import app.scene.FireworkScene;
import app.util.BitmapUtils;
import app.util.FileUtils;
import app.util.ViewUtils;

import com.telnelor.engine.render.RenderEngineView;
import com.telnelor.module.games.MGBaseGameActivity;
import com.telnelor.module.games.R;

import java.io.File;

public class MGLogoActivity extends MGBaseGameActivity {
    public RenderEngineView renderView;
    public RenderEngineView menuRenderView;
    /**
     * Flipped by menu action 1; its value picks the new label of that item.
     */
    public boolean roundCorners = false;
    public LinearLayoutView rootNode;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mg_activity_render_engine_view);
        this.renderView = (RenderEngineView) findViewById(R.id.render_engine_view);
        this.menuRenderView = (RenderEngineView) findViewById(R.id.render_engine_view_menu);
        this.renderView.getRenderNodeService().addChild(new FireworkScene());
        // Starts as a 512 x 512 square; the size menu actions keep it square.
        ViewUtils.setHeight(this.renderView, 512);
        ViewUtils.setWidth(this.renderView, 512);
        setupMenu();
    }

    public void onMenuAction(RenderWidget renderWidget, int i) {
        // The label is chosen from the flag's old value before the flip.
        if (1 == i) {
            ((TextElement) renderWidget).updateText(this.roundCorners ? "打开圆角" : "关闭圆角");
            this.roundCorners = !this.roundCorners;
        } else if (2 == i) {
            // Draws the current view into an ARGB_8888 bitmap of the same size and encodes it as
            // PNG bytes.
            Bitmap createBitmap = Bitmap.createBitmap(this.renderView.getWidth(), this.renderView.getHeight(),
                    Bitmap.Config.ARGB_8888);
            this.renderView.draw(new Canvas(createBitmap));
            byte[] pngBytes = BitmapUtils.toPngBytes(createBitmap);
            // The name is built from the bitmap size, so a 512 view gives "512x512_LOGO.png" in
            // the A_LOGO folder.
            String str = createBitmap.getWidth() + "x" + createBitmap.getWidth() + "_LOGO.png";
            File file = new File(Environment.getExternalStorageDirectory(), "A_LOGO");
            // Creates the folder, with any missing parents, on first export.
            if (!file.exists()) {
                file.mkdirs();
            }
            FileUtils.writeFile(pngBytes, new File(file, str).getAbsolutePath());
        } else if (i == 28 || i == 72 || i == 96 || i == 144 || i == 192 || i == 216 || i == 256 || i == 512 || i == 1024
                || i == 2048) {
            // The action code is itself the side length in pixels, so the codes listed here must
            // match the size items added in setupMenu.
            ViewUtils.setHeight(this.renderView, i);
            ViewUtils.setWidth(this.renderView, i);
            this.renderView.invalidate();
        }
    }

    public TextElement addMenuItem(String str, int state) {
        TextElement item = new TextElement(str, -14079703);
        // Adds a stroke to the label's text.
        TextElement.builder2().withWidget(item).withBorder(2, -1, 2, -14079703);
        // The state set here is read back as widget.state on click and becomes the action code.
        item.setState(state).setGestureListener(new ActionDispatcher() {
            @Override
            public void onClick(RenderWidget widget) {
                MGLogoActivity.this.onMenuAction(widget, widget.state);
            }
        });
        item.setTextSizeDp(17.0f);
        this.rootNode.addChild(item);
        return item;
    }

    public void setupMenu() {
        final SceneView renderService = this.menuRenderView.getRenderNodeService();
        // Places the menu bar on each size event: 18% of the scene height, with its top at 80%; a
        // 1000 px scene gives a 180 px bar at y = 800. The callback reads rootNode through the
        // field, so the field must be set before the first size event.
        renderService.setSizeListener(new EventCallback() {
            @Override
            public void onEvent(SceneView sceneView, int i, int i2) {
                SizeHelper gridLayout = sceneView.getLayoutParams();
                MGLogoActivity.this.rootNode.setFixedSize(gridLayout.width, gridLayout.heightPart(0.18f));
                MGLogoActivity.this.rootNode.setPosition(0, gridLayout.height - gridLayout.heightPart(0.2f));
            }
        });
        this.rootNode = new LinearLayoutView() {};
        renderService.addChild(this.rootNode);
        // The first item's label also shows the display density.
        addMenuItem("开启圆角" + getResources().getDisplayMetrics().density, 1);
        addMenuItem("导出图片", 2);
        addMenuItem(String.valueOf(2048), 2048);
        addMenuItem(String.valueOf(1024), 1024);
        addMenuItem(String.valueOf(512), 512);
        addMenuItem(String.valueOf(256), 256);
        addMenuItem(String.valueOf(216), 216);
        addMenuItem(String.valueOf(192), 192);
        addMenuItem(String.valueOf(144), 144);
        addMenuItem(String.valueOf(96), 96);
        addMenuItem(String.valueOf(72), 72);
        addMenuItem(String.valueOf(28), 28);
        renderService.requestLayout();
    }
}
