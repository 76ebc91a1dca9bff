package unnamed;

import javax.microedition.lcdui.Image;

/** A row of the map-object table (HudPanel.rows): the object type and its caption image. */
public final class TableRow {
    public int type;
    public Image caption;
}
