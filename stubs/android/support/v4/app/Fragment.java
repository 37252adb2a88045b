// Stand-in for the support library's Fragment: a plain object whose lifecycle comes from a platform fragment (Host) that the FragmentManager really holds.
package android.support.v4.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
	static final String CLASS = "android:support:fragment", ARGS = "android:support:args";

	/**
	 * The platform fragment that stands for this one in the platform FragmentManager and hands its
	 * lifecycle on. A PreferenceFragment, so that the support PreferenceFragment can use its preference list;
	 * other fragments leave that part unused.
	 */
	public static class Host extends android.preference.PreferenceFragment {
		Fragment owner;

		public Host() {
		}

		@Override
		public void onAttach(Context context) {
			super.onAttach(context);
			// Recreated by the platform after a configuration change: rebuild the owner by class name.
			if (owner == null) {
				owner = Fragment.instantiate(context, getArguments().getString(CLASS), getArguments().getBundle(ARGS));
				owner.host = this;
			}
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			owner.onCreate(savedInstanceState);
		}

		@Override
		public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
			return owner.layoutInflater(super.onGetLayoutInflater(savedInstanceState));
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			return owner.onCreateView(inflater, container, savedInstanceState);
		}

		/** The preference list of android.preference.PreferenceFragment. */
		public View preferenceView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			return super.onCreateView(inflater, container, savedInstanceState);
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			owner.activityCreated();
		}

		@Override
		public void onStart() {
			super.onStart();
			owner.start();
		}

		@Override
		public void onResume() {
			super.onResume();
			owner.onResume();
		}

		@Override
		public void onPause() {
			super.onPause();
			owner.onPause();
		}

		@Override
		public void onStop() {
			super.onStop();
			owner.stop();
		}

		@Override
		public void onDestroyView() {
			super.onDestroyView();
			owner.destroyView();
		}

		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			owner.onActivityResult(requestCode, resultCode, data);
		}
	}

	protected Host host;

	/**
	 * Each instance builds its own platform host here, while in the support library the Fragment
	 * itself is what its FragmentManager holds.
	 */
	public Fragment() {
		host = new Host();
		host.owner = this;
		Bundle state = new Bundle();
		state.putString(CLASS, getClass().getName());
		host.setArguments(state);
	}

	public static Fragment instantiate(Context context, String fname) {
		return instantiate(context, fname, null);
	}

	public static Fragment instantiate(Context context, String fname, Bundle args) {
		try {
			// A failure is wrapped in a plain RuntimeException here, while the support library
			// throws Fragment.InstantiationException, whose message also says the class needs a
			// public empty constructor.
			Fragment fragment = (Fragment) context.getClassLoader().loadClass(fname).getConstructor().newInstance();
			if (args != null)
				fragment.setArguments(args);
			return fragment;
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException("Unable to instantiate fragment " + fname, e);
		}
	}

	/**
	 * There is no check here for a fragment that is already active, while the support library
	 * throws IllegalStateException in that case.
	 */
	public void setArguments(Bundle args) {
		host.getArguments().putBundle(ARGS, args);
	}

	public Bundle getArguments() {
		return host.getArguments().getBundle(ARGS);
	}

	public FragmentActivity getActivity() {
		return (FragmentActivity) host.getActivity();
	}

	public FragmentManager getFragmentManager() {
		return new FragmentManager(host.getFragmentManager());
	}

	public void startActivity(Intent intent) {
		host.startActivity(intent);
	}

	public void startActivityForResult(Intent intent, int requestCode) {
		host.startActivityForResult(intent, requestCode);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onCreate(Bundle savedInstanceState) {
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}

	public void onResume() {
	}

	public void onPause() {
	}

	// Hooks for DialogFragment.
	LayoutInflater layoutInflater(LayoutInflater inflater) {
		return inflater;
	}

	void activityCreated() {
	}

	void start() {
	}

	void stop() {
	}

	void destroyView() {
	}
}
