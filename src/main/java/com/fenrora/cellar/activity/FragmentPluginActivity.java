/*
 * Hosts a single fragment whose class name is passed under "classname" and shows it in
 * R.id.content. switchPlugin builds the fragment by reflection and tags it with the class's simple
 * name. If a fragment with that tag already exists, for example one restored after the activity
 * was recreated, that fragment is shown and the new instance is dropped. currentPlugin records the
 * shown fragment, and onActivityResult forwards results to it.
 */
package com.fenrora.cellar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.fenrora.cellar.base.BaseFragment;
import com.fenrora.cellar.base.BusinessBaseActivity;
import com.fenrora.cellar.util.Logger;
import com.fenrora.cellar.util.StringUtils;
import com.sunnever.app.R;

import java.lang.ref.WeakReference;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.plugin_activity)
public class FragmentPluginActivity extends BusinessBaseActivity {
	private FragmentManager fragmentManager;
	private WeakReference<BaseFragment> pluginRef;
	private BaseFragment currentPlugin;

	private String pluginClassName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.fragmentManager = getSupportFragmentManager();

		pluginClassName = getStringParam("classname");
		// With an empty class name no fragment is added and currentPlugin stays null.
		if (StringUtils.isNotEmpty(pluginClassName))
			switchPlugin(pluginClassName);
	}

	/**
	 * Always builds a new instance first, even when an existing tagged fragment is reused. If
	 * reflection fails, createPlugin returns null and getClass on the next line throws
	 * NullPointerException.
	 */
	private synchronized void switchPlugin(String pluginClassName) {
		FragmentManager fragmentManager = this.fragmentManager;
		FragmentTransaction transaction = fragmentManager.beginTransaction();

		BaseFragment targetPlugin = createPlugin(pluginClassName);
		String pluginClassSimpleName = targetPlugin.getClass().getSimpleName();
		BaseFragment oldFragment = (BaseFragment) fragmentManager
				.findFragmentByTag(pluginClassSimpleName);
		if (oldFragment != null) {
			// After a recreation the restored fragment is the plugin, and none is current yet.
			if (currentPlugin != null)
				transaction.hide(currentPlugin);
			transaction.show(oldFragment);
			targetPlugin = oldFragment;
		} else {
			// The first fragment is added directly; later ones hide the current fragment before
			// being added.
			if (currentPlugin == null) {
				transaction.add(R.id.content, targetPlugin,
						pluginClassSimpleName);
			} else {
				transaction.hide(currentPlugin).add(R.id.content,
						targetPlugin, pluginClassSimpleName);
			}
		}

		// commit is asynchronous, but currentPlugin is updated at once, so later calls see the new
		// fragment as current.
		transaction.commit();
		currentPlugin = targetPlugin;
	}

	/**
	 * The weak reference is set from the local variable, which still holds the object strongly, so
	 * get returns the same instance that was just made. A class that is not a BaseFragment throws
	 * ClassCastException on the cast.
	 */
	public BaseFragment createPlugin(String pluginClassName) {
		BaseFragment plugin = (BaseFragment) instantiateClass(pluginClassName);

		pluginRef = new WeakReference<BaseFragment>(plugin);
		return pluginRef.get();
	}

	private Object instantiateClass(String className) {
		Object instance = null;
		try {
			// Needs a class reachable by name with a public no-arg constructor; any exception is
			// printed and null is returned.
			instance = Class.forName(className).newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return instance;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Sends the result to the current fragment before the base class; currentPlugin is set
		// only if a class name was passed.
		currentPlugin.onActivityResult(requestCode, resultCode, data);
		
		super.onActivityResult(requestCode, resultCode, data);
		Logger.logError("onActivityResult");
	}
}
