/*
 * Turns stored html text into styled spans on a TextView. Each anchor's href becomes an id or a
 * url, and its plain URLSpan is swapped in place for a colored span or a clickable span without
 * underline. link serves content, comments and titles and switches on whether clicks are wanted,
 * while the other two public methods build their own spans. Clicks need the LinkMovementMethod
 * that is set after the text.
 */
package com.dy.njyp.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.dy.njyp.mvp.ui.activity.home.DeveloperActivity;
import com.dy.njyp.mvp.ui.activity.home.PersonalCenterActivity;
import com.dy.njyp.mvp.ui.activity.home.TopicDetailsActivity;

/**
 * 文字里的链接。文案和评论里的话题、@ 以 <a href=id>#话题</a>、<a href=id>@昵称</a> 保存（见 TEditText.getCotent）。
 */
public class TextViewLinkSpanUtil {
    /**
     * Shared color for topic and mention anchors in link.
     */
    private static final int TAG_COLOR = Color.parseColor("#56FFC1");

    /**
     * 首页视频文案：话题打开话题详情，@ 打开个人主页
     */
    public static void linkHome(Context context, String content, TextView textView) {
        // linkHome and linkComment pass the same arguments, so they behave alike.
        link(context, content, textView, true);
    }

    /**
     * 评论内容，同 linkHome
     */
    public static void linkComment(Context context, String content, TextView textView) {
        link(context, content, textView, true);
    }

    /**
     * 标题：话题、@ 只着色，不可点
     */
    public static void linkTile(Context context, String content, TextView textView) {
        link(context, content, textView, false);
    }

    /**
     * 作者昵称，点击打开其个人主页
     */
    public static void linkHomeTile(Context context, String id, String name, TextView textView) {
        SpannableString text = new SpannableString(name);
        // Color 0 leaves the name in the TextView's own color while removing the underline.
        text.setSpan(new NoLineSpan(0) {
            @Override
            public void onClick(View widget) {
                PersonalCenterActivity.Companion.show(context, id);
            }
        }, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(text);
        // Without LinkMovementMethod, the TextView delivers no clicks to a ClickableSpan.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 隐私说明：href 为 "C" + 开发者 id 的链接打开开发者页，其余链接用浏览器打开；链接保持 html 里的颜色，无下划线
     */
    public static void textLinkClickdynamicdeco(Context context, String html, TextView textView) {
        // Anchors are routed by href prefix: href "C42" opens the developer page for "42", and any
        // other href is parsed as a uri for an ACTION_VIEW intent.
        SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(MvpUtils.isEmpty(html)));
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            final String url = span.getURL();
            replace(text, span, new NoLineSpan(0) {
                @Override
                public void onClick(View widget) {
                    if (url.startsWith("C")) {
                        DeveloperActivity.Companion.show(context, url.substring(1));
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        // NEW_TASK lets the intent start even when the context is not an activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
            });
        }
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private static void link(Context context, String content, TextView textView, boolean clickable) {
        SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(MvpUtils.isEmpty(content)));
        // getSpans returns a new array, so spans can be replaced while looping over it.
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            final String id = span.getURL();
            // A span counts as a topic when its text starts with "#": "<a href=12>#tag</a>" opens
            // topic 12, while "<a href=12>@name</a>" opens profile 12.
            final boolean topic = text.toString().startsWith("#", text.getSpanStart(span));
            if (!clickable) {
                // Titles only recolor the anchor; no movement method is set below, so nothing
                // there reacts to taps.
                replace(text, span, new ForegroundColorSpan(TAG_COLOR));
                continue;
            }
            replace(text, span, new NoLineSpan(TAG_COLOR) {
                @Override
                public void onClick(View widget) {
                    if (topic) {
                        TopicDetailsActivity.Companion.show(context, id);
                    } else {
                        PersonalCenterActivity.Companion.show(context, id);
                    }
                }
            });
        }
        textView.setText(text);
        if (clickable) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private static void replace(SpannableStringBuilder text, Object old, Object span) {
        // The range is read before removeSpan, since a detached span reports -1 for its start and
        // end.
        int start = text.getSpanStart(old), end = text.getSpanEnd(old);
        text.removeSpan(old);
        text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * A clickable span without underline; color 0 keeps the text's own color.
     */
    private abstract static class NoLineSpan extends ClickableSpan {
        private final int color;

        NoLineSpan(int color) {
            this.color = color;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super is not called, so the default link color of ClickableSpan is not applied
            // either.
            if (color != 0) {
                ds.setColor(color);
            }
            ds.setUnderlineText(false);
        }
    }
}
