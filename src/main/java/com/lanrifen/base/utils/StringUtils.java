package com.lanrifen.base.utils;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class StringUtils {

    /**
     * Price text: rounded to 2 decimals, trailing zeros dropped, so 14.0 gives "14" and 3.50
     * gives "3.5".
     */
    public static String getFloat(float value) {
        return new BigDecimal(Float.toString(value))
                .setScale(2, RoundingMode.HALF_UP)
                .stripTrailingZeros()
                .toPlainString();
    }

    /**
     * Joins the parts; part i gets colour colors[i] (ARGB) and text size sizes[i] (dp).
     */
    public static CharSequence creSpanString(String[] parts, int[] colors, int[] sizes) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < parts.length; i++) {
            int start = builder.length();
            builder.append(parts[i]);
            int end = builder.length();
            builder.setSpan(new ForegroundColorSpan(colors[i]), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan(sizes[i], true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * Strikes through the text from start (inclusive) to end (exclusive).
     */
    public static CharSequence creDelLineSpanString(String text, int start, int end) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new StrikethroughSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
