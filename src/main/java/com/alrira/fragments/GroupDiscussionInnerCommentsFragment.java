/*
 * Holds a discussion id set by newInstance and loads Group/GetDiscussionById for that id and the
 * logged-in user. The result fills items with the discussion at index 0 and its comments after it.
 * CommentsAdapter binds every row through GroupDiscussionsFragment.bindRow and shows the like and
 * count actions only at position 0. Posting goes to Group/PostDiscussionComment, and on success
 * loadDiscussion runs again. A like on the discussion reloads the same way, through the runnable
 * passed to bindRow.
 */
package com.alrira.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import alrira.com.R;

/**
 * One group discussion with its comments: the discussion first, then the comments, and a box to
 * add a comment.
 */
public class GroupDiscussionInnerCommentsFragment extends BaseFragment {
    /**
     * Kept only in a field and not in the arguments, so it exists only on the instance that
     * newInstance returned.
     */
    private String discussionId;
    /** The discussion at index 0, then its comments. */
    private final ArrayList<JSONObject> items = new ArrayList<>();
    /**
     * Created in onCreateView before any load starts, because the load callback notifies it.
     */
    private CommentsAdapter adapter;

    public static GroupDiscussionInnerCommentsFragment newInstance(String discussionId) {
        GroupDiscussionInnerCommentsFragment fragment = new GroupDiscussionInnerCommentsFragment();
        fragment.discussionId = discussionId;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.discussion_comments, container, false);
        ListView list = (ListView) view.findViewById(R.id.list);
        adapter = new CommentsAdapter();
        list.setAdapter(adapter);
        final EditText comment = (EditText) view.findViewById(R.id.editView);
        comment.setHint(StringsModel.getValue(StringsModel.comment));
        Button send = (Button) view.findViewById(R.id.send);
        send.setText(StringsModel.getValue(StringsModel.post));
        send.setTypeface(StaticData.typeface_bold);
        send.setOnClickListener(v -> {
            // The text is trimmed, so input made only of spaces counts as empty and only shows the
            // toast.
            String text = comment.getText().toString().trim();
            if (text.length() == 0) {
                Utils.showToast(getActivity(), StringsModel.getValue(StringsModel.alert_enter_message));
            } else if (NetworkCheck.CheckNetwork(getActivity())) {
                postComment(text);
                // The box is cleared as soon as the request is sent, not after the server answers.
                comment.setText("");
            } else {
                Utils.showNetworkOfFAlert(getActivity());
            }
        });
        // The first load starts here, after the adapter is attached.
        if (NetworkCheck.CheckNetwork(getActivity()))
            loadDiscussion();
        else
            Utils.showNetworkOfFAlert(getActivity());
        return view;
    }

    void loadDiscussion() {
        // The progress bar is hidden in the callback only if the fragment is still attached.
        Utils.showProgessBar(getActivity(), true);
        RESTServiceCall.callGETMethod(getActivity(), "Group/GetDiscussionById?DiscussionID=" + discussionId
                + "&PersonID=" + UservaluesModel.getLoginUserValues().getUserId(), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject json) {
                if (getActivity() == null)
                    return;
                Utils.showProgessBar(getActivity(), false);
                // Items are cleared before the result is checked, so a failed load leaves an empty
                // list.
                items.clear();
                if (error != null) {
                    // A blank error string empties the list without any alert.
                    if (error.trim().length() > 0)
                        Utils.showAlertDialog(getActivity(), error);
                } else if (json != null && json.optJSONObject("ResultData") != null && json.optJSONObject("ResultData").optJSONObject("Data") != null) {
                    JSONObject data = json.optJSONObject("ResultData").optJSONObject("Data");
                    JSONArray discussion = data.optJSONArray("Discussion");
                    // Only the first entry of the Discussion array is used. When it is missing,
                    // the first comment lands at index 0 and is bound as the discussion.
                    if (discussion != null && discussion.optJSONObject(0) != null)
                        items.add(discussion.optJSONObject(0));
                    JSONArray comments = data.optJSONArray("Comments");
                    // Null entries are skipped. For example, comments [c1, null, c2] give items
                    // [discussion, c1, c2].
                    for (int i = 0; comments != null && i < comments.length(); i++) {
                        if (comments.optJSONObject(i) != null)
                            items.add(comments.optJSONObject(i));
                    }
                }
                // The adapter is notified on every path, errors included, so a cleared list
                // redraws.
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void postComment(String text) {
        try {
            JSONObject request = new JSONObject();
            // The body carries the discussion id, the logged-in user and the trimmed comment text.
            request.put("DiscussionId", discussionId);
            request.put("PersonId", UservaluesModel.getLoginUserValues().getUserId());
            request.put("Comment", text);
            Utils.showProgessBar(getActivity(), true);
            RESTServiceCall.callPostMethod(getActivity(), "Group/PostDiscussionComment", request, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject json) {
                    if (getActivity() == null)
                        return;
                    Utils.showProgessBar(getActivity(), false);
                    if (error != null) {
                        Utils.showAlertDialog(getActivity(), error);
                    } else if (json != null && json.optJSONObject("ResultData") != null) {
                        // Success is a ResultMessage containing "success" in any case. It triggers
                        // a full reload rather than inserting the new comment locally.
                        if (json.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success"))
                            loadDiscussion();
                        else
                            Utils.showAlertDialog(getActivity(), json.optJSONObject("ResultData").optString("DisplayMessage"));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class CommentsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are inflated only once each. A recycled row is fully rebound by bindRow, which
            // sets the visibility of every optional view.
            if (convertView == null)
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.discussion_row, parent, false);
            // Position 0 is bound with actions and its Description text; other rows are bound as
            // comments with their Comment text. A like reloads this whole discussion.
            GroupDiscussionsFragment.bindRow(getActivity(), convertView, items.get(position), position == 0, () -> loadDiscussion());
            return convertView;
        }
    }
}
