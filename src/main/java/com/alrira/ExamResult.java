/*
 * Shows the outcome of a finished exam, built entirely from static fields that the caller fills
 * before starting this activity. onCreate sets the localized labels from StringsModel, the summary
 * values and an optional logo. It then attaches an inner adapter that draws one row per entry of
 * examResultsMap. Each row shows the question, the chosen answer and the correct answer, plus an
 * icon for right or wrong. The close view, the hardware back key and the toolbar back item all
 * finish this screen and open ExamsList.
 */
package com.alrira;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alrira.bo.ExamResultBO;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import alrira.com.R;

public class ExamResult extends BaseActivityForNoMenu {
	
	/**
	 * These static strings are shared by every instance and keep their values between launches
	 * until the caller overwrites them.
	 */
	static String testNametxt; 
	static String totalQuestionstxt; 
	static String attemptedtxt; 
	static String correcttxt;
	static String percentageOfMarks;
	static String datetxt;
	/**
	 * Both ints default to 0, so maxmarkstxt shows as "0" when the caller never sets it.
	 */
	static int maxmarkstxt = 0;
	static int marksObtainedtxt = 0;
	
	/**
	 * This holds the logo URL. When it is null or blank, the logo view is hidden.
	 */
	static String logo;
	
	private TextView testName ;
	private TextView totalQuestions ;
	private TextView attempted ;
	private TextView correct;
	private TextView maxmarks ;
	private TextView marksObtained ;
	private TextView date;
	
	/**
	 * The adapter reads this static list directly, so the row count is the list's size when the
	 * list is drawn.
	 */
	static ArrayList<ExamResultBO> examResultsMap = new ArrayList<ExamResultBO>();	
	
	
	private ListView lv;

	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature is requested before setContentView, because window features must be
		// requested before any content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		try
		{
			DeviceOreoSetting.changeOreoOrentation(this);
			
			setContentView(R.layout.examresult);
			// The window is forced to fill the screen in both directions after the layout is set.
			getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
			
			((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getStrings().optString(StringsModel.exam_result_title));
			
			new TrackDetails(this, "TestResult");
			
			
			View closeview = findViewById(R.id.closeView);
	        closeview.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View view) {
					onBackPressed();
				}
			});
	        
	        ImageView logoImg = (ImageView) findViewById(R.id.logo);
	        // The trimmed URL is loaded with Picasso, and nologo2 is shown both while it loads and
	        // if it fails.
	        if (logo != null && logo.trim().length() > 0)
	        {
	        	Picasso.with(this)
	             .load(logo.trim())
	             .error(R.drawable.nologo2) 
	             .placeholder(R.drawable.nologo2)
	             .into(logoImg);
	        }
	        else
	        {
	        	logoImg.setVisibility(View.GONE);
	        }
	        
	        testName = (TextView) findViewById(R.id.testtitle);
	        testName.setTypeface(StaticData.typeface_bold);
	        totalQuestions = (TextView) findViewById(R.id.totalquestionsactual);
	        attempted = (TextView) findViewById(R.id.attemptedactual);
	        correct = (TextView) findViewById(R.id.correctactual);
	        maxmarks = (TextView) findViewById(R.id.maxmarksactual);
	        marksObtained = (TextView) findViewById(R.id.obtainedactual);
	        date = (TextView) findViewById(R.id.dateactual);
	        
	        ((TextView) findViewById(R.id.totalquestions)).setText(StringsModel.getStrings().optString(StringsModel.exam_total_questions));
	        ((TextView) findViewById(R.id.totalquestions)).setTypeface(StaticData.typeface_bold);
	        ((TextView) findViewById(R.id.attempted)).setText(StringsModel.getStrings().optString(StringsModel.exam_attempted)+" ");
	        ((TextView) findViewById(R.id.attempted)).setTypeface(StaticData.typeface_bold);
	        ((TextView) findViewById(R.id.correct)).setText(StringsModel.getStrings().optString(StringsModel.exam_correct));
	        ((TextView) findViewById(R.id.correct)).setTypeface(StaticData.typeface_bold);
	        ((TextView) findViewById(R.id.maxmarks)).setText(StringsModel.getStrings().optString(StringsModel.exam_max_marks));
	        ((TextView) findViewById(R.id.maxmarks)).setTypeface(StaticData.typeface_bold);
	        ((TextView) findViewById(R.id.obtained)).setText(StringsModel.getStrings().optString(StringsModel.total_score));
	        ((TextView) findViewById(R.id.obtained)).setTypeface(StaticData.typeface_bold);
	        ((TextView) findViewById(R.id.date)).setText(StringsModel.getStrings().optString(StringsModel.exam_date));
	        ((TextView) findViewById(R.id.date)).setTypeface(StaticData.typeface_bold);
	        ((TextView) findViewById(R.id.qns_ans)).setText(StringsModel.getStrings().optString(StringsModel.exam_qstn_ans));
	        ((TextView) findViewById(R.id.qns_ans)).setTypeface(StaticData.typeface_bold);
	        	        
	        
	        // The test name may contain HTML, so it is converted before display. The other summary
	        // strings are shown as plain text.
	        testName.setText(Utils.convertHTMLTEXT(testNametxt));
	        totalQuestions.setText(totalQuestionstxt);
	        attempted.setText(attemptedtxt);
	        correct.setText(correcttxt);
	        maxmarks.setText(String.valueOf(maxmarkstxt));
	        // The percentage string gets a "%" sign appended, so "75" is shown as "75%".
	        marksObtained.setText(percentageOfMarks+"%");
	        
	        date.setText(datetxt);

	        lv = (ListView) findViewById(R.id.list);
			// A cache colour hint of 0 makes the list's scrolling cache transparent. The
			// transparent selector below keeps rows from showing a highlight.
			lv.setCacheColorHint(0);
			lv.setTextFilterEnabled(true);

			lv.setDivider(new ColorDrawable(getResources().getColor(R.color.gray)));

			lv.setDividerHeight(getResources().getDimensionPixelOffset(R.dimen.divider_height));
			lv.setSelector(android.R.color.transparent);
			lv.setDrawSelectorOnTop(true);
			MyScheduleViewadapter mi = new MyScheduleViewadapter(this);
			lv.setAdapter(mi);


		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
	}
	
/**
 * Adapts examResultsMap to list rows and uses a ViewHolder kept in each row's tag to avoid
 * repeated view lookups.
 */
public class MyScheduleViewadapter extends BaseAdapter {
		
		private LayoutInflater mInflater;
		ViewHolder holder;

		public MyScheduleViewadapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		/**
		 * An empty result list gives zero rows, and the summary above still shows.
		 */
		public int getCount() {
			return examResultsMap.size();
		}

		/**
		 * The item is the position itself and not the ExamResultBO. getView reads the list by
		 * index instead.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * New rows are inflated and set up once, and recycled rows reuse the holder from their
		 * tag. The shared holder field is reassigned on every call before it is used.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {

				convertView = mInflater.inflate(R.layout.companylist, null);

				holder = new ViewHolder();

			
				holder.icon = (ImageView) convertView.findViewById(R.id.viewedimage);
				holder.arrow =(ImageView) convertView.findViewById(R.id.arrowicon);
				holder.text = (TextView) convertView.findViewById(R.id.viewedname);
				holder.text.setTextColor(getResources().getColor(R.color.black));
				holder.text.setTypeface(StaticData.typeface_bold);
				
				holder.number = (TextView) convertView.findViewById(R.id.viewednameandstate);
				holder.number.setTextColor(getResources().getColor(R.color.black));
				
				holder.type = (TextView) convertView.findViewById(R.id.viewednext);
				holder.type.setTextColor(getResources().getColor(R.color.black));
				holder.type.setPadding(0, 5, 0, 0);
				
				
				
				// The icon's layout params are changed in place to wrap content before the row is
				// first laid out, so the icon keeps its natural size.
				android.view.ViewGroup.LayoutParams layoutParams = holder.icon.getLayoutParams();
				layoutParams.width = LayoutParams.WRAP_CONTENT;
				layoutParams.height = LayoutParams.WRAP_CONTENT;
				
				// The arrow icon is hidden in every result row.
				holder.arrow.setVisibility(View.GONE);

				convertView.setTag(holder);
			} else {

				holder = (ViewHolder) convertView.getTag();

			}
			// Binding is wrapped per row, so a failing entry leaves that row partly filled without
			// stopping the rest of the list.
			try
			{
				holder.text.setText(examResultsMap.get(position).getQuestion());
				
				
				// A bold localized label comes before the answer, as "<b>label</b> answer", and
				// the result is rendered as HTML. The correct-answer line below is built the same
				// way.
				holder.number.setText(Utils.convertHTMLTEXT("<b>"+StringsModel.getStrings().optString(StringsModel.ur_ans)+"</b> "+(examResultsMap.get(position).getSelectedAnswer())));
				holder.type.setText(Utils.convertHTMLTEXT("<b>"+StringsModel.getStrings().optString(StringsModel.correct_ans)+"</b> "+(examResultsMap.get(position).getCorrectAnswer())));
				
				
				
				// isCorrect chooses between the correct and the wrong answer icon. The icon is set
				// on every bind, so recycled rows never keep a stale icon.
				if(examResultsMap.get(position).isCorrect()) {
					holder.icon.setImageDrawable(ContextCompat.getDrawable(ExamResult.this,R.drawable.correct_answer));
				}else{
					holder.icon.setImageDrawable(ContextCompat.getDrawable(ExamResult.this,R.drawable.wrong_answer));
				}
				

			}
			catch(Exception e)
			{
				e.printStackTrace();
			}

			return convertView;

		}

		class ViewHolder {
			RelativeLayout rLayout;
			ImageView icon;
			TextView text;
			ImageView arrow;
			TextView separator;
			TextView number;
			TextView type;

		}

	}

	/**
	 * Back does not return to the previous screen. It finishes this one and starts ExamsList
	 * fresh.
	 */
	public void onBackPressed()
	{
		finish();
		startActivity(new Intent(this,ExamsList.class));
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.h_menu, menu);
		// On this screen the search item is hidden and the home item is forced visible.
		MenuItem menuItem = menu.findItem(R.id.searchButton);
		menuItem.setVisible(false);
		MenuItem menuItem1 = menu.findItem(R.id.homeButton);
		menuItem1.setVisible(true);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		
		case R.id.backButton:
			onBackPressed();
			// Back returns true at once and does not reach the base class.
			return true;
        
		case R.id.homeButton:
			// The dashboard is started without finishing this activity, and the item then also
			// goes to the base class.
			startActivity(new Intent(getApplicationContext(), DashboardActivity.class));
			break;
		default:
			break;
		
		}
		
		return super.onOptionsItemSelected(item);
	}
	
	
	

}
