/*
 * Subclasses supply the headings, the two paths, the array key and the post body. The base builds
 * the screen, loads the list on creation and reloads it after each successful post. The comments
 * list is shared: loadComments refills it, the adapter reads it and onCommentsCount gets its size.
 * Both server calls check the network first, show the progress bar, and return early in the
 * callback once the fragment is detached.
 */
package com.alrira.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.NetworkCheck;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import alrira.com.R;

/**
 * A list of comments with a box to post one, as the session, speaker and live comments show it.
 * Each kind names its heading, the call that lists the comments (rows with PersonName, Comment
 * and DisplayDate under ResultData.Data) and the call that posts one.
 */
public abstract class CommentsListFragment extends BaseFragment {

    /**
     * Holds the raw row objects; it is cleared and refilled only in a successful load callback and
     * read by the adapter by position.
     */
    private final ArrayList<JSONObject> comments = new ArrayList<>();
    private CommentsAdapter adapter;
    private TextView noDataView;
    private EditText commentEdit;

    protected abstract String heading();

    /**
     * A second heading line; empty hides it.
     */
    protected abstract String subHeading();

    /**
     * The GET path (with its query) that lists the comments.
     */
    protected abstract String listPath();

    /**
     * Name of the array of comments under ResultData.Data.
     */
    protected abstract String listKey();

    protected abstract String postPath();

    protected abstract JSONObject postBody(String comment) throws JSONException;

    /**
     * Called after each load with the number of comments.
     */
    protected void onCommentsCount(int count) {
    }

    /**
     * A tap on a comment; by default nothing happens.
     */
    protected void onCommentClicked(JSONObject comment) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.comments, container, false);
        ((TextView) view.findViewById(R.id.comments_heading)).setText(Utils.convertHTMLTEXT(heading()));
        TextView subHeadingView = view.findViewById(R.id.comments_subheading);
        // Shown only when non-blank; otherwise the view keeps the visibility set by the layout.
        if (subHeading() != null && subHeading().trim().length() > 0) {
            subHeadingView.setText(subHeading());
            subHeadingView.setVisibility(View.VISIBLE);
        }
        noDataView = view.findViewById(R.id.nodataTextView);
        noDataView.setText(StringsModel.getValue(StringsModel.no_comments_found));
        commentEdit = view.findViewById(R.id.descriptionedit);
        commentEdit.setHint(StringsModel.getValue(StringsModel.hint_wrtite_comment));
        Button postBtn = view.findViewById(R.id.post_btn);
        postBtn.setText(StringsModel.getValue(StringsModel.post));
        postBtn.setOnClickListener(v -> postComment());

        // The adapter and noDataView must exist before loadComments, because its callback updates
        // both.
        adapter = new CommentsAdapter();
        ((ListView) view.findViewById(R.id.list)).setAdapter(adapter);
        loadComments();
        return view;
    }

    void loadComments() {
        // Offline, only an alert is shown: the list stays as it was and onCommentsCount is not
        // called.
        if (!NetworkCheck.CheckNetwork(getActivity())) {
            Utils.showNetworkOfFAlert(getActivity());
            return;
        }
        Utils.showProgessBar(getActivity(), true);
        RESTServiceCall.callGETMethod(getActivity(), listPath(), null, (error, json) -> {
            // A detached fragment skips the rest of the callback, including hiding the progress
            // bar.
            if (getActivity() == null) return;
            Utils.showProgessBar(getActivity(), false);
            // On an error the previous rows stay in place, because the list is cleared only after
            // this check.
            if (error != null) {
                Utils.showAlertDialog(getActivity(), error);
                return;
            }
            comments.clear();
            // The rows are read from ResultData.Data[listKey()], and any missing level gives an
            // empty list and shows the no-data text. For example, with key "Comments",
            // {"ResultData":{"Data":{"Comments":[{...}, 5]}}} gives one row, because entries that
            // are not objects are skipped.
            JSONObject data = json != null && json.optJSONObject("ResultData") != null ? json.optJSONObject("ResultData").optJSONObject("Data") : null;
            JSONArray array = data != null ? data.optJSONArray(listKey()) : null;
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    if (array.optJSONObject(i) != null) comments.add(array.optJSONObject(i));
                }
            }
            noDataView.setVisibility(comments.size() > 0 ? View.GONE : View.VISIBLE);
            adapter.notifyDataSetChanged();
            // Called after the adapter is refreshed, with the count of kept rows, including 0.
            onCommentsCount(comments.size());
        });
    }

    void postComment() {
        // Trimmed, so whitespace-only input is rejected before the network check.
        final String comment = commentEdit.getText().toString().trim();
        if (comment.length() == 0) {
            Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alert_enter_comment));
            return;
        }
        if (!NetworkCheck.CheckNetwork(getActivity())) {
            Utils.showNetworkOfFAlert(getActivity());
            return;
        }
        try {
            Utils.showProgessBar(getActivity(), true);
            // postBody runs before the request is sent; if it throws, the catch below only prints
            // the trace.
            RESTServiceCall.callPostMethod(getActivity(), postPath(), postBody(comment), (error, json) -> {
                if (getActivity() == null) return;
                Utils.showProgessBar(getActivity(), false);
                // A blank error string counts as no error and falls through to the result check; a
                // null json with no error leaves only the hidden progress bar.
                if (error != null && error.trim().length() > 0) {
                    Utils.showAlertDialog(getActivity(), error);
                } else if (json != null && json.optJSONObject("ResultData") != null) {
                    JSONObject result = json.optJSONObject("ResultData");
                    // Success is judged only by ResultMessage containing "success" in any letter
                    // case; DisplayMessage is the text shown to the user.
                    if (result.optString("ResultMessage").toLowerCase().contains("success")) {
                        commentEdit.setText("");
                        // The keyboard is hidden through the edit box's window token, and only
                        // after a successful post.
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(commentEdit.getWindowToken(), 0);
                        Utils.showToast(getActivity(), result.optString("DisplayMessage"));
                        // The list is reloaded so the new comment and the new count come from the
                        // server.
                        loadComments();
                    } else {
                        // On failure the typed comment is kept, so the user can send it again.
                        Utils.showAlertDialog(getActivity(), result.optString("DisplayMessage"));
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    class CommentsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return comments.size();
        }

        @Override
        public Object getItem(int position) {
            return comments.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so the three texts and the click listener are set again on every
            // call to overwrite the old row's data.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_row, parent, false);
            }
            JSONObject comment = comments.get(position);
            ((TextView) convertView.findViewById(R.id.viewedname)).setText(comment.optString("PersonName"));
            ((TextView) convertView.findViewById(R.id.date)).setText(comment.optString("DisplayDate"));
            ((TextView) convertView.findViewById(R.id.desc)).setText(Utils.convertHTMLTEXT(comment.optString("Comment")));
            // The listener captures this position's object, so a recycled row reports the comment
            // it now shows.
            convertView.setOnClickListener(v -> onCommentClicked(comment));
            return convertView;
        }
    }
}
