package com.alrira;

import androidx.appcompat.app.AppCompatActivity;

import com.alrira.bo.Businesscard_BO;
import com.alrira.dialog.ChooseVCardDialog;
import com.alrira.endpoints.BusinessCardMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.BusinessCardsListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

/**
 * Sends the user's business card to a person (a card request answered, a received card answered
 * with ours). With one card it goes at once; with several the user picks one first; with none the
 * user is told there is nothing to send. The listener hears the server's result.
 */
public class BusinessCardActions {

    private AppCompatActivity activity;
    private AsyncDoneListener listener;

    public BusinessCardActions(AppCompatActivity activity, AsyncDoneListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * cardsCount and cardId are the user's own card count and, with one card, its id; personId is
     * the receiver.
     */
    public void sendMyBusinessCard(int cardsCount, final String cardId, final String personId) {
        if (!NetworkCheck.CheckNetwork(activity)) {
            Utils.showNetworkOfFAlert(activity);
            return;
        }
        if (cardsCount <= 0) {
            Utils.showAlertDialog(activity, StringsModel.getValue(StringsModel.alert_no_cards_to_send));
        } else if (cardsCount == 1 && cardId != null && cardId.trim().length() > 0 && !cardId.equals("0")) {
            send(cardId, personId);
        } else {
            BusinessCardMethods.callGetAllBusinessCardsByPersonId(activity, new BusinessCardsListener() {
                @Override
                public void onComplete(ArrayList<Businesscard_BO> cards) {
                    if (cards.size() == 0) {
                        Utils.showAlertDialog(activity, StringsModel.getValue(StringsModel.alert_no_cards_to_send));
                    } else if (cards.size() == 1) {
                        send(cards.get(0).getBusinessCardId(), personId);
                    } else {
                        new ChooseVCardDialog(activity, cards, new AsyncDoneListener() {
                            @Override
                            public void onComplete(String chosenCardId) {
                                send(chosenCardId, personId);
                            }
                        }).show();
                    }
                }
            });
        }
    }

    private void send(String cardId, String personId) {
        BusinessCardMethods.callManagePersonBusinessCard_V2(activity, cardId,
                UservaluesModel.getLoginUserValues().getUserId(), personId, listener);
    }
}
