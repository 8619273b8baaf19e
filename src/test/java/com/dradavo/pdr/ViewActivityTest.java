/*
 * Robolectric tests start ViewActivity with a page URL and a title, then check its action bar, the
 * page its WebView loads, the Up button and the search box. A WebView shadow records every
 * findAllAsync call, so the search test can see each text searched for, including empty ones.
 */
package com.dradavo.pdr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.SearchView;
import android.view.MenuItem;
import android.webkit.WebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ViewActivityTest.FindShadow.class)
public class ViewActivityTest {

	/** Records what the WebView is asked to find. */
	@Implements(WebView.class)
	public static class FindShadow extends ShadowWebView {
		/**
		 * Each call appends its text plus ";", so an empty search leaves a bare ";" that can still
		 * be counted.
		 */
		String found = "";

		@Implementation
		protected void findAllAsync(String find) {
			found += find + ";";
		}
	}

	/**
	 * A field initializer gives each test a fresh, fully set-up activity.
	 */
	private final ViewActivity activity = Robolectric.buildActivity(ViewActivity.class,
			new Intent().putExtra("webViewUrl", "file:///a").putExtra("webViewTitle", "A")).setup().get();

	@Test
	public void opensThePageUnderItsTitleWithUp() {
		ActionBar bar = activity.getSupportActionBar();
		assertEquals("A", bar.getTitle());
		assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
		assertEquals("file:///a", shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
	}

	@Test
	public void upClosesTheActivity() {
		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void searchFindsEachTextAndClearsWhenEmptiedOrClosed() {
		// The menu is built and filled by hand so the test holds the SearchView the activity
		// configured.
		MenuBuilder menu = new MenuBuilder(activity);
		activity.onCreateOptionsMenu(menu);
		MenuItem item = menu.findItem(R.id.action_search);
		SearchView search = (SearchView) MenuItemCompat.getActionView(item);
		assertEquals("Search", search.getQueryHint());
		search.setQuery("pdr", true);
		search.setQuery("", false);
		item.collapseActionView();
		FindShadow webView = Shadow.extract(activity.findViewById(R.id.webView));
		// Submitting "pdr" gives "pdr;", emptying the query gives ";", and collapsing the item
		// gives another ";".
		assertEquals("pdr;;;", webView.found);
	}
}
