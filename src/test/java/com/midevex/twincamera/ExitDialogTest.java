/*
 * Checks the promoted-apps list behind the main screen's exit dialog. When online it is loaded
 * from the stub server; the dialog shows it on back, each icon opens its entry, and offline the
 * list is left alone. Each test starts a stub server over a temporary copy of its sample folder.
 * It also clears moreApps, so a list left by an earlier test cannot satisfy the checks.
 */
package com.midevex.twincamera;

import static com.midevex.twincamera.Flow.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitDialogTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private HttpServer server;

	@Before
	public void setUp() throws Exception {
		server = server(folder.getRoot());
		MainActivity.moreApps = null;
		// One back camera, so the main screen can open its preview.
		cameras(0);
	}

	@After
	public void tearDown() {
		stop(server);
	}

	private static MainActivity mainWithApps() throws InterruptedException {
		MainActivity main = main();
		// The list loads in the background; await polls for up to five seconds until all four
		// entries are in.
		await(() -> MainActivity.moreApps != null && MainActivity.moreApps.size() == 4);
		return main;
	}

	@Test
	public void onlineLoadsFourApps() throws Exception {
		mainWithApps();
		assertEquals(4, MainActivity.moreApps.size());
		AppInfo last = MainActivity.moreApps.get(3);
		assertEquals("Sample Orange", last.getAppName());
		assertEquals("http://apps-list.example/apps/orange", last.getAppUrl());
		// 48 is the sample icon's width once decoded into a bitmap.
		assertEquals(48, last.getImage().getWidth());
	}

	@Test
	public void backShowsAppsAndIconOpensUrl() throws Exception {
		MainActivity main = mainWithApps();
		main.onBackPressed();
		assertTrue(main.exitDialog.isShowing());
		assertEquals("Sample Red", ((TextView) main.exitDialog.findViewById(R.id.app1name)).getText().toString());
		assertEquals("Sample Orange", ((TextView) main.exitDialog.findViewById(R.id.app4name)).getText().toString());
		// The third icon opens the third entry, at index 2.
		main.exitDialog.findViewById(R.id.app3).performClick();
		Intent view = next(main);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://apps-list.example/apps/blue", view.getDataString());
	}

	@Test
	public void cancelKeepsScreenExitClosesIt() throws Exception {
		MainActivity main = mainWithApps();
		main.onBackPressed();
		main.exitDialog.findViewById(R.id.cancel).performClick();
		assertFalse(main.exitDialog.isShowing());
		// Cancel only hides the dialog, while exit also finishes the activity.
		assertFalse(main.isFinishing());
		main.onBackPressed();
		main.exitDialog.findViewById(R.id.exit).performClick();
		assertFalse(main.exitDialog.isShowing());
		assertTrue(main.isFinishing());
	}

	@Test
	public void offlineRequestsNoListAndIconsOpenNothing() throws Exception {
		List<AppInfo> apps = new ArrayList<AppInfo>();
		for (int i = 0; i < 4; i++) {
			AppInfo app = new AppInfo();
			app.setAppUrl("http://apps-list.example/apps/" + i);
			apps.add(app);
		}
		MainActivity.moreApps = apps;
		network(false);
		MainActivity main = main();
		main.onBackPressed();
		// Offline, the first icon starts no activity even though the list holds its url.
		main.exitDialog.findViewById(R.id.app1).performClick();
		assertNull(next(main));
		// Gives any background load time to finish; the same list object afterwards shows that
		// none replaced it.
		Thread.sleep(500);
		assertSame(apps, MainActivity.moreApps);
	}
}
