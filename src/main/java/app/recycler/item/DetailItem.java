/*
 * Item of type 10005 holding five display strings for DetailViewHolder. The category label lives
 * in type2 because the inherited int field type holds the view type; setType writes type2 and
 * leaves the view type alone.
 */
package app.recycler.item;

public class DetailItem extends BaseItem {
    public String type2, title, subtitle, status, time;

    public DetailItem() {
        super(10005);
    }

    public DetailItem setStatus(String status) {
        this.status = status;
        return this;
    }

    public DetailItem setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public DetailItem setTime(String time) {
        this.time = time;
        return this;
    }

    public DetailItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public DetailItem setType(String type2) {
        this.type2 = type2;
        return this;
    }
}
