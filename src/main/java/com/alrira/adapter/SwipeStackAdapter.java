/*
 * Supplies the views and tap handling for a swipe stack of notification cards, one Card_Bo per
 * position. getView picks a layout from the card's eType string: "-1" is a placeholder card,
 * "SocialFeedSponsor" is an image card with an optional link, and every other type fills the name,
 * company, date and time fields and the action row. Taps on the action row go through
 * callCardTypes, which opens meeting details, a message dialog, business card screens, social feed
 * comments or a group join or decline. Most actions then call disableSwipCards, which swipes the
 * top card away after a delay. The host Activity must implement SwipeStackActionsListener, and the
 * business card and message paths also cast it to AppCompatActivity.
 */
package com.alrira.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.alrira.BusinessCardActions;
import com.alrira.BusinesscardActivity;
import com.alrira.Jamsdependices.SwipeStackActions;
import com.alrira.Jamsdependices.SwipeStackActionsTwoPointO;
import com.alrira.Meetingdetails;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.Card_Bo;
import com.alrira.bo.MeetingBO;
import com.alrira.dialog.ConversationsDialog;
import com.alrira.endpoints.MeetingMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MeetingDetailsAsyncDoneListener;
import com.alrira.meetings.MyMeetingsActivity;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import alrira.com.R;

/**
 * Cards come from mData; mData__ is a second list that addCardtoLast fills and addCards swaps in.
 */
public class SwipeStackAdapter extends BaseAdapter {
	private Activity context;
	private List<Card_Bo> mData;
	/**
	 * Receives the decline, accept and more taps from the icon row of meeting invitation cards.
	 */
	private SwipeStackActionsTwoPointO.SwipeStackActionsListener swipeStackActionMeetingListener = null;
	/**
	 * Tags passed to callCardTypes to say which action button was tapped; they are compared with
	 * equals, so the case must match.
	 */
	public static final String ACCEPT = "ACCEPT";
	public static final String DECLINE = "DECLINE";

	public SwipeStackAdapter(Activity context, List<Card_Bo> data) {
		this.context = context;

		// The cast throws ClassCastException at construction if the Activity does not implement
		// the listener. The null checks in the click handlers only matter when context itself is
		// null.
		swipeStackActionMeetingListener = (SwipeStackActionsTwoPointO.SwipeStackActionsListener) context;
		mData = data;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Card_Bo getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids change when cards are removed or the list is
		// replaced.
		return position;
	}

	@Override
	public View getView(final int position, View contentView, ViewGroup parent) {

		View view = contentView;

		// A recycled view keeps the visibility and text of the card it last showed, which is why
		// each branch below sets visibility explicitly.
		if(view == null) {

			view = LayoutInflater.from(context).inflate(R.layout.cards_row, parent, false);

		}

		ImageView card_sp_image= view.findViewById(R.id.card_sp_image);

		Card_Bo mbo= getItem(position);

		// A "-1" card is a placeholder; it shows a different image when hosted by
		// MyMeetingsActivity than elsewhere.
		if(mbo.geteType().equals("-1")){
			if(context instanceof MyMeetingsActivity) {
				view.findViewById(R.id.dummyLay).setVisibility(View.VISIBLE);
				((android.widget.ImageView) view.findViewById(R.id.delete_card)).setImageResource(R.drawable.swipestackimg);
			}else{
				view.findViewById(R.id.dummyLay).setVisibility(View.VISIBLE);
				((android.widget.ImageView) view.findViewById(R.id.delete_card)).setImageResource(R.drawable.swipestackdelet);
			}

			card_sp_image.setVisibility(View.GONE);

		}else if(mbo.geteType().equals("SocialFeedSponsor")){

			view.findViewById(R.id.dummyLay).setVisibility(View.GONE);
			card_sp_image.setVisibility(View.VISIBLE);
			view.findViewById(R.id.TypeText).setVisibility(View.GONE);
			view.findViewById(R.id.topGrayView).setVisibility(View.GONE);
			view.findViewById(R.id.card_inner_lay).setVisibility(View.GONE);

			// For sponsor cards the message field holds the image address. An empty or blank value
			// skips the download and shows the placeholder drawable.
			if(mbo.getMessage().trim().length()>0){

				Picasso.with(context).load(mbo.getMessage())
						.placeholder(R.drawable.empty_photo_jams)
						.error(R.drawable.empty_photo_jams)
						.into(card_sp_image);
			}else{
				card_sp_image.setImageResource(R.drawable.empty_photo_jams);
			}

			LinearLayout actionslayout= view.findViewById(R.id.actionslayout);
			// Weight sum 1 leaves room for a single action, the link label.
			actionslayout.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
					android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT));
			actionslayout.setWeightSum(1);
			TextView acceptText= view.findViewById(R.id.acceptText);
			acceptText.setTypeface(StaticData.typeface_regular);
			// The slot time field carries the sponsor's link label here.
			acceptText.setText(mbo.getSlotTime());

			// The subject holds the sponsor link; only a non-empty link makes the label blue and
			// tappable, otherwise it stays black.
			if(mbo.getSubject()!=null && mbo.getSubject().length()>0){
				acceptText.setTextColor(ContextCompat.getColor(context, R.color.blue));

				acceptText.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {

						// Rechecks the link when tapped and needs a network connection before
						// opening and tracking it; offline, it only shows the network alert.
						if(mbo.getSubject()!=null && mbo.getSubject().length()>0){
							if(NetworkCheck.CheckNetwork(context)){
								Utils.openAndTrackSponsorLink(context, mbo.getSubject(), mbo.getSlotTime());
							}else{
								Utils.showNetworkOfFAlert(context);
							}
						}

					}
				});
			}else{
				acceptText.setTextColor(ContextCompat.getColor(context, R.color.black));
			}


		}else{
			view.findViewById(R.id.dummyLay).setVisibility(View.GONE);
			card_sp_image.setVisibility(View.GONE);

			View dividerView = view.findViewById(R.id.dividerview);
			ImageView mypeopleImageView = view.findViewById(R.id.peopleIcon);
			TextView noSignatureSubject = view.findViewById(R.id.nophoto_label);
			TextView nameText = view.findViewById(R.id.nameText);
			TextView companyNameText = view.findViewById(R.id.companyNameText);
			TextView dateText = view.findViewById(R.id.dateText);
			TextView timeslotText = view.findViewById(R.id.timeslotText);
			TextView TypeText = view.findViewById(R.id.TypeText);
			TextView declineTxt = view.findViewById(R.id.declineTxt);
			TextView acceptTxt= view.findViewById(R.id.acceptTxt);
			TextView moreTxt= view.findViewById(R.id.moreTxt);

			TextView cancelText = view.findViewById(R.id.cancelText);
			TextView acceptText = view.findViewById(R.id.acceptText);
			final LinearLayout actionslayout = view.findViewById(R.id.actionslayout);
			LinearLayout iconLayout =  view.findViewById(R.id.iconLayout);
			RelativeLayout iconmainLayout =  view.findViewById(R.id.iconmainLayout);

			// Cleared first because a recycled view may still hold the previous card's secondary
			// label.
			cancelText.setText("");
			acceptText.setText(StringsModel.getValue(StringsModel.accept_btn));
			acceptText.setTextColor(ContextCompat.getColor(context, R.color.blue));

			TextView vcardMsgText = view.findViewById(R.id.vcard_msg_text);

			nameText.setTypeface(StaticData.typeface_bold);
			companyNameText.setTypeface(StaticData.typeface_regular);
			dateText.setTypeface(StaticData.typeface_regular);
			timeslotText.setTypeface(StaticData.typeface_regular);
			TypeText.setTypeface(StaticData.typeface_regular);
			vcardMsgText.setTypeface(StaticData.typeface_regular);
			noSignatureSubject.setTypeface(StaticData.typeface_bold);

			declineTxt.setTypeface(StaticData.typeface_bold);
			acceptTxt.setTypeface(StaticData.typeface_bold);
			moreTxt.setTypeface(StaticData.typeface_bold);

			cancelText.setTypeface(StaticData.typeface_bold);
			acceptText.setTypeface(StaticData.typeface_bold);

			/*display Name*/

			if(!(mbo.geteType().equalsIgnoreCase("Group") ||(mbo.geteType().equalsIgnoreCase("BusinessCard")
					||mbo.geteType().equalsIgnoreCase("BusinessCardRequestReceived") || mbo.geteType().equalsIgnoreCase("SocialFeed")))){

				// For types other than Group, BusinessCard, BusinessCardRequestReceived and
				// SocialFeed the plain person name is shown, or hidden when empty. Those four
				// types get a composed sentence in the else branch.
				if(mbo.getPersonName().length()>0){
					nameText.setText(mbo.getPersonName());
					nameText.setVisibility(View.VISIBLE);
				}else{
					nameText.setVisibility(View.GONE);
				}
			}else{
				// The sentence cards use the regular typeface and bold only the person name
				// through the HTML tag.
				nameText.setTypeface(StaticData.typeface_regular);
				if(mbo.geteType().equalsIgnoreCase("SocialFeed")){
					nameText.setText(Html.fromHtml("<b>"+mbo.getPersonName()+"</b> from "+mbo.getCompanyName()+" has commented on your post! "));
				}else if(mbo.geteType().equalsIgnoreCase("Group")){
					String groupDesp=mbo.getSubject();
					// Long group descriptions are cut to 100 characters plus " ....", so a
					// 150-character subject becomes 105 characters. A null subject is printed as
					// "null" in the sentence.
					if(groupDesp!=null && groupDesp.length()>100){
						groupDesp = groupDesp.substring(0, 100)+" ....";
					}
					nameText.setText("You’ve been invited to join "+groupDesp);
				}else if(mbo.geteType().equalsIgnoreCase("BusinessCard")){
					nameText.setText(Html.fromHtml("<b>"+mbo.getPersonName()+"</b> from "+mbo.getCompanyName()+" shared a business card with you."));
				}else if(mbo.geteType().equalsIgnoreCase("BusinessCardRequestReceived")){
					nameText.setText(Html.fromHtml("<b>"+mbo.getPersonName()+"</b> from "+mbo.getCompanyName()+" requested your business card."));
				}else if(mbo.getPersonName().length()>0){
					nameText.setText(mbo.getPersonName());
					nameText.setVisibility(View.VISIBLE);
				}

				nameText.setVisibility(View.VISIBLE);

			}

			/*Display the Company Name*/

			if(!(mbo.geteType().equalsIgnoreCase("Group") ||(mbo.geteType().equalsIgnoreCase("BusinessCard")
					|| mbo.geteType().equalsIgnoreCase("BusinessCardRequestReceived") || mbo.geteType().equalsIgnoreCase("SocialFeed")))){

				// Company, date and time rows follow the same type split as the name: the four
				// sentence types always hide them.
				if(mbo.getCompanyName().length()>0){
					companyNameText.setText(mbo.getCompanyName());
					companyNameText.setVisibility(View.VISIBLE);
				}else{
					companyNameText.setVisibility(View.GONE);
				}

			}else{
				companyNameText.setVisibility(View.GONE);
			}


			/*Display the Date */
			if(!(mbo.geteType().equalsIgnoreCase("Group") ||(mbo.geteType().equalsIgnoreCase("BusinessCard")
					|| mbo.geteType().equalsIgnoreCase("BusinessCardRequestReceived") || mbo.geteType().equalsIgnoreCase("SocialFeed")))){

				if(mbo.getDisplyDate().length()>0) {
					dateText.setText(mbo.getDisplyDate());
					dateText.setVisibility(View.VISIBLE);
				}else{
					dateText.setVisibility(View.GONE);
				}
			}else{
				dateText.setVisibility(View.GONE);
			}


			/*Display the Time slot*/
			if(!(mbo.geteType().equalsIgnoreCase("Group") ||(mbo.geteType().equalsIgnoreCase("BusinessCard")
					||mbo.geteType().equalsIgnoreCase("BusinessCardRequestReceived") || mbo.geteType().equalsIgnoreCase("SocialFeed")))){

				// Comment cards never show a time slot.
				if(mbo.geteType().equalsIgnoreCase("PartneringMeetingComment") || mbo.geteType().equalsIgnoreCase("AfterHoursMeetingComment")){
					timeslotText.setVisibility(View.GONE);
				}else{
					// A prepared time zone string wins. Otherwise the slot time is joined with the
					// logged-in user's time zone code, so "10:00 AM" is followed directly by that
					// code with no separator. With neither value the row is hidden.
					if(mbo.displayDateTimezone!=null && mbo.displayDateTimezone.length()>0){
						timeslotText.setText(mbo.displayDateTimezone);
						timeslotText.setVisibility(View.VISIBLE);
					}else if(mbo.getSlotTime().length()>0) {
						timeslotText.setText(mbo.getSlotTime() + UservaluesModel.getLoginUserValues().getTimeZoneCodeToDisplay());
						timeslotText.setVisibility(View.VISIBLE);
					}else{
						timeslotText.setVisibility(View.GONE);
					}
				}

			}else{
				timeslotText.setVisibility(View.GONE);
			}


			// A photo id loads a round photo with a fallback drawable. Group cards without a photo
			// use the default group image. Everything else shows a coloured text badge taken from
			// the card's photo text.
			if(mbo.getPhotoGuid().trim().length()>0) {
				MyImageUtils.loadPeopleCircleImage(context, mbo.getPhotoGuid(), R.drawable.nophoto, mypeopleImageView);

				mypeopleImageView.setVisibility(View.VISIBLE);
				noSignatureSubject.setVisibility(View.GONE);
			}else if(mbo.geteType().equalsIgnoreCase("Group")){
				mypeopleImageView.setVisibility(View.VISIBLE);
				Picasso.with(context).load(R.drawable.no_groups).into(mypeopleImageView);
				noSignatureSubject.setVisibility(View.GONE);
			} else{
				mypeopleImageView.setVisibility(View.GONE);
				noSignatureSubject.setVisibility(View.VISIBLE);

				Utils.setBackgroundColor(noSignatureSubject);
				noSignatureSubject.setText(mData.get(position).getPhotoGUIDText());

			}

			// Defaults that each type below may override: the message line, the icon row, the
			// secondary button and its divider are hidden, and a full-width action row with weight
			// sum 2 is shown.
			vcardMsgText.setVisibility(View.GONE);
			iconmainLayout.setVisibility(View.GONE);

			cancelText.setVisibility(View.GONE);
			dividerView.setVisibility(View.GONE);


			actionslayout.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
					android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT));
			actionslayout.setWeightSum(2);
			actionslayout.setVisibility(View.VISIBLE);

			// Comment cards pair "view comments" with a green reply button. When the reply string
			// is empty, the fixed text "Reply" is used.
			if(mbo.geteType().equalsIgnoreCase("PartneringMeetingComment") ||(mbo.geteType().equalsIgnoreCase("AfterHoursMeetingComment"))){
				actionslayout.setWeightSum(2);
				acceptText.setText(StringsModel.getValue(StringsModel.view_comments));
				cancelText.setVisibility(View.VISIBLE);
				dividerView.setVisibility(View.VISIBLE);
				cancelText.setText(StringsModel.getValue(StringsModel.reply).length()>0?StringsModel.getValue(StringsModel.reply):"Reply");
				cancelText.setTextColor(Color.parseColor("#18ac00"));

				vcardMsgText.setVisibility(View.VISIBLE);
				vcardMsgText.setText(mbo.getMessage());

			}else if(mbo.geteType().equalsIgnoreCase("Partnering") || (mbo.geteType().equalsIgnoreCase("AfterHours"))
					|| (mbo.geteType().equalsIgnoreCase("EmailInvitation"))){

				// Meeting invitation cards hide the action row with INVISIBLE so it keeps its
				// space, and show the icon row with decline, accept and more. The accept label set
				// here is therefore not visible.
				acceptText.setText(StringsModel.getValue(StringsModel.view_meeting_details));

				actionslayout.setVisibility(View.INVISIBLE);
				view.findViewById(R.id.grayView).setVisibility(View.GONE);

				iconmainLayout.setVisibility(View.VISIBLE);

				// Only email invitations show a second line, which is taken from the subject.
				if(mbo.geteType().equalsIgnoreCase("EmailInvitation")){
					vcardMsgText.setVisibility(View.VISIBLE);
					vcardMsgText.setText(mData.get(position).getSubject());
				}

			}else if(mbo.geteType().equalsIgnoreCase("Message")){
				// Message cards mirror comment cards but label the main action as message details.
				actionslayout.setWeightSum(2);

				acceptText.setText(StringsModel.getValue(StringsModel.view_message_details));
				cancelText.setVisibility(View.VISIBLE);
				dividerView.setVisibility(View.VISIBLE);
				cancelText.setText(StringsModel.getValue(StringsModel.reply).length()>0?StringsModel.getValue(StringsModel.reply):"Reply");
				cancelText.setTextColor(Color.parseColor("#18ac00"));

				vcardMsgText.setVisibility(View.VISIBLE);
				vcardMsgText.setText(mbo.getMessage());

			}else if(mbo.geteType().equalsIgnoreCase("BusinessCard")){

				// Business cards drop date and time and offer view details plus a green "send my
				// card back". Each label falls back to fixed English text when its string is
				// empty.
				dateText.setVisibility(View.GONE);
				timeslotText.setVisibility(View.GONE);
				cancelText.setVisibility(View.VISIBLE);
				dividerView.setVisibility(View.VISIBLE);
				acceptText.setText(StringsModel.getValue(StringsModel.view_card_details));

				cancelText.setText(StringsModel.getValue(StringsModel.send_my_card_back).length()>0?StringsModel.getValue(StringsModel.send_my_card_back):"Send My Card Back");

				cancelText.setTextColor(Color.parseColor("#18ac00"));

				iconmainLayout.setVisibility(View.GONE);
				actionslayout.setVisibility(View.VISIBLE);
			}else if(mbo.geteType().equalsIgnoreCase("BusinessCardRequestReceived")){

				// The secondary button is shown and then hidden again, so a card request ends with
				// a single "share your card" action at weight sum 1.
				dateText.setVisibility(View.GONE);
				timeslotText.setVisibility(View.GONE);
				cancelText.setVisibility(View.VISIBLE);
				dividerView.setVisibility(View.VISIBLE);

				actionslayout.setWeightSum(1);
				cancelText.setVisibility(View.GONE);
				dividerView.setVisibility(View.GONE);

				acceptText.setText(StringsModel.getValue(StringsModel.share_your_card).length()>0?StringsModel.getValue(StringsModel.share_your_card):"Share Your Card");
				cancelText.setTextColor(Color.parseColor("#18ac00"));
				iconmainLayout.setVisibility(View.GONE);
				actionslayout.setVisibility(View.VISIBLE);
			}else if(mbo.geteType().equalsIgnoreCase("SocialFeed")){
				// Social feed cards keep one action that opens the comments.
				actionslayout.setWeightSum(1);
				acceptText.setText(StringsModel.getValue(StringsModel.view_comments));
			}else if(mbo.geteType().equalsIgnoreCase("Group")){

				// Group invitations show decline on the secondary button and join in green on the
				// main one.
				cancelText.setVisibility(View.VISIBLE);
				dividerView.setVisibility(View.VISIBLE);
				cancelText.setText(StringsModel.getValue(StringsModel.decline));
				acceptText.setText(StringsModel.getValue(StringsModel.join_group));
				acceptText.setTextColor(Color.parseColor("#18ac00"));
			}


			// Sets the type label for every non-special card, whatever branch ran above.
			TypeText.setText(mbo.getDisplyType());


			// Both action buttons route through callCardTypes, which uses the card's type and the
			// ACCEPT or DECLINE tag to choose the action.
			acceptText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					callCardTypes(position, ACCEPT);
				}
			});


			cancelText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					callCardTypes(position, DECLINE);
				}
			});

			// The icon row buttons skip callCardTypes and pass a MeetingBO built from the card
			// straight to the host listener.
			declineTxt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(swipeStackActionMeetingListener!=null){
						swipeStackActionMeetingListener.onMeetingDeclin(getMeetingBo(mbo));
					}
				}
			});
			moreTxt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(swipeStackActionMeetingListener!=null){
						swipeStackActionMeetingListener.onMeetingMore(getMeetingBo(mbo));
					}
				}
			});
			acceptTxt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(swipeStackActionMeetingListener!=null){
						swipeStackActionMeetingListener.onMeetingAccept(getMeetingBo(mbo));
					}
				}
			});
		}

		return view;
	}

	/**
	 * Copies only the fields the listener callbacks need. The card's sent time fills both the date
	 * and the converted date, and the type becomes the category.
	 */
	private MeetingBO getMeetingBo(Card_Bo card) {
		MeetingBO mBo= new MeetingBO();
		mBo.setMeetingId(card.geteId());
		mBo.setCategory(card.geteType());
		mBo.setDate(card.getDateTimeSent());
		mBo.setConvertedDate(card.getDateTimeSent());
		mBo.setSlot(card.getSlotTime());
		mBo.setInvitationId(card.getMeetingInvitationId());
		return mBo;
	}

	/**
	 * Dispatches on eType, ignoring case. For meeting, comment, message and view-card actions, a
	 * true result from checkProfileVisibility stops the action from running. Every type except the
	 * two business card types is then swiped away at the end, even if its action was blocked or
	 * went offline.
	 */
	private void callCardTypes(int position, String actionForm) {

		if((mData.get(position).geteType().equalsIgnoreCase("PartneringMeetingComment")) || (mData.get(position).geteType().equalsIgnoreCase("AfterHoursMeetingComment"))){
			if(!Utils.checkProfileVisibility(context)) {
				// Comment cards open meeting details with launchFor "CARDS_COMMENT"; invitation
				// cards use "CARDS".
				callMeetingDetails(position, "CARDS_COMMENT");
			}
		}else if((mData.get(position).geteType().equalsIgnoreCase("Partnering")) || (mData.get(position).geteType().equalsIgnoreCase("AfterHours"))
				|| (mData.get(position).geteType().equalsIgnoreCase("EmailInvitation"))){
			if(!Utils.checkProfileVisibility(context)) {
				callMeetingDetails(position, "CARDS");
			}
		}else if(mData.get(position).geteType().equalsIgnoreCase("Message")){
			if(!Utils.checkProfileVisibility(context)) {
				// Opens the conversation dialog at index 0 for this message id.
				callMessages(mData.get(position).geteId(), 0, mData.get(position).getPersonName());
			}
		}else if(mData.get(position).geteType().equalsIgnoreCase("BusinessCard")){
			if(actionForm.equals(ACCEPT)){ /*View Card Details*/

				if(!Utils.checkProfileVisibility(context)) {
					// The card selection is handed to BusinesscardActivity through its static
					// fields; only callingActivity goes in the intent.
					BusinesscardActivity.selTab = 0;
					BusinesscardActivity.selFilterType = 0;
					BusinesscardActivity.senderId = mData.get(position).getBussinessCard_ID();
					android.content.Intent intent = new android.content.Intent(context, BusinesscardActivity.class);
					intent.putExtra("callingActivity", 1);
					context.startActivity(intent);
					// Viewing card details dismisses the card right after starting the screen.
					disableSwipCards();
				}
			}else{
				/*Send My Card Back*/
				BusinessCardActions mBusinessCardActions=new BusinessCardActions((AppCompatActivity)context, new AsyncDoneListener() {
					@Override
					public void onComplete(String result) {
						disableSwipCards();
					}
				});
				// Sending the card back dismisses the card only when BusinessCardActions reports
				// completion.
				mBusinessCardActions.sendMyBusinessCard(mData.get(position).getBussineesCardCount(),mData.get(position).geteId(),mData.get(position).getPersonId());
			}

		}else if(mData.get(position).geteType().equalsIgnoreCase("BusinessCardRequestReceived")){

			BusinessCardActions mBusinessCardActions=new BusinessCardActions((AppCompatActivity)context, new AsyncDoneListener() {
				@Override
				public void onComplete(String result) {
					disableSwipCards();
				}
			});
			// A card request also dismisses only on completion, and sends the user's card whatever
			// the action tag.
			mBusinessCardActions.sendMyBusinessCard(mData.get(position).getBussineesCardCount(),mData.get(position).geteId(),mData.get(position).getPersonId());

		}else if(mData.get(position).geteType().equalsIgnoreCase("SocialFeed")){
			/*Calling social feed */

			Utils.callCommentsFromPushAlert(context , mData.get(position).geteId());

		}else if(mData.get(position).geteType().equalsIgnoreCase("Group")){
			if(actionForm.equals(ACCEPT)){
				if (NetworkCheck.CheckNetwork(context)) {
					// Accept sends status "Approved" and decline sends "Declined" for the
					// logged-in user and this group id. Offline, only an alert is shown, but the
					// card is still swiped away below.
					Utils.callJoinOrAcceptGroup(context, UservaluesModel.getLoginUserValues().getUserId(), mData.get(position).geteId(), "Approved", "");
				} else {
					Utils.showNetworkOfFAlert(context);
				}
			}else{
				if(NetworkCheck.CheckNetwork(context)){
					Utils.callJoinOrAcceptGroup(context, UservaluesModel.getLoginUserValues().getUserId(), mData.get(position).geteId(), "Declined", "");
				}else{
					Utils.showNetworkOfFAlert(context);
				}
			}
		}
		// Business card types are left out here because they dismiss themselves after viewing or
		// after their send completes.
		if((!mData.get(position).geteType().equalsIgnoreCase("BusinessCard")) &&
				(!mData.get(position).geteType().equalsIgnoreCase("BusinessCardRequestReceived"))){
			disableSwipCards();
		}
	}

	/**
	 * A buffer of cards kept apart from the shown list until addCards is called.
	 */
	public List<Card_Bo> mData__=new ArrayList<>();

	public void addCards()
	{
		// The shown list becomes the buffer object itself, not a copy. Later addCardtoLast calls
		// change the shown data directly, and they appear at the next notifyDataSetChanged.
		mData=mData__;
		notifyDataSetChanged();
	}

	public void setData(List<Card_Bo> data) {
		// Replaces the cards and redraws; positions and ids refer to the new list from then on.
		mData = data;
		notifyDataSetChanged();
	}
	public void addCardtoLast(int position)
	{
		// Appends the card after the given position to the buffer. The position must be at least
		// two below the size of mData, or get throws IndexOutOfBoundsException.
		mData__.add(mData.get(position+1));
	}
	private void disableSwipCards(){
		/*Disable swipe stack*/
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// One second after the action, swipes the top card of the static swipeStack2 to
				// the right if that stack exists. Any exception is printed and ignored so the
				// delayed task cannot crash the app.
				try{
					if(SwipeStackActions.swipeStack2!=null) {
						SwipeStackActions.swipeStack2.onViewSwipedToRight();
					}
				}catch(Exception eX){
					eX.printStackTrace();
				}
			}
		}, 1000);
	}

	private void callMeetingDetails(final int position,final String launchFor) {
		if (NetworkCheck.CheckNetwork(context)) {
			// Removing "MeetingComment" turns "PartneringMeetingComment" into "Partnering" and
			// "AfterHoursMeetingComment" into "AfterHours", so comment cards request their parent
			// meeting. Other type names pass through unchanged.
			MeetingMethods.callMobile_GetMeetingDetailsById(context
					, mData.get(position).geteId(), mData.get(position).geteType().replace("MeetingComment", "")
					, new MeetingDetailsAsyncDoneListener() {
						@Override
						public void onComplete(MeetingBO mBo) {
							// A null result opens nothing and shows no message.
							if (mBo != null) {

								// Meeting details are handed over through static fields of
								// Meetingdetails before it starts, with cmgfrom 2 and the
								// my-schedule flag off.
								Meetingdetails.participantId = mBo.getParticipantId_detail();
								Meetingdetails.cmgfrom = 2;
								Meetingdetails.isFromMySchedule=false;
								Meetingdetails.meetingBo = mBo;

								context.startActivity(new Intent(context, Meetingdetails.class).putExtra("launchFor", launchFor));

							}
						}
					});
		} else {
			// Offline, only the network alert is shown. The caller still swipes the card away.
			Utils.showNetworkOfFAlert(context);
		}
	}
	private void callMessages(String sysId,int index,String personName){
		try{
			// Needs an AppCompatActivity for its fragment manager. A failed cast or show is
			// printed and the dialog is not opened.
			new ConversationsDialog(context, sysId, index, personName,false)
			.show(((AppCompatActivity)context).getSupportFragmentManager(), ConversationsDialog.class.getSimpleName());
		}catch (Exception e){
			e.printStackTrace();
		}
	}
}
