/*
 * Shows the rows of the static Jams.feeds and pages through them. The constructor creates the row
 * binder, makes sure the list has a linear layout manager and adds a scroll listener, and only
 * then attaches this adapter to the list. The loading flag lets only one load-more request be out
 * at a time. setLoaded, called by whoever supplies the next page, opens the gate again. Row
 * content is filled by StatusFollowViewadapter, which also receives this adapter.
 */
package com.alrira.Jamsdependices;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.Jams;
import com.alrira.model.StringsModel;

import alrira.com.R;

/**
 * The list of "posts I follow" or "information I gather" (the posts in Jams.feeds). It sets itself
 * on the given list; StatusFollowViewadapter binds each row. Reaching the end of the list asks
 * the OnLoadMoreListener for the next page until setLoaded says it arrived.
 */
public class GatheredInfoViewadapter extends RecyclerView.Adapter<GatheredInfoViewadapter.MyViewHolder> {

    private final StatusFollowViewadapter binder;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * True from a load-more request until setLoaded; while it is set, further scrolling asks for
     * nothing.
     */
    private boolean loading;

    public GatheredInfoViewadapter(Activity activity, RecyclerView listView) {
        this.binder = new StatusFollowViewadapter(activity, this);
        // A layout manager that is already set is kept. The scroll listener below casts it, so it
        // must be a LinearLayoutManager or a subclass.
        if (listView.getLayoutManager() == null) {
            listView.setLayoutManager(new LinearLayoutManager(activity));
        }
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Only a downward scroll that shows the last row triggers. With 15 rows loaded,
                // reaching position 14 (>= 15 - 1) asks for the next page once.
                if (dy > 0 && !loading && onLoadMoreListener != null
                        && manager.findLastVisibleItemPosition() >= getItemCount() - 1) {
                    loading = true;
                    onLoadMoreListener.onLoadMore();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Shares the scroll state with the Jams screen through its static flag, which the
                // Jams list also writes.
                Jams.isIdleState = newState == RecyclerView.SCROLL_STATE_IDLE;
            }
        });
        listView.setAdapter(this);
    }

    /**
     * With no listener set, reaching the end never asks for more.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Must be called after each page, even an empty one, or no later page is requested.
     */
    public void setLoaded() {
        loading = false;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.jamsview_latest, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        binder.showbindview(holder, position);
    }

    @Override
    public int getItemCount() {
        // The count reads the shared static list directly, so whoever changes Jams.feeds has to
        // notify this adapter.
        return Jams.feeds.size();
    }

    /**
     * Each row's views are looked up once here and reused for every post bound into that row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView text, number, daysAgo, captionText, noPhotolabel, document_text, commentCount, likeCount,
                commentText, likeText, unfollowText;
        ImageView icon, thumbimagelarge, playicon, dotIcon;
        RelativeLayout preview_view;
        WebView webview;
        LinearLayout InnerRelativeLayout;

        MyViewHolder(View view) {
            super(view);
            text = (TextView) view.findViewById(R.id.name_text);
            number = (TextView) view.findViewById(R.id.status_text);
            daysAgo = (TextView) view.findViewById(R.id.daysago_text);
            captionText = (TextView) view.findViewById(R.id.caption_text);
            icon = (ImageView) view.findViewById(R.id.viewedimage);
            noPhotolabel = (TextView) view.findViewById(R.id.nophoto_label);
            preview_view = (RelativeLayout) view.findViewById(R.id.previewLay);
            webview = (WebView) view.findViewById(R.id.webview);
            thumbimagelarge = (ImageView) view.findViewById(R.id.thumbimageViewlarge);
            playicon = (ImageView) view.findViewById(R.id.playicon);
            document_text = (TextView) view.findViewById(R.id.document_text);
            commentCount = (TextView) view.findViewById(R.id.commentCount);
            likeCount = (TextView) view.findViewById(R.id.likeCount);
            dotIcon = (ImageView) view.findViewById(R.id.dotIcon);
            commentText = (TextView) view.findViewById(R.id.comment_txt);
            likeText = (TextView) view.findViewById(R.id.like_txt);
            unfollowText = (TextView) view.findViewById(R.id.follow_txt);
            InnerRelativeLayout = (LinearLayout) view.findViewById(R.id.InnerRelativeLayout);
            likeText.setText(StringsModel.getValue(StringsModel.like));
            commentText.setText(StringsModel.getValue(StringsModel.comment));
            // Only the posts one follows can be unfollowed from here.
            if (Jams.comingfrom.equals("myaccount")) {
                // This is decided from Jams.comingfrom when the holder is created; nothing here
                // hides the label again otherwise.
                unfollowText.setText(StringsModel.getValue(StringsModel.unfollow));
                unfollowText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.people_follow_sel, 0, 0, 0);
                unfollowText.setVisibility(View.VISIBLE);
            }
            number.setVisibility(View.VISIBLE);
        }
    }
}
