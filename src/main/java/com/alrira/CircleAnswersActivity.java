/*
 * Shows one circle question with its answers and lets the user post an answer or delete one. The
 * launching code must set the static questionBo first, because onCreate binds views, fills the
 * header from it, wires the send button and then calls loadAnswers. Posting and deleting both go
 * through manageCircleAnswer, and a successful server reply reloads the whole list. mAnswerBos is
 * the single list that loadAnswers fills and AnswersAdapter reads. Link taps in the question or
 * answer text pass through the startActivity override, which can open them in FloorPlan instead.
 */
package com.alrira;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.util.LinkifyCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.Jamsdependices.CustomMultiAutopTextView;
import com.alrira.bo.CircleAnswer_BO;
import com.alrira.bo.CircleQuestion_BO;
import com.alrira.dialog.MyDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.Committeemethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.CircleQuestionListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;
import com.alrira.view.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONObject;

public class CircleAnswersActivity extends BaseActivity {

    /**
     * Backing list for AnswersAdapter; loadAnswers clears it and refills it from each server
     * response, so it always holds only the latest fetch.
     */
    ArrayList<CircleAnswer_BO> mAnswerBos = new ArrayList<>();
    EditText editView;
    Button send;
    private AnswersAdapter adapter;
    TextView name, daysAgo, question, nophotoLabel, commentCount, companyNameView;
    ImageView iconView;
    RecyclerView recyclerView;
    CustomMultiAutopTextView autoTextView;
    /**
     * Static and never assigned here, so the caller must set it before starting this activity;
     * initViews, the click handlers and every request read its id, author and text.
     */
    public static CircleQuestion_BO questionBo;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up before initViews because it writes into them; loadAnswers comes last
        // so the adapter and the count label exist when its callback runs.
        try {
            MenudrawerSupport menudrawerSupport = new MenudrawerSupport();
            menudrawerSupport.intializeNoMenu(this, R.layout.commentsview_recyclerlayout);
            setTitle("Answers");
            recyclerView = (RecyclerView) findViewById(R.id.list);
            name = (TextView) findViewById(R.id.title);
            daysAgo = (TextView) findViewById(R.id.date);
            companyNameView = (TextView) findViewById(R.id.companyNameView);
            question = (TextView) findViewById(R.id.personNameView);
            nophotoLabel = (TextView) findViewById(R.id.nophoto_label);
            iconView = (ImageView) findViewById(R.id.viewedimage);
            commentCount = (TextView) findViewById(R.id.commentCount);
            editView = (EditText) findViewById(R.id.editView);
            autoTextView = (CustomMultiAutopTextView) findViewById(R.id.statusUpdate);
            send = (Button) findViewById(R.id.send);
            initViews();
            actionListeners();
            loadAnswers();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills the header from questionBo and sets up the list; it needs every view field found in
     * onCreate first.
     */
    void initViews() {
        companyNameView.setVisibility(View.GONE);
        autoTextView.setVisibility(View.GONE);
        name.setTypeface(StaticData.typeface_regular);
        question.setTypeface(StaticData.typeface_regular);
        editView.setTypeface(StaticData.typeface_regular);
        editView.setHint("Write an answer..");
        editView.setVisibility(View.VISIBLE);
        send.setTypeface(StaticData.typeface_bold);
        send.setText(StringsModel.getValue(StringsModel.post));
        // The custom manager slows smooth scrolls and absorbs layout index errors caused by the
        // clear-then-reload cycle in loadAnswers.
        WrapContentLinearLayoutManager linearLayout = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        linearLayout.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(linearLayout);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));
        // The author name is rendered bold and blue, followed by the company name in normal text,
        // through HTML conversion.
        name.setText(Utils.convertHTMLTEXT("<b><font color=\"#046fbf\">" + questionBo.getPersonName() + "</font></b> " + questionBo.getCompanyName()));
        name.setOnClickListener(new OnClick());
        question.setText(Utils.convertHTMLTEXT(questionBo.getQuestion()));
        // Linkify turns URLs, emails and phone numbers into spans; tapping one calls this
        // activity's startActivity with ACTION_VIEW.
        LinkifyCompat.addLinks(question, Linkify.ALL);
        question.setLinkTextColor(ContextCompat.getColor(this, R.color.blue));
        question.setLinksClickable(true);
        daysAgo.setText(questionBo.getPostedDate());
        daysAgo.setVisibility(View.GONE);
        // A non-blank photo GUID loads the image with nophoto as the placeholder; otherwise a
        // coloured text label from getPhotoGUIDText is shown instead.
        if (questionBo.getPhotoGuid() != null && questionBo.getPhotoGuid().trim().length() > 0) {
            iconView.setVisibility(View.VISIBLE);
            nophotoLabel.setVisibility(View.GONE);
            MyImageUtils.loadImage(this, questionBo.getPhotoGuid(), R.drawable.nophoto, iconView);
        } else {
            iconView.setVisibility(View.GONE);
            nophotoLabel.setVisibility(View.VISIBLE);
            Utils.setBackgroundColor(nophotoLabel);
            nophotoLabel.setTypeface(StaticData.typeface_bold);
            nophotoLabel.setText(questionBo.getPhotoGUIDText());
        }
    }

    void actionListeners() {
        send.setOnClickListener(new OnClick());
    }

    /**
     * One listener handles both the send button and the header name, which share it by dispatching
     * on the view id.
     */
    class OnClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.send:
                    // Blank or whitespace-only input shows a toast and sends nothing; otherwise
                    // the keyboard is hidden and the trimmed text is posted as a new answer with
                    // id "0".
                    if (editView.getText().toString().trim().length() > 0) {
                        InputMethodManager inputManager = (InputMethodManager)
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(editView.getWindowToken(), 0);
                        manageCircleAnswer(editView.getText().toString().trim(), "insert", "0");
                    } else {
                        Utils.showToast(CircleAnswersActivity.this, "Please enter answer");
                    }
                    break;
                case R.id.title:
                    // A person id of "0" marks an entry whose profile cannot be opened, so a
                    // localized toast is shown instead of the person details.
                    if (!questionBo.getPersonId().equals("0")) {
                        if (NetworkCheck.CheckNetwork(CircleAnswersActivity.this))
                            PeopleMethods.callPersonDetails(CircleAnswersActivity.this, questionBo.getPersonId(), questionBo.getCompanyId(), 4, null);
                        else
                            Utils.showNetworkOfFAlert(CircleAnswersActivity.this);
                    } else {
                        Utils.showToast(CircleAnswersActivity.this, StringsModel.getStrings().optString(StringsModel.cannot_view_admin));
                    }
                    break;
            }
        }
    }

    /**
     * Sends insert and delete requests to the same endpoint; actionType picks the operation, and
     * answerId is "0" for an insert or the answer's id for a delete. Without a network connection
     * only the offline alert is shown.
     */
    void manageCircleAnswer(String answer, String actionType, String answerId) {
        if (NetworkCheck.CheckNetwork(this)) {
            Utils.showProgessBar(CircleAnswersActivity.this, true);
            try {
                JSONObject info = new JSONObject();
                info.put("Id", answerId);
                info.put("QuestionId", questionBo.getId());
                info.put("personId", UservaluesModel.getLoginUserValues().getUserId());
                info.put("Answer", answer);
                info.put("actionType", actionType);
                // The callback hides the progress bar first, then marks answers as modified for
                // AskAMemberActivity even if an error came back. Only a reply carrying ResultData
                // clears the input and reloads the list.
                RESTServiceCall.callPostMethod(CircleAnswersActivity.this, "Committee/ManageCircleAnswer", info, new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String error, JSONObject job) {
                        Utils.showProgessBar(CircleAnswersActivity.this, false);
                        AskAMemberActivity.hasModifiedAnswers = true;
                        if (error == null) {
                            if (job != null && job.optJSONObject("ResultData") != null) {
                                editView.setText("");
                                loadAnswers();
                            }
                        }
                    }
                });
            } catch (Exception e) {

            }
        } else
            Utils.showNetworkOfFAlert(this);
    }

    /**
     * The list is cleared at once, but the adapter is only notified when the callback arrives, so
     * a layout pass in between can find fewer items than the RecyclerView expects.
     */
    void loadAnswers() {
        mAnswerBos.clear();
        // The question id is passed to the endpoint along with two zeros; only the answers
        // argument of the result is used here.
        Committeemethods.callGetAllCircleQuestionsByConferenceId(this, questionBo.getId(), 0, 0, new CircleQuestionListener() {
            @Override
            public void onComplete(ArrayList<CircleQuestion_BO> circleQuestionList, ArrayList<CircleAnswer_BO> answers, int totalCount) {
                mAnswerBos.addAll(answers);
                if (mAnswerBos.size() > 0) {
                    // The adapter is created on the first non-empty result and just notified after
                    // that. An empty result still notifies an existing adapter so deleted rows
                    // disappear.
                    if (adapter == null) {
                        adapter = new AnswersAdapter();
                        recyclerView.setAdapter(adapter);
                    } else
                        adapter.notifyDataSetChanged();
                    // After a reload, for example following a delete at position 3, the list jumps
                    // back to that position instead of staying at the top.
                    if (adapter.getItemCount() >= selPosition)
                        recyclerView.scrollToPosition(selPosition);
                    // Label wording by count: 1 gives "1 Answer", 4 gives "4 Answers", and an
                    // empty list gives "No answers found".
                    if (mAnswerBos.size() == 1)
                        commentCount.setText("1 Answer");
                    else
                        commentCount.setText(mAnswerBos.size() + " Answers");
                } else {
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                    commentCount.setText("No answers found");
                }
            }
        });
    }

    /**
     * A vertical LinearLayoutManager with a slower smooth scroll and a layout pass that does not
     * crash on stale positions.
     */
    class WrapContentLinearLayoutManager extends LinearLayoutManager {

        WrapContentLinearLayoutManager(Activity context, int i, boolean b) {
            super(context, i, b);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            LinearSmoothScroller smoothScroller = new LinearSmoothScroller(CircleAnswersActivity.this) {

                private static final float SPEED = 200f;

                @Override
                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    // The returned value is milliseconds per pixel. At 480 dpi it is 200/480,
                    // about 0.42 ms, so a 1000 px scroll takes roughly 417 ms no matter the screen
                    // density.
                    return SPEED / displayMetrics.densityDpi;
                }

            };

            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                // An IndexOutOfBoundsException, which can come from the gap between clearing
                // mAnswerBos and notifying the adapter, is swallowed so that layout pass ends
                // instead of crashing the activity.
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException exception) {
            }

        }

    }

    /**
     * The row last chosen for deletion; loadAnswers scrolls back to it after the list reloads.
     */
    private int selPosition = 0;

    /**
     * Reuses the group_detalis dialog layout: all but two of its actions are hidden, and the
     * reminder row is relabelled as a delete action with a trash icon.
     */
    void showOptionsDialog(final int position) {
        final MyDialog dialog = new MyDialog(CircleAnswersActivity.this);
        dialog.setTitle("Answers");
        dialog.setContentView(R.layout.group_detalis);
        dialog.findViewById(R.id.accept).setVisibility(View.GONE);
        dialog.findViewById(R.id.decline).setVisibility(View.GONE);
        dialog.findViewById(R.id.reschedule).setVisibility(View.GONE);
        dialog.findViewById(R.id.transfer).setVisibility(View.GONE);
        TextView reminder = (TextView) dialog.findViewById(R.id.reminder);
        reminder.setText(StringsModel.getStrings().optString(StringsModel.delete));
        reminder.setCompoundDrawablesWithIntrinsicBounds(R.drawable.message_trash_circle, 0, 0, 0);
        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
        cancel.setText(StringsModel.getStrings().optString(StringsModel.cancel));
        dialog.findViewById(R.id.meeting_history).setVisibility(View.GONE);
        reminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                selPosition = position;
                // Ownership is checked again here, so only the question author or the answer's
                // author can send the delete request.
                if (questionBo.getPersonId().equals(UservaluesModel.getLoginUserValues().getUserId()) || mAnswerBos.get(position).getpKPersonId().equals(UservaluesModel.getLoginUserValues().getUserId()))
                    manageCircleAnswer("", "delete", mAnswerBos.get(position).getId());
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Binds each CircleAnswer_BO to a jamscomment row, reading mAnswerBos directly so its count
     * always matches that list.
     */
    public class AnswersAdapter extends RecyclerView.Adapter<AnswersAdapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new MyViewHolder(LayoutInflater.from(CircleAnswersActivity.this).inflate(R.layout.jamscomment, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            try {
                final CircleAnswer_BO answerBo = mAnswerBos.get(position);
                holder.name.setText(Utils.convertHTMLTEXT("<b><font color=\"#046fbf\">" + answerBo.getPersonName() + "</font></b> " + answerBo.getCompanyName()));
                holder.answer.setText(Utils.convertHTMLTEXT(answerBo.getAnswer()));
                LinkifyCompat.addLinks(holder.answer, Linkify.ALL);
                holder.dayAgo.setText(answerBo.getPostedDate());
                // The overflow icon that opens the delete dialog is shown only to the question
                // author or the author of this answer.
                if (questionBo.getPersonId().equals(UservaluesModel.getLoginUserValues().getUserId()) || answerBo.getpKPersonId().equals(UservaluesModel.getLoginUserValues().getUserId()))
                    holder.more.setVisibility(View.VISIBLE);
                else
                    holder.more.setVisibility(View.GONE);
                if (answerBo.getPhotoGuid() != null && answerBo.getPhotoGuid().trim().length() > 0) {
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.noPhotoText.setVisibility(View.GONE);
                    MyImageUtils.loadImage(CircleAnswersActivity.this, answerBo.getPhotoGuid(), R.drawable.nophoto, holder.icon);
                } else {
                    holder.icon.setVisibility(View.GONE);
                    holder.noPhotoText.setVisibility(View.VISIBLE);
                    holder.noPhotoText.setText(answerBo.getPhotoGUIDText());
                }
                // Tapping the answerer's name opens their details as in the header, using
                // pKPersonId and refusing the id "0".
                holder.name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!answerBo.getpKPersonId().equals("0")) {
                            if (NetworkCheck.CheckNetwork(CircleAnswersActivity.this))
                                PeopleMethods.callPersonDetails(CircleAnswersActivity.this, answerBo.getpKPersonId(), answerBo.getCompanyId(), 4, null);
                            else
                                Utils.showNetworkOfFAlert(CircleAnswersActivity.this);
                        } else {
                            Utils.showToast(CircleAnswersActivity.this, StringsModel.getStrings().optString(StringsModel.cannot_view_admin));
                        }
                    }
                });
                holder.more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showOptionsDialog(position);
                    }
                });
            } catch (Exception ex) {

            }
        }

        @Override
        public int getItemCount() {
            return mAnswerBos.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView name, answer, dayAgo, noPhotoText;
            ImageView icon, more;


            /**
             * Typeface, background colour and link styling are applied once per holder, since they
             * do not change as the row is rebound.
             */
            public MyViewHolder(View row) {
                super(row);
                name = (TextView) row.findViewById(R.id.viewedname);
                icon = (ImageView) row.findViewById(R.id.viewedimage);
                noPhotoText = (TextView) row.findViewById(R.id.nophoto_label);
                dayAgo = (TextView) row.findViewById(R.id.viewednext);
                answer = (TextView) row.findViewById(R.id.viewednameandstate);
                more = (ImageView) row.findViewById(R.id.listicon);
                name.setTypeface(StaticData.typeface_regular);
                noPhotoText.setTypeface(StaticData.typeface_bold);
                dayAgo.setTypeface(StaticData.typeface_regular);
                question.setTypeface(StaticData.typeface_regular);
                Utils.setBackgroundColor(noPhotoText);
                answer.setLinkTextColor(ContextCompat.getColor(CircleAnswersActivity.this, R.color.blue));
                answer.setLinksClickable(true);
            }
        }


    }

    /**
     * ACTION_VIEW intents whose data Utils.canOverrideIntent accepts, such as linkified URLs
     * tapped in the question or answers, are sent to FloorPlan through its static fields; every
     * other intent starts normally.
     */
    @Override
    public void startActivity(Intent intent) {
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW) && intent.getDataString() != null && Utils.canOverrideIntent(intent.getDataString())) {
            FloorPlan.am_count = 11;
            FloorPlan.headerString = intent.getDataString();
            FloorPlan.pdf = Utils.getExtnBasedCustomUrl(intent.getDataString());
            FloorPlan.isShowHome = true;
            startActivity(new Intent(CircleAnswersActivity.this, FloorPlan.class).putExtra("showDialog", true));
        } else {
            super.startActivity(intent);
        }
    }

}
