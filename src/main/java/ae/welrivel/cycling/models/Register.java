/*
 * Filled through setters alone, since the class has no getters. Every field, the password
 * included, is a plain String held exactly as given.
 */
package ae.welrivel.cycling.models;

/**
 * The body of a sign-up request.
 */
public class Register {

    private String firstName;
    private String lastName;
    private String location;
    private String email;
    private String password;
    private String phoneNumber;
    /**
     * gender is free text, with no check against a fixed set of values.
     */
    private String gender;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
