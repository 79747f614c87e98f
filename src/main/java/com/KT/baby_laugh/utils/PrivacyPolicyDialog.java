/*
 * Builds the home screen's privacy dialog as a platform DialogFragment, which the system recreates
 * after a configuration change.
 */
package com.KT.baby_laugh.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.KT.baby_laugh.R;

/**
 * The privacy policy dialog of the home screen.
 */
public class PrivacyPolicyDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.privacy_title)
                .setMessage(R.string.privacy_policy)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
