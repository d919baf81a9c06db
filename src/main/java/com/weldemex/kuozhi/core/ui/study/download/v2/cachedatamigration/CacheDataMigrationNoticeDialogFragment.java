/*
 * Shows a one-button notice with the cache_migration_notice text and, once the notice is
 * dismissed, finishes the Activity that hosts it, so the host screen closes together with the
 * notice.
 */
package com.weldemex.kuozhi.core.ui.study.download.v2.cachedatamigration;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.ui.base.standard.BaseDialogFragment;

/**
 * Tells that cached downloads of the older layout wait to be moved; closing it closes its screen.
 */
public class CacheDataMigrationNoticeDialogFragment extends BaseDialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The OK button has no listener of its own; AlertDialog dismisses itself after a button
        // tap, which leads to onDismiss below.
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.cache_migration_notice)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The fragment may already be detached when the dialog closes; then there is no Activity
        // left to finish.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
