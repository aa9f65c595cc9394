/*
 * Robolectric tests that drive MainActivity through its name and number fields and Make button. A
 * valid pair must start FullScreenViewActivity with NAME and NUMBER extras. Invalid input must set
 * an error on one field and start nothing. make builds a fresh activity, fills both fields and
 * clicks Make.
 */
package com.taldetor.cwj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the real MainActivity in Robolectric; `mvn test -Dtest=MainActivityTest` starts the app here.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity make(String name, String num) {
		// A new activity per call keeps started intents and field errors from earlier calls out of
		// each check.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.etName)).setText(name);
		((EditText) activity.findViewById(R.id.etNum)).setText(num);
		activity.findViewById(R.id.bMake).performClick();
		return activity;
	}

	private static CharSequence error(MainActivity activity, int id) {
		return ((EditText) activity.findViewById(id)).getError();
	}

	@Test
	public void startShowsFieldsAndMake() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertNotNull(activity.findViewById(R.id.etName));
		assertNotNull(activity.findViewById(R.id.etNum));
		assertEquals("Make", ((Button) activity.findViewById(R.id.bMake)).getText().toString());
		assertNotNull(activity.getSupportActionBar());
	}

	@Test
	public void makeOpensJerseysWithNameAndNumber() {
		Intent started = shadowOf(make("KOHLI", "18")).getNextStartedActivity();
		assertEquals(FullScreenViewActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("KOHLI", started.getStringExtra("NAME"));
		assertEquals("18", started.getStringExtra("NUMBER"));
	}

	@Test
	public void makeFlagsOnlyTheFirstBadField() {
		// The 13-character name and the 4-digit number both break limits, yet only the name gets
		// an error. So the name is checked first, and checking stops at the first failure.
		MainActivity activity = make("ABCDEFGHIJKLM", "1234");
		assertEquals("Can't be more than twelve characters", error(activity, R.id.etName));
		assertNull(error(activity, R.id.etNum));
		assertNull(shadowOf(activity).getNextStartedActivity());

		activity = make("KOHLI", "1234");
		assertEquals("Can't be more than three numbers", error(activity, R.id.etNum));
		assertNull(shadowOf(activity).getNextStartedActivity());

		// With both fields empty, the number's empty message is expected, and the name field's
		// error is not asserted.
		activity = make("", "");
		assertEquals("Number can't be empty", error(activity, R.id.etNum));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void backFinishes() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
