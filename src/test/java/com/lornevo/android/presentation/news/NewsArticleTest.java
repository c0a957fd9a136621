/*
 * Checks that tapping the first news row on the home screen starts the article screen, and that
 * the article shows the author and related list the backend returns for the same news id.
 * Robolectric records started activities without launching them, so the test takes the recorded
 * intent and builds the article activity from it.
 */
package com.lornevo.android.presentation.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.intercoinx.android.cn.R;
import com.lornevo.android.AppRunner;
import com.lornevo.android.presentation.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A news item of the home opens its article with the related news. */
@RunWith(RobolectricTestRunner.class)
public class NewsArticleTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppRunner.startBackend();
    }

    @Test
    public void newsItemOpensTheArticle() throws Exception {
        MainActivity main = AppRunner.start();
        RecyclerView news = main.findViewById(R.id.rcvNew);
        // Rows exist only after the home has loaded its news, so this waits up to ten seconds
        // before tapping the first one.
        assertTrue(AppRunner.waitUntil(() -> news.getChildCount() > 0, 10_000));
        news.getChildAt(0).performClick();
        // The intent the row started carries the "ID" extra used below to ask the backend for the
        // same article.
        Intent open = shadowOf(main).getNextStartedActivity();
        // setup() runs the activity through create, start and resume so it begins loading its
        // article.
        NewsActivity article = Robolectric.buildActivity(NewsActivity.class, open).setup().get();
        // The author view appears only once the article layout is in place, which marks the
        // article as loaded.
        assertTrue("no article", AppRunner.waitUntil(() -> article.findViewById(R.id.tvPostedBy) != null, 10_000));

        // The backend is asked for the English version; its "data" object holds the article under
        // "data_news" and the related items under "related".
        JsonObject detail = AppRunner.backendGet("/api/v1/news/" + open.getStringExtra("ID") + "?lg=EN").getAsJsonObject("data");
        assertEquals("Posted by " + detail.getAsJsonObject("data_news").get("created_by").getAsString(),
                ((TextView) article.findViewById(R.id.tvPostedBy)).getText().toString());
        // Every related item from the backend must become one adapter row, so the counts must be
        // equal.
        assertEquals(detail.getAsJsonArray("related").size(),
                ((RecyclerView) article.findViewById(R.id.rcvNews)).getAdapter().getItemCount());
    }
}
