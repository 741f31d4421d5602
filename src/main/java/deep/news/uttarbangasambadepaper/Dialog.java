/*
 * Builds an alert dialog from four string arguments: header, body, positive and negative. Each
 * button hands this fragment back to the hosting activity through NoticeDialogListener, so the
 * activity decides what a click does.
 */
package deep.news.uttarbangasambadepaper;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * Shows the arguments header, body, positive and negative as an alert; each button calls the
 * hosting activity's NoticeDialogListener.
 */
public class Dialog extends DialogFragment {
    public interface NoticeDialogListener {
        void onDialogPositiveClick(DialogFragment dialogFragment);
        void onDialogNegativeClick(DialogFragment dialogFragment);
    }

    @Override
    public android.app.Dialog onCreateDialog(Bundle savedInstanceState) {
        // The host activity is cast when the dialog is created, so an activity that does not
        // implement NoticeDialogListener throws ClassCastException here rather than at the click.
        // getArguments() gives null when no bundle was set, and the next lines would then throw
        // NullPointerException.
        final NoticeDialogListener listener = (NoticeDialogListener) getActivity();
        Bundle bundle = getArguments();
        return new AlertDialog.Builder(getActivity())
                .setTitle(bundle.getString("header"))
                .setMessage(bundle.getString("body"))
                .setPositiveButton(bundle.getString("positive"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dialog.this is passed so a host that shows more than one such dialog can
                        // tell which one was answered.
                        listener.onDialogPositiveClick(Dialog.this);
                    }
                })
                .setNegativeButton(bundle.getString("negative"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onDialogNegativeClick(Dialog.this);
                    }
                })
                .create();
    }
}
