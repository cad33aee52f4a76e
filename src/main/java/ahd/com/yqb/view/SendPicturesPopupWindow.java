/*
 * Bottom sheet offering a camera shot or an album pick. Each choice dismisses the sheet and starts
 * an activity for a result on the activity held by the base class. That activity's
 * onActivityResult receives request code 20 for the camera and 10 for the album. For the camera,
 * the output file is chosen here and kept in photoFile, so the activity must read that field when
 * code 20 returns.
 */
package ahd.com.yqb.view;

import ahd.com.yqb.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;

/**
 * 选择图片的底部弹窗：拍照（请求码20，图片写入photoFile）或从相册选择（请求码10，结果在data.getData()）
 */
public class SendPicturesPopupWindow extends DimPopupWindow {

    /**
     * Replaced on every camera tap, so it must be read in the matching result before the next tap.
     */
    public File photoFile;

    public SendPicturesPopupWindow(Context context, Activity activity) {
        super(context, activity, R.layout.popup_send_pictures, ViewGroup.LayoutParams.MATCH_PARENT, true, true);
        View view = getContentView();
        view.findViewById(R.id.send_pictures_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, so the sheet is already gone when the camera or album returns.
                dismiss();
                takePhoto();
            }
        });
        view.findViewById(R.id.send_pictures_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                SendPicturesPopupWindow.this.activity.startActivityForResult(intent, 10);
            }
        });
        view.findViewById(R.id.send_pictures_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void show() {
        showDimmed(Gravity.BOTTOM, 0.5f);
    }

    private void takePhoto() {
        // A millisecond-timestamp file name keeps shots apart in the app-specific pictures
        // directory.
        photoFile = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                System.currentTimeMillis() + ".jpg");
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, "ahd.com.yqb.fileprovider", photoFile);
        } else {
            uri = Uri.fromFile(photoFile);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write through the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, 20);
    }
}
