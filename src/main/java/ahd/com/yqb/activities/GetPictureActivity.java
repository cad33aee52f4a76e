/*
 * Lets the user choose an image from the gallery or take a camera photo, passes it through the
 * system crop activity, saves the cropped bitmap as a JPEG file and uploads that file when the
 * confirm button is pressed. Control moves through startActivityForResult with three request
 * codes. The pick result and the capture result both lead to startCrop, and the crop result sets
 * croppedFile, which the confirm button checks before calling uploadIcon. photoFile is shared
 * between takePhoto and the capture result. bitmap and croppedFile are shared between the crop
 * result, the preview and the upload.
 */
package ahd.com.yqb.activities;

import ahd.com.yqb.R;
import ahd.com.yqb.utils.ToastUtil;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class GetPictureActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "GetPictureActivity";
    /**
     * These codes tell onActivityResult which of the three launched activities is returning.
     */
    private static final int REQUEST_PICK_IMAGE = 0x01, REQUEST_TAKE_PHOTO = 0x02, REQUEST_CROP = 0x03;
    private static final String SDCARD_DIR = "/sdcard/yqb/";//头像缓存的目录
    /**
     * Added to the app's internal files directory when external storage is not mounted.
     */
    private static final String APP_DIR_NAME = "/yqb/";
    /**
     * The camera writes its image to the path given as EXTRA_OUTPUT, so the capture result is read
     * back from photoFile. croppedFile stays null until a crop has been saved.
     */
    private File photoFile, croppedFile;
    private CircleImageView iconImageView;
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.btn_get_from_storage).setOnClickListener(this);
        findViewById(R.id.btn_take_pic).setOnClickListener(this);
        findViewById(R.id.btn_sure).setOnClickListener(this);
        iconImageView = findViewById(R.id.get_info_icon);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_from_storage:
                pickFromStorage();
                break;
            case R.id.btn_take_pic:
                takePhoto();
                break;
            case R.id.btn_sure:
                // Until a crop has been saved, confirm shows only a toast and sends nothing.
                if (croppedFile != null){
                    uploadIcon();
                }else{
                    ToastUtil.show(context,"bitmap不能为空");
                }
                break;
        }
    }

    /**
     * 上传头像到服务器
     */
    public void uploadIcon() {
        // The cropped JPEG goes up as a file parameter together with the account. Both callbacks
        // only log, so the screen does not change on success or on failure.
        OkGo.<String>post("https://www.server.example/update")
                .params("account", userInfo.getAccount())
                .params("icon", croppedFile)//上传文件
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body().toString();
                        Log.e(TAG, " 更新用户信息" + "data:" + result);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, response.code() + "更新用户信息" + "请求失败:" + response.body());
                    }
                });
    }

    private void pickFromStorage() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");//图片
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    private void takePhoto() {
        // The file has a fixed name in the external storage root. Deleting any existing copy first
        // means the file at this path after capture holds this capture.
        photoFile = new File(Environment.getExternalStorageDirectory(), "user.jpg");
        Log.e(TAG, "拍照图片:" + photoFile.getPath() + photoFile.getName());
        if (photoFile.exists()) {
            photoFile.delete();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelling any of the three screens returns here without changes, so an earlier
        // croppedFile and preview remain.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case REQUEST_PICK_IMAGE:
                // The picker returns the chosen image as a URI in the result data.
                Uri selectImagUri = data.getData();//图片的全路径
                Log.e(TAG, "selectImagUri:" + selectImagUri.getPath());
                startCrop(selectImagUri);
                break;
            case REQUEST_TAKE_PHOTO:
                // Uses the file that takePhoto passed to the camera.
                startCrop(Uri.fromFile(photoFile));
                break;
            case REQUEST_CROP:
                if (data != null) {
                    // Because startCrop asks for return-data, the crop screen returns the bitmap
                    // in the "data" extra.
                    bitmap = data.getParcelableExtra("data");
                    // Without a bitmap, or when it cannot be saved, nothing is chosen.
                    String saved = bitmap == null ? null : saveBitmap(context, bitmap);
                    // The preview is set only after the save succeeds, so the image shown always
                    // matches croppedFile.
                    if (saved != null) {
                        croppedFile = new File(saved);
                        Log.e(TAG, "bitmap的保存文件：" + saved);
                        iconImageView.setImageBitmap(bitmap);
                    }
                }
                break;
        }
    }

    private void startCrop(Uri uri) {
        // Aspect 3:2 and output 375x250 agree, since 375 / 250 = 1.5 = 3 / 2.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 3);
        intent.putExtra("aspectY", 2);
        intent.putExtra("outputX", 375);
        intent.putExtra("outputY", 250);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUEST_CROP);
    }

    private static String generateUuid() {
        return UUID.randomUUID().toString();
    }

    /**
     * 将图片保存为 crop.jpg，返回文件路径，失败时返回 null
     */
    public static String saveBitmap(Context c, Bitmap bmp) {
        String dir;
        // When storage is mounted the file goes to the fixed SD card folder. Otherwise it goes
        // under the internal files directory, for example <files dir>/yqb/crop.jpg.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            dir = SDCARD_DIR;
        } else {
            dir = c.getApplicationContext().getFilesDir().getAbsolutePath() + APP_DIR_NAME;
        }
        File file = null;
        try {
            // Every save uses the same name, so each crop overwrites the previous one.
            file = new File(dir + "crop.jpg");
            // mkdirs creates the yqb folder on the first save.
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file);
            try {
                // Quality 100 is the top of JPEG's 0–100 scale.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // On any IOException the caller gets null and skips setting croppedFile and the
            // preview.
            return null;
        }
        return file.getAbsolutePath();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_get_picture;
    }

    @Override
    protected String getTitleText() {
        return "获取图片";
    }
}
