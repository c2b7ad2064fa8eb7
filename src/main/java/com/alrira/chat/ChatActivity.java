package com.alrira.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alrira.StaticData;
import com.alrira.bo.ChatPeopleBO;
import com.alrira.db.DatabaseHandler;

import java.util.ArrayList;

import alrira.com.R;

/**
 * The chat with one attendee (peopleBOGlobal, set by the screen that opens it from a chat alert):
 * the messages from that person that arrive (broadcast "alrira.com.DISPLAY_MESSAGE", extras SID,
 * SN, Message) while it is open. chatListAdapter holds the conversation; callers clear it before
 * opening a chat with someone else. dh is the app database the login screen hands over.
 */
public class ChatActivity extends AppCompatActivity {
    public static ChatPeopleBO peopleBOGlobal;
    public static ArrayAdapter<String> chatListAdapter;
    public static DatabaseHandler dh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_listview);
        TextView title = (TextView) findViewById(R.id.fTitleView);
        if (peopleBOGlobal != null) title.setText(peopleBOGlobal.getPersonName());
        if (chatListAdapter == null)
            chatListAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ((ListView) findViewById(R.id.listView1)).setAdapter(chatListAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StaticData.chatActivityResumed();
        IntentFilter filter = new IntentFilter("alrira.com.DISPLAY_MESSAGE");
        if (android.os.Build.VERSION.SDK_INT >= 33) registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        else registerReceiver(receiver, filter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StaticData.chatActivityPaused();
        unregisterReceiver(receiver);
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getExtras() == null || peopleBOGlobal == null) return;
            String sid = intent.getExtras().getString("SID", "");
            if (sid.trim().equals(peopleBOGlobal.getPersonId())) {
                chatListAdapter.add(intent.getExtras().getString("SN", "") + ": " + intent.getExtras().getString("Message", ""));
            }
        }
    };
}
