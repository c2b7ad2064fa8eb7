package com.alrira.chat;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.BaseActivityForNoMenu;
import com.alrira.bo.ChatPeopleBO;
import com.alrira.db.DatabaseHandler;
import com.alrira.dialog.ConversationsDialog;
import com.alrira.utils.DeviceOreoSetting;

/**
 * Chat with the person whose chat message was just accepted (peopleBOGlobal): the conversation
 * with that person, read and answered through the messages service, filling the screen. Closing
 * the conversation closes the screen.
 */
public class ChatActivity extends BaseActivityForNoMenu {
    /** The chat partner, set by the screen that accepted the chat invitation. */
    public static ChatPeopleBO peopleBOGlobal;
    /** Cleared by the callers before a new chat opens. */
    public static RecyclerView.Adapter<?> chatListAdapter;
    public static DatabaseHandler dh;

    private static final String TAG = "ChatConversation";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);
        if (peopleBOGlobal == null) {
            finish();
            return;
        }
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment f) {
                if (TAG.equals(f.getTag()) && !isChangingConfigurations())
                    finish();
            }
        }, false);
        if (getSupportFragmentManager().findFragmentByTag(TAG) == null) {
            // Added into the content view, the conversation shows in place instead of as a
            // floating dialog.
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new ConversationsDialog(this, peopleBOGlobal.getPersonId(), 0,
                            peopleBOGlobal.getPersonName(), false), TAG)
                    .commit();
        }
    }
}
