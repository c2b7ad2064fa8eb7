/*
 * Shows a list of business cards as single-choice rows and passes the chosen card's id to the
 * caller's AsyncDoneListener. The selected id lives in selCardId. The adapter resets it to empty
 * when onCreate builds it, reads it to draw each row's radio state, and row taps change it through
 * handleRowClick. Tapping a different card dismisses the dialog and calls onComplete at once. The
 * share button does the same with whatever id is held, or shows a toast if none is held.
 */
package com.alrira.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.alrira.StaticData;
import com.alrira.bo.Businesscard_BO;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

public class ChooseVCardDialog extends AppCompatDialog {
    /**
     * Holds its own list: the constructor adds every entry from the passed list, so later
     * additions or removals on the caller's list do not change the rows.
     */
    private ArrayList<Businesscard_BO> businesscard_bos = new ArrayList<>();
    private Context context;
    private CardsAdapter cardsAdapter;
    private AsyncDoneListener listener;
    /**
     * Id of the chosen card. Null or blank means nothing is chosen, and both the share button and
     * the row binding test for that.
     */
    private String selCardId;

    public ChooseVCardDialog(Context context, ArrayList<Businesscard_BO> list, AsyncDoneListener listener) {
        super(context, R.style.appAlertdialogTheme);
        this.context = context;
        // The passed list must be non-null, since addAll throws on null.
        this.businesscard_bos.addAll(list);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.alertdialoglist);
        ListView listView = (ListView) findViewById(R.id.listView1);
        // Creating the adapter also sets selCardId to "", so each dialog starts with no card
        // selected and handleRowClick can call equals on it.
        this.cardsAdapter = new CardsAdapter(this.context, this.businesscard_bos);
        listView.setDivider(new ColorDrawable(ContextCompat.getColor(this.context, R.color.gray)));
        listView.setDividerHeight(this.context.getResources().getDimensionPixelSize(R.dimen.divider_height));
        listView.setAdapter(this.cardsAdapter);
        Button cancelButton = (Button) findViewById(R.id.cancel);
        cancelButton.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ChooseVCardDialog.this.dismiss();
            }
        });
        findViewById(R.id.divider).setVisibility(View.GONE);
        findViewById(R.id.okcancelLayout).setVisibility(View.GONE);
        Button shareButton = (Button) findViewById(R.id.ok);
        shareButton.setText(StringsModel.getStrings().optString(StringsModel.share_btn));
        shareButton.setTypeface(StaticData.typeface_bold);
        shareButton.setVisibility(View.VISIBLE);
        shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Ids made only of spaces count as no selection too, so the listener is not
                // called.
                if (ChooseVCardDialog.this.selCardId == null || ChooseVCardDialog.this.selCardId.trim().length() <= 0) {
                    Utils.showToast(ChooseVCardDialog.this.context, StringsModel.getStrings().optString(StringsModel.alert_select_atleast_a_card));
                    return;
                }
                // The dialog is dismissed first and the listener gets the id afterwards;
                // handleRowClick uses the same order.
                ChooseVCardDialog.this.dismiss();
                ChooseVCardDialog.this.listener.onComplete(ChooseVCardDialog.this.selCardId);
            }
        });
    }

    /**
     * Handles a tap on row i from either the row or its radio button. Tapping the card already
     * selected does nothing. Tapping another stores its id and completes at once: with selCardId
     * "" and card 2 holding id "42", the dialog closes and onComplete receives "42". If the tapped
     * card's id is blank, it is still stored and a toast asks for a card.
     */
    void handleRowClick(int i) {
        if (!this.selCardId.equals(this.businesscard_bos.get(i).getBusinessCardId())) {
            this.selCardId = this.businesscard_bos.get(i).getBusinessCardId();
            String cardId = this.selCardId;
            if (cardId == null || cardId.trim().length() <= 0) {
                Utils.showToast(this.context, StringsModel.getStrings().optString(StringsModel.alert_select_atleast_a_card));
                return;
            }
            dismiss();
            this.listener.onComplete(this.selCardId);
        }
    }

    /**
     * getItem and getItemId just return the position, so rows are looked up by index into the card
     * list shared with the dialog.
     */
    private class CardsAdapter extends BaseAdapter {
        ArrayList<Businesscard_BO> businesscard_bos;
        private LayoutInflater mInflater;
        /**
         * A field reassigned on every getView call, so it only points at the row being bound at
         * that moment.
         */
        ViewHolder holder;

        public CardsAdapter(Context context, ArrayList<Businesscard_BO> businesscard_bos) {
            this.mInflater = LayoutInflater.from(context);
            this.businesscard_bos = businesscard_bos;
            ChooseVCardDialog.this.selCardId = "";
        }

        public int getCount() {
            return this.businesscard_bos.size();
        }

        public Object getItem(int i) {
            return Integer.valueOf(i);
        }

        public long getItemId(int i) {
            return (long) i;
        }

        public View getView(final int i, View view, ViewGroup viewGroup) {
            try {
                // A new row inflates the list-row layout and hides its image, subtitle and
                // checkbox. Only the title and a radio button remain, and the row is padded top
                // and bottom by the padding dimension.
                if (view == null) {
                    view = this.mInflater.inflate(R.layout.addmorelistview, null);
                    this.holder = new ViewHolder();
                    this.holder.text = (TextView) view.findViewById(R.id.viewedname);
                    view.findViewById(R.id.viewedimage).setVisibility(View.GONE);
                    view.findViewById(R.id.viewednameandstate).setVisibility(View.GONE);
                    this.holder.text.setTypeface(StaticData.typeface_bold);
                    this.holder.radioButton = (RadioButton) view.findViewById(R.id.radioButton1);
                    this.holder.radioButton.setVisibility(View.VISIBLE);
                    view.findViewById(R.id.checkBox1).setVisibility(View.GONE);
                    int dimensionPixelSize = ChooseVCardDialog.this.context.getResources().getDimensionPixelSize(R.dimen.padding);
                    view.findViewById(R.id.listrow).setPadding(0, dimensionPixelSize, 0, ChooseVCardDialog.this.context.getResources().getDimensionPixelSize(R.dimen.padding));
                    // The holder is kept as the view's tag so a recycled row skips the lookups
                    // above.
                    view.setTag(this.holder);
                } else {
                    this.holder = (ViewHolder) view.getTag();
                }
                this.holder.text.setText(this.businesscard_bos.get(i).getCardTitle());
                // The radio is drawn on only when a non-blank id is held and equals this card's
                // id; every other case draws it off. Both branches set the drawable because a
                // recycled view may still show the previous row's state.
                if (ChooseVCardDialog.this.selCardId == null || ChooseVCardDialog.this.selCardId.trim().length() <= 0 || !ChooseVCardDialog.this.selCardId.equals(this.businesscard_bos.get(i).getBusinessCardId())) {
                    this.holder.radioButton.setButtonDrawable(R.drawable.btn_radio_off);
                } else {
                    this.holder.radioButton.setButtonDrawable(R.drawable.btn_radio_on);
                }
                // Listeners are set on every bind, not only at inflation, so a recycled view
                // captures its new position i.
                this.holder.radioButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        ChooseVCardDialog.this.handleRowClick(i);
                    }
                });
                // The row click prints and swallows any exception from handleRowClick, while the
                // radio button's click does not.
                view.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        try {
                            ChooseVCardDialog.this.handleRowClick(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                return view;
            } catch (Exception e) {
                // On any exception the view passed in, or the partly built one, is returned as it
                // is.
                return view;
            }
        }

        class ViewHolder {
            RadioButton radioButton;
            TextView text;

            ViewHolder() {
            }
        }
    }
}
