/*
 * Shows one message thread with another person as a full-screen dialog, lets the user send a new
 * message into it, and tells an optional listener on dismiss when something was sent. The thread
 * values travel through the fragment arguments: the constructors store them, onCreate reads them
 * back, and onCreateView builds the screen and starts the first load. loadConversation refills
 * conversationBos from the server, and the inner adapter draws that same list, with the user's own
 * messages on one side and everyone else's on the other. Sending, the notification-count observer
 * and the scroll listener all end in another call to loadConversation.
 */
package com.alrira.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.Conversation_BO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.MessageMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MessageSendDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.MyLinearlayManager;
import com.alrira.utils.Utils;
import com.alrira.viewmodel.BaseViewModel;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConversationsDialog extends AppCompatDialogFragment {

    /**
     * Replaced in onCreate by the hosting activity; loadConversation casts it to Activity.
     */
    private Context context;
    private Button postComment;
    private EditText editText;
    private RecyclerView recyclerView;
    private ConversationAdapter adapter;
    private String personId;
    private AsyncDoneListener listener;
    /**
     * Shared between loadConversation, which clears and refills it, and the adapter, which reads
     * it by position, so every change to it is followed by a notify or a new adapter.
     */
    private ArrayList<Conversation_BO> conversationBos = new ArrayList<>();
    /**
     * Root view inflated in onCreateView; loadConversation looks its views up through it, so it
     * must not run before onCreateView.
     */
    View view;
    /**
     * Paging window that the scroll listener moves 15 rows at a time and a send resets;
     * totalRecords holds the TotalRecords value of the last row parsed.
     */
    private int startIndex = 1, lastIndex = 15, totalRecords;
    /**
     * Gate that keeps the scroll listener from starting a second load while one is pending;
     * cleared before a paging load and set again when any response arrives.
     */
    private boolean scrollList = true;
    private String personName;
    /**
     * isMessageSent decides whether onDismiss calls the listener; hasReceivedMessages becomes true
     * once any loaded row has another sender, is never reset, and is sent as isReplyMessage.
     */
    private boolean isShowBack = false, isMessageSent = false, hasReceivedMessages = false, isFromExhibitorChatNow=false;
    /**
     * Forwarded unchanged as the UnreadMessagesCount query parameter.
     */
    private int unReadCount;
    /**
     * Source of the notification count whose changes make the thread reload.
     */
    BaseViewModel baseViewModel;

    /** Used by the system to recreate the dialog; its values come back from the arguments. */
    public ConversationsDialog() {
    }

    /**
     * Dialog without a listener, so onDismiss reports nothing.
     */
    public ConversationsDialog(Context context, String personId, int unReadCount, String personName, Boolean isShowBack) {
        this.context = context;
        this.personId = personId;
        this.unReadCount = unReadCount;
        this.personName = personName;
        this.isShowBack = isShowBack;
        this.listener = null;
        this.isFromExhibitorChatNow=false;
        keepArguments();
    }

    /**
     * Same as the first constructor, but keeps a listener that onDismiss calls after a send.
     */
    public ConversationsDialog(Context context, String personId, int unReadCount, String personName,
                               Boolean isShowBack, AsyncDoneListener listener) {
        this.context = context;
        this.personId = personId;
        this.unReadCount = unReadCount;
        this.personName = personName;
        this.isShowBack = isShowBack;
        this.listener = listener;
        this.isFromExhibitorChatNow=false;
        keepArguments();
    }

    /**
     * The flag switches the title to Chat Now and marks sent messages as exhibitor chat; here the
     * boolean comes before unReadCount, unlike in the other two overloads.
     */
    public ConversationsDialog(Context context, String personId, boolean isFromExhibitorChatNow,  int unReadCount, String personName, Boolean isShowBack) {
        this.context = context;
        this.personId = personId;
        this.unReadCount = unReadCount;
        this.personName = personName;
        this.isShowBack = isShowBack;
        this.listener = null;
        this.isFromExhibitorChatNow=isFromExhibitorChatNow;
        keepArguments();
    }

    /**
     * The values of the thread go into the arguments, so a dialog the system recreates (after a
     * rotation or a restored process) shows the same thread. The listener cannot go with them.
     */
    private void keepArguments() {
        Bundle args = new Bundle();
        args.putString("personId", personId);
        args.putInt("unReadCount", unReadCount);
        args.putString("personName", personName);
        args.putBoolean("isShowBack", isShowBack);
        args.putBoolean("isFromExhibitorChatNow", isFromExhibitorChatNow);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The constructor's context does not survive recreation, so the activity the fragment is
        // attached to takes its place.
        context = getActivity();
        // getArguments is non-null only when keepArguments ran or the system restored the
        // arguments; the empty constructor alone leaves it null, and this line then throws.
        personId = getArguments().getString("personId");
        unReadCount = getArguments().getInt("unReadCount");
        personName = getArguments().getString("personName");
        isShowBack = getArguments().getBoolean("isShowBack");
        isFromExhibitorChatNow = getArguments().getBoolean("isFromExhibitorChatNow");
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        // Observing with the view lifecycle owner ties the subscription to the current view, so a
        // rebuilt view gets a fresh observer.
        baseViewModel = ViewModelProviders.of(this).get(BaseViewModel.class);
        // Each value delivered, including one already held when observation starts, reloads the
        // thread; the integer itself is not used.
        baseViewModel.getNotificationCount().observe(getViewLifecycleOwner(), integer -> {
           loadConversation();
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Stretches the dialog window to the whole screen; getDialog can be null when the
            // fragment is not shown as a dialog, hence the check.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.conversations_layout, container, false);
        TextView title = (TextView) view.findViewById(R.id.jujamatitle);
        // The exhibitor flag wins over the name, and a null name falls back to the generic detail
        // title.
        if (isFromExhibitorChatNow) {
            title.setText("Chat Now");
        }else if(personName!=null){
            title.setText(String.format(StringsModel.getValue(StringsModel.message_with),personName));
        }else {
            title.setText(StringsModel.getValue(StringsModel.message_detail_title));
        }
        title.setTypeface(StaticData.typeface_regular);

        postComment = (Button) view.findViewById(R.id.send);
        postComment.setText(StringsModel.getValue(StringsModel.send_btn));
        postComment.setTypeface(StaticData.typeface_bold);

        editText = (EditText) view.findViewById(R.id.editView);
        editText.setTypeface(StaticData.typeface_regular);
        postComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When checkProfileVisibility returns true, the click ends here and nothing is
                // sent; otherwise a blank or whitespace-only text gives a toast instead of a
                // request.
                if (Utils.checkProfileVisibility(context)) {
                }else if (editText.getText().toString().trim().length() > 0) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden before the network check, so it closes even when
                    // offline.
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    if (NetworkCheck.CheckNetwork(context)) {

                        // The typed text is sent as plain text, which matches isHTMLText false.
                        String messageStr = editText.getText().toString().trim();
                        // The box is cleared before the request, so the typed text is gone
                        // whatever the outcome of the send.
                        editText.setText("");
                        try {
                            JSONObject obj = new JSONObject();
                            obj.put("senderId", UservaluesModel.getLoginUserValues().getUserId());
                            obj.put("toPersonIds", personId);
                            // The subject is built from the sender's name, and toPersonIds holds
                            // the single person of this thread.
                            obj.put("subject", UservaluesModel.getLoginUserValues().getName() + " sent you a message");
                            obj.put("message", messageStr);
                            obj.put("isHTMLText", false);
                            obj.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
                            // True once the loaded thread has held any message from someone else.
                            obj.put("isReplyMessage", hasReceivedMessages);
                            obj.put("IsExhibitorChat",isFromExhibitorChatNow);
                            obj.put("IsSendEmail",true);
                            MessageMethods.callComposeMessage_V2(context, obj, (ViewGroup) view.findViewById(R.id.root), new MessageSendDoneListener() {
                                @Override
                                public void onComplete(String success, String successValue) {
                                    // On completion the list is emptied and the adapter told at
                                    // once, so old rows vanish before the reload refills them.
                                    conversationBos.clear();
                                    if (adapter != null) adapter.notifyDataSetChanged();
                                    // Resets the paging window; isMessageSent makes onDismiss
                                    // notify the listener later.
                                    startIndex = 0;
                                    lastIndex = 15;
                                    isMessageSent = true;
                                    loadConversation();
                                    // A non-blank second value is shown as a gamification alert
                                    // after the reload has started.
                                    if(successValue!=null && successValue.trim().length()>0){
                                        Utils.showGamificationAlert(context,successValue);
                                    }
                                }
                            });
                        } catch (Exception e) {
                        }


                    } else {
                        // When offline the typed text stays in the box, since it is cleared only
                        // on the sending path.
                        Utils.showNetworkOfFAlert(context);
                    }
                } else {
                    Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.alert_enter_message));
                }
            }
        });
        editText.setHint(StringsModel.getValue(StringsModel.type_messsage));
        // Close and back both just dismiss; the back button is shown and wired only when
        // isShowBack is set.
        view.findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ImageView backButton = (ImageView) view.findViewById(R.id.backButton_dialog);
        if (isShowBack) {
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        recyclerView = (RecyclerView) view.findViewById(R.id.r_view);
        final MyLinearlayManager layoutManager = new MyLinearlayManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls are checked for paging.
                if (dy > 0) {
                    int visibleItemCount = layoutManager.getItemCount();
                    int lastVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    if ((recyclerView.getAdapter() != null)) {
                        // True when the first visible position plus the visible count reaches the
                        // item count, that is, when the last row is on screen.
                        if (lastVisibleItem + layoutManager.getChildCount() >= visibleItemCount) {
                            // More is loaded only when the list holds exactly lastIndex rows and
                            // the server reported more. Example: 15 rows, lastIndex 15,
                            // totalRecords 40 gives startIndex 16, lastIndex 30 and a load; with
                            // totalRecords 15 nothing happens.
                            if (lastIndex == visibleItemCount && totalRecords > lastIndex) {
                                if (scrollList) {
                                    if (NetworkCheck.CheckNetwork(context)) {
                                        // Closes the gate until the response in loadConversation
                                        // sets scrollList back to true.
                                        scrollList = false;
                                        startIndex = lastIndex + 1;
                                        lastIndex = lastIndex + 15;
                                        loadConversation();
                                    } else {
                                        Utils.showNetworkOfFAlert(context);
                                    }

                                }
                            }
                        }
                    }
                }
            }
        });
        // The first load happens here when online; offline, only the alert is shown.
        if (NetworkCheck.CheckNetwork(context)) {
            loadConversation();
        } else {
            Utils.showNetworkOfFAlert(context);
        }
        return view;
    }
    /**
     * Replaces conversationBos with the server's rows (each request asks for the whole thread).
     * context must be an Activity because of the casts below.
     */
    private void loadConversation() {
        // The progress bar goes over the root and is hidden again in the response, for both error
        // and success.
        Utils.showProgessBar((Activity) context, true, (ViewGroup) view.findViewById(R.id.root));
        // The builder holds only query parameters, so its string is the query part, starting with
        // '?', appended to the endpoint path.
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
        builder.appendQueryParameter("CurrentUserId", UservaluesModel.getLoginUserValues().getUserId());
        builder.appendQueryParameter("personId", personId);
        // Fixed zero indexes are sent whatever startIndex and lastIndex hold.
        builder.appendQueryParameter("startIndex", "0");
        builder.appendQueryParameter("endIndex", "0");
        builder.appendQueryParameter("UnreadMessagesCount", String.valueOf(unReadCount));
        RESTServiceCall.callGETMethod(context, "Message/GetMessagesConversation" + builder.toString(), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject object) {
                // A non-blank error shows an alert and leaves conversationBos as it was.
                if (error != null && error.trim().length() > 0) {
                    Utils.showAlertDialog(context, error);
                } else {
                    // The list is replaced only when the whole
                    // ResultData.Data.MessagesConversation path exists; a response without it
                    // keeps the previous rows.
                    if ((object != null && object.optJSONObject("ResultData") != null && object.optJSONObject("ResultData").optJSONObject("Data") != null) && (object.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("MessagesConversation") != null)) {
                        JSONArray array = object.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("MessagesConversation");
                        // Cleared just before refilling, so an empty array ends with an empty list
                        // and the no-data view.
                        conversationBos.clear();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object1 = array.optJSONObject(i);
                            // Null entries in the array are skipped.
                            if (object1 != null) {
                                // Each row carries the total, and the last parsed row's value is
                                // the one kept for paging.
                                totalRecords=object1.optInt("TotalRecords");
                                Conversation_BO bo = new Conversation_BO();
                                bo.setMessageId(object1.optInt("PKMessageId"));
                                bo.setSenderPersonId(object1.optInt("FKSenderPersonId"));
                                bo.setSubject(object1.optString("Subject"));
                                bo.setMessage(object1.optString("Message"));
                                bo.setDateTimeSent(object1.optString("DateTimeSent"));
                                bo.setMessageDeleted(object1.optBoolean("IsMessageDeleted"));
                                bo.setToPersonId(object1.optInt("FKToPersonId"));
                                bo.setStatus(object1.optString("Status"));
                                bo.setActive(object1.optBoolean("IsActive"));
                                bo.setSenderPhotoGUID(object1.optString("SenderPhotoGUID"));
                                bo.setReceiverPhotoGUID(object1.optString("ReceiverPhotoGUID"));
                                bo.setSenderPhotoText(object1.optString("SenderPhotoText"));
                                bo.setReceiverPhotoText(object1.optString("ReceiverPhotoText"));
                                bo.setExhibitorChat(object1.optBoolean("IsExhibitorChat"));
                                conversationBos.add(bo);
                                // Any row not sent by the logged-in user marks the thread as
                                // having received messages; the user id string is parsed as an
                                // integer, so a non-numeric id throws NumberFormatException here.
                                if(bo.getSenderPersonId() != Integer.valueOf(UservaluesModel.getLoginUserValues().getUserId())){
                                    hasReceivedMessages=true;
                                }
                            }
                        }
                    }
                }

                Utils.showProgessBar((Activity) context, false, (ViewGroup) view.findViewById(R.id.root));
                // Runs for error and success alike, so an error with no rows loaded also shows the
                // no-data view.
                if (conversationBos.size() == 0) {
                    view.findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.nodatafound));
                    ((TextView) view.findViewById(R.id.nodataTextView)).setTypeface(StaticData.typeface_regular);
                } else {
                    view.findViewById(R.id.nodataLayout).setVisibility(View.GONE);
                    // The adapter is reused only while both it and the recycler's adapter exist;
                    // otherwise a new one is set, and it reads the same list.
                    if (adapter != null && recyclerView.getAdapter() != null) {
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter = new ConversationAdapter();
                        recyclerView.setAdapter(adapter);
                    }
                    // Posted so the jump to the newest, last row happens after the recycler has
                    // laid out the new items; with n rows it scrolls to n - 1.
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            recyclerView.scrollToPosition(conversationBos.size() - 1);
                        }
                    });
                }
                // Re-opens paging after every response, errors included.
                scrollList=true;
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Only a dialog that sent at least one message notifies, with an empty string; a recreated
        // dialog has no listener.
        if (listener != null && isMessageSent) {
            listener.onComplete("");
        }
    }

    /**
     * Draws conversationBos row by row; each row layout holds both a sent and a received part, and
     * binding shows exactly one of them.
     */
    private class ConversationAdapter extends RecyclerView.Adapter<ConversationAdapter.MyViewHolder> {

        public ConversationAdapter() {
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so layout_ attributes on the row's root element are
            // ignored.
            MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.conversation_row, null));
            return holder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            holder.separator.setTypeface(StaticData.typeface_regular);
            holder.fromTime.setTypeface(StaticData.typeface_regular);
            holder.toTime.setTypeface(StaticData.typeface_regular);
            holder.fromIcomLabel.setTypeface(StaticData.typeface_bold);
            holder.toIconLabel.setTypeface(StaticData.typeface_bold);

            Conversation_BO bo = conversationBos.get(position);
            // Status "R" gives the message text a regular face; any other status gives bold.
            if(bo.getStatus().equals("R")) {
                holder.fromMessage.setTypeface(StaticData.typeface_regular);
                holder.toMessage.setTypeface(StaticData.typeface_regular);
            }else{
                holder.fromMessage.setTypeface(StaticData.typeface_bold);
                holder.toMessage.setTypeface(StaticData.typeface_bold);
            }
            holder.separator.setText(Html.fromHtml(bo.getDateTimeSent()));
            holder.separator.setText(Html.fromHtml(bo.getDateTimeSent()));
            // A row sent by the logged-in user goes to the to side; all other rows go to the from
            // side.
            if (bo.getSenderPersonId() == Integer.valueOf(UservaluesModel.getLoginUserValues().getUserId())) {
                holder.toLayout.setVisibility(View.VISIBLE);
                holder.fromLayout.setVisibility(View.GONE);
                // LinkMovementMethod makes links in the converted HTML clickable.
                holder.toMessage.setMovementMethod(LinkMovementMethod.getInstance());
                holder.toMessage.setText(Utils.convertHTMLDescriptions(bo.getMessage()));

                // A non-blank photo GUID loads a round image with nophoto as placeholder;
                // otherwise the sender's photo text is shown on a colored label.
                if (bo.getSenderPhotoGUID().trim().length() > 0) {
                    holder.toIcon.setVisibility(View.VISIBLE);
                    holder.toIconLabel.setVisibility(View.GONE);
                    MyImageUtils.loadPeopleCircleImage(context, bo.getSenderPhotoGUID(), R.drawable.nophoto, holder.toIcon);
                } else {
                    holder.toIcon.setVisibility(View.GONE);
                    holder.toIconLabel.setVisibility(View.VISIBLE);
                    holder.toIconLabel.setText(bo.getSenderPhotoText());
                    Utils.setBackgroundColor(holder.toIconLabel);
                }
            } else {
                holder.toLayout.setVisibility(View.GONE);
                holder.fromLayout.setVisibility(View.VISIBLE);
                holder.fromMessage.setMovementMethod(LinkMovementMethod.getInstance());
                // Exhibitor-chat rows get an HTML label, tinted with the conference top color,
                // before the message; Color.parseColor throws IllegalArgumentException if that
                // color string cannot be parsed.
                String message = bo.isExhibitorChat()?"<font color="+ Color.parseColor(ConfPrefData.getTopColor(context))+">From Exhibitor Chat:</font><br/>" + bo.getMessage():bo.getMessage();
                holder.fromMessage.setText(Utils.convertHTMLDescriptions(message));
                if (bo.getSenderPhotoGUID().trim().length() > 0) {
                    holder.fromIcon.setVisibility(View.VISIBLE);
                    holder.fromIcomLabel.setVisibility(View.GONE);
                    MyImageUtils.loadPeopleCircleImage(context, bo.getSenderPhotoGUID(), R.drawable.nophoto, holder.fromIcon);
                } else {
                    holder.fromIcon.setVisibility(View.GONE);
                    holder.fromIcomLabel.setVisibility(View.VISIBLE);
                    holder.fromIcomLabel.setText(bo.getSenderPhotoText());
                    Utils.setBackgroundColor(holder.fromIcomLabel);
                }
            }
        }

        @Override
        public int getItemCount() {
            // The count follows the shared list, which loadConversation and the send callback
            // change only together with a notify.
            return conversationBos.size();
        }

        /**
         * Looks up the row's views once per holder, so binding does no lookups.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView separator, toMessage, fromMessage, toTime, fromTime, toIconLabel, fromIcomLabel;
            ImageView fromIcon, toIcon;
            LinearLayout fromLayout, toLayout;

            public MyViewHolder(View itemView) {
                super(itemView);
                separator = (TextView) itemView.findViewById(R.id.separator);
                fromMessage = (TextView) itemView.findViewById(R.id.fromText);
                toMessage = (TextView) itemView.findViewById(R.id.toText);
                fromTime = (TextView) itemView.findViewById(R.id.fromTime);
                toTime = (TextView) itemView.findViewById(R.id.toTime);
                fromIcomLabel = (TextView) itemView.findViewById(R.id.nophoto_label_from);
                toIconLabel = (TextView) itemView.findViewById(R.id.nophoto_label_to);
                fromIcon = (ImageView) itemView.findViewById(R.id.icon_from);
                toIcon = (ImageView) itemView.findViewById(R.id.icon_to);
                fromLayout = (LinearLayout) itemView.findViewById(R.id.from_layout);
                toLayout = (LinearLayout) itemView.findViewById(R.id.to_layout);
            }
        }
    }
}
