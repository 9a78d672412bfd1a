/*
 * Flex item of type 10010 carrying one piece of doodle-art info; showAvatar lets a list hide the
 * author panel that DoodleArtViewHolder would otherwise show.
 */
package app.recycler.item;

import com.gallaza.service.activities.MBaseActivity;
import com.gallaza.service.jsondata.DoodleArtInfo;

public class DoodleArtItem extends FlexItem {
    public DoodleArtInfo artInfo;
    public boolean showAvatar = true;

    public DoodleArtItem(MBaseActivity act, DoodleArtInfo info) {
        super(10010);
        this.artInfo = info;
    }

}
