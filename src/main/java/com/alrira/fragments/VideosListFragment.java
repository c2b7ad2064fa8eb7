package com.alrira.fragments;

/**
 * The videos list. Only its LinkedIn share selection is read elsewhere (Linkedin_Sharing clears it
 * when LinkedIn authorization fails); no screen of the app opens the list itself.
 */
public class VideosListFragment extends BaseFragment {
    public static boolean linkedIn_seleted = false;
}
