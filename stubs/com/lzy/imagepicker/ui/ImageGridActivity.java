// Stand-in for ImagePicker (com.lzy.imagepicker): a grid of the images passed in IMAGES and those in the
// device's MediaStore; returns the chosen ones under EXTRA_RESULT_ITEMS with RESULT_CODE_ITEMS.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImageGridActivity extends Activity {

    public static final String EXTRAS_IMAGES = "IMAGES";

    private final ImagePicker picker = ImagePicker.getInstance();
    private final List<String> paths = new ArrayList<>();
    private final ArrayList<ImageItem> selected = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadPaths();
        final int size = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new ArrayAdapter<String>(this, 0, paths) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView cell = convertView != null ? (ImageView) convertView : new ImageView(getContext());
                cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
                cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.setAlpha(isSelected(getItem(position)) ? 0.5f : 1f);
                if (picker.getImageLoader() != null) {
                    picker.getImageLoader().displayImage(ImageGridActivity.this, getItem(position), cell, size, size);
                }
                return cell;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = paths.get(position);
                if (!picker.isMultiMode()) {
                    selected.clear();
                    // With crop on, the centred box is cut at once and saved, with no crop screen
                    // for the user, whereas ImagePicker opens its crop screen before it returns
                    // the image.
                    selected.add(new ImageItem(picker.isCrop() ? crop(path) : path));
                    finishWithSelection();
                } else if (!isSelected(path)) {
                    selected.add(new ImageItem(path));
                    view.setAlpha(0.5f);
                }
            }
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (picker.isMultiMode()) {
            TextView done = new TextView(this);
            done.setText("完成");
            done.setPadding(size / 6, size / 6, size / 6, size / 6);
            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishWithSelection();
                }
            });
            root.addView(done);
        }
        root.addView(grid);
        setContentView(root);
    }

    private void loadPaths() {
        Object given = getIntent().getSerializableExtra(EXTRAS_IMAGES);
        if (given instanceof List) {
            for (Object item : (List<?>) given) {
                paths.add(((ImageItem) item).path);
            }
        }
        String[] columns = {MediaStore.Images.Media.DATA};
        try (Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                if (!paths.contains(c.getString(0))) {
                    paths.add(c.getString(0));
                }
            }
        } catch (SecurityException e) {
            // no storage permission: only the images passed in are offered
        }
    }

    private boolean isSelected(String path) {
        for (ImageItem item : selected) {
            if (item.path.equals(path)) {
                return true;
            }
        }
        return false;
    }

    /** The centred part of the image with the focus box's shape, saved in the cache; the original if unreadable. */
    private String crop(String path) {
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) {
            return path;
        }
        float ratio = picker.getFocusWidth() > 0 && picker.getFocusHeight() > 0
                ? (float) picker.getFocusWidth() / picker.getFocusHeight() : 1f;
        int w = Math.min(source.getWidth(), Math.round(source.getHeight() * ratio));
        int h = Math.min(source.getHeight(), Math.round(w / ratio));
        Bitmap cut = Bitmap.createBitmap(source, (source.getWidth() - w) / 2, (source.getHeight() - h) / 2, w, h);
        File out = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            cut.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            return out.getAbsolutePath();
        } catch (IOException e) {
            return path;
        }
    }

    private void finishWithSelection() {
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, selected);
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }
}
