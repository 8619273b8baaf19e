/*
 * Shows a web page in a WebView, taking the page URL and action-bar title from the launching
 * intent's extras, and adds an action-bar search over the page text. Every change to the search
 * text runs a find-all on the page, and collapsing the search item runs it again with an empty
 * query. All search callbacks use mWebView, which onCreate sets.
 */
package com.dradavo.pdr;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

public class ViewActivity extends ActionBarActivity implements SearchView.OnQueryTextListener, MenuItemCompat.OnActionExpandListener {

	private WebView mWebView;


	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		final Intent intent = getIntent();
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle(intent.getStringExtra("webViewTitle"));
		
		// The layout must be set before findViewById below, or the WebView lookup finds nothing.
		setContentView(R.layout.activity_view);
		
		mWebView = (WebView) findViewById(R.id.webView);
		mWebView.loadUrl(intent.getStringExtra("webViewUrl"));
		
	}

	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// The Up button closes this activity.
				finish();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.view_menu, menu);
		
		MenuItem searchItem = menu.findItem(R.id.action_search);
		SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
		searchView.setQueryHint(getText(R.string.action_search));
		searchView.setOnQueryTextListener(this);

		// Registering for expand and collapse events lets onMenuItemActionCollapse reset the
		// search when it closes.
		MenuItemCompat.setOnActionExpandListener(searchItem, this);
		
		return true;
	}
	
	
	@Override
	public boolean onQueryTextChange(String query) {
		searchInWebView(query);
		return true;
	}

	
	@Override
	public boolean onQueryTextSubmit(String query) {
		// Matches already update on each keystroke, so submit is just consumed.
		return true;
	}
	
	
	@SuppressLint("NewApi")
	private void searchInWebView(String query) {
		
		// findAllAsync exists only from API 16, which is why the NewApi lint check is suppressed.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
			mWebView.findAll(query);
		else
			mWebView.findAllAsync(query);
		
	}
	
	
	@Override
	public boolean onMenuItemActionCollapse(MenuItem item) {
		// Searching for an empty string replaces the last query's matches.
		searchInWebView("");
		return true;
	}

	
	@Override
	public boolean onMenuItemActionExpand(MenuItem item) {
		return true;
	}
	
	
}
