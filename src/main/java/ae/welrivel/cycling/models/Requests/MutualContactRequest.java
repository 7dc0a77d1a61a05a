/*
 * Carries a list of email strings; the getter and setter share the list reference rather than
 * copying it.
 */
package ae.welrivel.cycling.models.Requests;

import java.util.ArrayList;

public class MutualContactRequest {
    ArrayList<String> EmailList;

    public ArrayList<String> getEmailList() {
        return EmailList;
    }

    public void setEmailList(ArrayList<String> emailList) {
        EmailList = emailList;
    }
}
