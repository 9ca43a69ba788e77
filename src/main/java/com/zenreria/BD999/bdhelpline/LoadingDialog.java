/*
 * Wraps a dialog with no title bar and a transparent window background that shows
 * R.layout.progress_lay. It is not cancelable, so it stays until dismiss is called.
 */
package com.zenreria.BD999.bdhelpline;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.zenreria.BD999.R;

public class LoadingDialog {
    Dialog dialog;

    public LoadingDialog(Context context){
        dialog = new Dialog(context);
        // The no-title feature must be requested before setContentView, which Android rejects
        // otherwise.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.progress_lay);
    }

    public void dismiss(){
        dialog.dismiss();
    }

}
