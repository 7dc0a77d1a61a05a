/*
 * Holds the sign-up details as plain mutable strings, each with a getter and a setter, and checks
 * none of them. It implements Serializable without an explicit serialVersionUID, so the Java
 * runtime derives one from the class shape, and adding, removing or renaming a field changes that
 * id.
 */
package ae.welrivel.cycling.models.SignUp;

import java.io.Serializable;

/**
 * What the first sign-up page collects about the new user. Serializable, so the second page
 * receives it in its arguments.
 */
public class AboutUser implements Serializable {

    private String firstName;
    private String lastName;
    private String location;
    /**
     * The e-mail and mobile number are stored as given; no format check happens here.
     */
    private String email;
    private String mobileNumber;
    /**
     * Gender is free text; no set of allowed values is enforced.
     */
    private String gender;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
