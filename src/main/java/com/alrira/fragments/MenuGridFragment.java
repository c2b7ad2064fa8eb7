/*
 * Builds one page of a dashboard menu grid. newInstance stores a page index and a page size in the
 * arguments. onCreateView copies that page's slice of the shared UservaluesModel menu list into
 * menuBos and hands it to GridAdapter. Each cell shows the item's name and an icon, loaded from a
 * cached file or from its URL (Glide for .gif, Picasso otherwise) or a default. It also shows a
 * background tinted with a configured gradient, and a click on the cell goes to
 * Utils.menuItemsClick.
 */
package com.alrira.fragments;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.alrira.StaticData;
import com.alrira.bo.Menu_BO;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.DirectoryUtils;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import alrira.com.R;

public class MenuGridFragment extends Fragment{
	private ArrayList<Menu_BO> menuBos = new ArrayList<Menu_BO>();
	private GridAdapter gridAdapter;
	private int pageSize;
	private int currentPageCount;
	public static MenuGridFragment newInstance(int page, int pageSize) {
		MenuGridFragment fragment = new MenuGridFragment();
		Bundle args = new Bundle();
		args.putInt("page", page);
		args.putInt("pageSize", pageSize);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Without login values or a menu list, no view is created at all.
		if(UservaluesModel.getLoginUserValues()==null || UservaluesModel.getMenuItems() == null) {
			return null;
		}

		View layout = inflater.inflate(R.layout.grid_menu, container, false);

		GridView gridView = (GridView) layout.findViewById(R.id.gridView);

		Bundle bundle = getArguments();
		currentPageCount = bundle.getInt("page");
		pageSize = bundle.getInt("pageSize");
		// With page 2 and size 8, counter is 16 and items 16 to 23 are copied, stopping early at
		// the end of the list; a page past the end gives an empty grid.
		int counter = currentPageCount * pageSize;
		// Cleared because onCreateView can run again on the same instance, which would otherwise
		// append the page a second time.
		menuBos.clear();
		for (int i = counter;(i < (counter + pageSize)) && i < UservaluesModel.getMenuItems().size(); i++) {
			menuBos.add(UservaluesModel.getMenuItems().get(i));
		}
		
		gridAdapter = new GridAdapter();
		gridView.setAdapter(gridAdapter);

		return layout;
	}


	class GridAdapter extends BaseAdapter {
		LayoutInflater inflater;
		ViewHolder holder;
		/**
		 * Built once, from the first bound row's background drawable, and then shared by every
		 * cell.
		 */
		Bitmap gradientBitmap;

		public GridAdapter() {
			inflater = LayoutInflater.from(getActivity());
			holder = new ViewHolder();
		}

		public int getCount() {
			return menuBos.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.grid_menu_row, null);
				holder = new ViewHolder();

				holder.text = (TextView) convertView.findViewById(R.id.menutext);
				holder.icon = (ImageView) convertView.findViewById(R.id.menu_icon);
				holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
				holder.menuBG = (ImageView) convertView.findViewById(R.id.menu_bg);

				holder.text.setTypeface(StaticData.typeface_bold);
				holder.text.setSingleLine(true);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.text.setText(menuBos.get(position).getDpName());

			try {
				if(gradientBitmap == null) {
					// The background drawable is expected to be a BitmapDrawable. If the cast or
					// the gradient fails, the catch applies a dark multiply tint instead, and the
					// build is tried again on the next bind since the field is still null.
					gradientBitmap = addMenuGradient(((BitmapDrawable) ((ImageView) convertView.findViewById(R.id.menu_bg)).getDrawable()).getBitmap());
				}
				holder.menuBG.setImageBitmap(gradientBitmap);
			}catch (Exception e){
				holder.menuBG.setColorFilter(Color.parseColor("#373739"), android.graphics.PorterDuff.Mode.MULTIPLY);
			}

			String iconurl = menuBos.get(position).getIconURL();
			if(iconurl!=null && iconurl.trim().length()>0){
				// The cached file is named after the last path segment of the URL; a URL ending in
				// /icons/home.png maps to home.png in the menu icons directory.
				File imageIconPath = new File(DirectoryUtils.getMenuIconsDir(getActivity()), iconurl.substring(iconurl.lastIndexOf("/")+1));
			
				if(iconurl.trim().toLowerCase().endsWith(".gif")){
					// The local copy is used only if it exists and is non-empty; otherwise the
					// remote URL is loaded.
					if(imageIconPath.exists() && imageIconPath.length()>0){
						try {
							Glide.with(getActivity()).load(imageIconPath).into(holder.icon);
						}catch (Exception e){
							Glide.with(getActivity()).load(iconurl).into(holder.icon);
						}
					}else{
						Glide.with(getActivity()).load(iconurl).into(holder.icon);
					}
				}else{
					if(imageIconPath.exists() && imageIconPath.length()>0){
						try {
							Picasso.with(getActivity()).load(imageIconPath).into(holder.icon);
						}catch (Exception e){
							Picasso.with(getActivity()).load(iconurl).into(holder.icon);
						}
					}else{
						Picasso.with(getActivity()).load(iconurl).into(holder.icon);
					}
				}
			}else{
				Utils.assignDefaultImage(holder.icon, menuBos.get(position).getMenuId());
			}



			// The listener is set on every bind, so a recycled cell opens the item at its current
			// position rather than the item it first showed.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Utils.menuItemsClick(getActivity(), menuBos.get(position));
				}
			});
			
			// The configured colour multiplies whatever the icon shows, including the default
			// image.
			holder.icon.setColorFilter(Color.parseColor(ConfPrefData.getDashboardMenuIconColor(getActivity())), PorterDuff.Mode.MULTIPLY);

			return convertView;
		}

		class ViewHolder {
			TextView text;
			ImageView icon, menuBG;
			ProgressBar progressBar;

		}
	}

	// Paints the configured top/bottom gradient over the opaque parts of the source bitmap.
	private Bitmap addMenuGradient(Bitmap src) {
		int w = src.getWidth();
		int h = src.getHeight();

		// Drawing into a new ARGB_8888 bitmap leaves src unchanged and keeps an alpha channel for
		// the masking below.
		Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		canvas.drawBitmap(src, 0, 0, null);
		Paint paint = new Paint();
		// The gradient runs from the top colour at y=0 to the bottom colour at 60% of the height,
		// and CLAMP holds the bottom colour below that; for h=200 it ends at y=120.
		LinearGradient shader = new LinearGradient(0, 0, 0, (int) (h * 0.6), Color.parseColor(ConfPrefData.getTopColor(getActivity())), Color.parseColor(ConfPrefData.getBottomColor(getActivity())), Shader.TileMode.CLAMP);
		paint.setShader(shader);
		// SRC_IN keeps the gradient only where the drawn source has alpha, so the result takes the
		// shape of src and its transparent areas stay transparent.
		paint.setXfermode(new PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN));
		canvas.drawRect(0, 0, w, h, paint);

		return result;
	}
}
