/*
 * Robolectric tests that start FullScreenViewActivity with a name and number and check its
 * twelve-page pager. They cover each page's texts, colours, title and drawable, an optional start
 * page, pinch zoom, saving the page as a JPEG, share links and back. open builds the activity and
 * keeps its pager. page finds a page view by tag. pinch feeds synthetic touches built by fingers.
 */
package com.taldetor.cwj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.view.PagerTitleStrip;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the jersey screen with the intent that Make starts.
 */
@RunWith(RobolectricTestRunner.class)
public class FullScreenViewActivityTest {

	private FullScreenViewActivity activity;
	private ViewPager pager;

	/**
	 * A null position leaves the extra out, so the activity's default start page is what gets
	 * tested.
	 */
	private void open(Integer position) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullScreenViewActivity.class);
		intent.putExtra("NAME", "VIRAT K");
		intent.putExtra("NUMBER", "18");
		if (position != null) intent.putExtra("position", position);
		activity = Robolectric.buildActivity(FullScreenViewActivity.class, intent).setup().get();
		pager = (ViewPager) activity.findViewById(R.id.pager);
	}

	private View page(int position) {
		// Pages are found by the tag "viewnum" plus index. ViewPager only instantiates the current
		// page and its neighbours, so the loop below calls setCurrentItem before each lookup.
		return pager.findViewWithTag("viewnum" + position);
	}

	@Test
	public void jerseysShowNameNumberColourAndTitle() {
		open(null);
		assertEquals(12, pager.getAdapter().getCount());
		TextView tvName = (TextView) page(0).findViewById(R.id.tvName);
		TextView tvNum = (TextView) page(0).findViewById(R.id.tvNum);
		assertEquals("VIRAT K", tvName.getText().toString());
		assertEquals("18", tvNum.getText().toString());
		assertEquals(0xFF363F34, tvName.getCurrentTextColor());
		assertEquals(0xFF363F34, tvNum.getCurrentTextColor());
		// The title strip is the pager's first child, and its middle TextView, at index 1, holds
		// the current page's title.
		PagerTitleStrip strip = (PagerTitleStrip) pager.getChildAt(0);
		assertEquals("Australia", ((TextView) strip.getChildAt(1)).getText().toString());
		for (int i = 0; i < 12; i++) {
			pager.setCurrentItem(i, false);
			ImageView img = (ImageView) page(i).findViewById(R.id.imgDisplay);
			// Page i must show drawable jersey<i>, checked through the resource id Robolectric
			// records on the decoded bitmap.
			int jersey = activity.getResources().getIdentifier("jersey" + i, "drawable", activity.getPackageName());
			assertEquals(jersey, shadowOf(((BitmapDrawable) img.getDrawable()).getBitmap()).getCreatedFromResId());
		}
	}

	@Test
	public void positionExtraOpensThatPage() {
		open(3);
		assertEquals(3, pager.getCurrentItem());
		assertEquals("India", pager.getAdapter().getPageTitle(3));
		assertEquals(0xFFC63E00, ((TextView) page(3).findViewById(R.id.tvNum)).getCurrentTextColor());
	}

	private static MotionEvent fingers(long down, int action, int count, float span) {
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			// Pointers sit on y=400, one span apart and centred on x=400. For example, a span of
			// 200 gives x 300 and 500. With one pointer, only x=400-span/2 is used.
			coords[i].x = 400 + (i == 0 ? -span : span) / 2;
			coords[i].y = 400;
		}
		return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	private static float pinch(View view, float from, float to) {
		long down = SystemClock.uptimeMillis();
		// Puts pointer index 1 into the action's index bits, so POINTER_DOWN and POINTER_UP refer
		// to the second finger.
		int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		view.dispatchTouchEvent(fingers(down, MotionEvent.ACTION_DOWN, 1, from));
		view.dispatchTouchEvent(fingers(down, MotionEvent.ACTION_POINTER_DOWN | second, 2, from));
		// Ten moves step the span evenly, so 200 to 600 gives 240, 280 and so on up to 600. The
		// sleeps advance uptime, so each move has a later event time than the last.
		for (int i = 1; i <= 10; i++) {
			SystemClock.sleep(10);
			view.dispatchTouchEvent(fingers(down, MotionEvent.ACTION_MOVE, 2, from + (to - from) * i / 10));
		}
		view.dispatchTouchEvent(fingers(down, MotionEvent.ACTION_POINTER_UP | second, 2, to));
		view.dispatchTouchEvent(fingers(down, MotionEvent.ACTION_UP, 1, to));
		float[] values = new float[9];
		((ImageView) view).getImageMatrix().getValues(values);
		return values[Matrix.MSCALE_X];
	}

	@Test
	public void pinchZoomsInAndOut() {
		open(null);
		View img = page(0).findViewById(R.id.imgDisplay);
		float[] values = new float[9];
		((ImageView) img).getImageMatrix().getValues(values);
		float fitted = values[Matrix.MSCALE_X];
		float larger = pinch(img, 200, 600);
		// Spreading the fingers from 200 to 600 must raise the scale by over half. Pinching back
		// must shrink it below two-thirds of that.
		assertTrue(larger > fitted * 1.5f);
		assertTrue(pinch(img, 600, 200) < larger / 1.5f);
	}

	@Test
	public void saveWritesVisiblePageAsJpeg() throws Exception {
		open(null);
		activity.findViewById(R.id.bSave).performClick();
		String toast = ShadowToast.getTextOfLatestToast();
		assertTrue(toast, toast.matches("Image saved by name: Image-\\d+\\.jpg"));
		// substring(21) drops the 21-character prefix "Image saved by name: ", leaving the file
		// name.
		File file = new File(Environment.getExternalStorageDirectory(), "Cricket Jersey/" + toast.substring(21));
		byte[] head = new byte[2];
		try (FileInputStream in = new FileInputStream(file)) {
			in.read(head);
		}
		// FF D8 is the JPEG start-of-image marker. The & 0xFF undoes Java's signed bytes.
		assertEquals(0xFF, head[0] & 0xFF);
		assertEquals(0xD8, head[1] & 0xFF);
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.getAbsolutePath()));
	}

	/**
	 * Clicks a share button and unwraps the chooser, checking its title and that the inner intent
	 * is plain text.
	 */
	private Intent share(int button) {
		activity.findViewById(button).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share Image", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", inner.getType());
		return inner;
	}

	@Test
	public void shareSendsLinkForVisibleJersey() {
		open(null);
		String link = "http://jersey-share.example/smallApps/icc/share.php?name=VIRAT+K&number=18&jersey=";
		// The link's jersey value is not the page index: page 0 gives 1, and page 4 gives 12.
		assertEquals(link + "1", share(R.id.bTwitter).getStringExtra(Intent.EXTRA_TEXT));
		pager.setCurrentItem(4);
		assertEquals(link + "12", share(R.id.bFB).getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void backFinishes() {
		open(null);
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
