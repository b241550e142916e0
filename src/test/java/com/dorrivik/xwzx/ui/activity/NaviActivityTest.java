/*
 * Uses Probe, a TitleFragment with an empty view, to check what NaviActivity hands the fragment it
 * hosts in naviContent. The fragment gets the bundle as arguments and a title built from them. It
 * also gets results for screens started from the host.
 */
package com.dorrivik.xwzx.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrivik.xwzx.AppTest;
import com.dorrivik.xwzx.biz.ActivitySwitcher;
import com.dorrivik.xwzx.ui.fragment.TitleFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * ActivitySwitcher opens a fragment in NaviActivity with its arguments and title, and hands it
 * the results of what it started.
 */
public class NaviActivityTest extends AppTest {

    public static class Probe extends TitleFragment {
        int requestCode;
        Intent data;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Returns a plain View with no layout and also stores it in the inherited rootView
            // field.
            rootView = new View(getContext());
            return rootView;
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Keeps the request code and data that the host delivers, so the test can read them.
            super.onActivityResult(requestCode, resultCode, data);
            this.requestCode = requestCode;
            this.data = data;
        }

        @Override
        public String getTitleName() {
            // Example: arguments with id 42 give the title 标题42, and arguments without an id give
            // just 标题.
            return "标题" + getArguments().getString("id", "");
        }
    }

    @Test
    public void argumentsAndTitleReachTheFragment() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("id", "42");
        ActivitySwitcher.startFragment(main, Probe.class, bundle);
        NaviActivity navi = next(main, NaviActivity.class);
        Probe probe = fragment(navi);
        assertEquals("42", probe.getArguments().getString("id"));
        // NaviActivity shows the hosted fragment's getTitleName() in titleTv.
        assertEquals("标题42", navi.titleTv.getText().toString());

        // without a bundle the fragment still gets empty arguments
        ActivitySwitcher.startFragment(main, Probe.class);
        Probe bare = fragment(next(main, NaviActivity.class));
        // Opening without a bundle still yields non-null arguments, so getTitleName can read them
        // without a null check.
        assertNotNull(bare.getArguments());
    }

    @Test
    public void resultOfAStartedScreenReachesTheFragment() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivitySwitcher.startFragment(main, Probe.class);
        NaviActivity navi = next(main, NaviActivity.class);
        Probe probe = fragment(navi);

        // Starts a screen from navi with request code 333, then feeds it back a result with result
        // code 111.
        ActivitySwitcher.startFrgForResult(navi, Probe.class, 333);
        Intent started = shadowOf(navi).getNextStartedActivityForResult().intent;
        Intent answer = new Intent().putExtra("id", "7");
        shadowOf(navi).receiveResult(started, 111, answer);
        // The fragment sees its own request code 333, so NaviActivity forwards the result with the
        // request code that was used to start the screen.
        assertEquals(333, probe.requestCode);
        assertEquals("7", probe.data.getStringExtra("id"));
    }
}
