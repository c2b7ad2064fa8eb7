/*
 * Shows the user's notifications as a paged list fed by NotificationViewModel LiveData. Fetching
 * starts from the first page on create, on swipe-to-refresh and whenever the inherited
 * notification count turns positive; scrolling to the end advances the page index and loads the
 * next page without clearing. A tap runs NotificationActions for the item and, if its status is
 * "U", marks it read through the view model, and a menu item marks all read. Without network,
 * server calls are skipped, and on user actions an offline alert is shown instead.
 */
package com.alrira.notifications;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alrira.BaseActivity;
import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.adapter.NotificationAdapter;
import com.alrira.db.CountsDatabase;
import com.alrira.db.dao.CountsDao;
import com.alrira.db.entities.CountEntity;
import com.alrira.model.NotificationBo;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;
import com.alrira.view.utils.SimpleDividerItemDecoration;

import java.util.List;

import alrira.com.R;

public class NotificationActivity extends BaseActivity implements NotificationAdapter.NotificationClickListener {
    /**
     * Local counts store; a blank CountEntity is inserted after the open status or the list is
     * refreshed.
     */
    CountsDao countsDao;
    private NotificationAdapter notificationAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView notificationRecyclerView;
    private LinearLayoutManager layoutManager;
    private View nodataLay;
    private TextView nodataTextView;
    private NotificationViewModel notificationViewModel;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only the read-all item is shown, titled from the localized strings; the edit, read and
        // cancel items of the shared menu are hidden.
        getMenuInflater().inflate(R.menu.h_menu_alerts, menu);
        menu.findItem(R.id.readAllItem).setVisible(true).setTitle(StringsModel.getValue(StringsModel.read_all));
        menu.findItem(R.id.editItem).setVisible(false);
        menu.findItem(R.id.readItem).setVisible(false);
        menu.findItem(R.id.cancelItem).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Read-all needs a non-empty list and network, and passes null in place of a single
        // notification.
        if (id == R.id.readAllItem) {
            if (notificationAdapter != null && notificationAdapter.getItemCount() > 0) {
                if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                    notificationViewModel.updateNotifictionFromNotificationId
                            (NotificationActivity.this, null);
                } else Utils.showNetworkOfFAlert(this);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            new MenudrawerSupport().intializeMenudrawer(this, R.layout.activity_notification);
            notificationViewModel =
                    ViewModelProviders.of(this).get(NotificationViewModel.class);
            countsDao =
                    CountsDatabase.getInstance(getApplicationContext()).countsDao();
            // If the stored open count for this conference, user and "Notifications" key is above
            // zero, the open status is reported and a blank CountEntity is inserted, but only when
            // online.
            if (countsDao.getNotificationOpenCount(SelectedEventModel.getIntConfId(),
                    UservaluesModel.getLoginUserValues().getUserId(), "Notifications") > 0) {
                if (NetworkCheck.CheckNetwork(this)) {
                    notificationViewModel.callUpdateOpenStatus(this);
                    countsDao.insertCount(new CountEntity());
                }
            }
            // viewModel is inherited from BaseActivity. Each positive count it emits restarts the
            // list from the first page when online; null or zero is ignored.
            viewModel.getNotificationCount().observe(NotificationActivity.this,
                    integer -> {
                        if (integer != null && integer > 0) {
                            if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                                notificationViewModel.clearIndexValues();
                                notificationViewModel.getNotificationDataFromServer(NotificationActivity.this);
                                countsDao.insertCount(new CountEntity());
                            }
                        }
                    });
            setTitle("Notifications");
            mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
            notificationRecyclerView = (RecyclerView) findViewById(R.id.notificationRecyclerView);
            layoutManager = new LinearLayoutManager(this);
            notificationRecyclerView.setLayoutManager(layoutManager);
            notificationRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(NotificationActivity.this));
            // The adapter and layout manager exist before listenData and addOnScrollListener run,
            // because the callbacks those methods register use them.
            notificationAdapter = new NotificationAdapter(this);
            notificationAdapter.setListener(this);
            notificationRecyclerView.setAdapter(notificationAdapter);
            nodataLay = findViewById(R.id.nodataLayout);
            nodataTextView = (TextView) findViewById(R.id.nodataTextView);
            nodataTextView.setText(StringsModel.getValue(StringsModel.alert_no_alert_this_time));
            addOnScrollListener();

            listenData();
            // The spinner is hidden at once rather than when data arrives; a refresh clears the
            // page index and reloads.
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    mSwipeRefreshLayout.setRefreshing(false);
                    loadData(true);
                }
            });
            // The initial load runs only when online, and no alert is shown from here when
            // offline.
            if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                loadData(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is handed to the shared first-level screen handler instead of the default finish.
        Utils.onBackPressedFromFirstLevelScreens(this);
    }

    private void addOnScrollListener() {
        notificationRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Paging checks only downward scrolls. visibleItemCount holds the total item
                // count, and the end counts as reached when the first visible position plus the
                // visible child count reaches it: with 20 items, first visible 14 and 6 children,
                // 14 + 6 = 20 triggers the check.
                if (dy > 0) {
                    int visibleItemCount = layoutManager.getItemCount();

                    if (recyclerView.getAdapter() != null && layoutManager.findFirstVisibleItemPosition() + layoutManager.getChildCount() >= visibleItemCount) {
                        // The view model decides from the current item count whether another page
                        // exists; only then is the index advanced and the next page appended.
                        if (notificationViewModel.isPagingAvailable(layoutManager.getItemCount())) {
                            if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                                notificationViewModel.increaseIndexValues();
                                loadData(false);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void performAction(NotificationBo bo) {
        // Needs network. The NotificationBo constructor of NotificationActions posts no read
        // update, so an unread ("U") item is marked here, after navigation has started.
        if (NetworkCheck.CheckNetwork(this)) {
            new NotificationActions(this, bo).handleClick();
            if (bo.getStatus().equalsIgnoreCase("U")) {
                notificationViewModel.updateNotifictionFromNotificationId
                        (NotificationActivity.this, bo);
            }
        } else Utils.showNetworkOfFAlert(this);
    }

    @Override
    public void markAsReadClicked(NotificationBo bo) {
        // Only unread items are sent; items already read are ignored without any alert.
        if (bo.getStatus().equalsIgnoreCase("U")) {
            if (NetworkCheck.CheckNetwork(this)) {
                notificationViewModel.updateNotifictionFromNotificationId
                        (NotificationActivity.this, bo);
            } else Utils.showNetworkOfFAlert(this);
        }
    }

    private void listenData() {
        notificationViewModel.getNotificationsData().observe(this,
                new Observer<List<NotificationBo>>() {
                    @Override
                    public void onChanged(@Nullable List<NotificationBo> bos) {
                        // The adapter receives the list even when it is null or empty; in that
                        // case the no-data layout is shown, plus an offline alert when there is no
                        // network.
                        notificationAdapter.setNotificationsList(bos);
                        if (bos == null || bos.size() == 0) {
                            if (!NetworkCheck.CheckNetwork(getApplicationContext())) {
                                Utils.showNetworkOfFAlert(NotificationActivity.this);
                            }
                            nodataLay.setVisibility(View.VISIBLE);
                        } else {
                            nodataLay.setVisibility(View.GONE);
                        }
                    }
                });
        notificationViewModel.getmReadAllData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Any read-all emission hides the progress bar; the string value itself is not
                // used.
                Utils.showProgessBar(NotificationActivity.this, false);
            }
        });
    }

    private void loadData(boolean shouldClearValues) {
        // Passing true restarts paging from the first page; passing false keeps the index the
        // scroll listener just advanced.
        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
            if (shouldClearValues) {
                notificationViewModel.clearIndexValues();
            }
            notificationViewModel.getNotificationDataFromServer(NotificationActivity.this);
        } else Utils.showNetworkOfFAlert(this);
    }
}
