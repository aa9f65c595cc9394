/*
 * Shows the jersey pager for the name and number passed in the launching intent, opening on the
 * "position" extra, which is 0 when absent. It also loads a banner ad and an interstitial ad. The
 * Save button and the two share buttons share one click listener. Save draws the page now on
 * screen into a JPEG on external storage, and both share buttons send a text link built from the
 * name, the number and a jersey id. Both actions find the current page through the "viewnum" tag
 * set by FullScreenImageAdapter.
 */
package com.taldetor.cwj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.util.Random;

public class FullScreenViewActivity extends Activity {

	private Utils utils;
	private FullScreenImageAdapter adapter;
	private ViewPager viewPager;
	private TextView title;
	/**
	 * Read from the "NAME" and "NUMBER" extras in onCreate, then passed to the adapter and used
	 * again when building share links.
	 */
	String name,number;
	private InterstitialAd interstitial;

	class CustomVP extends ViewPager{
		
	public CustomVP(Context context) {
			super(context);
	}

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fullscreen_view);

		name=getIntent().getStringExtra("NAME");
		number=getIntent().getStringExtra("NUMBER");
		
		viewPager = (ViewPager) findViewById(R.id.pager);

		utils = new Utils(getApplicationContext());

		// get intent data
		Intent i = getIntent();

		// Selected image id
		int position = i.getIntExtra("position", 0);

		// The adapter copies the name and number now, so changing these fields later alters share
		// links but not the pages shown.
		adapter = new FullScreenImageAdapter(FullScreenViewActivity.this, getResources(), name , number);
		
		AdView adView = (AdView) this.findViewById(R.id.adViewMain);
        AdRequest adRequestB = new AdRequest.Builder().build();
        adView.loadAd(adRequestB);
        
        //Interstitial
        interstitial = new InterstitialAd(this);
	    interstitial.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
	    
	    AdRequest adRequestI = new AdRequest.Builder().build();
	    interstitial.loadAd(adRequestI);
		
		// The adapter is set before setCurrentItem, so the pager knows its twelve pages when it
		// moves to the requested one.
		viewPager.setAdapter(adapter);

		// displaying selected image first
		viewPager.setCurrentItem(position);
		
		View.OnClickListener ocl = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Both share buttons run the same share with the same chooser title, and only the
				// Save button writes a file.
				switch (v.getId()) {
				case R.id.bTwitter: {
					Intent share = new Intent(Intent.ACTION_SEND);
					utilImage(share, "Share Image");
				}
					break;
					
				case R.id.bFB: {
					Intent share1 = new Intent(Intent.ACTION_SEND);
					utilImage(share1, "Share Image");
				}
					break;
					
				case R.id.bSave: {
					saveImage();
				}
					break;
		
				default:
					break;
				}
			}
		};
		
		
		findViewById(R.id.bSave).setOnClickListener(ocl);
		findViewById(R.id.bTwitter).setOnClickListener(ocl);
		findViewById(R.id.bFB).setOnClickListener(ocl);
		

	}

	/**
	 * Inserts the current page into MediaStore under the title "jersey" plus a random number from
	 * 0 to 4999. It then broadcasts ACTION_MEDIA_MOUNTED for the external storage root.
	 */
	private void savebitmap(String filename) {
		// save requested bitmap to the media store.
		View v1 = viewPager.findViewWithTag("viewnum"+viewPager.getCurrentItem());

		Bitmap bitmap = getBitmapFromView(v1);

		Random r = new Random();
		String nam = "jersey"+r.nextInt(5000);
		MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, nam, "cricket jersey");
		Toast.makeText(getApplicationContext(), "Jersey saved as: "+nam, Toast.LENGTH_SHORT).show();
		sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
    			Uri.parse("file://" + Environment.getExternalStorageDirectory())));
	}
	
	private void saveImage() {
		// save requested bitmap to disk.
		View v1 = viewPager.findViewWithTag("viewnum"+viewPager.getCurrentItem());

		Bitmap bitmap = getBitmapFromView(v1);

		String root = Environment.getExternalStorageDirectory().toString();
		File myDir = new File(root + "/Cricket Jersey");    
		// mkdirs returns false when the folder already exists, and the result is not checked.
		myDir.mkdirs();
		Random generator = new Random();
		int n = 10000;
		// nextInt(10000) gives a value from 0 to 9999, for example 4821, which makes the name
		// Image-4821.jpg. A number drawn again deletes and replaces the earlier file of that name.
		n = generator.nextInt(n);
		String fname = "Image-"+ n +".jpg";
		File file = new File (myDir, fname);
		if (file.exists ()) file.delete (); 
		try (FileOutputStream out = new FileOutputStream(file)) {
		    // JPEG at quality 90, so the saved image has no transparency.
		    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		    out.flush();
		    out.close();
		    Toast.makeText(getApplicationContext(), "Image saved by name: "+fname, Toast.LENGTH_SHORT).show();
		     // The media scanner adds the file so it shows up in galleries.
		     MediaScannerConnection.scanFile(this, new String[] { file.getAbsolutePath() }, null, null);

		} catch (Exception e) {
		    // Any failure to open, write or scan the file ends here and only shows a "not saved"
		    // toast.
		    e.printStackTrace();
		    Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_SHORT).show();
		}  
		
		
	} 

	/**
	 * Builds an ARGB_8888 bitmap the size of the view. It paints the view's background, or plain
	 * white if it has none, and then draws the view on top. A view with zero width or height makes
	 * createBitmap throw.
	 */
	public static Bitmap getBitmapFromView(View view) {
			Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(returnedBitmap);
			Drawable bgDrawable =view.getBackground();
			if (bgDrawable!=null) 
				bgDrawable.draw(canvas);
			else 
				canvas.drawColor(Color.WHITE);
			view.draw(canvas);
			return returnedBitmap;
	}
	
	protected void utilImage(Intent share, String chooserTitle) {
		try {
			// Only a link is shared, not the image, so the type is plain text.
			share.setType("text/plain");
		
			// map page position to the jersey id used by the share page
			int unif = viewPager.getCurrentItem();
			// Page 0 gives jersey id 1 and page 4 gives 12. A position outside 0 to 11 is sent as
			// it is.
			switch (unif) {
			case 0:
				unif = 1;
				break;
			case 1:
				unif = 5;
				break;
			case 2:
				unif = 3;
				break;
			case 3:
				unif = 6;
				break;
			case 4:
				unif = 12;
				break;
			case 5:
				unif = 2;
				break;
			case 6:
				unif = 10;
				break;
			case 7:
				unif = 11;
				break;
			case 8:
				unif = 4;
				break;
			case 9:
				unif = 7;
				break;
			case 10:
				unif = 9;
				break;
			case 11:
				unif = 8;
				break;
			default:
				break;
			}
			
			// The name is URL-encoded with the one-argument encode, which uses the platform
			// default charset. The number and jersey id are appended as they are.
			String url ="http://jersey-share.example/smallApps/icc/share.php?name="+ URLEncoder.encode(name ) +"&number=" + number +"&jersey="+unif;
			share.putExtra(Intent.EXTRA_TEXT,  url);
			startActivity(Intent.createChooser(share, chooserTitle));
			
		} catch (Exception ex) {
			// Any failure while building or starting the share is only logged.
			ex.printStackTrace();
		}
	}
	
	@Override
	public void onBackPressed() {
		
		// The ad shows only if it has finished loading, and super.onBackPressed runs in both
		// cases.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}	
		super.onBackPressed();
	}	
	
}
