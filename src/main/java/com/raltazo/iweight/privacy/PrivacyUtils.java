/*
 * Builds the consent line and turns its two bracketed titles into coloured, non-underlined links.
 * getPrivacySpan relies on the text having the shape that getPrivacyString produces, with the
 * policy title last.
 */
package com.raltazo.iweight.privacy;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.raltazo.iweight.R;
import com.raltazo.iweight.ui.base.MyApplication;

/**
 * 描述：隐私协议文字。getPrivacyString 在前缀后接上《用户协议》和《隐私政策》，
 * getPrivacySpan 把这两个书名号里的文字变成链接，点击由 UrlClickListener 打开对应页面。
 */
public class PrivacyUtils {

    private static final char OPEN = '《';
    private static final char CLOSE = '》';

    public static String getPrivacyString(Context context, String prefixText) {
        return prefixText + OPEN + context.getString(R.string.privacy_agreement_name) + CLOSE
                + context.getString(R.string.privacy_and) + OPEN + context.getString(R.string.privacy_policy_name) + CLOSE;
    }

    /**
     * The last 《》 pair is the privacy policy and the pair before it the user agreement, as
     * getPrivacyString writes them; a prefix may hold brackets of its own before them.
     */
    public static CharSequence getPrivacySpan(String text, int colorRes) {
        SpannableString span = new SpannableString(text);
        // Resolved once from the application context, so both spans made by this call share the
        // colour.
        int color = ContextCompat.getColor(MyApplication.getInstance(), colorRes);
        // With no 《 at all, privacyStart is -1, and lastIndexOf from -2 also gives -1, so the
        // check below returns the plain text.
        int privacyStart = text.lastIndexOf(OPEN);
        // Searching from privacyStart - 1 skips the policy bracket; with only one 《 in the text,
        // agreementStart is -1 and no link is added.
        int agreementStart = text.lastIndexOf(OPEN, privacyStart - 1);
        if (agreementStart < 0) {
            return span;
        }
        // The end is one past the matching 》, so the brackets are part of the link; for
        // "a《X》and《Y》" the agreement span runs from 1 up to 4 and the policy span from 7 up to 10.
        span.setSpan(new LinkSpan(UrlClickListener.UrlType.TYPE_AGREEMENT, color),
                agreementStart, text.indexOf(CLOSE, agreementStart) + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new LinkSpan(UrlClickListener.UrlType.TYPE_PRIVACY, color),
                privacyStart, text.indexOf(CLOSE, privacyStart) + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Adapts UrlClickListener to a ClickableSpan: clicks are forwarded to it, and drawing uses the
     * fixed colour.
     */
    private static class LinkSpan extends ClickableSpan {
        private final UrlClickListener listener;
        private final int color;

        LinkSpan(@UrlClickListener.UrlType int urlType, int color) {
            this.listener = new UrlClickListener(urlType);
            this.color = color;
        }

        @Override
        public void onClick(@NonNull View widget) {
            listener.onClick(widget);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(color);
            // ClickableSpan's default draws in the link colour with an underline; both are
            // replaced here.
            ds.setUnderlineText(false);
        }
    }
}
