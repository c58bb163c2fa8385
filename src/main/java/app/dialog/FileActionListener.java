/*
 * Handles the buttons of a file action bottom sheet; the kind field chooses the action, and each
 * action first dismisses the sheet. Kind 0 opens DecompressActivity for the file, kinds 1 and 2
 * both open CompressConfigActivity with a one-item path list, kind 3 builds a properties dialog,
 * and any other kind shares the file or refuses for folders. The properties dialog fills in name,
 * path and date at once. It then shows either the folder size and child count, or the file size
 * plus hash views that a background task receives to fill.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import app.audio.merge.DispatchingClickListener;
import base.BaseActivity;
import app.gif.resultui.FileOperationRunnable;
import app.files.FileUtils;
import app.util.ToastUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.ralvonia.decompressionking.R;
import com.ralvonia.decompressionking.ui.compress.CompressConfigActivity;
import com.ralvonia.decompressionking.ui.decompress.DecompressActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 文件操作点击监听器
 *
 * @noinspection ALL
 */
public final class FileActionListener implements View.OnClickListener {
	public final int kind;


	public final BottomSheetDialog dialog;
	public final Activity activity;
	public final File file;

	/**
	 * The two constructors differ only in parameter order; both store the same four values.
	 */
	public FileActionListener(BottomSheetDialog actiondialog, BaseActivity baseactivity, File filelocal, int kind) {
		this.kind = kind;


		dialog = actiondialog;
		activity = baseactivity;
		file = filelocal;
	}

	public FileActionListener(BottomSheetDialog actiondialog, File filelocal, BaseActivity baseactivity, int kind) {
		this.kind = kind;


		dialog = actiondialog;
		file = filelocal;
		activity = baseactivity;
	}

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0: {
				dialog.dismiss();
				Intent lambdaFactoryIntent = new Intent(activity, DecompressActivity.class);
				lambdaFactoryIntent.putExtra("file_path", file.getAbsolutePath());
				activity.startActivity(lambdaFactoryIntent);
				break;
			}
			case 1: {
				dialog.dismiss();
				// Builds the same single-path list and compress_type 0 that CompressLauncher
				// sends, so one file enters the same compression screen as a multi-selection.
				ArrayList<String> lambdaFactoryArrayList = new ArrayList<>();
				lambdaFactoryArrayList.add(file.getAbsolutePath());
				Intent lambdaFactoryIntent = new Intent(activity, CompressConfigActivity.class);
				lambdaFactoryIntent.putStringArrayListExtra("file_paths", lambdaFactoryArrayList);
				lambdaFactoryIntent.putExtra("compress_type", 0);
				activity.startActivity(lambdaFactoryIntent);
				break;
			}
			case 2: {
				dialog.dismiss();
				ArrayList<String> lambdaFactoryArrayList = new ArrayList<>();
				lambdaFactoryArrayList.add(file.getAbsolutePath());
				Intent lambdaFactoryIntent = new Intent(activity, CompressConfigActivity.class);
				lambdaFactoryIntent.putStringArrayListExtra("file_paths", lambdaFactoryArrayList);
				lambdaFactoryIntent.putExtra("compress_type", 0);
				activity.startActivity(lambdaFactoryIntent);
				break;
			}
			case 3: {
				dialog.dismiss();
				// Dates are formatted as year-month-day hour:minute:second in 24-hour form under
				// the device's default locale.
				SimpleDateFormat lambdaFactorySimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
				// Inflated without a parent; the AlertDialog built below becomes its container.
				View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_file_properties, null);

				TextView tvPropName = dialogView.findViewById(R.id.tv_prop_name);
				TextView tvPropPath = dialogView.findViewById(R.id.tv_prop_path);
				TextView tvPropSize = dialogView.findViewById(R.id.tv_prop_size);
				TextView tvPropDate = dialogView.findViewById(R.id.tv_prop_date);
				TextView tvPropContainsLabel = dialogView.findViewById(R.id.tv_prop_contains_label);
				TextView tvPropContains = dialogView.findViewById(R.id.tv_prop_contains);
				TextView tvPropMd5Label = dialogView.findViewById(R.id.tv_prop_md5_label);
				TextView tvPropMd5 = dialogView.findViewById(R.id.tv_prop_md5);
				TextView tvPropSha256Label = dialogView.findViewById(R.id.tv_prop_sha256_label);
				TextView tvPropSha256 = dialogView.findViewById(R.id.tv_prop_sha256);
				TextView btnConfirm = dialogView.findViewById(R.id.tv_prop_confirm);


				tvPropName.setText(file.getName());
				tvPropPath.setText(file.getAbsolutePath());
				tvPropDate.setText(lambdaFactorySimpleDateFormat.format(new Date(file.lastModified())));


				if (file.isDirectory()) {

					// The folder total comes from getFolderSize synchronously, before the dialog
					// is built.
					long dirSize = FileUtils.getFolderSize(file);
					tvPropSize.setText(FileUtils.formatFileSize(dirSize));

					// listFiles counts only direct children and returns null for an unreadable
					// folder or an I/O error, which is shown as 0 items.
					File[] childFiles = file.listFiles();
					int itemCount = childFiles != null ? childFiles.length : 0;
					// The contains rows are made visible only for folders, and the hash rows only
					// for files.
					tvPropContainsLabel.setVisibility(View.VISIBLE);
					tvPropContains.setVisibility(View.VISIBLE);
					tvPropContains.setText(activity.getString(R.string.folder_items, itemCount));
				} else {

					long fileSize = file.length();
					tvPropSize.setText(FileUtils.formatFileSize(fileSize));

					tvPropMd5Label.setVisibility(View.VISIBLE);
					tvPropMd5.setVisibility(View.VISIBLE);
					tvPropSha256Label.setVisibility(View.VISIBLE);
					tvPropSha256.setVisibility(View.VISIBLE);
					// Both hash views start with the computing text; the task below receives both
					// views to write into.
					tvPropMd5.setText(R.string.prop_computing);
					tvPropSha256.setText(R.string.prop_computing);


					// Hashing runs off the UI thread on a fresh single-thread executor for each
					// request; FileOperationRunnable gets the file, the activity and both views,
					// with mode 1.
					java.util.concurrent.Executors.newSingleThreadExecutor().execute(
							new FileOperationRunnable(file, activity, tvPropMd5, tvPropSha256, 1));
				}

				AlertDialog.Builder propBuilder = new AlertDialog.Builder(activity);
				propBuilder.setView(dialogView);
				propBuilder.setCancelable(true);
				// The dialog is created before the confirm button is wired, because
				// DispatchingClickListener needs a reference to it.
				Dialog propDialog = (propBuilder.create());


				btnConfirm.setOnClickListener(
						new DispatchingClickListener(propDialog, 17));

				propDialog.show();
				break;
			}
			default: {
				dialog.dismiss();
				// Folders cannot be shared; only a plain file goes to FileUtils.shareFile.
				if (file.isDirectory()) {
					ToastUtil.show(activity.getString(R.string.toast_no_share_folder));
				} else {
					FileUtils.shareFile(activity, file);
				}
				break;
			}
		}
	}
}
