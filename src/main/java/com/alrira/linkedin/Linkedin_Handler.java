package com.alrira.linkedin;

import com.google.code.linkedinapi.client.LinkedInApiClient;

/**
 * Holds the LinkedIn API client once the user has signed in with LinkedIn. No LinkedIn sign-in can
 * be had here, so it stays null and the posts that need it report a failure.
 */
public class Linkedin_Handler {

    public static LinkedInApiClient linkedInApiClient;
}
