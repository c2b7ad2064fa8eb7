/*
 * Shows the conference's social media links as a list and opens the one tapped. onCreateView
 * inflates a list layout and hides its OK/Cancel bar. When the network is up, it asks
 * MobileConfUrlMethods for the "followus" entries, and the listener either fills the list through
 * FollowUsAdapter or shows the no-data layout. Each row's icon is picked from the entry's key
 * name. A tap routes the entry's trimmed value: YouTube entries go to WebviewFroYouTube, Blog
 * entries of type "xml" go to BloggerActivity, and all other entries open a FloorPlanFragment in
 * the dialog container. Both activities get their input through static fields set just before
 * startActivity.
 */
package com.alrira.fragments;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.renveLia.BloggerActivity;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.renveLia.WebviewFroYouTube;
import com.alrira.bo.Socialmedia_BO;
import com.alrira.endpoints.MobileConfUrlMethods;
import com.alrira.listener.ConfUrlsListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

/**
 * To show the Social media accounts
 */
public class FollowUsFragment extends BaseFragment {

    /**
     * ListView refrence
     */
    private ListView listView;

    /**
     * Builds the list and loads the social media urls
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.alertdialoglist, container, false);
        // The layout is shared with dialog-style lists, and its OK/Cancel bar has no use here.
        view.findViewById(R.id.okcancelLayout).setVisibility(View.GONE);
        TextView nodata = (TextView) view.findViewById(R.id.nodataTextView);
        nodata.setText(StringsModel.getValue(StringsModel.nodatafound));
        listView = (ListView) view.findViewById(R.id.listView1);
        // Rows hide their own divider (see getView), so the list draws a gray divider between them
        // instead.
        listView.setDivider(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.gray)));
        listView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.divider_height));
        if (NetworkCheck.CheckNetwork(getActivity())) {
            // The listener runs later, once the request finishes; view and listView are captured
            // so the result lands in this fragment's layout.
            MobileConfUrlMethods.callGetConferenceUrls(getActivity(), "followus", new ConfUrlsListener() {
                @Override
                public void onComplete(ArrayList<Socialmedia_BO> bos) {
                    // An empty result leaves the list without an adapter and shows the no-data
                    // message, whose text was set above from StringsModel.
                    if (bos.size() > 0) {
                        listView.setAdapter(new FollowUsAdapter(bos));
                    } else {
                        view.findViewById(R.id.nodataLayout).
                                setVisibility(View.VISIBLE);

                    }
                }
            });
        } else {
            // Without a network no request is made, so the list stays empty and the no-data layout
            // stays hidden.
            Utils.showNetworkOfFAlert(getActivity());
        }
        return view;
    }

    /**
     * Adapter for the social media rows
     */
    private class FollowUsAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        /**
         * Every getView call reuses this one holder field; each call reassigns it before use, so
         * it only points at the row being bound.
         */
        private ViewHolder holder;
        private ArrayList<Socialmedia_BO> bos;

        /**
         * Default constructor
         */
        public FollowUsAdapter(ArrayList<Socialmedia_BO> bos) {
            this.bos = bos;
            mInflater = LayoutInflater.from(getActivity());
        }

        /**
         * Default returns the count
         */
        @Override
        public int getCount() {
            return bos.size();
        }

        /**
         * Default get selected item
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        /**
         * Default get selected item id
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * holds the row views
         */
        class ViewHolder {
            TextView text;
            ImageView icon, icon1;
        }

        /**
         * Returns the row view
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are inflated once and then recycled; the holder kept in the tag saves repeated
            // findViewById lookups on reuse.
            if (convertView == null) {
                convertView = mInflater.inflate(
                        R.layout.listrow, null);
                holder = new ViewHolder();
                holder.text = (TextView) convertView
                        .findViewById(R.id.listname);
                holder.icon = (ImageView) convertView
                        .findViewById(R.id.listicon);
                holder.icon1 = (ImageView) convertView.findViewById(R.id.icon);
                // The secondary icon and the row's own divider from the shared row layout have no
                // use in this list.
                holder.icon1.setVisibility(View.INVISIBLE);
                convertView.findViewById(R.id.divider).setVisibility(View.GONE);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.text.setTypeface(StaticData.typeface_regular);
            final String name = Utils.getDisplayNameByKey(bos.get(position));
            String keyname = bos.get(position).getKeyName();
            // Key names match without regard to case, so "facebook" and "Facebook" both get the
            // Facebook strip.
            if (keyname.equalsIgnoreCase("Facebook")) {
                holder.icon.setImageResource(R.drawable.strip_fb);
            } else if (keyname.equalsIgnoreCase("Blog")) {
                holder.icon.setImageResource(R.drawable.strip_blog);
            } else if (keyname.equalsIgnoreCase("Flickr")) {
                holder.icon.setImageResource(R.drawable.strip_flickr);
            } else if (keyname.equalsIgnoreCase("YouTube")) {
                holder.icon.setImageResource(R.drawable.strip_youtube);
            } else if (keyname.equalsIgnoreCase("Pinterest")) {
                holder.icon.setImageResource(R.drawable.strip_pinterest);
            } else if (keyname.equalsIgnoreCase("Linkedin")) {
                holder.icon.setImageResource(R.drawable.strip_linkedin);
            } else if (keyname.equalsIgnoreCase("Instagram")) {
                holder.icon.setImageResource(R.drawable.strip_instagram);
            } else if (keyname.equalsIgnoreCase("Twitter")) {
                holder.icon.setImageResource(R.drawable.strip_twitter);
            } else if (keyname.equalsIgnoreCase("Tumblr")) {
                holder.icon.setImageResource(R.drawable.strip_tumblr);
            } else if (keyname.equalsIgnoreCase("Google+")) {
                holder.icon.setImageResource(R.drawable.strip_googleplus);
            } else if (keyname.equalsIgnoreCase("Hashtag")) {
                holder.icon.setImageResource(R.drawable.strip_hash);
            } else {
                // Clearing the image matters for recycled rows, which would otherwise keep the
                // icon of the entry they last showed.
                holder.icon.setImageResource(0);
            }
            holder.text.setText(name);

            // The click listener made for this row captures a final copy of the position.
            final int position1 = position;
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    String u = bos.get(position1).getValue().trim();
                    // A trimmed value of zero or one character counts as missing; for example " -
                    // " trims to "-" and shows the not-found toast.
                    if (u.length() > 1) {
                        // HTML-escaped ampersands are turned back into plain ones. For example,
                        // "a?x=1&amp;y=2" becomes "a?x=1&y=2".
                        if (u.contains("&amp;")) {
                            u = u.replaceAll("&amp;", "&");
                        }
                        if (bos.get(
                                position1).getKeyName().equalsIgnoreCase("YouTube")) {
                            if (u.contains("http://")
                                    || u.contains("https://")) {
                                WebviewFroYouTube.pdf = u;
                            } else {
                                WebviewFroYouTube.pdf = "http://" + u;
                            }
                            WebviewFroYouTube.header = name;
                            startActivity(
                                    new Intent(getActivity(), WebviewFroYouTube.class));
                        } else if (bos.get(position1).getKeyName()
                                .equalsIgnoreCase("Blog")
                                && bos.get(position1).getType().trim()
                                .equalsIgnoreCase("xml")) {
                            // Only a Blog entry whose type is "xml" goes to BloggerActivity; other
                            // Blog entries fall through to the fragment branch below.
                            BloggerActivity.url = u;
                            startActivity(new Intent(
                                    getActivity(),
                                    BloggerActivity.class));
                        } else {
                            // A hashtag value that does not already hold the hashtag page path is
                            // turned into one. For example, "events" becomes the fixed prefix
                            // followed by "events".
                            if (bos.get(position1)
                                    .getKeyName().equalsIgnoreCase("Hashtag")
                                    && !bos.get(position1)
                                    .getValue().contains("twitter.com/hashtag/")) {
                                u = "https://twitter.com/hashtag/"
                                        + bos.get(position1)
                                        .getValue();
                            }
                            FragmentManager fm = getFragmentManager();
                            FloorPlanFragment newFragment = (FloorPlanFragment) fm.findFragmentByTag(
                                    "FloorplanFragmentTAG");
                            // If a fragment with this tag is already present, the tap does
                            // nothing, so repeated taps cannot stack several copies.
                            if (newFragment == null) {
                                FloorPlanFragment f = new FloorPlanFragment();
                                // Facebook entries pass 16 and all others pass 11 as the first
                                // argument of FloorPlanFragment.newInstance.
                                int showcount = bos.get(position).getKeyName().equalsIgnoreCase("Facebook") ? 16 : 11;
                                f = FloorPlanFragment.newInstance(showcount, u, name);
                                FragmentTransaction ft = fm.beginTransaction();
                                ft.add(R.id.dialogContainer, f, "FloorplanFragmentTAG");
                                // Adding to the back stack lets Back take the fragment out of the
                                // dialog container again.
                                ft.addToBackStack("FloorplanFragmentTAG");
                                ft.commit();
                            }
                        }
                    } else {
                        // The toast puts the entry's key name in front of the fixed message.
                        Utils.showToast(getActivity(), bos
                                .get(position1).getKeyName() + "url not found.");
                    }
                }
            });
            return convertView;
        }
    }
}
