/*
 * Binds a list of presentation records to rows of an Android ListView and groups them under
 * category headings. The caller first passes the list to updateData, which stores it and builds
 * one heading flag per row by comparing each row's category with the row above; getView later
 * reads those flags to show or hide each row's heading. getView inflates the row layout only when
 * no recycled view is supplied, keeps the child views in a ViewHolder stored as the view's tag,
 * and on every call fills in the title, date, file, speaker, moderator and like and view counts.
 * Taps on the row and on its email, note and like controls go to a PresentationsClickListener
 * together with the presentation at that position.
 */
package com.alrira.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrira.StaticData;
import com.alrira.bo.Presentation_BO;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

import alrira.com.R;

public class PresentationsListViewadapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private ArrayList<Presentation_BO> mPresentations;
	/**
	 * Shared across getView calls: each call points it at the holder of the row being bound, so
	 * its value only means something within a single getView call.
	 */
	private ViewHolder holder;
	private Activity mContext;
	private PresentationsClickListener clickListener;
	/**
	 * One entry per presentation: 1 where the row starts a new category and 0 otherwise. It is
	 * empty when headings are off, and then no row shows a heading.
	 */
	ArrayList<Integer> mSeparator = new ArrayList<Integer>();
	private boolean isHideBottomLay;
	/**
	 * Holds the category of the previous row while flags are built. It is reset before each build
	 * of the flags.
	 */
	String separatorValue = "";

	public PresentationsListViewadapter(Activity mContext, PresentationsClickListener clickListener) {
		mInflater = LayoutInflater.from(mContext);
		this.mContext = mContext;
		this.clickListener = clickListener;
	}

	/**
	 * Replaces the data and rebuilds the heading flags. Headings are built only when
	 * categoryNamesList is non-empty and saveSessionSetting is 0; only the list's size is read,
	 * not its names. mPresentationsList must be non-null when headings are built, because its size
	 * is read in the loop.
	 */
	public void updateData(ArrayList<Presentation_BO> mPresentationsList, ArrayList<String> categoryNamesList, int saveSessionSetting, boolean isHideBottomLay) {
		this.mPresentations = mPresentationsList;
		this.isHideBottomLay = isHideBottomLay;
		if(categoryNamesList != null && categoryNamesList.size() > 0 && saveSessionSetting == 0) {
			mSeparator.clear();
			// Reset so that no category carries over from an earlier call into the comparison for
			// the first row.
			separatorValue = "";
			for(int i = 0; i < mPresentations.size(); i++) {
				String sessionCategoryName = mPresentations.get(i).getCategoryName();
				// The comparison ignores case, so adjacent rows with categories "Keynote" and
				// "keynote" share one heading. For the categories A, A, B, A the flags are 1, 0,
				// 1, 1. A heading appears whenever a row's category differs from the row above, so
				// unsorted input repeats headings.
				if(separatorValue.equalsIgnoreCase(sessionCategoryName)) {
					separatorValue = sessionCategoryName;
					mSeparator.add(0);
				} else {
					separatorValue = sessionCategoryName;
					mSeparator.add(1);
				}
			}
		} else {
			// Clearing the flags makes getView hide the separator on every row.
			mSeparator.clear();
		}

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Zero until updateData has supplied a list.
		return mPresentations == null ? 0 : mPresentations.size();
	}

	@Override
	public Object getItem(int arg0) {
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		try {
			// Setup that does not depend on the row runs only when a view is inflated: the view
			// lookups, the fixed labels, the typefaces and the notes visibility. Recycled views
			// keep this setup through the holder stored as their tag.
			if (convertView == null) {
				// Inflated without a parent, so any layout parameters on the layout's root element
				// are not applied.
				convertView = mInflater.inflate(R.layout.presentation_row_latest, null);

				holder = new ViewHolder();

				holder.title = (TextView) convertView.findViewById(R.id.title);
				holder.separator = (TextView) convertView.findViewById(R.id.separator);
				// The top time field is always hidden. The date and time are shown in the bottom
				// field, which the holder keeps as time.
				convertView.findViewById(R.id.time).setVisibility(View.GONE);
				holder.time = (TextView) convertView.findViewById(R.id.dateBottom);
				holder.file = (TextView) convertView.findViewById(R.id.file);
				holder.icon = (ImageView) convertView.findViewById(R.id.imageView1);
				holder.speaker = (TextView) convertView.findViewById(R.id.fileSpeaker);
				holder.speakerLayout = (LinearLayout) convertView.findViewById(R.id.speakerLayout);
				holder.spkrText = (TextView) convertView.findViewById(R.id.spkrText);
				holder.spkrText.setVisibility(View.GONE);
				holder.moderator = (TextView) convertView.findViewById(R.id.moderator);
				holder.moderatorLayout = (LinearLayout) convertView.findViewById(R.id.moderatorLayout);
				holder.moderatorText = (TextView) convertView.findViewById(R.id.moderatorText);
				holder.moderatorText.setVisibility(View.GONE);

				holder.likeIcon = (TextView) convertView.findViewById(R.id.likeView);
				holder.likeIcon.setText(StringsModel.getValue(StringsModel.like));
				holder.emailView = (TextView) convertView.findViewById(R.id.emailView);
				holder.emailView.setText(StringsModel.getValue(StringsModel.email_no_colon));
				holder.noteView = (TextView) convertView.findViewById(R.id.notesView);
				holder.noteView.setText(StringsModel.getValue(StringsModel.add_a_note));
				holder.likeCount = (TextView) convertView.findViewById(R.id.likeCount);
				holder.viewCount = (TextView) convertView.findViewById(R.id.viewcount);
				holder.bottomLayout = convertView.findViewById(R.id.bottomLayout);
				holder.title.setTypeface(StaticData.typeface_bold);

				holder.time.setTypeface(StaticData.typeface_regular);
				holder.file.setTypeface(StaticData.typeface_regular);

				holder.likeCount.setTypeface(StaticData.typeface_regular);
				holder.viewCount.setTypeface(StaticData.typeface_regular);
				holder.likeIcon.setTypeface(StaticData.typeface_regular);
				holder.emailView.setTypeface(StaticData.typeface_regular);
				holder.noteView.setTypeface(StaticData.typeface_regular);
				holder.separator.setTypeface(StaticData.typeface_bold);
				
				// The notes button is hidden only when settings exist and notes are disabled. This
				// is decided at inflation, so a later settings change affects only newly inflated
				// rows.
				if(UservaluesModel.getAppSettings() != null && !UservaluesModel.getAppSettings().isNotesEnabled()){
					holder.noteView.setVisibility(View.GONE);
				}

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The size checks cover a flags list shorter than the data, such as the empty list
			// used when headings are off; those rows get no heading.
			if(mSeparator.size() > 0 && mSeparator.size() > position && mSeparator.get(position) == 1) {
				holder.separator.setText(mPresentations.get(position).getCategoryName());
				holder.separator.setVisibility(View.VISIBLE);
			} else {
				holder.separator.setVisibility(View.GONE);
			}
			// A null title throws here. The catch at the end then returns the row with the rest of
			// its fields left unbound.
			if (mPresentations.get(position).getTitle().length() > 0) {
				holder.title.setText(Utils.convertHTMLTEXT(mPresentations.get(position).getTitle()));
				holder.title.setVisibility(View.VISIBLE);
			} else {
				holder.title.setVisibility(View.GONE);
			}

			String fname = mPresentations.get(position).getFilePath();

			// Shows the trimmed date and, when a non-blank session time exists, appends it after a
			// space, so a date D and a time " T " give "D T".
			if (mPresentations.get(position).getDisplaySessionDate() != null && mPresentations.get(position).getDisplaySessionDate().trim().length() > 0) {
				holder.time.setVisibility(View.VISIBLE);
				holder.time.setText(mPresentations.get(position).getDisplaySessionDate().trim());
				if (mPresentations.get(position).getSessionTime() != null && mPresentations.get(position).getSessionTime().trim().length() > 0) {
					holder.time.append(" " + mPresentations.get(position).getSessionTime().trim());
				}
			} else {
				holder.time.setVisibility(View.GONE);
			}

			// The listeners are set on every bind because each one captures this call's position.
			// A recycled view would otherwise keep reporting the row it was first bound to.
			holder.emailView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (clickListener != null) {
						clickListener.emailClicked(mPresentations.get(position));
					}
				}
			});
			holder.noteView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (clickListener != null) {
						clickListener.addNoteClicked(mPresentations.get(position));
					}

				}
			});

			// The file line shows when there is a non-blank name or a positive size. With a size,
			// the formatted size goes on a second line under the name.
			if (mPresentations.get(position).getFileName().trim().length() > 0 || mPresentations.get(position).getFileSize() > 0) {

				if (mPresentations.get(position).getFileSize() > 0) {
					holder.file.setText(mPresentations.get(position).getFileName() + "\n" + mPresentations.get(position).getFileSizeStr());
				} else {
					holder.file.setText(mPresentations.get(position).getFileName());
				}
				holder.file.setVisibility(View.VISIBLE);
			} else {
				holder.file.setVisibility(View.GONE);
			}

			// The icon is chosen by the lowercased extension of the file path: pdf, ppt or pptx,
			// xls or xlsx, txt, doc or docx, with the web icon for anything else. When the path is
			// null the icon is left as it is, which on a recycled view is the previous row's icon.
			if (fname != null) {
				if (fname.toLowerCase(Locale.getDefault()).endsWith(".pdf")) {
					holder.icon.setImageResource(R.drawable.presentation_pdf);
				} else if (fname.toLowerCase(Locale.getDefault()).endsWith(".pptx") || fname.toLowerCase(Locale.getDefault()).endsWith(".ppt")) {
					holder.icon.setImageResource(R.drawable.presentation_ppt);

				} else if (fname.toLowerCase(Locale.getDefault()).endsWith(".xls") || fname.toLowerCase(Locale.getDefault()).endsWith(".xlsx")) {
					holder.icon.setImageResource(R.drawable.presentation_excel);

				} else if (fname.toLowerCase(Locale.getDefault()).endsWith(".txt")) {
					holder.icon.setImageResource(R.drawable.presentation_text);
				} else if (fname.toLowerCase(Locale.getDefault()).endsWith(".doc") || fname.toLowerCase(Locale.getDefault()).endsWith(".docx")) {
					holder.icon.setImageResource(R.drawable.presentation_word);
				} else {
					holder.icon.setImageResource(R.drawable.presentation_web);
				}
			}
			if(mPresentations.get(position).getSpeakers() != null && mPresentations.get(position).getSpeakers().trim().length() > 0){
				holder.speakerLayout.setVisibility(View.VISIBLE);
				holder.speaker.setVisibility(View.VISIBLE);
				holder.speaker.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getStrings().optString(StringsModel.speakers_colon) + " </b> " + mPresentations.get(position).getSpeakers()));


			}else{
				// Only the outer layout is hidden here. The inner speaker view is set visible
				// again on the next row that has speakers.
				holder.speakerLayout.setVisibility(View.GONE);
			}
			if(mPresentations.get(position).getModerators() != null && mPresentations.get(position).getModerators().trim().length() > 0){
				holder.moderatorLayout.setVisibility(View.VISIBLE);
				holder.moderatorText.setVisibility(View.GONE);
				holder.moderator.setVisibility(View.VISIBLE);
				holder.moderator.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getStrings().optString(StringsModel.moderators_colon) + "</b> " + mPresentations.get(position).getModerators()));
			}
			else{
				holder.moderatorLayout.setVisibility(View.GONE);
			}

			// When the bottom bar is hidden, none of its counts, dot, icon or like listener are
			// bound for this row.
			if(isHideBottomLay) {
				holder.bottomLayout.setVisibility(View.GONE);
			}
			else {
				holder.bottomLayout.setVisibility(View.VISIBLE);

				// The singular label is used for exactly one view and the plural for more. At zero
				// the text is still set, but the view is INVISIBLE, so it keeps its space in the
				// layout.
				if (mPresentations.get(position).getViewsCount() > 0) {
					if (mPresentations.get(position).getViewsCount() > 1) {
						holder.viewCount.setText(mPresentations.get(position).getViewsCount() + " " + StringsModel.getStrings().optString(StringsModel.views));
					} else {
						holder.viewCount.setText(mPresentations.get(position).getViewsCount() + " " + StringsModel.getStrings().optString(StringsModel.view));
					}
					holder.viewCount.setVisibility(View.VISIBLE);
				} else {
					holder.viewCount.setText("0 " + StringsModel.getStrings().optString(StringsModel.views));
					holder.viewCount.setVisibility(View.INVISIBLE);
				}

				// The dot between the counts shows only when both the like count and the view
				// count are shown.
				if (mPresentations.get(position).getIsDocumentLike() > 0 && mPresentations.get(position).getViewsCount() > 0) {
					convertView.findViewById(R.id.dotIcon).setVisibility(View.VISIBLE);
				} else {
					convertView.findViewById(R.id.dotIcon).setVisibility(View.GONE);
				}

				// getIsDocumentLike is used as the like count: 1 gives the singular label with a
				// trailing space, and 2 or more give the plural label.
				if (mPresentations.get(position).getIsDocumentLike() > 0) {
					if (mPresentations.get(position).getIsDocumentLike() > 1) {
						holder.likeCount.setText(mPresentations.get(position).getIsDocumentLike() + " " + StringsModel.getStrings().optString(StringsModel.likes));
					} else {
						holder.likeCount.setText(mPresentations.get(position).getIsDocumentLike() + " " + StringsModel.getStrings().optString(StringsModel.like) + " ");
					}
					holder.likeCount.setVisibility(View.VISIBLE);
				} else {
					holder.likeCount.setText("0 " + StringsModel.getStrings().optString(StringsModel.likes));
					holder.likeCount.setVisibility(View.GONE);
				}

				// Any positive like value shows the selected like icon, and zero or less shows the
				// unselected one.
				if (mPresentations.get(position).getIsDocumentLike() > 0) {
					holder.likeIcon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_sel, 0, 0, 0);
				} else {
					holder.likeIcon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_un, 0, 0, 0);
				}

				holder.likeIcon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The like callback fires only when Utils.checkProfileVisibility returns
						// false for this context.
						if (!Utils.checkProfileVisibility(mContext)) {
							if (clickListener != null) {
								clickListener.onLikeClicked(mPresentations.get(position));
							}
						}
					}
				});
			}
			// rowClicked receives the position as well as the presentation, so the listener can
			// relate the tap to the list.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (clickListener != null) {
						clickListener.rowClicked(mPresentations.get(position), position);
					}
				}
			});

		} catch (Exception e) {
			// Any exception while binding is printed and the view is still returned, so a failing
			// row shows whatever was bound before the failure.
			e.printStackTrace();
		}
		return convertView;
	}

	/**
	 * Callbacks for the tap targets in a row. Each one receives the presentation at the tapped
	 * position.
	 */
	public interface PresentationsClickListener {
		void rowClicked(Presentation_BO presentation_bo, int position);
		void onLikeClicked(Presentation_BO presentation_bo);
		void emailClicked(Presentation_BO presentation_bo);
		void addNoteClicked(Presentation_BO presentation_bo);
	}

	/**
	 * Cached child views of one row, stored as the row view's tag so each view is looked up only
	 * when its row is inflated.
	 */
	class ViewHolder {
		TextView time, file, title, likeCount, viewCount;
		TextView speaker;
		ImageView icon;
		TextView likeIcon, emailView, noteView,separator,moderator,spkrText, moderatorText;
		LinearLayout speakerLayout, moderatorLayout;
		View bottomLayout;
	}

}
