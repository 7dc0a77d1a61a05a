/*
 * Exposes a result code, a message and an EditPostPhoto payload through getters only; with no
 * setters, the class itself never assigns them.
 */
package ae.welrivel.cycling.models.Response;

import ae.welrivel.cycling.models.EditPostPhoto;

public class EditUserPostPhotoResponse {
    private int result;
    private String message;
    private EditPostPhoto data;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public EditPostPhoto getData() {
        return data;
    }
}
