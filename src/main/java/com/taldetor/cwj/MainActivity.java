/*
 * Entry screen that loads an interstitial ad and a banner ad, and checks the typed name and number
 * when Make is pressed. If they pass, it opens FullScreenViewActivity with them as the "NAME" and
 * "NUMBER" extras.
 */
package com.taldetor.cwj;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends ActionBarActivity  {

	private InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
	        setContentView(R.layout.main);
	        
	        
	        interstitial = new InterstitialAd(this);
	        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
	        
	        AdRequest adRequestI = new AdRequest.Builder().build();
	        interstitial.loadAd(adRequestI);
	      	
	      	AdView adView = (AdView) findViewById(R.id.adViewSelec);
	        AdRequest adRequestB = new AdRequest.Builder().build();
	        adView.loadAd(adRequestB);
	        
	        findViewById(R.id.bMake).setOnClickListener(new View.OnClickListener() {
	        	private EditText etName;
				private EditText etNum;

				@Override
	        	public void onClick(View v) {
	        		// The fields are looked up again on every click rather than once in onCreate.
	        		etName = (EditText) findViewById(R.id.etName);
	        		etNum = (EditText) findViewById(R.id.etNum);
	        		// The checks run in order and only the first failure is flagged: a name over
	        		// twelve characters, then a number over three, then an empty number. An empty
	        		// name passes, and a 13-character name is reported even when the number is
	        		// also empty.
	        		if (etName.getText().toString().length() > 12) {
	        			etName.setError("Can't be more than twelve characters");
	        		}else if(etNum.getText().toString().length() > 3) {
	        			etNum.setError("Can't be more than three numbers");
	        		}else if(etNum.getText().toString().length() == 0) {
	        			etNum.setError("Number can't be empty");
	        		}
	        		else 
	        		{
	        			// No "position" extra is put, so the pager opens on page 0.
	        			Intent  intent = new Intent(MainActivity.this,
	        					FullScreenViewActivity.class);
	        			intent.putExtra("NAME", etName.getText().toString());
	        			intent.putExtra("NUMBER", etNum.getText().toString());
	        			startActivity(intent);
	        		}
	        	}
	        	
	        });	        
	}    
	
	@Override
	public void onBackPressed() {
		
		// If the ad has not finished loading, back goes straight to the default handling.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}	
		super.onBackPressed();
	}

}
