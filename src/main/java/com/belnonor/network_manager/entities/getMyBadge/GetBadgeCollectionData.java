/*
 * One card's details: name, designation, company, email, country code and phone, all as strings,
 * so the country code keeps any leading characters exactly as given. The type is shared by
 * GetBadgeCollection and GetCardRespEntity, so changing a field affects both responses.
 */
package com.belnonor.network_manager.entities.getMyBadge;

public class GetBadgeCollectionData {

    private String name;
    private String designation;
    private String company;
    private String email;
    private String countryCode;
    private String phone;

    public String getName() {
        return name;
    }

    public String getDesignation() {
        return designation;
    }

    public String getCompany() {
        return company;
    }

    public String getEmail() {
        return email;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getPhone() {
        return phone;
    }
}
