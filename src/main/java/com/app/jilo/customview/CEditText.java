/*
 * Provides an edit text that loads its typeface from assets/fonts when its XML sets the font
 * attribute of the CFont styleable. The two constructors that receive attributes read
 * android:textStyle and the font name, then resolveTypeface chooses between the asset font and
 * Typeface.DEFAULT. The context-only constructor applies no font at all.
 */
package com.app.jilo.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.app.jilo.R;

public class CEditText extends AppCompatEditText {

    public static final String ANDROID_SCHEMA= "http://schemas.android.com/apk/res/android";

    public CEditText(Context context) {
        super(context);
    }

    public CEditText(Context context, AttributeSet attrs) {
        super(context,attrs);
        applyCustomFont(context, attrs);
    }

    public CEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(context,attrs);
    }

    private void applyCustomFont(Context context, AttributeSet attrs) {
        // Reads only the attribute written on the XML tag itself, so a textStyle that comes from a
        // style or theme is not seen here and NORMAL is assumed.
        int textStyle = attrs.getAttributeIntValue(ANDROID_SCHEMA, "textStyle", Typeface.NORMAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CFont);
        // first attribute of the CFont styleable holds the font file name
        String fontName = a.getString(0);
        a.recycle();
        // Without the font attribute the view keeps its default typeface and text style.
        if (fontName == null) {
            return;
        }
        Typeface customFont = resolveTypeface(context, textStyle, fontName);
        setTypeface(customFont);

    }

    private Typeface resolveTypeface(Context context, int textStyle, String fontName) {

        Typeface returnTypeface;

        // Example: textStyle 1 with font name a.ttf loads assets/fonts/a.ttf, while 2 (italic) or
        // 3 (bold italic) give DEFAULT and drop the named font. createFromAsset throws if the file
        // is absent.
        switch (textStyle) {

            case Typeface.NORMAL://0
                returnTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/"+fontName);
                break;

            case Typeface.BOLD://1
                returnTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/"+fontName);
                break;

            case Typeface.ITALIC:
                returnTypeface = Typeface.DEFAULT;
                break;

            default:
                returnTypeface = Typeface.DEFAULT;

        }

        return returnTypeface;
    }
}
