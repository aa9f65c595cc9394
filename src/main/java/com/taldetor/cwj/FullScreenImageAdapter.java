/*
 * Shows twelve pages in a ViewPager, each one a jersey image with the user's name and number drawn
 * over it in a font loaded from the app's assets. The page position picks the page title, the text
 * colour and the drawable named "jersey" plus the position. The name and number are set once in
 * the constructor and every page shows the same ones. Each page view is tagged "viewnum" plus its
 * position, and FullScreenViewActivity uses that tag to find the page on screen when it saves it.
 */
package com.taldetor.cwj;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class FullScreenImageAdapter extends PagerAdapter {

	private Activity _activity;
	private LayoutInflater inflater;
	 Typeface myTypeface ;
	 
	private long lastTime = System.currentTimeMillis();
	private TextView title;
	private String name;
	private String number;
	/**
	 * Kept as a field across instantiateItem calls, so a position outside 0 to 11 falls to the
	 * default case and keeps the colour of the last page built.
	 */
	int color=0;
	private Resources res;
	private int actionCount;

	// constructor
	public FullScreenImageAdapter(Activity activity, Resources r, String name, String number) {
		this._activity = activity;
    	myTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/myfont.ttf");
    	this.res = r;
    	this.name = name;
    	this.number= number;
	}

	@Override
	public int getCount() {
		// The page count must match the twelve cases in getPageTitle and instantiateItem and the
		// drawables jersey0 to jersey11.
		return 12;
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		String team = null;
		switch (position) {
		case 0:
			team = "Australia";
			break;
		case 1:
			team = "Pakistan";
			break;
		case 2:
			team = "England";
			break;
		case 3:
			team = "India";
			break;
		case 4:
			team = "West Indies";
			break;
		case 5:
			team = "South Africa";
			break;
		case 6:
			team = "Newzealand";
			break;
		case 7:
			team = "Zimbabwe";
			break;
		case 8:
			team = "Sri Lanka";
			break;
		case 9:
			team = "Bangladesh";
			break;
		case 10:
			team = "Ireland";
			break;
		case 11:
			team = "UAE";
			break;

		// Only reached for positions outside 0 to 11, which getCount never produces.
		default:
			team = "title";
			break;
		}
		return team;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The cast expects each page object to be the RelativeLayout root that instantiateItem
		// returns, and it throws ClassCastException for any other type.
		return view == ((RelativeLayout) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The inflater is fetched again for every page and kept only as a field.
		inflater = (LayoutInflater) _activity
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View viewLayout = inflater.inflate(R.layout.layout_fullscreen_image,
				container, false);

		TouchImageView imgDisplay = (TouchImageView) viewLayout.findViewById(R.id.imgDisplay);

		final TextView tvName = (TextView) viewLayout.findViewById(R.id.tvName);
		final TextView tvNum = (TextView) viewLayout.findViewById(R.id.tvNum);
		
		tvName.setTypeface(myTypeface);
		tvNum.setTypeface(myTypeface);
		
		tvName.setText(name);
		tvNum.setText(number);
		
		switch (position) {
		case 0:
			color = 0xFF363F34;
			break;
		case 1:
			color = 0xFF000000;
			break;
		case 2:
			color = 0xFFFFFFFF;
			break;
		case 3:
			color = 0xFFC63E00;
			break;
		case 4:
			color = 0xFFFF9C2F;
			break;
		case 5:
			color = 0xFFCDD832;
			break;
		case 6:
			color = 0xFFFFFFFF;
			break;
		case 7:
			color = 0xFFFFFFFF;
			break;
		case 8:
			color = 0xFFE1C440;
			break;
		case 9:
			color = 0xFFFFFFFF;
			break;
		case 10:
			color = 0xFFDDDDDD;
			break;
		case 11:
			color = 0xFFFF0000;
			break;

		default:
			break;
		}
		
		// Name and number get the same colour, taken from the switch above.
		tvName.setTextColor(color);
		tvNum.setTextColor(color);
		
    	int x = _activity.getWindowManager().getDefaultDisplay().getWidth();
		// The size scales with the display width in pixels, and setTextSize(float) reads it as
		// scaled pixels: a 720-pixel-wide display gives 108 for the number and 36 for the name.
		tvNum.setTextSize(x * 0.15F);
		tvName.setTextSize(0.05F * x);

		 BitmapFactory.Options options=new BitmapFactory.Options();
   		 options.inPreferredConfig=Bitmap.Config.ARGB_8888;
   		// one jersey drawable per page, found by its name jersey0 to jersey11
   		Bitmap bitmap= BitmapFactory.decodeResource(res,res.getIdentifier("jersey"+position, "drawable", _activity.getPackageName()));
   		imgDisplay.setImageBitmap(bitmap);

		((ViewPager) container).addView(viewLayout);
		// FullScreenViewActivity looks up the current page with findViewWithTag("viewnum" +
		// currentItem), so saving breaks if this format changes.
		viewLayout.setTag("viewnum"+position);

		return viewLayout;
	}

	/**
	 * The object here is the view that instantiateItem added, so removing it undoes that addView.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((RelativeLayout) object);

	}

}
