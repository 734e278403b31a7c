/*
 * Drives the password generator through its buttons: each row toggles its switch, the length is
 * clamped to 8 through 24, a password of the shown length is generated from the chosen groups,
 * generating with no group is refused with a toast, and the result is copied to the clipboard. A
 * fresh activity is built before every test and closed after.
 */
package com.example.wifipasswordmaster.activity;

import static org.junit.Assert.*;

import android.content.ClipboardManager;
import android.content.Context;

import com.addeveloper.wifipasswordmaster.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Activity_PasswordGeneratorTest {
    ActivityController<Activity_PasswordGenerator> controller;
    Activity_PasswordGenerator activity;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(Activity_PasswordGenerator.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        // Closing destroys the activity so no state carries into the next test.
        controller.close();
    }

    /**
     * Clicks the view the given number of times, so limits can be driven with one call.
     */
    void click(int id, int times) {
        for (int i = 0; i < times; i++) {
            activity.findViewById(id).performClick();
        }
    }

    @Test
    public void rowClickFlipsItsSwitch() {
        click(R.id.Number_layout, 1);
        // All switches start off: one click turns numbers on and leaves upper case off.
        assertTrue(activity.numberSwitch.isChecked());
        assertFalse(activity.upperCaseSwitch.isChecked());
        click(R.id.upperCase_layout, 1);
        click(R.id.lowerCase_layout, 1);
        click(R.id.symbols_layout, 1);
        assertTrue(activity.upperCaseSwitch.isChecked() && activity.lowerCaseSwitch.isChecked()
                && activity.symbolsSwitch.isChecked());
        click(R.id.Number_layout, 1);
        // A second click flips the switch back off.
        assertFalse(activity.numberSwitch.isChecked());
    }

    @Test
    public void lengthStaysWithin8To24() {
        click(R.id.length_decrease, 1);
        // The length starts at 8, so decreasing leaves it at the lower limit.
        assertEquals("8", activity.passwordLengthText.getText().toString());
        click(R.id.length_increase, 20);
        // 20 steps from 8 would give 28; the value stops at 24.
        assertEquals("24", activity.passwordLengthText.getText().toString());
    }

    @Test
    public void generatesShownLengthFromChosenGroups() {
        click(R.id.Number_layout, 1);
        click(R.id.lowerCase_layout, 1);
        // Four steps from 8 give length 12.
        click(R.id.length_increase, 4);
        click(R.id.generatePassword, 1);
        String password = activity.passwordText.getText().toString();
        // Only lowercase letters and digits, exactly 12 of them; the password is the failure
        // message.
        assertTrue(password, password.matches("[a-z0-9]{12}"));
    }

    @Test
    public void refusesWithNoGroup() {
        click(R.id.generatePassword, 1);
        // With no group chosen, the text stays empty and the select_group toast is shown.
        assertEquals("", activity.passwordText.getText().toString());
        assertEquals(activity.getString(R.string.select_group), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void copiesPasswordToClipboard() {
        click(R.id.symbols_layout, 1);
        click(R.id.generatePassword, 1);
        click(R.id.sendClip, 1);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must hold exactly the text currently shown.
        assertEquals(activity.passwordText.getText().toString(),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Password copied..!", ShadowToast.getTextOfLatestToast());
    }
}
