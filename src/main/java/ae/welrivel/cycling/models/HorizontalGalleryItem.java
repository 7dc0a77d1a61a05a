/*
 * Holds one gallery cell: int image values for the main, top-right and bottom-left positions, and
 * a text for the bottom-right corner.
 */
package ae.welrivel.cycling.models;

public class HorizontalGalleryItem {


    /**
     * Images are kept as plain ints that the class never checks; any left unset read as 0.
     */
    private int image;
    private int topRightImage;
    private int bottomLeftImage;

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public int getTopRightImage() {
        return topRightImage;
    }

    public void setTopRightImage(int topRightImage) {
        this.topRightImage = topRightImage;
    }

    public int getBottomLeftImage() {
        return bottomLeftImage;
    }

    public void setBottomLeftImage(int bottomLeftImage) {
        this.bottomLeftImage = bottomLeftImage;
    }

    public String getBottomRightText() {
        return bottomRightText;
    }

    public void setBottomRightText(String bottomRightText) {
        this.bottomRightText = bottomRightText;
    }

    private String bottomRightText;


}
