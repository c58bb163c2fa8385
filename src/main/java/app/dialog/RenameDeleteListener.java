/*
 * Handles the rename and delete buttons of a file action sheet: kind 0 opens a rename dialog, and
 * any other kind opens a delete confirmation. Both dismiss the sheet first. Each hands the file
 * and the FileOperationCallback to a dialog button listener that does the work on confirm.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import base.BaseActivity;
import app.document.convert.RenameDialogListener;
import app.video.listeners.ChoiceDialogListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.ralvonia.decompressionking.R;

import java.io.File;

/**
 * 重命名删除点击监听器
 *
 * @noinspection ALL
 */
public final class RenameDeleteListener implements View.OnClickListener {
	public final int kind;


	public final BottomSheetDialog dialog;
	public final Activity activity;
	public final File file;
	public final FileOperationCallback callback;

	public RenameDeleteListener(BottomSheetDialog actiondialog, BaseActivity baseactivity, File filelocal, FileOperationCallback fileoperationcallback, int kind) {
		this.kind = kind;


		dialog = actiondialog;
		activity = baseactivity;
		file = filelocal;
		callback = fileoperationcallback;
	}

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0: {
				Activity activity = this.activity;
				File file = this.file;
				FileOperationCallback callback = this.callback;
				dialog.dismiss();
				EditText etName = new EditText(activity);
				String oldName = file.getName();
				String namePart;
				String extPart;


				// Folders keep their full name; files are split at the last dot, so archive.tar.gz
				// gives the name archive.tar and the extension .gz, and only the name part is
				// edited.
				if (file.isDirectory()) {
					namePart = oldName;
					extPart = "";
				} else {
					int dotIndex = oldName.lastIndexOf('.');
					// dotIndex > 0 keeps names with a leading dot or no dot, such as .nomedia or
					// README, whole with an empty extension.
					if (dotIndex > 0) {
						extPart = oldName.substring(dotIndex);
						namePart = oldName.substring(0, dotIndex);
					} else {
						extPart = "";
						namePart = oldName;
					}
				}

				etName.setText(namePart);
				// Places the cursor at the end of the prefilled name.
				etName.setSelection(namePart.length());

				int padding48 = 48;
				int padding32 = 32;
				int padding16 = 16;
				// setPadding takes pixels, so these values do not scale with screen density.
				etName.setPadding(padding48, padding32, padding48, padding16);

				int appDialogTheme = R.style.AppDialogTheme;
				AlertDialog.Builder builder = new AlertDialog.Builder(activity, appDialogTheme);
				builder.setTitle(R.string.action_rename);
				builder.setView(etName);

				// The separated extension is passed to RenameDialogListener together with the edit
				// field.
				builder.setPositiveButton(R.string.confirm,
						new RenameDialogListener(etName, activity, file, extPart, callback));

				// A null listener just closes the dialog without any callback.
				builder.setNegativeButton(R.string.cancel, null);
				builder.show();
				break;
			}
			default: {
				dialog.dismiss();
				Context context = activity;
				// The file name fills the string's placeholder, and the result becomes the dialog
				// message under the delete title.
				String title = context.getString(R.string.dialog_delete_message, file.getName());

				int appDialogTheme = R.style.AppDialogTheme;
				AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context, appDialogTheme);

				alertBuilder.setTitle(R.string.action_delete);
				alertBuilder.setMessage(title);

				int positiveTextResId = R.string.action_delete;
				// ChoiceDialogListener in mode 1 receives the file, context and callback, and is
				// bound to the positive button, so it runs only when the user confirms.
				ChoiceDialogListener confirmListener = new ChoiceDialogListener(file, context, callback, 1);

				alertBuilder.setPositiveButton(positiveTextResId, confirmListener);

				int negativeTextResId = R.string.cancel;

        alertBuilder.setNegativeButton(negativeTextResId, null);
				alertBuilder.show();
				break;
			}
		}
	}
}
