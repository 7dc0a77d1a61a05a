/*
 * Callback that reports a clicked image by its int position.
 */
package ae.welrivel.cycling.Interface;

public interface ImageClickListener {
    void onImageClick(int postion);
}
