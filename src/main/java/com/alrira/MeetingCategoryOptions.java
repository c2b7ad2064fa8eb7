/*
 * Shows a dialog listing two meeting categories, during event hours (row 0) and after event hours
 * (row 1), and sends a tap to the matching setup screen before dismissing itself. The route
 * depends on the constructor values. A comingFrom that contains "people" in any case leads to the
 * request-meeting or after-hours screens, and any other value leads to quick meeting setup.
 * launchActivity chooses between starting an activity and adding a fragment to the host's
 * dialogContainer, so in fragment mode the context must be an AppCompatActivity. Data moves
 * between screens through static fields on QuickMeetingSetupDialog, RequestMeetingDialog and
 * AfterEventHoursDialog, which this code either sets or reads.
 */
package com.alrira;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.dialog.AdvancedSearchDialog;
import com.alrira.dialog.AfterEventHoursDialog;
import com.alrira.dialog.QuickMeetingSetupDialog;
import com.alrira.dialog.RequestMeetingDialog;
import com.alrira.fragments.AfterEventHoursFragment;
import com.alrira.fragments.PlanMeetingRequestFragment;
import com.alrira.fragments.QuickMeetingSetupFragment;
import com.alrira.fragments.RequestMeetingFragment;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;

import alrira.com.R;

public class MeetingCategoryOptions extends AppCompatDialog
{
	private Context context;
	private ListView listView;
	/**
	 * Matched case-insensitively against "people" in handleOnclick; for example "PeopleProfile"
	 * lowercases to "peopleprofile" and takes the request-meeting route.
	 */
	private String comingFrom = "";
	/**
	 * Copied into QuickMeetingSetupDialog.companyId on the quick-setup route only; constructors
	 * without a company id leave it at "0".
	 */
	private String companyId = "0";
	/**
	 * True starts the target screen as an activity; false adds the matching fragment to
	 * R.id.dialogContainer of the host activity instead.
	 */
	private boolean launchActivity;
	/**
	 * Only a value above zero makes the quick-setup launch use startActivityForResult, which
	 * requires the context to be an Activity. Constructors without this argument set -1, so they
	 * start it plainly, and the people routes never read it.
	 */
	private int reqCode;

	public MeetingCategoryOptions(Context context, String comingFrom)
	{
		super(context);
		this.context = context;
		this.comingFrom = comingFrom;
		companyId = "0";
		launchActivity = true;
		reqCode = -1;
	}

	public MeetingCategoryOptions(Context context, String comingFrom, String companyId, int reqCode)
	{
		super(context);
		this.context = context;
		this.comingFrom = comingFrom;
		this.companyId = companyId;
		launchActivity = true;
		this.reqCode = reqCode;
	}

	public MeetingCategoryOptions(Context context, String comingFrom, boolean launchActivity)
	{
		super(context);
		this.context = context;
		this.comingFrom = comingFrom;
		companyId = "0";
		this.launchActivity = launchActivity;
		reqCode = -1;
	}

	public MeetingCategoryOptions(Context context, String comingFrom, String companyId, boolean launchActivity)
	{
		super(context);
		this.context = context;
		this.comingFrom = comingFrom;
		this.companyId = companyId;
		this.launchActivity = launchActivity;
		reqCode = -1;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Any failure while building the view is printed and swallowed, so the dialog can still
		// appear with a partly set up layout.
		try
		{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.dialog_listview);
			TextView titleView = (TextView) findViewById(R.id.fTitleView);
			titleView.setTypeface(StaticData.typeface_bold);
			titleView.setText(StringsModel.getValue(StringsModel.meeting_cat));
			titleView.setVisibility(View.VISIBLE);
			findViewById(R.id.fTitleViewDivider).setVisibility(View.VISIBLE);
			listView = (ListView) findViewById(R.id.listView1);
			listView.setDivider(new ColorDrawable(ContextCompat.getColor(context, R.color.divider_color)));
			listView.setDividerHeight(context.getResources().getDimensionPixelOffset(R.dimen.divider_height));
			listView.setSelector(R.color.type_selected);
			listView.setAdapter(new TypesAdapter());
			new CustomFont().overrideFonts(findViewById(android.R.id.content));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Supplies the two category rows; the clicked position alone identifies the choice, so getItem
	 * and getItemId carry no data.
	 */
	class TypesAdapter extends BaseAdapter
	{
		/**
		 * Order matters: handleOnclick treats index 0 as during event hours and any other index as
		 * after event hours.
		 */
		String[] mTypes = { StringsModel.getValue(StringsModel.during_event_hrs), StringsModel.getValue(StringsModel.after_event_hrs) };
		LayoutInflater mInflater = LayoutInflater.from(context);
		ViewHolder holder;

		class ViewHolder
		{
			TextView name;
			ImageView rb;
		}

		public TypesAdapter()
		{

		}

		public int getCount()
		{
			return mTypes.length;
		}

		public Object getItem(int position)
		{
			return null;
		}

		public long getItemId(int position)
		{
			return 0;
		}

		public View getView(final int position, View convertView, ViewGroup parent)
		{
			// New rows are inflated once and keep their ViewHolder as the tag; the radio image
			// starts as off and nothing here changes it.
			if (convertView == null)
			{
				convertView = mInflater.inflate(R.layout.types_row, null);
				holder = new ViewHolder();
				holder.name = (TextView) convertView.findViewById(R.id.listname);
				holder.rb = (ImageView) convertView.findViewById(R.id.imageView);
				holder.rb.setImageResource(R.drawable.radio_off);
				holder.name.setTypeface(StaticData.typeface_regular);
				convertView.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) convertView.getTag();
			}
			try
			{
				// Listeners are reattached on every call because a recycled row may last have
				// shown the other position; both the radio image and the whole row lead to the
				// same handler.
				holder.name.setText(mTypes[position]);
				holder.rb.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View arg0)
					{
						handleOnclick(position);
					}
				});

				convertView.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						handleOnclick(position);
					}
				});
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			return convertView;
		}

		private void handleOnclick(int position)
		{
			// Non-people callers go to quick meeting setup for either category; people callers get
			// a different screen per row.
			if (!comingFrom.toLowerCase().contains("people"))
				{
					if (position == 0)
					{
						QuickMeetingSetupDialog.meetingType = "during";
					}
					else
						{
						QuickMeetingSetupDialog.meetingType = "after";
					}
					QuickMeetingSetupDialog.cmgfrm = comingFrom;
					QuickMeetingSetupDialog.companyId = companyId;
					QuickMeetingSetupDialog.BaseComingFrom = comingFrom;
					// Clears leftover selections, the group flag and advanced search state so
					// quick setup does not reuse static data from an earlier session.
					QuickMeetingSetupDialog.mSelected.clear();
					QuickMeetingSetupDialog.isGrpMeeting = false;
					AdvancedSearchDialog.clearStaticData();
					if (launchActivity)
					{
						if (reqCode > 0)
						{
							((Activity) context).startActivityForResult(new Intent(context, QuickMeetingSetupDialog.class), reqCode);
						}
						else
						{
							context.startActivity(new Intent(context, QuickMeetingSetupDialog.class));
						}
					}
					else
					{
						AppCompatActivity activity = (AppCompatActivity) context;
						FragmentManager fragmentManager = activity.getSupportFragmentManager();
						// Looking up by tag stops a second copy being stacked when one is already
						// in the container; the new fragment is built from the static values just
						// set above.
						QuickMeetingSetupFragment fragment = (QuickMeetingSetupFragment) fragmentManager.findFragmentByTag("QuickMeetingSetUpFragmentTAG");
						if (fragment == null)
						{
							fragment = new QuickMeetingSetupFragment();
							fragment = QuickMeetingSetupFragment.newInstance(QuickMeetingSetupDialog.meetingType, QuickMeetingSetupDialog.companyId, QuickMeetingSetupDialog.mSelected, QuickMeetingSetupDialog.isGrpMeeting);
							final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
							fragmentTransaction.add(R.id.dialogContainer, fragment, "QuickMeetingSetUpFragmentTAG");
							// Adding to the back stack lets Back remove the fragment and return to
							// the host's previous content.
							fragmentTransaction.addToBackStack("QuickMeetingSetUpFragmentTAG");
							fragmentTransaction.commit();
						}

					}
				}
				else
					{
					if (position == 0)
					{
						if (launchActivity)
						{
							context.startActivity(new Intent(context, RequestMeetingDialog.class));
						}
						else
						{
							AppCompatActivity activity = (AppCompatActivity) context;
							FragmentManager fragmentManager = activity.getSupportFragmentManager();
							// The logged-in user's isSenderChoosesDateTime picks the screen: true
							// gives RequestMeetingFragment with invitee, company and selected
							// people, false gives PlanMeetingRequestFragment with only the
							// invitee.
							if (UservaluesModel.getLoginUserValues().isSenderChoosesDateTime)
							{
								RequestMeetingFragment fragment = (RequestMeetingFragment) fragmentManager.findFragmentByTag("RequestMeetingFragmentTAG");
								if (fragment == null)
								{
									fragment = new RequestMeetingFragment();
									fragment = RequestMeetingFragment.newInstance(RequestMeetingDialog.Invitename, RequestMeetingDialog.InviteId, RequestMeetingDialog.companyID, RequestMeetingDialog.Selected_people);
									final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
									fragmentTransaction.add(R.id.dialogContainer, fragment, "RequestMeetingFragmentTAG");
									fragmentTransaction.addToBackStack("RequestMeetingFragmentTAG");
									fragmentTransaction.commit();
								}
							}
							else
							{
								// Looked up under the same tag as RequestMeetingFragment.
								PlanMeetingRequestFragment planMeetingRequestFragment = (PlanMeetingRequestFragment) fragmentManager.findFragmentByTag("RequestMeetingFragmentTAG");
								if (planMeetingRequestFragment == null)
								{
									planMeetingRequestFragment = new PlanMeetingRequestFragment();
									planMeetingRequestFragment = PlanMeetingRequestFragment.newInstance(RequestMeetingDialog.Invitename, RequestMeetingDialog.InviteId);
									final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
									fragmentTransaction.add(R.id.dialogContainer, planMeetingRequestFragment, "RequestMeetingFragmentTAG");
									fragmentTransaction.addToBackStack("RequestMeetingFragmentTAG");
									fragmentTransaction.commit();
								}
							}

						}
					}
					else
						{
						if (launchActivity)
						{
							context.startActivity(new Intent(context, AfterEventHoursDialog.class));
						}
						else
						{
							AppCompatActivity activity = (AppCompatActivity) context;
							FragmentManager fragmentManager = activity.getSupportFragmentManager();
							AfterEventHoursFragment fragment = (AfterEventHoursFragment) fragmentManager.findFragmentByTag("AfterEventHoursFragmentTAG");
							if (fragment == null)
							{
								fragment = new AfterEventHoursFragment();
								// Arguments come from AfterEventHoursDialog's static fields, which
								// this code reads but does not set.
								fragment = AfterEventHoursFragment.newInstance(AfterEventHoursDialog.Invitename, AfterEventHoursDialog.people, AfterEventHoursDialog.requestfrom, AfterEventHoursDialog.Selected_people);
								final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
								fragmentTransaction.add(R.id.dialogContainer, fragment, "AfterEventHoursFragmentTAG");
								fragmentTransaction.addToBackStack("AfterEventHoursFragmentTAG");
								fragmentTransaction.commit();
							}

						}
					}
				}
				// Runs on every route, so the list closes whether an activity was started, a
				// fragment added or an existing fragment found.
				dismiss();
		}

	}

}
