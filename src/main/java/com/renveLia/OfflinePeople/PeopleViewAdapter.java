/*
 * Shows a mixed list of attendee and speaker records as rows, choosing which fields to read by
 * each element's runtime type, and opens a per-person options dialog from a row's more icon. The
 * list and the people type are replaced together through setPeoplesList, which redraws every row;
 * the people type also picks the folder that photos are read from. Row taps go to the
 * PeopleClickListener, while the options dialog builds its entries from person options stored in
 * Room and then opens the note editor or hands off to the online app. Several paths cast the
 * context to Activity or AppCompatActivity, so an activity context is expected.
 */
package com.renveLia.OfflinePeople;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.alrira.NetworkCheck;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.Room.Tables.AttendeesRT;
import com.alrira.Room.Tables.NotesRT;
import com.alrira.Room.Tables.PersonOptionsRT;
import com.alrira.Room.Tables.SpeakersRT;
import com.alrira.StaticData;
import com.alrira.dialog.MyDialog;
import com.alrira.model.StringsModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.SpannableTextUtils;
import com.renveLia.NoteFragment;
import com.renveLia.NoteFragmentDialog;
import com.renveLia.Utils;
import com.renveLia.db.DatabaseHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import alrira.com.BuildConfig;
import alrira.com.R;
import alrira.com.databinding.PeopleListOfflineBinding;

public class PeopleViewAdapter extends RecyclerView.Adapter<PeopleViewAdapter.PeopleViewHolder> {
    /**
     * Elements are expected to be AttendeesRT or SpeakersRT; onBindViewHolder binds nothing for
     * any other type.
     */
    List<Object> peopesList = new ArrayList<>();
    /**
     * Notes of the person whose options dialog was opened last; showMoreOptions overwrites this
     * and the note option's click handler reads it.
     */
    List<NotesRT> notes = new ArrayList<>();
    /**
     * Compared case-insensitively with "Faculty" in bindImageUrl to read photos from the attendees
     * folder; any other value, including this default, reads from the speakers folder.
     */
    String peopleType = "speaker";
    Context context;
    PeopleClickListener listener;
    DatabaseHandler handler;

    public PeopleViewAdapter(Context context,String peopleType, PeopleClickListener listener) {
        this.context=context;
        this.peopleType=peopleType;
        this.listener=listener;
        // Passed to Utils.getPeopleNotesType when the options dialog works out which note type a
        // person's notes are stored under.
        handler = new DatabaseHandler(context, null);
    }

    /**
     * Receives the raw list element, an AttendeesRT or a SpeakersRT, so implementations must check
     * its type themselves.
     */
    public interface PeopleClickListener {
        void onRowClick(Object people);
    }

    @Override
    public PeopleViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        PeopleListOfflineBinding peopleListOfflineBinding =
                DataBindingUtil.inflate(layoutInflater, R.layout.people_list_offline, viewGroup, false);
        return new PeopleViewHolder(peopleListOfflineBinding);

    }

    @Override
    public void onBindViewHolder(PeopleViewHolder peopleViewHolder, int i) {
        // Attendees pass ATTENDEESINFOONE as the second phone and null as the remote image URL, so
        // an attendee with no local photo file gets the placeholder; speakers pass SPEAKERSINFOTWO
        // and FULL_IMG_URL instead.
        try {
            if(peopesList.get(i) instanceof AttendeesRT){
                AttendeesRT attendeesRT=(AttendeesRT) peopesList.get(i);
                peopleViewHolder.bindName(attendeesRT.KEY_NAME);
                peopleViewHolder.bindCompanyName(attendeesRT.KEY_COMPANYNAME);
                peopleViewHolder.bindJobTitle(attendeesRT.KEY_JOBTITLE);
                peopleViewHolder.bindPhoneNos(attendeesRT.KEY_PHONE,attendeesRT.ATTENDEESINFOONE);
                peopleViewHolder.bindEmail(attendeesRT.getKEY_EMAIL());
                peopleViewHolder.bindImageUrl(attendeesRT.getKEY_IMAGEURL(),null,attendeesRT.PHOTOGUIDTEXT);
            }else if(peopesList.get(i) instanceof SpeakersRT){
                SpeakersRT speakersRT=(SpeakersRT) peopesList.get(i);
                peopleViewHolder.bindName(speakersRT.KEY_NAME);
                peopleViewHolder.bindCompanyName(speakersRT.KEY_COMPANYNAME);
                peopleViewHolder.bindJobTitle(speakersRT.KEY_JOBTITLE);
                peopleViewHolder.bindPhoneNos(speakersRT.KEY_PHONE,speakersRT.SPEAKERSINFOTWO);
                peopleViewHolder.bindEmail(speakersRT.getKEY_EMAIL());
                peopleViewHolder.bindImageUrl(speakersRT.getKEY_IMAGEURL(),speakersRT.getFULL_IMG_URL(),speakersRT.PHOTOGUIDTEXT);
            }

        } catch (Exception e) {
            // An exception midway through binding is only printed, so the row keeps whatever the
            // recycled views showed before.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return peopesList.size();
    }

    /**
     * The caller's list is stored by reference, and every row is redrawn because no finer change
     * information is given.
     */
    public void setPeoplesList(List peopesList, String peopleType) {
        this.peopesList = peopesList;
        this.peopleType = peopleType;
        notifyDataSetChanged();
    }
    /**
     * Declared as an inner class so its click listeners read the adapter's current list, context
     * and listener at the moment of the click.
     */
    public class PeopleViewHolder extends RecyclerView.ViewHolder {
        PeopleListOfflineBinding peopleListOfflineBinding;

        public PeopleViewHolder(PeopleListOfflineBinding peopleListOfflineBinding) {
            super(peopleListOfflineBinding.getRoot());
            this.peopleListOfflineBinding = peopleListOfflineBinding;

            // Typefaces do not depend on the item, so they are set once per holder rather than on
            // each bind.
            peopleListOfflineBinding.nameText.setTypeface(StaticData.typeface_bold);
            peopleListOfflineBinding.comanyNameTxt.setTypeface(StaticData.typeface_regular);
            peopleListOfflineBinding.jobtitleTxt.setTypeface(StaticData.typeface_italic);
            peopleListOfflineBinding.separator.setTypeface(StaticData.typeface_regular);
            peopleListOfflineBinding.emailTxt.setTypeface(StaticData.typeface_regular);
            peopleListOfflineBinding.phoneNumberTxt.setTypeface(StaticData.typeface_regular);
            peopleListOfflineBinding.numberTxt.setTypeface(StaticData.typeface_regular);
            peopleListOfflineBinding.nophotoLabel.setTypeface(StaticData.typeface_bold);

            com.alrira.utils.Utils.setBackgroundColor(context, peopleListOfflineBinding.nophotoLabel);

            // The item is looked up at click time through getAdapterPosition; an attendee is
            // turned into a SpeakersRT with getSpeakerFromAttendee so that showMoreOptions handles
            // a single type.
            peopleListOfflineBinding.moreIcon.setOnClickListener(view -> {
                SpeakersRT speakersRT;

                if (peopesList.get(getAdapterPosition()) instanceof AttendeesRT) {
                    speakersRT = ((AttendeesRT) peopesList.get(getAdapterPosition())).getSpeakerFromAttendee();
                } else {
                    speakersRT = (SpeakersRT) peopesList.get(getAdapterPosition());
                }
                showMoreOptions(speakersRT);
            });

            peopleListOfflineBinding.listrow.setOnClickListener(view -> {
                // With no listener, tapping a row does nothing.
                if(listener!=null) {
                    listener.onRowClick(peopesList.get(getAdapterPosition()));
                }
            });

        }

        public void bindName(String name) {
            peopleListOfflineBinding.nameText.setText(name);
        }

        public void bindCompanyName(String companyname) {

            // The company name is hidden for the REDE build type whatever its value, and otherwise
            // when Utils.checkNUll reports it empty.
            if (BuildConfig.BUILDTYPE == BuildType.REDE || Utils.checkNUll(companyname)) {
                peopleListOfflineBinding.comanyNameTxt.setVisibility(View.GONE);
            } else {
                peopleListOfflineBinding.comanyNameTxt.setText(companyname);
                peopleListOfflineBinding.comanyNameTxt.setVisibility(View.VISIBLE);
            }
        }

        public void bindJobTitle(String jobTitle) {

            // The job title is hidden when empty, so a recycled row does not keep an earlier
            // person's title.
            if (Utils.checkNUll(jobTitle)) {
                peopleListOfflineBinding.jobtitleTxt.setVisibility(View.GONE);
            } else {
                peopleListOfflineBinding.jobtitleTxt.setText(jobTitle);
                peopleListOfflineBinding.jobtitleTxt.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Both numbers depend on ConfPrefData.getAttendeePhone, for speakers as well as attendees.
         * Each number is shown or hidden on its own; REDE builds prefix the first with "M : " and
         * the second with "T : ", and other builds show the plain number styled as a link.
         */
        public void bindPhoneNos(String number,String number1) {
            if (ConfPrefData.getAttendeePhone(context)) {
                if (!Utils.checkNUll(number)) {
                    peopleListOfflineBinding.phoneNumberTxt.setVisibility(View.VISIBLE);

                    if (BuildConfig.BUILDTYPE == BuildType.REDE) {
                        SpannableString spannablePhone = new SpannableTextUtils()
                                .setMobileNumber(context, "M : " + number);
                        peopleListOfflineBinding.phoneNumberTxt.setText(spannablePhone);
                    } else {
                        peopleListOfflineBinding.phoneNumberTxt.setText(number);
                        peopleListOfflineBinding.phoneNumberTxt.setLinkTextColor(context.getResources().getColor(R.color.blue));
                        peopleListOfflineBinding.phoneNumberTxt.setLinksClickable(false);
                        // Pattern.LITERAL makes characters such as "+" or "(" match as themselves,
                        // and because the pattern is the whole text, the entire number becomes one
                        // link.
                        Pattern pattern = Pattern.compile(peopleListOfflineBinding.phoneNumberTxt.getText().toString(), Pattern.LITERAL);
                        Linkify.addLinks(peopleListOfflineBinding.phoneNumberTxt, pattern, null, null, null);
                    }
                    // Tapping opens the dialer prefilled with the number, for example "tel:555
                    // 0100", and does not place the call.
                    peopleListOfflineBinding.phoneNumberTxt.setOnClickListener(view -> {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + number));
                        context.startActivity(intent);
                    });
                } else {
                    // Hidden explicitly because a recycled row may still show a number from an
                    // earlier person.
                    peopleListOfflineBinding.phoneNumberTxt.setVisibility(View.GONE);
                }
                if (!Utils.checkNUll(number1)) {
                    peopleListOfflineBinding.numberTxt.setVisibility(View.VISIBLE);

                    if (BuildConfig.BUILDTYPE == BuildType.REDE) {
                        SpannableString spannablePhone = new SpannableTextUtils()
                                .setMobileNumber(context, "T : " + number1);
                        peopleListOfflineBinding.numberTxt.setText(spannablePhone);
                    } else {
                        peopleListOfflineBinding.numberTxt.setText(number1);
                        peopleListOfflineBinding.numberTxt.setLinkTextColor(context.getResources().getColor(R.color.blue));
                        peopleListOfflineBinding.numberTxt.setLinksClickable(false);
                        Pattern pattern = Pattern.compile(peopleListOfflineBinding.numberTxt.getText().toString(), Pattern.LITERAL);
                        Linkify.addLinks(peopleListOfflineBinding.numberTxt, pattern, null, null, null);
                    }
                    peopleListOfflineBinding.numberTxt.setOnClickListener(view -> {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + number1));
                        context.startActivity(intent);
                    });
                } else {
                    peopleListOfflineBinding.numberTxt.setVisibility(View.GONE);
                }
            } else {
                // With phone display turned off, both number views are hidden.
                peopleListOfflineBinding.phoneNumberTxt.setVisibility(View.GONE);
                peopleListOfflineBinding.numberTxt.setVisibility(View.GONE);
            }
        }
        public void bindEmail(String email) {
            // The email shows only when the email preference is on and the value is not empty.
            if (ConfPrefData.getAttendeeEmail(context) && !Utils.checkNUll(email)) {
                peopleListOfflineBinding.emailTxt.setText(email);
                peopleListOfflineBinding.emailTxt.setVisibility(View.VISIBLE);
            } else {
                peopleListOfflineBinding.emailTxt.setVisibility(View.GONE);
            }
        }
        /**
         * imagename is the local file name, imageUrl is the remote fallback, and photoGuideText
         * fills the placeholder label when there is no file name.
         */
        public void bindImageUrl(String imagename,String imageUrl,String photoGuideText) {

            if (!Utils.checkNUll(imagename)) {
                String folderName = peopleType.equalsIgnoreCase("Faculty") ? "attendees/" : "speakers/";
                // The root directory string is joined to the folder and file name without adding a
                // separator.
                String imagePath = NetworkCheck.getRootDirectory(context.getApplicationContext()) + folderName + imagename;
                File imgFile = new File(imagePath);
                peopleListOfflineBinding.personImageView.setVisibility(View.VISIBLE);
                peopleListOfflineBinding.nophotoLabel.setVisibility(View.GONE);

                // The file's existence is checked at tap time, so a file that appears after
                // binding can still be opened full size.
                peopleListOfflineBinding.personImageView.setOnClickListener(view -> {
                    if (imgFile.exists()) {
                        Utils.ShowProfilePic((AppCompatActivity) context, imgFile);
                    }
                });

                // Order of choice: the local file first, then the remote URL if there is one and
                // the network is up, and otherwise the placeholder drawable.
                if (imgFile.exists()) {
                    MyImageUtils.loadPeopleCircleImageFile(context,imgFile, R.drawable.nophoto, peopleListOfflineBinding.personImageView);
                } else if (!Utils.checkNUll(imageUrl) && NetworkCheck.CheckNetwork(context)) {
                    MyImageUtils.loadPeopleCircleImage(context,imageUrl, R.drawable.nophoto, peopleListOfflineBinding.personImageView);
                } else {
                    peopleListOfflineBinding.personImageView.setImageResource(R.drawable.nophoto);
                }

            } else {
                // With no file name, the image is swapped for the text label.
                peopleListOfflineBinding.personImageView.setVisibility(View.GONE);
                peopleListOfflineBinding.nophotoLabel.setVisibility(View.VISIBLE);
                peopleListOfflineBinding.nophotoLabel.setText(photoGuideText);
            }
        }

    }

    /**
     * Builds the options dialog for one person. Each option is shown only if Utils.checkOption
     * finds it in the stored person options, and its label and icon come from that option row.
     * Every option except Notes only closes the dialog and, in hybrid mode, hands off to the
     * online app.
     */
    private void showMoreOptions(SpeakersRT speakersRT) {

        MyDialog dialog = new MyDialog(context);
        dialog.setTitle(speakersRT.KEY_NAME);
        dialog.setContentView(R.layout.people_options);

        LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.dynamicLayout);

        // This query runs each time the icon is tapped, and its result decides which entries
        // appear, their labels and their icons.
        List<PersonOptionsRT> personOptionsList = JRepository.getInstance().getPersonOptionsDao().
                getAllPersonOptionsRts(new SimpleSQLiteQuery(RoomQueryConstan.getallpersonoptions()));

        TextView vcardOption = (TextView) dialog.findViewById(R.id.downloadVCard);
        TextView meetingOption = (TextView) dialog.findViewById(R.id.requestMetting);
        TextView messageOption = (TextView) dialog.findViewById(R.id.sendMessage);
        TextView favoriteOption = (TextView) dialog.findViewById(R.id.fav);
        TextView followOption = (TextView) dialog.findViewById(R.id.follow);
        TextView noteOption = (TextView) dialog.findViewById(R.id.note);
        TextView likeOption = (TextView) dialog.findViewById(R.id.likeView);

        //show only supported tabs
        if (Utils.checkOption(personOptionsList, "VCard")) {
            vcardOption.setVisibility(View.VISIBLE);
            // The label comes from the stored option value and falls back to the localized string
            // when that value is empty.
            setMoreTabName(vcardOption, "VCard", personOptionsList,
                    StringsModel.getStrings().optString(StringsModel.download_vcard));
            try {
                setImage(vcardOption, "VCard", personOptionsList);
            } catch (Exception ignored) {

            }
        } else {
            vcardOption.setVisibility(View.GONE);
        }

        if (Utils.checkOption(personOptionsList, "Meetings")) {
            meetingOption.setVisibility(View.VISIBLE);
            setMoreTabName(meetingOption, "Meetings", personOptionsList,
                    StringsModel.getStrings().optString(StringsModel.request_meeting));
            try {
                setImage(meetingOption, "Meetings", personOptionsList);
            } catch (Exception ignored) {

            }
        } else {
            meetingOption.setVisibility(View.GONE);
        }

        if (Utils.checkOption(personOptionsList, "Messages")) {
            messageOption.setVisibility(View.VISIBLE);
            setMoreTabName(messageOption, "Messages", personOptionsList,
                    StringsModel.getStrings().optString(StringsModel.send_message));
            try {
                setImage(messageOption, "Messages", personOptionsList);
            } catch (Exception ignored) {

            }
        } else {
            messageOption.setVisibility(View.GONE);
        }

        if (Utils.checkOption(personOptionsList, "Favorites")) {
            favoriteOption.setVisibility(View.VISIBLE);
            setMoreTabName(favoriteOption, "Favorites", personOptionsList,
                    StringsModel.getStrings().optString(StringsModel.add_favorites_list));
            try {
                setImage(favoriteOption, "Favorites", personOptionsList);
            } catch (Exception ignored) {

            }
        } else {
            favoriteOption.setVisibility(View.GONE);
        }

        // Follow shows only in hybrid mode and is hidden in offline mode; if neither check holds,
        // its visibility stays as the layout sets it.
        if (Utils.checkOption(personOptionsList, "Follow")) {
            if (Utils.checkHybrid()) {
                followOption.setVisibility(View.VISIBLE);
                setMoreTabName(followOption, "Follow", personOptionsList,
                        StringsModel.getStrings().optString(StringsModel.follow));
                try {
                    setImage(followOption, "Follow", personOptionsList);
                } catch (Exception ignored) {

                }
            } else if (Utils.checkOffline()) {
                followOption.setVisibility(View.GONE);
            }
        } else {
            followOption.setVisibility(View.GONE);
        }
        // Computed before the Notes check because both the notes lookup below and the note click
        // handler use it.
        String note_key_type = Utils.getPeopleNotesType(handler, speakersRT);
        if (Utils.checkOption(personOptionsList, "Notes")) {
            noteOption.setVisibility(View.VISIBLE);
            // Stored in the field so the click handler sees the same notes; the label reads
            // "update" when at least one note exists and "add" otherwise.
            notes = DatabaseHandler.getNotesById(speakersRT.KEY_PERSONID, note_key_type);
            if (notes != null && notes.size() != 0) {
                noteOption.setText(StringsModel.getValue(StringsModel.update_note));
            } else {
                noteOption.setText(StringsModel.getValue(StringsModel.add_a_note));
            }
            try {
                setImage(noteOption, "Notes", personOptionsList);
            } catch (Exception ignored) {

            }
        } else {
            noteOption.setVisibility(View.GONE);
        }
        // The like option is always hidden here.
        likeOption.setVisibility(View.GONE);

        // Outside hybrid mode this option only closes the dialog.
        vcardOption.setOnClickListener(v -> {
            dialog.dismiss();
            if (Utils.checkHybrid()) {
                gotoOnlineApp();
            }
        });

        meetingOption.setOnClickListener(v -> {
            dialog.dismiss();
            if (Utils.checkHybrid()) {
                gotoOnlineApp();
            }
        });

        messageOption.setOnClickListener(v -> {
            dialog.dismiss();
            if (Utils.checkHybrid()) {
                gotoOnlineApp();
            }
        });

        favoriteOption.setOnClickListener(v -> {
            dialog.dismiss();
            if (Utils.checkHybrid()) {
                gotoOnlineApp();
            }
        });

        followOption.setOnClickListener(v -> {
            dialog.dismiss();
            if (Utils.checkHybrid()) {
                gotoOnlineApp();
            }
        });

        // Offline, nothing opens when notes is null; when Utils.checkNotesEnable returns true the
        // editor opens with no note, and otherwise with the first stored note if there is one.
        // Outside offline mode the tap hands off to the online app.
        noteOption.setOnClickListener(v -> {
            dialog.dismiss();
            try {
                if (Utils.checkOffline()) {
                    if (notes != null) {
                        if (Utils.checkNotesEnable(notes, (Activity) context)) {
                            showNotesDialog(null,speakersRT,note_key_type);
                        } else {
                            showNotesDialog((notes != null && notes.size() != 0) ? notes.get(0) : null,speakersRT,note_key_type);
                        }
                    }
                } else {
                    gotoOnlineApp();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        dialog.show();
    }

    /**
     * The note and person details reach NoteFragment through static fields, so they are set before
     * the editor starts. Without a dialogContainer view in the activity the editor opens as a
     * separate activity, and with one it is added as a fragment tagged "fragment_notes".
     */
    private void showNotesDialog(NotesRT notes, SpeakersRT speakersRT,String note_KEY_TYPE) {
        NoteFragment.note = notes;
        NoteFragment.session_KEY_SESSIONID = speakersRT.KEY_PERSONID;
        NoteFragment.session_KEY_TITLE = speakersRT.KEY_NAME;
        NoteFragment.note_KEY_TYPE = note_KEY_TYPE;
        // The presence of this container in the current activity decides whether the editor is a
        // fragment or a separate screen.
        View case_where_dailoge_or_fragment = ((AppCompatActivity)context).findViewById(R.id.dialogContainer);
        if (case_where_dailoge_or_fragment == null) {
            NoteFragment.isFragment = false;
            context.startActivity(new Intent(context, NoteFragmentDialog.class));
        } else {
            FragmentManager fm = ((AppCompatActivity)context).getSupportFragmentManager();
            NoteFragment previous = (NoteFragment) fm.findFragmentByTag("fragment_notes");
            NoteFragment fragment = new NoteFragment();
            NoteFragment.session_KEY_SESSIONID = speakersRT.KEY_PERSONID;
            NoteFragment.session_KEY_TITLE = speakersRT.KEY_NAME;
            NoteFragment.note_KEY_TYPE = note_KEY_TYPE;
            fragment.loadNotesListner = null;
            com.alrira.utils.Utils.createFragment(fragment, "fragment_notes", fm);
        }
    }

    private void gotoOnlineApp() {
        // Without a network connection, a no-network dialog is shown instead of leaving the app.
        if (NetworkCheck.CheckNetwork(context)) {
            com.renveLia.Utils.callOnlineApp((Activity)context);
        } else {
            com.renveLia.Utils.showNoNetworkDialog(context);
        }
    }

    /**
     * Takes the part after the last "/" of the option's image URL, so "a/b/vcard.png" gives
     * "vcard.png", reads it from OptionsImgs under the root directory, scales it to 27dp square
     * and sets it as the left drawable. A missing file makes decodeFile return null, the scaling
     * then throws, and the catch leaves the option without an icon.
     */
    private void setImage(TextView tv, String key, List<PersonOptionsRT> personOptionsList) {
        try {
            String image_url = Utils.getUrlPersonOptions(personOptionsList, key);
            if (image_url != null && image_url.trim().length() > 0) {
                int imgname = image_url.lastIndexOf("/");
                String imageName = image_url.substring(imgname + 1);
                String folderName = "OptionsImgs/";
                String imagePath = folderName + imageName;
                if (imagePath != null && imagePath.length() > 0) {


                    Bitmap source = BitmapFactory.decodeFile(NetworkCheck.getRootDirectory(context.getApplicationContext()) + imagePath);
                    source = getResizedBitmap(source, (int) Utils.convertDpToPixel(27, context), (int) Utils.convertDpToPixel(27, context));

                    tv.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(context.getResources(), source), null, null, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        // Passing true applies filtering, which smooths the image when it is scaled.
        return Bitmap.createScaledBitmap(bm, newWidth, newHeight, true);
    }

    /**
     * The stored option value takes precedence, and setvalue is used only when that value is null
     * or empty.
     */
    private void setMoreTabName(TextView tv, String key, List<PersonOptionsRT> personOptionsList, String setvalue) {

        String value = Utils.getOption(key, personOptionsList);
        if (value != null && value.length() > 0) {
            tv.setText(value);
        } else {
            tv.setText(setvalue);
        }
    }

}
