package com.torvaren.storeurvitalsnew.settings;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Hands the typed feedback to a mail app and closes the dialog. An empty text keeps the dialog open.
 */
class FeedbackSubmitListener implements View.OnClickListener
{
    private final Dialog dialog;
    private final EditText feedbackEdit;
    private final Context ctx;

    FeedbackSubmitListener(Dialog dialog, EditText feedbackEdit, Context ctx)
    {
        this.dialog = dialog;
        this.feedbackEdit = feedbackEdit;
        this.ctx = ctx;
    }

    @Override
    public void onClick(View view)
    {
        String feedback = feedbackEdit.getText().toString().trim();
        if (feedback.length() == 0)
        {
            Toast.makeText(ctx, "Please enter your feedback.", Toast.LENGTH_SHORT).show();
            return;
        }

        // No recipient is set, the mail app asks for one.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, "ITS StoreUrVitals Feedback");
        intent.putExtra(Intent.EXTRA_TEXT, feedback);
        ctx.startActivity(Intent.createChooser(intent, "Send feedback"));
        dialog.dismiss();
    }
}
