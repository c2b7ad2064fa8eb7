/*
 * Loads Group/GetGroupDiscussions for the group and the logged-in user into discussions.
 * DiscussionsAdapter lists them, and a no-data text shows when there are none. The posting form
 * shows only when the static GroupDetails.groups_BO says the user is a member. Posting sends
 * Group/PostDiscussion and reloads on success, and tapping a row adds
 * GroupDiscussionInnerCommentsFragment for its PKDiscussionId. The static bindRow and
 * callLikeDiscussion are shared with that fragment, which passes its own reload callback.
 */
package com.alrira.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alrira.GroupDetails;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import alrira.com.R;

/**
 * A group's discussions. Members start new ones at the top; a discussion opens with its comments
 * (GroupDiscussionInnerCommentsFragment), can be liked, and its likes list who liked it.
 */
public class GroupDiscussionsFragment extends BaseFragment {
    /**
     * Set both in the field and in the arguments; onCreateView reads it back from the arguments.
     */
    private String groupId;
    /** Opened straight from an activity entry or a notification rather than from the group. */
    private boolean isDirect;
    private final ArrayList<JSONObject> discussions = new ArrayList<>();
    private DiscussionsAdapter adapter;
    /**
     * Kept so that the load callback, which runs later, can find the no-data text.
     */
    private View view;

    public static GroupDiscussionsFragment newInstance(String groupId, boolean isDirect) {
        GroupDiscussionsFragment fragment = new GroupDiscussionsFragment();
        fragment.groupId = groupId;
        fragment.isDirect = isDirect;
        Bundle args = new Bundle();
        args.putString("groupId", groupId);
        args.putBoolean("isDirect", isDirect);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments override the fields; newInstance writes the same values to both.
        if (getArguments() != null) {
            groupId = getArguments().getString("groupId");
            isDirect = getArguments().getBoolean("isDirect");
        }
        view = inflater.inflate(R.layout.group_discussions, container, false);
        // Membership comes from the static group object, not from groupId. When that object is
        // null, the form stays hidden.
        boolean isMember = GroupDetails.groups_BO != null && GroupDetailsFragment.MEMBER.equalsIgnoreCase(GroupDetails.groups_BO.getPersonStatus());
        view.findViewById(R.id.postLayout).setVisibility(isMember ? View.VISIBLE : View.GONE);
        final EditText title = (EditText) view.findViewById(R.id.titleEdit);
        title.setHint(StringsModel.getValue(StringsModel.post_discussion_title));
        final EditText text = (EditText) view.findViewById(R.id.descriptionedit);
        text.setHint(StringsModel.getValue(StringsModel.join_discussion));
        Button post = (Button) view.findViewById(R.id.post);
        post.setText(StringsModel.getValue(StringsModel.post));
        post.setTypeface(StaticData.typeface_bold);
        post.setOnClickListener(v -> {
            // Only the title is required, and the description may be blank. The title hint text
            // doubles as the warning toast.
            if (title.getText().toString().trim().length() == 0) {
                Utils.showToast(getActivity(), StringsModel.getValue(StringsModel.post_discussion_title));
            } else if (NetworkCheck.CheckNetwork(getActivity())) {
                // Both fields are cleared once the request is sent, whatever the server answers
                // later.
                postDiscussion(title.getText().toString().trim(), text.getText().toString().trim());
                title.setText("");
                text.setText("");
            } else {
                Utils.showNetworkOfFAlert(getActivity());
            }
        });
        ListView list = (ListView) view.findViewById(R.id.list);
        adapter = new DiscussionsAdapter();
        list.setAdapter(adapter);
        // The row position is an index into discussions. Nothing in this view adds header rows to
        // the list, so the two line up.
        list.setOnItemClickListener((parent, row, position, id) -> openDiscussion(discussions.get(position).optString("PKDiscussionId")));
        if (NetworkCheck.CheckNetwork(getActivity()))
            loadDiscussions();
        else
            Utils.showNetworkOfFAlert(getActivity());
        return view;
    }

    private void openDiscussion(String discussionId) {
        // With no host activity there is no fragment manager, so the tap does nothing.
        if (getActivity() == null)
            return;
        // The comments screen is added over this one and pushed onto the back stack under the same
        // tag.
        getFragmentManager().beginTransaction()
                .add(R.id.dialogContainer, GroupDiscussionInnerCommentsFragment.newInstance(discussionId), "GroupDiscInnerCommentsTAG")
                .addToBackStack("GroupDiscInnerCommentsTAG")
                .commit();
    }

    void loadDiscussions() {
        Utils.showProgessBar(getActivity(), true);
        RESTServiceCall.callGETMethod(getActivity(), "Group/GetGroupDiscussions?GroupID=" + groupId
                + "&PersonID=" + UservaluesModel.getLoginUserValues().getUserId(), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject json) {
                if (getActivity() == null)
                    return;
                Utils.showProgessBar(getActivity(), false);
                // The list is cleared before the result is checked. A failed load then shows the
                // no-data text, with an alert only when the error is non-blank.
                discussions.clear();
                if (error != null) {
                    if (error.trim().length() > 0)
                        Utils.showAlertDialog(getActivity(), error);
                } else if (json != null && json.optJSONObject("ResultData") != null && json.optJSONObject("ResultData").optJSONObject("Data") != null) {
                    JSONArray array = json.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Discussions");
                    // Null array entries are skipped, so every item in discussions is a
                    // JSONObject.
                    for (int i = 0; array != null && i < array.length(); i++) {
                        if (array.optJSONObject(i) != null)
                            discussions.add(array.optJSONObject(i));
                    }
                }
                adapter.notifyDataSetChanged();
                // The no-data text is set and toggled after every load, so a list that becomes
                // empty shows it and a filled one hides it.
                TextView noData = (TextView) view.findViewById(R.id.nodataTextView);
                noData.setText(StringsModel.getValue(StringsModel.nodatafound));
                noData.setVisibility(discussions.size() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void postDiscussion(String title, String description) {
        try {
            JSONObject request = new JSONObject();
            // The body carries the group, the logged-in user, the title and the description.
            request.put("GroupId", groupId);
            request.put("PersonId", UservaluesModel.getLoginUserValues().getUserId());
            request.put("Title", title);
            request.put("Description", description);
            Utils.showProgessBar(getActivity(), true);
            RESTServiceCall.callPostMethod(getActivity(), "Group/PostDiscussion", request, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject json) {
                    if (getActivity() == null)
                        return;
                    Utils.showProgessBar(getActivity(), false);
                    if (error != null) {
                        Utils.showAlertDialog(getActivity(), error);
                    } else if (json != null && json.optJSONObject("ResultData") != null) {
                        // Success is a ResultMessage containing "success" in any case, and it
                        // triggers a reload of the list. Other answers show DisplayMessage.
                        if (json.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success"))
                            loadDiscussions();
                        else
                            Utils.showAlertDialog(getActivity(), json.optJSONObject("ResultData").optString("DisplayMessage"));
                    }
                }
            });
        } catch (Exception e) {
            // If building the request throws, it is only printed, before the progress bar is
            // shown.
            e.printStackTrace();
        }
    }

    /**
     * Likes or unlikes a discussion (or, with a comment, nothing else) and reloads what the
     * caller shows.
     */
    static void callLikeDiscussion(final Context context, String discussionId, boolean like, final Runnable done) {
        try {
            JSONObject request = new JSONObject();
            request.put("DiscussionId", discussionId);
            request.put("PersonId", UservaluesModel.getLoginUserValues().getUserId());
            // Action is "1" to like and "2" to unlike. Callers pass the opposite of the current
            // IsLiked value, so a liked discussion sends "2".
            request.put("Action", like ? "1" : "2");
            // No progress bar is shown here. Any answer without an error string runs done,
            // whatever ResultData says.
            RESTServiceCall.callPostMethod(context, "Group/LikeDiscussion", request, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject json) {
                    // The alert uses the caller's context, whose attachment is not checked here.
                    if (error != null)
                        Utils.showAlertDialog(context, error);
                    else
                        done.run();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills a discussion_row with a discussion (showActions) or a comment. Photo, name, date and
     * text use the same fields in both.
     */
    static void bindRow(final Context context, View row, final JSONObject item, boolean showActions, final Runnable reload) {
        TextView name = (TextView) row.findViewById(R.id.name);
        name.setText(item.optString("PersonName"));
        name.setTypeface(StaticData.typeface_bold);
        ((TextView) row.findViewById(R.id.date)).setText(item.optString("DisplayDate"));
        TextView title = (TextView) row.findViewById(R.id.title);
        title.setText(item.optString("Title"));
        // optString returns "" for a missing key, so rows without a Title, which comments usually
        // are, hide the title view.
        title.setVisibility(item.optString("Title").length() > 0 ? View.VISIBLE : View.GONE);
        ((TextView) row.findViewById(R.id.text)).setText(Utils.convertHTMLTEXT(item.optString(showActions ? "Description" : "Comment")));
        ImageView icon = (ImageView) row.findViewById(R.id.viewedimage);
        TextView label = (TextView) row.findViewById(R.id.nophoto_label);
        // A non-blank PhotoGUID loads a round photo; otherwise a coloured label shows the
        // PhotoGuidText. Both branches set both views, because rows are recycled.
        if (item.optString("PhotoGUID").trim().length() > 0) {
            icon.setVisibility(View.VISIBLE);
            label.setVisibility(View.GONE);
            MyImageUtils.loadPeopleCircleImage(context, item.optString("PhotoGUID"), R.drawable.nophoto, icon);
        } else {
            icon.setVisibility(View.GONE);
            label.setVisibility(View.VISIBLE);
            label.setText(item.optString("PhotoGuidText"));
            Utils.setBackgroundColor(label);
        }
        // Comment rows hide the action bar and return here, so they never get like listeners.
        row.findViewById(R.id.actions).setVisibility(showActions ? View.VISIBLE : View.GONE);
        if (!showActions)
            return;
        final String discussionId = item.optString("PKDiscussionId");
        // The liked state is captured at bind time. The click sends the opposite, and the icon
        // changes only after reload rebinds the row with the server's data.
        final boolean liked = item.optBoolean("IsLiked");
        TextView like = (TextView) row.findViewById(R.id.like);
        like.setText(StringsModel.getValue(StringsModel.like));
        like.setCompoundDrawablesWithIntrinsicBounds(liked ? R.drawable.like_sel : R.drawable.like_un, 0, 0, 0);
        like.setOnClickListener(v -> {
            if (NetworkCheck.CheckNetwork(context))
                callLikeDiscussion(context, discussionId, !liked, reload);
            else
                Utils.showNetworkOfFAlert(context);
        });
        TextView likes = (TextView) row.findViewById(R.id.likes);
        // For example, a LikesCount of 5 with the label "likes" reads "5 likes"; a missing count
        // reads 0.
        likes.setText(item.optInt("LikesCount") + " " + StringsModel.getValue(StringsModel.likes));
        likes.setOnClickListener(v -> {
            // The likers list opens only when the count is above zero. The context is cast to
            // AppCompatActivity, so callers must pass one.
            if (item.optInt("LikesCount") > 0)
                Utils.callPersonLikes((AppCompatActivity) context, discussionId, "groupdiscussion");
        });
        ((TextView) row.findViewById(R.id.comments)).setText(item.optInt("CommentsCount") + " " + StringsModel.getValue(StringsModel.comments));
    }

    private class DiscussionsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return discussions.size();
        }

        @Override
        public Object getItem(int position) {
            return discussions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are inflated only when no recycled view is offered.
            if (convertView == null)
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.discussion_row, parent, false);
            // Every row is bound as a discussion with actions, and a like reloads the whole list.
            bindRow(getActivity(), convertView, discussions.get(position), true, () -> loadDiscussions());
            return convertView;
        }
    }
}
