/*
 * Renders notifications in a RecyclerView, tinting unread rows and offering them a popup with a
 * mark-as-read action. At construction it looks up two menu entries (ids 3 and 2) for the selected
 * conference through LoginDao and keeps their icon URLs, which later serve as logos for
 * session-change and meeting-availability notifications. The list arrives through
 * setNotificationsList and the callbacks through setListener. A row tap calls performAction and
 * the popup's read item calls markAsReadClicked, which leaves the state change and any list
 * refresh to the listener.
 */
package com.alrira.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.bo.Menu_BO;
import com.alrira.db.LoginDatabase;
import com.alrira.db.dao.LoginDao;
import com.alrira.model.NotificationBo;
import com.alrira.model.SelectedEventModel;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;
import com.alrira.view.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

import alrira.com.R;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    List<NotificationBo> notificationBoList;
    Activity context;
    NotificationClickListener notificationClickListener;
    /**
     * Both colors start at 0 and are resolved from resources in the constructor, so they are valid
     * before any bind.
     */
    int UNREAD_COLOR = 0;
    int READ_COLOR = 0;
    String meetingUrl, agendaURL;

    public NotificationAdapter(Activity context) {
        this.context = context;
        UNREAD_COLOR = ContextCompat.getColor(context, R.color.unread_notification);
        READ_COLOR = ContextCompat.getColor(context, R.color.fullwhite);
        LoginDao loginDao = LoginDatabase.getInstance(context.getApplicationContext()).loginDao();
        // Menu entry 3 supplies the agenda icon and entry 2 the message icon; a missing entry
        // leaves the matching URL as an empty string rather than null.
        Menu_BO agendaMenuItem = loginDao.getMenuById(SelectedEventModel.getIntConfId(), 3);
        Menu_BO msgMenuItem = loginDao.getMenuById(SelectedEventModel.getIntConfId(), 2);

        agendaURL = agendaMenuItem != null ? agendaMenuItem.getIconURL() : "";
        meetingUrl = msgMenuItem != null ? msgMenuItem.getIconURL() : "";

    }

    /**
     * The list is stored by reference and every row is redrawn; passing null makes getItemCount
     * report zero.
     */
    public void setNotificationsList(List<NotificationBo> notificationBoList) {
        this.notificationBoList = notificationBoList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NotificationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_list_row, parent, false);
        return new NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationViewHolder holder, final int position)
    {
        NotificationBo notificationBO = notificationBoList.get(position);

        // Status U, compared ignoring case, marks an unread row, which gets UNREAD_COLOR and shows
        // the more icon; any other status gets READ_COLOR and hides the icon. Both branches set
        // each property because holders are recycled across rows.
        if (notificationBO.getStatus().equalsIgnoreCase("U")) {
            holder.listrow.setBackgroundColor(UNREAD_COLOR);
            holder.moreIcon.setVisibility(View.VISIBLE);
        } else {
            holder.listrow.setBackgroundColor(READ_COLOR);
            holder.moreIcon.setVisibility(View.GONE);
        }

        // One of the three image views is left visible per row: the logo for ModifiedSession or
        // MeetingAvailability, the person's photo when the photo GUID is non-blank, and otherwise
        // a text label from getPhotoGUIDText. The type checks come first, so a session
        // notification that has a photo still shows the agenda logo.
        if (notificationBO.getNotificationType().equalsIgnoreCase("ModifiedSession")) {
            holder.userImgIcon.setVisibility(View.GONE);
            holder.nophotoLabel.setVisibility(View.GONE);
            holder.logoLay.setVisibility(View.VISIBLE);
            Picasso.with(context).load(agendaURL).into(holder.logoImg);
        } else if (notificationBO.getNotificationType().equalsIgnoreCase("MeetingAvailability")) {
            holder.userImgIcon.setVisibility(View.GONE);
            holder.nophotoLabel.setVisibility(View.GONE);
            holder.logoLay.setVisibility(View.VISIBLE);
            Picasso.with(context).load(meetingUrl).into(holder.logoImg);
        } else if (notificationBoList.get(position).getPhotoGuid().trim().length() > 0) {
            holder.userImgIcon.setVisibility(View.VISIBLE);
            holder.nophotoLabel.setVisibility(View.GONE);
            holder.logoLay.setVisibility(View.GONE);
            MyImageUtils.loadPeopleCircleImage(context, notificationBoList.get(position).getPhotoGuid(), R.drawable.nophoto, holder.userImgIcon);
        } else {
            holder.userImgIcon.setVisibility(View.GONE);
            holder.nophotoLabel.setVisibility(View.VISIBLE);
            holder.logoLay.setVisibility(View.GONE);
            holder.nophotoLabel.setText(notificationBoList.get(position).getPhotoGUIDText());
        }

        holder.titleTxt.setText(Utils.convertHTMLTEXT(notificationBoList.get(position).getMessage()));

        holder.moreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMoreOptionsPopUpMenuDialog(view, notificationBO, notificationClickListener);
            }
        });
        // The row click re-reads the list at the bound position and calls the listener without a
        // null check, so setListener must be called before rows can be tapped.
        holder.listrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notificationClickListener.performAction(notificationBoList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reporting zero while the list is null lets the adapter be attached before
        // setNotificationsList runs.
        return notificationBoList == null ? 0 : notificationBoList.size();
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout listrow;
        CircularImageView userImgIcon;
        TextView nophotoLabel, titleTxt;
        ImageView moreIcon, logoImg;
        View logoLay;

        public NotificationViewHolder(View view) {
            super(view);
            listrow = view.findViewById(R.id.listrow);
            userImgIcon = view.findViewById(R.id.user_img_icon);
            nophotoLabel = view.findViewById(R.id.nophoto_label);
            titleTxt = view.findViewById(R.id.title_txt);
            moreIcon = view.findViewById(R.id.moreIcon);
            logoImg = view.findViewById(R.id.logo_img);
            logoLay = view.findViewById(R.id.logo_lay);
            // The background from Utils.setBackgroundColor is applied to the label and the logo
            // container once per holder, not on every bind.
            Utils.setBackgroundColor(nophotoLabel);
            Utils.setBackgroundColor(logoLay);
        }
    }

    public interface NotificationClickListener {
        public void performAction(NotificationBo notificationBo);

        public void markAsReadClicked(NotificationBo notificationBo);
    }

    public void setListener(NotificationClickListener listener) {
        this.notificationClickListener = listener;
    }

    /**
     * The listener is the one held when the more icon was tapped. The read item forwards the
     * notification to markAsReadClicked only when that listener is non-null, and any other item is
     * ignored. Returning false reports the click as not consumed.
     */
    void showMoreOptionsPopUpMenuDialog(View v, final NotificationBo notificationBo, final NotificationClickListener listener) {
        PopupMenu popupMenu = new PopupMenu(context, v);
        popupMenu.inflate(R.menu.menu_notificartion_row);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId())
                {

                    case R.id.read:
                        if (listener != null) {
                            listener.markAsReadClicked(notificationBo);
                        }
                        break;

                    default:
                        break;
                }
                return false;
            }
        });
        popupMenu.show();
    }
}
