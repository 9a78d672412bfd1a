/*
 * Draws one leaderboard row inside a render-engine view. bind clears the scene and keeps the
 * RankItemRequest, then bindRankItem builds a rounded container holding a rank badge, the name
 * with a portrait and the score text, plus a portrait ring when the row is selected. Colors come
 * from the game's theme, or from a grey palette when the game id is unknown. The container's
 * layout reads the holder's element fields, so those must be assigned before the final
 * requestLayout. The avatar is fetched with Glide afterwards, and setAvatar drops any result whose
 * user no longer matches the bound row.
 */
package app.gamerank;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.gamescore.GameInfo;
import app.gamescore.GameRegistry;
import app.game4.TileSet;
import app.log.Logger2;
import app.recycler.MultiTypeAdapter;
import app.recycler.item.BaseItem;
import app.recycler.item.BaseViewHolder;
import app.render.SceneView;
import app.ui.gesture.Padding;
import app.ui.node.CaptionedImageView;
import app.ui.node.ContainerView;
import app.ui.node.RenderWidget;
import app.ui.node.TextElement;
import app.util.ViewUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telnelor.engine.render.RenderEngineView;
import com.telnelor.module.games.R;
import com.telnelor.module.games.jsondata.MGGameRankData;

public class RankItemHolder extends BaseViewHolder {

    public RenderEngineView renderView;
    public SceneView renderService;
    
    public RankItemRequest rankItem;
    
    public ContainerView container;
    public TextElement scoreText;
    public CaptionedImageView rankText;
    public CaptionedImageView nameText;
    public RenderWidget portraitRing;


    public RankItemHolder(MultiTypeAdapter adapter, View root, int viewType) {
        super(adapter, root, viewType);

        renderView = root.findViewById(R.id.mg_render_engine);
        renderService = renderView.getRenderNodeService();
    }
    
    @Override
    public void bind(BaseItem s, int index) {
        super.bind(s, index);
        // Clearing old children first stops a recycled holder from keeping the previous row's
        // container next to the new one.
        renderService.removeAllChildren();
        
        RankItemRequest model = (RankItemRequest) s.self();
        // rankItem is stored before the row is built so that setAvatar can later compare a loaded
        // user id with the row now shown.
        bindRankItem(rankItem = model);
    }
    
    public void bindRankItem(RankItemRequest rankItem) {

        // layoutChildren works inside the margins. For an inner height of 80, the portrait edge is
        // 46 and the score strip is 80-46-4 = 30 high, with a text size of 46*0.45 = 20.7. The
        // rank cell is 57 wide (0.72*80 truncated) at the right edge, with a margin of 5.7.
        container = new ContainerView() {
            @Override
            public void setSize(int w, int h) {
                super.setSize(w, h);
            }

            @Override
            public void layoutChildren() {
                
                final int viewWidth = getMargin().getInnerWidth(width);
                final int viewHeight = getMargin().getInnerHeight(height);
                int portraitEdge = viewHeight * 46 / 80;

                int scoreHeight = viewHeight - portraitEdge - viewHeight * 4 / 80;
                int scoreWidth = viewWidth - portraitEdge;

                TextElement txt = scoreText;
                
                txt.setFixedSize(scoreWidth, scoreHeight);
                // The score's x position starts past the portrait edge plus a 12dp gap, and y =
                // viewHeight - scoreHeight pins the strip to the bottom.
                txt.setPosition(portraitEdge + ViewUtils.dpToPxInt(12.0f), viewHeight - scoreHeight);

                float fc = 0.45f ;
                txt.setTextSize(portraitEdge * fc);
                
                nameText.setFixedSize(scoreWidth, portraitEdge);
                if (portraitRing!=null) {
                    portraitRing.setFixedSize(portraitEdge, portraitEdge);
                }

                int cellWidth = (int) (viewHeight * 0.72f);
                rankText.setFixedSize(cellWidth, viewHeight);
                
                rankText.setPosition(viewWidth - cellWidth, 0);

                rankText.getMargin().setAll(cellWidth * 0.1f);

                nameText.setLeft(0);
                super.layoutChildren();

            }
        };
        
        final MGGameRankData data = rankItem.rankData;

        int rowColor ,rankColor,  textColor;
        int scoreColor = 0xFF595959;
        int portraitColor = 0xFF595959;
        
        GameInfo gameItem = GameRegistry.getGameItem(data.game_id);

        // For an unknown game id, the row is light and rank and text use the grey. A selected row
        // is drawn in the game color with a white portrait tint and white text. Other rows use the
        // light theme color with a game-colored tint, and the rank number takes that tint.
        if (gameItem == null) {
            rowColor = 0xFFEFEFEF;
            rankColor = scoreColor;
            textColor = scoreColor;
        } else {
            if (rankItem.selected) {
                rowColor = GameRegistry.ThemeHelper.getGameColor( gameItem);
                portraitColor = 0xffffffff;
                textColor = 0xffffffff;
            } else {
                portraitColor = GameRegistry.ThemeHelper.getGameColor( gameItem);
                rowColor = GameRegistry.ThemeHelper.getInfoLightColor( gameItem);
                textColor = scoreColor;
            }
            rankColor = portraitColor;
        }

        //排名
        Bitmap rankIcon = TileSet.createIconBitmap(R.drawable.mg_svg_ic_score, 48, portraitColor);
        // The rank icon is tinted with the portrait color at size 48. scaleCaption sizes the rank
        // number at 72% of the caption height.
        this.rankText = new CaptionedImageView(rankIcon, String.valueOf(data.rank_index), 0.36f) {
            @Override
            public void scaleCaption() {
                TextElement txt = caption;
                txt.setTextSize(caption.height * 0.72f);
            }
        };
        this.rankText.getCaption().makeBold().setColor(rankColor);

        //用户头像
        Bitmap bitmap = ViewUtils.loadBitmap(R.drawable.m_ic_portrait);
        // The row starts with the bundled default portrait, and setAvatar replaces it once the
        // network image arrives.
        nameText = new CaptionedImageView(bitmap, data.nickName()).setLayoutMode(0);
        if (rankItem.selected) {
            portraitRing = new RenderWidget() ;
            RenderWidget.builder().withWidget(portraitRing)
                    .withBorder(3, -1, 4, -1);
            
            container.addChild(portraitRing);
        } else {
            portraitRing = null;
        }
        this.nameText.getCaption().alignStart().makeBold().setColor(textColor);

        //分数
        scoreText = new TextElement(data.formatAfterScore).alignStart();
        scoreText.makeBold().disableAutoSize() ;
        scoreText.setColor(textColor);
        
        container.addChild(rankText);

        container.addChild(nameText);
        container.addChild(scoreText);
        
        // One 12dp gap serves as the name caption's left padding, the container margin and the
        // render service margin, matching the 12dp offset used in the score layout.
        final int textGap = ViewUtils.dpToPxInt(12.0f);
        Padding padding = nameText.getCaption().getMargin();
        padding.setLeft(textGap);

        container.setMargin(textGap);

        //渲染
        RenderWidget.builder().withWidget(container)
                .setLayerColor(1, rowColor);

        container.getBackgroundDrawable().setCornerRadius(ViewUtils.dpToPxInt(6.0f));
        //容器
        renderService.getMargin().setAll(textGap);
        renderService.addChild(container);
        // Layout is requested only after rankText, nameText and scoreText exist, because
        // layoutChildren dereferences all three.
        renderService.requestLayout();

        ViewUtils.setHeight(this.renderView, ViewUtils.dpToPxInt(108.0f));

        //加载头像
        loadAvatar(data._user_id, data._sdk_logourl);
    }


    /**
     * Null bitmaps are ignored. So are results for a user other than the one now bound, which can
     * arrive when a recycled holder was rebound before an earlier load finished.
     */
    public void setAvatar(int userId, Bitmap bitmap) {
        if (bitmap != null && this.rankItem!= null && userId == this.rankItem.rankData._user_id) {
            nameText.setBitmap(bitmap).relayout();
        }
    }

    public void loadAvatar(int userId, String url) {
        // A null or empty URL leaves the default portrait in place.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        RequestBuilder<Drawable> req = Glide.with(this.renderView.getContext()).load(Uri.parse(url))
                .circleCrop();

        req.into(new CustomTarget() {

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                Logger2.logDebug("onResourceReady-onLoadCleared:" + placeholder);
            }

            @Override
            public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                Logger2.logDebug("onResourceReady-resource:" + resource +"::" + url);

                // Static images use their bitmap and GIFs use only their first frame. Any other
                // drawable type is ignored.
                if (resource instanceof BitmapDrawable) {
                    RankItemHolder.this.setAvatar(userId,  ((BitmapDrawable) resource).getBitmap());
                } else if (resource instanceof GifDrawable) {
                    GifDrawable gifDrawable = (GifDrawable) resource;
                    RankItemHolder.this.setAvatar(userId,  gifDrawable.getFirstFrame());
                }

            }
        });
    }


}
