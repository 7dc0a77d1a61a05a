package ae.welrivel.cycling.DeviceActivity.Adapter;

/**
 * Told by {@link AddPhotoAdapter} when the "add" cell or a photo's remove button is tapped.
 */
public interface AddImageListener {

    void addImage();

    /**
     * @param position the photo's index in the list that the adapter shows
     */
    void removeImage(int position);
}
