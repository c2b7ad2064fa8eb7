/*
 * Shows offline exhibitor rows from Room `ExhibitorRT` records and opens per-exhibitor actions.
 * The owner passes the data in through `setExhibitorRTS`. Binding fills the name, an optional
 * local logo, the booth number, a one-line info string and a plain-text description. Tapping a row
 * puts the exhibitor in the static `CompnayProfile.company` and starts `CompnayProfileDialog`. The
 * arrow opens an options dialog built from the configured `ExhibitorOptionsRT` rows. Notes are
 * edited locally when the app runs offline, and the other options hand off to the online app.
 */
package com.renveLia.Exhibitors;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.alrira.NetworkCheck;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.Room.Tables.ExhibitorOptionsRT;
import com.alrira.Room.Tables.ExhibitorRT;
import com.alrira.Room.Tables.NotesRT;
import com.alrira.dialog.MyDialog;
import com.alrira.model.StringsModel;
import com.alrira.utils.ConfPrefData;
import com.renveLia.CompnayProfile;
import com.renveLia.CompnayProfileDialog;
import com.renveLia.NoteFragment;
import com.renveLia.NoteFragmentDialog;
import com.renveLia.Utils;
import com.renveLia.db.DatabaseHandler;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import alrira.com.R;
import alrira.com.databinding.ExhibitorsofflinelistrowBinding;

public class ExhibhitorsOfflineAdapter extends RecyclerView.Adapter<ExhibhitorsOfflineAdapter.ExhibitorsViewHolder> {

    Context context;
    /**
     * Starts empty so that `getItemCount` returns 0 until `setExhibitorRTS` supplies data; after
     * that this field holds the caller's list itself.
     */
    List<ExhibitorRT> exhibitorRTS=new ArrayList<>();
    /**
     * Filled by the Notes click handler just before the note editor is opened.
     */
    List<NotesRT> notes;
    String separatorValue = "";
    /**
     * Used by `getType` to read the menu's display name, which is the type that notes are stored
     * under.
     */
    DatabaseHandler handler;

    public ExhibhitorsOfflineAdapter(Context context) {
        this.context = context;

        for (int i = 0; i < exhibitorRTS.size(); i++) {
            char separator = exhibitorRTS.get(i).KEY_COMPANYNAME.trim().charAt(0);
            String headerValue = String.valueOf(separator).toUpperCase(Locale.getDefault());
            if (separatorValue.equalsIgnoreCase(String.valueOf(separator))) {
                separatorValue = headerValue;
            } else {
                separatorValue = headerValue;
            }
        }
         handler = new DatabaseHandler(context, null);
    }

    /**
     * Swaps in the new list and redraws every row, with no diffing. The list must not be null,
     * because `getItemCount` calls `size()` on it.
     */
    public void setExhibitorRTS(List<ExhibitorRT> exhibitorRTS) {
        this.exhibitorRTS = exhibitorRTS;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ExhibhitorsOfflineAdapter.ExhibitorsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // `attachToRoot` is false because the RecyclerView attaches the row view itself.
        ExhibitorsofflinelistrowBinding exhibitorsofflinelistrowBinding= DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.exhibitorsofflinelistrow, parent, false);
        return new ExhibhitorsOfflineAdapter.ExhibitorsViewHolder(exhibitorsofflinelistrowBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ExhibhitorsOfflineAdapter.ExhibitorsViewHolder holder,final int position) {
        final ExhibitorRT exhibitorRT=exhibitorRTS.get(position);
        holder.exhibitorsofflinelistrowBinding.viewedname.setText(exhibitorRTS.get(position).KEY_COMPANYNAME);
        Utils.exhibitorMoreVisible(holder.exhibitorsofflinelistrowBinding.arrowicon);
        // Each branch below sets either the image or the visibility. A recycled row therefore
        // never keeps the logo or layout state of the exhibitor it showed before.
        if (ConfPrefData.getDisplayExhibitorLogo(context)) {
            holder.exhibitorsofflinelistrowBinding.viewedimageLayout.setVisibility(View.VISIBLE);
            /*
              Set Image if available in App Other wise display default company's thumbnail.
             */
            if (exhibitorRT.KEY_IMAGEURL.trim().length() > 0) {
                // The logo is looked up under the app root directory in `companies/`. For example,
                // a `KEY_IMAGEURL` of `acme.png` resolves to root + `companies/acme.png`.
                File file=new File(NetworkCheck.getRootDirectory(context.getApplicationContext())+"companies/"+exhibitorRT.KEY_IMAGEURL);
                // A file that is missing or has zero length falls back to the `no_company`
                // placeholder.
                if (file.exists() && file.length()>0) {
                    Picasso.with(context).load(file).into(holder.exhibitorsofflinelistrowBinding.viewedimage);
                } else {
                    holder.exhibitorsofflinelistrowBinding.viewedimage.setImageResource(R.drawable.no_company);
                }
            } else {
                holder.exhibitorsofflinelistrowBinding.viewedimage.setImageResource(R.drawable.no_company);
            }
        } else {
            holder.exhibitorsofflinelistrowBinding.viewedimageLayout.setVisibility(View.GONE);
        }

        /*
        Display Booth Number If Exhibitor's booth no is available.
         */
        if (!exhibitorRT.KEY_BOOTHNO.trim().equals("")) {
            // The label is set as bold HTML, and the booth number is appended as plain text. For
            // example, `KEY_BOOTHNO` "A12" shows as "**Booth Number:** A12".
            holder.exhibitorsofflinelistrowBinding.viewednext.setText(Html.fromHtml("<b> Booth Number: </b>"));
            holder.exhibitorsofflinelistrowBinding.viewednext.append(exhibitorRT.KEY_BOOTHNO);
            holder.exhibitorsofflinelistrowBinding.viewednext.setVisibility(View.VISIBLE);
        } else {
            holder.exhibitorsofflinelistrowBinding.viewednext.setVisibility(View.GONE);
        }

        if (!exhibitorRT.EXHIBITORSINFOONE.trim().equals("")) {
            // Multi-line info is flattened to one line. For example, "Chicago\nIL" becomes
            // "Chicago, IL".
            holder.exhibitorsofflinelistrowBinding.viewednameandstate.setText(exhibitorRT.EXHIBITORSINFOONE.trim().replaceAll("\n", ", "));
            holder.exhibitorsofflinelistrowBinding.viewednameandstate.setVisibility(View.VISIBLE);


        } else {
            holder.exhibitorsofflinelistrowBinding.viewednameandstate.setVisibility(View.GONE);
        }
        // The exhibitor is handed to the profile screen through a static field, so it must be set
        // before `startActivity`. The position used is the one captured when the row was bound.
        holder.exhibitorsofflinelistrowBinding.exhibitorsListRowRl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                CompnayProfile.company = exhibitorRTS.get(position);
                context.startActivity(new Intent(context ,CompnayProfileDialog.class));
            }
        });


        // `Html.fromHtml(...).toString()` strips the markup, so only the text of the HTML
        // description is displayed.
        if (!Utils.checkNUll(exhibitorRT.KEY_DESC)) {
            holder.exhibitorsofflinelistrowBinding.des.setVisibility(View.VISIBLE);
            holder.exhibitorsofflinelistrowBinding.des.setText(android.text.Html.fromHtml(exhibitorRT.KEY_DESC.trim()).toString());
        } else {
            holder.exhibitorsofflinelistrowBinding.des.setVisibility(View.GONE);
        }

        //onClick Listener on More Images.
        holder.exhibitorsofflinelistrowBinding.arrowicon.setOnClickListener(v -> showMoreOptions(exhibitorRT, position));
        // The inner `listrow` view opens the same profile as the outer row, so a tap on either
        // area behaves the same way.
        holder.exhibitorsofflinelistrowBinding.listrow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                CompnayProfile.company = exhibitorRTS.get(position);
                context.startActivity(new Intent(context ,CompnayProfileDialog.class));
            }
        });


    }

    /**
     * Builds a new dialog on every tap. The option rows are read from Room synchronously on the
     * calling thread. If anything throws, the error is logged and no dialog appears.
     */
    private void showMoreOptions(final ExhibitorRT exhibitorRT, int position) {
        try {
            final MyDialog contentDialog = new MyDialog(context);
            contentDialog.setTitle(exhibitorRT.KEY_COMPANYNAME);
            contentDialog.setContentView(R.layout.people_options);

            TextView vcardView = contentDialog.findViewById(R.id.downloadVCard);
            TextView meetingView = contentDialog.findViewById(R.id.requestMetting);
            TextView sendView = contentDialog.findViewById(R.id.sendMessage);
            TextView fav = contentDialog.findViewById(R.id.fav);
            TextView follow = contentDialog.findViewById(R.id.follow);
            TextView noteView = contentDialog.findViewById(R.id.note);
            TextView likeView = contentDialog.findViewById(R.id.likeView);
            // This one list decides which entries are shown, and also supplies their custom labels
            // and icon URLs.
            List<ExhibitorOptionsRT>  exhibitorOptionsRTS=JRepository.getInstance().getExhibitorOptionssDao().getAllExhibitorsOptionsRts(new SimpleSQLiteQuery(RoomQueryConstan.getallexhibitoroptions()));

            // Each option follows the same pattern. It is visible only if configured, it takes a
            // custom or default label, and a failure to load its icon is swallowed so the option
            // still shows as text.
            if (Utils.checkOptionExhibitors(exhibitorOptionsRTS,"VCard")) {
                vcardView.setVisibility(View.VISIBLE);
                setMoreTabName(vcardView, "VCard",exhibitorOptionsRTS, StringsModel.getStrings().optString(StringsModel.download_vcard));
                try {
                    setImage(vcardView, "VCard",exhibitorOptionsRTS);
                } catch (Exception e) {

                }
            } else {
                vcardView.setVisibility(View.GONE);
            }

            if (Utils.checkOptionExhibitors(exhibitorOptionsRTS,"Meetings")) {
                meetingView.setVisibility(View.VISIBLE);
                setMoreTabName(meetingView, "Meetings",exhibitorOptionsRTS, StringsModel.getStrings().optString(StringsModel.request_meeting));
                try {
                    setImage(meetingView, "Meetings",exhibitorOptionsRTS);
                } catch (Exception e) {

                }
            } else {
                meetingView.setVisibility(View.GONE);
            }

            if (Utils.checkOptionExhibitors(exhibitorOptionsRTS,"Messages")) {
                sendView.setVisibility(View.VISIBLE);
                setMoreTabName(sendView, "Messages",exhibitorOptionsRTS, StringsModel.getStrings().optString(StringsModel.send_message));
                try {
                    setImage(sendView, "Messages",exhibitorOptionsRTS);
                } catch (Exception e) {

                }
            } else {
                sendView.setVisibility(View.GONE);
            }

            if (Utils.checkOptionExhibitors(exhibitorOptionsRTS,"Favorites")) {
                fav.setVisibility(View.VISIBLE);
                setMoreTabName(fav, "Favorites", exhibitorOptionsRTS, StringsModel.getStrings().optString(StringsModel.add_favorites_list));
                try {
                    setImage(fav, "Favorites",exhibitorOptionsRTS);
                } catch (Exception e) {

                }
            } else {
                fav.setVisibility(View.GONE);
            }

            if (Utils.checkOptionExhibitors(exhibitorOptionsRTS,"Follow")) {
                follow.setVisibility(View.VISIBLE);
                setMoreTabName(follow, "Follow", exhibitorOptionsRTS,StringsModel.getStrings().optString(StringsModel.follow));
                try {
                    setImage(follow, "Follow",exhibitorOptionsRTS);
                } catch (Exception e) {

                }
            } else {
                follow.setVisibility(View.GONE);
            }

            if (Utils.checkOptionExhibitors(exhibitorOptionsRTS,"Notes")) {
                noteView.setVisibility(View.VISIBLE);
                setMoreTabName(noteView, "Notes",exhibitorOptionsRTS, StringsModel.getStrings().optString(StringsModel.add_a_note));
                try {
                    setImage(noteView, "Notes",exhibitorOptionsRTS);
                } catch (Exception e) {

                }
            } else {
                noteView.setVisibility(View.GONE);
            }

            // The like entry from the shared `people_options` layout is hidden for exhibitors.
            likeView.setVisibility(View.GONE);

            // For VCard, Meetings, Messages, Favorites and Follow, a tap only closes the dialog
            // unless `Utils.checkHybrid()` is true. When it is true, the tap hands off to the
            // online app.
            vcardView.setOnClickListener(v -> {
                contentDialog.dismiss();
                if (Utils.checkHybrid()) {
                    gotoOnlineApp();
                }
            });

            meetingView.setOnClickListener(v -> {
                contentDialog.dismiss();
                if (Utils.checkHybrid()) {
                    gotoOnlineApp();
                }
            });

            sendView.setOnClickListener(v -> {
                contentDialog.dismiss();
                if (Utils.checkHybrid()) {
                    gotoOnlineApp();
                }
            });

            fav.setOnClickListener(v -> {
                contentDialog.dismiss();
                if (Utils.checkHybrid()) {
                    gotoOnlineApp();
                }
            });

            follow.setOnClickListener(v -> {
                contentDialog.dismiss();
                if (Utils.checkHybrid()) {
                    gotoOnlineApp();
                }
            });

            noteView.setOnClickListener(v -> {

                contentDialog.dismiss();
                // Notes are the only option handled inside this app, and only while
                // `Utils.checkOffline()` is true. Otherwise the note request goes to the online
                // app as well.
                if (Utils.checkOffline()) {
                    new DatabaseHandler(context, null);
                    // Notes are looked up by company id and by the menu type from `getType`. If
                    // the result is null, nothing is opened.
                    notes = DatabaseHandler.getNotesById(exhibitorRT.KEY_COMPANYID, getType());
                    if (notes != null) {
                        // When `checkNotesEnable` returns true, the editor opens with no note,
                        // which starts a new one. Otherwise it opens the first stored note for
                        // editing.
                        if (Utils.checkNotesEnable(notes, (Activity) context)) {
                            showNotesDialog(null, exhibitorRT);
                        } else {
                            showNotesDialog(notes.get(0), exhibitorRT);
                        }
                    }
                } else {
                    gotoOnlineApp();
                }
            });

            contentDialog.show();

        } catch (Exception e) {
            Log.e("ExhibhitorsOfflineAdapter", "Unable to show exhibitor options", e);
        }


    }

    /**
     * Passes the note and exhibitor to `NoteFragment` through static fields, which must be set
     * before the screen starts. The context must be an `AppCompatActivity`, or the cast throws. If
     * the layout has no `dialogContainer`, a separate `NoteFragmentDialog` activity is started;
     * otherwise a fragment tagged `fragment_notes` is added.
     */
    private void showNotesDialog(NotesRT note, ExhibitorRT exhibitorRT) {
        NoteFragment.note = note;
        NoteFragment.session_KEY_SESSIONID = exhibitorRT.KEY_COMPANYID;
        NoteFragment.session_KEY_TITLE = exhibitorRT.KEY_COMPANYNAME;
        NoteFragment.note_KEY_TYPE = getType();
        if (((AppCompatActivity)context).findViewById(R.id.dialogContainer) == null) {
            NoteFragment.isFragment = false;
            context.startActivity(new Intent(context, NoteFragmentDialog.class));
        } else {
            FragmentManager manager = ((AppCompatActivity) context).getSupportFragmentManager();
            NoteFragment fragment = new NoteFragment();
            NoteFragment.session_KEY_SESSIONID = exhibitorRT.KEY_COMPANYID;
            NoteFragment.session_KEY_TITLE = exhibitorRT.KEY_COMPANYNAME;
            NoteFragment.note_KEY_TYPE = getType();

            // No listener is attached, so nothing in this adapter is told when notes change.
            fragment.loadNotesListner = null;
            com.alrira.utils.Utils.createFragment(fragment, "fragment_notes", manager);
        }
    }

    /**
     * Requires an Activity context. It launches the online app when the network is available, and
     * shows the no-network dialog otherwise.
     */
    private void gotoOnlineApp() {
        if (NetworkCheck.CheckNetwork(context)) {
            Utils.callOnlineApp((Activity)context);
        } else {
            Utils.showNoNetworkDialog((Activity)context);
        }
    }

    /**
     * Returns the display name of the "Exhibitors" menu item, or an empty string if there is no
     * such item. Notes are saved and read under this value.
     */
    private String getType() {
        if (handler.isMenuItemExists("Exhibitors")) {
            return handler.getMenuDPNameByTitle("Exhibitors");
        }
        return "";
    }


    /**
     * The icon file name is the last path segment of the option's URL, loaded from `OptionsImgs/`
     * under the app root. For example, a URL ending in `/icons/vcard.png` loads
     * `OptionsImgs/vcard.png`. A missing file decodes to null, scaling it throws, and the catch
     * leaves the label without an icon.
     */
    private void setImage(TextView more, String defaultVal, List<ExhibitorOptionsRT> hashMap) {
        try {
            String url = Utils.getUrl(hashMap, defaultVal);
            if (url != null && url.trim().length() > 0) {
                Bitmap bitmap = getResizedBitmap(BitmapFactory.decodeFile(NetworkCheck.getRootDirectory(context.getApplicationContext()) + "OptionsImgs/" + url.substring(url.lastIndexOf("/") + 1)), (int) Utils.convertDpToPixel(27.0F, this.context), (int) Utils.convertDpToPixel(27.0F, this.context));
                more.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(context.getResources(), bitmap), null, null, null);
            }
        } catch (Exception e) {
        }
    }

    //Resize the Bitmap Images.
    private Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        // Scales to exactly the requested size without keeping the aspect ratio. Here that is 27dp
        // by 27dp, and `filter` true smooths the result.
        return Bitmap.createScaledBitmap(bm, newWidth, newHeight, true);
    }

    //Change option names by given names if  Custom names Exists.
    private void setMoreTabName(TextView more, String defaultVal, List<ExhibitorOptionsRT> hashMap, String defaultName) {
        // Uses the configured custom label if it is non-empty, otherwise the localized default
        // string.
        String tabName = Utils.getOptionExhibitor(defaultVal, hashMap);
        if (tabName != null && tabName.length() > 0) {
            more.setText(tabName);
        } else {
            more.setText(defaultName);
        }
    }






    @Override
    public int getItemCount() {
        return exhibitorRTS.size();
    }

    /**
     * Keeps the row binding so `onBindViewHolder` can reach the row's views directly.
     */
    public class ExhibitorsViewHolder extends RecyclerView.ViewHolder {
        ExhibitorsofflinelistrowBinding exhibitorsofflinelistrowBinding;

        public ExhibitorsViewHolder(ExhibitorsofflinelistrowBinding exhibitorsofflinelistrowBinding) {
            super(exhibitorsofflinelistrowBinding.getRoot());
            this.exhibitorsofflinelistrowBinding = exhibitorsofflinelistrowBinding;
        }
    }
}
