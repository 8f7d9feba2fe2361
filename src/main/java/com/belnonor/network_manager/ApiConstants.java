/*
 * Holds the API base URL and the bio and userbio path prefixes as shared string constants.
 */
package com.belnonor.network_manager;

public class ApiConstants
{
    public static final String BASE_API = "https://events-app.example/dev/api/";
    public static final String BASE_API_BIO = "bio/";
    public static final String BASE_API_USER_BIO = "userbio/";
}
