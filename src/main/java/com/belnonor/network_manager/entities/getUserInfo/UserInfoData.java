/*
 * One user's profile: id, first and last name, email, phone, photo, company, designation, skills,
 * tags and bio, all as strings. Fields named with underscores keep those underscores in their
 * getter names. The type is shared by GetUserInfo and GetUserByFriend, so renaming a field changes
 * both.
 */
package com.belnonor.network_manager.entities.getUserInfo;

// Keys as userbio/get_userinfo sends them (SignIn reads the same record).
public class UserInfoData {

    private String id;
    private String firstname;
    private String lastname;
    private String email;
    private String phone;
    private String photo;
    private String business_company;
    private String business_designation;
    /**
     * skills and business_tags are each a single string, not a list, so splitting them into items
     * is left to the caller.
     */
    private String skills;
    private String business_tags;
    private String bio;

    public String getId() {
        return id;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoto() {
        return photo;
    }

    public String getBusiness_company() {
        return business_company;
    }

    public String getBusiness_designation() {
        return business_designation;
    }

    public String getSkills() {
        return skills;
    }

    public String getBusiness_tags() {
        return business_tags;
    }

    public String getBio() {
        return bio;
    }
}
