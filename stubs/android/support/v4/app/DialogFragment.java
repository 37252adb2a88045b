// Stand-in for the support library's DialogFragment: a Fragment that shows its view in a Dialog of its own.
package android.support.v4.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;

public class DialogFragment extends Fragment implements DialogInterface.OnDismissListener {
	private Dialog dialog;
	private boolean dismissed;

	public Dialog getDialog() {
		return dialog;
	}

	public void show(FragmentManager manager, String tag) {
		dismissed = false;
		manager.fm.beginTransaction().add(host, tag).commit();
	}

	public void dismiss() {
		// Throws NullPointerException when no dialog exists yet, unlike the support library, whose
		// dismiss skips a missing dialog and still removes the fragment.
		dialog.dismiss();
	}

	@Override
	public void onDismiss(DialogInterface d) {
		if (!dismissed) {
			dismissed = true;
			host.getFragmentManager().beginTransaction().remove(host).commitAllowingStateLoss();
		}
	}

	@Override
	LayoutInflater layoutInflater(LayoutInflater inflater) {
		dialog = new Dialog(getActivity());
		dialog.setOnDismissListener(this);
		return dialog.getLayoutInflater();
	}

	@Override
	void activityCreated() {
		if (host.getView() != null)
			dialog.setContentView(host.getView());
	}

	@Override
	void start() {
		dialog.show();
	}

	@Override
	void stop() {
		dialog.hide();
	}

	@Override
	void destroyView() {
		dismissed = true;
		dialog.dismiss();
		dialog = null;
	}
}
