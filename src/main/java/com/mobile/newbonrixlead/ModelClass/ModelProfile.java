/*
 * Holds one contact's profile as plain string fields, each with a getter and setter that store and
 * return the value unchanged, with no checks or conversion. The ringing receiver reads firstName
 * and lastName from a stored profile and joins them with a space to make the overlay's caller
 * name, and the tests build profiles with these setters before putting them into CurdOnProfile.
 */
package com.mobile.newbonrixlead.ModelClass;

/**
 * One contact profile, as stored in tbl_profile and as the contact details endpoint gives it.
 */
public class ModelProfile {
    /**
     * The tests fill the fields a profile lacks with the text "NULL" rather than null, and keep
     * mobile as ten digits, the same form the receiver looks up: Utils.removeCountryCode("+91
     * 90000 00011") gives "9000000011".
     */
    private String profileId, firstName, lastName, mobile, street, city, zipCode, state, country, emailId, webSite, imageUrl;

    public String getProfileId() {
        return profileId;
    }
    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }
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
    public String getMobile() {
        return mobile;
    }
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
    public String getStreet() {
        return street;
    }
    public void setStreet(String street) {
        this.street = street;
    }
    public String getCity() {
        return city;
    }
    public void setCity(String city) {
        this.city = city;
    }
    public String getZipCode() {
        return zipCode;
    }
    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
    public String getState() {
        return state;
    }
    public void setState(String state) {
        this.state = state;
    }
    public String getCountry() {
        return country;
    }
    public void setCountry(String country) {
        this.country = country;
    }
    public String getEmailId() {
        return emailId;
    }
    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }
    public String getWebSite() {
        return webSite;
    }
    public void setWebSite(String webSite) {
        this.webSite = webSite;
    }
    public String getImageUrl() {
        return imageUrl;
    }
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
