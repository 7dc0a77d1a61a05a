package ae.welrivel.cycling.models;

/**
 * One entry of a bottom sheet menu: its label, the tag that the selection is told apart by, and
 * its icon.
 */
public class BottomSheetData {

    private String menuName;
    private String tag;
    private int imageResource;

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getImageResource() {
        return imageResource;
    }

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }
}
