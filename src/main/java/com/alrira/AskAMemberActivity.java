/*
 * Lists members' questions for the logged-in user's conference, fetched 15 at a time, and lets the
 * user post, delete or open answers for a question. loadQuestions appends each page to
 * mQuestionBos, which QuestionsAdapter reads directly, and the scroll listener moves the
 * startIndex/endIndex window to fetch the next page. Posting and deleting both go through
 * manageCircleQuestion, which on success clears the list and reloads from index 1. selPosition
 * records where the list should scroll after a reload. The static hasModifiedAnswers flag, raised
 * when the answers screen is opened, makes onResume reload the list.
 */
package com.alrira;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.util.Linkify;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.util.LinkifyCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.bo.CircleAnswer_BO;
import com.alrira.bo.CircleQuestion_BO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.Committeemethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.CircleQuestionListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.MyLinearlayManager;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONObject;

public class AskAMemberActivity extends BaseActivity {

    /**
     * Static so it survives the trip to CircleAnswersActivity; callAnswers sets it and onResume
     * clears it and triggers a full reload.
     */
    public static boolean hasModifiedAnswers;

    RecyclerView recyclerView;

    private QuestionsAdapter adapter;
    TextView nodataTextView;
    EditText adv;
    ImageView searchClose;
    LinearLayout nodataLayout, recyclerLayout;

    /**
     * Holds every loaded page in order; the adapter indexes into this list directly, so it must
     * only change before notifyDataSetChanged or setAdapter.
     */
    private ArrayList<CircleQuestion_BO> mQuestionBos = new ArrayList<>();

    private MyLinearlayManager linearLayoutManager;
    /**
     * False while a page request is in flight or after an empty result, so the scroll listener
     * cannot start a second request for the same page.
     */
    private boolean scrollList = false;
    /**
     * Window of item indexes sent to the server, starting at 1..15 and advanced by 15 per page;
     * total_count is the server's total, used to stop paging.
     */
    private int startIndex = 1, endIndex = 15, total_count = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            new MenudrawerSupport().intializeMenudrawer(this, R.layout.recyclerview_layout);

            // Uses the configured tab name when one exists, otherwise the fixed title.
            String name = Utils.getTabDPNameById(96);
            if (name != null) {
                setTitle(name);
            } else {
                setTitle("Ask a Member");
            }
            recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            nodataLayout = (LinearLayout) findViewById(R.id.nodataLayout);
            recyclerLayout = (LinearLayout) findViewById(R.id.recycler_layout);
            adv = (EditText) findViewById(R.id.searchkeyword);
            searchClose = (ImageView) findViewById(R.id.searchclose);
            nodataTextView = (TextView) findViewById(R.id.nodataTextView);
            new TrackDetails(this,"Ask a Member");
            // Views must be looked up before initViews and actionListeners, which use them without
            // null checks.
            initViews();

            actionListeners();

            loadQuestions();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void initViews() {
        linearLayoutManager = new MyLinearlayManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        nodataTextView.setText(StringsModel.getValue(StringsModel.nodatafound));
        recyclerLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        adv.setTypeface(StaticData.typeface_italic);
        // Not focusable but clickable, so tapping the field opens the post dialog instead of
        // accepting typed text.
        adv.setFocusable(false);
        adv.setClickable(true);
        adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        adv.setSingleLine(true);
        adv.setHint("Ask a Question");

    }

    void actionListeners() {
        adv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPostQuestionDialog();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can request more. A new page is fetched when the last row
                // is visible and exactly endIndex items are loaded, meaning the previous page came
                // back full. It also needs the server total to exceed endIndex. Example: 15
                // loaded, total 40 gives a request for 16..30 with selPosition 16; at 30 loaded, a
                // request for 31..45; at 40 loaded the count no longer equals endIndex 45 and
                // paging stops.
                if (dy > 0) {
                    int visibleItemCount = linearLayoutManager.getItemCount();
                    if (recyclerView.getAdapter() != null &&
                            (linearLayoutManager.findFirstVisibleItemPosition() + linearLayoutManager.getChildCount()) >= visibleItemCount &&
                            (endIndex == visibleItemCount) &&
                            total_count > endIndex && scrollList) {
                        if (NetworkCheck.CheckNetwork(AskAMemberActivity.this)) {
                            startIndex = endIndex + 1;
                            endIndex += 15;
                            selPosition = startIndex;
                            loadQuestions();
                        } else {
                            Utils.showNetworkOfFAlert(AskAMemberActivity.this);
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds a full-screen dialog for typing a new question and sends it as an "Insert" action.
     */
    void showPostQuestionDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.livecom_post_dialog);

        TextView dialogTitle = (TextView) dialog.findViewById(R.id.dialog_title);

        dialogTitle.setText("Ask a Question");

        final EditText editText = (EditText) dialog.findViewById(R.id.descriptionedit);
        editText.setHint("Ask a Question");

        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);

        cancel.setText(StringsModel.getValue(StringsModel.cancel_btn));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                dialog.dismiss();
            }
        });

        final TextView post = (TextView) dialog.findViewById(R.id.post);

        post.setText(StringsModel.getValue(StringsModel.post));

        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // Keeps the post button enabled only while the text has a non-blank character.
                if (s.toString().trim().length() > 0) {
                    post.setEnabled(true);
                } else {
                    post.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        dialog.findViewById(R.id.livecomments_view).setVisibility(View.GONE);

        post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Rechecks the text, since the button's initial enabled state comes from the
                // layout rather than the watcher.
                if (editText.getText().toString().trim().length() > 0) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);

                    dialog.dismiss();

                    // A new question reloads from the top, so scroll to position 0 afterwards.
                    selPosition = 0;
                    manageCircleQuestion(editText.getText().toString().trim(), "0", "Insert");
                } else {
                    Utils.showToast(AskAMemberActivity.this, "Please enter question to post.");
                }

            }
        });

        dialog.setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                // Consumes the back key so the keyboard is hidden before the dialog closes.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    dialog.dismiss();
                    return true;
                }
                return false;
            }
        });

        // Copies the dialog's attributes and applies them after show() with MATCH_PARENT width and
        // height, stretching the dialog to the whole screen.
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        wmlp.copyFrom(dialog.getWindow().getAttributes());
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.MATCH_PARENT;

        CustomFont customFont = new CustomFont();
        customFont.overrideFonts(dialog.findViewById(android.R.id.content));

        dialog.show();

        dialog.getWindow().setAttributes(wmlp);
    }

    /**
     * Sends one insert or delete request: insert passes id "0" with the question text, delete
     * passes the question id with empty text. The progress bar is hidden on every callback,
     * whether or not there is an error. Only a response carrying a ResultData object resets paging
     * to index 1, clears the list and reloads.
     */
    void manageCircleQuestion(String question, String id, String actionType) {
        if (NetworkCheck.CheckNetwork(AskAMemberActivity.this)) {
            Utils.showProgessBar(AskAMemberActivity.this, true);

            try {
                JSONObject object = new JSONObject();
                object.put("Id", id);
                object.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
                object.put("personId", UservaluesModel.getLoginUserValues().getUserId());
                object.put("Question", question);
                object.put("actionType", actionType);

                RESTServiceCall.callPostMethod(AskAMemberActivity.this, "Committee/ManageCircleQuestion", object, new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String error, JSONObject jsonObject) {
                        Utils.showProgessBar(AskAMemberActivity.this, false);

                        if (error == null) {
                            if (jsonObject != null) {
                                JSONObject jsonObject1 = jsonObject.optJSONObject("ResultData");
                                if (jsonObject1 != null) {
                                    startIndex = 1;
                                    mQuestionBos.clear();
                                    loadQuestions();
                                }
                            }
                        }
                    }
                });
            } catch (Exception e) {
            }

        } else {
            Utils.showNetworkOfFAlert(AskAMemberActivity.this);
        }
    }

    /**
     * The list is cleared here only for the first window (1..15); callers that reload from the top
     * also clear it themselves. On completion the page is appended and the total stored. The
     * no-data layout is hidden when anything is loaded, and the adapter is created on first use
     * and notified after that. The list then scrolls to selPosition if that many items exist.
     * Example: after page two, 30 items and selPosition 16 gives a scroll to row 16.
     */
    void loadQuestions() {
        if (NetworkCheck.CheckNetwork(AskAMemberActivity.this.getApplicationContext())) {

            if (startIndex == 1 && endIndex == 15) {
                mQuestionBos.clear();
            }
            scrollList = false;
            Committeemethods.callGetAllCircleQuestionsByConferenceId(AskAMemberActivity.this, "0", startIndex, endIndex, new CircleQuestionListener() {
                @Override
                public void onComplete(ArrayList<CircleQuestion_BO> circleQuestion_BOs, ArrayList<CircleAnswer_BO> circleAnswer_BOs, int total) {

                    // Appends rather than replaces, so pages accumulate in request order.
                    mQuestionBos.addAll(circleQuestion_BOs);
                    total_count = total;
                    if (mQuestionBos.size() > 0) {
                        findViewById(R.id.nodataLayout).setVisibility(View.GONE);
                        if (adapter == null) {
                            adapter = new QuestionsAdapter();
                            recyclerView.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }

                        if (adapter.getItemCount() >= selPosition) {
                            recyclerView.scrollToPosition(selPosition);
                        }
                        // Paging is re-enabled only after a non-empty result, and stays off when
                        // nothing was loaded.
                        scrollList = true;
                    } else {
                        findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        scrollList = false;
                    }
                }
            });
        } else {
            Utils.showNetworkOfFAlert(AskAMemberActivity.this);
        }
    }

    /**
     * Row to scroll to after the next load: 0 after a post, the tapped row after delete or
     * answers, the first new row after paging.
     */
    private int selPosition = 0;

    @Override
    public void onBackPressed() {
        // Finishes only when the shared first-level back handling agrees.
        if (Utils.onBackPressedFromFirstLevelScreens(AskAMemberActivity.this)) {
            finish();
        }
    }

    /**
     * Hands the question to CircleAnswersActivity through its static field before starting it. It
     * raises hasModifiedAnswers so that coming back reloads the list.
     */
    void callAnswers(int pos) {
        selPosition = pos;
        hasModifiedAnswers = true;
        CircleAnswersActivity.questionBo = mQuestionBos.get(pos);
        startActivity(new Intent(AskAMemberActivity.this, CircleAnswersActivity.class));
    }

    /**
     * Reloads from the first index only after the answers screen was opened, so answer counts
     * shown in rows are refreshed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (hasModifiedAnswers) {
            hasModifiedAnswers = false;
            startIndex = 1;
            mQuestionBos.clear();
            loadQuestions();
        }
    }

    /**
     * Intercepts VIEW intents whose URL Utils accepts, such as links made clickable in question
     * text, because rows are inflated with this activity as context. Those URLs open in FloorPlan,
     * configured through its static fields. Every other intent goes to the normal startActivity.
     */
    @Override
    public void startActivity(Intent intent) {
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW) && intent.getDataString() != null && Utils.canOverrideIntent(intent.getDataString())) {
            FloorPlan.am_count = 11;
            FloorPlan.pdf = Utils.getExtnBasedCustomUrl(intent.getDataString());
            FloorPlan.headerString = intent.getDataString();
            FloorPlan.isShowHome = true;
            // The replacement intent has no VIEW action, so this nested call falls through to
            // super.
            startActivity(new Intent(AskAMemberActivity.this, FloorPlan.class).putExtra("showDialog", true));
        } else {
            super.startActivity(intent);
        }
    }

    /**
     * Binds rows straight from mQuestionBos; it keeps no copy of its own.
     */
    public class QuestionsAdapter extends RecyclerView.Adapter<QuestionsAdapter.MyViewHolder> {

        public QuestionsAdapter() {
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView name, question, dayAgo, noOfAnswers, ansTxt, deleteTxt;
            ImageView icon;
            TextView noPhotoText;
            LinearLayout postAnswer, delete;

            /**
             * Looks up each row view once and sets fonts and link colour here, so binding only
             * sets content.
             */
            public MyViewHolder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.name_text);
                icon = (ImageView) itemView.findViewById(R.id.viewedimage);
                noPhotoText = (TextView) itemView.findViewById(R.id.nophoto_label);
                dayAgo = (TextView) itemView.findViewById(R.id.daysago_text);
                question = (TextView) itemView.findViewById(R.id.question_text);
                noOfAnswers = (TextView) itemView.findViewById(R.id.answer_count_text);
                ansTxt = (TextView) itemView.findViewById(R.id.answerText);
                deleteTxt = (TextView) itemView.findViewById(R.id.deleteText);
                postAnswer = (LinearLayout) itemView.findViewById(R.id.post_answer_layout);
                delete = (LinearLayout) itemView.findViewById(R.id.delete_layout);

                name.setTypeface(StaticData.typeface_regular);
                noPhotoText.setTypeface(StaticData.typeface_bold);
                dayAgo.setTypeface(StaticData.typeface_regular);
                question.setTypeface(StaticData.typeface_regular);
                ansTxt.setTypeface(StaticData.typeface_regular);
                deleteTxt.setTypeface(StaticData.typeface_regular);
                Utils.setBackgroundColor(noPhotoText);

                question.setLinkTextColor(ContextCompat.getColor(AskAMemberActivity.this, R.color.blue));
                question.setLinksClickable(true);
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(AskAMemberActivity.this).inflate(R.layout.circle_question_row, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            try {
                final CircleQuestion_BO questionBo = mQuestionBos.get(position);
                // The person's name is shown in bold blue HTML, followed by the company name.
                holder.name.setText(Utils.convertHTMLTEXT("<b><font color=\"#046fbf\">" + questionBo.getPersonName() + "</font></b> " + questionBo.getCompanyName()));
                holder.question.setText(Utils.convertHTMLTEXT(questionBo.getQuestion()));
                // Turns URLs, emails and phone numbers in the question into tappable links; clicks
                // on them reach the startActivity override above.
                LinkifyCompat.addLinks(holder.question, Linkify.ALL);
                holder.dayAgo.setText(questionBo.getPostedDate());

                // Rows are recycled, so the delete control's visibility is set on both branches;
                // only the poster's own questions show it.
                if (questionBo.getPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())) {
                    holder.delete.setVisibility(View.VISIBLE);
                } else {
                    holder.delete.setVisibility(View.GONE);
                }

                // Zero answers hides the count; 1 shows "1 Answer", and 3 shows "3 Answers".
                if (questionBo.getTotalAnswers() > 0) {
                    holder.noOfAnswers.setVisibility(View.VISIBLE);

                    if (questionBo.getTotalAnswers() == 1) {
                        holder.noOfAnswers.setText("1 Answer");
                    } else {
                        holder.noOfAnswers.setText(questionBo.getTotalAnswers() + " Answers");
                    }

                } else {
                    holder.noOfAnswers.setVisibility(View.GONE);
                }

                // A non-blank photo id loads the image with the nophoto placeholder. Otherwise the
                // text label from getPhotoGUIDText is shown in its place.
                if (questionBo.getPhotoGuid() != null && questionBo.getPhotoGuid().trim().length() > 0) {
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.noPhotoText.setVisibility(View.GONE);
                    MyImageUtils.loadImage(AskAMemberActivity.this, questionBo.getPhotoGuid(), R.drawable.nophoto, holder.icon);
                } else {
                    holder.icon.setVisibility(View.GONE);
                    holder.noPhotoText.setVisibility(View.VISIBLE);
                    holder.noPhotoText.setText(questionBo.getPhotoGUIDText());
                }


                holder.name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Person id "0" cannot be opened as a profile and gets a toast instead of
                        // a details request.
                        if (!questionBo.getPersonId().equals("0")) {
                            if (NetworkCheck.CheckNetwork(AskAMemberActivity.this)) {
                                PeopleMethods.callPersonDetails(AskAMemberActivity.this, questionBo.getPersonId(), questionBo.getCompanyId(), 4, null);
                            } else {
                                Utils.showNetworkOfFAlert(AskAMemberActivity.this);
                            }
                        } else {
                            Utils.showToast(AskAMemberActivity.this, StringsModel.getStrings().optString(StringsModel.cannot_view_admin));
                        }

                    }
                });
                holder.postAnswer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the bound position captured when the row was bound; tapping the
                        // answer count below does the same.
                        callAnswers(position);
                    }
                });

                holder.noOfAnswers.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callAnswers(position);
                    }
                });

                holder.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rechecks ownership at click time and remembers the row so the reload
                        // scrolls back near it.
                        if (questionBo.getPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())) {
                            selPosition = position;
                            manageCircleQuestion("", questionBo.getId(), "delete");
                        }
                    }
                });
            } catch (Exception e) {
            }
        }

        @Override
        public int getItemCount() {
            return mQuestionBos.size();
        }
    }
}
