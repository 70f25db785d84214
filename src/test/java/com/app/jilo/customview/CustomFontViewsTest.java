/*
 * Checks that each of the three custom text views ends up with the same typeface as its AppCompat
 * counterpart when no font name is given. One Robolectric test builds each pair from the same
 * themed context and the same bold attribute set, then compares the getTypeface results.
 */
package com.app.jilo.customview;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import com.app.jilo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomFontViewsTest {

    @Test
    public void withoutAFontNameTheViewsKeepTheDefaultTypeface() {
        // Both views of each pair share this context and attribute set, so the view class is the
        // only thing that differs between them.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // The bold text style is given so that the comparison covers a styled typeface and not
        // just the plain default.
        AttributeSet bold = Robolectric.buildAttributeSet().addAttribute(android.R.attr.textStyle, "bold").build();
        assertEquals(new AppCompatTextView(context, bold).getTypeface(), new CTextView(context, bold).getTypeface());
        assertEquals(new AppCompatButton(context, bold).getTypeface(), new CTButton(context, bold).getTypeface());
        assertEquals(new AppCompatEditText(context, bold).getTypeface(), new CEditText(context, bold).getTypeface());
    }
}
