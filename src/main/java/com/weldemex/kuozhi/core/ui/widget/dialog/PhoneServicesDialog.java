/*
 * Builds a titled list dialog of the phone numbers given to its constructor; choosing one opens
 * the dialer with that number filled in, without placing the call.
 */
package com.weldemex.kuozhi.core.ui.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.ui.base.standard.BaseDialogFragment;

import java.util.List;

/**
 * Lists the school's consult phones; a tap dials the number.
 */
public class PhoneServicesDialog extends BaseDialogFragment {
    private final Context mContext;
    private final List<String> mPhones;

    public PhoneServicesDialog(Context context, List<String> phones) {
        mContext = context;
        mPhones = phones;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The list becomes an array once, so the click handler finds the tapped number by the same
        // index the dialog shows.
        String[] phones = mPhones.toArray(new String[0]);
        return new AlertDialog.Builder(mContext)
                .setTitle(R.string.mine_phone)
                .setItems(phones, (dialog, which) -> startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phones[which]))))
                .create();
    }
}
